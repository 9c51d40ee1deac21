// Stand-in for the server API (org.bukkit): an RGB colour.
package org.bukkit;

import org.apache.commons.lang.Validate;

/**
 * Unlike Bukkit's Color, this stub lacks the named colour constants and fromRGB(int).
 */
public final class Color {

	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		Validate.isTrue(red >= 0 && red <= 255 && green >= 0 && green <= 255 && blue >= 0 && blue <= 255, "colour parts must lie in 0-255");
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) { return new Color(red, green, blue); }

	public int getRed() { return red; }
	public int getGreen() { return green; }
	public int getBlue() { return blue; }
	public int asRGB() { return red << 16 | green << 8 | blue; }

	@Override
	public boolean equals(Object obj) { return obj instanceof Color && ((Color) obj).asRGB() == asRGB(); }

	@Override
	public int hashCode() { return asRGB(); }
}
