// Stand-in for the server API: a player; what is sent to them is printed as "[Name] text".
package standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

public class StandinPlayer implements Player {

	private final String name;
	private final UUID id;
	private final Set<String> permissions = new HashSet<>();
	private final Set<String> tags = new LinkedHashSet<>();
	private final PlayerInventory inventory = new StandinPlayerInventory(this);
	private final Inventory enderChest = new StandinInventory(this, InventoryType.ENDER_CHEST, 27, "Ender Chest");
	private final Inventory crafting = new StandinInventory(this, InventoryType.CRAFTING, 5, "Crafting");
	private final AttributeInstance maxHealth = new StandinAttributeInstance(20);
	private ItemStack cursor;
	private InventoryView view;
	private Location location;
	private boolean op, allowFlight, invulnerable, customNameVisible, glowing, silent, gravity = true, pickup = true, ai = true;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int level, food = 20, fireTicks, ticksLived, portalCooldown, air = 300;
	private float fallDistance;
	private String customName, displayName;

	/** An offline-mode UUID from the name; at the spawn of the default world. */
	public StandinPlayer(String name) {
		this.name = name;
		this.displayName = name;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = Host.worlds.values().iterator().next().getSpawnLocation();
	}

	/** Not API: grants or takes a permission node. */
	public void permission(String node, boolean grant) {
		if (grant) permissions.add(node);
		else permissions.remove(node);
	}
	/** Not API: whether a view other than the player's own inventory is open. */
	public boolean hasOpenView() { return view != null; }

	@Override
	public void sendMessage(String message) {
		Host.print("[" + name + "] " + message);
	}

