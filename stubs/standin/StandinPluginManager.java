// Stand-in for the server API: the plug-ins and the dispatch of events to their @EventHandler methods.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class StandinPluginManager implements PluginManager {

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	private static final class Handler {
		final Listener listener;
		final Method method;
		final EventHandler annotation;
		final Plugin plugin;

		Handler(Listener listener, Method method, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.annotation = method.getAnnotation(EventHandler.class);
			this.plugin = plugin;
		}
	}

	/** Not API: the host adds a loaded plug-in. */
	public void add(Plugin plugin) { plugins.put(plugin.getName(), plugin); }

	@Override
	public Plugin getPlugin(String name) { return plugins.get(name); }

	@Override
	public synchronized void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
		methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic()) continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				plugin.getLogger().severe(plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + m + "\" in " + listener.getClass());
				continue;
			}
			m.setAccessible(true);
			handlers.add(new Handler(listener, m, plugin));
		}
		// a stable sort keeps the order of registration within a priority
		Handler[] sorted = handlers.toArray(new Handler[0]);
		java.util.Arrays.sort(sorted, Comparator.comparing(h -> h.annotation.priority()));
		handlers.clear();
		handlers.addAll(List.of(sorted));
	}

	@Override
	public void callEvent(Event event) {
		// No thread check is made here, unlike the server, which throws IllegalStateException when
		// a synchronous event is called off the main thread or an asynchronous one on it.
		for (Handler h : handlers) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			if (h.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				Host.LOG.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
