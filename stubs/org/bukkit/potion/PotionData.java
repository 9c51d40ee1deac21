// Stand-in for the server API (org.bukkit.potion): a potion's base type, extended or upgraded (not both).
package org.bukkit.potion;

import java.util.Objects;

import org.apache.commons.lang.Validate;

public final class PotionData {

	private final PotionType type;
	private final boolean extended, upgraded;

	public PotionData(PotionType type, boolean extended, boolean upgraded) {
		Validate.notNull(type, "type is null");
		Validate.isTrue(!upgraded || type.isUpgradeable(), type + " cannot be upgraded");
		Validate.isTrue(!extended || type.isExtendable(), type + " cannot be extended");
		Validate.isTrue(!upgraded || !extended, "a potion is not both extended and upgraded");
		this.type = type;
		this.extended = extended;
		this.upgraded = upgraded;
	}

	public PotionType getType() { return type; }
	public boolean isExtended() { return extended; }
	public boolean isUpgraded() { return upgraded; }

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PotionData && type == ((PotionData) obj).type && extended == ((PotionData) obj).extended
				&& upgraded == ((PotionData) obj).upgraded;
	}

	@Override
	public int hashCode() { return Objects.hash(type, extended, upgraded); }
}
