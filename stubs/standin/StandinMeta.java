// Stand-in for the server API: the item metas. Every meta is Damageable; banners, potions, leather armour, books and
// player heads get their own kind. clone copies deeply and equals compares all stored values.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import org.apache.commons.lang.Validate;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.block.banner.Pattern;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class StandinMeta implements Damageable {

	/** A fresh meta of the kind the material's items carry; null for air. */
	public static ItemMeta forMaterial(Material type) {
		if (type == null || type.isAir()) return null;
		// Only the white banner and the plain potion get their own kinds here, unlike the server,
		// which also gives banner meta to every other banner colour and potion meta to splash and
		// lingering potions and tipped arrows; in this stub those all get a plain meta.
		switch (type) {
		case WHITE_BANNER: return new Banner();
		case POTION: return new Potion();
		case LEATHER_HELMET: case LEATHER_CHESTPLATE: case LEATHER_LEGGINGS: case LEATHER_BOOTS: return new Leather();
		case WRITABLE_BOOK: case WRITTEN_BOOK: return new Book();
		case PLAYER_HEAD: return new Skull();
		default: return new StandinMeta();
		}
	}

	private String name;
	private List<String> lore;
	private Integer modelData;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;
	private Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();
	private StandinDataContainer data = new StandinDataContainer();
	private int damage;

	@Override
	public boolean hasDisplayName() { return name != null; }
	@Override
	public String getDisplayName() { return name; }
	/**
	 * The name is kept exactly as given, and an empty name still counts as a name, unlike the
	 * server, which turns an empty name into none and may rewrite formatting codes when it gives
	 * the name back.
	 */
	@Override
	public void setDisplayName(String name) { this.name = name; }
	@Override
	public boolean hasLore() { return lore != null && !lore.isEmpty(); }
	@Override
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	@Override
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
	@Override
	public boolean hasCustomModelData() { return modelData != null; }
	@Override
	public int getCustomModelData() {
		Preconditions.checkState(modelData != null, "no custom model data set");
		return modelData;
	}
	@Override
	public void setCustomModelData(Integer data) { modelData = data; }
	@Override
	public boolean hasEnchants() { return !enchants.isEmpty(); }
	@Override
	public boolean hasEnchant(Enchantment ench) { return enchants.containsKey(ench); }
	@Override
	public int getEnchantLevel(Enchantment ench) { return enchants.getOrDefault(ench, 0); }
	@Override
	public Map<Enchantment, Integer> getEnchants() { return ImmutableMap.copyOf(enchants); }

	/** Stores the level unless it lies outside the enchantment's levels and the restriction counts. */
	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		Validate.notNull(ench, "enchantment is null");
		if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	@Override
	public boolean removeEnchant(Enchantment ench) { return enchants.remove(ench) != null; }
	@Override
	public void addItemFlags(ItemFlag... add) { Collections.addAll(flags, add); }
	@Override
	public void removeItemFlags(ItemFlag... remove) { for (ItemFlag f : remove) flags.remove(f); }
	@Override
	public Set<ItemFlag> getItemFlags() { return flags.clone(); }
	@Override
	public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }
	@Override
	public boolean isUnbreakable() { return unbreakable; }
	@Override
	public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
	@Override
	public boolean hasAttributeModifiers() { return !modifiers.isEmpty(); }
	/** A copy; null when there are none. */
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers() { return hasAttributeModifiers() ? ImmutableMultimap.copyOf(modifiers) : null; }

	@Override
	public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
		Validate.notNull(attribute, "attribute is null");
		Validate.notNull(modifier, "modifier is null");
		for (AttributeModifier m : modifiers.values()) {
			Validate.isTrue(!m.getUniqueId().equals(modifier.getUniqueId()), "a modifier with this UUID is already on the item");
		}
		return modifiers.put(attribute, modifier);
	}

	@Override
	public boolean removeAttributeModifier(Attribute attribute) { return !modifiers.removeAll(attribute).isEmpty(); }
	@Override
	public PersistentDataContainer getPersistentDataContainer() { return data; }
	@Override
	public int getDamage() { return damage; }
	@Override
	public void setDamage(int damage) { this.damage = damage; }

	@Override
	public StandinMeta clone() {
		try {
			StandinMeta m = (StandinMeta) super.clone();
			m.lore = getLore();
			m.enchants = new LinkedHashMap<>(enchants);
			m.flags = flags.clone();
			m.modifiers = LinkedHashMultimap.create(modifiers);
			m.data = data.copy();
			return m;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass()) return false;
		StandinMeta m = (StandinMeta) obj;
		return Objects.equals(name, m.name) && (hasLore() ? lore.equals(m.lore) : !m.hasLore()) && Objects.equals(modelData, m.modelData)
				&& enchants.equals(m.enchants) && flags.equals(m.flags) && unbreakable == m.unbreakable && modifiers.equals(m.modifiers)
				&& data.equals(m.data) && damage == m.damage;
	}

	@Override
	public int hashCode() { return Objects.hash(getClass(), name, modelData, enchants, flags, unbreakable, damage); }

	static class Banner extends StandinMeta implements BannerMeta {
		private List<Pattern> patterns = new ArrayList<>();

		@Override
		public List<Pattern> getPatterns() { return new ArrayList<>(patterns); }
		@Override
		public void setPatterns(List<Pattern> patterns) { this.patterns = new ArrayList<>(patterns); }
		@Override
		public void addPattern(Pattern pattern) { patterns.add(pattern); }
		@Override
		public Pattern removePattern(int i) { return patterns.remove(i); }
		@Override
		public int numberOfPatterns() { return patterns.size(); }
		@Override
		public Banner clone() {
			Banner m = (Banner) super.clone();
			m.patterns = getPatterns();
			return m;
		}
		@Override
		public boolean equals(Object obj) { return super.equals(obj) && patterns.equals(((Banner) obj).patterns); }
	}

	static class Potion extends StandinMeta implements PotionMeta {
		private PotionData base = new PotionData(PotionType.UNCRAFTABLE, false, false);
		private List<PotionEffect> effects = new ArrayList<>();
		private Color color;

		@Override
		public void setBasePotionData(PotionData data) {
			Validate.notNull(data, "potion data is null");
			base = data;
		}
		@Override
		public PotionData getBasePotionData() { return base; }
		@Override
		public boolean hasCustomEffects() { return !effects.isEmpty(); }
		@Override
		public List<PotionEffect> getCustomEffects() { return List.copyOf(effects); }

		/** An effect of a type already there replaces it only with overwrite. */
		@Override
		public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
			Validate.notNull(effect, "potion effect is null");
			for (int i = 0; i < effects.size(); i++) {
				if (effects.get(i).getType() == effect.getType()) {
					if (!overwrite) return false;
					effects.set(i, effect);
					return true;
				}
			}
			effects.add(effect);
			return true;
		}

		@Override
		public boolean clearCustomEffects() {
			boolean changed = !effects.isEmpty();
			effects.clear();
			return changed;
		}
		@Override
		public boolean hasColor() { return color != null; }
		@Override
		public Color getColor() { return color; }
		@Override
		public void setColor(Color color) { this.color = color; }
		@Override
		public Potion clone() {
			Potion m = (Potion) super.clone();
			m.effects = new ArrayList<>(effects);
			return m;
		}
		@Override
		public boolean equals(Object obj) {
			return super.equals(obj) && base.equals(((Potion) obj).base) && effects.equals(((Potion) obj).effects) && Objects.equals(color, ((Potion) obj).color);
		}
	}

	static class Leather extends StandinMeta implements LeatherArmorMeta {
		/** The colour of undyed leather. */
		private static final Color DEFAULT = Color.fromRGB(160, 101, 64);
		private Color color = DEFAULT;

		@Override
		public Color getColor() { return color; }
		@Override
		public void setColor(Color color) { this.color = color == null ? DEFAULT : color; }
		@Override
		public boolean equals(Object obj) { return super.equals(obj) && color.equals(((Leather) obj).color); }
	}

	static class Book extends StandinMeta implements BookMeta {
		private String title, author;
		private Generation generation;
		private List<String> pages = new ArrayList<>();

		@Override
		public boolean hasTitle() { return title != null; }
		@Override
		public String getTitle() { return title; }

		/** At most 32 characters; null removes the title. */
		@Override
		public boolean setTitle(String title) {
			if (title != null && title.length() > 32) return false;
			this.title = title;
			return true;
		}
		@Override
		public boolean hasAuthor() { return author != null; }
		@Override
		public String getAuthor() { return author; }
		@Override
		public void setAuthor(String author) { this.author = author; }
		@Override
		public boolean hasGeneration() { return generation != null; }
		@Override
		public Generation getGeneration() { return generation; }
		@Override
		public void setGeneration(Generation generation) { this.generation = generation; }
		@Override
		public boolean hasPages() { return !pages.isEmpty(); }
		@Override
		public List<String> getPages() { return List.copyOf(pages); }
		/**
		 * Pages are stored as given, with no cap on their number or length, unlike the server,
		 * which shortens pages that are too long and stops at its page limit.
		 */
		@Override
		public void setPages(List<String> pages) { this.pages = new ArrayList<>(pages); }
		@Override
		public Book clone() {
			Book m = (Book) super.clone();
			m.pages = new ArrayList<>(pages);
			return m;
		}
		@Override
		public boolean equals(Object obj) {
			if (!super.equals(obj)) return false;
			Book m = (Book) obj;
			return Objects.equals(title, m.title) && Objects.equals(author, m.author) && generation == m.generation && pages.equals(m.pages);
		}
	}

	static class Skull extends StandinMeta implements SkullMeta {
		private OfflinePlayer owner;

		@Override
		public boolean setOwningPlayer(OfflinePlayer owner) {
			this.owner = owner;
			return true;
		}
		@Override
		public boolean equals(Object obj) { return super.equals(obj) && Objects.equals(owner, ((Skull) obj).owner); }
	}
}
