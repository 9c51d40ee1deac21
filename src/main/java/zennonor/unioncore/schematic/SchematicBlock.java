package zennonor.unioncore.schematic;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

/**
 * One block of a schematic: a material and, optionally, its block data.
 */
public class SchematicBlock implements SchematicObject {

	private final Material type;
	private BlockData data;

	/**
	 * Copies the block's material and block data.
	 */
	public SchematicBlock(Block block) {
		this.type = block.getType();
		this.data = block.getBlockData();
	}

	/**
	 * Material only: place sets the material's default state.
	 */
	public SchematicBlock(Material type) {
		this.type = type;
	}

	/**
	 * The material's name, so WorldFileManager stores plain text that
	 * Material.getMaterial reads back.
	 */
	public String getType() {
		return type.name();
	}

	Material getMaterial() {
		return type;
	}

	public boolean hasBlockData() {
		return data != null;
	}

	public BlockData getBlockData() {
		return data;
	}

	public void setBlockData(BlockData data) {
		this.data = data;
	}

	@Override
	public void place(Location loc) {
		Block block = loc.getBlock();
		block.setType(type);
		if (data != null) block.setBlockData(data);
	}

	@Override
	public boolean isAir() {
		return type.isAir();
	}

}
