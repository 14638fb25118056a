/*
 * Gives a static-frame sprite the same movement, collision and physics components as the animated
 * variant, through the Movible interface. All three components are built after the Sprite
 * constructor has set textura and transformar. The collider shares that Transform and is updated
 * after each sprite refresh. The setters replace null with defaults made from the FACTOR_
 * constants.
 */
package valvirix.motor.entidades;

import java.awt.image.BufferedImage;

import valvirix.motor.component.Collider;
import valvirix.motor.component.Movement;
import valvirix.motor.component.Physics;
import valvirix.motor.component.Transform;
import valvirix.motor.util.Vector2D;

public class SpriteMovible extends Sprite implements Movible
{
	
	public final double FACTOR_VELOCIDAD = 0.5;
	public final double FACTOR_ACELERACION = 0.02;
	public final double FACTOR_FRICCION = 0.02;
	
	protected Movement movimiento;
	protected Collider colisiona;
	protected Physics fisica;
	
	public SpriteMovible(String nombre , BufferedImage textura) 
	{
		super(nombre, textura);
		iniciarComponentes();
	}
	
	public SpriteMovible(String nombre , BufferedImage textura, Vector2D posicion) 
	{
		super(nombre, textura, posicion);
		iniciarComponentes();
	}
	
	public SpriteMovible(String nombre , BufferedImage textura , Transform transformar) 
	{
		super(nombre, textura, transformar);
		iniciarComponentes();
	}
	
	/**
	 * Requires a non-null texture, since the collider is sized from its unscaled width and height.
	 */
	private void iniciarComponentes() 
	{
		this.movimiento = new Movement(FACTOR_VELOCIDAD, Vector2D.ZERO);
		
		this.colisiona = new Collider(transformar, textura.getWidth(), textura.getHeight());
		
		this.fisica = new Physics(FACTOR_ACELERACION, FACTOR_FRICCION);
	}
	
	@Override
	public void actualizar()
	{
		super.actualizar();
		colisiona.actualizar();
	}
	
	@Override
	public void setTransformar(Transform transformar) 
	{
		// A null Transform throws in the superclass before the collider is touched.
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
		// Null falls back to a default, so actualizar and callers never meet a null component.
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
			// Rebuilt from the current texture size and Transform.
			this.colisiona = new Collider(transformar, textura.getWidth(), textura.getHeight());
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

	@Override
	public String toString() 
	{
		return "SpriteMovible [movimiento=" + movimiento + ", colisiona=" + colisiona + ", fisica=" + fisica + "]";
	}
	
}
