// Stand-in for the server API (org.bukkit.scheduler): runs tasks on the main thread by ticks (20 a second).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Delays are in ticks; tasks run on the main thread, from the next tick on. */
	BukkitTask runTask(Plugin plugin, Runnable task);
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
	/** The task id, or -1. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task);
	void cancelTasks(Plugin plugin);
}
