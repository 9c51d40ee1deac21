/*
 * Keeps the WorldData of each world by name and turns their flags into cancelled Bukkit events.
 * Both inner listeners look up flags through has() on the shared map, so a flag added to
 * registered data or a newly added world affects the next event without registering again. The
 * create methods only build a listener, and the caller must register it. A world without data
 * never has an event cancelled.
 */
package zennonor.unioncore.world;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Holds the WorldData of every managed world, keyed by world name.
 */
public final class WorldManager {

	/**
	 * A LinkedHashMap keeps getData() in registration order. Putting an existing name again keeps
	 * that world's original place in the order.
	 */
	private final LinkedHashMap<String, WorldData> worlds = new LinkedHashMap<String, WorldData>();

	public void addData(WorldData data) {
		if (data == null) return;
		// The map is keyed by name(), so new data for a name that is already present replaces the
		// old data.
		worlds.put(data.name(), data);
	}

	/**
	 * Null for worlds that were never registered.
	 */
	public WorldData getData(String name) {
		return worlds.get(name);
	}

	public Collection<WorldData> getData() {
		// This is a live view of the map, so later adds and removes show up in it.
		return worlds.values();
	}

	public void removeData(WorldData data) {
		if (data == null) return;
		// Removal goes by name, so it drops whatever data is stored under that name, even when it
		// is a different object.
		worlds.remove(data.name());
	}

	/**
	 * Each call builds a new listener.
	 */
	public Listener createBlockListener() {
		return new BlockListener();
	}

	public Listener createEntityListener() {
		return new EntityListener();
	}

	/**
	 * Returns false when the world has no data, so unmanaged worlds keep their normal behaviour.
	 */
	private boolean has(World world, WorldFlag flag) {
		WorldData data = worlds.get(world.getName());
		return data != null && data.hasFlag(flag);
	}

	public final class BlockListener implements Listener {

		@EventHandler
		public void onPhysics(BlockPhysicsEvent e) {
			if (has(e.getBlock().getWorld(), WorldFlag.DISABLE_BLOCKPHYSICS)) e.setCancelled(true);
		}

		@EventHandler
		public void onFade(BlockFadeEvent e) {
			if (has(e.getBlock().getWorld(), WorldFlag.DISABLE_BLOCKFADE)) e.setCancelled(true);
		}

		@EventHandler
		public void onDecay(LeavesDecayEvent e) {
			if (has(e.getBlock().getWorld(), WorldFlag.DISABLE_LEAVEDECAY)) e.setCancelled(true);
		}

		@EventHandler
		public void onPlace(BlockPlaceEvent e) {
			if (has(e.getBlock().getWorld(), WorldFlag.DISABLE_BLOCKPLACE)) e.setCancelled(true);
		}

		@EventHandler
		public void onBreak(BlockBreakEvent e) {
			if (has(e.getBlock().getWorld(), WorldFlag.DISABLE_BLOCKBREAK)) e.setCancelled(true);
		}

		/**
		 * BlockFromToEvent also fires when a dragon egg teleports; only water and lava are stopped.
		 */
		@EventHandler
		public void onFlow(BlockFromToEvent e) {
			Material type = e.getBlock().getType();
			if ((type == Material.WATER || type == Material.LAVA) && has(e.getBlock().getWorld(), WorldFlag.DISABLE_LIQUIDFLOW))
				e.setCancelled(true);
		}
	}

	public final class EntityListener implements Listener {

		@EventHandler
		public void onSpawn(CreatureSpawnEvent e) {
			if (has(e.getEntity().getWorld(), WorldFlag.DISABLE_MOBSPAWN)) e.setCancelled(true);
		}

		/**
		 * Damage by players and by other entities are separate flags; damage "to entity" covers every
		 * damaged entity that is not a player.
		 */
		@EventHandler
		public void onDamage(EntityDamageEvent e) {
			World w = e.getEntity().getWorld();
			boolean cancel = false;
			// Only one of the two flags applies: a player damager checks the player flag, and any
			// other damager checks the entity flag.
			if (e instanceof EntityDamageByEntityEvent)
				cancel = has(w, ((EntityDamageByEntityEvent) e).getDamager() instanceof Player
						? WorldFlag.DISABLE_DAMAGE_BY_PLAYER : WorldFlag.DISABLE_DAMAGE_BY_ENTITY);
			// Each rule below can only set cancel to true, so any one matching flag cancels the
			// damage. For example, a zombie hitting a cow in a world that only has
			// DISABLE_DAMAGE_TO_ENTITY is cancelled by the to-entity rule.
			if (e instanceof EntityDamageByBlockEvent && has(w, WorldFlag.DISABLE_DAMAGE_BY_BLOCK)) cancel = true;
			if (!(e.getEntity() instanceof Player) && has(w, WorldFlag.DISABLE_DAMAGE_TO_ENTITY)) cancel = true;
			DamageCause cause = e.getCause();
			if (cause == DamageCause.FALL && has(w, WorldFlag.DISABLE_DAMAGE_BY_FALL)) cancel = true;
			if (cause == DamageCause.DROWNING && has(w, WorldFlag.DISABLE_DAMAGE_BY_DROWNING)) cancel = true;
			if ((cause == DamageCause.FIRE || cause == DamageCause.FIRE_TICK) && has(w, WorldFlag.DISABLE_DAMAGE_BY_FIRE)) cancel = true;
			// The event is cancelled only, never un-cancelled, so a cancellation made by another
			// listener stays in place.
			if (cancel) e.setCancelled(true);
		}

		/**
		 * Only a falling food level is stopped, so eating still works.
		 */
		@EventHandler
		public void onHunger(FoodLevelChangeEvent e) {
			// The event holds the new level and the entity holds the current one: going from 20 to
			// 19 is stopped, but going from 19 to 20 passes.
			if (e.getFoodLevel() < e.getEntity().getFoodLevel() && has(e.getEntity().getWorld(), WorldFlag.DISABLE_HUNGER))
				e.setCancelled(true);
		}
	}

}
