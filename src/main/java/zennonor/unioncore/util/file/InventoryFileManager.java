/*
 * Turns ItemStacks and whole inventories into YAML sections and back, on top of FileManager.
 * setItemStack writes an ".Item" line "MATERIAL : amount : name" plus optional subkeys for lore,
 * enchantments, damage, attributes, colour, potion, book, banner and flag data, and getItemStack
 * reads the same keys to rebuild the item. setInventory stores name, type, row count and one such
 * item section per occupied slot with a 1-based Slot, and getInventory uses these to place items
 * over an optional background fill. Colour codes are kept as '&' in the file and turned into '§'
 * on reading.
 */
package zennonor.unioncore.util.file;

import com.google.common.collect.Multimap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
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
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

import zennonor.unioncore.Color;
import zennonor.unioncore.inventory.ItemUtil;

/**
 * Zugriff auf die Bukkit Klasse YamlConfiguration plus Inhalte für Inventare
 */
public class InventoryFileManager extends FileManager {

	/**
	 * Gibt ein Item aus der YamlConfiguration unter dem definierten Pfad zurück:
	 * - Item | Durability | Enchant | Lore
	 * @param path Pfad
	 * @return Item: ItemStack oder null
	 */
	public ItemStack getItemStack(String path) {
		// A NullPointerException anywhere in the build is caught, printed with the path and turned
		// into null. Other runtime exceptions, such as a bad number or an unknown enum name, are
		// not caught here.
		try {
			// Without an Item key the section counts as no item, and nothing is printed.
			if (!contains(path + ".Item")) return null;
			String s_config_item = getString(path + ".Item");
			if (s_config_item == null) {
				System.out.println("[UnionCore] Failed to getItemStack");
				System.out.println("Path: " + path);
				System.out.println("Cause: \"Item:\" is missing!");
				return null;
			}
			String[] item_parts = s_config_item.split(" : ");
			// The material name is upper-cased before lookup, so "diamond_sword" and
			// "DIAMOND_SWORD" both match.
			Material material = Material.getMaterial(item_parts[0].toUpperCase());
			if (material == null) {
				System.out.println("[UnionCore] Failed to getItemStack");
				System.out.println("Path: " + path);
				System.out.println("Cause: Material is null!");
				return null;
			}
			// A material that exists only as a block gives null without a message.
			if (!material.isItem()) return null;
			int stacksize = 1;
			// The stack size defaults to 1 when only the material is given. For example, "STONE :
			// 16" gives 16 stone.
			if (item_parts.length >= 2) stacksize = Integer.parseInt(item_parts[1]);
			ItemStack item = new ItemStack(material, stacksize);			
			ItemMeta itemmeta = item.getItemMeta();
			// Only exactly three parts set a name. A name that itself contains " : " splits into
			// more parts, so no name is set.
			if (item_parts.length == 3) {
				itemmeta.setDisplayName(item_parts[2].replace("&" , "§"));
			}
			// Durability holds the damage taken, the same value setItemStack writes from
			// getDamage, and is only applied to meta that supports damage.
			if (itemmeta instanceof Damageable && get(path + ".Durability") != null) {
				Damageable damage_meta = (Damageable) itemmeta;
				damage_meta.setDamage((short) getInt(path + ".Durability"));
			}
			if (get(path + ".Enchant") != null) {
				for (String enchant_list : getStringList(path + ".Enchant")) {
					String[] s_parts_enchant = enchant_list.split(" : ");
					String s_item_enchant = s_parts_enchant[0];
					String s_item_power = s_parts_enchant[1];
					// Each entry is "NAME : level". The true flag lets levels above the normal
					// maximum through.
					itemmeta.addEnchant(Enchantment.getByName(s_item_enchant), Integer.parseInt(s_item_power), true);
				}
			}
			if (contains(path + ".CustomModelData")) itemmeta.setCustomModelData(getInt(path + ".CustomModelData"));
			if (get(path + ".Lore") != null) {
				List<String> lore_list_old = getStringList(path + ".Lore");
				List<String> lore_list_new = new ArrayList<String>();
				for (String lore_line : lore_list_old) {
					lore_list_new.add(lore_line.replace("&" , "§"));
				}
				itemmeta.setLore(lore_list_new);
			}
			if (get(path + ".Unbreakable") != null) {
				if (getBoolean(path + ".Unbreakable")) {
					itemmeta.setUnbreakable(true);
				}				
			}
			if (get(path + ".Attributes") != null) {
				// Attributes is a section keyed by Attribute enum name, each holding "SLOT :
				// amount : OPERATION" strings, and "ALL" becomes a null slot. A fresh random UUID
				// is made on each read, so loading the same file twice gives modifiers with
				// different ids.
				for(String attribute : getConfigurationSection(path + ".Attributes").getKeys(false)) {
					Attribute a = Attribute.valueOf(attribute);
					List<String> modifiers = getStringList(path + ".Attributes." + attribute);
					for(String raw : modifiers) {
						String[] parts = raw.split(" : ");
						EquipmentSlot s = parts[0].equals("ALL") ? null : EquipmentSlot.valueOf(parts[0]);
						double amount = Double.parseDouble(parts[1]);
						AttributeModifier.Operation o = AttributeModifier.Operation.valueOf(parts[2]);
						itemmeta.addAttributeModifier(a, new AttributeModifier(UUID.randomUUID(), attribute, amount, o, s));
					}
				}
			}
			if (itemmeta instanceof LeatherArmorMeta && get(path + ".Color") != null) {
				LeatherArmorMeta armormeta = (LeatherArmorMeta) itemmeta;
				// The stored name is resolved through Color.getColor, the counterpart of the
				// toString that setItemStack writes.
				armormeta.setColor(Color.getColor(getString(path + ".Color")).getBukkitColor());
			}
			if (itemmeta instanceof PotionMeta) {
				PotionMeta potionmeta = (PotionMeta) itemmeta;
				if (contains(path + ".Color")) {
					// The same Color key used for leather armor is read here as the potion tint.
					potionmeta.setColor(Color.getColor(getString(path + ".Color")).getBukkitColor());
				}
				if (get(path + ".PotionEffects") != null) {
					// Existing custom effects are cleared first so only the configured list
					// remains. The true flag overwrites an earlier effect of the same type.
					potionmeta.clearCustomEffects();
					List<PotionEffect> effects = getPotionEffects(path);
					for (PotionEffect effect : effects) {
						potionmeta.addCustomEffect(effect, true);
					}
				}
				if (contains(path + ".PotionData")) {
					PotionType type = PotionType.valueOf(getString(path + ".PotionData.Type"));
					// Extended and Upgraded read as false when absent, because getBoolean returns
					// false for missing keys, while Type has to be present.
					boolean extended = getBoolean(path + ".PotionData.Extended");
					boolean upgraded = getBoolean(path + ".PotionData.Upgraded");
					PotionData data = new PotionData(type, extended, upgraded);
					potionmeta.setBasePotionData(data);
				}
			}
			if (itemmeta instanceof BookMeta) {
				BookMeta bookmeta = (BookMeta) itemmeta;
				if (contains(path + ".Author")) bookmeta.setAuthor(getString(path + ".Author"));
				if (contains(path + ".Generation")) bookmeta.setGeneration(BookMeta.Generation.valueOf(getString(path + ".Generation")));
				if (contains(path + ".Pages")) bookmeta.setPages(getStringList(path + ".Pages"));
				if (contains(path + ".Title")) bookmeta.setTitle(getString(path + ".Title"));
			}
			if (itemmeta instanceof BannerMeta) {
				BannerMeta bannermeta = (BannerMeta) itemmeta;
				List<Pattern> patterns = new ArrayList<>();
				// Schlüssel ist der Mustertyp, Wert die Farbe
				if (contains(path + ".Pattern")) {
					for(String index : getConfigurationSection(path + ".Pattern").getKeys(false)) {
						DyeColor color = DyeColor.valueOf(getString(path + ".Pattern." + index));
						PatternType type = PatternType.valueOf(index);
						patterns.add(new Pattern(color, type));
					}
				}
				// Patterns are always replaced, so a banner without a Pattern section ends up with
				// an empty pattern list.
				bannermeta.setPatterns(patterns);
			}
			if (contains(path + ".ItemFlags")) {
				List<String> flags = this.getStringList(path + ".ItemFlags");
				for(String flag : flags) {
					// Each flag name has to match an ItemFlag constant, e.g. HIDE_ENCHANTS.
					itemmeta.addItemFlags(ItemFlag.valueOf(flag));
				}
			}
			// The meta returned by getItemMeta is edited apart from the item, so none of the
			// changes above take effect until it is written back here.
			item.setItemMeta(itemmeta);
			return item;
		} catch (NullPointerException e) {
			System.out.println("[UnionCore] Failed to getItemStack");
			System.out.println("Path: " + path);
			return null;
		}		
	}
	
