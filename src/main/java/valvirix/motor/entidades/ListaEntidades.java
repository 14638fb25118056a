/*
 * Keeps named entities in two parallel arrays, where slot i of nombres names slot i of entidades,
 * and forwards update and draw calls to each live entity. Removal nulls slots in place, leaving
 * holes below size that iteration and lookups skip. shrink then compacts the arrays to half
 * capacity once the holes exceed half of it. add always appends at size and doubles capacity when
 * the arrays are full.
 */
package valvirix.motor.entidades;

import java.awt.Graphics;

import valvirix.motor.Entidad;

public class ListaEntidades {
	private String[] nombres;
	private Entidad[] entidades;
	/**
	 * size counts used slots, holes included, not live entities; length is the array capacity.
	 */
	private int size;
	private int length = TAMANO_INICIAL;
	private static final int TAMANO_INICIAL = 1;

	public ListaEntidades() {
		nombres = new String[length];
		entidades = new Entidad[length];
		size = 0;
	}

	public void actualizar() {
		// Walks the whole capacity; slots at or past size and removed slots are null and skipped.
		for (Entidad entidad : entidades) {
			if (entidad != null && entidad.getViva()) {
				entidad.actualizar();
			}
		}
	}

	public void dibujar(Graphics g) 
	{
		for (Entidad entidad : entidades)
		{
			if (entidad != null && entidad.getViva()) 
			{
				entidad.dibujar(g);
			}
		}
	}

	public void destruir()
	{
		for(int i = 0; i < size; i++)
		{
			if(entidades[i] != null && !entidades[i].getViva())
			{
				entidades[i] = null;
				nombres[i] = null;
			}
		}
		shrink();
	}
	
	public void destruir(String nombre) 
	{
		for(int i = 0; i < size; i++) 
		{
			// Every slot with that name is cleared, so duplicates added under one name are all
			// removed.
			if(nombres[i] != null && nombres[i].equals(nombre)) 
			{
				entidades[i] = null;
				nombres[i] = null;
			}
		}
		shrink();
	}

	public void add(String nombre, Entidad entidad) {
		if (size >= length) {
			grow();
		}
		nombres[size] = nombre;
		entidades[size] = entidad;
		size++;
	}

	private void grow() {
		length *= 2;
		String[] nuevosNombres = new String[length];
		Entidad[] nuevasEntidades = new Entidad[length];
		for (int i = 0; i < size; i++) {
			nuevosNombres[i] = nombres[i];
			nuevasEntidades[i] = entidades[i];
		}
		nombres = nuevosNombres;
		entidades = nuevasEntidades;
	}

	// Compacts the arrays to half their length once more than half the slots are empty
	private void shrink() {
		int cantNull = 0;
		for (int i = 0; i < size; i++) {
			if (entidades[i] == null) {
				cantNull++;
			}
		}

		// Example: length 8 and size 8 with 5 holes gives 5 > 4, so the arrays become length 4
		// holding the 3 survivors and size drops to 3. Only one halving happens per call.
		if (cantNull > length / 2 && length > TAMANO_INICIAL) {
			int nuevoLength = length / 2;
			String[] nuevosNombres = new String[nuevoLength];
			Entidad[] nuevasEntidades = new Entidad[nuevoLength];

			int nuevoSize = 0;
			for (int i = 0; i < size; i++) {
				if (entidades[i] != null) {
					nuevosNombres[nuevoSize] = nombres[i];
					nuevasEntidades[nuevoSize] = entidades[i];
					nuevoSize++;
				}
			}

			nombres = nuevosNombres;
			entidades = nuevasEntidades;
			size = nuevoSize;
			length = nuevoLength;
		}
	}

	public Entidad get(String nombre) {
		for (int i = 0; i < size; i++) {
			if (nombres[i] != null && nombres[i].equals(nombre)) {
				return entidades[i];
			}
		}
		return null;
	}

	public Entidad get(int indice)
	{
		Entidad entidad = null;
		// Indices are raw slot positions, so a hole returns null and later entities do not move up
		// until shrink compacts.
		if(indice < size)
		{
			entidad = entidades[indice];
		}

		if(entidad != null)
		{
			return entidad;
		}

		return null;
	}

	public Entidad getFirst()
	{
		if(nombres[0] != null)
		{
			return entidades[0];
		}

		return null;
	}

	public boolean contains(String nombre)
	{
		for(int i = 0; i < size; i++)
		{
			if(nombres[i] != null && nombres[i].equals(nombre))
			{
				return true;
			}
		}

		return false;
	}

	public Entidad[] getAll() 
	{
		// Returns a new array of the first size slots, holes included; the entities themselves are
		// shared.
		Entidad[] entidadesRegistradas = new Entidad[size];
		for(int i = 0; i < size; i++) 
		{
			entidadesRegistradas[i] = entidades[i];
		}

		return entidadesRegistradas;
	}

	public void destruirAll() 
	{
		for(int i = 0; i < size; i++) 
		{
			nombres[i] = null;
			entidades[i] = null;
		}

		// Capacity is kept; only the used range is reset.
		this.size = 0;
	}


	public int getSize() {
		return size;
	}

	public int getLength() {
		return length;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setLength(int length) 
	{
		this.length = length;
	}

}
