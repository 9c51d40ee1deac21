// Stand-in for the server API (org.bukkit.command): a command a plug-in declares in its plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

	private final Plugin owningPlugin;
	private CommandExecutor executor;

	/** Public in the stand-in so the host can make the commands of plugin.yml. */
	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
		this.executor = (CommandExecutor) owner;
	}

	/** Runs the executor; when it returns false the usage is sent, with <command> replaced by the label. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && usageMessage.length() > 0) {
			for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor == null ? (CommandExecutor) owningPlugin : executor; }
	public Plugin getPlugin() { return owningPlugin; }
}
