// Stand-in for the server API: entities as map-backed proxies of their EntityType's interface.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.GameMode;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.util.EulerAngle;

public final class Entities {

	/** Values an entity has before anything is set, where the type's default (false, 0, first constant, null) is wrong. */
	private static final Map<String, Object> DEFAULTS = Map.of("Gravity", true, "AI", true, "Visible", true, "BasePlate", true,
			"Breed", true, "Health", 20.0, "MaximumAir", 300, "RemainingAir", 300, "VillagerLevel", 1);

	private Entities() {}

	/** A new entity of that type at a copy of the location, added to the world. */
	public static Entity spawn(StandinWorld world, Location loc, EntityType type) {
		if (type == EntityType.PLAYER) throw new IllegalArgumentException("Cannot spawn a player");
		Location at = loc.clone();
		at.setWorld(world);
		Entity e = (Entity) Proxy.newProxyInstance(Entities.class.getClassLoader(), new Class<?>[] {type.getEntityClass()}, new State(type, at));
		world.entities.add(e);
		return e;
	}

	/** The bean rule: setX(v) stores X; getX(), isX(), hasX(), canX() give X, else its default. */
	static Object property(Map<String, Object> props, Method m, Object[] a, Map<String, Object> defaults) {
		String n = m.getName(), key = key(n);
		if (n.startsWith("set") && a != null && a.length == 1) {
			props.put(key, a[0]);
			return null;
		}
		if (props.containsKey(key)) return props.get(key);
		Object d = defaults.get(key);
		return d != null ? d : typeDefault(m.getReturnType());
	}

	static String key(String method) {
		for (String p : new String[] {"set", "get", "is", "has", "can"}) {
			if (method.startsWith(p) && method.length() > p.length() && Character.isUpperCase(method.charAt(p.length()))) return method.substring(p.length());
		}
		return method;
	}

	static Object typeDefault(Class<?> t) {
		if (t == boolean.class) return false;
		if (t == int.class) return 0;
		if (t == double.class) return 0.0;
		if (t == float.class) return 0f;
		if (t == long.class) return 0L;
		if (t.isEnum()) return t.getEnumConstants()[0];
		if (t == EulerAngle.class) return EulerAngle.ZERO;
		return null;
	}

	private static final class State implements InvocationHandler {

		private final EntityType type;
		private final UUID id = UUID.randomUUID();
		private final Map<String, Object> props = new HashMap<>();
		private final Set<String> tags = new LinkedHashSet<>();
		private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
		private Location loc;
		private boolean dead;

		State(EntityType type, Location loc) {
			this.type = type;
			this.loc = loc;
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] a) {
			switch (m.getName()) {
			case "getType": return type;
			case "getUniqueId": return id;
			case "getLocation": return loc.clone();
			case "getWorld": return loc.getWorld();
			// Always moves and gives true, even after remove, where the server does not teleport a
			// removed entity and gives false.
			case "teleport":
				Location to = a[0] instanceof Entity ? ((Entity) a[0]).getLocation() : ((Location) a[0]).clone();
				if (to.getWorld() != loc.getWorld() && !dead) {
					((StandinWorld) loc.getWorld()).entities.remove(proxy);
					((StandinWorld) to.getWorld()).entities.add((Entity) proxy);
				}
				loc = to;
				return true;
			case "remove":
				dead = true;
				((StandinWorld) loc.getWorld()).entities.remove(proxy);
				return null;
			case "getScoreboardTags": return tags;
			case "addScoreboardTag": return tags.add((String) a[0]);
			case "getAttribute":
				// Every attribute starts at base 0 except max health at 20, for any entity type,
				// where the server gives each type its own base values.
				return attributes.computeIfAbsent((Attribute) a[0], at -> new StandinAttributeInstance(at == Attribute.GENERIC_MAX_HEALTH ? 20 : 0));
			case "setBaby": props.put("Age", -24000); return null;
			case "setAdult": props.put("Age", 0); return null;
			case "isAdult": return (int) props.getOrDefault("Age", 0) >= 0;
			case "damage":
				Entity source = (Entity) a[1];
				boolean creative = source instanceof HumanEntity && ((HumanEntity) source).getGameMode() == GameMode.CREATIVE;
				if (dead || Boolean.TRUE.equals(props.get("Invulnerable")) && !creative) return null;
				Host.hurt(source == null ? new EntityDamageEvent((Entity) proxy, DamageCause.CUSTOM, (double) a[0])
						: new EntityDamageByEntityEvent(source, (Entity) proxy, DamageCause.ENTITY_ATTACK, (double) a[0]));
				return null;
			// Without a custom name this gives the constant name, e.g. "COW", where the server
			// gives the type's display name, e.g. "Cow".
			case "getName":
				String name = (String) props.get("CustomName");
				return name != null ? name : type.name();
			case "sendMessage": return null;
			// Ignores the permission node and answers only by the stored Op flag, where the server
			// checks the node, its default and the entity's permissions.
			case "hasPermission": return Boolean.TRUE.equals(props.get("Op"));
			case "equals": return proxy == a[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "toString": return "Standin" + type + props;
			// Values never set come from DEFAULTS for every entity type, so each type starts at
			// health 20, where the server gives each type its own health.
			default: return property(props, m, a, DEFAULTS);
			}
		}
	}
}
