/*
 * Opens real Lienzo windows and checks the GameLoop's updates, draws, scene switching and
 * shutdown, and feeds key and mouse events straight to the listeners that Lienzo puts on its
 * canvas. The helpers find a window's canvas by its title, read a screen pixel with Robot, poll a
 * condition for up to five seconds and count credit-line pixels in a drawn image. Keyboard and
 * mouse state is static and shared across tests, so the keyboard test releases each key it
 * presses.
 */
package valvirix.motor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import valvirix.motor.component.Renderer;
import valvirix.motor.entidades.Sprite;
import valvirix.motor.input.InputKeyboard;
import valvirix.motor.input.InputMouse;

/**
 * A game as a game runs it: a Lienzo (its window needs a display, Xvfb in CI), a Scene and a
 * GameLoop, and the listeners that the Lienzo's canvas has.
 */
class JuegoTest {

	/**
	 * Atomic counters, a copy-on-write list and a volatile flag, because the loop calls the scene
	 * while the test thread polls these fields.
	 */
	static class EscenaPrueba extends Scene {
		final Color color;
		final AtomicInteger actualizaciones = new AtomicInteger(), dibujos = new AtomicInteger();
		final List<Double> pasos = new CopyOnWriteArrayList<>();
		volatile boolean destruida;

		EscenaPrueba(Color color) {
			this.color = color;
		}

		public void actualizar() {
			// One entry per update, so the test can check the dt of every step, including the
			// catch-up ones.
			pasos.add(GameLoop.dt);
			if (actualizaciones.incrementAndGet() == 1) {
				// A slow first frame: the loop then runs several updates to catch up.
				LockSupport.parkNanos(100_000_000);
			}
		}

		public void dibujar(Graphics g) {
			// Each scene paints its own colour, so a single screen pixel shows which scene is
			// being drawn.
			Renderer.dibujarFondo(g, color);
			dibujos.incrementAndGet();
		}

		public void destruir() {
			destruida = true;
		}
	}

	/**
	 * Runs once for each loop type that GameLoop accepts.
	 */
	@ParameterizedTest
	@ValueSource(ints = { GameLoop.LOOP_FPS, GameLoop.LOOP_MEJORADO })
	void elLoopActualizaYDibujaLaEscenaActualHastaDetenerse(int tipo) throws Exception {
		Lienzo lienzo = new Lienzo("loop " + tipo, 120, 80);
		Canvas canvas = canvasDe("loop " + tipo);
		EscenaPrueba primera = new EscenaPrueba(Color.RED);
		EscenaPrueba segunda = new EscenaPrueba(Color.BLUE);
		Scene.cambiarEscena(primera);
		GameLoop loop = new GameLoop(lienzo, tipo);
		esperar(() -> primera.actualizaciones.get() > 5 && primera.dibujos.get() > 5);
		// Passes once the red background has reached the screen through the canvas's buffer.
		esperar(() -> colorEn(canvas).equals(Color.RED));
		// Each update, catching up or not, is one step of dt in milliseconds.
		primera.pasos.forEach(dt -> assertEquals(1000.0 / GameLoop.FPS, dt, 0.01));

		// Switched while the loop runs; Lienzo asks for the current scene on every frame, so the
		// next frames go to segunda.
		Scene.cambiarEscena(segunda);
		esperar(() -> segunda.actualizaciones.get() > 5 && segunda.dibujos.get() > 5);
		esperar(() -> colorEn(canvas).equals(Color.BLUE));
		// Snapshot taken after the switch; the count must not grow afterwards, since primera is no
		// longer drawn.
		int dibujosPrimera = primera.dibujos.get();

		// Stopping is expected to destroy only the current scene and dispose the window; primera
		// was not destroyed by the switch.
		loop.detener();
		esperar(() -> segunda.destruida);
		// Lienzo.destruir disposes the window, which makes the canvas no longer displayable.
		esperar(() -> !canvas.isDisplayable());
		assertFalse(primera.destruida);
		assertEquals(dibujosPrimera, primera.dibujos.get());
	}

