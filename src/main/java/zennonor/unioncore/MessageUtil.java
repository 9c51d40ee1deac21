/*
 * Static chat helpers that send a message to a player's action bar, translate '&' color codes into
 * chat colors, and join strings.
 */
package zennonor.unioncore;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class MessageUtil {

	public static void sendActionBar(Player player, String message) {
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
	}

	public static String translateColor(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	/**
	 * Concatenates the arguments in order with no separator, so ("a", "b") gives "ab".
	 */
	public static String buildString(String... args) {
		StringBuilder str = new StringBuilder();
		for (String arg : args) {
			str.append(arg);
		}
		return str.toString();
	}
}
