/*
 * Shows every registered enchantment as a clickable icon in a 54-slot GUI so a player can raise or
 * lower its level on the item in their main hand, with that item previewed in slot 49 and a back
 * button in slot 53. Icons are laid out into an InventoryComponent grid nine wide with four rows
 * per page. One ActionButton handles all grid slots by mapping the clicked slot to grid
 * coordinates and reading the enchantment and current level back from the icon's lore. A second
 * button instance, placed on slots 47 and 51, keeps the current page and scrolls the grid view.
 */
package zennonor.unionsys.itemedit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import zennonor.unioncore.Pair;
import zennonor.unioncore.gui.ActionButton;
import zennonor.unioncore.gui.TempGUI;
import zennonor.unioncore.gui.component.InventoryComponent;
import zennonor.unioncore.gui.component.InventoryComponentHandler;
import zennonor.unioncore.inventory.ItemUtil;

final class ItemEditEnchantment {
		
	static void openItemEditor(Player player) {
		Inventory inv = Bukkit.createInventory(null, 6 * 9, "§5EasyEnchant");
		TempGUI gui = TempGUI.createInstance(inv);
		ItemStack item = player.getInventory().getItemInMainHand();
		ItemMeta meta = item.getItemMeta();
		inv.setItem(49, item);
		ActionButton bBack = new ActionButton(ItemUtil.getItemStack(Material.RED_STAINED_GLASS, "§aZurück -->")) {
			@Override
			public ItemStack press(InventoryClickEvent e) {
				ItemEdit.openItemEditor(player);
				return null;
			}
		};
		gui.setButton(53, bBack, true);
		Enchantment[] enchantments = Enchantment.values();
		// 36 enchantments (4 rows) per page
		int pages = enchantments.length / 36 + 1;
		int x = 0;
		int y = 0;
		InventoryComponent comp = new InventoryComponent(9, 4 * pages);
		InventoryComponentHandler chandler = comp.createHandler(gui, 0, 9, 4, 0, 0, false); 
		// Enchantment number n lands at x = n % 9, y = n / 9; for example the tenth (n = 9) goes
		// to column 0 of row 1.
		for (Enchantment ench : Enchantment.values()) {
				Pair<Material, String> iconname = getNameAndIcon(ench);
				ItemStack eitem = getItemStack(iconname.getValue1(), iconname.getValue2(), ench, meta);
				comp.set(x, y, eitem, false);
				x++;
				if (x % 9 == 0) {
					y++;
					x = 0;
				}
		}
		ActionButton btnEnch = new ActionButton() {

			@Override
			public ItemStack press(InventoryClickEvent e) {
				// The clicked slot is translated into grid coordinates, so this one button
				// instance serves every enchantment icon.
				Pair<Integer, Integer> coords = chandler.getCoordsBySlot(e.getSlot());
				int x = coords.getValue1();
				int y = coords.getValue2();
				ClickType click = e.getClick();
				int change = 0;
				if (click == ClickType.LEFT) {
					change = 1;
				} else if (click == ClickType.RIGHT) {
					change = -1;
				} else return null;
				ItemMeta base_meta = comp.get(x, y).getItemMeta();
				List<String> lore = base_meta.getLore();
				int lvl = Integer.parseInt(lore.get(2).replace("§6LVL§8: §7", "")) + change;
				if (lvl >= 0) {
					String raw_enchant = lore.get(1).replace("§6", "");
					Enchantment enchant = Enchantment.getByName(raw_enchant);
					// The main-hand item is read again at click time, so the change goes onto
					// whatever the player holds then.
					ItemStack item = player.getInventory().getItemInMainHand();
					ItemMeta meta = item.getItemMeta();
					if (lvl == 0) {
						meta.removeEnchant(enchant);
						base_meta.removeEnchant(enchant);
					} else {
						// The true flag lets the level pass the enchantment's normal maximum, so
						// left clicks keep raising it; the icon itself only receives level 1 as a
						// glow marker.
						meta.addEnchant(enchant, lvl, true);
						base_meta.addEnchant(enchant, 1, true);
					}
					item.setItemMeta(meta);
					// Refreshes the preview in slot 49 and then rewrites the lore level so the
					// next click parses the new value.
					inv.setItem(49, item);
					lore.set(2, "§6LVL§8: §7" + lvl);
					base_meta.setLore(lore);
					comp.get(x, y).setItemMeta(base_meta);
				}
				return comp.get(x, y);
			}
			
			// Supplies the icon for a grid slot from the component at that slot's coordinates.
			@Override
			public ItemStack getIcon(int slot) {
				Pair<Integer, Integer> coords = chandler.getCoordsBySlot(slot);
				int x = coords.getValue1();
				int y = coords.getValue2();
				return comp.get(x, y);
			}
		};
		
		// One instance serves both arrow slots, so page is shared and press tells the direction
		// from the clicked slot: 47 goes back, 51 forward.
		ActionButton btnPage = new ActionButton() {

			int page = 0;
			final ItemStack back = ItemUtil.getItemStack(Material.ARROW, "§7<--");
			final ItemStack forw = ItemUtil.getItemStack(Material.ARROW, "§7-->");
			final ItemStack air = new ItemStack(Material.AIR);
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				// With 2 pages the view starts on page 0 with slot 47 empty and 51 showing the
				// forward arrow; clicking 51 moves to page 1, empties 51 and shows the back arrow
				// in 47, and clicking 47 reverses that.
				int slot = e.getSlot();
				if (slot == 47) {
					if (page > 0) {
						page--;
						// page * 4 is the first grid row of that page, since each page holds four
						// rows.
						chandler.updateDisplay(0, page * 4);
						if (page == 0) {
							gui.setItem(47, air);
						}
						if (page + 1 < pages) {
							gui.setItem(51, forw);
						}
					}
				} else if (slot == 51 && page + 1 < pages){
					page++;
					chandler.updateDisplay(0, page * 4);
					if (page + 1 == pages) {
						gui.setItem(51, air);
					}
					if (page > 0) {
						gui.setItem(47, back);
					}
				}
				return null;
			}
			
			// An arrow is shown only when a move in its direction is possible; otherwise null is
			// returned.
			@Override
			public ItemStack getIcon(int slot) {
				if (slot == 47 && page > 0) {
					return back;
				}
				if (slot == 51 && page + 1 < pages) {
					return forw;
				}
				return null;
			}
		};
		
