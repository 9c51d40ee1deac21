/*
 * Lets a player edit the banner pattern layers of the item in their main hand through a 45-slot
 * chest GUI. openItemEditor keeps a per-player working array of up to 27 patterns, plus the held
 * item, in two static maps, and shows the patterns from slot 0 onward. The paper button appends a
 * pattern, each pattern button reopens the editor or deletes itself with a left shift, and the
 * save button writes the working patterns back onto the stored item. Closing the GUI drops both
 * map entries, so a later open starts again from the item.
 */
package zennonor.unionsys.itemedit;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;

import zennonor.unioncore.gui.ActionButton;
import zennonor.unioncore.gui.GUIListener;
import zennonor.unioncore.gui.TempGUI;
import zennonor.unioncore.inventory.ItemUtil;

class ItemEditBanner {
	
	/**
	 * Per-player working patterns; the non-null entries form a prefix, because adding fills the
	 * first null and deleting shifts later entries left.
	 */
	private static HashMap<Player, Pattern[]> player_editor = new HashMap<>();
	private static HashMap<Player, ItemStack> pitem = new HashMap<>();
	
	static void openItemEditor(Player player) {
		// The working copy is seeded only when none exists, so a reopen from a pattern button
		// keeps unsaved edits.
		if (!(player_editor.containsKey(player))) {
			ItemStack item = player.getInventory().getItemInMainHand();
			BannerMeta meta = (BannerMeta) item.getItemMeta();
			Pattern[] values = new Pattern[27];
			int index = 0;
			for (Pattern pat : meta.getPatterns()) {
				values[index] = pat;
				index++;
			}
			player_editor.put(player, values);
			pitem.put(player, item);
		}
		Inventory inv = Bukkit.createInventory(null, 45, "§6NBT-Editor");
		final TempGUI gui = TempGUI.createInstance(inv);
		final Pattern[] values = player_editor.get(player);
		ActionButton bNew = new ActionButton(ItemUtil.getItemStack(Material.PAPER, "§cNeues Muster")) {
			@Override
			public ItemStack press(InventoryClickEvent e) {
				
				// Fills the first free slot, so with [A, B, null, ...] the new black base pattern
				// lands in slot 2; when all 27 are filled nothing happens.
				for (int i = 0;i < values.length;i++) {
					if (values[i] == null) {
						values[i] = new Pattern(DyeColor.BLACK, PatternType.BASE);
						gui.setButton(i, getPatternButton(values, i, gui), true);
						break;
					}
				}
				return null;
			}
		};
		ActionButton bSave = new ActionButton(ItemUtil.getItemStack(Material.GREEN_STAINED_GLASS, "§aSpeichern & Zurück -->")) {
			@Override
			public ItemStack press(InventoryClickEvent e) {
				ItemStack item = pitem.get(player);
				BannerMeta meta = (BannerMeta) item.getItemMeta();
				// Strips every existing layer before re-adding the working patterns, so array
				// order becomes the banner's layer order.
				while (meta.numberOfPatterns() > 0) {
					meta.removePattern(0);
				}
				for (int i = 0;i < values.length;i++) {
					if (values[i] != null) {
						meta.addPattern(values[i]);
					}
				}
				item.setItemMeta(meta);
				ItemEdit.openItemEditor(player);
				return null;
			}
		};
		// Stops at the first null, relying on the prefix rule of the working array.
		for (int i = 0;i < values.length;i++) {
			if (values[i] == null) {
				break;
			}
			gui.setButton(i, getPatternButton(values, i, gui), true);
		}
		
		gui.addGUIListener(new GUIListener() {
			
			@Override
			public void openedBy(Player player) {
			}
			
			@Override
			public void closedBy(Player player) {
				player_editor.remove(player);
				pitem.remove(player);
			}

			@Override
			public void click(InventoryClickEvent event) {
				// ignorieren
				
			}
		});
		gui.setButton(43, bNew, true);
		gui.setButton(44, bSave, true);
		gui.open(player);
		
	}

	/**
	 * The icon is a white banner carrying only the pattern at slot; the button keeps the shared
	 * array and slot index, so each slot a shift moves gets a fresh button.
	 */
	private static ActionButton getPatternButton(Pattern[] values, int slot, TempGUI gui) {
		ItemStack i = new ItemStack(Material.WHITE_BANNER);
		BannerMeta m = (BannerMeta) i.getItemMeta();
		m.addPattern(values[slot]);
		i.setItemMeta(m);
	
		ActionButton bAttribute = new ActionButton(i) {
			@Override
			public ItemStack press(InventoryClickEvent e) {
				ClickType click = e.getClick();
				if (click == ClickType.LEFT) {
					// Dropping the listeners stops closedBy from discarding this player's working
					// patterns, so the openItemEditor call that follows resumes them.
					gui.getGUIListeners().clear();
					openItemEditor((Player) e.getWhoClicked());
				}else if (click == ClickType.RIGHT) {
					// shift the following patterns one slot to the left
					values[slot] = null;
					// Example: with [A, B, C, null] and slot 1, slot 1 takes C, then slot 2 meets
					// the null at 3 and is cleared, leaving [A, C, null].
					for (int i = slot;i < values.length;i++) {
						if (i >= values.length - 1) {
							values[i] = null;
							gui.getInventory().setItem(i, new ItemStack(Material.AIR));
							gui.setButton(i, null);
							break;
						}
						if (values[i + 1] == null) {
							values[i] = null;
							gui.getInventory().setItem(i, new ItemStack(Material.AIR));
							gui.setButton(i, null);
							break;
						}
						values[i] = values[i + 1];
						ActionButton b = getPatternButton(values, i, gui);
						gui.setButton(i, b, true);
					}
				}
				return null;
			}
			
		};
		return bAttribute;
	}
	
}
