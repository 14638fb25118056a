/*
 * Groups named animation entities and forwards update and draw to whichever one is current, so
 * switching animations only swaps a reference. The first entity added becomes current. Gif and
 * GifMovible entries share one Transform: the first such entry donates its Transform and each
 * later one is given it, so all of them move together. destruir destroys every stored animation,
 * not only the current one.
 */
package valvirix.motor.component;

import java.awt.Graphics;

import valvirix.motor.Entidad;
import valvirix.motor.entidades.Gif;
import valvirix.motor.entidades.GifMovible;
import valvirix.motor.entidades.ListaEntidades;

public class Animation extends Entidad {

	private ListaEntidades animaciones;
	private Entidad animacionActual;
	private Transform transformar;
	
	public Animation(String id) {
		super(id);
		this.transformar = null;
		animaciones = new ListaEntidades();
	}
	
	public void add(String id, Entidad animacion) {
		animaciones.add(id, animacion);
		if(animacionActual== null) {
			animacionActual= animacion;
		}
		//comparteTransformar
		compartirTransform(animacion);
	}
	
	/**
	 * An unknown id prints an error and falls back to the first stored animation.
	 */
	public void cambiarAnimacionA(String id) {//cambiarAnimacionA("run")
		if(animaciones.contains(id)) {
			animacionActual= animaciones.get(id);
		}else {
			System.err.println("ERROR :: Animation entidad no existe");
			animacionActual= animaciones.getFirst(); //evita el error
		}
	}
	

	@Override
	public void actualizar() {
		if(animacionActual != null) {
			animacionActual.actualizar();
		}
	}

	@Override
	public void dibujar(Graphics g) {
		if(animacionActual != null) {
			animacionActual.dibujar(g);
		}
	}

	@Override
	public void destruir() {
		animaciones.destruirAll();
	}

	public Entidad getAnimacionActual() {
		return animacionActual;
	}

	public void setAnimacionActual(Entidad animacionActual) {
		this.animacionActual = animacionActual;
	}
	
	private void compartirTransform(Entidad animacion) {
		// Entities that are neither Gif nor GifMovible neither donate nor receive a Transform, so
		// if one is added first, the next Gif or GifMovible becomes the donor.
		if (transformar == null) {
			if(animacion instanceof Gif) {
				transformar = ((Gif)animacion).getTransformar();
			}
			else if(animacion instanceof GifMovible) {
				transformar = ((GifMovible)animacion).getTransformar();
			}
		}else {
			if(animacion instanceof Gif) {
				((Gif)animacion).setTransformar(transformar);
			}
			else if(animacion instanceof GifMovible) {
				((GifMovible)animacion).setTransformar(transformar);
			}
		}
	}

	public Transform getTransformar() {
		return transformar;
	}

	/**
	 * Only replaces the field; animations already added keep their own Transform, and only later
	 * additions receive this one.
	 */
	public void setTransformar(Transform transformar) {
		this.transformar = transformar;
	}

}