		chandler.setButtons(btnEnch);
		gui.addComponentHandler(chandler);
		gui.setButton(47, btnPage, true);
		gui.setButton(51, btnPage, true);
		gui.open(player);
	}
	
	
	/**
	 * heldMeta is the held item's meta. It supplies the level shown and whether the icon glows.
	 */
	private static ItemStack getItemStack(Material type, String name, Enchantment enchantment, ItemMeta heldMeta) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§6" + name);
		List<String> lore = new ArrayList<>();
		lore.add(" ");
		lore.add("§6" + enchantment.getName());
		lore.add("§6LVL§8: §7" + (heldMeta.hasEnchant(enchantment) ? heldMeta.getEnchantLevel(enchantment) : 0));
		lore.add(" ");
		lore.add("§8[§aLinksklick§8] §7Level §8[§a+§8]");
		lore.add("§8[§cRechtsklick§8] §7Level §8[§c-§8]");
		lore.add(" ");
		meta.setLore(lore);
		// A level-1 copy of the enchantment is added only to make the icon glow when the held item
		// has it; HIDE_ENCHANTS keeps that marker, and HIDE_ATTRIBUTES keeps tool attributes, out
		// of the tooltip.
		if (heldMeta.getEnchantLevel(enchantment) > 0) {
			meta.addEnchant(enchantment, 1, true);
		}
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Maps an enchantment to its icon material and German display name by comparing it against
	 * each known constant in turn; any enchantment not listed falls back to a book named
	 * "Verzauberung".
	 */
	private static Pair<Material, String> getNameAndIcon(Enchantment ench) {
		if (ench.equals(Enchantment.ARROW_DAMAGE)) {
			return new Pair<Material, String>(Material.ARROW, "Stärke");
		} else if (ench.equals(Enchantment.ARROW_FIRE)) {
			return new Pair<Material, String>(Material.BLAZE_ROD, "Flamme");
		} else if (ench.equals(Enchantment.ARROW_INFINITE)) {
			return new Pair<Material, String>(Material.ARROW, "Unendlichkeit");
		} else if (ench.equals(Enchantment.ARROW_KNOCKBACK)) {
			return new Pair<Material, String>(Material.PISTON, "Schlag");
		} else if (ench.equals(Enchantment.BINDING_CURSE)) {
			return new Pair<Material, String>(Material.LEAD, "Fluch der Bindung");
		} else if (ench.equals(Enchantment.CHANNELING)) {
			return new Pair<Material, String>(Material.TRIDENT, "Entladung");
		} else if (ench.equals(Enchantment.DAMAGE_ALL)) {
			return new Pair<Material, String>(Material.IRON_SWORD, "Schärfe");
		} else if (ench.equals(Enchantment.DAMAGE_ARTHROPODS)) {
			return new Pair<Material, String>(Material.SPIDER_EYE, "Nemesis der Gliederfüßer");
		} else if (ench.equals(Enchantment.DAMAGE_UNDEAD)) {
			return new Pair<Material, String>(Material.ROTTEN_FLESH, "Bann");
		} else if (ench.equals(Enchantment.DEPTH_STRIDER)) {
			return new Pair<Material, String>(Material.DIAMOND_BOOTS, "Wasserläufer");
		} else if (ench.equals(Enchantment.DIG_SPEED)) {
			return new Pair<Material, String>(Material.IRON_PICKAXE, "Effizienz");
		} else if (ench.equals(Enchantment.DURABILITY)) {
			return new Pair<Material, String>(Material.OBSIDIAN, "Haltbarkeit");
		} else if (ench.equals(Enchantment.FIRE_ASPECT)) {
			return new Pair<Material, String>(Material.BLAZE_POWDER, "Verbrennung");
		} else if (ench.equals(Enchantment.FROST_WALKER)) {
			return new Pair<Material, String>(Material.ICE, "Eisläufer");
		} else if (ench.equals(Enchantment.IMPALING)) {
			return new Pair<Material, String>(Material.TRIDENT, "Harpune");
		} else if (ench.equals(Enchantment.KNOCKBACK)) {
			return new Pair<Material, String>(Material.PISTON, "Rückstoß");
		} else if (ench.equals(Enchantment.LOOT_BONUS_BLOCKS)) {
			return new Pair<Material, String>(Material.GOLD_NUGGET, "Glück");
		} else if (ench.equals(Enchantment.LOOT_BONUS_MOBS)) {
			return new Pair<Material, String>(Material.CHEST, "Plünderung");
		} else if (ench.equals(Enchantment.LOYALTY)) {
			return new Pair<Material, String>(Material.TRIDENT, "Treue");
		} else if (ench.equals(Enchantment.LUCK)) {
			return new Pair<Material, String>(Material.TROPICAL_FISH, "Glück des Meeres");
		} else if (ench.equals(Enchantment.LURE)) {
			return new Pair<Material, String>(Material.BREAD, "Köder");
		} else if (ench.equals(Enchantment.MENDING)) {
			return new Pair<Material, String>(Material.REDSTONE, "Reparatur");
		} else if (ench.equals(Enchantment.MULTISHOT)) {
			return new Pair<Material, String>(Material.ARROW, "Mehrfachschuss");
		} else if (ench.equals(Enchantment.OXYGEN)) {
			return new Pair<Material, String>(Material.GLASS_BOTTLE, "Atmung");
		} else if (ench.equals(Enchantment.PIERCING)) {
			return new Pair<Material, String>(Material.ARROW, "Durchschuss");
		} else if (ench.equals(Enchantment.PROTECTION_ENVIRONMENTAL)) {
			return new Pair<Material, String>(Material.IRON_CHESTPLATE, "Schutz");
		} else if (ench.equals(Enchantment.PROTECTION_EXPLOSIONS)) {
			return new Pair<Material, String>(Material.TNT, "Explosionsschutz");
		} else if (ench.equals(Enchantment.PROTECTION_FALL)) {
			return new Pair<Material, String>(Material.FEATHER, "Federfall");
		} else if (ench.equals(Enchantment.PROTECTION_FIRE)) {
			return new Pair<Material, String>(Material.GOLDEN_CHESTPLATE, "Feuerschutz");
		} else if (ench.equals(Enchantment.PROTECTION_PROJECTILE)) {
			return new Pair<Material, String>(Material.CHAINMAIL_CHESTPLATE, "Schusssicher");
		} else if (ench.equals(Enchantment.QUICK_CHARGE)) {
			return new Pair<Material, String>(Material.CROSSBOW, "Schnellladen");
		} else if (ench.equals(Enchantment.RIPTIDE)) {
			return new Pair<Material, String>(Material.TRIDENT, "Sog");
		} else if (ench.equals(Enchantment.SILK_TOUCH)) {
			return new Pair<Material, String>(Material.STONE, "Behutsamkeit");
		} else if (ench.equals(Enchantment.SOUL_SPEED)) {
			return new Pair<Material, String>(Material.SOUL_SAND, "Seelenläufer");
		} else if (ench.equals(Enchantment.SWEEPING_EDGE)) {
			return new Pair<Material, String>(Material.DIAMOND_SWORD, "Schwungkraft");
		} else if (ench.equals(Enchantment.THORNS)) {
			return new Pair<Material, String>(Material.ROSE_BUSH, "Dornen");
		} else if (ench.equals(Enchantment.VANISHING_CURSE)) {
			return new Pair<Material, String>(Material.GHAST_TEAR, "Fluch des Verschwindens");
		} else if (ench.equals(Enchantment.WATER_WORKER)) {
			return new Pair<Material, String>(Material.DIAMOND_PICKAXE, "Wasseraffinität");
		} else {
			return new Pair<Material, String>(Material.BOOK, "Verzauberung");
		}
	}
}
