/*
 * Checks how a Gif adds GameLoop.dt until its frame duration is reached and then advances one
 * frame, how its play controls and non-looping mode change that, and how an Animation gives all
 * its gifs one Transform and updates and draws only the selected one. GameLoop.dt is static, so
 * each test sets it before updating.
 */
package valvirix.motor.entidades;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import valvirix.motor.GameLoop;
import valvirix.motor.component.Animation;
import valvirix.motor.component.Renderer;
import valvirix.motor.util.Vector2D;

/**
 * Gif and Animation, updated with GameLoop.dt set as the loop sets it.
 */
class AnimacionTest {

	/**
	 * One 1x1 texture per colour, so frames can be told apart by identity.
	 */
	private static BufferedImage[] cuadros(Color... colores) {
		BufferedImage[] cuadros = new BufferedImage[colores.length];
		for (int i = 0; i < colores.length; i++) {
			cuadros[i] = Renderer.crearTextura(new Rectangle(1, 1), colores[i]);
		}
		return cuadros;
	}

	/**
	 * The Gif swaps the texture held by its Renderer to show the current frame.
	 */
	private static BufferedImage textura(Sprite sprite) {
		return sprite.getRenderer().getTextura();
	}

	@Test
	void unGifAvanzaUnCuadroCuandoElDtSumadoLlegaASuDuracion() {
		BufferedImage[] cuadros = cuadros(Color.RED, Color.GREEN, Color.BLUE);
		Gif gif = new Gif("gif", cuadros, new Vector2D(), 0.1);
		// With a duration of 0.1, the first update at 0.05 keeps frame 0 and the second reaches
		// 0.1 and shows frame 1; at 0.1 per update the next two show frame 2 and then wrap to 0.
		GameLoop.dt = 0.05;
		gif.actualizar();
		assertSame(cuadros[0], textura(gif));
		gif.actualizar();
		assertSame(cuadros[1], textura(gif));
		GameLoop.dt = 0.1;
		gif.actualizar();
		gif.actualizar();
		assertSame(cuadros[0], textura(gif));

		// pause holds frame 0; continuar resumes to 1; stop returns to 0 and holds; play advances
		// to 1 again.
		gif.pause();
		gif.actualizar();
		assertEquals(0, gif.getImagenActual());
		gif.continuar();
		gif.actualizar();
		assertEquals(1, gif.getImagenActual());
		gif.stop();
		gif.actualizar();
		assertEquals(0, gif.getImagenActual());
		gif.play();
		gif.actualizar();
		assertSame(cuadros[1], textura(gif));
		// reset followed by one update shows frame 1, the same as play from frame 0.
		gif.reset();
		gif.actualizar();
		assertSame(cuadros[1], textura(gif));
	}

	@Test
	void unGifSinLoopSostieneSuUltimoCuadroYConDestruirTermina() {
		BufferedImage[] cuadros = cuadros(Color.RED, Color.GREEN);
		Gif sostiene = new Gif("sostiene", cuadros, new Vector2D(), 0.1);
		// Without looping, five updates of 0.1 over two frames end on the last frame, which is
		// held while the gif stays alive.
		sostiene.setLoop(false);
		Gif termina = new Gif("termina", cuadros, new Vector2D(), 0.1);
		termina.setLoop(false);
		// With setDestruir, the finished gif is marked not alive, and ListaEntidades.destruir then
		// removes it.
		termina.setDestruir(true);
		ListaEntidades entidades = new ListaEntidades();
		entidades.add("sostiene", sostiene);
		entidades.add("termina", termina);
		GameLoop.dt = 0.1;
		for (int i = 0; i < 5; i++) {
			entidades.actualizar();
		}
		assertSame(cuadros[1], textura(sostiene));
		assertTrue(sostiene.getTerminado() && sostiene.getViva());
		assertSame(cuadros[1], textura(termina));
		assertFalse(termina.getViva());
		entidades.destruir();
		assertFalse(entidades.contains("termina"));
	}

	@Test
	void animationComparteSuTransformYSoloMueveLaActual() {
		BufferedImage[] rojos = cuadros(Color.RED, Color.RED.darker());
		BufferedImage[] verdes = cuadros(Color.GREEN, Color.GREEN.darker());
		Gif quieto = new Gif("quieto", rojos, new Vector2D(5, 5), 0.1);
		GifMovible corre = new GifMovible("corre", verdes, new Vector2D(50, 50), 0.1);
		Animation animacion = new Animation("jugador");
		animacion.add("quieto", quieto);
		animacion.add("corre", corre);
		// Once added, both gifs share one Transform even though they were built at different
		// positions; the first one's (5, 5) is the one used.
		assertSame(quieto.getTransformar(), corre.getTransformar());
		assertSame(quieto.getTransformar(), animacion.getTransformar());

		GameLoop.dt = 0.1;
		// Only the current gif advances, at first the one added first.
		animacion.actualizar();
		assertEquals(1, quieto.getImagenActual());
		assertEquals(0, corre.getImagenActual());
		// After the switch only corre advances, while quieto stays on frame 1.
		animacion.cambiarAnimacionA("corre");
		animacion.actualizar();
		assertEquals(1, quieto.getImagenActual());
		assertEquals(1, corre.getImagenActual());
		assertEquals(5, corre.getColisiona().getHitbox().x);
		BufferedImage imagen = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		animacion.dibujar(imagen.createGraphics());
		// Drawn at the shared (5, 5) with corre's current frame.
		assertEquals(verdes[1].getRGB(0, 0), imagen.getRGB(5, 5));

		// An unknown name leaves the current animation as it was.
		animacion.cambiarAnimacionA("vuela");
		assertSame(quieto, animacion.getAnimacionActual());
		// After destruir no name selects anything, so no animation is current.
		animacion.destruir();
		animacion.cambiarAnimacionA("corre");
		assertNull(animacion.getAnimacionActual());
	}
}
