// Stand-in for the server API (org.bukkit.configuration): a section held in memory.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final String path;
	private final MemorySection root;

	/**
	 * Any subclass can be a root here, while the API's constructor throws IllegalStateException
	 * unless the object is a Configuration.
	 */
	protected MemorySection() {
		path = "";
		root = this;
	}

	protected MemorySection(MemorySection parent, String key) {
		path = parent.path.isEmpty() ? key : parent.path + "." + key;
		root = parent.root;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		addKeys(keys, this, "", deep);
		return keys;
	}

	private static void addKeys(Set<String> keys, MemorySection s, String prefix, boolean deep) {
		for (Map.Entry<String, Object> e : s.map.entrySet()) {
			keys.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof MemorySection) addKeys(keys, (MemorySection) e.getValue(), prefix + e.getKey() + ".", true);
		}
	}

	/** The values of this section, sections as nested maps (for saving). */
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		map.forEach((k, v) -> out.put(k, v instanceof MemorySection ? ((MemorySection) v).toMap() : v));
		return out;
	}

	@Override
	public boolean contains(String path) { return get(path) != null; }

	@Override
	public Object get(String path) { return get(path, null); }

	@Override
	public Object get(String path, Object def) {
		if (path.isEmpty()) return this;
		// The separator is always '.' here, while the API reads it from the root configuration's
		// options, where it can be changed.
		int dot = path.indexOf('.');
		if (dot < 0) {
			Object v = map.get(path);
			return v == null ? def : v;
		}
		ConfigurationSection s = getConfigurationSection(path.substring(0, dot));
		return s == null ? def : s.get(path.substring(dot + 1), def);
	}

	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) map.remove(path);
			else map.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		ConfigurationSection s = getConfigurationSection(key);
		if (s == null) {
			if (value == null) return;
			s = createSection(key);
		}
		s.set(path.substring(dot + 1), value);
	}

	@Override
	public ConfigurationSection createSection(String path) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String key = path.substring(0, dot);
			ConfigurationSection s = getConfigurationSection(key);
			return (s == null ? createSection(key) : s).createSection(path.substring(dot + 1));
		}
		MemorySection s = new MemorySection(this, path);
		map.put(path, s);
		return s;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path, null);
		return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
	}

	@Override
	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	@Override
	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	@Override
	public long getLong(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).longValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		Object v = get(path);
		return v instanceof Boolean && (Boolean) v;
	}

	@Override
	public List<?> getList(String path) {
		Object v = get(path);
		return v instanceof List ? (List<?>) v : null;
	}

	/** Strings and primitive wrappers of the list as text; an empty list when absent. */
	@Override
	public List<String> getStringList(String path) {
		List<?> list = getList(path);
		List<String> out = new ArrayList<>();
		if (list == null) return out;
		for (Object o : list) {
			// Any Number counts here, BigInteger and BigDecimal too, while the API keeps only
			// strings and primitive wrappers.
			if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
		}
		return out;
	}

	@Override
	public String toString() {
		return "MemorySection[path='" + path + "', root='" + root.getClass().getSimpleName() + "']";
	}
}
