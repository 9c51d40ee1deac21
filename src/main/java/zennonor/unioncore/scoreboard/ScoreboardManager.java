package zennonor.unioncore.scoreboard;

/**
 * Keeps the players' scoreboards. No caller gives it more than its creation yet.
 */
public class ScoreboardManager {

}
