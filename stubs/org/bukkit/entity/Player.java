// Stand-in for the server API (org.bukkit.entity): a player on the server (standin.StandinPlayer).
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends HumanEntity, OfflinePlayer {
	String getDisplayName();
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	int getLevel();
	InetSocketAddress getAddress();
	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
	Spigot spigot();

	/** Spigot's additions; the server's player overrides them. */
	class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
