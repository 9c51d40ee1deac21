// Stand-in for the server API (org.bukkit.util): an immutable rotation in radians.
package org.bukkit.util;

/**
 * Lacks Bukkit's setX, setY, setZ, add and subtract, which return new angles.
 */
public class EulerAngle {

	public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);
	private final double x, y, z;

	public EulerAngle(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	@Override
	public boolean equals(Object o) {
		return o instanceof EulerAngle && ((EulerAngle) o).x == x && ((EulerAngle) o).y == y && ((EulerAngle) o).z == z;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(x, y, z); }
}
