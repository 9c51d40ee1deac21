// Stand-in for the server API (org.bukkit.command): runs a command; false makes the server send the usage.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
