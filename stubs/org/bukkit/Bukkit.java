// Stand-in for the server API (org.bukkit): static access to the running server, which is standin.Host.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Host;
import standin.StandinInventory;

public final class Bukkit {

	private Bukkit() {}

	public static Logger getLogger() { return Host.LOG; }
	public static PluginManager getPluginManager() { return Host.plugins; }
	public static ServicesManager getServicesManager() { return Host.services; }
	public static BukkitScheduler getScheduler() { return Host.scheduler; }

	/** The online player of that name (ignoring case), else the one whose name starts with it most closely. */
	public static Player getPlayer(String name) {
		Player found = null;
		int delta = Integer.MAX_VALUE;
		for (Player p : Host.online()) {
			String n = p.getName();
			if (n.equalsIgnoreCase(name)) return p;
			if (n.toLowerCase().startsWith(name.toLowerCase()) && n.length() - name.length() < delta) {
				found = p;
				delta = n.length() - name.length();
			}
		}
		return found;
	}

	/** Never null: a player who was never here has no name. */
	public static OfflinePlayer getOfflinePlayer(UUID id) { return Host.offline(id); }

	public static World getWorld(String name) { return Host.worlds.get(name); }
	/** Gives the loaded world of that name, or loads or makes it (a folder of that name in the working directory). */
	public static World createWorld(WorldCreator creator) { return Host.createWorld(creator); }
	public static boolean unloadWorld(String name, boolean save) { return unloadWorld(getWorld(name), save); }
	/** False for the default world, a world with players in it, or null. */
	public static boolean unloadWorld(World world, boolean save) { return Host.unloadWorld(world); }

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0 || size < 9 || size > 54) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9 between 9 and 54 slots (got " + size + ")");
		return new StandinInventory(owner, InventoryType.CHEST, size, title);
	}

	public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new StandinInventory(owner, type, type.getDefaultSize(), title == null ? type.getDefaultTitle() : title);
	}
}
