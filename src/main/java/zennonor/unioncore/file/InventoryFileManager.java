package zennonor.unioncore.file;

import com.google.common.collect.Multimap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.attribute.AttributeModifier.Operation;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.BookMeta.Generation;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

import zennonor.unioncore.Color;
import zennonor.unioncore.PersistentKeyUtil;
import zennonor.unioncore.inventory.ItemUtil;
import zennonor.unioncore.loot.LootGroup;
import zennonor.unioncore.loot.LootItem;
import zennonor.unioncore.loot.LootTable;

public class InventoryFileManager extends FileManager {

	/**
	 * Get ItemStack
	 *
	 * <pre>
	 *  Example Config:
	 *
	 * 	Item:
	 *   Material : Amount : Item Name
	 * 	Durability: 5 <optional>
	 * 	Enchant: <optional>
	 * 	 - PROTECTION : 5
	 * 	 - FIRE_ASPECT : 1
	 * 	Lore: <optional>
	 * 	 - Line 1
	 * 	 - Line 2
	 * 	Unbreakable: true <optional>
	 *  &lt;Leather Armor
	 * 	Color: <optional> {@link Color#getColor(String) Color}
	 *  &gt;
	 *  &lt;Potion
	 * 	Color: <optional> {@link Color#getColor(String) Color}
	 *  PotionData: <optional>
	 *   Type: {@link PotionType PotionType} <not optional>
	 *   Extended: true <optional> [false]
	 *   Upgraded: true <optional> [false]
	 * 	PotionEffects: <optional>
	 * 	 - "Type : duration : amplifier : ambient: particles" <not optional>
	 *  &gt;
	 *  &lt;BookMeta
	 *  Author: author <optional>
	 *  Generation: {@link Generation Generation} <optional />
	 *  Pages: <optional>
	 *   - List of the Pages
	 *  Title : Title <optional>
	 *  &gt;
	 * 	&lt;BannerMeta
	 * Pattern: <optional>
	 *   {@link PatternType PatternType}: DyeColor
	 *  &gt;
	 * 	Attributes: <optional>
	 *   &lt;Attribute Type {@link Attribute Attribute} <not optional>
	 * 	  - "{@link EquipmentSlot EquipmentSlot} : Amount : {@link Operation Operation}"<not optional>
	 * 	  - And so on
	 *   &gt;
	 * 	CustomModelData: 5 <optional>
	 * 	PersistentData: <optional>
	 * 	 Type: value
	 * 	ItemFlags: <optional>
	 * 	 - ITEM_FLAG
	 * </pre>
	 *
	 * @param path
	 * @return
	 */
	public ItemStack getItemStack(String path) {
		// Only NullPointerException is caught here. A bad number (NumberFormatException) or an
		// unknown enum name from valueOf (IllegalArgumentException) still reaches the caller.
		try {
			// With no Item key the result is null and nothing is logged. getLootItem and
			// getLootItems depend on that null to skip entries.
			if (!contains(path + ".Item")) {
				return null;
			}
			// Colors are translated before splitting, so the display name in the third part keeps
			// its color codes.
			String s_config_item = getStringTranslateColor(path + ".Item");
			if (s_config_item == null) {
				System.out.println("[UnionCore] Failed to getItemStack");
				System.out.println("Path: " + path);
				System.out.println("Cause: \"Item:\" is missing!");
				return null;
			}
			// The separator is " : " with spaces, so "DIAMOND_SWORD : 1 : &cBlade" gives three
			// parts. A name that itself contains " : " yields more than three parts and gets no
			// display name, since the name is read only when there are exactly three.
			String[] item_parts = s_config_item.split(" : ");
			// Upper-cased, so lower-case material names in the file also match.
			Material material = Material.getMaterial(item_parts[0].toUpperCase());
			if (material == null) {
				System.out.println("[UnionCore] Failed to getItemStack");
				System.out.println("Path: " + path);
				System.out.println("Cause: Material is null!");
				return null;
			}
			// Materials that are not items also return null without logging.
			if (!material.isItem()) {
				return null;
			}
			int stacksize = 1;
			if (item_parts.length >= 2) {
				stacksize = Integer.parseInt(item_parts[1]);
			}
			ItemStack item = new ItemStack(material, stacksize);
			ItemMeta itemmeta = item.getItemMeta();
			if (item_parts.length == 3) {
				itemmeta.setDisplayName(item_parts[2]);
			}
			// The damage passes through a short cast, so values outside -32768..32767 wrap. For
			// example, 40000 becomes 40000 - 65536 = -25536.
			if (itemmeta instanceof Damageable && contains(path + ".Durability")) {
				Damageable damage_meta = (Damageable)itemmeta;
				damage_meta.setDamage((short)getInt(path + ".Durability"));
			}
			if (contains(path + ".Enchant")) {
				for (String enchant_list : getStringList(path + ".Enchant")) {
					String[] s_parts_enchant = enchant_list.split(" : ");
					String s_item_enchant = s_parts_enchant[0];
					// Each entry is "NAME : level", e.g. "FIRE_ASPECT : 1". The true flag lets the
					// level exceed the vanilla maximum.
					String s_item_power = s_parts_enchant[1];
					itemmeta.addEnchant(Enchantment.getByName(s_item_enchant), Integer.parseInt(s_item_power), true);
				}
			}
			if (contains(path +".CustomModelData")) {
				itemmeta.setCustomModelData(getInt(path + ".CustomModelData"));
			}
			if (contains(path + ".Lore")) {
				List<String> lore_list = getStringListTranslateColor(path + ".Lore");
				itemmeta.setLore(lore_list);
			}
			// Only an explicit true sets the flag. False or absent leaves the default.
			if (contains(path + ".Unbreakable") && getBoolean(path + ".Unbreakable")) {
				itemmeta.setUnbreakable(true);
			}
			if (contains(path + ".Attributes")) {
				// Section keys are Attribute enum names, and each maps to a list of "SLOT : amount
				// : OPERATION" entries. "ALL" becomes a null slot, and setItemStack writes a null
				// slot back as "ALL".
				for (String attribute : getConfigurationSection(path + ".Attributes").getKeys(false)) {
					Attribute attr = Attribute.valueOf(attribute);
					List<String> modifiers = getStringList(path + ".Attributes." + attribute);
					for (String raw : modifiers) {
						String[] parts = raw.split(" : ");
						EquipmentSlot s = parts[0].equals("ALL") ? null : EquipmentSlot.valueOf(parts[0]);
						double amount = Double.parseDouble(parts[1]);
						Operation operation = Operation.valueOf(parts[2]);
						// Every load draws a fresh random UUID, so loading the same path twice
						// gives modifiers with different UUIDs. The attribute's key name is used
						// as the modifier name.
						itemmeta.addAttributeModifier(attr, new AttributeModifier(UUID.randomUUID(), attribute, amount, operation, s));
					}
				}
			}
			if (itemmeta instanceof LeatherArmorMeta) {
				if (get(path+".Color") != null) {
				LeatherArmorMeta armormeta = (LeatherArmorMeta)itemmeta;
				armormeta.setColor(Color.getColor(getString(path+".Color")).getBukkitColor());
				}
			}
			if (itemmeta instanceof PotionMeta) {
				PotionMeta potionmeta = (PotionMeta)itemmeta;
				if (contains(path +".Color")) {
					potionmeta.setColor(Color.getColor(getString(path+".Color")).getBukkitColor());
				}
				if (contains(path +".PotionEffects")) {
					// Existing custom effects are cleared first, so the listed effects are the
					// complete set.
					potionmeta.clearCustomEffects();
					List<PotionEffect> effects = getPotionEffects(path);
					for (PotionEffect effect : effects) {
						potionmeta.addCustomEffect(effect, true);
					}
				}
				// Type is required once PotionData exists. Extended and Upgraded read as false
				// when absent.
				if (contains(path + ".PotionData")) {
					PotionType type = PotionType.valueOf(getString(path+".PotionData.Type"));
					boolean extended = getBoolean(path +".PotionData.Extended");
					boolean upgraded = getBoolean(path +".PotionData.Upgraded");
					PotionData data = new PotionData(type, extended, upgraded);
					potionmeta.setBasePotionData(data);
				}
			}
			if (itemmeta instanceof BookMeta) {
				BookMeta bookmeta = (BookMeta)itemmeta;
				if (contains(path + ".Author")) {
					bookmeta.setAuthor(getString(path + ".Author"));
				}
				if (contains(path + ".Generation")) {
					bookmeta.setGeneration(Generation.valueOf(getString(path + ".Generation")));
				}
				if (contains(path + ".Pages")) {
					bookmeta.setPages(getStringList(path + ".Pages"));
				}
				if (contains(path + ".Title")) {
					bookmeta.setTitle(getString(path + ".Title"));
				}
			}
			if (itemmeta instanceof BannerMeta) {
				BannerMeta bannermeta = (BannerMeta)itemmeta;
				// Patterns are always set, as an empty list when there is no Pattern section. Keys
				// are PatternType names, so each type can appear at most once.
				List<Pattern> patterns = new ArrayList<>();
				if (contains(path + ".Pattern")) {
					for (String index : getConfigurationSection(path + ".Pattern").getKeys(false)) {
						DyeColor color = DyeColor.valueOf(getString(path + ".Pattern." + index));
						PatternType type = PatternType.valueOf(index);
						patterns.add(new Pattern(color, type));
					}
				}
				bannermeta.setPatterns(patterns);
			}
			if (contains(path +".ItemFlags")) {
				List<String> flags = getStringList(path +".ItemFlags");
				for (String flag : flags) {
					itemmeta.addItemFlags(ItemFlag.valueOf(flag));
				}
			}
			// The container belongs to itemmeta, so its entries are filled before setItemMeta
			// applies the meta to the item.
			PersistentDataContainer container = itemmeta.getPersistentDataContainer();
			getPersistentDataContainer(path +".PersistentData", container);
			item.setItemMeta(itemmeta);
			return item;
		} catch (NullPointerException e) {
			System.out.println("[UnionCore] Failed to getItemStack");
			System.out.println("Path: " + path);
			return null;
		}
	}

