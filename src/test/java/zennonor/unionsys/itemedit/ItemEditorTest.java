/*
 * Opens the item editor on an iron sword in Steve's hand before each test, then clicks its menus
 * by slot number. It checks both the printed menu listings and the item's meta. The tests cover
 * the attribute list, the options with flags and durability, enchantment levels and paging, and
 * banner patterns.
 */
package zennonor.unionsys.itemedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.bukkit.DyeColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.common.collect.Multimap;

import standin.Host;
import zennonor.HostTest;

class ItemEditorTest extends HostTest {

	private static String go(String... lines) {
		return String.join("\n", run(lines));
	}

	private static ItemStack hand() {
		return Host.player("Steve").getInventory().getItemInMainHand();
	}

	@BeforeEach
	void openEditor() {
		Host.start();
		String s = go("op Steve", "hand IRON_SWORD", "/itemedit");
		assertTrue(s.contains("\"§c§lItemEditor\" (HOPPER, 5 slots)\n  0: IRON_SWORD x1\n  2: ANVIL x1 \"§6NBT-Tags\"\n"
				+ "  3: CRAFTING_TABLE x1 \"§aOptionen\"\n  4: ENCHANTING_TABLE x1 \"§5Verzauberungen\""), s);
	}

	@Test
	void attributeEditorSavesModifierAndDeletesShiftingLeft() {
		// Slot 2 opens the attribute menu and 43 adds an entry. Among the later clicks, 11, 13, 16
		// and 15 hit the slot, type, operation and amount icons listed at the end, and 7.5 is sent
		// as a chat line for the amount.
		String s = go("click 2", "click 43", "click 0", "click 11", "click 0", "click 13", "click 5", "click 16", "click 1", "click 15", "7.5", "tick");
		assertFalse(s.contains("> 7.5"), s);
		assertTrue(s.endsWith("\"§6Attribute-Menü\" (CHEST, 27 slots)\n  11: IRON_SWORD x1 \"§6Slot§8: §7HAND\"\n"
				+ "  13: IRON_SWORD x1 \"§6Type§8: §7GENERIC_ATTACK_DAMAGE\"\n  15: BOOK x1 \"§6Amount§8: §77.5\"\n"
				+ "  16: PAPER x1 \"§6Operation§8: §7ADD_SCALAR\"\n  26: GREEN_STAINED_GLASS x1 \"§aSpeichern & Zurück -->\""), s);
		// Slot 26 saves and goes back, and 44 returns to the main hopper.
		assertTrue(go("click 26", "click 44").endsWith("4: ENCHANTING_TABLE x1 \"§5Verzauberungen\""));
		Multimap<Attribute, AttributeModifier> m = hand().getItemMeta().getAttributeModifiers();
		assertEquals(1, m.size());
		AttributeModifier mod = m.get(Attribute.GENERIC_ATTACK_DAMAGE).iterator().next();
		assertEquals(7.5, mod.getAmount());
		assertEquals(AttributeModifier.Operation.ADD_SCALAR, mod.getOperation());
		assertEquals(EquipmentSlot.HAND, mod.getSlot());
		// Two clicks on 43 add two default entries (GENERIC_ARMOR, ALL, 1.0, ADD_NUMBER).
		// Right-clicking slot 0 deletes the attack-damage entry, so the rest shift left and slot 2
		// is left empty.
		s = go("click 2", "click 43", "click 43", "click 0 RIGHT");
		assertTrue(s.contains("  0: IRON_SWORD x1 \"§7GENERIC_ATTACK_DAMAGE\" lore[§6Slot§8: §7HAND, §6Value§8: §77.5"), s);
		assertTrue(s.endsWith("changed\n  0: IRON_CHESTPLATE x1 \"§7GENERIC_ARMOR\" lore[§6Slot§8: §7ALL, §6Value§8: §71.0, §6Operation: §7ADD_NUMBER,  , "
				+ "§8[§aLinksklick§8] §7Bearbeiten§8..., §8[§cRechtsklick§8] §7Löschen§8...]\n  2: empty"), s);
		go("click 44");
		m = hand().getItemMeta().getAttributeModifiers();
		assertEquals(Set.of(Attribute.GENERIC_ARMOR), m.keySet());
		assertEquals(2, m.size());
		run("click 2", "close");
		assertEquals(2, hand().getItemMeta().getAttributeModifiers().size());
	}

