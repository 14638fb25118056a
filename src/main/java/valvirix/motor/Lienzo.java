package valvirix.motor;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

import valvirix.motor.input.InputKeyboard;
import valvirix.motor.input.InputMouse;

/**
 * The game that GameLoop runs: a window holding a canvas with the mouse and keyboard listeners,
 * which updates and draws the current scene.
 */
public class Lienzo extends Entidad {
	
	/**
	 * Canvas size, read by Renderer's background and credit line.
	 */
	public static int width, height;
	
	private JFrame ventana;
	private Canvas canvas;
	
	public Lienzo(String titulo, int width, int height) {
		// Static, so each new Lienzo overwrites the size that Renderer and the tests read.
		Lienzo.width = width;
		Lienzo.height = height;
		
		canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(width, height));
		InputMouse mouse = new InputMouse();
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		canvas.addKeyListener(new InputKeyboard());
		
		ventana = new JFrame(titulo);
		// Closing the window ends the whole process, not just the loop.
		ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ventana.add(canvas);
		ventana.pack();
		ventana.setVisible(true);
		
		// Done after pack and setVisible, because a canvas must be displayable to get a buffer
		// strategy. Two buffers: draw into one while the other is shown.
		canvas.createBufferStrategy(2);
		// Key events only reach the InputKeyboard listener while the canvas has focus.
		canvas.requestFocus();
	}
	
	@Override
	public void actualizar() {
		Scene escena = Scene.getEscenaActual();
		if (escena != null) {
			escena.actualizar();
		}
	}
	
	/**
	 * GameLoop passes null: the scene is drawn into the canvas's buffer instead.
	 */
	@Override
	public void dibujar(Graphics g) {
		Scene escena = Scene.getEscenaActual();
		if (escena != null) {
			BufferStrategy buffer = canvas.getBufferStrategy();
			Graphics gBuffer = buffer.getDrawGraphics();
			escena.dibujar(gBuffer);
			// Each frame's buffer graphics is disposed before show, and a fresh one is taken next
			// frame.
			gBuffer.dispose();
			buffer.show();
		}
	}
	
	@Override
	public void destruir() {
		Scene escena = Scene.getEscenaActual();
		if (escena != null) {
			escena.destruir();
		}
		// The current scene is destroyed first, then the window; JuegoTest waits for both.
		ventana.dispose();
	}
}
