/*
 * Copies an armor stand, a sheep and a villager in three ways: directly with EntityDataType,
 * through a YAML file written and read by WorldFileManager, and by placing a SchematicEntity.
 * Direct and loaded copies go straight into the list made. Schematic copies are reached through
 * host "hit" commands and a damage listener that adds each hit entity to the same list. Every
 * entity in the list is then checked against the original settings.
 */
package zennonor.unioncore.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.EulerAngle;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.UnionCore;
import zennonor.unioncore.entity.EntityData.EntityDataType;
import zennonor.unioncore.file.WorldFileManager;
import zennonor.unioncore.schematic.SchematicEntity;

class EntityDataTest extends HostTest {

	@Test
	void copiesSavesLoadsAndPlaces() throws Exception {
		Host.start();
		World w = Bukkit.getWorld("world");
		Location at = new Location(w, 0, 70, 0);
		ArmorStand a = (ArmorStand) w.spawnEntity(at, EntityType.ARMOR_STAND);
		a.setHeadPose(new EulerAngle(1, 2, 3));
		a.setLeftArmPose(new EulerAngle(0.5, 0, 0));
		a.setMarker(true);
		a.setArms(true);
		a.setSmall(true);
		a.setVisible(false);
		Sheep s = (Sheep) w.spawnEntity(at, EntityType.SHEEP);
		s.setCustomName("§cDolly");
		s.setColor(DyeColor.RED);
		s.setSheared(true);
		s.setBaby();
		s.setAgeLock(true);
		Villager v = (Villager) w.spawnEntity(at, EntityType.VILLAGER);
		v.setProfession(Villager.Profession.LIBRARIAN);
		v.setVillagerLevel(3);
		v.setVillagerExperience(40);
		List<Entity> made = new ArrayList<>();
		WorldFileManager f = new WorldFileManager();
		// For each original this makes one direct copy and stores its data under Entities.<type>.
		for (Entity e : List.of(a, s, v)) {
			Entity copy = w.spawnEntity(at, e.getType());
			EntityDataType.getData(e).setEntityData(copy);
			made.add(copy);
			f.setEntityData("Entities." + e.getType(), EntityDataType.getData(e));
		}
		f.save("entities.yml");
		WorldFileManager g = WorldFileManager.loadConfiguration(new File("entities.yml"));
		// The stored name uses & where the entity has §.
		assertEquals("&cDolly", g.getString("Entities.SHEEP.Name"));
		for (Entity e : List.of(a, s, v)) {
			Entity loaded = w.spawnEntity(at, e.getType());
			g.getEntityData("Entities." + e.getType()).setEntityData(loaded);
			made.add(loaded);
			// Schematic copies are placed 5 blocks higher at y 75. That keeps them apart in the
			// listing, and they are not added to made directly.
			new SchematicEntity(e).place(at.clone().add(0, 5, 0));
		}
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(EntityDamageByEntityEvent e) { made.add(e.getEntity()); }
		}, UnionCore.getPlugin());
		// Twelve entities were spawned in order: three originals, three direct copies, then one
		// loaded and one schematic copy per type. That makes the schematic copies the 8th, 10th
		// and 12th, numbered 7, 9 and 11.
		assertEquals(List.of("* 7: ARMOR_STAND at 0.0 75.0 0.0", "* 9: SHEEP at 0.0 75.0 0.0 \"§cDolly\"", "* 11: VILLAGER at 0.0 75.0 0.0"),
				run("entities").stream().filter(l -> l.contains("75.0")).toList());
		run("hit 7", "hit 9", "hit 11");
		// Three direct copies, three loaded copies and three hit schematic copies make 9.
		assertEquals(9, made.size());
		for (Entity e : made) {
			if (e instanceof ArmorStand) {
				ArmorStand c = (ArmorStand) e;
				// The right arm pose was never set, so it must stay EulerAngle.ZERO.
				assertEquals(List.of(new EulerAngle(1, 2, 3), new EulerAngle(0.5, 0, 0), EulerAngle.ZERO), List.of(c.getHeadPose(), c.getLeftArmPose(), c.getRightArmPose()));
				assertTrue(c.isMarker() && c.hasArms() && c.isSmall() && !c.isVisible());
			} else if (e instanceof Sheep) {
				Sheep c = (Sheep) e;
				// setBaby makes isAdult false, and the age lock must carry over too.
				assertEquals(List.of("§cDolly", DyeColor.RED, true, false, true), List.of(c.getCustomName(), c.getColor(), c.isSheared(), c.isAdult(), c.getAgeLock()));
			} else {
				Villager c = (Villager) e;
				assertEquals(List.of(Villager.Profession.LIBRARIAN, 3, 40), List.of(c.getProfession(), c.getVillagerLevel(), c.getVillagerExperience()));
			}
		}
		// Invulnerability is set only now and written to g in memory, so it is checked without
		// saving.
		s.setInvulnerable(true);
		g.setEntityData("God", EntityDataType.getData(s));
		Entity god = w.spawnEntity(at, EntityType.SHEEP);
		g.getEntityData("God").setEntityData(god);
		assertTrue(god.isInvulnerable());
	}
}
