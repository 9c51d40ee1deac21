/*
 * Lets a player edit the attribute modifiers of the item in their main hand through a chain of
 * chest menus. openItemEditor takes the item out of the hand, copies its modifiers into a 36-entry
 * array of mutable AttributeValue holders and shows one button per entry. Left-clicking an entry
 * puts that same holder in player_values and opens the attribute menu. Its slot, type, operation
 * and chat-amount editors change the holder in place and then return to that menu. Saving in the
 * item editor rebuilds the item's modifiers from the array and gives it back, while per-player
 * state lives in four static collections that the close listener from getClose empties.
 */
package zennonor.unionsys.itemedit;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.attribute.AttributeModifier.Operation;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import zennonor.unioncore.gui.ActionButton;
import zennonor.unioncore.gui.GUIListener;
import zennonor.unioncore.gui.TempGUI;
import zennonor.unioncore.inventory.ItemUtil;
import zennonor.unionsys.main.Message;

final class ItemEditAttributes implements Listener {
	
	/**
	 * Entries being edited, per player; filled entries are packed at the front so that index i
	 * matches inventory slot i of the item editor.
	 */
	private static HashMap<Player, AttributeValue[]> player_editor = new HashMap<>();
	/**
	 * The holder open in the attribute menu; it is the same object as one element of the player's
	 * array, so edits here show up in the array without copying back.
	 */
	private static HashMap<Player, AttributeValue> player_values = new HashMap<>();
	/**
	 * Players whose next chat message is read as the modifier amount by onChat.
	 */
	private static ArrayList<Player> value_editor = new ArrayList<>();
	/**
	 * The item taken out of the player's hand while editing; it is written to and handed back on
	 * save, or returned on close.
	 */
	private static HashMap<Player, ItemStack> pitem = new HashMap<>();
	
