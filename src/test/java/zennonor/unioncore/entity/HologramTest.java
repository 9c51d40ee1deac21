/*
 * Spawns a two-line hologram through UnionCore and checks its armor stands through the host
 * listing and hit events. It then saves the hologram, removes it, and loads it back. The reloaded
 * hologram must show the same stands and be the only one registered.
 */
package zennonor.unioncore.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.UnionCore;
import zennonor.unioncore.file.WorldFileManager;

class HologramTest extends HostTest {

	@Test
	void spawnListRemoveSaveAndLoad() throws Exception {
		Host.start();
		List<Entity> hit = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(EntityDamageByEntityEvent e) { hit.add(e.getEntity()); }
		}, UnionCore.getPlugin());
		Hologram h = UnionCore.spawnHologram(List.of("§aHello", "World"), new Location(Bukkit.getWorld("world"), 5, 70, 5));
		// Each line is 0.25 lower than the one before, so the second line sits at 70 - 0.25 =
		// 69.75.
		List<String> stands = List.of("* 0: ARMOR_STAND at 5.0 70.0 5.0 \"§aHello\"", "* 1: ARMOR_STAND at 5.0 69.75 5.0 \"World\"");
		assertEquals(stands, run("entities"));
		run("hit 0", "hit 1");
		assertEquals(2, hit.size());
		for (Entity e : hit) {
			ArmorStand a = (ArmorStand) e;
			// Every stand must be an invisible marker without gravity that shows its name.
			assertTrue(!a.isVisible() && a.isMarker() && !a.hasGravity() && a.isCustomNameVisible());
		}
		assertEquals(List.of(h), UnionCore.getHologramms());
		WorldFileManager f = new WorldFileManager();
		f.setHologram("Holo", h);
		f.save("holo.yml");
		UnionCore.removeHolo(h);
		// Removing the hologram takes its stands out of the world and out of UnionCore's list.
		assertEquals(List.of(), run("entities"));
		assertEquals(List.of(), UnionCore.getHologramms());
		// Loading with true spawns the stands again at the same places, and the listing must match
		// the one taken before removal.
		Hologram back = WorldFileManager.loadConfiguration(new File("holo.yml")).getHologramm("Holo", true);
		assertEquals(stands, run("entities"));
		assertEquals(List.of(back), UnionCore.getHologramms());
	}
}
