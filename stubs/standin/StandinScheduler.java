// Stand-in for the server API: the scheduler; tasks run when the host ticks.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class StandinScheduler implements BukkitScheduler {

	private final AtomicInteger ids = new AtomicInteger();
	private final Map<Integer, Task> sync = new ConcurrentHashMap<>();
	private volatile long tick;

	private final class Task implements BukkitTask {
		final int id = ids.incrementAndGet();
		final Plugin owner;
		final Runnable task;
		long next;
		volatile boolean cancelled;

		Task(Plugin owner, Runnable task) {
			this.owner = owner;
			this.task = task;
		}

		void run() {
			try {
				task.run();
			} catch (Throwable e) {
				Host.LOG.log(Level.WARNING, "Task #" + id + " for " + owner.getName() + " generated an exception", e);
			}
		}

		@Override
		public int getTaskId() { return id; }

		@Override
		public void cancel() {
			cancelled = true;
			sync.remove(id);
		}
	}

	/**
	 * No check is made for a null plugin or task here, unlike the CraftBukkit scheduler, which
	 * throws IllegalArgumentException for either; a task scheduled with a null plugin fails only
	 * when its runnable throws.
	 */
	private Task sync(Plugin plugin, Runnable r, long delay) {
		Task t = new Task(plugin, r);
		t.next = tick + Math.max(1, delay);
		sync.put(t.id, t);
		return t;
	}

	/** Not API: one server tick; runs the sync tasks that are due, in the order they were scheduled. */
	public void tick() {
		tick++;
		List<Task> due = new ArrayList<>();
		for (Task t : sync.values()) {
			if (t.next <= tick) due.add(t);
		}
		due.sort((a, b) -> a.id - b.id);
		for (Task t : due) {
			if (t.cancelled) continue;
			t.cancel();
			t.run();
		}
	}

	/** Not API: cancels every task. */
	public void shutdown() {
		sync.values().forEach(Task::cancel);
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) { return sync(plugin, task, 0); }
	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return sync(plugin, task, delay); }
	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return runTask(plugin, task).getTaskId(); }

	@Override
	public void cancelTasks(Plugin plugin) {
		sync.values().forEach(t -> {
			if (t.owner == plugin) t.cancel();
		});
	}
}
