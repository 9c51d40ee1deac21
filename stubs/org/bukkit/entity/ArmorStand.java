// Stand-in for the server API (org.bukkit.entity): an armour stand.
package org.bukkit.entity;

import org.bukkit.util.EulerAngle;

/**
 * Lacks Bukkit's equipment getters and setters, such as getBoots, and its slot locks.
 */
public interface ArmorStand extends LivingEntity {
	EulerAngle getHeadPose();
	void setHeadPose(EulerAngle pose);
	EulerAngle getBodyPose();
	void setBodyPose(EulerAngle pose);
	EulerAngle getLeftArmPose();
	void setLeftArmPose(EulerAngle pose);
	EulerAngle getRightArmPose();
	void setRightArmPose(EulerAngle pose);
	EulerAngle getLeftLegPose();
	void setLeftLegPose(EulerAngle pose);
	EulerAngle getRightLegPose();
	void setRightLegPose(EulerAngle pose);
	boolean hasBasePlate();
	void setBasePlate(boolean basePlate);
	boolean isVisible();
	void setVisible(boolean visible);
	boolean hasArms();
	void setArms(boolean arms);
	boolean isSmall();
	void setSmall(boolean small);
	boolean isMarker();
	void setMarker(boolean marker);
}
