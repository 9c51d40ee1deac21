/*
 * Exercises template GUIs, per-player instances and a static GUI through scripted host commands
 * such as click, close and perm. Each test opens a GUI for a player, drives clicks and reads the
 * host's printed inventory view to see button results. Registration with the GUI manager is
 * checked after closing.
 */
package zennonor.unioncore.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.UnionCore;
import zennonor.unioncore.inventory.ItemUtil;
import zennonor.unioncore.inventory.animation.Animation;

class GUITest extends HostTest {

	/**
	 * Joins the output lines so that checks can use endsWith on the tail of the printed inventory.
	 */
	private static String go(String... lines) {
		return String.join("\n", run(lines));
	}

	/**
	 * Each button made here holds its own counter n, so a press shows "1", then "2", and so on.
	 * This makes it visible whether a GUI copy shares a button or has its own.
	 */
	private static ActionButton counter() {
		return new ActionButton(ItemUtil.getItemStack(Material.STONE, "0")) {
			int n;

			@Override
			public ItemStack press(InventoryClickEvent e) {
				return ItemUtil.getItemStack(Material.STONE, "" + ++n);
			}
		};
	}

	@Test
	void templateGivesEachOpenerItsOwnCopy() {
		Host.start();
		run("join Bob", "as Steve");
		Player steve = Host.player("Steve"), bob = Host.player("Bob");
		TempGUI shop = new TempGUI("Shop", Bukkit.createInventory(null, 9, "Shop"));
		shop.setButton(4, counter());
		shop.open(steve);
		// Two clicks by Steve on the template raise its button to "2".
		assertTrue(go("click 4", "click 4").endsWith("\"Shop\" (CHEST, 9 slots) changed\n  4: STONE x1 \"2\""));
		// Bob's instance starts its own count at "1", and assertNotSame shows that the button was
		// copied rather than shared.
		TempGUI copy = shop.openInstance(bob);
		assertTrue(go("as Bob", "click 4").endsWith("4: STONE x1 \"1\""));
		assertNotSame(shop.getButton(4), copy.getButton(4));
		run("close");
		// Closing a per-player instance removes it from the GUI manager.
		assertFalse(UnionCore.getGUIManager().isRegistered(copy));
		List<Inventory> played = new ArrayList<>();
		// clone returns the same object, so the list records which inventory play receives on each
		// open.
		TempGUI anim = new TempGUI("Anim", Bukkit.createInventory(null, 9, "Anim"), new Animation() {
			@Override
			public void play(Inventory inv) {
				played.add(inv);
				inv.setItem(0, new ItemStack(Material.DIAMOND));
			}

			@Override
			public void setItems(ItemStack[] items) {}

			@Override
			public Animation clone() {
				return this;
			}
		});
		anim.setButton(4, counter());
		anim.open(steve);
		anim.open(bob);
		// play runs once per open, each time on that player's own top inventory, so the two
		// entries are different inventories.
		assertEquals(List.of(steve.getOpenInventory().getTopInventory(), bob.getOpenInventory().getTopInventory()), played);
		assertNotSame(played.get(0), played.get(1));
		assertTrue(go("inv").endsWith("\"Anim\" (CHEST, 9 slots)\n  0: DIAMOND x1"));
	}

	@Test
	void staticGUIAndInstanceHandleClicksPermissionsAndListeners() {
		Host.start();
		GUI box = UnionCore.createStaticGUI(Bukkit.createInventory(null, 9, "Box"));
		box.setItem(1, new ItemStack(Material.GOLD_NUGGET));
		box.setItem(2, new ItemStack(Material.DIAMOND));
		box.setClickable(1, true);
		List<String> heard = new ArrayList<>();
		box.addGUIListener(new GUIListener() {
			@Override
			public void openedBy(Player p) {
				heard.add("open " + p.getName());
			}

			@Override
			public void closedBy(Player p) {
				heard.add("close " + p.getName());
			}

			@Override
			public void click(InventoryClickEvent e) {
				heard.add("click " + e.getRawSlot());
			}
		});
		box.open(Host.player("Steve"));
		// Slot 2 is not marked clickable, so its diamond never reaches the cursor. Slot 1 was set
		// clickable, so its nugget does.
		assertFalse(go("click 2").contains("cursor"));
		assertTrue(go("click 1").endsWith("cursor: GOLD_NUGGET x1"));
		run("close");
		// The listener hears open, both clicks including the blocked one, and close, in that
		// order.
		assertEquals(List.of("open Steve", "click 2", "click 1", "close Steve"), heard);
		// Unlike the temporary GUIs, the static GUI stays registered after it is closed.
		assertTrue(UnionCore.getGUIManager().isRegistered(box));
		TempGUI gui = UnionCore.createTempGUIInstance(Bukkit.createInventory(null, 9, "Menu"));
		ActionButton b = counter();
		b.setPermission("menu.use");
		gui.setButton(0, b, true);
		gui.open(Host.player("Steve"));
		// Without menu.use the click prints the denied mark to Steve. After the permission is
		// granted, the button runs and shows "1".
		assertTrue(go("click 0").contains("[Steve] §8[§9Union§7Core§8]§7 §8【§4✘§8】"));
		assertTrue(go("perm Steve menu.use", "click 0").endsWith("0: STONE x1 \"1\""));
		run("close");
		assertFalse(UnionCore.getGUIManager().isRegistered(gui));
	}
}
