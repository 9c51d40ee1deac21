// Stand-in for the server API (org.bukkit.block.banner): one coloured pattern layer of a banner.
package org.bukkit.block.banner;

import java.util.Objects;

import org.bukkit.DyeColor;

public class Pattern {

	private final DyeColor color;
	private final PatternType pattern;

	public Pattern(DyeColor color, PatternType pattern) {
		this.color = color;
		this.pattern = pattern;
	}

	public DyeColor getColor() { return color; }
	public PatternType getPattern() { return pattern; }

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Pattern && color == ((Pattern) obj).color && pattern == ((Pattern) obj).pattern;
	}

	@Override
	public int hashCode() { return Objects.hash(color, pattern); }
}
