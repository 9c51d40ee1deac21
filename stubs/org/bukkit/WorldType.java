// Stand-in for the server API (org.bukkit): world generator kinds.
package org.bukkit;

public enum WorldType {
	NORMAL("DEFAULT"), FLAT("FLAT");

	private final String name;

	WorldType(String name) {
		this.name = name;
	}

	/** By getName(), ignoring case; null when none matches. */
	@Deprecated
	public static WorldType getByName(String name) {
		for (WorldType t : values()) {
			if (t.name.equalsIgnoreCase(name)) return t;
		}
		return null;
	}
}
