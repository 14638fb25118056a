package valvirix.motor.util;

/**
 * 2D vector for positions, scales, pivots and directions. add, scale and normalize return new
 * vectors, so ZERO and every operand stay as they are. Angles are in degrees, like Transform's
 * rotation.
 */
public class Vector2D {
	
	/**
	 * Shared instance. setY mutates, so calling it on ZERO would change every user of ZERO.
	 */
	public static final Vector2D ZERO = new Vector2D();
	
	private double x;
	private double y;
	
	public Vector2D() {
		this(0, 0);
	}
	
	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public void setY(double y) {
		this.y = y;
	}
	
	public Vector2D add(Vector2D otro) {
		return new Vector2D(x + otro.x, y + otro.y);
	}
	
	public Vector2D scale(double factor) {
		return new Vector2D(x * factor, y * factor);
	}
	
	/**
	 * A zero vector has no length, so callers skip it (see Movement.mover).
	 */
	public Vector2D normalize() {
		// (3, 4) has length 5 and gives (0.6, 0.8). For (0, 0) the factor is infinite and both
		// parts become NaN.
		return scale(1 / Math.hypot(x, y));
	}
	
	/**
	 * Angle of v in degrees, in [0, 360). For example, (0, 1) gives 90.
	 */
	public double getAngleVector(Vector2D v) {
		double angulo = Math.toDegrees(Math.atan2(v.y, v.x));
		// atan2 gives (-180, 180]. Negative angles are shifted, so (0, -1) gives -90 + 360 = 270.
		return angulo < 0 ? angulo + 360 : angulo;
	}
	
	/**
	 * Unit vector at the given angle in degrees. For example, 90 gives (0, 1).
	 */
	public Vector2D getVectorAngle(int angulo) {
		// Uses only the argument, not this vector. Whole degrees only.
		double radianes = Math.toRadians(angulo);
		return new Vector2D(Math.cos(radianes), Math.sin(radianes));
	}
	
	@Override
	public boolean equals(Object otro) {
		if (!(otro instanceof Vector2D)) {
			return false;
		}
		Vector2D v = (Vector2D) otro;
		// Exact comparison with no tolerance.
		return x == v.x && y == v.y;
	}
	
	@Override
	public int hashCode() {
		return Double.hashCode(x) * 31 + Double.hashCode(y);
	}
	
	@Override
	public String toString() {
		return "Vector2D [x=" + x + ", y=" + y + "]";
	}
}
