/*
 * Runs the world manager command: the first argument picks tp, create, import, delete, list, load
 * or unload, each checked against its own permission and argument count. Worlds are looked up in
 * the registry held by UnionCore.getWorldManager(), and create, import and delete also rewrite
 * plugins/UnionCore/worlds.yml by loading it fresh, changing the one entry for the world and
 * saving it. Any input that matches no branch, such as an unknown subcommand or a wrong argument
 * count, falls through to the help lines and returns false, so the server adds the command's usage
 * as well.
 */
package zennonor.unionsys;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import zennonor.unioncore.UnionCore;
import zennonor.unioncore.file.WorldFileManager;
import zennonor.unioncore.world.WorldData;
import zennonor.unionsys.main.Message;

public final class WorldManagerCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length >= 1) {
			if (args[0].equalsIgnoreCase("tp")) {
				// Two arguments send the sender to the world's spawn; three send the named player;
				// any other count falls through to help.
				if (args.length == 2) {
					if (!sender.hasPermission("unioncore.worldmanager.tp.self")) {
						sender.sendMessage(Message.prefix + Message.no_permission);
						return true;
					}
					// A console sender passes the permission check but cannot be teleported, so it
					// gets false and the usage text.
					if (!(sender instanceof Player)) {
						return false;
					}
					// Bukkit.getWorld only finds loaded worlds, so a registered but unloaded world
					// is reported as not found.
					World w = Bukkit.getWorld(args[1]);
					if (w == null) {
						sender.sendMessage(Message.prefix + "Welt nicht gefunden§8...");
						return false;
					}
					((Player) sender).teleport(w.getSpawnLocation());
					return true;
				} else if (args.length == 3) {
					if (!sender.hasPermission("unioncore.worldmanager.tp.other")) {
						sender.sendMessage(Message.prefix + Message.no_permission);
						return true;
					}
					World w = Bukkit.getWorld(args[1]);
					if (w == null) {
						sender.sendMessage(Message.prefix + "Welt nicht gefunden§8...");
						return true;	
					}
					Player p = Bukkit.getPlayer(args[2]);
					if (p == null) {
						sender.sendMessage(Message.prefix + Message.no_player);
						return true;
					}
					p.teleport(w.getSpawnLocation());
					return true;
				}
			} else if (args[0].equalsIgnoreCase("create")) {
				if (!sender.hasPermission("unioncore.worldmanager.create")) {
					sender.sendMessage(Message.prefix + Message.no_permission);
					return true;
				}
				if (args.length >= 2) {
					// The duplicate check uses the plugin's registry, not the server's loaded
					// worlds.
					WorldData data = UnionCore.getWorldManager().getData(args[1]);
					if (data != null) {
						sender.sendMessage(Message.prefix + "Welt existiert bereits§8...");
						return true;
					}
					data = new WorldData(args[1]);
					if (args.length > 2) {
						// Each flag takes the next argument through ++i, and unknown tokens and a
						// last flag with no value are skipped. Example: "create test -e NETHER -s 42".
						// Environment names must be exact enum constants, because valueOf throws on
						// others. parseLong throws on non-numbers.
						for (int i = 2; i + 1 < args.length; i++) {
							String s = args[i];
							if (s.equalsIgnoreCase("-t")) {
								data.type(WorldType.getByName(args[++i]));
							} else if (s.equalsIgnoreCase("-e")) {
								data.environment(World.Environment.valueOf(args[++i]));
							} else if (s.equalsIgnoreCase("-s")) {
								data.seed(Long.parseLong(args[++i]));
							}
						}
					}
					// The world is made before it is registered or saved, so a createWorld that
					// throws leaves neither behind.
					data.createWorld();
					UnionCore.getWorldManager().addData(data);
					// A path relative to the server's working directory; the file is read anew
					// each time so other worlds' entries survive the save.
					File f = new File("plugins/UnionCore", "worlds.yml");
					WorldFileManager fm = WorldFileManager.loadConfiguration(f);
					fm.setWorldData(args[1], data);
					try {
						fm.save(f);
					} catch (IOException e) {
						e.printStackTrace();
					}
					sender.sendMessage(Message.prefix + "Welt wurde erstellt§8...");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("import")) {
				if (!sender.hasPermission("unioncore.worldmanager.import")) {
					sender.sendMessage(Message.prefix + Message.no_permission);
					return true;
				}
				if (args.length == 3) {
					WorldData data = UnionCore.getWorldManager().getData(args[1]);
					if (data != null) {
						sender.sendMessage(Message.prefix + "Welt existiert bereits§8...");
						return true;
					}
					// The folder is taken relative to the server's working directory and must
					// already exist.
					File f = new File(args[1]);
					if (!f.isDirectory()) {
						sender.sendMessage(Message.prefix + "Welt nicht gefunden§8...");
						return true;
					}
					data = new WorldData(args[1]);
					// Only exact constant names such as NETHER pass valueOf; others throw before
					// anything is created.
					data.environment(World.Environment.valueOf(args[2]));
					data.createWorld();
					// Registered only once the world is made, so a wrong environment leaves no entry.
					UnionCore.getWorldManager().addData(data);
					File wf = new File("plugins/UnionCore", "worlds.yml");
					WorldFileManager fm = WorldFileManager.loadConfiguration(wf);
					fm.setWorldData(args[1], data);
					try {
						fm.save(wf);
					} catch (IOException e) {
						e.printStackTrace();
					}
					sender.sendMessage(Message.prefix + "Welt wurde importiert§8...");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("delete")) {
				if (!sender.hasPermission("unioncore.worldmanager.delete")) {
					sender.sendMessage(Message.prefix + Message.no_permission);
					return true;
				}
				if (args.length == 2) {
					WorldData data = UnionCore.getWorldManager().getData(args[1]);
					if (data == null) {
						sender.sendMessage(Message.prefix + "Welt nicht gefunden§8...");
						return true;	
					}
					// The world is unloaded first so the server no longer holds it when its entry
					// and folder are removed.
					data.unload();
					File wf = new File("plugins/UnionCore", "worlds.yml");
					WorldFileManager fm = WorldFileManager.loadConfiguration(wf);
					// Setting the world's key to null clears its entry before the file is written
					// back.
					fm.set(args[1], null);
					try {
						fm.save(wf);
					} catch (IOException e) {
						e.printStackTrace();
					}
					WorldFileManager.deleteDirectory(new File(args[1]));
					// If an earlier step throws, the world stays in the registry.
					UnionCore.getWorldManager().removeData(data);
					sender.sendMessage(Message.prefix + "Welt wurde gelöscht§8...");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("list")) {
				if (!sender.hasPermission("unioncore.worldmanager.list")) {
					sender.sendMessage(Message.prefix + Message.no_permission);
					return true;
				}
				sender.sendMessage("§8>§8§m------------------------§8<");
				// Each registered world is listed in green when loaded and red when not.
				UnionCore.getWorldManager().getData().forEach(d -> sender.sendMessage(" " + (d.isLoaded()?"§a":"§c") + d.name()));
				sender.sendMessage("§8>§8§m------------------------§8<");
				return true;
			} else if (args[0].equalsIgnoreCase("load")) {
				if (!sender.hasPermission("unioncore.worldmanager.load")) {
					sender.sendMessage(Message.prefix + Message.no_permission);
					return true;
				}
				if (args.length == 2) {
					WorldData data = UnionCore.getWorldManager().getData(args[1]);
					if (data == null) {
						sender.sendMessage(Message.prefix + "Welt nicht gefunden§8...");
						return true;	
					}
					if (data.isLoaded()) {
						sender.sendMessage(Message.prefix + "Welt ist bereits geladen§8...");
						return true;
					}
					// The same createWorld call that builds new worlds is used to load a
					// registered one.
					data.createWorld();
					sender.sendMessage(Message.prefix + "Welt wurde geladen§8...");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("unload")) {
				if (!sender.hasPermission("unioncore.worldmanager.unload")) {
					sender.sendMessage(Message.prefix + Message.no_permission);
					return true;
				}
				if (args.length == 2) {
					WorldData data = UnionCore.getWorldManager().getData(args[1]);
					if (data == null) {
						sender.sendMessage(Message.prefix + "Welt nicht gefunden§8...");
						return true;	
					}
					if (!data.isLoaded()) {
						sender.sendMessage(Message.prefix + "Welt ist bereits entladen§8...");
						return true;
					}
					// Unloading leaves the registry entry and worlds.yml untouched, so load can
					// bring the world back.
					data.unload();
					sender.sendMessage(Message.prefix + "Welt wurde entladen§8...");
					return true;
				}
			}
		}
		sender.sendMessage(getHelp());
		return false;
	}
	
	/**
	 * One line per command form, sent as separate chat lines through sendMessage(String[]).
	 */
	private String[] getHelp() {
		String[] help = new String[] {" §7/§9worldmanager tp §7<§9world§7>",
				" §7/§9worldmanager tp §7<§9world§7> <§9player§7>",
				" §7/§9worldmanager import §7<§9name§7> <§9environment§7>",
				" §7/§9worldmanager create §7<§9name§7> §7[§9args§8...§7]",
				" §7/§9worldmanager delete §7<§9name§7>",
				" §7/§9worldmanager list",
				" §7/§9worldmanager load §7<§9name§7>",
				" §7/§9worldmanager unload §7<§9name§7>"};
		return help;
	}

}
