/*
 * Handles three commands by name: fly toggles whether a player sender may fly, player prints the
 * name, address, health, level, position, game mode and flight state of an online player to any
 * sender holding the info permission, and uctest plays a flame animation at the sender. A name
 * that matches no branch, including fly sent from the console, reaches the final return false, so
 * the server prints the command's usage.
 */
package zennonor.unionsys;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import zennonor.unioncore.world.particle.GrowigCircle;
import zennonor.unioncore.world.particle.ParticleObject;
import zennonor.unionsys.main.Message;

public final class ExtraCommands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("fly")) {
				if (p.hasPermission("unioncore.fly")) {
					if (p.getAllowFlight()) {
						p.setAllowFlight(false);		
						p.sendMessage(Message.prefix + "§c§lDeaktiviere §7Fliegen§8...");
					} else {
						p.setAllowFlight(true);
						p.sendMessage(Message.prefix + "§a§lAktiviere §7Fliegen§8...");
					}
				} else {
					p.sendMessage(Message.prefix + Message.no_permission);
				}
			  // Returns true even when permission is missing, since the denial message is the
			  // reply.
			  return true;
			}
		}
		if (cmd.getName().equalsIgnoreCase("player")) {
			if (sender.hasPermission("unioncore.info")) {
				if (args.length >= 1) {
					if (Bukkit.getPlayer(args[0]) != null) {
						Player p = Bukkit.getPlayer(args[0]);
						sender.sendMessage(" ");
						sender.sendMessage(" §8[§6" + p.getName() + "§8]");
						sender.sendMessage("§8§m--------------------");
						sender.sendMessage(" §6§lIP§8: §7" + p.getAddress().getAddress());
						// Health is set against the attribute's base value, which leaves out
						// modifiers, so a boosted player can show more than the listed maximum,
						// for example 24.0/20.0.
						sender.sendMessage(" §c❤§8: §7" + p.getHealth() + "§8/§7" + p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
						sender.sendMessage(" §5§lXP§8: §7" + p.getLevel());
						sender.sendMessage(" ");
						sender.sendMessage(" §6World§8: §7" + p.getLocation().getWorld().getName());
						sender.sendMessage(" §6X§8: §7" + p.getLocation().getBlockX() + " §6Y§8: §7" + p.getLocation().getBlockY() + " §6Z§8: §7" + p.getLocation().getBlockZ());
						sender.sendMessage(" ");
						sender.sendMessage(" §6Gamemode§8: §7" + p.getGameMode().toString());
						sender.sendMessage(" §6Fly§8: §7" + p.getAllowFlight());
						sender.sendMessage(" ");
					} else {
						sender.sendMessage(Message.prefix + Message.not_online.replace("%Player%", args[0]));
					}
				} else {
					sender.sendMessage(Message.help_hint + "/player <§6Player§7>");
				}
			} else {
				sender.sendMessage(Message.prefix + Message.no_permission);
			}
			return true;
		}

		    if (cmd.getName().equalsIgnoreCase("uctest")) {
		    	if (!(sender instanceof Player)) {
		    		return true;
		    	}
		    	Location loc = ((Player) sender).getLocation();
		    	ParticleObject obj = new ParticleObject(Particle.FLAME, 0);
		    	GrowigCircle nc = new GrowigCircle(obj, 10.0, 50, 20, -0.5, 2, null);
		    	// c is given nc as its last argument, so nc has to be built first; only c is
		    	// played.
		    	GrowigCircle c = new GrowigCircle(obj, 0.5, 50, 20, 0.5, 2, nc);
		    	// Raised 0.3 blocks above the player's feet before playing; a null angle is
		    	// passed.
		    	loc.setY(loc.getY()+0.3);
		    	c.playAll(loc, null);
		    	sender.sendMessage("played");
		    	return true;
		    }
		return false;
	}
}
