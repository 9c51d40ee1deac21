/*
 * Shared chat strings that use § colour codes; %Player% and %Gamemode% are placeholders the caller
 * must replace before sending.
 */
package zennonor.unionsys.main;

public final class Message {
	
	//global
	public static final String prefix = "§8[§9Union§7Core§8]§7 ";
	public static final String no_permission = "§8【§4✘§8】";
	public static final String help_hint = "§8【§6§l!§8】 §7";
	public static final String not_online = "§6%Player% ist §6§nNicht §7Online!";
	//Command portion.
	
	public static final String set_gm_to = "Du wurdest in den §6%Gamemode%§7 Mode gesetzt§8...";
	//WorldEdit portion.
	
	public static final String we_no_reg_def = "Keine Region definiert!";
	public static final String no_player = "Spieler nicht gefunden§8...";
}
