// Stand-in for the server API (org.bukkit.entity): entity kinds with the interface of their entity.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND(ArmorStand.class), SHEEP(Sheep.class), VILLAGER(Villager.class), PLAYER(Player.class);

	private final Class<? extends Entity> clazz;

	EntityType(Class<? extends Entity> clazz) {
		this.clazz = clazz;
	}

	public Class<? extends Entity> getEntityClass() { return clazz; }
}
