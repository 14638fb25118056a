/*
 * Exposes an entity's movement, collision and physics components so they can be read and swapped.
 */
package valvirix.motor.entidades;

import valvirix.motor.component.Collider;
import valvirix.motor.component.Movement;
import valvirix.motor.component.Physics;

public interface Movible 
{
	Movement getMovimiento();
	Collider getColisiona();
	Physics getFisica();	
	void setMovimiento(Movement movimiento);	
	void setColisiona(Collider colisiona);
	void setFisica(Physics fisica);
}
