/*
 * An immutable position with yaw and pitch. The three-argument constructor sets both angles to 0,
 * and Region keeps only whole block values in it.
 */
package zennonor.unioncore.world;

/**
 * A position without a world, as WorldFileManager reads and writes it.
 */
public class SimpleLocation {

	private final double x, y, z;
	private final float yaw, pitch;

	public SimpleLocation(double x, double y, double z) {
		this(x, y, z, 0, 0);
	}

	public SimpleLocation(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

}
