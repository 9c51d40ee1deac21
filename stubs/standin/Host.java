// Stand-in for the server: the host start, which boots the stand-in server, loads the plug-in and passes on what players do.
package standin;

/*
 * Host start. It boots the server state (default world "world"; unless -Dstandin.vault=false a plug-in "Vault" with an
 * in-memory economy), reads plugin.yml from the classpath, creates and enables the plug-in's main class, lets the
 * player "Steve" join, and then reads standard input, one action per line:
 *
 *   /<command> [args]           the current player types a command
 *   <text>  or  say <text>      the current player chats
 *   join <name>                 a player joins (or comes back) and becomes the current player
 *   as <name>                   another online player becomes the current player
 *   quit <name>                 the player leaves (PlayerQuitEvent)
 *   op <name> | deop <name>     gives or takes operator status
 *   perm <name> <node>          grants a permission; unperm <name> <node> takes it
 *   hand <MATERIAL> [amount]    puts an item into the current player's main hand
 *   click <rawSlot> [type]      clicks a slot of the open inventory; type LEFT (default), RIGHT, SHIFT_LEFT, SHIFT_RIGHT, ...
 *   close                       closes the open inventory
 *   inv                         prints the open inventory (or the player's own) and the cursor
 *   tp <x> <y> <z> [world]      moves the current player
 *   console <command> [args]    the console runs a command
 *   tick [n]                    runs n server ticks (default 1) at once; besides, 20 ticks a second pass
 *   place <MATERIAL> <x> <y> <z>   the current player places a block (BlockPlaceEvent)
 *   break <x> <y> <z>           the current player breaks a block (BlockBreakEvent)
 *   block <physics|fade|decay|flow> <x> <y> <z>   fires that block event in the current player's world
 *   look <x> <y> <z>            prints the block data at that position in the current player's world
 *   damage <CAUSE> <amount> [<player>|block]      the current player is hurt, by another player or a block
 *   hunger <level>              the current player's food level changes (FoodLevelChangeEvent)
 *   spawn <ENTITY_TYPE> [<x> <y> <z>]   a creature spawns at the player or there (CreatureSpawnEvent)
 *   entities                    lists the entities of the current player's world
 *   hit <n> [amount]            the current player hits entity number n of that list
 *   stop                        disables the plug-in and ends
 *   # ...                       a comment
 *
 * What players see is printed: messages as "[Name] text", action bars, the open inventory when it changed (title and
 * filled slots as "slot: MATERIAL xAmount "name" lore[...] [ENCHANTMENT level]"), particles, block changes. Host notes
 * start with "* ", log records with "[LEVEL]". Tests drive the same host: start(), line(...), tick(n), player(...),
 * output(), particles(); relative paths (plugins/..., world folders) resolve against the working directory.
 */

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

import net.milkbowl.vault.economy.Economy;

public final class Host {

