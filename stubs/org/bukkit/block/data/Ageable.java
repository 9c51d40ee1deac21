// Stand-in for the server API (org.bukkit.block.data): block data that grows in stages.
package org.bukkit.block.data;

public interface Ageable extends BlockData {
	int getAge();
	void setAge(int age);
}
