// Stand-in for the server API (org.bukkit.event): a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
