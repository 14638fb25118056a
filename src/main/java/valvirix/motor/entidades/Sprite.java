/*
 * Draws a texture through a Renderer bound to the sprite's Transform, and keeps derived size and
 * rotation-centre values in step with the texture and with the Transform's scale and pivot.
 * actualizarSprite recomputes these values. It runs on construction, on every update, and from the
 * getters and setters, so the values reflect the latest Transform. Replacing the Transform also
 * rebuilds the Renderer so that both refer to the same object.
 */
package valvirix.motor.entidades;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import valvirix.motor.Entidad;
import valvirix.motor.component.Renderer;
import valvirix.motor.component.Transform;
import valvirix.motor.util.Vector2D;

public class Sprite extends Entidad
{
	protected BufferedImage textura;
	protected Transform transformar;
	protected Renderer renderer;
	protected double width;
	protected double height;
	
	/**
	 * Pivot offset in pixels, taken from the scaled size; it stays null until a non-null texture
	 * is seen.
	 */
	private Vector2D centroRotacion;

	public Sprite(String nombre, BufferedImage textura) 
	{
		super(nombre);
		inicializar(textura, new Transform());
	}
	
	public Sprite(String nombre, BufferedImage textura, Vector2D posicion) 
	{
		super(nombre);
		inicializar(textura, new Transform(posicion, 0, null));
	}

	public Sprite(String nombre, BufferedImage textura, Transform transformar) 
	{
		super(nombre);
		inicializar(textura, transformar);
	}

	private void inicializar(BufferedImage textura, Transform transformar) 
	{
		this.textura = textura;
		this.transformar = transformar;
		this.renderer = new Renderer(transformar, textura);
		actualizarSprite();
	}

	@Override
	public void actualizar() 
	{
		actualizarSprite();
	}
	
	private void actualizarSprite() 
	{
		// Example: a 32x16 texture with scale (2,1) and pivot (0.5,0.5) gives width 64, height 16
		// and centre (32,8). A null texture leaves the previous values in place.
		if(textura != null)
		{
			int anchoTextura = textura.getWidth();
			int altoTextura = textura.getHeight();
			
			width = anchoTextura * transformar.getEscala().getX();
			height = altoTextura * transformar.getEscala().getY();
			
			centroRotacion = new Vector2D(
				transformar.getPuntoDeRotacion().getX() * width,
				transformar.getPuntoDeRotacion().getY() * height
			);
		}
	}

	@Override
	public void dibujar(Graphics g) 
	{
		if(getVisible())
		{
			renderer.dibujar(g);
		}
	}

	@Override
	public void destruir() 
	{
		this.setViva(false);
	}

	public BufferedImage getTextura() 
	{
		actualizarSprite();
		return textura;
	}

	public Renderer getRenderer() 
	{
		actualizarSprite();
		return renderer;
	}

	public Transform getTransformar() 
	{
		actualizarSprite();
		return transformar;
	}

	public void setRenderer(Renderer renderer) 
	{
		if(renderer != null) 
		{
			this.renderer = renderer;
		}else 
		{
			// The null fallback is a 10x10 red texture on a fresh Transform, not on this sprite's
			// Transform.
			Transform transformar = new Transform();
			BufferedImage textura = Renderer.crearTextura(new Rectangle(10, 10), new Color(255, 0, 0));
			this.renderer = new Renderer(transformar, textura);
		}
		
		actualizarSprite();
	}

	public void setTextura(BufferedImage textura) 
	{
		if(textura != null) 
		{
			this.textura = textura;
		}else 
		{
			this.textura = Renderer.crearTextura(new Rectangle(10, 10), new Color(255, 0, 0));
		}
		
		renderer.setTextura(this.textura);
		
		actualizarSprite();
	}

	public void setTransformar(Transform transformar) 
	{
		if(transformar != null) 
		{
			this.transformar = transformar;
			this.renderer = new Renderer(transformar, textura);
			actualizarSprite();
		}else 
		{
			// When the exception is thrown, the sprite is left holding a default Transform and a
			// matching Renderer.
			this.transformar = new Transform();
			this.renderer = new Renderer(this.transformar, textura);
			throw new IllegalArgumentException("Sprite:: El transform no puede ser null.");
		}
	}
	
	public Vector2D getCentroRotacion() 
	{
		return centroRotacion;
	}
	
	public double getWidth() 
	{
		return width;
	}
	
	public double getHeight() 
	{
		return height;
	}
	
	public void setWidth(double width) 
	{
		// A width set by hand is overwritten by the next actualizar or getter call that recomputes
		// it from the texture.
		this.width = width;
	}
	
	public void setHeight(double height)
	{
		this.height = height;
	}
	
	@Override
	public String toString() 
	{
		return "Sprite [textura=" + textura + ", transformar=" + transformar + ", renderer=" + renderer + "]";
	}
}
