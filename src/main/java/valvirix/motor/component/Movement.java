/*
 * Moves a Transform along a direction vector at a scalar speed and turns it by a wrapped angle.
 * mover without a factor scales the step by GameLoop.dt, which is in milliseconds, so velocidad is
 * distance per millisecond. The overload with a factor lets a caller supply that scale instead.
 * Physics changes velocidad between calls, and speed and direction are stored apart.
 */
package valvirix.motor.component;

import valvirix.motor.GameLoop;
import valvirix.motor.util.Vector2D;

/**
 * Esta clase proporciona funcionalidades de movimiento para un objeto.
 * A traves de su transformar.
 *
 */
public class Movement {

	private double velocidad;
	   private Vector2D direccion;

	   public Movement(double velocidad, Vector2D direccion) {
	       this.velocidad = velocidad;
	       this.direccion = direccion;
	   }

	   public double getVelocidad() {
	       return velocidad;
	   }

	   public void setVelocidad(double velocidad) {
	       this.velocidad = velocidad;
	   }

	   public Vector2D getDireccion() {
	       return direccion;
	   }
	   
	   public double getAnguloDireccion() {
		   // Passes its own vector as the argument to getAngleVector.
		   return this.direccion.getAngleVector(this.direccion);
	   }

	   public void setDireccion(int angle) {
	       // Replaces the stored vector with what getVectorAngle returns when called on the
	       // current one.
	       this.direccion = this.direccion.getVectorAngle(angle);
	   }

	   public void setDireccion(Vector2D v) {
	       this.direccion = v;
	   }

	   public void mover(Transform transformar) {
	       // Movimiento básico sin aceleración ni fricción
	       if (!direccion.equals(Vector2D.ZERO)) {
	           Vector2D desplazamiento =
	               direccion.normalize().scale(this.velocidad * GameLoop.dt);
	           Vector2D nuevaPosicion =
	                transformar.getPosicion().add(desplazamiento);
	           transformar.trasladarloA(nuevaPosicion);
	       }
	   }

	   public void mover(Transform transformar, double factorVelocidad) {
	       // Movimiento básico usando velocidad controlada externamente por
	       // Physics
	       if (!direccion.equals(Vector2D.ZERO)) {
	           Vector2D desplazamiento =
	               direccion.normalize().scale(this.velocidad * factorVelocidad);
	           Vector2D nuevaPosicion =
	                transformar.getPosicion().add(desplazamiento);
	           transformar.trasladarloA(nuevaPosicion);
	       }
	   }

	   public void rotar(Transform transformar, double angulo,
	       double factorVelocidad) {
	       double nuevaRotacion =
	           (transformar.getRotacion() + angulo * factorVelocidad) % 360;
	       if (nuevaRotacion < 0) {
	           nuevaRotacion += 360; // Asegurar que la rotación esté siempre en
	                   // el rango [0, 360]
	       }
	       transformar.rotarloA(nuevaRotacion);
	   }

	@Override
	public String toString() {
		return "Movement [velocidad=" + velocidad + ", direccion=" + direccion
				+ "]";
	}
}
