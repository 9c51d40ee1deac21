/*
 * Adapts the Vault economy service to the Economy interface, resolving each UUID to an
 * OfflinePlayer before calling Vault; create and remove do nothing.
 */
package zennonor.unioncore;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * bridge to use Vault Economy with UnionCore Economy
 */

public final class VaultEcoBridge implements Economy {

	private final net.milkbowl.vault.economy.Economy eco;

	/**
	 * Fails with an Error when the Vault plugin is not loaded or when its economy registration
	 * yields no provider.
	 */
	public VaultEcoBridge() {
		if (Bukkit.getPluginManager().getPlugin("Vault") == null)
			throw new Error("Vault not found!");
		final RegisteredServiceProvider<net.milkbowl.vault.economy.Economy> ecop = Bukkit.getServicesManager()
				.getRegistration(net.milkbowl.vault.economy.Economy.class);
		eco = ecop.getProvider();
		if (eco == null)
			throw new Error("Vault Economy not found!");
	}

	@Override
	public void create(UUID uuid, double value) {
		// not needed
	}

	@Override
	public boolean contains(UUID uuid) {
		return eco.hasAccount(Bukkit.getOfflinePlayer(uuid));
	}

	@Override
	public double getMoney(UUID uuid) {
		return eco.getBalance(Bukkit.getOfflinePlayer(uuid));
	}

	@Override
	public void addMoney(UUID uuid, double value) {
		eco.depositPlayer(Bukkit.getOfflinePlayer(uuid), value);
	}

	@Override
	public void setMoney(UUID uuid, double value) {
		// Reaches the target by moving only the difference: with a balance of 50, a target of 30
		// withdraws 20 and a target of 80 deposits 30, while equal values deposit 0.
		double money = getMoney(uuid);
		if (money > value)
			removeMoney(uuid, money - value);
		else
			addMoney(uuid, value - money);
	}

	@Override
	public void removeMoney(UUID uuid, double value) {
		eco.withdrawPlayer(Bukkit.getOfflinePlayer(uuid), value);
	}

	@Override
	public void remove(UUID uuid) {
		// Not supported
	}

}
