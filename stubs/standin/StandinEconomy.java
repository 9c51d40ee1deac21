// Stand-in for a Vault economy provider: balances in memory; the host opens an account for each player who joins.
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

public final class StandinEconomy implements Economy {

	private final Map<UUID, Double> accounts = new ConcurrentHashMap<>();

	@Override
	public boolean hasAccount(OfflinePlayer player) { return accounts.containsKey(player.getUniqueId()); }

	@Override
	public boolean createPlayerAccount(OfflinePlayer player) { return accounts.putIfAbsent(player.getUniqueId(), 0.0) == null; }

	@Override
	public double getBalance(OfflinePlayer player) { return accounts.getOrDefault(player.getUniqueId(), 0.0); }

	@Override
	public synchronized EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		return change(player, -amount, amount < 0);
	}

	@Override
	public synchronized EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		return change(player, amount, amount < 0);
	}

	/** A negative amount, a missing account or too little money changes nothing. */
	private EconomyResponse change(OfflinePlayer player, double delta, boolean negative) {
		Double balance = accounts.get(player.getUniqueId());
		if (!negative && balance != null && balance + delta >= 0) accounts.put(player.getUniqueId(), balance + delta);
		return new EconomyResponse();
	}
}
