package zennonor.unioncore;

import org.bukkit.plugin.Plugin;

/**
 * Messaging towards BungeeCord for the given plugin. No caller sends anything yet.
 */
public class BungeeMessenger {

	public BungeeMessenger(Plugin plugin) {}

}
