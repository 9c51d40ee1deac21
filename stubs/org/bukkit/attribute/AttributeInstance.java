// Stand-in for the server API (org.bukkit.attribute): an entity's value of one attribute.
package org.bukkit.attribute;

public interface AttributeInstance {
	double getBaseValue();
}
