// Stand-in for the server API: a plain attribute instance (no modifiers are applied to entities here).
package standin;

import org.bukkit.attribute.AttributeInstance;

public class StandinAttributeInstance implements AttributeInstance {

	private final double base;

	public StandinAttributeInstance(double base) {
		this.base = base;
	}

	@Override
	public double getBaseValue() { return base; }
}
