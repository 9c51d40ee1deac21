/*
 * Opens an admin panel for a player. onCommand resolves the target and calls openPlayerEditor,
 * which builds a 54-slot inventory filled with placeholders, wraps it in a TempGUI and binds
 * anonymous ActionButtons to fixed slots. Each button's press closes over the viewer and the
 * target and acts on the target directly. updateGm draws the game mode icons when the panel opens
 * and again after every game mode click. The fly and invulnerability buttons toggle the target's
 * flag and return a relabelled item built with getBooleanColor.
 */
package zennonor.unionsys.playeredit;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import zennonor.unioncore.gui.ActionButton;
import zennonor.unioncore.gui.Button;
import zennonor.unioncore.gui.TempGUI;
import zennonor.unioncore.inventory.InventoryUtil;
import zennonor.unioncore.inventory.ItemUtil;

/**
 * Command executor that opens a 54-slot editor GUI for an online target; only players with
 * unioncore.playeredit get it, and only an opened editor returns true.
 */
public final class PlayerEdit implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders get false before any permission check.
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if(p.hasPermission("unioncore.playeredit")) {
			// Exactly one argument edits the named player; zero, two or more arguments fall to the
			// else branch and open the sender's own editor.
			if(args.length == 1) {
				// An unknown or offline name gives null, so control falls through to return false
				// and nothing opens.
				if (Bukkit.getPlayer(args[0]) != null) {
					openPlayerEditor(p, Bukkit.getPlayer(args[0]));
					return true;
				}
			} else {openPlayerEditor(p,p); return true;}
		}
		return false;
	}
	static void openPlayerEditor(Player player, Player target) {
		Inventory inv = Bukkit.createInventory(null, 54, "§c§lPlayerEditor");
		InventoryUtil.setPlaceholder(inv, Material.BLACK_STAINED_GLASS_PANE);
		TempGUI gui = TempGUI.createInstance(inv);
		//Player Skull
		ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
		skullMeta.setDisplayName("§c" + target.getName());
		skullMeta.setOwningPlayer(target);
		skull.setItemMeta(skullMeta);

		Button bInv = new ActionButton(ItemUtil.getItemStack(Material.CHEST, "§6Inventar")) {

			@Override
			public ItemStack press(InventoryClickEvent e) {
				// Opens the target's own player inventory for the viewer.
				player.openInventory(target.getInventory());
				return null;
			}
		};
		Button bEc= new ActionButton(ItemUtil.getItemStack(Material.ENDER_CHEST, "§5Endertruhe")) {

			@Override
			public ItemStack press(InventoryClickEvent e) {
				player.openInventory(target.getEnderChest());
				return null;
			}
		};
		Button bTpMe = new ActionButton(ItemUtil.getItemStack(Material.ENDER_PEARL,"§5Zu diesem Spieler §c§lTeleportieren")) {
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				player.teleport(target);
				return null;
			}
		};
		Button bTpP= new ActionButton(ItemUtil.getItemStack(Material.FISHING_ROD, "§cSpieler zu dir Teleportieren")) {

			@Override
			public ItemStack press(InventoryClickEvent e) {
				target.teleport(player);
				return null;
			}
		};

		//GameModeButtons
		updateGm(inv, target.getGameMode());
		
		// The game mode buttons are built without an item; their icons come from updateGm, which
		// writes the same slots (28, 29, 37, 38) these buttons are bound to below.
		Button bGmSpec = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				target.setGameMode(GameMode.SPECTATOR);
				// The redraw uses the mode just set rather than re-reading the target, so the
				// glint moves to this button's icon.
				updateGm(inv, GameMode.SPECTATOR);
				return null;
			}
		};
		
		Button bGmC = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				target.setGameMode(GameMode.CREATIVE);
				updateGm(inv, GameMode.CREATIVE);
				return null;
			}
		};
		
		Button bGmS = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				target.setGameMode(GameMode.SURVIVAL);
				updateGm(inv, GameMode.SURVIVAL);
				return null;
			}
		};
		
		Button bGmA = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				target.setGameMode(GameMode.ADVENTURE);
				updateGm(inv, GameMode.ADVENTURE);
				return null;
			}
		};
		
		Button bFly =  new ActionButton() {

			@Override
			public ItemStack press(InventoryClickEvent e) {
				target.setAllowFlight(!target.getAllowFlight());
				// The flag is read after the toggle, so clicking for a target who could not fly
				// yields a feather labelled green "true".
				return ItemUtil.getItemStack(Material.FEATHER, "§bFly§8: " + getBooleanColor(target.getAllowFlight()));
			}
		};
		
		Button bGod = new ActionButton() {
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				target.setInvulnerable(!target.isInvulnerable());
				return ItemUtil.getItemStack(Material.BEDROCK, "§5Unverwundbarkeit§8: " + getBooleanColor(target.isInvulnerable()));
			}
		};
		
		Button bKill = new ActionButton(ItemUtil.getItemStack(Material.BONE,"§c§lSpieler Töten!")) {
			
			@Override
			public ItemStack press(InventoryClickEvent e) {
				// A damage amount of 1E9 is far above a normal health pool, and the viewer is
				// credited as the damager.
				target.damage(1E9, player);
				return null;
			}
		};
		
		
		//Set
		inv.setItem(0, skull);
		gui.setButton(10, bTpMe, true);
		gui.setButton(11, bTpP, true);
		gui.setButton(13, bInv, true);
		gui.setButton(14, bEc, true);
		gui.setButton(28, bGmSpec);
		gui.setButton(29, bGmC);
		gui.setButton(37, bGmA);
		gui.setButton(38, bGmS);
		// The fly and invulnerability buttons have no item of their own, so their starting icons,
		// showing the target's current flags, are placed directly before the buttons are bound to
		// the same slots.
		inv.setItem(40, ItemUtil.getItemStack(Material.FEATHER, "§bFly§8: " + getBooleanColor(target.getAllowFlight())));
		inv.setItem(41, ItemUtil.getItemStack(Material.BEDROCK, "§5Unverwundbarkeit§8: " + getBooleanColor(target.isInvulnerable())));
		gui.setButton(40, bFly);
		gui.setButton(41, bGod);
		gui.setButton(45, bKill, true);
		player.openInventory(inv);

	}
	private static String getBooleanColor(Boolean value) {
		// Switches on the boxed flag's string form: true gives bold green "true", and false gives
		// bold red "false".
		switch (value.toString()) {
		case "true" : return "§a§ltrue";
		case "false" : return "§c§lfalse";
	default: return "§c§lfalse";
		}
	}

	private static void updateGm(Inventory inv, GameMode gm) {
		ItemStack gmSpec = new ItemStack(Material.ENDER_EYE);
		ItemMeta gmSpecMeta = gmSpec.getItemMeta();
		gmSpecMeta.setDisplayName("§b§nSpectator");
		// Only the item that matches gm gets the enchantment, whose glint marks the active mode;
		// the true argument adds it without the usual level restriction.
		if(gm == GameMode.SPECTATOR) {
			gmSpecMeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 1, true);
		}
		gmSpec.setItemMeta(gmSpecMeta);
		ItemStack gmC = new ItemStack(Material.CRAFTING_TABLE);
		ItemMeta gmCMeta = gmC.getItemMeta();
		gmCMeta.setDisplayName("§5§nCreative");
		if(gm == GameMode.CREATIVE) {
			gmCMeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 1, true);
		}
		gmC.setItemMeta(gmCMeta);
		ItemStack gmS = new ItemStack(Material.IRON_PICKAXE);
		ItemMeta gmSMeta = gmS.getItemMeta();
		gmSMeta.setDisplayName("§a§nSurvival");
		if(gm == GameMode.SURVIVAL ) {
			gmSMeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 1, true);
		}
		// Hides the tool's attribute lines so the tooltip shows only the mode name.
		gmSMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		gmS.setItemMeta(gmSMeta);
		ItemStack gmA = new ItemStack(Material.IRON_SWORD);
		ItemMeta gmAMeta = gmA.getItemMeta();
		gmAMeta.setDisplayName("§c§nAdventure");
		if(gm == GameMode.ADVENTURE ) {
			gmAMeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 1, true);
		}
		gmAMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		gmA.setItemMeta(gmAMeta);
		
		// This slot layout must match the game mode setButton calls in openPlayerEditor: Spectator
		// 28, Creative 29, Adventure 37, Survival 38.
		inv.setItem(28, gmSpec);
		inv.setItem(29, gmC);
		inv.setItem(37, gmA);
		inv.setItem(38, gmS);
	}

}
