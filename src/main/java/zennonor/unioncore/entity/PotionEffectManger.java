package zennonor.unioncore.entity;

import org.bukkit.event.Listener;

/**
 * Listener for potion effects, registered by the plugin at start. It has no handlers yet.
 */
public class PotionEffectManger implements Listener {

}
