/*
 * Spawns one armour stand per line on show and removes them on hide; the stands list holds what
 * show spawned, so each show needs a hide before it or the stands double.
 */
package zennonor.unioncore.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

/**
 * Floating text: one invisible marker armour stand per line, the first line at the location and
 * each further line below it.
 */
public class Hologram {

	/**
	 * Height between two lines.
	 */
	private static final double LINE_SPACING = 0.25;

	private final List<String> lines;
	private final Location loc;
	private final List<ArmorStand> stands = new ArrayList<>();

	public Hologram(String text, Location loc) {
		this(Collections.singletonList(text), loc);
	}

	public Hologram(List<String> lines, Location loc) {
		// A copy, so later edits to the caller's list don't change the lines.
		this.lines = new ArrayList<>(lines);
		this.loc = loc;
	}

	public void show() {
		for (int i = 0; i < lines.size(); i++) {
			// Line i sits 0.25 * i below loc: at y 70, three lines stand at 70, 69.75 and 69.5.
			Location lineloc = loc.clone().add(0, -LINE_SPACING * i, 0);
			ArmorStand stand = (ArmorStand) loc.getWorld().spawnEntity(lineloc, EntityType.ARMOR_STAND);
			stand.setVisible(false);
			stand.setMarker(true);
			stand.setGravity(false);
			stand.setCustomName(lines.get(i));
			stand.setCustomNameVisible(true);
			stands.add(stand);
		}
	}

	public void hide() {
		stands.forEach(stand -> stand.remove());
		stands.clear();
	}

	public Location getLocation() {
		return loc;
	}

	public List<String> getLines() {
		return lines;
	}

}