	/**
	 * Speichert das Objekt Item im FileManager unter pfad 
	 * @param path Pfad
	 * @param item Item
	 */
	public void setItemStack(String path, ItemStack item) {
		// The whole section is cleared first so keys from a previously stored item, such as old
		// lore or attributes, do not mix with the new ones.
		if (this.contains(path)) this.set(path, null);
		// The base line mirrors what getItemStack splits: material, amount and an optional display
		// name with '§' turned back into '&'.
		String item_base = item.getType().toString() + " : " + item.getAmount();
		ItemMeta itemmeta = item.getItemMeta();
		if (itemmeta.hasDisplayName()) {
			item_base += " : " + itemmeta.getDisplayName().replace("§", "&");
		}
		this.set(path + ".Item", item_base);
		if (itemmeta.hasCustomModelData()) {
			this.set(path + ".CustomModelData", itemmeta.getCustomModelData());
		}
		if (itemmeta.hasLore()) {
			List<String> lore = new ArrayList<String>();
			itemmeta.getLore().forEach(line -> {
				lore.add(line.replace("§", "&"));
			});
			this.set(path + ".Lore", lore);
		}
		if (itemmeta.hasEnchants()) {
			List<String> enchant_list = new ArrayList<>();
			Map<Enchantment, Integer> enchants = itemmeta.getEnchants();
			for (Enchantment enchant : enchants.keySet()) {
				enchant_list.add(enchant.getName() + " : " + enchants.get(enchant));
			}
			this.set(path + ".Enchant", enchant_list);
		}
		if (itemmeta instanceof Damageable) {
			Damageable damagemeta = (Damageable) itemmeta;
			// An undamaged item writes no Durability, and getItemStack then leaves its damage at
			// zero.
			if (damagemeta.getDamage() > 0) {
				this.set(path + ".Durability", damagemeta.getDamage());
			}
		}
		if (itemmeta.isUnbreakable()) {
			set(path + ".Unbreakable", true);
		}
		if (itemmeta.hasAttributeModifiers()) {
			Multimap<Attribute, AttributeModifier> attributes = itemmeta.getAttributeModifiers();
			// The Attribute enum is walked rather than the map, so each attribute gets one list
			// holding all of its modifiers. Modifier names and UUIDs are not stored.
			for(Attribute attribute : Attribute.values()) {
				if(attributes.containsKey(attribute)) {
					List<String> modifers = new ArrayList<String>();
					for(AttributeModifier modifier : attributes.get(attribute)) {
						String s = (modifier.getSlot() != null ? modifier.getSlot().name() : "ALL") + " : " + modifier.getAmount() + " : " + modifier.getOperation().name();
						modifers.add(s);
					}
					set(path + ".Attributes." + attribute.name(), modifers);
				}
			}			
		}
		if (itemmeta instanceof LeatherArmorMeta) {
			LeatherArmorMeta meta_armor = (LeatherArmorMeta) itemmeta;
			this.set(path + ".Color", Color.getColor(meta_armor.getColor()).toString());
		}
		if (itemmeta instanceof PotionMeta) {
			PotionMeta potionmeta = (PotionMeta) itemmeta;
			if (potionmeta.hasColor()) {
				this.set(path + ".Color", Color.getColor(potionmeta.getColor()).toString());
			}
			if (potionmeta.hasCustomEffects()) {
				this.setPotionEffects(path, potionmeta.getCustomEffects());
			}
			// Base potion data is written for every potion, even one without custom effects or
			// colour.
			PotionData data = potionmeta.getBasePotionData();
			set(path + ".PotionData.Type", data.getType().toString());
			set(path + ".PotionData.Extended", data.isExtended());
			set(path + ".PotionData.Upgraded", data.isUpgraded());
		}
		if (itemmeta instanceof BookMeta) {
			BookMeta bookmeta = (BookMeta) itemmeta;
			if (bookmeta.hasAuthor()) set(path + ".Author", bookmeta.getAuthor());
			if (bookmeta.hasGeneration()) set(path + ".Generation", bookmeta.getGeneration().toString());
			if (bookmeta.hasPages()) set(path + ".Pages", bookmeta.getPages());
			if (bookmeta.hasTitle()) set(path + ".Title", bookmeta.getTitle());
		}
		if (itemmeta instanceof BannerMeta) {
			BannerMeta bannermeta = (BannerMeta) itemmeta;
			// Each pattern type becomes a key holding its colour name, the layout getItemStack
			// reads back.
			for(Pattern pattern : bannermeta.getPatterns()) {
				set(path + ".Pattern." + pattern.getPattern().name(), pattern.getColor().name());
			}
		}
		if(!itemmeta.getItemFlags().isEmpty()) {
			List<String> sflags = new ArrayList<>();
			for(ItemFlag flag : itemmeta.getItemFlags()) {
				sflags.add(flag.toString());
			}
			this.set(path + ".ItemFlags", sflags);
		}
	}	