	/**
	 * Set a ItemStack
	 *
	 * @param path
	 * @param item
	 */
	public void setItemStack(String path, ItemStack item) {
		// The old section is cleared first so keys from a previously stored item (Lore, Enchant,
		// ...) do not linger under the new one.
		if (contains(path)) {
			set(path, null);
		}
		String item_base = item.getType().toString() + " : " + item.getAmount();
		ItemMeta itemmeta = item.getItemMeta();
		if (itemmeta.hasDisplayName()) {
			// Section signs are turned into & so the file holds & color codes, not raw section
			// signs.
			item_base = item_base + " : " + itemmeta.getDisplayName().replace("§", "&");
		}
		set(path + ".Item", item_base);
		if (itemmeta.hasCustomModelData()) {
			set(path + ".CustomModelData", itemmeta.getCustomModelData());
		}
		if (itemmeta.hasLore()) {
			List<String> lore = new ArrayList<>();
			itemmeta.getLore().forEach(line -> {
				lore.add(line.replace("§", "&"));});
			set(path + ".Lore", lore);
		}
		if (itemmeta.hasEnchants()) {
			List<String> enchant_list = new ArrayList<>();
			Map<Enchantment,Integer> enchants = itemmeta.getEnchants();
			for (Enchantment enchant : enchants.keySet()) {
				enchant_list.add(enchant.getName() + " : " + enchants.get(enchant));
			}
			set(path + ".Enchant", enchant_list);
		}
		if (itemmeta instanceof Damageable ) {
			Damageable damagemeta = (Damageable) itemmeta;
			// An undamaged item writes no Durability key.
			if (damagemeta.getDamage() > 0) {
				set(path + ".Durability", damagemeta.getDamage());
			}
		}
		if (itemmeta.isUnbreakable()) {
			set(path +".Unbreakable", true);
		}
		if (itemmeta.hasAttributeModifiers()) {
			Multimap<Attribute, AttributeModifier> attributes = itemmeta.getAttributeModifiers();
			for (Attribute attribute : Attribute.values()) {
				if (attributes.containsKey(attribute)) {
					List<String> modifers = new ArrayList<>();
					for (AttributeModifier modifier : attributes.get(attribute)) {
						// The amount is written with Double's text form, e.g. 2 becomes "2.0",
						// which Double.parseDouble reads back.
						String s = (modifier.getSlot() != null ? modifier.getSlot().name() : "ALL") + " : " + modifier.getAmount() + " : " + modifier.getOperation().name();
						modifers.add(s);
					}
					set(path + ".Attributes." + attribute.name(), modifers);
				}
			}
		}
		if (itemmeta instanceof LeatherArmorMeta) {
			LeatherArmorMeta meta_armor = (LeatherArmorMeta)itemmeta;
			set(path + ".Color", Color.getColor(meta_armor.getColor()).toString());
		}
		if (itemmeta instanceof PotionMeta) {
			PotionMeta potionmeta = (PotionMeta)itemmeta;
			if (potionmeta.hasColor()) {
				set(path +".Color", Color.getColor(potionmeta.getColor()).toString());
			}
			if (potionmeta.hasCustomEffects()) {
				setPotionEffects(path, potionmeta.getCustomEffects());
			}
			// The base potion data is always written, even without custom effects or a color.
			PotionData data = potionmeta.getBasePotionData();
			set(path +".PotionData.Type", data.getType().toString());
			set(path +".PotionData.Extended", data.isExtended());
			set(path +".PotionData.Upgraded", data.isUpgraded());
		}
		if (itemmeta instanceof BookMeta) {
			BookMeta bookmeta = (BookMeta)itemmeta;
			if (bookmeta.hasAuthor()) {
				set(path + ".Author", bookmeta.getAuthor());
			}
			if (bookmeta.hasGeneration()) {
				set(path + ".Generation", bookmeta.getGeneration().toString());
			}
			if (bookmeta.hasPages()) {
				set(path + ".Pages", bookmeta.getPages());
			}
			if (bookmeta.hasTitle()) {
				set(path + ".Title", bookmeta.getTitle());
			}
		}
		if (itemmeta instanceof BannerMeta) {
			BannerMeta bannermeta = (BannerMeta)itemmeta;
			for(Pattern pattern : bannermeta.getPatterns()) {
				set(path + ".Pattern." + pattern.getPattern().name(), pattern.getColor().name());
			}
		}
		if (!itemmeta.getItemFlags().isEmpty()) {
			List<String> sflags = new ArrayList<>();
			for (ItemFlag flag : itemmeta.getItemFlags()) {
				sflags.add(flag.toString());
			}
			set(path +".ItemFlags", sflags);
		}
		PersistentDataContainer container = itemmeta.getPersistentDataContainer();
		setPersistentDataContainer(path +".PersistentData", container);
	}

