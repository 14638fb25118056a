/*
 * Runs a game's update and draw cycle on its own thread at a fixed 60 steps a second, calling
 * actualizar, dibujar and finally destruir on the Entidad it was given. Each constructor starts
 * the thread at once, so the Entidad must be ready before construction. run picks one of two
 * accumulator loops from tipoLoop. Both loops stop once detener clears the volatile flag, then
 * tear the Entidad down on the loop thread. The static dt holds the step length in milliseconds
 * for code such as Movement to read.
 */
package valvirix.motor;

import java.awt.Graphics;

public class GameLoop extends Thread {


	public static final int LOOP_FPS = 0;
	public static final int LOOP_SIN_FPS = 1;
	public static final int LOOP_OPTIMO = 2;
	public static final int LOOP_MEJORADO = 3;
	private Entidad game;
	private volatile boolean estaCorriendo;
	private int tipoLoop;
	
	public static final int FPS = 60;
	/**
	 * The integer division happens before widening: 1_000_000_000 / 60 is 16666666, so the
	 * interval is 16666666.0 ns.
	 */
	private final double intervaloActualizar = 1_000_000_000 / FPS; // ns
	private double delta = 0;
	public static double dt = 0;
	private Thread gameThread;
	
	public GameLoop(Entidad game, int tipo) {
		this.game = game;
		this.tipoLoop = tipo;
		iniciar();
	}
	
	public GameLoop(Entidad game) {
		this.game = game;
		this.tipoLoop = LOOP_FPS;
		iniciar();
	}
	
	public void run() {
		// Only LOOP_FPS and LOOP_MEJORADO start a loop; any other value, including LOOP_SIN_FPS
		// and LOOP_OPTIMO, prints an error and the thread ends without updating.
		switch (tipoLoop) {
			case LOOP_FPS:
				gameLoopFPS();
				break;
			case LOOP_MEJORADO:
				gameLoopFPSMejorado();
				break;
			default:
				System.out.println("GameLoop.run() :: ERROR");
				break;
		}
	}
	
	private void dibujar(Graphics g) {
		this.game.dibujar(g);
	}
	
	private void actualizar() {
		this.game.actualizar();
	}
	
	private void destruir() {
		try {
			this.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.game.destruir();
	}
	
	private void iniciar() {
		estaCorriendo = true;
		gameThread = new Thread(this);
		gameThread.start();
	}
	
	public void detener() {
		this.estaCorriendo = false;
	}
	
	public boolean estaCorriendo() {
		return this.estaCorriendo;
	}
	
	private void gameLoopFPS() {
		long tiempoActual = 0;
		long tiempoPasado = System.nanoTime();
		long nanoSegundoMil = 1_000_000_000;
		
		int frames = 0;
		int time = 0;
		
		
		while(estaCorriendo) {
			tiempoActual = System.nanoTime();
			// delta counts elapsed time in whole steps: 40,000,000 ns / 16666666 gives 2.4, so two
			// update-and-draw steps run and 0.4 carries to the next pass.
			this.delta += (tiempoActual - tiempoPasado) / this.intervaloActualizar;
			time += (tiempoActual - tiempoPasado);
			tiempoPasado = tiempoActual;
			while(this.delta >= 1) {
				// dt en milisegundos
				dt = this.intervaloActualizar * 0.000001;
				this.actualizar();
				this.dibujar(null);
				this.delta--;
				frames++;
			}
			if(time >= nanoSegundoMil) {
				frames = 0;
				time = 0;
			}
		}
		
		this.destruir();
	}
	
	private void gameLoopFPSMejorado() {
		long tiempoPasado = System.nanoTime();
		long tiempoActual;
		double delta = 0;
		double intervaloActualizar = 1.0 / FPS;
		long contadorFPS = 0;
		int frames = 0;
		while(estaCorriendo) {
			tiempoActual = System.nanoTime();
			double tiempoTranscurrido = (tiempoActual - tiempoPasado) / 1_000_000_000.0;
			contadorFPS += (tiempoActual - tiempoPasado);
			tiempoPasado = tiempoActual;
			delta += tiempoTranscurrido;
			
			// Fixed-step catch-up in seconds: with 0.040 s accumulated and a 1/60 s step, two
			// updates run and about 0.0067 s carries over, while drawing happens once per outer
			// pass.
			while (delta >= intervaloActualizar) {
				// dt en milisegundos, como en gameLoopFPS
				dt = intervaloActualizar * 1000;
				this.actualizar();
				delta -= intervaloActualizar;
			}

            // Aquí se realiza el renderizado
            this.dibujar(null);
           
            frames++;
            // Prints the count of drawn passes once a second of nanoseconds has built up, then
            // restarts both counters.
            if(contadorFPS >= 1_000_000_000) {
            	System.out.println("FPS: " + frames);
            	frames = 0;
            	contadorFPS = 0;
            }
		}
		this.destruir();
	}
}
