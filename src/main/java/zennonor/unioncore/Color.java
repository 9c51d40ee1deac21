package zennonor.unioncore;

/**
 * An RGB colour in the text form of the config files.
 */
public class Color {

	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Reads a colour written as "R, G, B": red, green and blue from 0 to 255, separated by commas,
	 * e.g. "255, 128, 0" for orange. Spaces around the numbers are ignored. {@link #toString()}
	 * writes this form.
	 *
	 * @param color "R, G, B"
	 * @return Color
	 */
	public static Color getColor(String color) {
		String[] parts = color.split(",");
		return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
	}

	public static Color getColor(org.bukkit.Color color) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue());
	}

	public org.bukkit.Color getBukkitColor() {
		return org.bukkit.Color.fromRGB(red, green, blue);
	}

	/**
	 * "R, G, B", the form {@link #getColor(String)} reads.
	 */
	@Override
	public String toString() {
		return red + ", " + green + ", " + blue;
	}

}
