/*
 * Maps player UUIDs and player names both ways, with creation, rename and existence checks for
 * either key.
 */
package zennonor.unioncore;

import java.util.UUID;

public interface NameUUIDDispatcher {

	public void updateName(UUID uuid, String newName);

	public String getName(UUID uuid);

	public UUID getUUID(String name);

	public void create(UUID uuid, String name);

	public boolean containsName(String name);

	public boolean containsUUID(UUID uuid);

}