	static void openItemEditor(Player player) {
		// Only the first call of a session snapshots the held item; returning from the attribute
		// menu finds the entry already present and reuses the edited array.
		if (!player_editor.containsKey(player)) {
			final ItemStack item = player.getInventory().getItemInMainHand();
			final ItemMeta meta = item.getItemMeta();
			// The 36 entries fill inventory slots 0 to 35; modifiers beyond 36 are dropped by the
			// break below.
			AttributeValue[] values = new AttributeValue[36];
			int index = 0;
			if (meta.hasAttributeModifiers()) {
				Multimap<Attribute, AttributeModifier> modifiermap = meta.getAttributeModifiers();
				for (Attribute attribute : Attribute.values()) {
					if (modifiermap.containsKey(attribute)) {
						for (AttributeModifier modifier : modifiermap.get(attribute)) {
							if (index >= values.length) break;
							values[index] = new AttributeValue(attribute, modifier.getSlot(), modifier.getAmount(),modifier.getOperation());
							index++;
						}
					}
				}
			}
			player_editor.put(player, values);
			pitem.put(player, item);
			// The hand is emptied while editing, so the item exists only in pitem until it is
			// saved or returned on close.
			player.getInventory().setItemInMainHand(null);
		}
		Inventory inv = Bukkit.createInventory(null, 45, "§6NBT-Editor");
		TempGUI gui = TempGUI.createInstance(inv);
		final AttributeValue[] values = player_editor.get(player);
		// Fills the first free entry with a default holder and shows its button in the matching
		// slot; when all 36 are used, nothing happens.
		ActionButton bNew = new ActionButton(ItemUtil.getItemStack(Material.PAPER, "§cNeuer NBT-Tag")) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				for (int i = 0; i < values.length; i++) {
					if (values[i] == null) {
						values[i] = new AttributeValue();
						gui.setButton(i, getAttributeButton(values, i, gui), true);
						break;
					}
				}
				return null;
			}
		};
		ActionButton bSave = new ActionButton(ItemUtil.getItemStack(Material.GREEN_STAINED_GLASS, "§aSpeichern & Zurück -->")) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				// Works on the stored item, not the hand, which is empty during editing.
				ItemStack item = pitem.get(player);
				ItemMeta meta = item.getItemMeta();
				// Every existing modifier is removed first, so the result holds exactly the
				// non-null array entries.
				if (meta.hasAttributeModifiers()) {
					Multimap<Attribute, AttributeModifier> modifiermap = meta.getAttributeModifiers();
					for (Attribute attribute : modifiermap.keys()) {
						meta.removeAttributeModifier(attribute);
					}
				}
				for (int i = 0; i < values.length; i++) {
					if (values[i] == null) continue;
					AttributeValue value = values[i];
					// Each saved modifier gets a fresh random UUID and the attribute's name as its
					// modifier name.
					AttributeModifier modifier = new AttributeModifier(UUID.randomUUID(), value.attribute.name(), value.power, value.operation, value.slot);
					meta.addAttributeModifier(value.attribute, modifier);
				}
				item.setItemMeta(meta);
				player.getInventory().setItemInMainHand(item);
				ItemEdit.openItemEditor(player);
				return null;
			}
		};
		// Stops at the first null, which is correct only because entries stay packed; the delete
		// shift in getAttributeButton keeps them packed.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null) break;
			gui.setButton(i, getAttributeButton(values, i, gui), true);
		}
		gui.addGUIListener(getClose(player));
		// Slots 43 and 44 lie outside the 0 to 35 entry range, so they never collide with entry
		// buttons.
		gui.setButton(43, bNew, true);
		gui.setButton(44, bSave, true);
		gui.open(player);
	}
	
	/**
	 * Builds the button for entry slot; it captures the shared array, so later shifts and edits
	 * are seen the next time a button is rebuilt.
	 */
	private static ActionButton getAttributeButton(final AttributeValue[] values, final int slot, final TempGUI gui) {
		ActionButton bAttribute = new ActionButton(values[slot].getIcon()) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				ClickType click = event.getClick();
				Player p = (Player) event.getWhoClicked();
				if (click == ClickType.LEFT) {
					// Listeners are cleared before switching menus so the close listener does not
					// empty the player's state.
					gui.getGUIListeners().clear();
					player_values.put(p, values[slot]);
					openAttributeMenu(p);
				} else if (click == ClickType.RIGHT) {
					// Right-click deletes the entry and shifts the rest left. Example: entries
					// [A,B,C,null], right-click on 1: i=1 copies C into 1 and rebuilds its button;
					// i=2 finds index 3 null, clears index 2 and its slot, and returns, leaving
					// [A,C,null].
					values[slot] = null;
					// shift the following entries one slot to the left
					for (int i = slot; i < values.length; i++) {
						// Index 35 is the last entry, so values[i+1] would be out of range; the
						// last slot is cleared instead.
						if (i >= 35) {
							values[i] = null;
							gui.getInventory().setItem(i, new ItemStack(Material.AIR));
							gui.setButton(i, null);
							break;
						} else if (values[i+1] == null) {
							values[i] = null;
							gui.getInventory().setItem(i, new ItemStack(Material.AIR));
							gui.setButton(i, null);
							return null;
						} else {
							values[i] = values[i+1];
							// The button is rebuilt because the old one at index i still shows the
							// removed entry's icon.
							ActionButton b = getAttributeButton(values, i, gui);
							gui.setButton(i, b, true);
						}
					}
				}
				return null;
			}
		};
		return bAttribute;
	}
	
	private static void openAttributeMenu(Player player) {
		Inventory inv = Bukkit.createInventory(null, 27, "§6Attribute-Menü");
		final AttributeValue value = player_values.get(player);
		TempGUI gui = TempGUI.createInstance(inv);
		// A null slot means the modifier applies to every slot and is shown as ALL.
		ActionButton bSlot = new ActionButton(ItemUtil.getItemStack(value.getSlotIcon(), "§6Slot§8: §7" + (value.slot != null ? value.slot.name() : "ALL"))) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				gui.getGUIListeners().clear();
				openSlotEditor(player);
				return null;
			}
		};
		ActionButton bAttribute = new ActionButton(ItemUtil.getItemStack(value.getAttributeIcon(), "§6Type§8: §7" + value.attribute)) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				gui.getGUIListeners().clear();
				openTypeEditor(player);
				return null;
			}
		};
		ActionButton bAmount = new ActionButton(ItemUtil.getItemStack(Material.BOOK, "§6Amount§8: §7" + value.power)) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				gui.getGUIListeners().clear();
				// The menu closes so the player can type; listeners were cleared first, so the
				// item and the holder stay stored while waiting for chat.
				player.closeInventory();
				value_editor.add(player);
				player.sendMessage(Message.prefix + "Gib einen Wert ein§8...");
				return null;
			}
		};
		ActionButton bOperation = new ActionButton(ItemUtil.getItemStack(Material.PAPER, "§6Operation§8: §7" + value.operation)) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				gui.getGUIListeners().clear();
				openOperationEditor(player);
				return null;
			}
		};
		ActionButton bSave = new ActionButton(ItemUtil.getItemStack(Material.GREEN_STAINED_GLASS, "§aSpeichern & Zurück -->")) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				gui.getGUIListeners().clear();
				openItemEditor(player);
				return null;
			}
		};
		gui.addGUIListener(getClose(player));
		gui.setButton(11, bSlot, true);
		gui.setButton(13, bAttribute, true);
		gui.setButton(15, bAmount, true);
		gui.setButton(16, bOperation, true);
		gui.setButton(26, bSave, true);
		player.openInventory(inv);
	}
	
	private static void openOperationEditor(Player player) {
		// Slot k of this menu maps to Operation.values()[k]; addItem fills the first empty slot,
		// so the icons land on indices 0, 1, 2 and so on, matching the buttons set in the same
		// loop.
		Inventory inv = Bukkit.createInventory(null, 9, "§6Operation");
		final TempGUI gui = TempGUI.createInstance(inv);
		final ActionButton bOperation = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				AttributeValue value = player_values.get(player);
				final Operation[] operationValues = Operation.values();
				int slot = event.getSlot();
				if (slot < operationValues.length) value.operation = operationValues[slot];
				else value.slot = null;
				gui.getGUIListeners().clear();
				openAttributeMenu(player);
				return null;
			}
		};
		int index = 0;
		for (Operation operation : Operation.values()) {
			ItemStack icon = new ItemStack(Material.PAPER);
			ItemMeta icon_meta = icon.getItemMeta();
			icon_meta.setDisplayName("§7" + operation.toString());
			icon.setItemMeta(icon_meta);
			inv.addItem(icon);
			gui.setButton(index, bOperation);
			index++;
		}
		gui.addGUIListener(getClose(player));
		gui.setButton(index, bOperation);
		player.openInventory(inv);
	}
	
	private static void openSlotEditor(Player player) {
		// Same layout as the operation menu: slot k selects EquipmentSlot.values()[k], and one
		// extra ALL button follows the last one.
		Inventory inv = Bukkit.createInventory(null, 9, "§6Slot");
		final TempGUI gui = TempGUI.createInstance(inv);
		final ActionButton bSlot = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				AttributeValue value = player_values.get(player);
				final EquipmentSlot[] slotValues = EquipmentSlot.values();
				int slot = event.getSlot();
				// A click past the last EquipmentSlot can only be the ALL button, which stores
				// null for all slots.
				if (slot < slotValues.length) value.slot = slotValues[slot];
				else value.slot = null;
				gui.getGUIListeners().clear();
				openAttributeMenu(player);
				return null;
			}
		};
		int index = 0;
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack icon = new ItemStack(AttributeValue.getSlotIcon(slot));
			ItemMeta icon_meta = icon.getItemMeta();
			icon_meta.setDisplayName("§7" + slot.toString());
			icon.setItemMeta(icon_meta);
			inv.addItem(icon);
			gui.setButton(index, bSlot);
			index++;
		}
		ItemStack icon = new ItemStack(Material.ARMOR_STAND);
		ItemMeta icon_meta = icon.getItemMeta();
		icon_meta.setDisplayName("§7ALL");
		icon.setItemMeta(icon_meta);
		inv.addItem(icon);
		gui.setButton(index, bSlot);
		gui.addGUIListener(getClose(player));
		player.openInventory(inv);
	}
	
	private static void openTypeEditor(Player player) {
		// Slot k selects Attribute.values()[k]; the 18-slot inventory must be able to hold one
		// icon per Attribute constant.
		Inventory inv = Bukkit.createInventory(null, 18, "§6Type");
		final TempGUI gui = TempGUI.createInstance(inv);
		final ActionButton bType = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				AttributeValue value = player_values.get(player);
				final Attribute[] attributeValues = Attribute.values();
				value.attribute = attributeValues[event.getSlot()];
				gui.getGUIListeners().clear();
				openAttributeMenu(player);
				return null;
			}
		};
		int index = 0;
		for (Attribute type : Attribute.values()) {
			ItemStack icon = new ItemStack(AttributeValue.getAttributeIcon(type));
			ItemMeta icon_meta = icon.getItemMeta();
			icon_meta.setDisplayName("§7" + type.toString());
			icon.setItemMeta(icon_meta);
			inv.addItem(icon);
			gui.setButton(index, bType);
			index++;
		}
		gui.addGUIListener(getClose(player));
		gui.open(player);
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Only players who pressed the amount button are handled; everyone else's chat passes
		// through untouched.
		if (value_editor.contains(e.getPlayer())) {
			// Cancelling keeps the typed number out of public chat.
			e.setCancelled(true);
			AttributeValue value = player_values.get(e.getPlayer());
			// The parsed value is written into the shared holder, so the array entry changes too.
			value.power = Double.parseDouble(e.getMessage());
			player_values.put(e.getPlayer(), value);
            // This event may fire off the server thread, so the menu is reopened through a
            // synchronous scheduler task registered under the UnionCore plugin.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("UnionCore"), new Runnable() {
                @Override
                public void run() {
                    openAttributeMenu(e.getPlayer());
                }
            });
			// Removing the player ends amount entry, so later chat messages are treated as normal
			// chat again.
			value_editor.remove(e.getPlayer());
		}
	}
	
	/**
	 * A mutable modifier draft. The no-argument constructor gives ADD_NUMBER on GENERIC_ARMOR with
	 * power 1 for all slots, and the other constructor copies an existing modifier.
	 */
	private static final class AttributeValue {
		
		Operation operation = Operation.ADD_NUMBER;
		Attribute attribute = Attribute.GENERIC_ARMOR;
		EquipmentSlot slot = null; // All
		double power = 1;
		
		public AttributeValue() { }
		
		public Material getSlotIcon() {
			return getSlotIcon(slot);
		}
		
		public Material getAttributeIcon() {
			return getAttributeIcon(attribute);
		}
		
		public AttributeValue(Attribute attribute, EquipmentSlot slot, double power,Operation operation) {
			this.attribute = attribute;
			this.slot = slot;
			this.power = power;
			this.operation = operation;
		}
		
		/**
		 * Builds the entry button, showing the attribute name, the slot, the value and the
		 * operation, plus hints for left-click edit and right-click delete.
		 */
		public ItemStack getIcon() {
			ItemStack attribute_item = new ItemStack(getAttributeIcon());
			ItemMeta attribute_item_meta = attribute_item.getItemMeta();
			attribute_item_meta.setDisplayName("§7" + attribute.name());
			List<String> lore = new ArrayList<String>();
			lore.add("§6Slot§8: §7" + (slot == null ? "ALL" : slot.name()));
			lore.add("§6Value§8: §7" + power);
			lore.add("§6Operation: §7" + operation);
			lore.add(" ");
			lore.add("§8[§aLinksklick§8] §7Bearbeiten§8...");
			lore.add("§8[§cRechtsklick§8] §7Löschen§8...");
			attribute_item_meta.setLore(lore);
			attribute_item.setItemMeta(attribute_item_meta);
			return attribute_item;
		}
		
		private static Material getSlotIcon(EquipmentSlot slot) {
			// Null must be checked before the switch, since switching on a null enum throws.
			if (slot == null) return Material.ARMOR_STAND;
			switch (slot) {
			case HAND:
				return Material.IRON_SWORD;
			case OFF_HAND:
				return Material.SHIELD;
			case FEET:
				return Material.IRON_BOOTS;
			case LEGS:
				return Material.IRON_LEGGINGS;
			case CHEST:
				return Material.IRON_CHESTPLATE;
			case HEAD:
				return Material.IRON_HELMET;
			default:
				return Material.ARMOR_STAND;
			}
		}
		
		/**
		 * Attributes without a case share the chestplate icon, the same as GENERIC_ARMOR.
		 */
		private static Material getAttributeIcon(Attribute attribute) {
			switch (attribute) {
			case GENERIC_MAX_HEALTH:
				return Material.REDSTONE;
			case GENERIC_FOLLOW_RANGE:
				return Material.WHEAT;
			case GENERIC_KNOCKBACK_RESISTANCE:
				return Material.DIAMOND;
			case GENERIC_MOVEMENT_SPEED:
				return Material.IRON_BOOTS;
			case GENERIC_FLYING_SPEED:
				return Material.FEATHER;
			case GENERIC_ATTACK_DAMAGE:
				return Material.IRON_SWORD;
			case GENERIC_ATTACK_KNOCKBACK:
				return Material.PISTON;
			case GENERIC_ATTACK_SPEED:
				return Material.IRON_HOE;
			case GENERIC_ARMOR:
				return Material.IRON_CHESTPLATE;
			case GENERIC_ARMOR_TOUGHNESS:
				return Material.IRON_BLOCK;
			case GENERIC_LUCK:
				return Material.GOLDEN_PICKAXE;
			case HORSE_JUMP_STRENGTH:
				return Material.RABBIT_FOOT;
			case ZOMBIE_SPAWN_REINFORCEMENTS:
				return Material.ROTTEN_FLESH;
			default:
				return Material.IRON_CHESTPLATE;
			}
		}
	}
	
	/**
	 * Clears all four per-player maps when a menu closes and gives back the held item. Menu
	 * switches clear a GUI's listeners first so this does not run.
	 */
	private static GUIListener getClose(final Player player) {
		// The same listener is added to every menu in this class; only closing does anything, and
		// button clicks are handled by the ActionButtons.
		return new GUIListener() {

			@Override
			public void openedBy(Player player) {
				
			}

			@Override
			public void closedBy(Player player) {
				player_editor.remove(player);
				player_values.remove(player);
				value_editor.remove(player);
				// The item taken out of the hand for editing goes back.
				player.getInventory().setItemInMainHand(pitem.remove(player));
			}

			@Override
			public void click(InventoryClickEvent event) {
				
			}
			
		};
	}
	
}