   /**
    * Set a {@link ItemMeta ItemMetas} {@link PersistentDataContainer PersistentDataContainer}
    * @param path
    * @param container
    */
	public void setPersistentDataContainer(String path, PersistentDataContainer container) {
		// An empty container writes nothing, so no PersistentData section appears.
		if (container.isEmpty()) {
			return;
		}
		for (NamespacedKey key : container.getKeys()) {
			// Keys for which PersistentKeyUtil returns no type are skipped and not written.
			PersistentDataType<?, ?> type = PersistentKeyUtil.getPersistentDataType(key);
			if (type == null) {
				continue;
			}
			if (PersistentKeyUtil.isContainer(key)) {
				// A nested container is written as a subsection named after its key.
				setPersistentDataContainer(path + "." + PersistentKeyUtil.toString(key), container.get(key, (PersistentDataType<?, PersistentDataContainer>) type));
				continue;
			}
			if (PersistentKeyUtil.isIntArray(key)) {
				set(path + "." + PersistentKeyUtil.toString(key), Arrays.toString(container.get(key, (PersistentDataType<?, int[]>)type)));
				continue;
			}
			set(path + "." + PersistentKeyUtil.toString(key), container.get(key, type));
		}
	}

    /**
     * Get a {@link ItemMeta ItemMetas} {@link PersistentDataContainer PersistentDataContainer}
     * @param path
     * @param container
     */
	public void getPersistentDataContainer(String path, PersistentDataContainer container) {
		if (!contains(path)) {
			return;
		}
		// Each subkey is turned back into a NamespacedKey and tested as string, double, int, long,
		// container, then int array. The first match wins, and a key matching none stores nothing.
		for (String skey : getConfigurationSection(path).getKeys(false)) {
			NamespacedKey key = PersistentKeyUtil.getKey(skey);
			if (PersistentKeyUtil.isString(key)) {
				container.set(key, PersistentDataType.STRING, getString(path +"." +skey));
				continue;
			}
			if (PersistentKeyUtil.isDouble(key)) {
				container.set(key, PersistentDataType.DOUBLE, getDouble(path +"." +skey));
				continue;
			}
			if (PersistentKeyUtil.isInt(key)) {
				container.set(key, PersistentDataType.INTEGER, getInt(path +"." +skey));
				continue;
			}
			if (PersistentKeyUtil.isLong(key)) {
				container.set(key, PersistentDataType.LONG, getLong(path +"." +skey));
				continue;
			}
			if (PersistentKeyUtil.isContainer(key)) {
				// The child container is filled before it is put on the parent, which stores a copy.
				PersistentDataContainer c = container.getAdapterContext().newPersistentDataContainer();
				getPersistentDataContainer(path +"." +skey, c);
				container.set(key, PersistentDataType.TAG_CONTAINER, c);
				continue;
			}
			if (PersistentKeyUtil.isIntArray(key)) {
				container.set(key, PersistentDataType.INTEGER_ARRAY, getIntArray(path +"." +skey));
			}
		}
	}

