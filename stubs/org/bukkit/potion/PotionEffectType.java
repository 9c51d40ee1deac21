// Stand-in for the server API (org.bukkit.potion): the kinds of potion effect, by name.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PotionEffectType {

	private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

	public static final PotionEffectType SPEED = new PotionEffectType("SPEED"), SLOW = new PotionEffectType("SLOW"),
			FAST_DIGGING = new PotionEffectType("FAST_DIGGING"), SLOW_DIGGING = new PotionEffectType("SLOW_DIGGING"),
			INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE"), HEAL = new PotionEffectType("HEAL"),
			HARM = new PotionEffectType("HARM"), JUMP = new PotionEffectType("JUMP"), CONFUSION = new PotionEffectType("CONFUSION"),
			REGENERATION = new PotionEffectType("REGENERATION"), DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE"),
			FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE"), WATER_BREATHING = new PotionEffectType("WATER_BREATHING"),
			INVISIBILITY = new PotionEffectType("INVISIBILITY"), BLINDNESS = new PotionEffectType("BLINDNESS"),
			NIGHT_VISION = new PotionEffectType("NIGHT_VISION"), HUNGER = new PotionEffectType("HUNGER"),
			WEAKNESS = new PotionEffectType("WEAKNESS"), POISON = new PotionEffectType("POISON"), WITHER = new PotionEffectType("WITHER"),
			HEALTH_BOOST = new PotionEffectType("HEALTH_BOOST"), ABSORPTION = new PotionEffectType("ABSORPTION"),
			SATURATION = new PotionEffectType("SATURATION"), GLOWING = new PotionEffectType("GLOWING"),
			LEVITATION = new PotionEffectType("LEVITATION"), LUCK = new PotionEffectType("LUCK"), UNLUCK = new PotionEffectType("UNLUCK"),
			SLOW_FALLING = new PotionEffectType("SLOW_FALLING"), CONDUIT_POWER = new PotionEffectType("CONDUIT_POWER"),
			DOLPHINS_GRACE = new PotionEffectType("DOLPHINS_GRACE"), BAD_OMEN = new PotionEffectType("BAD_OMEN"),
			HERO_OF_THE_VILLAGE = new PotionEffectType("HERO_OF_THE_VILLAGE");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
		BY_NAME.put(name.toLowerCase(Locale.ENGLISH), this);
	}

	public String getName() { return name; }

	/** Ignores case; null for an unknown name. */
	public static PotionEffectType getByName(String name) { return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ENGLISH)); }
}
