// Stand-in for the server API (org.bukkit.plugin): services plug-ins provide to each other.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

/** A class in the stand-in (an interface on the server): the plain registry needs no second file. */
public class ServicesManager {

	private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

	public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
	}

	/** The provider of the highest priority (the first registered among equals), or null. */
	@SuppressWarnings("unchecked")
	public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		RegisteredServiceProvider<T> best = null;
		for (RegisteredServiceProvider<?> p : providers) {
			if (p.getService() == service && (best == null || p.getPriority().compareTo(best.getPriority()) > 0)) best = (RegisteredServiceProvider<T>) p;
		}
		return best;
	}

}
