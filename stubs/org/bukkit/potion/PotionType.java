// Stand-in for the server API (org.bukkit.potion): the base kinds of potion and whether they extend or upgrade.
package org.bukkit.potion;

public enum PotionType {
	UNCRAFTABLE(false, false), STRENGTH(true, true);

	private final boolean upgradeable, extendable;

	PotionType(boolean upgradeable, boolean extendable) {
		this.upgradeable = upgradeable;
		this.extendable = extendable;
	}

	public boolean isUpgradeable() { return upgradeable; }
	public boolean isExtendable() { return extendable; }
}
