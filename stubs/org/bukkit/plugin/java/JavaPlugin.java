// Stand-in for the server API (org.bukkit.plugin.java): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's JavaPlugin, there is no getConfig, getResource, getServer or isEnabled here.
 */
public abstract class JavaPlugin implements Plugin {

	private String name;
	private File dataFolder;
	private Logger logger;
	private boolean enabled;

	/** Not API: the host names the plug-in (from plugin.yml) before enabling it. */
	public final void standinInit(String name) {
		this.name = name;
		this.dataFolder = new File("plugins", name);
		this.logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				record.setMessage("[" + name + "] " + record.getMessage());
				super.log(record);
			}
		};
		logger.setParent(Bukkit.getLogger());
	}

	/** Not API: the host enables or disables the plug-in. */
	public final void standinSetEnabled(boolean enable) {
		if (enabled == enable) return;
		enabled = enable;
		if (enable) onEnable();
		else onDisable();
	}

	public void onEnable() {}

	public void onDisable() {}

	/** A command of this plug-in's plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		PluginCommand cmd = standin.Host.getCommand(name);
		return cmd != null && cmd.getPlugin() == this ? cmd : null;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public void saveResource(String resourcePath, boolean replace) {
		if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		resourcePath = resourcePath.replace('\\', '/');
		File out = new File(dataFolder, resourcePath);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			out.getAbsoluteFile().getParentFile().mkdirs();
			if (!out.exists() || replace) Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			else logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
		} catch (IOException e) {
			logger.log(java.util.logging.Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}

	@Override
	public String getName() { return name; }
	@Override
	public File getDataFolder() { return dataFolder; }
	@Override
	public Logger getLogger() { return logger; }
}
