// Stand-in for the server API (org.bukkit.potion): the kinds of potion effect, by name.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PotionEffectType {

	private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

	public static final PotionEffectType SPEED = new PotionEffectType("SPEED"), REGENERATION = new PotionEffectType("REGENERATION");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
		BY_NAME.put(name.toLowerCase(Locale.ENGLISH), this);
	}

	public String getName() { return name; }

	/** Ignores case; null for an unknown name. */
	public static PotionEffectType getByName(String name) { return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ENGLISH)); }
}