	/**
	 * Get a Slot for a {@link ItemStack ItemStack}
	 *
	 * @param path
	 * @return int
	 */
	public int getInventorySlot(String path) {
		// Both the literal "next" and a missing Slot give -1.
		if (get(path + ".Slot") != null ) {
			if (getString(path + ".Slot").equals("next")) {
				return -1;
			} else {
				return getInt(path + ".Slot");
			}
		} else {
			return -1;
		}
	}

	/**
	 * Get a Inventory
	 * @param path
	 * @return Inventory
	 */
	public Inventory getInventory(String path) {
		Inventory inv = null;
		String name = getStringTranslateColor(path + ".Name");
		String type = getString(path + ".Type");
		// Background defaults to AIR, which leaves every slot empty.
		String material = get(path + ".Background") != null ? getString(path +".Background") : "AIR";
		ItemStack background = new ItemStack(Material.getMaterial(material));
		// These four types are sized as Lines * 9, e.g. 3 lines give 27 slots. DISPENSER is
		// created as a DROPPER inventory, and any other type as the type it names.
		if (type.equals("CHEST") || type.equals("ENDER_CHEST") || type.equals("PLAYER") || type.equals("SHULKER_BOX")) {
			int lines = getInt(path + ".Lines");
			inv = Bukkit.createInventory(null, (lines * 9), name);
		} else if (type.equals("BREWING")) {
			inv = Bukkit.createInventory(null, InventoryType.BREWING, name);
		} else if (type.equals("DROPPER") || type.equals("DISPENSER")) {
			inv = Bukkit.createInventory(null, InventoryType.DROPPER, name);
		} else if (type.equals("FURNACE")) {
			inv = Bukkit.createInventory(null, InventoryType.FURNACE, name);
		} else if (type.equals("WORKBENCH")) {
			inv = Bukkit.createInventory(null, InventoryType.WORKBENCH, name);
		} else if (type.equals("HOPPER")) {
			inv = Bukkit.createInventory(null, InventoryType.HOPPER, name);
		} else {
			inv = Bukkit.createInventory(null, InventoryType.valueOf(type), name);
		}
		if (background.getType() != Material.AIR) {
			for (int i = 0; i < inv.getSize(); i++) {
				inv.setItem(i, background);
			}
		}
		// An inventory saved empty has no Items section.
		if (getConfigurationSection(path + ".Items") == null) return inv;
		for (String slot_stack : getConfigurationSection(path + ".Items").getKeys(false)) {
			ItemStack item = getItemStack(path + ".Items." + slot_stack);
			int slot = 0;
			if (get(path + ".Items." + slot_stack + ".Slot") != null) {
				// A stored Slot is 1-based and is turned into a 0-based index here. setInventory
				// writes i+1, so the two stay in step.
				slot = getInt(path + ".Items." + slot_stack + ".Slot") -1;
			} else {
				int x = getInt(path + ".Items." + slot_stack + ".Slot-X");
				int y = getInt(path + ".Items." + slot_stack + ".Slot-Y");
				// Coordinates are used only when Slot is absent; like Slot they are 1-based, in rows of
				// nine.
				slot = (y - 1) * 9 + x - 1;
			}
			inv.setItem(slot, item);
		}
		return inv;
	}

