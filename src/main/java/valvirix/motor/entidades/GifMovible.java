/*
 * Adds movement, collision and physics components to the frame animation and implements Movible so
 * other code can read and replace them. The collider shares the sprite's Transform and is
 * refreshed after each animation step. The setters never store null; they substitute default
 * components built from the FACTOR_ constants.
 */
package valvirix.motor.entidades;

import java.awt.image.BufferedImage;

import valvirix.motor.component.Collider;
import valvirix.motor.component.Movement;
import valvirix.motor.component.Physics;
import valvirix.motor.component.Transform;
import valvirix.motor.util.Vector2D;

public class GifMovible extends Gif implements Movible
{
	
	public final double FACTOR_VELOCIDAD = 0.5;
	public final double FACTOR_ACELERACION = 0.02;
	public final double FACTOR_FRICCION = 0.02;
	
	protected Movement movimiento;
	protected Collider colisiona;
	protected Physics fisica;
	
	public GifMovible(String nombre, BufferedImage[] imagenes, Vector2D posicion, double duracionImagen)
	{
		super(nombre, imagenes, posicion, duracionImagen);
		movimiento = new Movement(FACTOR_VELOCIDAD, Vector2D.ZERO);
		int width = textura.getWidth();
		int height = textura.getHeight();
		// The collider is sized from the unscaled first frame, since textura holds frame 0.
		colisiona = new Collider(transformar, width, height);
		fisica = new Physics(FACTOR_ACELERACION, FACTOR_FRICCION);
	}
	
	public GifMovible(String nombre, BufferedImage[] imagenes, Transform transformar, double duracionImagen) 
	{
		super(nombre, imagenes, transformar, duracionImagen);
		movimiento = new Movement(FACTOR_VELOCIDAD, Vector2D.ZERO);
		int width = textura.getWidth();
		int height = textura.getHeight();
		colisiona = new Collider(transformar, width, height);
		fisica = new Physics(FACTOR_ACELERACION, FACTOR_FRICCION);
	}

	@Override
	public void actualizar()
	{
		// The animation step runs first and the collider update second, once per tick.
		super.actualizar();
		colisiona.actualizar();
	}
	
	@Override
	public void setTransformar(Transform transformar) 
	{
		// A null Transform makes the superclass throw, so in that case the collider keeps its old
		// Transform.
		super.setTransformar(transformar);
		// The collider follows the new Transform too.
		colisiona.setTransformar(transformar);
	}
	
	@Override
	public Movement getMovimiento() 
	{
		return movimiento;
	}

	@Override
	public Collider getColisiona() 
	{	
		return colisiona;
	}

	@Override
	public Physics getFisica() 
	{
		return fisica;
	}

	@Override
	public void setMovimiento(Movement movimiento) 
	{
		// Null falls back to a new Movement built from FACTOR_VELOCIDAD and Vector2D.ZERO, so the
		// field is never left null.
		if(movimiento != null)
		{
			this.movimiento = movimiento;
		}else 
		{
			this.movimiento = new Movement(FACTOR_VELOCIDAD, Vector2D.ZERO);
		}
	}
	
	@Override
	public void setColisiona(Collider colisiona) 
	{
		if(colisiona != null) 
		{
			this.colisiona = colisiona;
		}else 
		{
			// The replacement collider uses the current textura dimensions and Transform, matching
			// the constructor's setup.
			int width = textura.getWidth();
			int height = textura.getHeight();
			this.colisiona = new Collider(transformar, width, height);
		}
	}

	@Override
	public void setFisica(Physics fisica) 
	{
		if(fisica != null)
		{
			this.fisica = fisica;
		}else 
		{
			this.fisica = new Physics(FACTOR_ACELERACION, FACTOR_FRICCION);
		}			
	}

}
