// Stand-in for the server API (org.bukkit.block): a captured state of a block (only passed along here).
package org.bukkit.block;

public interface BlockState {
}