	/**
	 * Set a {@link Inventory Inventory}.
	 *
	 * @param path
	 * @param inv
	 */
	public void setInventory(String path, Inventory inv) {
		setInventory(path, inv, null);
	}

	/**
	 * Set a {@link Inventory Inventory} with a inventory name.
	 *
	 * @param path
	 * @param inv
	 * @param name
	 */
	public void setInventory(String path, Inventory inv, String name) {
		set(path + ".Name", name);
		String type = inv.getType().toString();
		set(path + ".Type", type);
		// Lines is size / 9 rounded up, e.g. 27 slots store 3 and a player's 41 slots store 5.
		if (type.equals("CHEST") || type.equals("ENDER_CHEST") || type.equals("PLAYER") || type.equals("SHULKER_BOX")) {
			set(path + ".Lines", (inv.getSize() + 8)/9);
		}
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) {
				// Only non-null slots are stored, keyed by their 0-based index i.
				setItemStack(path + ".Items." + i, item);
				set(path + ".Items." + i + ".Slot", i+1);
			}
		}
	}

	/**
	 * Load a configuration from a File.
	 *
	 * @param file
	 * @return InventoryFileManager
	 */
	public static InventoryFileManager loadConfiguration(File file) {
		Validate.notNull(file, "File cannot be null");
		InventoryFileManager config = new InventoryFileManager();
		try {
			// A missing file is ignored and yields an empty configuration. Other load errors are
			// logged, and a configuration is returned in every case.
			config.load(file);
		} catch (FileNotFoundException e) {

		} catch (IOException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		} catch (InvalidConfigurationException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		}
		return config;
	}

	/**
	 * Get a Placeholder with the Material and glow Status stored at the path
	 *
	 *
	 * <pre>
	 * Example Config:
	 *
	 * Stack:
	 *   ExampleStack:
	 *    Item: Material : Glow <Boolean>
	 * </pre>
	 *
	 * @param path
	 * @return ItemStack
	 */
	public ItemStack getPlaceholder(String path) {
		// The format is "MATERIAL : true". Unlike getItemStack, the name is not upper-cased, and
		// the second part is required. Any text other than "true" (ignoring case) gives false.
		String[] raw = getString(path).split(" : ");
		Material mat = Material.getMaterial(raw[0]);
		boolean glow = Boolean.parseBoolean(raw[1]);
		return ItemUtil.getPlaceholder(mat, glow);
	}

	/**
	 * Get all {@link LootItem LootItems}
	 * @param path
	 * @return HashMap
	 */
	public HashMap<String, LootItem> getLootItems(String path) {
		HashMap<String, LootItem> items = new HashMap<String, LootItem>();
		for (String key : getConfigurationSection(path).getKeys(false)) {
			LootItem item = getLootItem(path + "." + key);
			if (item == null) {
				continue;
			}
			items.put(key, item);
		}
		return items;
	}

	/**
	 * Get a single {@link LootItem LootItem}
	 * @param path
	 * @return LootItem
	 */
	public LootItem getLootItem(String path) {
		// Min and max read as 0 when absent. With no Item key, null is returned and getLootItems
		// skips the entry.
		int min = getInt(path + ".Amount-Min");
		int max = getInt(path + ".Amount-Max");
		ItemStack item  = getItemStack(path);
		if (item == null) {
			return null;
		}
		return new LootItem(item, max, min);
	}

	/**
	 * Set a {@link LootItem LootItem} to the path
	 * @param path
	 * @param item
	 */
	public void setLootItem(String path, LootItem item) {
		setItemStack(path, item.getItem());
		set(path + ".Amount-Min", item.getAmountMin());
		set(path + ".Amount-Max", item.getAmountMax());
	}

	/**
	 * Get a All Loot Groups from a Path
	 *
	 * <pre>
	 * Example Config:
	 *
	 * LootGroups:
	 *  Group1:
	 *   Max-Items: 2 <Optional>
	 *   ItemID: Chance
	 *   ItemID: Chance
	 * </pre>
	 *
	 * @param path
	 * @param items
	 * @return HashMap
	 */
	public HashMap<String, LootGroup> getLootGroups(String path, HashMap<String, LootItem> items) {
		HashMap<String, LootGroup> groups = new HashMap<String, LootGroup>();
		// These lists are shared by all groups and cleared after each stored group. They always
		// grow together, so a skipped group leaves both empty.
		ArrayList<Integer> chances = new ArrayList<Integer>();
		ArrayList<LootItem> litems = new ArrayList<LootItem>();
		for (String key : getConfigurationSection(path).getKeys(false)) {
			// Max-Items defaults to 5 here but to -1 in getLootGroup.
			int maxamount = 5;
			String keypath = path + "." + key;
			for (String item : getConfigurationSection(keypath).getKeys(false)) {
				if (item.equals("Max-Items")) {
					maxamount = getInt(keypath + "." + item);
					continue;
				}
				// Item IDs not present in items are skipped silently.
				if (!items.containsKey(item)) {
					continue;
				}
				chances.add(getInt(keypath + "." + item));
				litems.add(items.get(item));
			}
			if (chances.isEmpty() || litems.isEmpty()) {
				continue;
			}
			// cc[i] is the chance for litems[i].
			int[] cc = new int[chances.size()];
			for (int i = 0; i < cc.length; i++) {
				cc[i] = chances.get(i);
			}
			groups.put(key, new LootGroup(litems.toArray(new LootItem[litems.size()]), cc, maxamount));
			chances.clear();
			litems.clear();
		}
		return groups;
	}

	/**
	 * Get a Loot Group from a Path
	 *
	 * <pre>
	 * Example Config:
	 *
	 * LootGroups:
	 *  Group1:
	 *   Max-Items: 2 <Optional>
	 *   ItemID: Chance
	 *   ItemID: Chance
	 * </pre>
	 *
	 * @param path
	 * @param items
	 * @return LootGroup
	 */
	public LootGroup getLootGroup(String path, HashMap<String, LootItem> items) {
		ArrayList<Integer> chances = new ArrayList<Integer>();
		ArrayList<LootItem> litems = new ArrayList<LootItem>();
		int maxamount = -1;
		for (String item : getConfigurationSection(path).getKeys(false)) {
			if (item.equals("Max-Items")) {
				maxamount = getInt(path + "." + item);
				continue;
			}
			if (!items.containsKey(item)) {
				continue;
			}
			chances.add(getInt(path + "." + item));
			litems.add(items.get(item));
		}
		if (chances.isEmpty() || litems.isEmpty()) {
			return null;
		}
		int[] cc = new int[chances.size()];
		for (int i = 0; i < cc.length; i++) {
			cc[i] = chances.get(i);
		}
		return new LootGroup(litems.toArray(new LootItem[litems.size()]), cc, maxamount);
	}

	/**
	 * Get a LootTable from a Path
	 *
	 * <pre>
	 * Example Config:
	 *
	 * LootTable:
	 *  ItemID: Amount
	 *  ItemID: Amount
	 *  GroupName : Amount
	 *  GroupName : Amount
	 * </pre>
	 *
	 * @param path
	 * @param groups
	 * @param items
	 * @return LootTable
	 */
	public LootTable getLootTable(String path, HashMap<String, LootGroup> groups, HashMap<String, LootItem> items) {
		LootTable table = new LootTable();
		for (String key : getConfigurationSection(path).getKeys(false)) {
			// Group names are checked before item IDs, so a key present in both maps uses the
			// group. Keys found in neither map are ignored.
			if (groups.containsKey(key)) {
				table.addLoot(groups.get(key).copy(getInt(path + "." + key)));
			} else if (items.containsKey(key)) {
				table.addLoot(new LootGroup(items.get(key), getInt(path + "." + key)));
			}
		}
		return table;
	}
}
