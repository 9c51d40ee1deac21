// Stand-in for the server API: a plain attribute instance (no modifiers are applied to entities here).
package standin;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class StandinAttributeInstance implements AttributeInstance {

	private final Attribute attribute;
	private final double defaultValue;
	private double base;

	/** base is also the default value of the entity's attribute. */
	public StandinAttributeInstance(Attribute attribute, double base) {
		this.attribute = attribute;
		this.base = base;
		this.defaultValue = base;
	}

	@Override
	public Attribute getAttribute() { return attribute; }
	@Override
	public double getBaseValue() { return base; }
	@Override
	public void setBaseValue(double value) { base = value; }
	@Override
	public double getValue() { return base; }
	@Override
	public double getDefaultValue() { return defaultValue; }
}
