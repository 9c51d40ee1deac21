/*
 * Supplies, for a given player scoreboard, group identifiers and a group name, a colour, a prefix,
 * a suffix and a map of Team option statuses.
 */
package zennonor.unioncore.scoreboard;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Team;

public interface TabDisplayHandler {
	public String getPlayerGroupNameID(PlayerScoreboard ps);
	public String getGroupName(PlayerScoreboard ps);
	public String getGroupID(PlayerScoreboard ps);
	public ChatColor getColor(PlayerScoreboard ps);
	public String getPrefix(PlayerScoreboard ps);
	public String getSuffix(PlayerScoreboard ps);
	public HashMap<Team.Option, Team.OptionStatus> getOptions(PlayerScoreboard ps);
}
