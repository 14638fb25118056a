/*
 * Animates a sprite by cycling through an array of frames, advancing one frame each time the
 * accumulated GameLoop.dt reaches duracionImagen and pushing that frame into the inherited
 * renderer. Looping playback restarts at frame 0. Non-looping playback stops on the last frame,
 * sets terminado and, if destruir is set, destroys the entity. play, stop, pause, continuar and
 * reset change these playback flags between updates.
 */
package valvirix.motor.entidades;

import java.awt.image.BufferedImage;

import valvirix.motor.GameLoop;
import valvirix.motor.component.Transform;
import valvirix.motor.util.Vector2D;

public class Gif extends Sprite{

	private double duracionImagen;
	private int imagenActual;
	private double cronometro;
	private BufferedImage[] imagenes;
	private boolean loop;
	private boolean terminado;
	private boolean pausado;
	private boolean destruir;
	
	/**
	 * Requires a non-empty frame array, because frame 0 becomes the Sprite texture and its size is
	 * what the Sprite uses for width and height.
	 */
	public Gif(String nombre , BufferedImage[] imagenes , Vector2D posicion , double duracionImagen) 
	{
		super(nombre, imagenes[0], posicion);
		this.imagenes = imagenes;
		this.duracionImagen = duracionImagen;
		this.imagenActual = 0;
		this.cronometro = 0;
		this.loop = true;
		this.terminado = false;
		this.pausado = false;
		this.destruir = false;
		
	}
	
	public Gif(String nombre , BufferedImage[] imagenes , Transform transformar , double duracionImagen) 
	{
		super(nombre, imagenes[0], transformar);
		this.imagenes = imagenes;
		this.duracionImagen = duracionImagen;
		this.imagenActual = 0;
		this.cronometro = 0;
		this.loop = true;
		this.terminado = false;
		this.pausado = false;
		this.destruir = false;
	}

	@Override
	public void actualizar() 
	{
		if(!terminado && !pausado) 
		{
			cronometro += GameLoop.dt;
			// The timer restarts from 0 instead of carrying the excess. With duracionImagen 0.1
			// and dt 0.016, each frame therefore lasts 7 updates (0.112).
			if(cronometro >= duracionImagen) 
			{
				cronometro = 0;
				imagenActual++;
				if(imagenActual >= imagenes.length) 
				{
					if(loop)
						imagenActual = 0;
					else 
					{
						// Clamping keeps the index valid for the setTextura call below.
						imagenActual = imagenes.length - 1;
						terminado = true;
						if(destruir && terminado) 
						{
							destruir();
						}
					}
				}
				// Only the renderer's texture is swapped; the inherited textura field keeps frame
				// 0.
				renderer.setTextura(imagenes[imagenActual]);
			}
		}
	}
	
	public void setLoop(boolean loop) 
	{
		this.loop = loop;
	}
	
	public boolean getLoop() 
	{
		return loop;
	}
	
	public int getImagenActual() 
	{
		return imagenActual;
	}
	
	public void setImagenActual(int imagenActual) 
	{
		this.imagenActual = imagenActual;
	}
	
	public boolean getTerminado()
	{
		return terminado;
	}
	
	public void setTerminado(boolean terminado) 
	{
		this.terminado = terminado;	
	}
	
	public double getDuracionImagen() 
	{
		return duracionImagen;
	}
	
	public BufferedImage[] getImagenes() 
	{
		return imagenes;
	}
	
	public void setDuracionImagen(double duracionImagen)
	{
		this.duracionImagen = duracionImagen;
	}
	
	public void setImagenes(BufferedImage[] imagenes) 
	{
		this.imagenes = imagenes;
	}
	
	public void play() 
	{
		this.loop = true;
		this.terminado = false;
		this.pausado = false;
	}
	
	public void stop() 
	{
		// Rewinds the index without changing the renderer's texture. Because terminado is set,
		// actualizar does nothing until play or reset clears it.
		this.loop = false;
		this.terminado = true;
		this.pausado = false;
		this.imagenActual = 0;
	}
	
	public void pause() 
	{
		this.pausado = true;
	}
	
	public void continuar() 
	{
		this.pausado = false;
	}
	
	public boolean getPausado() 
	{
		return pausado;
	}
	
	public void reset() 
	{
		this.cronometro = 0.0;
		this.imagenActual = 0;
		this.terminado = false;
		this.pausado = false;
	}
	public boolean getDestruir() 
	{
		return destruir;
	}
	
	public void setDestruir(boolean destruir) 
	{
		this.destruir = destruir;
	}
	
}