	/**
	 * Bestimmt den Platz des Inhalten in einem Inventar
	 * @param path Pfad
	 * @return Inventar Slot: int, -1 wenn nicht gesetzt oder "next"
	 */
	public int getInventorySlot(String path) {
		// The stored number is returned unchanged. Both "next" and a missing key give -1.
		if (get(path + ".Slot") != null) {
			if (!getString(path + ".Slot").equals("next")) {
				return getInt(path + ".Slot");
			}
			else return -1;
		}
		else return -1;
	}
	
	/**
	 * Gibt ein Inventory aus der YamlConfiguration zurück, bei unbekanntem Typ ein 54er Inventar "ERROR"
	 * Inhalte: - Name, Background, Slot
	 * Typen: - Player | Chest | Ender Chest | Shulker Box | Brewing | Furnace | Dispenser | Dropper | Workbench | Hopper
	 * 
	 * @param path Pfad
	 * @return Inventar
	 */
	public Inventory getInventory(String path) {
		// Starts as a 54-slot "ERROR" inventory, which is kept when Type matches none of the names
		// checked below.
		Inventory inv = Bukkit.createInventory(null, 54, "§cERROR");
		String name = getString(path + ".Name"); //Name
		String type = getString(path + ".Type"); //Art
		String material;
		// Background defaults to AIR, which skips the fill further down.
		if (get(path + ".Background") != null) material = getString(path + ".Background"); //Hintergrund
		else material = "AIR";
		ItemStack background = new ItemStack(Material.getMaterial(material));
		if (type.equals("CHEST") || type.equals("ENDER_CHEST") || type.equals("PLAYER") || type.equals("SHULKER_BOX")) {
			int lines = getInt(path + ".Lines"); //Anzahl der Reihen
			inv = Bukkit.createInventory(null, (lines * 9), name);
		}
		else if (type.equals("BREWING"))			inv = Bukkit.createInventory(null, InventoryType.BREWING, name);
		else if (type.equals("DROPPER")|| type.equals("DISPENSER"))	inv = Bukkit.createInventory(null, InventoryType.DROPPER, name);
		else if (type.equals("FURNACE"))       	inv = Bukkit.createInventory(null, InventoryType.FURNACE, name);
		else if (type.equals("WORKBENCH"))      	inv = Bukkit.createInventory(null, InventoryType.WORKBENCH, name);
		else if (type.equals("HOPPER"))         	inv = Bukkit.createInventory(null, InventoryType.HOPPER, name);
		if (background.getType() != Material.AIR) {
			for (int i = 0; i < inv.getSize(); i++) {
				inv.setItem(i, background);
			}
		}
		// Items are placed after the background fill, so they overwrite it. A null from
		// getItemStack empties that slot. An inventory saved empty has no Items section.
		if (getConfigurationSection(path + ".Items") == null) return inv;
		for (String slot_stack : getConfigurationSection(path + ".Items").getKeys(false)) {
			ItemStack item = getItemStack(path + ".Items." + slot_stack);
			int slot = 0;
			if (get(path + ".Items." + slot_stack + ".Slot") != null) {
				// Slot is 1-based, so Slot 1 is index 0. It takes priority over Slot-X and Slot-Y.
				slot = getInt(path + ".Items." + slot_stack + ".Slot") - 1;
			}
			else {
				// For example, Slot-X 3 and Slot-Y 2 give (2 - 1) * 9 + 3 - 1 = 11.
				int x = getInt(path + ".Items." + slot_stack + ".Slot-X");
				int y = getInt(path + ".Items." + slot_stack + ".Slot-Y");
				// Like Slot they are 1-based, in rows of nine.
				slot = (y - 1) * 9 + x - 1;
			}
			inv.setItem(slot, item);
		}
		return inv;
	}
	
