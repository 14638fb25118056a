/*
 * Holds an object's position, its rotation in degrees, its scale and its rotation pivot, which
 * Renderer, Collider, Movement and Animation read or share. The constructors replace a null
 * position with new Vector2D() and a null scale with (1, 1). Every constructor sets the pivot to
 * (0.5, 0.5), which Renderer reads as the texture centre. Vectors passed in are stored as given,
 * so one Vector2D or Transform can be shared by several objects.
 */
package valvirix.motor.component;

import valvirix.motor.util.Vector2D;

public class Transform {

	private Vector2D posicion;
	private double rotacion;
	private Vector2D escala;
	private Vector2D puntoDeRotacion;

	public Transform() {
		this.posicion = new Vector2D();
		this.rotacion = 0;
		this.escala = new Vector2D(1, 1);
		this.puntoDeRotacion = new Vector2D(0.5, 0.5);
	}

	public Transform(Vector2D posicion) {
		if (posicion != null) {
			this.posicion = posicion;
		} else {
			this.posicion = new Vector2D();
		}
		this.escala = new Vector2D(1, 1); // Escala por defecto en (1,1)
		this.rotacion = 0; // Rotación por defecto en 0 grados
		this.puntoDeRotacion = new Vector2D(0.5, 0.5);
	}

	public Transform(Vector2D posicion, double rotacion, Vector2D escala) {
		if (posicion != null) {
			this.posicion = posicion;
		} else {
			this.posicion = new Vector2D();
		}
		if (escala != null) {
			this.escala = escala;
		} else {
			this.escala = new Vector2D(1, 1);
		}
		this.rotacion = rotacion;
		this.puntoDeRotacion = new Vector2D(0.5, 0.5);
	}

	public Vector2D getPosicion() {
		return posicion;
	}

	public double getRotacion() {
		return rotacion;
	}

	public Vector2D getEscala() {
		return escala;
	}

	public void setPosicion(Vector2D posicion) {
		this.posicion = posicion;
	}

	/**
	 * Takes an int, so a fractional rotation must go through rotarloA, which keeps the double.
	 */
	public void setRotacion(int rotacion) {
		this.rotacion = rotacion;
	}

	public void setEscala(Vector2D escala) {
		this.escala = escala;
	}

	public Vector2D getPuntoDeRotacion() {
		return puntoDeRotacion;
	}

	public void setPuntoDeRotacion(Vector2D puntoDeRotacion) {
		this.puntoDeRotacion = puntoDeRotacion;
	}

	public void trasladarloA(Vector2D nuevaPosicion) {
		this.posicion = nuevaPosicion;
	}

	public void rotarloA(double angulo) {
		this.rotacion = angulo;
	}

	public void escalarloA(double factorTamano) {
		// Sets a uniform scale: 2.0 gives (2, 2), which doubles both width and height in Renderer
		// and Collider.
		this.escala = new Vector2D(factorTamano, factorTamano);
	}

	public void escalarloA(Vector2D escala) {
		this.escala = escala;
	}

	@Override
	public String toString() {
		return "Transform [posicion=" + posicion + ", rotacion=" + rotacion
				+ ", escala=" + escala + "]";
	}
}
