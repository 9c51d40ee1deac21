// Stand-in for the server API (org.bukkit.potion): an effect of a type, a duration in ticks and an amplifier.
package org.bukkit.potion;

import java.util.Objects;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PotionEffect)) return false;
		PotionEffect e = (PotionEffect) obj;
		return type == e.type && duration == e.duration && amplifier == e.amplifier;
	}

	@Override
	public int hashCode() { return Objects.hash(type, duration, amplifier); }
}
