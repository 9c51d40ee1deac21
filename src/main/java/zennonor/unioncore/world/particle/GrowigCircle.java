package zennonor.unioncore.world.particle;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.EulerAngle;

import zennonor.unioncore.UnionCore;

/**
 * A circle of particles whose radius changes by growth each step (a negative growth shrinks it).
 * After the last step the next animation plays at the same place.
 */
public class GrowigCircle implements Animation {

	private final ParticleObject particle;
	private final double radius, growth;
	private final int points, steps, ticksBetween;
	private final Animation next;

	public GrowigCircle(ParticleObject particle, double radius, int points, int steps, double growth, int ticksBetween, Animation next) {
		this.particle = particle;
		this.radius = radius;
		this.points = points;
		this.steps = steps;
		this.growth = growth;
		this.ticksBetween = ticksBetween;
		this.next = next;
	}

	@Override
	public void play(Player viewer, Location l, EulerAngle angle) {
		step(viewer, l.clone(), angle, 0);
	}

	@Override
	public void playAll(Location l, EulerAngle angle) {
		step(null, l.clone(), angle, 0);
	}

	/**
	 * Draws step i now and schedules the following one; viewer null shows it to all.
	 */
	private void step(Player viewer, Location l, EulerAngle angle, int i) {
		if (i >= steps) {
			if (next == null) return;
			if (viewer == null) next.playAll(l, angle);
			else next.play(viewer, l, angle);
			return;
		}
		double r = radius + growth * i;
		for (int k = 0; k < points; k++) {
			double a = 2 * Math.PI * k / points;
			double[] v = rotate(r * Math.cos(a), 0, r * Math.sin(a), angle);
			Location loc = l.clone().add(v[0], v[1], v[2]);
			if (viewer == null) particle.spawn(loc);
			else particle.spawn(viewer, loc);
		}
		Bukkit.getScheduler().runTaskLater(UnionCore.getPlugin(), () -> step(viewer, l, angle, i + 1), ticksBetween);
	}

	/**
	 * Turns the vector around the X, then the Y, then the Z axis; a null angle leaves it as it is.
	 */
	private static double[] rotate(double x, double y, double z, EulerAngle angle) {
		if (angle == null) return new double[] {x, y, z};
		double c = Math.cos(angle.getX()), s = Math.sin(angle.getX());
		double y1 = y * c - z * s, z1 = y * s + z * c;
		c = Math.cos(angle.getY());
		s = Math.sin(angle.getY());
		double x2 = x * c + z1 * s, z2 = -x * s + z1 * c;
		c = Math.cos(angle.getZ());
		s = Math.sin(angle.getZ());
		return new double[] {x2 * c - y1 * s, x2 * s + y1 * c, z2};
	}

}
