/*
 * Keeps each player's current schematic and selected region in static maps, which the command
 * handler reads and writes through the static accessors. As a Bukkit listener, it drops both
 * entries when that player quits.
 */
package zennonor.unionsys.easyworldedit;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import zennonor.unioncore.schematic.Schematic;
import zennonor.unioncore.world.Region;

public final class WorldEdit implements Listener{
	
	/**
	 * Both maps are keyed by the Player object itself, so an entry stays until onQuit removes it,
	 * and that happens only if this listener is registered.
	 */
	private static HashMap<Player, Schematic> current_shematic = new HashMap<Player, Schematic>();
	private static HashMap<Player, Region> current_region = new HashMap<Player, Region>();
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		current_region.remove(e.getPlayer());
		current_shematic.remove(e.getPlayer());
	}
	
	public static Schematic getShematic(Player player) {
		return current_shematic.get(player);
	}
	
	public static void setShematic(Player player, Schematic shematic) {
		current_shematic.put(player, shematic);
	}
	
	public static Region getRegion(Player player) {
		return current_region.get(player);
	}
	
	public static void setRegion(Player player, Region region) {
		current_region.put(player, region);
	}
	
}
