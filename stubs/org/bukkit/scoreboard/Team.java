// Stand-in for the server API (org.bukkit.scoreboard): a scoreboard team (only its option types are named).
package org.bukkit.scoreboard;

public interface Team {

	enum Option {
	}

	enum OptionStatus {
	}
}
