/*
 * Checks how Movement turns a direction angle, a speed and GameLoop.dt or a factor into a
 * Transform's new position, how Physics raises and lowers a Movement's speed without going below
 * zero, how rotation wraps into [0, 360), and how a Collider's hitbox follows its Transform once
 * actualizar is called. The movable and solid sprites supply the components, so the sprite's own
 * update is part of each path.
 */
package valvirix.motor.component;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import valvirix.motor.GameLoop;
import valvirix.motor.entidades.GifMovible;
import valvirix.motor.entidades.SpriteMovible;
import valvirix.motor.entidades.SpriteSolido;
import valvirix.motor.util.Vector2D;

/**
 * Movement, Physics and Collider as the movable and solid sprites carry them.
 */
class ComponentesTest {

	/**
	 * 10x10, so every expected hitbox is 10 wide and 10 high before scaling.
	 */
	private final BufferedImage textura = Renderer.crearTextura(new Rectangle(10, 10), Color.GREEN);

	@Test
	void moverLlevaElSpriteEnLaDireccionDeSuAnguloConVelocidadYDt() {
		SpriteMovible nave = new SpriteMovible("nave", textura, new Vector2D(10, 10));
		Movement movimiento = nave.getMovimiento();
		// Angles run with y growing downwards: 90 points down the screen, 270 up.
		movimiento.setDireccion(90);
		assertEquals(90, movimiento.getAnguloDireccion(), 1e-9);
		movimiento.setDireccion(270);
		assertEquals(270, movimiento.getAnguloDireccion(), 1e-9);
		movimiento.setDireccion(90);
		// Setting directions must leave the shared ZERO vector at (0, 0).
		assertEquals(new Vector2D(), Vector2D.ZERO);

		// GameLoop.dt is static and set here by hand as the loop would set it.
		GameLoop.dt = 20;
		movimiento.mover(nave.getTransformar());
		// The sprite's update is what brings the hitbox to the moved position.
		nave.actualizar();
		// Speed 0.5 by dt 20: 10 units down.
		assertEquals(10, nave.getTransformar().getPosicion().getX(), 1e-9);
		assertEquals(20, nave.getTransformar().getPosicion().getY(), 1e-9);
		assertEquals(new Rectangle(10, 20, 10, 10), nave.getColisiona().getHitbox());
	}

	@Test
	void gifMovibleAceleraYSeMueveConUnFactor() {
		BufferedImage[] cuadros = { textura };
		GifMovible bicho = new GifMovible("bicho", cuadros, new Vector2D(100, 0), 0.1);
		Movement movimiento = bicho.getMovimiento();
		bicho.getFisica().acelerar(movimiento);
		bicho.getFisica().acelerar(movimiento, 4);
		// The speed after both accelerations, whichever share each step contributes.
		assertEquals(0.6, movimiento.getVelocidad(), 1e-9);
		movimiento.setDireccion(180);
		// 180 degrees points left; 0.6 by a factor of 10 is 6 units, taking x from 100 to 94 while
		// y stays 0.
		movimiento.mover(bicho.getTransformar(), 10);
		bicho.actualizar();
		assertEquals(94, bicho.getTransformar().getPosicion().getX(), 1e-9);
		assertEquals(0, bicho.getTransformar().getPosicion().getY(), 1e-9);
		assertEquals(new Rectangle(94, 0, 10, 10), bicho.getColisiona().getHitbox());
	}

	@Test
	void frenarNoBajaDeCeroYRotarQuedaEnCeroATrescientosSesenta() {
		Movement movimiento = new Movement(0.5, Vector2D.ZERO);
		Physics fisica = new Physics(2, 0.2);
		// Braking 0.5 at a factor of 0.5 leaves 0.4; two plain calls then reach 0, and 0.1 braked
		// by a whole step is held at 0 instead of going negative.
		fisica.frenar(movimiento, 0.5);
		assertEquals(0.4, movimiento.getVelocidad(), 1e-9);
		fisica.frenar(movimiento);
		fisica.frenar(movimiento);
		assertEquals(0, movimiento.getVelocidad());
		movimiento.setVelocidad(0.1);
		fisica.frenar(movimiento, 1);
		assertEquals(0, movimiento.getVelocidad());

		Transform transformar = new Transform();
		transformar.rotarloA(10);
		// 10 plus -30 by 1 is -20, which wraps to 340; then 340 plus 10 by 2 is 360, which wraps
		// to 0.
		movimiento.rotar(transformar, -30, 1);
		assertEquals(340, transformar.getRotacion(), 1e-9);
		movimiento.rotar(transformar, 10, 2);
		assertEquals(0, transformar.getRotacion(), 1e-9);
	}

	@Test
	void elColliderSigueSuTransformYDetectaColisiones() {
		SpriteSolido muro = new SpriteSolido("muro", textura);
		SpriteSolido caja = new SpriteSolido("caja", textura, new Vector2D(20, 0));
		Collider a = muro.getColisiona();
		Collider b = caja.getColisiona();
		assertFalse(a.colisionaCon(b));
		// Only the Transform moves here; the hitbox keeps its old place until b.actualizar, so no
		// collision is seen yet.
		caja.getTransformar().trasladarloA(new Vector2D(5.9, 0));
		assertFalse(Collider.hayColision(a, b));
		b.actualizar();
		// The hitbox is integer, so 5.9 becomes 5.
		assertEquals(new Rectangle(5, 0, 10, 10), b.getHitbox());
		assertTrue(a.colisionaCon(b));
		assertTrue(Collider.hayColision(b, a));

		// A scale of (1.5, 2) on the 10x10 texture gives a 15x20 hitbox once updated.
		muro.getTransformar().escalarloA(new Vector2D(1.5, 2));
		a.actualizar();
		assertEquals(new Rectangle(0, 0, 15, 20), a.getHitbox());
		// After the Transform is replaced, the collider's next update follows the new one, at
		// scale 1.
		muro.setTransformar(new Transform(new Vector2D(30, 0)));
		a.actualizar();
		assertEquals(new Rectangle(30, 0, 10, 10), a.getHitbox());

		// 10x10 turned 45 degrees about its centre: a bounding box of about 15x15.
		b.rotarHitbox(5, 0, 10, 10, 45);
		assertEquals(new Rectangle(2, -3, 16, 16), b.getHitbox());
	}
}
