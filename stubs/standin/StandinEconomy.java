// Stand-in for a Vault economy provider: balances in memory; the host opens an account for each player who joins.
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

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
		return change(player, -amount, amount < 0 ? "Cannot withdraw negative funds" : null);
	}

	@Override
	public synchronized EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		return change(player, amount, amount < 0 ? "Cannot deposit negative funds" : null);
	}

	private EconomyResponse change(OfflinePlayer player, double delta, String error) {
		Double balance = accounts.get(player.getUniqueId());
		if (error == null && balance == null) error = "That account does not exist";
		if (error == null && balance + delta < 0) error = "Insufficient funds";
		if (error != null) return new EconomyResponse(0, balance == null ? 0 : balance, ResponseType.FAILURE, error);
		accounts.put(player.getUniqueId(), balance + delta);
		return new EconomyResponse(Math.abs(delta), balance + delta, ResponseType.SUCCESS, null);
	}
}
