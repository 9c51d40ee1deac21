/*
 * Handles the worldedit command for players holding the unioncore.worldedit permission, choosing a
 * subcommand by argument count and then by first argument. pos1 and pos2 create or update the
 * player's Region in WorldEdit, copy turns that region into a Schematic stored there, and paste
 * places the stored schematic. set and replace take a new schematic of the region, edit it and
 * place it back. Every position used is the block the player stands in.
 */
package zennonor.unionsys.easyworldedit;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import zennonor.unioncore.schematic.Schematic;
import zennonor.unioncore.world.Region;
import zennonor.unionsys.main.Message;

public final class WorldEditCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {
		if (cmd.getName().equalsIgnoreCase("worldedit")) {
			// Console senders get a console message, and true is returned, so Bukkit shows no
			// usage text.
			if(!(sender instanceof Player)){
				System.out.println("EasyWorldEdit is not accessable from consol!");
				return true;
			}
			Player p = (Player) sender;
			// Without the permission nothing is sent to the player, and control falls through to
			// the final return false.
			if(sender.hasPermission("unioncore.worldedit")){
				if(args.length == 1){
					if (args[0].equalsIgnoreCase("pos1")) {
						if (WorldEdit.getRegion(p) != null) {
							WorldEdit.getRegion(p).setLoc1(p.getLocation().getBlock().getLocation());
						} else {
							// With no region yet, a new Region is built from this one location;
							// pos2 does the same, so whichever position comes first starts the
							// selection.
							WorldEdit.setRegion(p, new Region(p.getLocation().getBlock().getLocation()));
						}
						p.sendMessage(Message.prefix + "Loc-1 gesetzt§8...");
						return true;
					} else if (args[0].equalsIgnoreCase("pos2")) {
						if (WorldEdit.getRegion(p) != null) {
							WorldEdit.getRegion(p).setLoc2(p.getLocation().getBlock().getLocation());
						} else {
							WorldEdit.setRegion(p, new Region(p.getLocation().getBlock().getLocation()));
						}
						p.sendMessage(Message.prefix + "Loc-2 gesetzt§8...");
						return true;
					}else if (args[0].equalsIgnoreCase("copy")) {
						if (WorldEdit.getRegion(p) != null) {
							Region r = WorldEdit.getRegion(p);
							// The player's current block goes to toShematic, while paste later
							// passes its own current block to place, so the two positions can
							// differ.
							WorldEdit.setShematic(p, r.toShematic(p.getLocation().getBlock().getLocation()));
							p.sendMessage(Message.prefix + "Schematic erstellt§8...");
						} else {
							p.sendMessage(Message.prefix + Message.we_no_reg_def);
						}
						return true;
					}else if (args[0].equalsIgnoreCase("paste")) {
						// With no stored schematic this branch sends nothing and falls through to
						// return false.
						if (WorldEdit.getShematic(p) != null) {
							Schematic s = WorldEdit.getShematic(p);
							s.place(p.getLocation().getBlock().getLocation());
							p.sendMessage(Message.prefix + "Schematic gesetzt§8...");
							return true;
						}
					}
				} else if(args.length == 2){
					if (args[0].equalsIgnoreCase("set")) {
						Material mat = Material.getMaterial(args[1]);
						if (WorldEdit.getRegion(p) != null) {
							Region r = WorldEdit.getRegion(p);
							// The region itself is not edited: a new schematic is taken with the
							// player's block as reference, filled, and placed at that same block.
							Schematic s = r.toShematic(p.getLocation().getBlock().getLocation());
							s.set(mat);
							s.place(p.getLocation().getBlock().getLocation());
							p.sendMessage(Message.prefix + s.getVolume() + " Blöcke gesetzt§8...");
						} else {
							p.sendMessage(Message.prefix + Message.we_no_reg_def);
						}
						return true;
					}
				} else if(args.length == 3){
					if (args[0].equalsIgnoreCase("replace")) {
						Material from = Material.getMaterial(args[1]);
						Material to = Material.getMaterial(args[2]);
						if (WorldEdit.getRegion(p) != null) {
							Region r = WorldEdit.getRegion(p);
							Schematic s = r.toShematic(p.getLocation().getBlock().getLocation());
							// The from material comes first and the to material second, in the
							// order the arguments were typed.
							s.replace(from, to);
							s.place(p.getLocation().getBlock().getLocation());
							p.sendMessage(Message.prefix + s.getVolume() + " Blöcke gesetzt§8...");
						} else {
							p.sendMessage(Message.prefix + Message.we_no_reg_def);
						}
						return true;
					}
				}
			}
		}
		// Only an unknown subcommand, wrong arguments, a paste with nothing copied or a missing
		// permission get here. Bukkit treats false as a usage error and sends the usage message.
		return false;
	}
}
