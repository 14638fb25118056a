package valvirix.motor;

import java.awt.Graphics;

/**
 * Base of every entity: the game that GameLoop runs, sprites, texts and animations. A new entity
 * is viva and visible; ListaEntidades skips the ones that are not viva.
 */
public abstract class Entidad {
	
	private String id;
	private boolean viva;
	private boolean visible;
	
	/**
	 * A new entity starts viva and visible. Subclasses that want otherwise must change it after
	 * this call.
	 */
	public Entidad(String id) {
		this.id = id;
		this.viva = true;
		this.visible = true;
	}
	
	public Entidad() {
		// Entities that need no name, like Lienzo or Contador, get a null id.
		this(null);
	}
	
	public abstract void actualizar();
	public abstract void dibujar(Graphics g);
	public abstract void destruir();
	
	public boolean getViva() {
		return viva;
	}
	
	/**
	 * Setting false makes a ListaEntidades stop updating and drawing the entity, and its
	 * destruir() then drops it.
	 */
	public void setViva(boolean viva) {
		this.viva = viva;
	}
	
	public boolean getVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
