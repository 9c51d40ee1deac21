// Stand-in for the server API (org.bukkit.event.player): a player chats; fired off the main thread.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

	private boolean cancel;
	private final String message;
	private final String format = "<%1$s> %2$s";
	private final Set<Player> recipients;

	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
		super(who, async);
		this.message = message;
		this.recipients = players;
	}

	public String getMessage() { return message; }
	/** Filled with the display name and the message when broadcast. */
	public String getFormat() { return format; }
	public Set<Player> getRecipients() { return recipients; }
	@Override
	public boolean isCancelled() { return cancel; }
	@Override
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
