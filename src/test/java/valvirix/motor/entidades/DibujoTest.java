/*
 * Draws sprites, texts and Renderer's helpers into a transparent 100x100 image and reads pixels
 * back, checking where a Transform's position, scale and rotation put a texture, what is drawn
 * when the texture or Renderer is missing, how the helpers size themselves to Lienzo's static
 * width and height, and how SpriteText draws as a label, as a dialogue box and while fading. A
 * pixel value of 0 means nothing was drawn there.
 */
package valvirix.motor.entidades;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import valvirix.motor.Lienzo;
import valvirix.motor.component.Renderer;
import valvirix.motor.component.Transform;
import valvirix.motor.util.Vector2D;

/**
 * Sprites, texts and drawing helpers drawn into a 100x100 image whose pixels are read.
 */
class DibujoTest {

	/**
	 * Opaque ARGB values, so they match only fully opaque pixels of exactly that colour.
	 */
	private static final int VERDE = 0xFF00FF00, ROJO = 0xFFFF0000, AZUL = 0xFF0000FF;
	private final BufferedImage imagen = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
	private final Graphics2D g = imagen.createGraphics();
	/**
	 * 10x5, so scaling and a 90-degree turn show up as clear changes in width and height.
	 */
	private final BufferedImage verde = Renderer.crearTextura(new Rectangle(10, 5), Color.GREEN);

	@Test
	void unSpriteSeDibujaEnLaPosicionEscalaYRotacionDeSuTransform() {
		// Scale 2 doubles the 10x5 texture to 20x10, and the centre of rotation is half the scaled
		// size, (10, 5).
		Sprite escalado = new Sprite("escalado", verde, new Transform(new Vector2D(10, 10), 0, new Vector2D(2, 2)));
		// A null scale draws the texture at its own size.
		Sprite rotado = new Sprite("rotado", verde, new Transform(new Vector2D(60, 60), 90, null));
		ListaEntidades entidades = new ListaEntidades();
		entidades.add("escalado", escalado);
		entidades.add("rotado", rotado);
		entidades.dibujar(g);

		assertEquals(20, escalado.getWidth());
		assertEquals(10, escalado.getHeight());
		assertEquals(new Vector2D(10, 5), escalado.getCentroRotacion());
		// 20x10 from (10, 10).
		assertEquals(VERDE, imagen.getRGB(10, 10));
		assertEquals(VERDE, imagen.getRGB(29, 19));
		// (31, 15) lies just right of x 30 and (15, 21) just below y 20, so both stay empty.
		assertEquals(0, imagen.getRGB(31, 15));
		assertEquals(0, imagen.getRGB(15, 21));
		// 10x5 from (60, 60) turned 90 degrees about its centre (65, 62.5): 5 wide, 10 high.
		assertEquals(VERDE, imagen.getRGB(65, 58));
		assertEquals(VERDE, imagen.getRGB(65, 66));
		// Both points lie inside the unturned 10-wide strip but outside the turned one, which
		// spans x 62.5 to 67.5.
		assertEquals(0, imagen.getRGB(61, 62));
		assertEquals(0, imagen.getRGB(69, 62));
	}

	@Test
	void sinTexturaOSinRendererSeDibujaElMarcadorRojoYLoInvisibleNoSeDibuja() {
		Sprite sinTextura = new Sprite("sinTextura", verde, new Vector2D(50, 50));
		sinTextura.setTextura(null);
		Sprite sinRenderer = new Sprite("sinRenderer", verde, new Vector2D(30, 30));
		sinRenderer.setRenderer(null);
		Sprite oculto = new Sprite("oculto", verde, new Vector2D(80, 80));
		oculto.setVisible(false);
		sinTextura.dibujar(g);
		sinRenderer.dibujar(g);
		oculto.dibujar(g);

		// The marker fills where the texture was, 10 wide from (50, 50) up to (59, 59), and the
		// width still reports the old texture's 10.
		assertEquals(ROJO, imagen.getRGB(59, 59));
		assertEquals(10, sinTextura.getWidth());
		// Without a Renderer the red marker appears at the image origin and nothing at the
		// sprite's own (30, 30).
		assertEquals(ROJO, imagen.getRGB(0, 0));
		assertEquals(0, imagen.getRGB(31, 31));
		// An invisible sprite draws nothing.
		assertEquals(0, imagen.getRGB(81, 81));
	}

