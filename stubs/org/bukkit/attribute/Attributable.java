// Stand-in for the server API (org.bukkit.attribute): something that has attributes.
package org.bukkit.attribute;

public interface Attributable {
	AttributeInstance getAttribute(Attribute attribute);
}
