/*
 * Holds the single current Scene in a static field, which stays null until cambiarEscena sets one,
 * and declares the update, draw and teardown steps every scene supplies.
 */
package valvirix.motor;

import java.awt.Graphics;

public abstract class Scene {
	
	private static Scene escenaActual;
	
	static {
		escenaActual = null;
	}
	
	public static Scene getEscenaActual() {
		return escenaActual;
	}
	
	public static void cambiarEscena(Scene nuevaEscena)  {
		escenaActual = nuevaEscena;
	}
	
	public abstract void actualizar();
	public abstract void dibujar(Graphics g);
	public abstract void destruir();
}
