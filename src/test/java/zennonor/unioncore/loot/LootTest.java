/*
 * Loads loot items, groups and a table from YAML through InventoryFileManager, then draws 20000
 * times from the table with a seeded Random. The share of each drop outcome is compared with
 * expected values, and one item is saved and read back.
 */
package zennonor.unioncore.loot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;
import zennonor.unioncore.file.InventoryFileManager;

class LootTest extends HostTest {

	@Test
	void drawsFollowTicketsChancesAndMaxItems() throws Exception {
		Host.reset();
		write("loot.yml", """
			LootItems:
			  arrows: {Item: 'ARROW : 1 : &eSpitz', Amount-Min: 1, Amount-Max: 3}
			  bread: {Item: BREAD, Amount-Min: 2, Amount-Max: 2}
			  diamond: {Item: DIAMOND, Amount-Min: 1, Amount-Max: 1}
			  broken: {Amount-Min: 1}
			LootGroups:
			  rare:
			    Max-Items: 1
			    diamond: 50
			    arrows: 100
			    unknown: 100
			  all:
			    diamond: 100
			    bread: 100
			LootTable:
			  rare: 3
			  bread: 1
			""");
		InventoryFileManager f = InventoryFileManager.loadConfiguration(new File("loot.yml"));
		HashMap<String, LootItem> items = f.getLootItems("LootItems");
		// "broken" has no Item key and is left out of the map.
		assertEquals(Set.of("arrows", "bread", "diamond"), items.keySet());
		// The group "rare" names "unknown", which is not a loaded item, and the groups still load.
		HashMap<String, LootGroup> groups = f.getLootGroups("LootGroups", items);
		// Both entries of "all" have chance 100 and there is no Max-Items, so a draw returns both
		// items.
		assertEquals(2, f.getLootGroup("LootGroups.all", items).getItems(new Random(1)).size());
		LootTable table = f.getLootTable("LootTable", groups, items);
		Random r = new Random(42);
		Map<String, Integer> count = new HashMap<>();
		int n = 20000;
		for (int i = 0; i < n; i++) {
			List<ItemStack> drop = table.getNext(r);
			// The table never yields more than one stack per draw here, which the count key below
			// relies on.
			assertTrue(drop.size() <= 1);
			count.merge(drop.isEmpty() ? "none" : drop.get(0).getType() + " " + drop.get(0).getAmount(), 1, Integer::sum);
		}
		// Arrows draw amounts 1 to 3 evenly, so their share splits into 0.1 per amount. Bread
		// always comes as 2, because its Amount-Min and Amount-Max are both 2.
		Map<String, Double> want = Map.of("DIAMOND 1", .3, "ARROW 1", .1, "ARROW 2", .1, "ARROW 3", .1, "BREAD 2", .2, "none", .2);
		assertEquals(want.keySet(), count.keySet());
		// Each observed share must be within 0.015 of its expected value.
		want.forEach((k, v) -> assertEquals(v, count.get(k) / (double) n, .015, k));
		// Drawing random amounts leaves the template item at the amount of 1 written in its Item
		// string.
		assertEquals(1, items.get("arrows").getItem().getAmount());

		// A round trip through setLootItem and getLootItem keeps the amount range 1 to 3 and an
		// equal item.
		f.setLootItem("Saved", items.get("arrows"));
		LootItem back = f.getLootItem("Saved");
		assertEquals(List.of(1, 3), List.of(back.getAmountMin(), back.getAmountMax()));
		assertEquals(items.get("arrows").getItem(), back.getItem());
	}
}
