// Stand-in for the server API (org.bukkit.persistence): custom values on an item, keyed by NamespacedKey.
package org.bukkit.persistence;

import java.util.Set;

import org.bukkit.NamespacedKey;

public interface PersistentDataContainer {
	<T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value);
	<T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type);
	Set<NamespacedKey> getKeys();
	boolean isEmpty();
	PersistentDataAdapterContext getAdapterContext();
}
