/*
 * Loads resources by path relative to this class's package (a leading slash starts from the
 * classpath root) as images, fonts and audio clips. Each method prints the error and returns null
 * on failure instead of throwing, so callers must check for null.
 */
package valvirix.motor.util;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Loader {
	
	public static BufferedImage cargarImagen(String url) {
		InputStream input = Loader.class.getResourceAsStream(url);
			try {
				// ImageIO.read throws IllegalArgumentException for a null stream, and catching it
				// turns a missing image into null.
				return ImageIO.read(input);
			} catch (IOException | IllegalArgumentException e) {
				e.printStackTrace();
				return null;
			}finally {
				try {
					// A missing resource makes input null, so this close fails and the path is printed.
					input.close();
				} catch (IOException | NullPointerException e) {
					e.printStackTrace();
					System.out.println("Loader :: ERROR :: RUTA URL INCORRECTA :: "+url);
				}
			}
	}
	
	public static Font cargarFuente(String url, int tamaño) {
		try (InputStream input = Loader.class.getResourceAsStream(url)) {
			// createFont yields a 1-point font, so deriveFont scales it to tamaño in plain style.
			return Font.createFont(Font.TRUETYPE_FONT, input).deriveFont(Font.PLAIN, tamaño);
		} catch (FontFormatException | IOException e) {
			e.printStackTrace();
			System.out.println("Error:: clase cargadorImagen"+url);
		}
		
		return null;
	}
	
	public static Clip cargarSonido(String url) {
		try (AudioInputStream audio = AudioSystem.getAudioInputStream(Loader.class.getResource(url))) {
			Clip clip = AudioSystem.getClip();
			// open reads the audio data into the clip, so the stream can be closed before the clip
			// is returned.
			clip.open(audio);
			return clip;
		} catch (LineUnavailableException | IOException | UnsupportedAudioFileException e) {
			e.printStackTrace();
			System.out.println("ERROR AUDIO :: "+url);
			return null;
		}
		
	}
	
	
	
}
