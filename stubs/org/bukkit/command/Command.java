// Stand-in for the server API (org.bukkit.command): a named command with usage and aliases.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks Bukkit's description, permission, label and registration members.
 */
public abstract class Command {

	private final String name;
	protected String usageMessage;
	private List<String> aliases = new ArrayList<>();

	protected Command(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() { return name; }
	public Command setUsage(String usage) { usageMessage = usage == null ? "" : usage; return this; }
	public List<String> getAliases() { return aliases; }
	public Command setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); return this; }
}
