package zennonor.unioncore.world.particle;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * A particle type and its extra value (for most particles their speed).
 */
public class ParticleObject {

	private final Particle particle;
	private final double extra;

	public ParticleObject(Particle particle, double extra) {
		this.particle = particle;
		this.extra = extra;
	}

	/**
	 * Shows one particle at the location to the viewer only.
	 */
	public void spawn(Player viewer, Location loc) {
		viewer.spawnParticle(particle, loc, 1, 0, 0, 0, extra);
	}

	/**
	 * Shows one particle at the location to every player in its world who can see it.
	 */
	public void spawn(Location loc) {
		loc.getWorld().spawnParticle(particle, loc, 1, 0, 0, 0, extra);
	}

}
