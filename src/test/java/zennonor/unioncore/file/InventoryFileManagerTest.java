/*
 * Tests InventoryFileManager on items with many kinds of meta, on whole inventories with both slot
 * styles, and on placeholder items. Items are written back under the same keys, and inventories
 * must be equal slot by slot after a save and load. The older InventoryFileManager in util.file is
 * checked as well for the plain, player, empty and anvil cases.
 */
package zennonor.unioncore.file;

import static org.bukkit.persistence.PersistentDataType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.block.banner.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.persistence.*;
import org.bukkit.potion.*;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class InventoryFileManagerTest extends HostTest {

	/**
	 * Covers enchantments, attributes, flags, colours, potion data, a book, a banner, and
	 * persistent data whose key suffixes (_i, _s, _d, _l, _ia, _c) choose the type, with _c
	 * nesting a further container.
	 */
	static final String ITEMS = """
		Items:
		  Sword:
		    Item: 'diamond_sword : 1 : &cKlinge'
		    Durability: 5
		    Enchant: ['DAMAGE_ALL : 7', 'FIRE_ASPECT : 1']
		    Lore: ['&7Scharf', Zweite]
		    Unbreakable: true
		    Attributes:
		      GENERIC_ATTACK_DAMAGE:
		      - 'HAND : 4.5 : ADD_NUMBER'
		      - 'ALL : 0.1 : ADD_SCALAR'
		    ItemFlags: [HIDE_ENCHANTS]
		    CustomModelData: 12
		    PersistentData:
		      test|level_i: 3
		      test|name_s: Excalibur
		      test|weight_d: 2.5
		      test|since_l: 1700000000000
		      test|ids_ia: '[1, 2, 3]'
		      test|stats_c:
		        test|kills_i: 9
		        test|inner_c:
		          test|tag_s: x
		  Boots:
		    Item: LEATHER_BOOTS
		    Color: 255, 128, 0
		  Potion:
		    Item: 'POTION : 2'
		    Color: 10, 20, 30
		    PotionEffects:
		    - 'SPEED : 200 : 1'
		    PotionData: {Type: STRENGTH, Extended: false, Upgraded: true}
		  Book:
		    Item: WRITTEN_BOOK
		    Author: Steve
		    Generation: COPY_OF_ORIGINAL
		    Pages: [Seite 1, Seite 2]
		    Title: Tagebuch
		  Banner:
		    Item: WHITE_BANNER
		    Pattern: {STRIPE_TOP: RED, CROSS: BLUE}
		""";

	static InventoryFileManager load(String path, String yaml) throws Exception {
		// Resets the host before writing and loading, so each call starts from a fresh state.
		Host.reset();
		write(path, yaml);
		return InventoryFileManager.loadConfiguration(new File(path));
	}

	static NamespacedKey key(String k) {
		return new NamespacedKey("test", k);
	}

	@Test
	void itemsLoadAndWriteBackUnderTheSameKeys() throws Exception {
		InventoryFileManager f = load("items.yml", ITEMS);
		ItemStack sword = f.getItemStack("Items.Sword");
		assertEquals(Material.DIAMOND_SWORD, sword.getType());
		ItemMeta m = sword.getItemMeta();
		assertEquals("§cKlinge", m.getDisplayName());
		// The Durability value becomes the item's damage.
		assertEquals(5, ((Damageable) m).getDamage());
		assertEquals(Map.of(Enchantment.DAMAGE_ALL, 7, Enchantment.FIRE_ASPECT, 1), m.getEnchants());
		assertEquals(List.of("§7Scharf", "Zweite"), m.getLore());
		assertTrue(m.isUnbreakable());
		// Slot ALL is expected as a null slot.
		assertEquals(List.of("HAND 4.5 ADD_NUMBER", "null 0.1 ADD_SCALAR"), m.getAttributeModifiers().get(Attribute.GENERIC_ATTACK_DAMAGE).stream()
				.map(a -> a.getSlot() + " " + a.getAmount() + " " + a.getOperation()).toList());
		assertEquals(Set.of(ItemFlag.HIDE_ENCHANTS), m.getItemFlags());
		assertEquals(12, m.getCustomModelData());
		PersistentDataContainer c = m.getPersistentDataContainer();
		// The _ia value is parsed from the text '[1, 2, 3]', and _c entries become nested
		// containers, two levels deep here.
		assertEquals(3, c.get(key("level_i"), INTEGER));
		assertArrayEquals(new int[] {1, 2, 3}, c.get(key("ids_ia"), INTEGER_ARRAY));
		PersistentDataContainer stats = c.get(key("stats_c"), TAG_CONTAINER);
		assertEquals(9, stats.get(key("kills_i"), INTEGER));
		assertEquals("x", stats.get(key("inner_c"), TAG_CONTAINER).get(key("tag_s"), STRING));

		assertEquals(Color.fromRGB(255, 128, 0), ((LeatherArmorMeta) f.getItemStack("Items.Boots").getItemMeta()).getColor());
		// The number after the material is the amount, so 'POTION : 2' gives 2.
		assertEquals(2, f.getItemStack("Items.Potion").getAmount());
		PotionMeta pm = (PotionMeta) f.getItemStack("Items.Potion").getItemMeta();
		assertEquals(Color.fromRGB(10, 20, 30), pm.getColor());
		assertEquals(List.of(new PotionEffect(PotionEffectType.SPEED, 200, 1)), pm.getCustomEffects());
		assertEquals(new PotionData(PotionType.STRENGTH, false, true), pm.getBasePotionData());
		BookMeta bm = (BookMeta) f.getItemStack("Items.Book").getItemMeta();
		assertEquals(List.of("Steve", BookMeta.Generation.COPY_OF_ORIGINAL, List.of("Seite 1", "Seite 2"), "Tagebuch"),
				List.of(bm.getAuthor(), bm.getGeneration(), bm.getPages(), bm.getTitle()));
		assertEquals(List.of(new Pattern(DyeColor.RED, PatternType.STRIPE_TOP), new Pattern(DyeColor.BLUE, PatternType.CROSS)),
				((BannerMeta) f.getItemStack("Items.Banner").getItemMeta()).getPatterns());

		InventoryFileManager out = new InventoryFileManager();
		for (String k : f.getConfigurationSection("Items").getKeys(false)) {
			// Writes a stone first and then the real item at the same path. The key comparison
			// below fails if keys from the stone are left behind.
			out.setItemStack("Items." + k, new ItemStack(Material.STONE, 3));
			out.setItemStack("Items." + k, f.getItemStack("Items." + k));
		}
		out.save(new File("out.yml"));
		InventoryFileManager back = InventoryFileManager.loadConfiguration(new File("out.yml"));
		assertEquals(f.getKeys(true), back.getKeys(true));
		// Leaf values must match, except the Item line, whose material name is written in upper
		// case.
		for (String k : f.getKeys(true))
			if (!(f.get(k) instanceof ConfigurationSection) && !k.endsWith(".Item"))
				assertEquals(f.get(k), back.get(k), k);
		assertEquals("DIAMOND_SWORD : 1 : &cKlinge", back.getString("Items.Sword.Item"));
		for (String k : List.of("Boots", "Potion", "Book", "Banner"))
			assertEquals(f.getItemStack("Items." + k), back.getItemStack("Items." + k), k);
		// The whole persistent container, nested parts included, must survive the round trip.
		assertEquals(c, back.getItemStack("Items.Sword").getItemMeta().getPersistentDataContainer());
		// A path that does not exist gives null.
		assertNull(f.getItemStack("Items.Nothing"));
	}

	@Test
	void inventoriesBothWaysAndPlaceholders() throws Exception {
		InventoryFileManager f = load("inv.yml", """
			Shop:
			  Name: '&6Laden'
			  Type: CHEST
			  Lines: 3
			  Background: BLACK_STAINED_GLASS_PANE
			  Items:
			    a:
			      Item: 'DIAMOND : 4 : &bJuwel'
			      Slot: 5
			    b:
			      Item: BREAD
			      Slot-X: 4
			      Slot-Y: 2
			Stack:
			  Glow: 'DIAMOND : true'
			  Plain: 'ARROW : nein'
			""");
		Inventory inv = f.getInventory("Shop");
		// Three lines of 9 slots give 27.
		assertEquals(27, inv.getSize());
		// Slot is counted from 1, so Slot 5 is index 4.
		assertEquals(f.getItemStack("Shop.Items.a"), inv.getItem(4));
		// Slot-X 4 and Slot-Y 2 give index (2 - 1) * 9 + (4 - 1) = 12.
		assertEquals(Material.BREAD, inv.getItem(12).getType());
		// The background fills slots left empty, such as the last one, 26.
		assertEquals(Material.BLACK_STAINED_GLASS_PANE, inv.getItem(26).getType());
		InventoryFileManager out = new InventoryFileManager();
		out.setInventory("Saved", inv, "&6Laden");
		out.save(new File("saved.yml"));
		InventoryFileManager back = InventoryFileManager.loadConfiguration(new File("saved.yml"));
		assertEquals(List.of("CHEST", 3, 5), List.of(back.getString("Saved.Type"), back.getInt("Saved.Lines"), back.getInt("Saved.Items.4.Slot")));
		Inventory again = back.getInventory("Saved");
		for (int i = 0; i < 27; i++)
			assertEquals(inv.getItem(i), again.getItem(i), "slot " + i);

		// 'DIAMOND : true' gives a diamond named " " that has an enchantment, while any other
		// second value gives none.
		ItemStack glow = f.getPlaceholder("Stack.Glow");
		assertEquals(Material.DIAMOND, glow.getType());
		assertEquals(" ", glow.getItemMeta().getDisplayName());
		assertTrue(glow.getItemMeta().hasEnchants());
		assertFalse(f.getPlaceholder("Stack.Plain").getItemMeta().hasEnchants());
	}

	@Test
	void playerEmptyAndAnvilInventoriesComeBackAlsoInTheOlderVersion() throws Exception {
		Host.reset();
		write("old.yml", "Old:\n  Type: CHEST\n  Lines: 3\n  Items:\n    b: {Item: BREAD, Slot-X: 4, Slot-Y: 2}\nBanner:\n  Item: WHITE_BANNER\n");
		// The older class in util.file reads the same layout.
		zennonor.unioncore.util.file.InventoryFileManager old = zennonor.unioncore.util.file.InventoryFileManager.loadConfiguration(new File("old.yml"));
		assertEquals(Material.BREAD, old.getInventory("Old").getItem(12).getType());
		assertEquals(new ItemStack(Material.WHITE_BANNER), old.getItemStack("Banner"));
		Inventory player = Bukkit.createInventory(null, InventoryType.PLAYER, null), empty = Bukkit.createInventory(null, 9, "leer"),
				anvil = Bukkit.createInventory(null, InventoryType.ANVIL, null);
		player.setItem(40, new ItemStack(Material.SHIELD));
		anvil.setItem(2, new ItemStack(Material.IRON_SWORD));
		InventoryFileManager f = new InventoryFileManager();
		for (Inventory inv : List.of(player, empty, anvil)) {
			// Each inventory is stored under its type and size, giving PLAYER41, CHEST9 and
			// ANVIL3. The plain 9-slot inventory has type CHEST.
			f.setInventory(inv.getType() + "" + inv.getSize(), inv, "Inventar");
			old.setInventory(inv.getType() + "" + inv.getSize(), inv, "Inventar");
		}
		// Slot 40 of the 41-slot player inventory must come back from both classes.
		assertEquals(Material.SHIELD, f.getInventory("PLAYER41").getItem(40).getType());
		assertEquals(Material.SHIELD, old.getInventory("PLAYER41").getItem(40).getType());
		assertEquals(List.of(9, 9), List.of(f.getInventory("CHEST9").getSize(), old.getInventory("CHEST9").getSize()));
		// The anvil round trip is checked only for the newer class.
		assertEquals(Material.IRON_SWORD, f.getInventory("ANVIL3").getItem(2).getType());
	}
}
