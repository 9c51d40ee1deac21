package zennonor.unioncore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

import zennonor.unioncore.entity.Hologram;
import zennonor.unioncore.entity.PotionEffectManger;
import zennonor.unioncore.file.FileManager;
import zennonor.unioncore.gui.GUI;
import zennonor.unioncore.gui.GUIManager;
import zennonor.unioncore.gui.StaticGUI;
import zennonor.unioncore.gui.TempGUI;
import zennonor.unioncore.scoreboard.ScoreboardManager;
import zennonor.unioncore.sql.SQLEconomy;
import zennonor.unioncore.sql.SQLite;
import zennonor.unioncore.sql.SimpleConnectionPool;
import zennonor.unioncore.world.WorldManager;
import zennonor.unionsys.main.Main;

/**
 * Core class of the plugin
 */
public final class UnionCore {

	/**
	 * Set only by the constructor. Every static accessor throws NullPointerException if it is
	 * called before construction.
	 */
	private static UnionCore instance;

	private final Main main;
	private final List<Hologram> holos;
	private final GUIManager guimanager;
	private final WorldManager wmanager;
	private Economy eco = null;
	private final PotionEffectManger potmanager;
	private final BungeeMessenger messenger;
	private final ScoreboardManager smanager;

	public UnionCore(Main main) {
		this.main = main;
		// Must be assigned before BungeeMessenger is built, because getPlugin() reads
		// instance.main.
		instance = this;
		holos = new ArrayList<>(0);
		guimanager = new GUIManager();
		wmanager = new WorldManager();
		potmanager = new PotionEffectManger();
		messenger = new BungeeMessenger(getPlugin());
		smanager = new ScoreboardManager();
		File file = new File("plugins/UnionCore", "config.yml");
		// Without this config file, no economy is loaded and getEconomy returns null.
		if (!file.exists())
			return;
		FileManager cfg = FileManager.loadConfiguration(file);
		String ecobackend = cfg.getString("Economy.Backend");
		if (ecobackend == null)
			return;
		// A backend name that is not listed below leaves eco null.
		switch (ecobackend) {
		default:
			break;
		case "VAULT":
			// Throws Error out of this constructor when Vault or its economy provider is missing.
			eco = new VaultEcoBridge();

			break;
		case "UNIONCORE_SQL":
			String table = cfg.getString("Economy.Table");
			// Needs the main plugin's SQL connection, and without it the economy stays null.
			if (Main.getSQL() == null) {
				System.out.println("[UnionCore] unable to load UNIONCORE_SQL Economy!");
				break;
			}
			eco = new SQLEconomy(new SimpleConnectionPool(Main.getSQL(), 5000), table);
			break;
		case "UNIONCORE_SQLITE":
			// The SQLite backend always uses the table "Economy" and ignores Economy.Table.
			eco = new SQLEconomy(new SimpleConnectionPool(new SQLite("plugins/UnionCore", "economy.db"), 300000),
					"Economy");
			break;
		}

	}

	public static Plugin getPlugin() {
		return instance.main;
	}

	/**
	 * Creates a new Hologram with given text.</br>
	 * The Hologram will be automatically shown to all players
	 * 
	 * @param text
	 * @param loc
	 * @return the Hologram
	 */
	public static Hologram spawnHologram(String text, Location loc) {
		Hologram holo = new Hologram(text, loc);
		instance.holos.add(holo);
		holo.show();
		return holo;
	}

	/**
	 * Creates a new Hologram with given text lines.</br>
	 * The Hologram will be automatically shown to all players
	 * 
	 * @param text
	 * @param loc
	 * @return the Hologram
	 */
	public static Hologram spawnHologram(List<String> text, Location loc) {
		Hologram holo = new Hologram(text, loc);
		instance.holos.add(holo);
		holo.show();
		return holo;
	}

	/**
	 * Returns a List of all currently spawned Hologram
	 * 
	 * @return {@link List}
	 */
	public static List<Hologram> getHologramms() {
		// Returns the internal list itself, so changes made by callers alter the tracked
		// holograms.
		return instance.holos;
	}

	/**
	 * Removes and despawns Hologram
	 * 
	 * @param holo the Hologram to remove
	 */
	public static void removeHolo(Hologram holo) {
		// The hologram is despawned before it stops being tracked.
		holo.hide();
		instance.holos.remove(holo);
	}

	/**
	 * Creates new static GUI instance
	 * 
	 * @param inv {@link Inventory}
	 * @return the GUI instance
	 */
	public static GUI createStaticGUI(Inventory inv) {
		GUI gui = new StaticGUI(inv);
		getGUIManager().registerGUI(gui);
		return gui;
	}

	/**
	 * Creates new temporary GUI instance
	 * 
	 * @param inv {@link Inventory}
	 * @return the GUI instance
	 */
	public static TempGUI createTempGUIInstance(Inventory inv) {
		return TempGUI.createInstance(inv, instance.guimanager);
	}

	public static GUIManager getGUIManager() {
		return instance.guimanager;
	}

	public static WorldManager getWorldManager() {
		return instance.wmanager;
	}

	public static Economy getEconomy() {
		return instance.eco;
	}

	public static PotionEffectManger getPotionEffectManger() {
		return instance.potmanager;
	}

	public static BungeeMessenger getBungeeMessenger() {
		return instance.messenger;
	}

	public static ScoreboardManager getScoreboardManager() {
		return instance.smanager;
	}
}
