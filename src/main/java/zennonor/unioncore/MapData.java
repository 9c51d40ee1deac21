package zennonor.unioncore;

/**
 * The pixels of a map image with its size and where it came from.
 */
public class MapData {

	private final byte[] pixels;
	private final int width;
	private final int height;
	private final int source;
	private final String sourcename;

	public MapData(byte[] pixels, int width, int height, int source, String sourcename) {
		this.pixels = pixels;
		this.width = width;
		this.height = height;
		this.source = source;
		this.sourcename = sourcename;
	}

	public byte[] getPixels() {
		return pixels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getSource() {
		return source;
	}

	public String getSourcename() {
		return sourcename;
	}

}
