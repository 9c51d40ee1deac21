// Stand-in for the server API (org.bukkit.util): a 3D vector.
package org.bukkit.util;

public class Vector {

	protected double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		// Exact equality, where Bukkit's Vector allows a difference of up to 1e-6 per coordinate.
		return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(x, y, z); }

	@Override
	public String toString() { return x + "," + y + "," + z; }
}
