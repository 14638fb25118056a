/*
 * A sprite with a collider fixed to its texture's unscaled size and sharing the sprite's
 * Transform. It has no per-tick collider update, and replacing the Transform moves the collider
 * onto the new one.
 */
package valvirix.motor.entidades;

import java.awt.image.BufferedImage;

import valvirix.motor.component.Collider;
import valvirix.motor.component.Transform;
import valvirix.motor.util.Vector2D;

public class SpriteSolido extends Sprite
{

	protected Collider colisiona;
	
	public SpriteSolido(String nombre, BufferedImage textura) 
	{
		// Both shorter constructors delegate here, so the collider is always created from the
		// final Transform.
		this(nombre, textura, new Transform());
	}

	public SpriteSolido(String nombre, BufferedImage textura, Vector2D posicion) 
	{
		this(nombre, textura, new Transform(posicion));
	}

	public SpriteSolido(String nombre, BufferedImage textura, Transform transformar) 
	{
		super(nombre, textura, transformar);
		this.colisiona = new Collider(transformar, textura.getWidth(), textura.getHeight());
	}

	public Collider getColisiona() 
	{
		return colisiona;
	}

	public void setColisiona(Collider colisiona) 
	{
		if(colisiona != null)
		{
			this.colisiona = colisiona;
		}else
		{
			// Null gets a fresh collider built from the current texture and Transform.
			this.colisiona = new Collider(transformar, textura.getWidth(), textura.getHeight());
		}
		
	}

	@Override
	public void setTransformar(Transform transformar) 
	{
		super.setTransformar(transformar);
		// The collider follows the new Transform too.
		colisiona.setTransformar(transformar);
	}

	@Override
	public String toString() 
	{
		return "SpriteSolido [colisiona=" + colisiona + "]";
	}
}
