/*
 * Keeps an axis-aligned Rectangle hitbox in step with a Transform. The constructors place it at
 * the Transform's position, and actualizar moves it there again and sizes it as the base width and
 * height times the Transform's scale. Collision is rectangle overlap, so actualizar should run on
 * both colliders after movement and before colisionaCon or hayColision.
 */
package valvirix.motor.component;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class Collider {
	
	private Rectangle hitbox;
	private Transform transformar;
	private double width;
	private double height;
	
	/**
	 * The given Rectangle is kept, not copied, so its x and y are overwritten with the truncated
	 * position and the caller's object moves with the hitbox.
	 */
	public Collider(Transform transformar, Rectangle hitbox) {
		this.transformar = transformar;
		this.hitbox = hitbox;
		this.width = hitbox.getWidth();
		this.height = hitbox.getHeight();
		int x = (int)(transformar.getPosicion().getX());
		int y = (int)(transformar.getPosicion().getY());
		this.hitbox.x = x;
		this.hitbox.y = y;
	}
	
	public Collider(Transform transformar, int width, int height) {
		this.transformar = transformar;
		this.width = width;
		this.height = height;
		int x = (int)(transformar.getPosicion().getX());
		int y = (int)(transformar.getPosicion().getY());
		this.hitbox = new Rectangle(x, y, width, height);
	}
	
	public void actualizar() { //Actualiza la ubicacion del hitbox con la posicion del objeto padre
		int x = (int)transformar.getPosicion().getX();
		int y = (int)transformar.getPosicion().getY();
		// Values truncate toward zero: position (10.7, 5.2) with base 32x16 and scale 1.5 gives
		// bounds (10, 5, 48, 24).
		int w = (int)(this.width * transformar.getEscala().getX());
		int h = (int)(this.height * transformar.getEscala().getY());
		this.hitbox.setBounds(x, y, w, h);	
	}
	
	public boolean colisionaCon(Collider otro) {
		// Rectangle.intersects needs interior overlap, so hitboxes that only share an edge, or
		// that have zero width or height, do not collide.
		return this.hitbox.intersects(otro.hitbox);
	}
	
	public static boolean hayColision(Collider collider1, Collider collider2) {
        return collider1.hitbox.intersects(collider2.hitbox);
    }

	public Rectangle getHitbox() {
		return hitbox;
	}

	public void setHitbox(Rectangle hitbox) {
		this.hitbox = hitbox;
	}

	public Transform getTransformar() {
		return transformar;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public void setTransformar(Transform transformar) {
		this.transformar = transformar;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setHeight(double height) {
		this.height = height;
	}
	public void rotarHitbox(double x, double y, double ancho, double alto, double angulo) {
        AffineTransform transform = new AffineTransform();
        double centroX = x + ancho / 2.0;
        double centroY = y + alto / 2.0;
        transform.rotate(Math.toRadians(angulo), centroX, centroY);
        // Rotates the current hitbox about the centre of the given box and keeps the rotated
        // shape's enclosing axis-aligned rectangle; a 20x10 box turned 90 degrees about its own
        // centre becomes 10x20. The next actualizar call replaces these bounds.
        Shape hitboxRotada = transform.createTransformedShape(hitbox);
        hitbox = hitboxRotada.getBounds();
    }
	
}
