/*
 * Scoreboard part bound to one player scoreboard that can update, toggle activity and unregister.
 */
package zennonor.unioncore.scoreboard;

public interface Component {
	public void update();
	public void unregister();
	public boolean isActive();
	public void setActiv(boolean activ);
	public boolean isRegistered();
	public PlayerScoreboard getScoreboard();
}
