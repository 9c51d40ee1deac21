package zennonor.unioncore.scoreboard;

/**
 * A player's scoreboard: its {@link Component Components} belong to it and a
 * {@link TabDisplayHandler TabDisplayHandler} describes its tab-list group.
 */
public interface PlayerScoreboard {

}
