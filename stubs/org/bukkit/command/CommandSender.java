// Stand-in for the server API (org.bukkit.command): who runs a command (permissions and op folded in).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	void sendMessage(String[] messages);
	String getName();
	boolean hasPermission(String name);
	boolean isOp();
	void setOp(boolean value);
}
