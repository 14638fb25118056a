/*
 * Keeps mouse state in static fields that AWT callbacks write and any code reads through static
 * getters, so one registered listener serves the whole program. Position updates on move, drag and
 * release, while the click flags stay set until they are read once.
 */
package valvirix.motor.input;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class InputMouse extends MouseAdapter implements MouseMotionListener{


	private static boolean isPressed;
	private static boolean isDragged;
	private static boolean isClicked;
	private static boolean isDoubleClick;
	
	private static double x, y;
	
	
	/**
	 * Resets the shared static state, so building a second instance clears flags already set by
	 * the first.
	 */
	public InputMouse() {
		isPressed = false;
		isDragged = false;
		isClicked = false;
		isDoubleClick = false;
		
		x = 0;
		y = 0;
		
	}
	
	public void mousePressed(MouseEvent e) {	
		
		isPressed = true;
		isDragged = false;
		
	}
	
	public void mouseReleased(MouseEvent e) {
		
		isPressed = false;
		isDragged = false;
		x = e.getX();
		y = e.getY();
		
		if(e.getClickCount() == 2) {
			InputMouse.isDoubleClick = true;
		}
		else if(e.getClickCount() == 1) {
			InputMouse.isClicked = true;
		}
		
		// Every release sets this flag, so a double click raises both isDoubleClick and isClicked.
		isClicked = true;
	}
	
	 
	public void mouseDragged(MouseEvent e){
		 
		x = e.getX();
		y = e.getY();
		isDragged = true;
		
	    
	}

	public void mouseMoved(MouseEvent e){
		
		x = e.getX();
		y = e.getY();
	}


	
	public static double getX() {
		return x;
	}
	
	public static double getY() {
		return y;
	}

	public static boolean isPressed() {
		return isPressed;
	}

	public static boolean isDragged() {
		return isDragged;
	}

	/**
	 * Reading consumes the flag: the first call after a release returns true and later calls
	 * return false until the next release.
	 */
	public static boolean isClicked() {
		
		if(isClicked) {
			isClicked = false;
			return true;
		}
		
		return false;
	}

	public static boolean isDoubleClick() {
		
		if(isDoubleClick) {
			isDoubleClick = false;
			return true;
		}
		
		return false;
	}
	
	
	
	
	
	
	
}
