/*
 * Intercepts every player command before the server dispatches it. Messages whose lowercased text
 * starts with /gm or /gamemode are cancelled and handled here: the second word picks a mode (a
 * number 0 to 3 or its name), a matching per-mode permission is required, and an optional third
 * word names an online player to switch instead of the sender. Any other command is cancelled with
 * a notice when its first word is in the blacklist and the player lacks the bypass permission.
 */
package zennonor.unionsys;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import zennonor.unionsys.main.Message;

public final class BetterCommands implements Listener {
	
	/**
	 * Commands to block, compared against the lowercased first word including its slash, so an
	 * entry must look like "/plugins"; null turns the check off.
	 */
	private List<String> blacklist;
	
	public BetterCommands(List<String> blacklist) {
		this.blacklist = blacklist;
	}
	
	/**
	 * With ignoreCancelled, the handler is skipped for commands that another listener already
	 * cancelled.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Lowercasing happens once here, so the mode word, the target name and the blacklist key
		// are all lowercase; for "/GM Creative Steve", args is ["/gm", "creative", "steve"].
		String cmd = e.getMessage().toLowerCase();
		String[] args = cmd.split(" ");	
	    if (cmd.startsWith("/gm") || cmd.startsWith("/gamemode")) {
	    	// Cancelled up front so the server's own gamemode command never runs, whichever branch
	    	// follows.
	    	e.setCancelled(true);
	    	if (args.length >= 2) {
	    		if (args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("creative")) {
	    			if (p.hasPermission("unioncore.gamemode.creative")) {
	    				// With a third word only the target is switched and told; if no such
	    				// player is online nothing happens and the sender gets no reply.
	    				if (args.length >= 3) {
	    					if (Bukkit.getPlayer(args[2]) != null) {
	    						Bukkit.getPlayer(args[2]).setGameMode(GameMode.CREATIVE);
	        					Bukkit.getPlayer(args[2]).sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§5§nCreative"));
	    					}
	    				} else {
	    					p.setGameMode(GameMode.CREATIVE);
	    					p.sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§5§nCreative"));
	    				}
	    			} else {
	    				p.sendMessage(Message.prefix + Message.no_permission);
	    			}
	    		} else if (args[1].equalsIgnoreCase("0") || args[1].equalsIgnoreCase("survival")) {
	    			if (p.hasPermission("unioncore.gamemode.survival")) {
	    				if (args.length >= 3) {
	    					if (Bukkit.getPlayer(args[2]) != null) {
	    						Bukkit.getPlayer(args[2]).setGameMode(GameMode.SURVIVAL);
	        					Bukkit.getPlayer(args[2]).sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§a§nSurvival"));
	    					}
	    				} else {
	    					p.setGameMode(GameMode.SURVIVAL);
	    					p.sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§a§nSurvival"));
	    				}
	    			} else {
	    				p.sendMessage(Message.prefix + Message.no_permission);
	    			}
	    		} else if (args[1].equalsIgnoreCase("3") || args[1].equalsIgnoreCase("spectator")) {
	    			if (p.hasPermission("unioncore.gamemode.spectator")) {
	    				if (args.length >= 3) {
	    					if (Bukkit.getPlayer(args[2]) != null) {
	    						Bukkit.getPlayer(args[2]).setGameMode(GameMode.SPECTATOR);
	        					Bukkit.getPlayer(args[2]).sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§b§nSpectator"));
	    					}
	    				} else {
	    					p.setGameMode(GameMode.SPECTATOR);
	    					p.sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§b§nSpectator"));
	    				}
	    			} else {
	    				p.sendMessage(Message.prefix + Message.no_permission);
	    			}
	    		} else if (args[1].equalsIgnoreCase("2") || args[1].equalsIgnoreCase("adventure")) {
	    			if (p.hasPermission("unioncore.gamemode.adventure")) {
	    				if (args.length >= 3) {
	    					if (Bukkit.getPlayer(args[2]) != null) {
	    						Bukkit.getPlayer(args[2]).setGameMode(GameMode.ADVENTURE);
	        					Bukkit.getPlayer(args[2]).sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§c§nAdventure"));
	    					}
	    				} else {
	    					p.setGameMode(GameMode.ADVENTURE);
	    					p.sendMessage(Message.prefix + Message.set_gm_to.replace("%Gamemode%", "§c§nAdventure"));
	    				}
	    			} else {
	    				p.sendMessage(Message.prefix + Message.no_permission);
	    			}
	    		} else {
	    			// An unknown mode word gets the same list of modes as a missing one.
	    			p.sendMessage(Message.prefix + "§5§nCreative§8 ▎ §a§nSurvival§8 ▎ §b§nSpectator§8 ▎ §c§nAdventure");
	    		}
	    	} else {
	    		p.sendMessage(Message.prefix + "§5§nCreative§8 ▎ §a§nSurvival§8 ▎ §b§nSpectator§8 ▎ §c§nAdventure");
	    	}
	    } else if (this.blacklist != null) {
	    	if (blacklist.contains(args[0]) && !p.hasPermission("unioncore.cmdblacklist.bypass")) {
	    		p.sendMessage(Message.prefix + "§cDieser Befehl ist nicht verfügbar!");
	    		e.setCancelled(true);
	    	}
	    }
	}
}
