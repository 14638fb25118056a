/*
 * Runs a small game: main opens a 640x480 Lienzo, makes an Ejemplo the current scene and then
 * builds a GameLoop on that Lienzo, which forwards each update and draw to the current scene. Each
 * update turns the held arrow keys into a direction and moves the player by it, and Escape stops
 * the loop through the static field.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import valvirix.motor.GameLoop;
import valvirix.motor.Lienzo;
import valvirix.motor.Scene;
import valvirix.motor.component.Movement;
import valvirix.motor.component.Renderer;
import valvirix.motor.entidades.SpriteMovible;
import valvirix.motor.entidades.SpriteText;
import valvirix.motor.input.InputKeyboard;
import valvirix.motor.util.Vector2D;

/**
 * Ejemplo de un juego: una escena con fondo, un cuadro que las flechas mueven y una etiqueta.
 * Escape detiene el GameLoop, que cierra la ventana.
 */
public class Ejemplo extends Scene {
	
	/**
	 * Static so the instance method actualizar can reach the loop that the static main builds.
	 */
	private static GameLoop loop;
	private SpriteMovible jugador;
	private SpriteText etiqueta;
	
	public Ejemplo() {
		jugador = new SpriteMovible("jugador", Renderer.crearTextura(new Rectangle(32, 32), Color.ORANGE), new Vector2D(300, 200));
		etiqueta = new SpriteText("Flechas: mover   Esc: salir", Color.WHITE, new Font(Font.SANS_SERIF, Font.PLAIN, 16), false);
		etiqueta.setPosicion(new Vector2D(20, 30));
	}
	
	public void actualizar() {
		// Each axis is -1, 0 or 1, one key minus its opposite, so holding both opposite keys
		// cancels to 0; for example right and up held give (1, -1).
		int x = (InputKeyboard.isDown(KeyEvent.VK_RIGHT) ? 1 : 0) - (InputKeyboard.isDown(KeyEvent.VK_LEFT) ? 1 : 0);
		int y = (InputKeyboard.isDown(KeyEvent.VK_DOWN) ? 1 : 0) - (InputKeyboard.isDown(KeyEvent.VK_UP) ? 1 : 0);
		Movement movimiento = jugador.getMovimiento();
		// The direction is replaced on every update, so releasing every key leaves (0, 0) rather
		// than the last direction.
		movimiento.setDireccion(new Vector2D(x, y));
		movimiento.mover(jugador.getTransformar());
		if (InputKeyboard.isDown(KeyEvent.VK_ESCAPE)) {
			loop.detener();
		}
	}
	
	public void dibujar(Graphics g) {
		Renderer.dibujarFondo(g, Color.DARK_GRAY);
		jugador.dibujar(g);
		etiqueta.dibujar(g);
	}
	
	public void destruir() {
		jugador.destruir();
		etiqueta.destruir();
	}
	
	public static void main(String[] args) {
		// Built first: it records the canvas size in Lienzo.width and Lienzo.height and attaches
		// the keyboard listener that InputKeyboard.isDown reads.
		Lienzo lienzo = new Lienzo("Ejemplo", 640, 480);
		// The scene is set before the loop exists; Lienzo skips updating and drawing while there
		// is no current scene.
		Scene.cambiarEscena(new Ejemplo());
		loop = new GameLoop(lienzo);
	}
}
