package valvirix.motor;

import java.awt.Graphics;

/**
 * Test entity that counts the calls that reach it.
 */
public class Contador extends Entidad {

	/**
	 * Public so tests can read which calls reached the entity; a skipped call leaves its counter
	 * at 0.
	 */
	public int actualizaciones, dibujos, destrucciones;

	@Override
	public void actualizar() {
		actualizaciones++;
	}

	@Override
	public void dibujar(Graphics g) {
		dibujos++;
	}

	@Override
	public void destruir() {
		destrucciones++;
	}
}