	@Test
	void losAyudantesPintanFondoDelTamanoDelLienzoBordesYPunto() {
		// The helpers read these static fields, so the background covers only 40x30 and (40, 29)
		// and (39, 30) stay empty.
		Lienzo.width = 40;
		Lienzo.height = 30;
		Renderer.dibujarFondo(g, Color.BLUE);
		assertEquals(AZUL, imagen.getRGB(39, 29));
		assertEquals(0, imagen.getRGB(40, 29));
		assertEquals(0, imagen.getRGB(39, 30));
		// The gradient is limited to the same 40x30 area and is pure green at its bottom-right
		// pixel.
		Renderer.dibujarFondoDegradado(g, Color.GREEN);
		assertEquals(VERDE, imagen.getRGB(39, 29));
		assertEquals(0, imagen.getRGB(40, 29));

		// Only the outline is drawn: corners (50, 50) and (70, 60) are red, the middle (60, 55) is
		// empty.
		Renderer.dibujarBordes(g, new Vector2D(50, 50), 20, 10);
		assertEquals(ROJO, imagen.getRGB(50, 50));
		assertEquals(ROJO, imagen.getRGB(70, 60));
		assertEquals(0, imagen.getRGB(60, 55));
		// The point covers (80, 80) through (83, 83) and stops before (84, 84).
		Renderer.dibujarPunto(g, Color.GREEN, new Vector2D(80, 80));
		assertEquals(VERDE, imagen.getRGB(83, 83));
		assertEquals(0, imagen.getRGB(84, 84));

		// The texture takes the shape's 8x6 bounds; the centre keeps the colour's alpha of 128 and
		// the corner outside the ellipse stays transparent.
		BufferedImage ovalo = Renderer.crearTextura(new Ellipse2D.Double(0, 0, 8, 6), new Color(255, 0, 0, 128));
		assertEquals(8, ovalo.getWidth());
		assertEquals(6, ovalo.getHeight());
		assertEquals(0x80FF0000, ovalo.getRGB(4, 3));
		assertEquals(0, ovalo.getRGB(0, 0));
	}

	@Test
	void spriteTextComoEtiquetaComoDialogoYDesvaneciendose() {
		Font fuente = new Font(Font.SANS_SERIF, Font.BOLD, 20);
		SpriteText etiqueta = new SpriteText("MM", Color.GREEN, fuente, false);
		etiqueta.setPosicion(new Vector2D(10, 30));
		etiqueta.dibujar(g);
		// The position is the left end of the baseline.
		assertTrue(contar(imagen, VERDE, 10, 10, 40, 30) > 20);
		// Nothing in columns 0 to 8 or below row 30, so no glyph pixel reaches left of the
		// position or below the baseline.
		assertEquals(0, contar(imagen, VERDE, 0, 0, 9, 100) + contar(imagen, VERDE, 0, 31, 100, 100));

		// A white background so that the translucent black box shows as grey.
		BufferedImage blanco = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D gBlanco = blanco.createGraphics();
		gBlanco.setColor(Color.WHITE);
		gBlanco.fillRect(0, 0, 100, 100);
		SpriteText dialogo = new SpriteText("MM", Color.GREEN, fuente, false);
		dialogo.setEtiqueta(false);
		dialogo.setPosicion(new Vector2D(50, 70));
		dialogo.dibujar(gBlanco);
		// A translucent black box centred on the position, 10 pixels wider than the text on each
		// side, with a white frame 5 pixels inside it and white text.
		int mitad = gBlanco.getFontMetrics().stringWidth("MM") / 2;
		// Sampled 8 pixels out from the text on each side: inside the box, which extends 10, and
		// outside the frame, which sits 5 inside the box edge.
		Color caja = new Color(blanco.getRGB(50 - mitad - 8, 70));
		assertEquals(caja.getRGB(), blanco.getRGB(50 + mitad + 7, 70));
		// Equal red and blue between 140 and 170 means a grey: translucent black over white.
		assertTrue(caja.getRed() == caja.getBlue() && caja.getRed() > 140 && caja.getRed() < 170, "caja " + caja);
		// 12 pixels out is past the box, so it stays white.
		assertEquals(0xFFFFFFFF, blanco.getRGB(50 - mitad - 12, 70));
		// No green at all, because the dialogue draws its text in white instead of the sprite's
		// colour.
		assertEquals(0, contar(blanco, VERDE, 0, 0, 100, 100));

		// The last argument true makes the text fade with each update.
		SpriteText aviso = new SpriteText("MM", Color.GREEN, fuente, true);
		aviso.setPosicion(new Vector2D(10, 80));
		for (int i = 0; i < 50; i++) {
			aviso.actualizar();
		}
		BufferedImage medio = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		aviso.dibujar(medio.createGraphics());
		int alfa = 0;
		for (int rgb : medio.getRGB(0, 0, 100, 100, null, 0, 100)) {
			// The unsigned shift takes the alpha byte as 0 to 255.
			alfa = Math.max(alfa, rgb >>> 24);
		}
		// After 50 updates the strongest alpha is about half of 255.
		assertTrue(alfa > 100 && alfa < 155, "alfa " + alfa);
		int actualizaciones = 50;
		// Capped at 200 updates so the loop ends even if the text never dies.
		while (aviso.getViva() && actualizaciones < 200) {
			aviso.actualizar();
			actualizaciones++;
		}
		// The text is expected to die after 100 updates, or 101 if the last update is counted as
		// well.
		assertTrue(actualizaciones >= 100 && actualizaciones <= 101, "vivio " + actualizaciones);
	}

	/**
	 * Counts pixels exactly equal to the colour within [x0, x1) by [y0, y1), the upper ends
	 * excluded.
	 */
	private static int contar(BufferedImage imagen, int color, int x0, int y0, int x1, int y1) {
		int cuenta = 0;
		for (int y = y0; y < y1; y++) {
			for (int x = x0; x < x1; x++) {
				if (imagen.getRGB(x, y) == color) {
					cuenta++;
				}
			}
		}
		return cuenta;
	}
}
