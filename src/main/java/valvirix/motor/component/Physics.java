package valvirix.motor.component;

/**
 * Esta clase proporciona funcionalidades de física para un objeto relacionadas
 * con su velocidad. A través de su Movement.
 */
public class Physics {
	private double aceleracion;
	private double friccion;

    /**
     * Both values default to 1 per call.
     */
    public Physics() {
        this.aceleracion = 1;
        this.friccion = 1;
    }
	
	public Physics(double aceleracion, double friccion) {
		this.aceleracion = aceleracion;
		this.friccion = friccion;
	}
	
	public double getAceleracion() {
		return aceleracion;
	}
	
	public double getFriccion() {
		return friccion;
	}
	
	public void setAceleracion(double aceleracion) {
		this.aceleracion = aceleracion;
	}
	
	public void setFriccion(double friccion) {
		this.friccion = friccion;
	}
	
	/**
	 * Adds the full acceleration once per call, with no upper limit on speed.
	 */
	public void acelerar(Movement movimiento) {
		double nuevaVelocidad = movimiento.getVelocidad() + aceleracion;
		movimiento.setVelocidad(nuevaVelocidad);
	}
	
	/**
	 * factorAceleracion scales the step. For example, aceleracion 2 with factor 0.5 adds 1.
	 */
	public void acelerar(Movement movimiento, double factorAceleracion) {
		double nuevaVelocidad = movimiento.getVelocidad() + (aceleracion * factorAceleracion);
		movimiento.setVelocidad(nuevaVelocidad);
	}
	
	/**
	 * For example, speed 0.5 with friction 1 would give -0.5, which is clamped to 0.
	 */
	public void frenar(Movement movimiento) {
		double nuevaVelocidad = movimiento.getVelocidad() - friccion;
		if (nuevaVelocidad < 0) {
			//Asegurar que la velocidad este siempre en el rango [0, infinito]
			nuevaVelocidad = 0;
		}
		movimiento.setVelocidad(nuevaVelocidad);
	}
	
	/**
	 * The factor scales the friction the same way the acceleration factor scales acceleration.
	 */
	public void frenar(Movement movimiento, double factorFriccion) {
		double nuevaVelocidad = movimiento.getVelocidad() - (friccion * factorFriccion);
		if (nuevaVelocidad < 0) {
			//Asegurar que la velocidad este siempre en el rango [0, infinito]
			nuevaVelocidad = 0;
		}
		movimiento.setVelocidad(nuevaVelocidad);
	}
}
