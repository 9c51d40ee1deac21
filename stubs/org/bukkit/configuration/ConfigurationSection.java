// Stand-in for the server API (org.bukkit.configuration): a section of a configuration; paths use '.' between sections.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
	/** The keys of this section; deep also lists the nested paths. */
	Set<String> getKeys(boolean deep);
	boolean contains(String path);
	Object get(String path);
	Object get(String path, Object def);
	/** Null removes the value; missing sections on the way are created. */
	void set(String path, Object value);
	ConfigurationSection createSection(String path);
	ConfigurationSection getConfigurationSection(String path);
	/** The text of any value, null when absent. */
	String getString(String path);
	/** Numbers only, else 0. */
	int getInt(String path);
	long getLong(String path);
	double getDouble(String path);
	boolean getBoolean(String path);
	List<?> getList(String path);
	List<String> getStringList(String path);
}