	/**
	 * Speichert das Objekt Inventar im FileManager unter pfad
	 * Hinweis: Inventare in Inventaren werden nicht gespeichert
	 * @param path Pfad
	 * @param inv Speicher Inventar
	 */
	public void setInventory(String path, Inventory inv) {
		setInventory(path, inv, null);
	}
	
	/**
	 * Speichert das Objekt Inventar im FileManager unter pfad
	 * Hinweis: Inventare in Inventaren werden nicht gespeichert
	 * @param path Pfad
	 * @param inv Speicher Inventar
	 * @param name Speicher Name des Inventar
	 */	
	public void setInventory(String path, Inventory inv, String name) {
		// A null name removes the Name key, so getInventory later reads a null title.
		this.set(path + ".Name", name);
		String type = inv.getType().toString();
		this.set(path + ".Type", type);
		if (type.equals("CHEST") || type.equals("ENDER_CHEST") || type.equals("PLAYER") || type.equals("SHULKER_BOX")) {
			// Stores rows rather than size, rounded up, e.g. 27 slots become 3 lines and a player's 41
			// slots 5, matching what getInventory multiplies back.
			this.set(path + ".Lines", ((inv.getSize() + 8) / 9));
		}
		// Only non-null slots are written. Each section key is the 0-based index, while its Slot
		// value is index + 1, which getInventory reduces by one. Slot is set after setItemStack
		// because that call clears the section it writes into.
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) {
				setItemStack(path + ".Items." + i, item);
				this.set(path + ".Items."+ i +".Slot", (i + 1));
			}
		}
	}	
	
	/**
	 * Follows the same loading rules as FileManager.loadConfiguration but yields this subtype, so
	 * the item and inventory readers are available. Being static, it hides the parent method
	 * rather than overriding it.
	 */
	public static InventoryFileManager loadConfiguration(File file) {
		Validate.notNull(file, "File cannot be null");
		InventoryFileManager config = new InventoryFileManager();		
		try {
			config.load(file);
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		} catch (InvalidConfigurationException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		}
		return config;
	}	
	
	/**
	 * Erzeugt ein Platzhalter anhand einer Konfig hinterlegten Material und dessen Glow Status
	 * Pfad: GetString(path) = Material : Boolean
	 * @param path des Platzhalters
	 * @return Platzhalter Item
	 */
	public ItemStack getPlaceholder(String path) {
		// The value at path itself is "MATERIAL : true|false". Any second part other than "true",
		// ignoring case, means no glow. Unlike getItemStack, the material name is not upper-cased.
		String[] raw = getString(path).split(" : ");
		Material mat = Material.getMaterial(raw[0]);
		boolean glow = Boolean.parseBoolean(raw[1]);
		return ItemUtil.getPlaceholder(mat, glow);
	}
	
}
