// Stand-in for the server API (org.bukkit.plugin): a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	String getName();
	/** plugins/<name>, relative to the working directory. */
	File getDataFolder();
	/** Copies a resource of the plug-in's jar (classpath) into the data folder. */
	void saveResource(String resourcePath, boolean replace);
	Logger getLogger();
}
