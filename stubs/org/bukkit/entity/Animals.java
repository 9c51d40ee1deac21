// Stand-in for the server API (org.bukkit.entity): an animal.
package org.bukkit.entity;

import java.util.UUID;

public interface Animals extends Ageable {
	UUID getBreedCause();
	void setBreedCause(UUID uuid);
}
