// Stand-in for the server API (org.bukkit): only the materials and members the plug-in uses.
package org.bukkit;

import org.bukkit.block.data.BlockData;

/**
 * Unlike Bukkit's Material, this stub has only the constants listed here and none of the legacy
 * ones, and lacks members such as isSolid, getKey and matchMaterial, so getMaterial gives null for
 * any other material name.
 */
public enum Material {
	AIR, STONE, DIRT, BEDROCK, OBSIDIAN, ICE, SOUL_SAND, IRON_BLOCK, TNT,
	OAK_STAIRS, STONE_SLAB, OAK_DOOR, CHEST, ENDER_CHEST, OAK_LEAVES, OAK_FENCE, OAK_FENCE_GATE, WHEAT, CAKE(true, 1), SNOW,
	PISTON, PISTON_HEAD(false), RAIL, RED_BED(true, 1), FARMLAND, END_PORTAL_FRAME, LEVER, FURNACE, WATER(false), LAVA(false),
	ANVIL, CRAFTING_TABLE, ENCHANTING_TABLE, ROSE_BUSH, BLACK_STAINED_GLASS_PANE, GREEN_STAINED_GLASS, RED_STAINED_GLASS,
	PLAYER_HEAD, WHITE_BANNER(true, 16),
	ARROW(64), BLAZE_POWDER(64), BLAZE_ROD(64), BONE(64), BOOK(64), BREAD(64), DIAMOND(64), ENDER_EYE(64), ENDER_PEARL(16),
	FEATHER(64), GHAST_TEAR(64), GLASS_BOTTLE(64), GOLD_NUGGET(64), LEAD(64), PAPER(64), RABBIT_FOOT(64), REDSTONE(64),
	ROTTEN_FLESH(64), SPIDER_EYE(64), TROPICAL_FISH(64), ARMOR_STAND(16), POTION(1),
	WRITABLE_BOOK(1), WRITTEN_BOOK(16),
	IRON_SWORD(1, 250), DIAMOND_SWORD(1, 1561), IRON_PICKAXE(1, 250), DIAMOND_PICKAXE(1, 1561), GOLDEN_PICKAXE(1, 32),
	IRON_HOE(1, 250), FISHING_ROD(1, 64), SHIELD(1, 336), TRIDENT(1, 250), CROSSBOW(1, 326),
	LEATHER_HELMET(1, 55), LEATHER_CHESTPLATE(1, 80), LEATHER_LEGGINGS(1, 75), LEATHER_BOOTS(1, 65),
	IRON_HELMET(1, 165), IRON_CHESTPLATE(1, 240), IRON_LEGGINGS(1, 225), IRON_BOOTS(1, 195),
	CHAINMAIL_CHESTPLATE(1, 240), GOLDEN_CHESTPLATE(1, 112), DIAMOND_BOOTS(1, 429);

	private final boolean block, item;
	private final int maxStack;
	private final short maxDurability;

	/** A block that is also an item, stacking to 64. */
	Material() { this(true, true, 64, 0); }
	/** A block; item tells whether it is also an item. */
	Material(boolean item) { this(true, item, 64, 0); }
	Material(boolean item, int stack) { this(true, item, stack, 0); }
	/** An item that is no block. */
	Material(int stack) { this(false, true, stack, 0); }
	Material(int stack, int durability) { this(false, true, stack, durability); }
	Material(boolean block, boolean item, int stack, int durability) {
		this.block = block;
		this.item = item;
		this.maxStack = stack;
		this.maxDurability = (short) durability;
	}

	public boolean isBlock() { return block; }
	public boolean isItem() { return item; }
	public boolean isAir() { return this == AIR; }
	public int getMaxStackSize() { return maxStack; }
	public short getMaxDurability() { return maxDurability; }

	public BlockData createBlockData() { return standin.BlockDatas.create(this); }

	public static Material getMaterial(String name) {
		try {
			return name == null ? null : valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