	@Test
	void optionsToggleWithPreviewAndDurabilityClamps() {
		// Flag buttons 10, 11 and 19 are switched on once and 20 twice, so 20 ends false; 13 makes
		// the item unbreakable.
		String s = go("click 3", "click 13", "click 10", "click 11", "click 19", "click 20", "click 20");
		for (String icon : new String[] {"13: BEDROCK x1 \"§6Unzerstörbar§8: §a§ltrue\"", "10: BEDROCK x1 \"§9Flag-Unzerstörbar§8: §a§ltrue\"",
				"11: PAPER x1 \"§9Flag-Attribute§8: §a§ltrue\"", "19: ANVIL x1 \"§9Flag-Abnutzung§8: §a§ltrue\"", "20: BOOK x1 \"§9Flag-Verzauberungen§8: §c§lfalse\""})
			assertTrue(s.contains(icon), icon);
		ItemMeta meta = hand().getItemMeta();
		assertTrue(meta.isUnbreakable());
		assertEquals(Set.of(ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS), meta.getItemFlags());
		// Slot 15 of the open menu previews the hand item and must match it.
		assertEquals(hand(), preview());
		// Three right clicks on 25 stop at 250, IRON_SWORD's maximum durability in Material, so
		// the value is clamped at the top.
		run("click 25 RIGHT", "click 25 RIGHT", "click 25 RIGHT");
		assertEquals(250, hand().getDurability());
		// The left clicks on 23 and 24, together with the click on 13, leave the value at 239,
		// which is 11 below the maximum.
		run("click 23 LEFT", "click 24 LEFT", "click 13");
		assertEquals(239, hand().getDurability());
		run("click 25 LEFT", "click 25 LEFT", "click 25 LEFT");
		assertEquals(0, hand().getDurability());
		assertEquals(hand(), preview());
		assertTrue(go("click 35").contains("ItemEditor"));
	}

	private static ItemStack preview() {
		return Host.player("Steve").getOpenInventory().getTopInventory().getItem(15);
	}

	@Test
	void enchantmentLevelsAndPages() {
		String s = go("click 4", "click 11", "click 11");
		assertTrue(s.contains("11: IRON_SWORD x1 \"§6Schärfe\" lore[ , §6DAMAGE_ALL, §6LVL§8: §72,"), s);
		assertTrue(s.endsWith("49: IRON_SWORD x1 [DAMAGE_ALL 2]"), s);
		assertEquals(2, hand().getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));
		run("click 11 RIGHT");
		assertEquals(1, hand().getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));
		// From level 1, two right clicks show level 0 and remove the enchantment instead of going
		// negative.
		s = go("click 11 RIGHT", "click 11 RIGHT");
		assertTrue(s.contains("§6LVL§8: §70,") && s.endsWith("49: IRON_SWORD x1"), s);
		assertFalse(hand().getItemMeta().hasEnchants());
		// Slot 51 turns to a second page, which starts with curse of vanishing, leaves 2 to 35
		// empty and offers only the back arrow in 47.
		s = go("click 51");
		assertTrue(s.contains("  0: GHAST_TEAR x1 \"§6Fluch des Verschwindens\"") && s.contains("2-35: empty\n  47: ARROW x1 \"§7<--\"\n  51: empty"), s);
		s = go("click 47");
		assertTrue(s.contains("  0: IRON_CHESTPLATE x1 \"§6Schutz\"") && s.endsWith("47: empty\n  51: ARROW x1 \"§7-->\""), s);
		assertTrue(go("click 53").contains("ItemEditor"));
	}

	@Test
	void bannerEditorShowsPatternsAndForgetsThemOnceClosed() {
		run("close", "hand WHITE_BANNER");
		BannerMeta m = (BannerMeta) hand().getItemMeta();
		m.addPattern(new Pattern(DyeColor.RED, PatternType.CROSS));
		hand().setItemMeta(m);
		ItemEditBanner.openItemEditor(Host.player("Steve"));
		assertTrue(go("inv").contains("  0: WHITE_BANNER x1"));
		// With one pattern, the banner shows in slot 0. After a click, a close and a fresh plain
		// banner, the reopened editor shows nothing in slot 0, so nothing from the last session is
		// kept.
		run("click 0 LEFT", "close", "hand WHITE_BANNER");
		ItemEditBanner.openItemEditor(Host.player("Steve"));
		assertFalse(go("inv").contains("  0: "));
	}
}
