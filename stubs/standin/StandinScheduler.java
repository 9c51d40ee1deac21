// Stand-in for the server API: the scheduler; sync tasks run when the host ticks, async tasks on a thread pool.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class StandinScheduler implements BukkitScheduler {

	private final AtomicInteger ids = new AtomicInteger();
	private final AtomicInteger running = new AtomicInteger();
	private final Map<Integer, Task> sync = new ConcurrentHashMap<>();
	private final Map<Integer, Task> all = new ConcurrentHashMap<>();
	private final ExecutorService async = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "Async Task");
		t.setDaemon(true);
		return t;
	});
	private volatile long tick;

	private final class Task implements BukkitTask {
		final int id = ids.incrementAndGet();
		final Plugin owner;
		final Runnable task;
		long next, period;
		volatile boolean cancelled;

		Task(Plugin owner, Runnable task) {
			this.owner = owner;
			this.task = task;
			all.put(id, this);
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
		public boolean isCancelled() { return cancelled; }

		@Override
		public void cancel() {
			cancelled = true;
			sync.remove(id);
			all.remove(id);
		}
	}

	private Task sync(Plugin plugin, Runnable r, long delay, long period) {
		Task t = new Task(plugin, r);
		t.next = tick + Math.max(1, delay);
		t.period = period;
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
			if (t.period > 0) t.next = tick + t.period;
			else t.cancel();
			t.run();
		}
	}

	/** Not API: waits until no async task runs (at most millis); true when none runs. */
	public boolean awaitAsync(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (running.get() > 0 && System.currentTimeMillis() < end) Thread.sleep(5);
		return running.get() == 0;
	}

	/** Not API: cancels every task and stops the async threads. */
	public void shutdown() {
		all.values().forEach(Task::cancel);
		async.shutdownNow();
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) { return sync(plugin, task, 0, -1); }
	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return sync(plugin, task, delay, -1); }
	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return sync(plugin, task, delay, Math.max(1, period)); }
	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return runTask(plugin, task).getTaskId(); }
	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay).getTaskId(); }

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		Task t = new Task(plugin, task);
		running.incrementAndGet();
		async.execute(() -> {
			try {
				if (!t.cancelled) t.run();
			} finally {
				t.cancel();
				running.decrementAndGet();
			}
		});
		return t;
	}

	@Override
	public void cancelTask(int taskId) {
		Task t = all.get(taskId);
		if (t != null) t.cancel();
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		all.values().forEach(t -> {
			if (t.owner == plugin) t.cancel();
		});
	}
}
