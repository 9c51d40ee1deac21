/*
 * Plugin entry point. On enable it reads plugins/UnionCore/config.yml to choose features, may open
 * a MySQL connection kept in a static field, creates the UnionCore instance, registers listeners
 * and command executors, and loads world definitions from worlds.yml. On disable that connection
 * is closed and cleared. If config.yml is missing, FileManager.loadConfigFile runs instead and
 * this run keeps the defaults: world loading on; PlayerEdit, block and entity listeners and world
 * commands off; no MySQL; a null blacklist.
 */
package zennonor.unionsys.main;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import zennonor.unioncore.UnionCore;
import zennonor.unioncore.file.FileManager;
import zennonor.unioncore.file.WorldFileManager;
import zennonor.unioncore.sql.MySQL;
import zennonor.unioncore.sql.SQLConnection;
import zennonor.unioncore.world.WorldData;
import zennonor.unionsys.BetterCommands;
import zennonor.unionsys.ExtraCommands;
import zennonor.unionsys.WorldManagerCommand;
import zennonor.unionsys.easyworldedit.WorldEdit;
import zennonor.unionsys.easyworldedit.WorldEditCommand;
import zennonor.unionsys.itemedit.ItemEdit;
import zennonor.unionsys.playeredit.PlayerEdit;

public final class Main extends JavaPlugin {

	/**
	 * Static so other classes can reach it through getSQL; it stays null unless MySQL.enable is
	 * true in the config.
	 */
	private static SQLConnection sql = null;
	
	@Override
	public void onEnable() {
		
		initial();
		
	}
	
	@Override
	public void onDisable() {
		// The MySQL connection made in initial() is closed; the next enable makes a new one if enabled.
		if (sql != null) sql.disconnect();
		sql = null;
	}
	
	private void initial() {

		PluginManager pm = Bukkit.getPluginManager();
		// These defaults hold only when config.yml is missing.
		boolean enablePlayerEdit = false;
		boolean enableBlockEventListener = false;
		boolean enableEntityEventListener = false;
		boolean loadWorlds = true;
		boolean enableWorldCommands = false;
		List<String> blacklist = null;
		File cfgfile = new File("plugins/UnionCore",  "config.yml");
		if (cfgfile.exists()) {
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
			// getBoolean returns false for a missing key, so once the file exists, an absent
			// WorldManager.load-Worlds turns world loading off despite the default of true.
			enablePlayerEdit = cfg.getBoolean("enable-PlayerEdit");
			loadWorlds = cfg.getBoolean("WorldManager.load-Worlds");
			enableBlockEventListener = cfg.getBoolean("WorldManager.enable-BlockEventListener");
			enableEntityEventListener = cfg.getBoolean("WorldManager.enable-EntityEventListener");
			enableWorldCommands = cfg.getBoolean("WorldManager.enable-Commands");
			if (cfg.getBoolean("MySQL.enable")) {
				String host = cfg.getString("MySQL.Host");
				String port = cfg.getString("MySQL.Port");
				String db = cfg.getString("MySQL.Database");
				String usr = cfg.getString("MySQL.User");
				String pw = cfg.getString("MySQL.Password");
				sql = new MySQL(host, port, db, usr, pw);
				sql.connect();
			}
			// getStringList returns an empty list for a missing key, so BetterCommands gets null
			// only when there is no config file.
			blacklist = cfg.getStringList("CommandBlacklist");
		} else {
			FileManager.loadConfigFile(this, "config.yml");
		}
		// The UnionCore instance is created after MySQL is connected (its UNIONCORE_SQL economy needs
		// getSQL) and before the static UnionCore getters below are used.
		new UnionCore(this);
		pm.registerEvents(new BetterCommands(blacklist), this);
		pm.registerEvents(UnionCore.getGUIManager().createGUIListener(), this);
		pm.registerEvents(UnionCore.getPotionEffectManger(), this);
		ExtraCommands ex_cmd = new ExtraCommands();
		// Each command must be declared in plugin.yml, otherwise getCommand returns null and
		// setExecutor throws.
		getCommand("player").setExecutor(ex_cmd);
		getCommand("fly").setExecutor(ex_cmd);
		getCommand("uctest").setExecutor(ex_cmd);
		if (enablePlayerEdit) {
			PlayerEdit playeredit = new PlayerEdit();
			getCommand("playeredit").setExecutor(playeredit);
		}
		ItemEdit ie = new ItemEdit();
		pm.registerEvents(ie.getEvents(), this);
		getCommand("itemedit").setExecutor(ie);
		pm.registerEvents(new RecipeListener(), this);
		pm.registerEvents(new WorldEdit(), this);
		getCommand("worldedit").setExecutor(new WorldEditCommand());
		if (enableBlockEventListener)
			pm.registerEvents(UnionCore.getWorldManager().createBlockListener(), this);
		if (enableEntityEventListener)
			pm.registerEvents(UnionCore.getWorldManager().createEntityListener(), this);
		if (enableWorldCommands)
			getCommand("worldmanager").setExecutor(new WorldManagerCommand());
		if (loadWorlds) {
			File worldfile = new File("plugins/UnionCore",  "worlds.yml");
			if (worldfile.exists()) {
				WorldFileManager wfm = WorldFileManager.loadConfiguration(worldfile);
				// getKeys(true) also returns nested paths, so the dot filter keeps only top-level
				// world names: "lobby" is kept and "lobby.Autoload" is skipped. Every world is
				// registered, but only those with Autoload true are created now.
				for (String key : wfm.getKeys(true)) {
					if (!key.contains(".")) {
						WorldData data = wfm.getWorldData(key);
						UnionCore.getWorldManager().addData(data);
						if (wfm.getBoolean(key + ".Autoload"))
								data.createWorld();
					}
				}
			}
		}
	}
	
	public static SQLConnection getSQL() {
		return sql;
	}

}
