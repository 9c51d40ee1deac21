package zennonor.unioncore.world.particle;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.EulerAngle;

/**
 * The angle may be null: the uctest command calls playAll with a null angle.
 */
public interface Animation {
	
	/**
	 * Plays the Animation for given viewer at given Location with given EulerAngle
	 * @param viewer - the player who sees the Animation
	 * @param l - position the Animation will be played
	 * @param angle - the rotation of the Animation
	 */
	public void play(Player viewer, Location l, EulerAngle angle);
	
	/**
	 * Plays the Animation for all possible nearby players at given Location with given EulerAngle
	 * @param l - position the Animation will be played
	 * @param angle - the rotation of the Animation
	 */
	public void playAll(Location l, EulerAngle angle);

}
