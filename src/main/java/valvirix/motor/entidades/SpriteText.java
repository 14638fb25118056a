/*
 * Draws a string either as a plain label at the Transform position or as a centred dialog box,
 * optionally fading out over successive updates. When fading, each actualizar lowers alpha by
 * deltaAlpha. dibujar applies that alpha as an AlphaComposite before drawing and restores full
 * opacity afterwards. Once alpha falls below zero, the entity marks itself as not alive.
 */
package valvirix.motor.entidades;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import valvirix.motor.Entidad;
import valvirix.motor.component.Transform;
import valvirix.motor.util.Vector2D;

public class SpriteText extends Entidad
{
	private String mensaje;
	private Transform transformar;
	private Color color;
	private Font font;
	private boolean etiqueta;
	
	private float alpha;
	private float deltaAlpha;
	private boolean fade;
	

	public SpriteText(String mensaje, Color color, Font font, boolean fade) 
	{
		this.mensaje = mensaje;
		this.color = color;
		this.font = font;
		this.etiqueta = true;
		this.transformar = new Transform();
		this.fade = fade;
		
		if(fade) 
		{
			// Starting at 1.0 and dropping 0.01 per update, the text fades out after about 100
			// updates.
			this.alpha = 1.0f; 
			this.deltaAlpha = 0.01f;
		}else 
		{
			this.alpha = 1.0f;
		}
	}


	@Override
	public void actualizar()
	{
		if(fade && alpha > 0) 
		{
			alpha -= deltaAlpha;
			// AlphaComposite.getInstance rejects alpha outside 0 to 1, so the value is clamped
			// before the next draw.
			if(alpha < 0) 
			{
				alpha = 0;
				this.setViva(false);
			}
		}
	}

	@Override
	public void dibujar(Graphics g) 
	{
		if(getVisible())
		{
			Graphics2D g2d = (Graphics2D)g;
			
			if(fade) 
			{
				g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
			}
			
			if(etiqueta) 
			{
				mostrarTexto(g2d);
			}else 
			{
				mostrarDialogo(g2d);
			}
			// Restores opaque SRC_OVER so later drawing on the same Graphics is not left
			// translucent.
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
		}
	}

	@Override
	public void destruir()
	{
		this.setViva(false);
	}
	
	public String getMensaje()
	{
		return mensaje;
	}

	public Transform getTransformar() 
	{
		return transformar;
	}
	
	public Color getColor()
	{
		return color;
	}

	public void setMensaje(String mensaje)
	{
		this.mensaje = mensaje;
	}

	public void setTransformar(Transform transformar) 
	{
		this.transformar = transformar;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}
	
	public void setPosicion(Vector2D posicion)
	{
		this.transformar.setPosicion(posicion);
	}


	public boolean getEtiqueta() 
	{
		return etiqueta;
	}

	public void setEtiqueta(boolean etiqueta) 
	{
		this.etiqueta = etiqueta;
	}
	
	public boolean getFade() 
	{
		return fade;
	}
	
	public void setFade(boolean fade)
	{
		this.fade = fade;
	}
	
	private void mostrarTexto(Graphics2D g) 
	{
		g.setColor(color);
		g.setFont(font);
		
		Vector2D posicion = transformar.getPosicion();
		// The y coordinate is the text baseline, as drawString uses it.
		g.drawString(mensaje, (int) posicion.getX(), (int) posicion.getY());
	}
	
	private void mostrarDialogo(Graphics2D g)
	{
		g.setColor(new Color(0 , 0 , 0 , 100));
		
		// Measures with the font currently set on g; this.font is only applied in mostrarTexto.
		FontMetrics fm = g.getFontMetrics();
		int w = fm.stringWidth(mensaje);
		int h = fm.getHeight();
		
		// Centres the box on the position. A 100x20 message at (200,100) gives x 150 and y 90, so
		// the translucent fill spans (140,80) with size 120x40 and the white border spans (145,85)
		// with size 110x30.
		int x = (int)transformar.getPosicion().getX() - w / 2;
		int y = (int)transformar.getPosicion().getY() - h / 2;
		
		g.fillRoundRect(x - 10, y - 10, w + 20, h + 20, 35, 35);
		
		g.setColor(new Color(255, 255, 255));
		g.setStroke(new BasicStroke(2));
		g.drawRoundRect(x - 5, y - 5, w + 10, h + 10, 25, 25);
		
		g.setColor(Color.WHITE);
		// Since w already equals the string width, textoX equals x. Adding the ascent moves the
		// baseline down so the top of the text sits at y.
		int textoX = x + (w - fm.stringWidth(mensaje)) / 2;
		int textoY = y + (h - fm.getHeight()) / 2 + fm.getAscent();
		
		g.drawString(mensaje, textoX, textoY);
	}
	
	@SuppressWarnings("unused")
	private void actualizarFade()
	{
		transformar.getPosicion().setY(transformar.getPosicion().getY() - 1);
		
		if(fade) 
		{
			this.alpha -= deltaAlpha;
		}else 
		{
			this.alpha += deltaAlpha;
		}
		
		if(fade && alpha < 0) 
		{
			this.destruir();
			this.alpha = 0;
		}
		
		if(!fade && alpha > 1) 
		{
			this.fade = true;
			this.alpha = 1;
		}	
	}
}
