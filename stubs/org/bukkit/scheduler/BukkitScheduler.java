// Stand-in for the server API (org.bukkit.scheduler): runs tasks on the main thread by ticks (20 a second) or on other threads.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Delays and periods are in ticks; sync tasks run on the main thread, from the next tick on. */
	BukkitTask runTask(Plugin plugin, Runnable task);
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
	/** The task id, or -1. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task);
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
	void cancelTask(int taskId);
	void cancelTasks(Plugin plugin);
}