	public static final Logger LOG = Logger.getLogger("Minecraft");
	public static StandinPluginManager plugins;
	public static ServicesManager services;
	public static StandinScheduler scheduler;
	public static final Map<String, World> worlds = Collections.synchronizedMap(new LinkedHashMap<>());
	public static final Console console = new Console();
	/** The economy provider registered for "Vault", or null. */
	public static StandinEconomy economy;
	private static JavaPlugin plugin;
	private static StandinPlayer current;
	private static final Map<String, PluginCommand> commands = new HashMap<>();
	private static final Map<String, StandinPlayer> known = new HashMap<>();
	private static final List<StandinPlayer> online = Collections.synchronizedList(new ArrayList<>());
	private static final List<String> out = Collections.synchronizedList(new ArrayList<>());
	private static final List<Object[]> particles = Collections.synchronizedList(new ArrayList<>());
	private static final List<Location> seen = Collections.synchronizedList(new ArrayList<>());
	private static final Map<String, String> blockChanges = Collections.synchronizedMap(new LinkedHashMap<>());
	private static final Map<StandinPlayer, Map<String, String>> shown = new HashMap<>();
	private static volatile boolean running;

	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				Throwable t = r.getThrown();
				print("[" + r.getLevel() + "] " + new SimpleFormatter().formatMessage(r) + (t == null ? "" : ": " + t));
				if (t != null) t.printStackTrace();
			}

			@Override
			public void flush() {}

			@Override
			public void close() {}
		});
	}

	private Host() {}

	/** The console: has every permission; what it is sent is printed as "[CONSOLE] text". */
	public static final class Console implements ConsoleCommandSender {
		public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

		@Override
		public void sendMessage(String message) {
			messages.add(message);
			print("[CONSOLE] " + message);
		}

		@Override
		public void sendMessage(String[] lines) {
			for (String line : lines) sendMessage(line);
		}

		@Override
		public String getName() { return "CONSOLE"; }
		@Override
		public boolean hasPermission(String name) { return true; }
		@Override
		public boolean isOp() { return true; }
		@Override
		public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
	}

	public static void main(String[] args) throws Exception {
		start();
		boolean echo = System.console() == null;
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String l; (l = in.readLine()) != null;) lines.put(l);
			} catch (Exception e) {
				LOG.log(Level.WARNING, "Cannot read standard input", e);
			}
			lines.add("stop");
		}, "Console Reader");
		reader.setDaemon(true);
		reader.start();
		long next = System.nanoTime();
		while (running) {
			String l = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
			if (l != null) {
				if (echo) print("> " + l);
				line(l);
			} else {
				tick(1);
				next = Math.max(next + 50_000_000L, System.nanoTime() - 1_000_000_000L);
			}
		}
		System.exit(0);
	}

	/** A fresh server with the plug-in enabled and "Steve" joined; Vault unless -Dstandin.vault=false. */
	public static JavaPlugin start() {
		return start(vault());
	}

	public static JavaPlugin start(boolean vault) {
		reset(vault);
		JavaPlugin p = enable();
		join("Steve");
		flush();
		return p;
	}

	/** A fresh server without the plug-in and players; Vault unless -Dstandin.vault=false. */
	public static void reset() {
		reset(vault());
	}

	private static boolean vault() {
		return !"false".equals(System.getProperty("standin.vault"));
	}

	/** A fresh server without the plug-in and players: default world "world", and Vault when asked. Files are kept. */
	public static synchronized void reset(boolean vault) {
		if (plugin != null) disable();
		if (scheduler != null) scheduler.shutdown();
		plugins = new StandinPluginManager();
		services = new ServicesManager();
		scheduler = new StandinScheduler();
		commands.clear();
		known.clear();
		online.clear();
		shown.clear();
		worlds.clear();
		particles.clear();
		blockChanges.clear();
		clearOutput();
		console.messages.clear();
		current = null;
		economy = null;
		createWorld(new WorldCreator("world"));
		if (vault) {
			JavaPlugin v = new JavaPlugin() {};
			v.standinInit("Vault");
			plugins.add(v);
			v.standinSetEnabled(true);
			economy = new StandinEconomy();
			services.register(Economy.class, economy, v, ServicePriority.Normal);
		}
		running = true;
	}

	/** Loads the plug-in named in plugin.yml (from the classpath), makes its commands and enables it. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin enable() {
		Map<String, Object> desc;
		try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			if (in == null) throw new IllegalStateException("plugin.yml is not on the classpath");
			desc = (Map<String, Object>) new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
			plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load the plug-in", e);
		}
		String name = (String) desc.get("name");
		plugin.standinInit(name);
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) desc.getOrDefault("commands", Map.of());
		cmds.forEach((label, c) -> {
			PluginCommand cmd = new PluginCommand(label, plugin);
			Map<String, Object> opts = c == null ? Map.of() : c;
			if (opts.get("usage") != null) cmd.setUsage(String.valueOf(opts.get("usage")));
			Object aliases = opts.get("aliases");
			if (aliases != null) cmd.setAliases(aliases instanceof List ? (List<String>) aliases : List.of(String.valueOf(aliases)));
			commands.put(name.toLowerCase() + ":" + label.toLowerCase(), cmd);
			commands.putIfAbsent(label.toLowerCase(), cmd);
			cmd.getAliases().forEach(a -> commands.putIfAbsent(a.toLowerCase(), cmd));
		});
		plugins.add(plugin);
		LOG.info("Enabling " + name + " v" + desc.get("version"));
		try {
			plugin.standinSetEnabled(true);
		} catch (Throwable t) {
			LOG.log(Level.SEVERE, "Error occurred while enabling " + name + " v" + desc.get("version") + " (Is it up to date?)", t);
		}
		return plugin;
	}

	/** Disables the plug-in and cancels its tasks. */
	public static void disable() {
		JavaPlugin p = plugin;
		plugin = null;
		try {
			p.standinSetEnabled(false);
		} catch (Throwable t) {
			LOG.log(Level.SEVERE, "Error occurred while disabling " + p.getName(), t);
		}
		scheduler.cancelTasks(p);
	}

	/** The command of that name or alias, or null. */
	public static PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** The online players, in the order they joined. */
	public static List<StandinPlayer> online() {
		synchronized (online) {
			return new ArrayList<>(online);
		}
	}

	/** The online player of exactly that name (ignoring case), or null. */
	public static StandinPlayer player(String name) {
		for (StandinPlayer p : online()) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	/** The player the host's lines act as. */
	public static StandinPlayer current() { return current; }

	/** A player who joined once, or one with no name who never did. */
	public static OfflinePlayer offline(UUID id) {
		for (StandinPlayer p : known.values()) {
			if (p.getUniqueId().equals(id)) return p;
		}
		return new OfflinePlayer() {
			@Override
			public String getName() { return null; }
			@Override
			public UUID getUniqueId() { return id; }
		};
	}

	/** The player joins (or comes back, keeping their state) and becomes the current player. */
	public static StandinPlayer join(String name) {
		StandinPlayer p = player(name);
		if (p == null) {
			p = known.computeIfAbsent(name, StandinPlayer::new);
			online.add(p);
			if (economy != null) economy.createPlayerAccount(p);
			print("* " + name + " joined the game");
		}
		current = p;
		return p;
	}

	/** The player leaves: the open inventory is closed, then PlayerQuitEvent fires. */
	public static void quit(String name) {
		StandinPlayer p = need(name);
		p.closeInventory();
		plugins.callEvent(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
		online.remove(p);
		shown.remove(p);
		if (current == p) current = online.isEmpty() ? null : online().get(0);
		print("* " + name + " left the game");
	}

	/** The world of that name, loaded or made (a folder of that name in the working directory). */
	public static World createWorld(WorldCreator creator) {
		synchronized (worlds) {
			World w = worlds.get(creator.name());
			if (w != null) return w;
			w = new StandinWorld(creator);
			worlds.put(creator.name(), w);
			print("* world " + w.getName() + " loaded (" + w.getEnvironment() + ", " + w.getWorldType() + ", seed " + w.getSeed() + ")");
			return w;
		}
	}

	/** False for null, the default world or a world with players in it. */
	public static boolean unloadWorld(World w) {
		synchronized (worlds) {
			if (w == null || worlds.get(w.getName()) != w || w == worlds.values().iterator().next() || !w.getPlayers().isEmpty()) return false;
			worlds.remove(w.getName());
		}
		print("* world " + w.getName() + " unloaded");
		return true;
	}

	/** The player types a line starting with '/': PlayerCommandPreprocessEvent first, then, unless cancelled, the command. */
	public static void command(Player p, String line) {
		PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, line);
		plugins.callEvent(e);
		if (!e.isCancelled()) dispatch(p, e.getMessage().substring(1));
	}

	/** Runs a command line (without '/') as the sender; false for an unknown command. */
	public static boolean dispatch(CommandSender sender, String commandLine) {
		String[] parts = Pattern.compile(" ", Pattern.LITERAL).split(commandLine);
		PluginCommand cmd = parts.length == 0 ? null : getCommand(parts[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			cmd.execute(sender, parts[0].toLowerCase(), java.util.Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable t) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			LOG.log(Level.SEVERE, "Unhandled exception executing command '" + parts[0] + "' in plugin " + cmd.getPlugin().getName(), t);
		}
		return true;
	}

	/** The player chats: AsyncPlayerChatEvent on another thread; unless cancelled the line goes to every recipient. */
	public static void chat(Player p, String message) {
		Thread t = new Thread(() -> {
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, p, message, new LinkedHashSet<>(online()));
			plugins.callEvent(e);
			if (e.isCancelled()) return;
			String text = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
			for (Player r : e.getRecipients()) r.sendMessage(text);
		}, "Chat Thread");
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Runs n ticks now, on this thread, then prints what changed. */
	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			scheduler.tick();
			flushParticles();
		}
		flush();
	}

	/** Fires the damage event; unless cancelled the entity loses that much health. */
	public static void hurt(EntityDamageEvent e) {
		plugins.callEvent(e);
		String who = e.getEntity().getName();
		if (e.isCancelled()) {
			print("* damage to " + who + " (" + e.getCause() + ") cancelled");
		} else if (e.getEntity() instanceof LivingEntity) {
			LivingEntity le = (LivingEntity) e.getEntity();
			le.setHealth(Math.max(0, le.getHealth() - e.getDamage()));
			print("* " + who + " took " + e.getDamage() + " damage (" + e.getCause() + "), health " + le.getHealth() + (le.getHealth() <= 0 ? ", died" : ""));
		}
	}

	/** Everything printed since the start (or the last clearOutput). */
	public static List<String> output() {
		synchronized (out) {
			return new ArrayList<>(out);
		}
	}

	public static void clearOutput() {
		out.clear();
		seen.clear();
	}

	/** Where the particles printed since the start (or the last clearOutput) were. */
	public static List<Location> particles() {
		synchronized (seen) {
			return new ArrayList<>(seen);
		}
	}

	public static void print(String s) {
		synchronized (out) {
			out.add(s);
			System.out.println(s);
		}
	}

	static void particle(Player viewer, Particle particle, Location loc, int count) {
		particles.add(new Object[] {viewer == null ? "" : " for " + viewer.getName(), particle, loc.clone(), count});
	}

	static void blockChanged(Block b, BlockData data) {
		String at = b.getWorld().getName() + " " + b.getX() + " " + b.getY() + " " + b.getZ();
		blockChanges.put(at, "[blocks] " + at + ": " + data.getAsString());
	}

	/** One line per particle kind and world (and viewer): the count, the centre and how far from it they were. */
	private static void flushParticles() {
		List<Object[]> ps;
		synchronized (particles) {
			ps = new ArrayList<>(particles);
			particles.clear();
		}
		Map<List<Object>, List<Location>> groups = new LinkedHashMap<>();
		Map<List<Object>, Integer> counts = new HashMap<>();
		for (Object[] p : ps) {
			seen.add((Location) p[2]);
			List<Object> key = List.of(p[1], ((Location) p[2]).getWorld().getName(), p[0]);
			groups.computeIfAbsent(key, k -> new ArrayList<>()).add((Location) p[2]);
			counts.merge(key, (Integer) p[3], Integer::sum);
		}
		groups.forEach((k, locs) -> {
			double x = 0, y = 0, z = 0, r = 0;
			for (Location l : locs) {
				x += l.getX() / locs.size();
				y += l.getY() / locs.size();
				z += l.getZ() / locs.size();
			}
			for (Location l : locs) r = Math.max(r, Math.sqrt(Math.pow(l.getX() - x, 2) + Math.pow(l.getY() - y, 2) + Math.pow(l.getZ() - z, 2)));
			print(String.format(java.util.Locale.ROOT, "[particles] %s x%d in %s%s around %.2f %.2f %.2f, radius %.2f", k.get(0), counts.get(k), k.get(1), k.get(2),
					round(x), round(y), round(z), round(r)));
		});
	}

	private static double round(double d) { return Math.round(d * 100) / 100.0; }

	/** Prints particles, block changes (the last per block; up to 10, then a count) and the open inventories that changed (all slots when newly opened). */
	public static synchronized void flush() {
		flushParticles();
		List<String> bs;
		synchronized (blockChanges) {
			bs = new ArrayList<>(blockChanges.values());
			blockChanges.clear();
		}
		for (int i = 0; i < bs.size() && i < 10; i++) print(bs.get(i));
		if (bs.size() > 10) print("[blocks] ... and " + (bs.size() - 10) + " more block changes");
		for (StandinPlayer p : online()) {
			Map<String, String> now = p.hasOpenView() ? slots(p.getOpenInventory().getTopInventory(), p) : null;
			Map<String, String> before = shown.get(p);
			if (Objects.equals(now, before)) continue;
			shown.put(p, now);
			if (now == null) {
				print("[" + p.getName() + "] inventory closed");
			} else if (before == null || !before.get("").equals(now.get(""))) {
				print(lines(now));
			} else {
				Map<String, String> changed = new LinkedHashMap<>();
				before.keySet().forEach(k -> changed.put(k, now.getOrDefault(k, "empty")));
				now.forEach((k, v) -> {
					if (!v.equals(before.get(k))) changed.put(k, v);
					else changed.remove(k);
				});
				changed.put("", now.get("") + " changed");
				print(lines(changed));
			}
		}
	}

	/** The inventory's title (as the player's view shows it) under the key "", its filled slots, and the player's cursor. */
	static Map<String, String> slots(Inventory inv, StandinPlayer p) {
		Map<String, String> m = new LinkedHashMap<>();
		InventoryView v = p.getOpenInventory();
		String title = v.getTopInventory() == inv ? v.getTitle() : inv.getType().getDefaultTitle();
		m.put("", "[" + p.getName() + "] inventory \"" + title + "\" (" + inv.getType() + ", " + inv.getSize() + " slots)");
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null && !inv.getItem(i).getType().isAir()) m.put(String.valueOf(i), item(inv.getItem(i)));
		}
		if (!p.getItemOnCursor().getType().isAir()) m.put("cursor", item(p.getItemOnCursor()));
		return m;
	}

	/** The title line, then one line per slot; neighbouring slots holding the same are joined as "from-to". */
	static String lines(Map<String, String> m) {
		StringBuilder sb = new StringBuilder(m.get(""));
		List<String> keys = new ArrayList<>(m.keySet());
		keys.remove("");
		keys.sort(java.util.Comparator.comparingInt(k -> k.equals("cursor") ? Integer.MAX_VALUE : Integer.parseInt(k)));
		for (int i = 0; i < keys.size(); i++) {
			int j = i;
			while (j + 1 < keys.size() && keys.get(j + 1).matches("\\d+") && keys.get(j).matches("\\d+")
					&& Integer.parseInt(keys.get(j + 1)) == Integer.parseInt(keys.get(j)) + 1 && m.get(keys.get(j + 1)).equals(m.get(keys.get(i)))) j++;
			sb.append("\n  ").append(keys.get(i)).append(j > i ? "-" + keys.get(j) : "").append(": ").append(m.get(keys.get(i)));
			i = j;
		}
		return sb.toString();
	}

	/** MATERIAL xAmount "name" lore[...] [ENCHANTMENT level, ...] */
	public static String item(ItemStack item) {
		StringBuilder sb = new StringBuilder(item.getType() + " x" + item.getAmount());
		ItemMeta m = item.getItemMeta();
		if (m == null) return sb.toString();
		if (m.hasDisplayName()) sb.append(" \"").append(m.getDisplayName()).append('"');
		if (m.hasLore()) sb.append(" lore").append(m.getLore());
		if (m.hasEnchants()) {
			List<String> ench = new ArrayList<>();
			m.getEnchants().forEach((e, l) -> ench.add(e.getName() + " " + l));
			sb.append(' ').append(ench);
		}
		return sb.toString();
	}

	private static StandinPlayer need(String name) {
		StandinPlayer p = player(name);
		if (p == null) throw new IllegalArgumentException("no player " + name + " online");
		return p;
	}

	private static Location at(String[] a, int i, World w) {
		return new Location(w, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
	}

	/** Fires a cancellable event and prints whether it was cancelled. */
	private static boolean fire(Event e) {
		plugins.callEvent(e);
		boolean cancelled = ((Cancellable) e).isCancelled();
		print("* " + e.getEventName() + (cancelled ? " cancelled" : " allowed"));
		return !cancelled;
	}

	/** Handles one line of the syntax above, then prints what changed. */
	public static void line(String line) {
		try {
			handle(line.trim());
		} catch (RuntimeException e) {
			print("* cannot do that: " + e);
		}
		flush();
	}

	private static void handle(String line) {
		if (line.isEmpty() || line.startsWith("#")) return;
		StandinPlayer p = current;
		if (line.startsWith("/")) {
			command(need(p == null ? "" : p.getName()), line);
			return;
		}
		String[] a = line.split("\\s+");
		String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
		World w = p == null ? null : p.getWorld();
		switch (a[0].toLowerCase()) {
		case "join": join(a[1]); return;
		case "as": current = need(a[1]); return;
		case "quit": quit(a[1]); return;
		case "op": need(a[1]).setOp(true); return;
		case "deop": need(a[1]).setOp(false); return;
		case "perm": need(a[1]).permission(a[2], true); return;
		case "unperm": need(a[1]).permission(a[2], false); return;
		case "console": dispatch(console, rest); return;
		case "tick": tick(a.length > 1 ? Integer.parseInt(a[1]) : 1); return;
		case "stop":
			if (plugin != null) disable();
			scheduler.shutdown();
			running = false;
			return;
		default:
		}
		if (p == null) throw new IllegalStateException("no player online");
		switch (a[0].toLowerCase()) {
		case "say": chat(p, rest); return;
		case "hand": p.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(a[1].toUpperCase()), a.length > 2 ? Integer.parseInt(a[2]) : 1)); return;
		case "click": Clicks.click(p, Integer.parseInt(a[1]), a.length > 2 ? ClickType.valueOf(a[2].toUpperCase()) : ClickType.LEFT); return;
		case "close": p.closeInventory(); return;
		case "inv": print(lines(slots(p.hasOpenView() ? p.getOpenInventory().getTopInventory() : p.getInventory(), p))); return;
		case "tp": p.teleport(at(a, 1, a.length > 4 ? Objects.requireNonNull(worlds.get(a[4]), "no world " + a[4]) : w)); return;
		case "place":
			Block b = at(a, 2, w).getBlock();
			ItemStack hand = new ItemStack(Material.valueOf(a[1].toUpperCase()));
			if (fire(new BlockPlaceEvent(b, null, b, hand, p, true))) b.setType(hand.getType());
			return;
		case "break":
			b = at(a, 1, w).getBlock();
			if (fire(new BlockBreakEvent(b, p))) b.setType(Material.AIR);
			return;
		case "block":
			b = at(a, 2, w).getBlock();
			switch (a[1].toLowerCase()) {
			case "physics": fire(new BlockPhysicsEvent(b, b.getBlockData())); return;
			case "fade": fire(new BlockFadeEvent(b, null)); return;
			case "decay": fire(new LeavesDecayEvent(b)); return;
			case "flow": fire(new BlockFromToEvent(b, w.getBlockAt(b.getX(), b.getY() - 1, b.getZ()))); return;
			default: throw new IllegalArgumentException("physics, fade, decay or flow");
			}
		case "look": print("* " + at(a, 1, w).getBlock().getBlockData().getAsString()); return;
		case "damage":
			DamageCause cause = DamageCause.valueOf(a[1].toUpperCase());
			double amount = Double.parseDouble(a[2]);
			hurt(a.length < 4 ? new EntityDamageEvent(p, cause, amount) : a[3].equalsIgnoreCase("block")
					? new EntityDamageByBlockEvent(p.getLocation().getBlock(), p, cause, amount) : new EntityDamageByEntityEvent(need(a[3]), p, cause, amount));
			return;
		case "hunger":
			FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, Integer.parseInt(a[1]));
			if (fire(food)) p.setFoodLevel(food.getFoodLevel());
			return;
		case "spawn":
			Entity e = w.spawnEntity(a.length > 4 ? at(a, 2, w) : p.getLocation(), EntityType.valueOf(a[1].toUpperCase()));
			if (!(e instanceof LivingEntity) || !fire(new CreatureSpawnEvent((LivingEntity) e, CreatureSpawnEvent.SpawnReason.NATURAL))) e.remove();
			return;
		case "entities":
			List<Entity> list = ((StandinWorld) w).entities;
			for (int i = 0; i < list.size(); i++) {
				Location l = list.get(i).getLocation();
				print("* " + i + ": " + list.get(i).getType() + " at " + l.getX() + " " + l.getY() + " " + l.getZ()
						+ (list.get(i).getCustomName() == null ? "" : " \"" + list.get(i).getCustomName() + "\""));
			}
			return;
		case "hit":
			Entity target = ((StandinWorld) w).entities.get(Integer.parseInt(a[1]));
			hurt(new EntityDamageByEntityEvent(p, target, DamageCause.ENTITY_ATTACK, a.length > 2 ? Double.parseDouble(a[2]) : 1));
			return;
		default: chat(p, line);
		}
	}
}
