// Stand-in for the server API (org.bukkit.plugin): a registered provider of a service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

	private final Class<T> service;
	private final T provider;
	private final ServicePriority priority;

	public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
		this.service = service;
		this.provider = provider;
		this.priority = priority;
	}

	public Class<T> getService() { return service; }
	public T getProvider() { return provider; }
	public ServicePriority getPriority() { return priority; }
}
