/*
 * Draws a texture image using a Transform's position, scale, rotation and pivot. Static helpers
 * build a texture from a filled Shape, or draw outlines, points and canvas-wide fills sized by
 * Lienzo.width and Lienzo.height. dibujar reads the Transform on each call, so an image whose
 * Transform is shared follows every change made through it. The Graphics passed to dibujar must be
 * a Graphics2D.
 */
package valvirix.motor.component;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import valvirix.motor.Lienzo;
import valvirix.motor.input.InputKeyboard;
import valvirix.motor.util.Vector2D;

/**
 * Esta clase maneja la renderizacion de una imagen con las caracteristicas de 
 * un objeto Transform. 
 *
 * 
 */
public class Renderer {
    private Transform transformar;
    private BufferedImage textura; // Imagen

    public Renderer(Transform transformar, BufferedImage textura) {
        this.transformar = transformar;
        this.textura = textura;
    }

    // Getters

    public Transform getTransformar() {
        return transformar;
    }

    public BufferedImage getTextura() {
        return textura;
    }

    // Setters

    public void setTransformar(Transform transformar) {
        this.transformar = transformar;
    }

    public void setTextura(BufferedImage textura) {
        this.textura = textura;
    }
    
    /**
     * The image is only as large as the shape's bounds, and the shape is filled at its own
     * coordinates. So Rectangle(10,10,20,20) yields a 20x20 image whose filled part is the 10x10
     * overlap, and an empty shape makes the BufferedImage constructor throw.
     */
    public static BufferedImage crearTextura(Shape figura, Color color) {
        int width = figura.getBounds().width;
        int height = figura.getBounds().height;
        BufferedImage textura = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = textura.createGraphics();
        // Src writes the colour, alpha included, straight into the pixels instead of blending it
        // with the transparent background.
        g2d.setComposite(AlphaComposite.Src);
        g2d.setColor(color);
        g2d.fill(figura);
        g2d.dispose();
        return textura;
    }

    public void dibujar(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        // Obtener las componentes del Transform	
        double x = this.transformar.getPosicion().getX();
        double y = this.transformar.getPosicion().getY();
        double angulo = Math.toRadians(this.transformar.getRotacion()); // Convertir grados a radianes
        double xScale = this.transformar.getEscala().getX();
        double yScale = this.transformar.getEscala().getY();

        int imgWidth = this.textura.getWidth();
        int imgHeight = this.textura.getHeight();
        // The pivot is a fraction of the texture size: the default (0.5, 0.5) on a 64x32 image
        // gives (32, 16), its centre.
        double puntoDeRotacionX = this.transformar.getPuntoDeRotacion().getX() * imgWidth;
        double puntoDeRotacionY = this.transformar.getPuntoDeRotacion().getY() * imgHeight;

        // getTransform returns a copy, so the steps appended below leave g2d's own transform
        // unchanged.
        AffineTransform at = g2d.getTransform();
        // The image is rotated about its pivot in image space, then scaled, then its top-left
        // corner is placed at the position; at scale 2, a pivot of (32, 16) lands at the position
        // plus (64, 32).
        at.translate(x, y);
        at.scale(xScale, yScale);
        at.rotate(angulo, puntoDeRotacionX, puntoDeRotacionY);

        g2d.drawImage(this.textura, at, null);
        //el color se esta coloreando la fuente, ya que esta con transparencia
        g.setColor(new Color(0, 0, 255));
        // Only while Shift and D are both held, per InputKeyboard, a fixed line of text is drawn
        // in blue 20 pixels above Lienzo's bottom edge.
        if(InputKeyboard.isDown(KeyEvent.VK_SHIFT) && InputKeyboard.isDown(KeyEvent.VK_D))
        	g.drawString("Creado por autor@correo.example para Informatica Empresarial (IF1300, IF2000, IF3000)", 0, Lienzo.height - 20);
        
    }
    
    public static void dibujarBordes(Graphics g, Vector2D posicion, double width, double height) {
    	int x = (int)posicion.getX();
		int y = (int)posicion.getY();
    	g.setColor(new Color(255, 0, 0));
    	// Position and size truncate to ints before the red outline is drawn.
    	g.drawRect(x, y, (int)width, (int)height);
		
	}
    public static void dibujarFondo(Graphics g, Color c) {
		g.setColor(c);
		g.fillRect(0, 0, Lienzo.width, Lienzo.height);
	}
    
    public static void dibujarPunto(Graphics g, Color c, Vector2D posicion) {
		g.setColor(c);
		// The 4x4 square starts at the position, so the given coordinates mark the point's
		// top-left corner, not its centre.
		g.fillRect((int)posicion.getX(), (int)posicion.getY(), 4, 4);
	}
    
    public static void dibujarFondoDegradado(Graphics g, Color c) {
		// Fills the whole canvas with one flat colour, the same as dibujarFondo.
		g.setColor(c);
		g.fillRect(0, 0, Lienzo.width, Lienzo.height);
	}
}
