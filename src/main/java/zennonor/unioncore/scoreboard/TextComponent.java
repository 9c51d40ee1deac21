/*
 * Supplies a piece of text through a single getter.
 */
package zennonor.unioncore.scoreboard;

public interface TextComponent {
	public String getText();
}
