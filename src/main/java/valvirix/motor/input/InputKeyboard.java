package valvirix.motor.input;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keyboard state lives in a static set, like InputMouse's fields: a key code is in it while the
 * key is held.
 */
public class InputKeyboard extends KeyAdapter {

	/**
	 * A concurrent set, since key events come from the AWT event thread while isDown is read by
	 * the loop.
	 */
	private static final Set<Integer> teclas = ConcurrentHashMap.newKeySet();
	
	public void keyPressed(KeyEvent e) {
		// Auto-repeat presses add a code already there and change nothing.
		teclas.add(e.getKeyCode());
	}
	
	public void keyReleased(KeyEvent e) {
		teclas.remove(e.getKeyCode());
	}
	
	public static boolean isDown(int keyCode) {
		return teclas.contains(keyCode);
	}
}
