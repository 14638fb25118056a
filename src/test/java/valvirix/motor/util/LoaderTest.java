package valvirix.motor.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.sound.sampled.Clip;

import org.junit.jupiter.api.Test;

/**
 * Assets from the classpath: imagen.png (3x2, first pixel red) and sonido.wav (300 frames) from
 * the test resources, DejaVuSans.ttf from Debian's fonts, which the build puts on the classpath.
 * The sound needs the stand-in stubs/asound.conf, which the build names in ALSA_CONFIG_PATH.
 */
class LoaderTest {

	@Test
	void cargaImagenFuenteYSonido() {
		BufferedImage imagen = Loader.cargarImagen("/imagen.png");
		assertEquals(3, imagen.getWidth());
		assertEquals(2, imagen.getHeight());
		// Opaque ARGB: red at the first pixel, blue at the last one in row 0.
		assertEquals(0xFFFF0000, imagen.getRGB(0, 0));
		assertEquals(0xFF0000FF, imagen.getRGB(2, 0));

		Font fuente = Loader.cargarFuente("/DejaVuSans.ttf", 20);
		assertEquals(20, fuente.getSize());
		assertEquals("DejaVu Sans", fuente.getFamily());

		Clip clip = Loader.cargarSonido("/sonido.wav");
		assertTrue(clip.isOpen());
		assertEquals(300, clip.getFrameLength());
		// Closing releases the audio line the open clip holds.
		clip.close();
	}

	@Test
	void imagenInexistenteSeReportaYDaNull() {
		PrintStream salida = System.out;
		ByteArrayOutputStream capturado = new ByteArrayOutputStream();
		// Loader reports a missing path on stdout and returns null. The finally restores stdout
		// even if the assertion fails.
		System.setOut(new PrintStream(capturado, true));
		try {
			assertNull(Loader.cargarImagen("/no-existe.png"));
		} finally {
			System.setOut(salida);
		}
		assertTrue(capturado.toString().contains("RUTA URL INCORRECTA :: /no-existe.png"));
	}
}
