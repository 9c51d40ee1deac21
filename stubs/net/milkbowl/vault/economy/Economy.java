// Stand-in for Vault's API (net.milkbowl.vault.economy): the economy a Vault provider offers.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	boolean hasAccount(OfflinePlayer player);
	boolean createPlayerAccount(OfflinePlayer player);
	double getBalance(OfflinePlayer player);
	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
	EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
