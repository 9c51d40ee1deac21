/*
 * Builds a 36-slot chest menu that edits the metadata of the item in the player's main hand: it
 * toggles unbreakable, toggles four hide flags, and changes damage in steps of 1, 10 or 100. Every
 * button closes over the same ItemMeta and ItemStack taken when the menu opens. Each press changes
 * that meta, writes it back with setItemMeta and puts the stack into slot 15 again as a preview.
 * The flag and durability buttons are each registered on several slots and branch on the clicked
 * slot, and a back button reopens the main ItemEdit editor.
 */
package zennonor.unionsys.itemedit;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

import zennonor.unioncore.gui.ActionButton;
import zennonor.unioncore.gui.TempGUI;
import zennonor.unioncore.inventory.ItemUtil;

final class ItemEditMeta {

	static void openItemEditor(Player player) {
		Inventory inv = Bukkit.createInventory(null, 36, "§aOptionen");
		TempGUI gui = TempGUI.createInstance(inv);
		ItemStack item = player.getInventory().getItemInMainHand();
		// The meta is fetched once and shared by all buttons, so a change only reaches the item
		// when a press calls item.setItemMeta(meta) afterwards.
		ItemMeta meta = item.getItemMeta();
		//Unzerstörbar
		ActionButton bUnbreak = new ActionButton() {			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				meta.setUnbreakable(!meta.isUnbreakable());
				item.setItemMeta(meta);
				inv.setItem(15, item);
				// Rebuilds the icon after the toggle, so its label and colour show the new value.
				return getIcon(e.getSlot());
			}
			
			@Override
			public ItemStack getIcon(int slot) {
				return ItemUtil.getItemStack(Material.BEDROCK, "§6Unzerstörbar§8: " + getBooleanColor(meta.isUnbreakable()) + meta.isUnbreakable());
			}
		};
		//Flags
		ActionButton bFlags = new ActionButton() {		
			@Override
			public ItemStack press(InventoryClickEvent e) {
				int slot = e.getSlot();
				// The clicked slot picks the flag to toggle; a slot not listed toggles nothing,
				// but the unchanged meta is still written back.
				switch (slot) {
				case 10:
					if (meta.hasItemFlag(ItemFlag.HIDE_UNBREAKABLE))
						meta.removeItemFlags(ItemFlag.HIDE_UNBREAKABLE);
					else
						meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);						
					break;
				case 11:
					if (meta.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES))
						meta.removeItemFlags(ItemFlag.HIDE_ATTRIBUTES);
					else
						meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
					break;
				case 19:
					if (meta.hasItemFlag(ItemFlag.HIDE_DESTROYS))
						meta.removeItemFlags(ItemFlag.HIDE_DESTROYS);
					else
						meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
					break;
				case 20:
					if (meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS))
						meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
					else
						meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);	
					break;
				}
				item.setItemMeta(meta);
				inv.setItem(15, item);
				return getIcon(e.getSlot());
			}
			
			@Override
			public ItemStack getIcon(int slot) {
				// Only the four flag slots have icons; any other slot gets null.
				switch (slot) {
				case 10:
					return ItemUtil.getItemStack(Material.BEDROCK, "§9Flag-Unzerstörbar§8: " + getBooleanColor(meta.hasItemFlag(ItemFlag.HIDE_UNBREAKABLE)) + meta.hasItemFlag(ItemFlag.HIDE_UNBREAKABLE));
				case 11:
					return ItemUtil.getItemStack(Material.PAPER, "§9Flag-Attribute§8: " + getBooleanColor(meta.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) + meta.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES));
				case 19:
					return ItemUtil.getItemStack(Material.ANVIL, "§9Flag-Abnutzung§8: " + getBooleanColor(meta.hasItemFlag(ItemFlag.HIDE_DESTROYS)) + meta.hasItemFlag(ItemFlag.HIDE_DESTROYS));
				case 20:
					return ItemUtil.getItemStack(Material.BOOK, "§9Flag-Verzauberungen§8: " + getBooleanColor(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS)) + meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
				}
				return null;
			}
		};
		//Durability
		ActionButton bDurability = new ActionButton() {
			@Override
			public ItemStack press(InventoryClickEvent e) {
				int slot = e.getSlot();
				ClickType click = e.getClick();
				// The step defaults to 1, which covers slot 23 and any slot not listed; slot 24
				// uses 10 and slot 25 uses 100.
				int dmg = 1;
				switch (slot) {	
				case 24:
					dmg = 10;
					break;
				case 25:
					dmg = 100;
					break;
				}
				// Requires the meta to implement Damageable, otherwise this cast throws
				// ClassCastException.
				Damageable damageable = (Damageable) meta;
				// A left click lowers damage and clamps it at 0, so damage 5 with step 10 becomes
				// 0. A right click raises damage up to the material's max durability, so with a
				// max of 250, damage 245 plus 10 becomes 250. Other click types change nothing.
				if (click == ClickType.LEFT) {
					damageable.setDamage(damageable.getDamage()-dmg < 0 ?  0 : damageable.getDamage()-dmg);
				} else if (click == ClickType.RIGHT) {
					damageable.setDamage(damageable.getDamage()+dmg < item.getType().getMaxDurability() ? damageable.getDamage()+dmg : item.getType().getMaxDurability());
				}
				item.setItemMeta(meta);
				inv.setItem(15, item);
				return null;
			}
			
			@Override
			public ItemStack getIcon(int slot) {
				// These icons show only the step size and the click hints, not the item's current
				// damage.
				switch (slot) {	
				case 23:
					return ItemUtil.getItemStack(Material.ANVIL, "§6Haltbarkeit§8: §71", Arrays.asList(" ", "§8[§aLinksklick§8] §7Haltbarkeit §8[§a+1§8]", "§8[§cRechtsklick§8] §7Haltbarkeit §8[§c-1§8]", " "), 1);
				case 24:
					return ItemUtil.getItemStack(Material.ANVIL, "§6Haltbarkeit§8: §710", Arrays.asList(" ", "§8[§aLinksklick§8] §7Haltbarkeit §8[§a+10§8]", "§8[§cRechtsklick§8] §7Haltbarkeit §8[§c-10§8]", " "), 1);
				case 25:
					return ItemUtil.getItemStack(Material.ANVIL, "§6Haltbarkeit§8: §7100", Arrays.asList(" ", "§8[§aLinksklick§8] §7Haltbarkeit §8[§a+100§8]", "§8[§cRechtsklick§8] §7Haltbarkeit §8[§c-100§8]", " "), 1);
				}
				return null;
			}
		};
		//Back to ItemEdit
		ActionButton bBack = new ActionButton(ItemUtil.getItemStack(Material.RED_STAINED_GLASS, "§aZurück -->")) {
			@Override
			public ItemStack press(InventoryClickEvent e) {
				ItemEdit.openItemEditor(player);
				return null;
			}
		};
		//Set Buttons
		gui.setButton(10, bFlags, true);
		gui.setButton(11, bFlags, true);
		gui.setButton(19, bFlags, true);
		gui.setButton(20, bFlags, true);
		gui.setButton(13, bUnbreak, true);
		gui.setButton(23, bDurability, true);
		gui.setButton(24, bDurability, true);
		gui.setButton(25, bDurability, true);
		gui.setButton(35, bBack, true);
		//Open
		inv.setItem(15, item);
		player.openInventory(inv);
	}

	/**
	 * Switches on the text form, so true gives bold green and false, or any other text, gives bold
	 * red.
	 */
	private static String getBooleanColor(Boolean flag) {
		return switch (flag.toString()) {
		case "true" -> "§a§l";
		case "false" -> "§c§l";
		default -> "§c§l";
		};
	}



}