	@Test
	void unTipoDeLoopDesconocidoImprimeSuErrorYNoCorre() throws Exception {
		PrintStream salida = System.out;
		ByteArrayOutputStream capturado = new ByteArrayOutputStream();
		// Autoflush makes each println visible in the buffer at once, so esperar can see the error
		// text; the original stream comes back in finally even if the wait times out.
		System.setOut(new PrintStream(capturado, true));
		Contador juego = new Contador();
		try {
			// LOOP_OPTIMO is expected to be rejected: the loop prints its error and never calls
			// the game.
			new GameLoop(juego, GameLoop.LOOP_OPTIMO);
			esperar(() -> capturado.toString().contains("GameLoop.run() :: ERROR"));
		} finally {
			System.setOut(salida);
		}
		// A sum of zero means none of actualizar, dibujar or destruir reached the Contador.
		assertEquals(0, juego.actualizaciones + juego.dibujos + juego.destrucciones);
	}

	@Test
	void shiftDEnLaVentanaMuestraLosCreditos() {
		// Only the listeners are needed; teclear calls them directly, so the window needs no
		// keyboard focus.
		new Lienzo("teclado", 200, 100);
		Canvas canvas = canvasDe("teclado");
		// Used only to draw into an off-screen image while the keys are held.
		Sprite sprite = new Sprite("sprite", Renderer.crearTextura(new Rectangle(4, 4), Color.GREEN));

		teclear(canvas, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT);
		teclear(canvas, KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
		assertTrue(InputKeyboard.isDown(KeyEvent.VK_SHIFT) && InputKeyboard.isDown(KeyEvent.VK_D));
		// With Shift and D held, drawing any sprite is expected to add the blue credit line.
		assertTrue(azulesDibujados(sprite) > 0);

		teclear(canvas, KeyEvent.KEY_RELEASED, KeyEvent.VK_D);
		assertFalse(InputKeyboard.isDown(KeyEvent.VK_D));
		assertTrue(InputKeyboard.isDown(KeyEvent.VK_SHIFT));
		// Releasing D alone stops the credit line, so both keys are needed.
		assertEquals(0, azulesDibujados(sprite));
		teclear(canvas, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT);
		assertFalse(InputKeyboard.isDown(KeyEvent.VK_SHIFT));
		// Disposed so that canvasDe, which skips windows that are not displayable, cannot find it
		// in a later test.
		SwingUtilities.getWindowAncestor(canvas).dispose();
	}

	@Test
	void elRatonDeLaVentanaSeLeeYCadaClicSeLeeUnaVez() {
		new Lienzo("raton", 200, 100);
		Canvas canvas = canvasDe("raton");
		// Index 0 on both lists: Lienzo registers a single InputMouse as both the click listener
		// and the motion listener.
		MouseListener raton = canvas.getMouseListeners()[0];
		MouseMotionListener movimiento = canvas.getMouseMotionListeners()[0];

		movimiento.mouseMoved(evento(canvas, MouseEvent.MOUSE_MOVED, 10, 20, 0));
		assertEquals(10, InputMouse.getX());
		assertEquals(20, InputMouse.getY());
		raton.mousePressed(evento(canvas, MouseEvent.MOUSE_PRESSED, 10, 20, 1));
		movimiento.mouseDragged(evento(canvas, MouseEvent.MOUSE_DRAGGED, 30, 40, 1));
		assertTrue(InputMouse.isPressed() && InputMouse.isDragged());
		assertEquals(30, InputMouse.getX());
		raton.mouseReleased(evento(canvas, MouseEvent.MOUSE_RELEASED, 35, 45, 1));
		assertFalse(InputMouse.isPressed() || InputMouse.isDragged());
		assertEquals(45, InputMouse.getY());
		// The second read is false, so reading isClicked consumes the click.
		assertTrue(InputMouse.isClicked());
		assertFalse(InputMouse.isClicked());
		assertFalse(InputMouse.isDoubleClick());

		// A release with a click count of 2 counts as a double click, and it is likewise consumed
		// when read.
		raton.mouseReleased(evento(canvas, MouseEvent.MOUSE_RELEASED, 35, 45, 2));
		assertTrue(InputMouse.isDoubleClick());
		assertFalse(InputMouse.isDoubleClick());
		SwingUtilities.getWindowAncestor(canvas).dispose();
	}

	/**
	 * Matches the title and skips windows already disposed; component 0 of the content pane is the
	 * canvas, the only thing Lienzo adds to its frame.
	 */
	private static Canvas canvasDe(String titulo) {
		for (Frame ventana : Frame.getFrames()) {
			if (ventana.getTitle().equals(titulo) && ventana.isDisplayable()) {
				return (Canvas) ((JFrame) ventana).getContentPane().getComponent(0);
			}
		}
		throw new AssertionError("no hay ventana " + titulo);
	}

	/**
	 * Robot reads the screen, not the canvas, so this sees what is shown, 10 pixels in from the
	 * canvas's top-left corner in screen coordinates.
	 */
	private static Color colorEn(Canvas canvas) throws Exception {
		Point origen = canvas.getLocationOnScreen();
		return new Robot().getPixelColor(origen.x + 10, origen.y + 10);
	}

	private interface Condicion {
		boolean cumple() throws Exception;
	}

	/**
	 * Returns as soon as the condition holds, checking every 20 ms, and fails with "tiempo
	 * agotado" once 5000 ms have passed.
	 */
	private static void esperar(Condicion condicion) throws Exception {
		long limite = System.currentTimeMillis() + 5000;
		while (!condicion.cumple()) {
			assertTrue(System.currentTimeMillis() < limite, "tiempo agotado");
			Thread.sleep(20);
		}
	}

	/**
	 * Builds an event with no modifiers and no character and hands it synchronously to every key
	 * listener on the canvas.
	 */
	private static void teclear(Canvas canvas, int tipo, int tecla) {
		KeyEvent evento = new KeyEvent(canvas, tipo, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener teclado : canvas.getKeyListeners()) {
			if (tipo == KeyEvent.KEY_PRESSED) {
				teclado.keyPressed(evento);
			} else {
				teclado.keyReleased(evento);
			}
		}
	}

	/**
	 * The clics argument is the event's click count, which InputMouse reads to tell a single click
	 * from a double click; modifiers are 0.
	 */
	private static MouseEvent evento(Canvas canvas, int tipo, int x, int y, int clics) {
		return new MouseEvent(canvas, tipo, System.currentTimeMillis(), 0, x, y, clics, false);
	}

	/** Blue pixels in the bottom band where Renderer.dibujar writes the credit line. */
	private static int azulesDibujados(Sprite sprite) {
		// Sized to the last Lienzo built, 200x100 in the keyboard test.
		BufferedImage imagen = new BufferedImage(Lienzo.width, Lienzo.height, BufferedImage.TYPE_INT_ARGB);
		sprite.dibujar(imagen.createGraphics());
		int azules = 0;
		for (int y = 0; y < Lienzo.height; y++) {
			for (int x = 0; x < Lienzo.width; x++) {
				int rgb = imagen.getRGB(x, y);
				// Red and green bytes zero and blue byte positive, whatever the alpha: 0xFF0000FF
				// counts, 0xFF00FFFF does not.
				if ((rgb & 0xFFFF00) == 0 && (rgb & 0xFF) > 0) {
					// Each such pixel must lie strictly between 40 and 10 rows above the bottom;
					// with a height of 100, rows 61 to 89.
					assertTrue(y > Lienzo.height - 40 && y < Lienzo.height - 10);
					azules++;
				}
			}
		}
		return azules;
	}
}
