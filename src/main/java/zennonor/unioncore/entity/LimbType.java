/*
 * Maps each armor stand limb to its matching pose getter and setter on ArmorStand. Callers can
 * then read or write any pose by looping over values() instead of naming six separate methods, and
 * ArmorStandData does this to capture and restore every pose.
 */
package zennonor.unioncore.entity;

import org.bukkit.entity.ArmorStand;
import org.bukkit.util.EulerAngle;

public enum LimbType {
	
	HEAD,
	BODY,
	RIGHT_LEG,
	LEFT_LEG,
	RIGHT_ARM,
	LEFT_ARM
	;
	
	@SuppressWarnings("deprecation")
	public EulerAngle getAngle(ArmorStand stand) {
		switch (this) {
			case HEAD:
				return stand.getHeadPose();
			case BODY:
				return stand.getBodyPose();
			case LEFT_LEG:
				return stand.getLeftLegPose();
			case RIGHT_LEG:
				return stand.getRightLegPose();
			case LEFT_ARM:
				return stand.getLeftArmPose();
			case RIGHT_ARM:
				return stand.getRightArmPose();
		}
		// Every constant has its own case above, so this return exists only because the method
		// must return a value on all paths.
		return stand.getHeadPose();
	}
	
	@SuppressWarnings("deprecation")
	public void setAngle(ArmorStand stand, EulerAngle angle) {
		switch (this) {
			case HEAD:
				stand.setHeadPose(angle);
				break;
			case BODY:
				stand.setBodyPose(angle);
				break;
			case LEFT_LEG:
				stand.setLeftLegPose(angle);
				break;
			case RIGHT_LEG:
				stand.setRightLegPose(angle);
				break;
			case LEFT_ARM:
				stand.setLeftArmPose(angle);
				break;
			case RIGHT_ARM:
				stand.setRightArmPose(angle);
				break;
		}
	}
	
}
