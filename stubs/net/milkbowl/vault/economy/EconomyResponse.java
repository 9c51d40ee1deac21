// Stand-in for Vault's API (net.milkbowl.vault.economy): the outcome of an economy transaction (the plug-in reads none of it).
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
