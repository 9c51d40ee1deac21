// Stand-in for the server API: block data as map-backed proxies with the interfaces of the material's real block data.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.FaceAttachable;
import org.bukkit.block.data.Lightable;
import org.bukkit.block.data.MultipleFacing;
import org.bukkit.block.data.Powerable;
import org.bukkit.block.data.Rail;
import org.bukkit.block.data.Rotatable;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.block.data.type.Bed;
import org.bukkit.block.data.type.Cake;
import org.bukkit.block.data.type.Chest;
import org.bukkit.block.data.type.Door;
import org.bukkit.block.data.type.EndPortalFrame;
import org.bukkit.block.data.type.Farmland;
import org.bukkit.block.data.type.Gate;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.block.data.type.Piston;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Snow;
import org.bukkit.block.data.type.Stairs;
import org.bukkit.block.data.type.TechnicalPiston;

public final class BlockDatas {

	/** Material name patterns and the interfaces of their block data; the first match wins, others are plain BlockData. */
	private static final Object[][] TYPES = {
		{".*_STAIRS", Stairs.class}, {".*_SLAB", Slab.class},
		{".*_DOOR", Door.class}, {"CHEST", Chest.class}, {"ENDER_CHEST", Directional.class, Waterlogged.class},
		{".*_LEAVES", Leaves.class}, {".*_FENCE_GATE", Gate.class}, {".*_FENCE|.*_PANE", MultipleFacing.class, Waterlogged.class},
		{".*_BED", Bed.class}, {"WHEAT", Ageable.class},
		{"CAKE", Cake.class}, {"SNOW", Snow.class}, {"PISTON", Piston.class}, {"PISTON_HEAD", TechnicalPiston.class},
		{"RAIL", Rail.class}, {"FARMLAND", Farmland.class},
		{"END_PORTAL_FRAME", EndPortalFrame.class}, {"LEVER", Directional.class, FaceAttachable.class, Powerable.class},
		{"FURNACE", Directional.class, Lightable.class}, {".*_BANNER|.*_HEAD", Rotatable.class}};

	/** Defaults of states by name, then by type, where the type's default (false, 0, first constant) is not the block's. */
	private static final Map<String, Object> BY_KEY = Map.of("Distance", 7, "Layers", 1, "Rotation", BlockFace.SOUTH);
	private static final Map<Class<?>, Object> BY_TYPE = Map.of(Bisected.Half.class, Bisected.Half.BOTTOM, Bed.Part.class, Bed.Part.FOOT,
			FaceAttachable.AttachedFace.class, FaceAttachable.AttachedFace.WALL, Slab.Type.class, Slab.Type.BOTTOM);
	private static final Set<BlockFace> SIDES = EnumSet.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST);

	private BlockDatas() {}

	/** The default data of the material. */
	public static BlockData create(Material material) {
		if (!material.isBlock()) throw new IllegalArgumentException("Cannot get data for not block " + material);
		// Materials matching no pattern, such as signs or torches, get plain BlockData here, while
		// the server gives them their own block data interfaces.
		Class<?>[] types = {BlockData.class};
		for (Object[] row : TYPES) {
			if (material.name().matches((String) row[0])) {
				types = new Class<?>[row.length - 1];
				System.arraycopy(row, 1, types, 0, types.length);
				break;
			}
		}
		Data d = new Data(material, types);
		for (Class<?> type : types) {
			for (Method m : type.getMethods()) {
				String n = m.getName();
				if (m.getParameterCount() == 0 && m.getDeclaringClass() != BlockData.class && m.getDeclaringClass() != MultipleFacing.class
						&& (n.startsWith("get") || n.startsWith("is") || n.startsWith("has"))) {
					String key = Entities.key(n);
					// Every no-argument getter becomes a state, so limits such as getMaximumAge or
					// getMaximumLayers are stored with default 0 and show in getAsString, unlike
					// the server, where they are fixed per block type and are not block states.
					d.props.put(key, BY_KEY.getOrDefault(key, BY_TYPE.getOrDefault(m.getReturnType(), Entities.typeDefault(m.getReturnType()))));
				}
			}
		}
		return d.proxy();
	}

	private static final class Data implements InvocationHandler {

		private final Material material;
		private final Class<?>[] types;
		private final Map<String, Object> props = new HashMap<>();
		private final Set<BlockFace> faces = EnumSet.noneOf(BlockFace.class);

		Data(Material material, Class<?>[] types) {
			this.material = material;
			this.types = types;
		}

		BlockData proxy() {
			return (BlockData) Proxy.newProxyInstance(BlockDatas.class.getClassLoader(), types, this);
		}

		/** minecraft:<material>[state=value,...], states sorted by name. */
		String asString() {
			Map<String, Object> states = new TreeMap<>();
			props.forEach((k, v) -> states.put(k.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(), v instanceof Enum ? v.toString().toLowerCase() : v));
			if (types[0] == MultipleFacing.class) SIDES.forEach(f -> states.put(f.name().toLowerCase(), faces.contains(f)));
			String s = states.toString().replace(", ", ",").replace("{", "[").replace("}", "]");
			return "minecraft:" + material.name().toLowerCase() + (states.isEmpty() ? "" : s);
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] a) {
			switch (m.getName()) {
			case "getMaterial": return material;
			case "getAsString": return asString();
			case "clone":
				Data copy = new Data(material, types);
				copy.props.putAll(props);
				copy.faces.addAll(faces);
				return copy.proxy();
			case "equals": return a[0] instanceof BlockData && asString().equals(((BlockData) a[0]).getAsString());
			case "hashCode": return asString().hashCode();
			case "toString": return "CraftBlockData{" + asString() + "}";
			case "getFaces": return EnumSet.copyOf(faces);
			case "setFace":
				if (!SIDES.contains(a[0])) throw new IllegalArgumentException("Invalid face. Must be one of " + SIDES);
				if ((boolean) a[1]) faces.add((BlockFace) a[0]);
				else faces.remove(a[0]);
				return null;
			default: return Entities.property(props, m, a, Map.of());
			}
		}
	}
}
