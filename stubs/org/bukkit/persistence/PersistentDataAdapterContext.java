// Stand-in for the server API (org.bukkit.persistence): makes new containers for nested data.
package org.bukkit.persistence;

public interface PersistentDataAdapterContext {
	PersistentDataContainer newPersistentDataContainer();
}
