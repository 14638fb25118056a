/*
 * Checks ListaEntidades as a store keyed by id: lookup by id and index, updates and draws that
 * reach only live entities, removal that leaves empty slots, and an array that doubles when full
 * and shrinks once more than half of it is empty.
 */
package valvirix.motor.entidades;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import valvirix.motor.Contador;
import valvirix.motor.Entidad;

class ListaEntidadesTest {

	@Test
	void guardaBuscaYSoloAlcanzaLasVivas() {
		Contador a = new Contador(), b = new Contador(), c = new Contador();
		ListaEntidades entidades = new ListaEntidades();
		entidades.add("a", a);
		entidades.add("b", b);
		entidades.add("c", c);
		assertSame(b, entidades.get("b"));
		assertSame(c, entidades.get(2));
		// An index past the stored entries gives null.
		assertNull(entidades.get(3));
		assertTrue(entidades.contains("a"));
		assertSame(a, entidades.getFirst());
		assertArrayEquals(new Entidad[] { a, b, c }, entidades.getAll());

		b.setViva(false);
		entidades.actualizar();
		// A null Graphics is fine here because Contador ignores it.
		entidades.dibujar(null);
		assertEquals(1, a.actualizaciones);
		assertEquals(1, c.dibujos);
		assertEquals(0, b.actualizaciones + b.dibujos);
		// Without an argument, destruir removes the entities that are not alive; the slot stays
		// empty, so index 1 is null and c keeps index 2.
		entidades.destruir();
		assertFalse(entidades.contains("b"));
		assertNull(entidades.get(1));
		entidades.destruir("a");
		// getFirst reads slot 0, so it gives null once a is gone even though c remains.
		assertNull(entidades.getFirst());
		assertSame(c, entidades.get("c"));
		entidades.destruirAll();
		assertFalse(entidades.contains("c"));
		assertEquals(0, entidades.getAll().length);
	}

	@Test
	void crecePorElDobleYSeCompactaCuandoMasDeLaMitadQuedaVacia() {
		ListaEntidades entidades = new ListaEntidades();
		Contador c = new Contador();
		entidades.add("a", new Contador());
		entidades.add("b", new Contador());
		entidades.add("c", c);
		// Three entries fill an array of 4.
		assertEquals(4, entidades.getLength());
		entidades.destruir("a");
		entidades.destruir("b");
		// Removing a and b keeps the length at 4.
		assertEquals(4, entidades.getLength());
		entidades.add("d", new Contador());
		entidades.destruir("d");
		// Adding and then removing d shrinks the array to 2, with c moved to slot 0.
		assertEquals(2, entidades.getLength());
		assertEquals(1, entidades.getSize());
		assertSame(c, entidades.getFirst());
		Contador f = new Contador();
		entidades.add("e", new Contador());
		entidades.add("f", f);
		// e takes slot 1, and f needs slot 2, so the array doubles from 2 to 4.
		assertEquals(4, entidades.getLength());
		assertSame(f, entidades.get(2));
	}
}
