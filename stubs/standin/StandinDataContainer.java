// Stand-in for the server API: a persistent data container holding values in their primitive form; set and get copy
// arrays and nested containers, as a server stores values and not references.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataAdapterContext;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class StandinDataContainer implements PersistentDataContainer, PersistentDataAdapterContext {

	private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

	/**
	 * Only int arrays and nested containers are copied; byte and long arrays stay shared
	 * references, unlike the server, which copies every value.
	 */
	private static Object copy(Object value) {
		if (value instanceof int[]) return ((int[]) value).clone();
		if (value instanceof StandinDataContainer) return ((StandinDataContainer) value).copy();
		return value;
	}

	public StandinDataContainer copy() {
		StandinDataContainer c = new StandinDataContainer();
		values.forEach((k, v) -> c.values.put(k, copy(v)));
		return c;
	}

	@Override
	public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
		Validate.notNull(key, "key is null");
		Validate.notNull(type, "type is null");
		Validate.notNull(value, "value is null");
		values.put(key, copy(type.toPrimitive(value, this)));
	}

	@Override
	public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
		// A null key gives null here, while the server rejects a null key or type.
		Object value = values.get(key);
		if (value == null) return null;
		Validate.isTrue(type.getPrimitiveType().isInstance(value), "value under " + key + " is no " + type.getPrimitiveType().getSimpleName());
		return type.fromPrimitive(type.getPrimitiveType().cast(copy(value)), this);
	}

	@Override
	public Set<NamespacedKey> getKeys() { return new java.util.LinkedHashSet<>(values.keySet()); }

	@Override
	public boolean isEmpty() { return values.isEmpty(); }

	@Override
	public PersistentDataAdapterContext getAdapterContext() { return this; }

	@Override
	public PersistentDataContainer newPersistentDataContainer() { return new StandinDataContainer(); }

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StandinDataContainer)) return false;
		Map<NamespacedKey, Object> other = ((StandinDataContainer) obj).values;
		if (!values.keySet().equals(other.keySet())) return false;
		for (NamespacedKey k : values.keySet()) {
			if (!Objects.deepEquals(values.get(k), other.get(k))) return false;
		}
		return true;
	}

	@Override
	public int hashCode() { return values.keySet().hashCode(); }
}
