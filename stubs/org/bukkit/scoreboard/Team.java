// Stand-in for the server API (org.bukkit.scoreboard): a scoreboard team (only its option names are used).
package org.bukkit.scoreboard;

public interface Team {

	enum Option {
		NAME_TAG_VISIBILITY, DEATH_MESSAGE_VISIBILITY, COLLISION_RULE
	}

	enum OptionStatus {
		ALWAYS, NEVER, FOR_OTHER_TEAMS, FOR_OWN_TEAM
	}
}