	@Override
	public void sendMessage(String[] lines) {
		for (String line : lines) sendMessage(line);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				String text = TextComponent.toLegacyText(components);
				if (position == ChatMessageType.ACTION_BAR) {
					Host.print("[" + name + "] (action bar) " + text);
				} else StandinPlayer.this.sendMessage(text);
			}
		};
	}

	@Override
	public String getName() { return name; }
	@Override
	public String getDisplayName() { return displayName; }
	@Override
	public UUID getUniqueId() { return id; }
	@Override
	public EntityType getType() { return EntityType.PLAYER; }
	/** Ops have every permission; others only those granted. */
	@Override
	public boolean hasPermission(String node) { return op || permissions.contains(node); }
	@Override
	public boolean isOp() { return op; }
	@Override
	public void setOp(boolean value) { op = value; }

	@Override
	public InetSocketAddress getAddress() {
		try {
			return new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 51234);
		} catch (UnknownHostException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Location getLocation() { return location.clone(); }
	@Override
	public World getWorld() { return location.getWorld(); }

	/** Closes a foreign inventory view first, as the server does. */
	@Override
	public boolean teleport(Location to) {
		if (view != null) closeInventory();
		// No PlayerTeleportEvent is fired here and the result is always true, while on the server
		// a cancelled teleport event makes this return false.
		location = to.clone();
		return true;
	}

	@Override
	public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

	@Override
	public void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// Offsets and extra are dropped here and only type, location and count reach the host,
		// while the server spreads the particles by them.
		Host.particle(this, particle, loc, count);
	}

	@Override
	public GameMode getGameMode() { return gameMode; }

	/** Creative and spectator may fly; survival and adventure may not. */
	@Override
	public void setGameMode(GameMode mode) {
		// No PlayerGameModeChangeEvent is fired here, unlike the server, where a cancelled one
		// leaves the mode unchanged.
		if (mode == gameMode) return;
		gameMode = mode;
		allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
	}

	@Override
	public boolean getAllowFlight() { return allowFlight; }

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	@Override
	public double getHealth() { return health; }
	/**
	 * Any value is stored here, while the server throws IllegalArgumentException for health below
	 * 0 or above the maximum.
	 */
	@Override
	public void setHealth(double health) { this.health = health; }
	/**
	 * Any attribute but max health gives null here, while the server also has instances for other
	 * player attributes, such as movement speed.
	 */
	@Override
	public AttributeInstance getAttribute(Attribute attribute) { return attribute == Attribute.GENERIC_MAX_HEALTH ? maxHealth : null; }

	/** Creative and spectator players take none; invulnerable ones only from a player in creative. Fires the damage event. */
	@Override
	public void damage(double amount, Entity source) {
		boolean creative = source instanceof HumanEntity && ((HumanEntity) source).getGameMode() == GameMode.CREATIVE;
		if (gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR || invulnerable && !creative || health <= 0) return;
		Host.hurt(source == null ? new EntityDamageEvent(this, DamageCause.CUSTOM, amount)
				: new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount));
	}

	@Override
	public void remove() {}
	@Override
	public int getLevel() { return level; }
	@Override
	public int getFoodLevel() { return food; }
	@Override
	public void setFoodLevel(int value) { food = value; }
	@Override
	public boolean isInvulnerable() { return invulnerable; }
	@Override
	public void setInvulnerable(boolean flag) { invulnerable = flag; }
	@Override
	public String getCustomName() { return customName; }
	@Override
	public void setCustomName(String name) { customName = name; }
	@Override
	public boolean isCustomNameVisible() { return customNameVisible; }
	@Override
	public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
	@Override
	public Set<String> getScoreboardTags() { return tags; }
	@Override
	public boolean addScoreboardTag(String tag) { return tags.add(tag); }
	@Override
	public int getFireTicks() { return fireTicks; }
	@Override
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	@Override
	public float getFallDistance() { return fallDistance; }
	@Override
	public void setFallDistance(float distance) { fallDistance = distance; }
	@Override
	public int getTicksLived() { return ticksLived; }
	@Override
	public void setTicksLived(int value) { ticksLived = value; }
	@Override
	public int getPortalCooldown() { return portalCooldown; }
	@Override
	public void setPortalCooldown(int cooldown) { portalCooldown = cooldown; }
	@Override
	public boolean isGlowing() { return glowing; }
	@Override
	public void setGlowing(boolean flag) { glowing = flag; }
	@Override
	public boolean hasGravity() { return gravity; }
	@Override
	public void setGravity(boolean gravity) { this.gravity = gravity; }
	@Override
	public boolean isSilent() { return silent; }
	@Override
	public void setSilent(boolean flag) { silent = flag; }
	@Override
	public boolean getCanPickupItems() { return pickup; }
	@Override
	public void setCanPickupItems(boolean pickup) { this.pickup = pickup; }
	@Override
	public int getMaximumAir() { return 300; }
	@Override
	public int getRemainingAir() { return air; }
	@Override
	public void setRemainingAir(int ticks) { air = ticks; }
	@Override
	public boolean getRemoveWhenFarAway() { return false; }
	@Override
	public void setRemoveWhenFarAway(boolean remove) {}
	@Override
	public boolean hasAI() { return ai; }
	@Override
	public void setAI(boolean ai) { this.ai = ai; }

	@Override
	public PlayerInventory getInventory() { return inventory; }
	@Override
	public Inventory getEnderChest() { return enderChest; }
	@Override
	public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(org.bukkit.Material.AIR) : cursor; }
	@Override
	public void setItemOnCursor(ItemStack item) { cursor = item; }

	/** Closes the open view (InventoryCloseEvent), then opens (InventoryOpenEvent); null when that is cancelled. */
	@Override
	public InventoryView openInventory(Inventory inv) {
		if (view != null) closeInventory();
		String title = inv instanceof StandinInventory ? ((StandinInventory) inv).getStandinTitle() : null;
		InventoryView v = new InventoryView(inv, inventory, this, title == null ? inv.getType().getDefaultTitle() : title);
		InventoryOpenEvent e = new InventoryOpenEvent(v);
		Bukkit.getPluginManager().callEvent(e);
		if (e.isCancelled()) return null;
		view = v;
		return v;
	}

	/** Fires InventoryCloseEvent for the open view; an item on the cursor goes back into the inventory. */
	@Override
	public void closeInventory() {
		InventoryView old = view;
		view = null;
		if (old != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(old));
		if (cursor != null && !cursor.getType().isAir()) inventory.addItem(cursor);
		cursor = null;
	}

	@Override
	public InventoryView getOpenInventory() { return view != null ? view : new InventoryView(crafting, inventory, this, "Crafting"); }

	@Override
	public String toString() { return "StandinPlayer{name=" + name + "}"; }
}
