/*
 * Handles the /itemedit command for players holding a permission, editing the item in the main
 * hand. The first argument picks a subcommand: rename, change lore lines, set custom model data,
 * or save and load items under a per-player key in a file below plugins/UnionCore. With no
 * arguments it opens a hopper GUI that shows the held item and offers three buttons, each handing
 * off to the attribute, meta or enchantment editor. getEvents hands out a listener for the
 * attribute editor.
 */
package zennonor.unionsys.itemedit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import zennonor.unioncore.file.InventoryFileManager;
import zennonor.unioncore.gui.ActionButton;
import zennonor.unioncore.gui.TempGUI;
import zennonor.unionsys.main.Message;

public final class ItemEdit implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("unioncore.itemedit")){
				if(args.length >= 1){
					if(args[0].equalsIgnoreCase("name")){
						if(args.length >= 2){
							if(p.getInventory().getItemInMainHand().getType() != Material.AIR){
								// Text after "name" is joined and colour-translated, e.g.
								// "/itemedit name &cMy Sword" gives args ["name","&cMy","Sword"]
								// and the display name "§cMy Sword".
								String name = getString(args, 1);
								ItemStack item = p.getInventory().getItemInMainHand();
								ItemMeta meta = item.getItemMeta();
								meta.setDisplayName(name);
								item.setItemMeta(meta);
								p.getInventory().setItemInMainHand(item);
							}
							else{
								p.sendMessage(Message.prefix + "§cDu musst ein §c§nItem§c in der Hand halten!");
							}
						}
						else{
							sendHelp(p);
						}
					}
					else if(args[0].equalsIgnoreCase("lore")){
						if(args.length >= 2){
							if(p.getInventory().getItemInMainHand().getType() != Material.AIR){
								ItemStack item = p.getInventory().getItemInMainHand();
								ItemMeta meta = item.getItemMeta();
								// Starts empty and takes the item's lore only if it has some;
								// every lore action edits this list, which is written back at the
								// end of the branch.
								List<String> lore = new ArrayList<>();
								if(meta.hasLore()){
									lore = meta.getLore();
								}
								// An unknown action or a missing argument leaves the list
								// unchanged, so the lore is simply rewritten as it was.
								if(args[1].equalsIgnoreCase("addline")){
									if(args.length > 2){
										lore.add(getString(args, 2));
									}
								}
								
								else if(args[1].equalsIgnoreCase("removeline")){
									if(args.length > 2){
										int index;
										try{
											index = Integer.parseInt(args[2]);
										}catch(NumberFormatException e){
											p.sendMessage(Message.prefix + "§cDu musst eine Zahl angeben!");
											return true;
										}
										// Line numbers are 1-based for the player, so "removeline
										// 2" on three lines removes list element 1; zero, negative
										// or too-large numbers are ignored without a message.
										if(index >= 1 && lore.size() >= index){
											lore.remove(index - 1);
										}
									}
								}
								
								else if(args[1].equalsIgnoreCase("editline")){
									// Needs the number plus at least one word of text, e.g.
									// "/itemedit lore editline 2 New text" has five args and sets
									// element 1 to "New text".
									if(args.length > 3){
										int index;
										try{
											index = Integer.parseInt(args[2]);
										}catch(NumberFormatException e){
											p.sendMessage(Message.prefix + "§cDu musst eine Zahl angeben!");
											return true;
										}
										if(index >= 1 && lore.size() >= index){
											lore.set(index - 1, getString(args, 3));
										}
									}
								}
								
								else if(args[1].equalsIgnoreCase("remove")){
									// Replacing the list with an empty one clears every lore line
									// when it is set below.
									lore = new ArrayList<>();
								}
								
								meta.setLore(lore);
								item.setItemMeta(meta);
							}
							else{
								p.sendMessage(Message.prefix + "§cDu musst ein §c§nItem§c in der Hand halten!");
							}
						}
					}
					else if(args[0].equalsIgnoreCase("help")){
						sendHelp(p);
					}
					
					else if(args[0].equalsIgnoreCase("save")){
						if(args.length >= 2){
							// Checked for null before the AIR test so getType is never called on a
							// missing stack.
							if(p.getInventory().getItemInMainHand() != null){
								if(p.getInventory().getItemInMainHand().getType() != Material.AIR){
									// The path is relative to the server's working directory, and
									// the file is reloaded from disk on every save so earlier
									// entries are kept.
									File file = new File("plugins/UnionCore", "items.yml");
									InventoryFileManager cfg = InventoryFileManager.loadConfiguration(file);
									// The key is the player's name, a dot and the chosen name, so
									// each player has an own set of saved items and a load only
									// finds items that player saved.
									cfg.setItemStack(p.getName()+"."+args[1], p.getInventory().getItemInMainHand());
									try {
										cfg.save(file);
									} catch (IOException e) {
										e.printStackTrace();
										p.sendMessage(Message.prefix + "§cItem konnte nicht gespeichert werden!");
										return true;
									}
									p.sendMessage(Message.prefix + "§7Item gespeichert§8...");
								}
								else{
									p.sendMessage(Message.prefix + "§cDu musst ein §c§nItem§c in der Hand halten!");
								}
							}
							else{
								p.sendMessage(Message.prefix + "§cDu musst ein §c§nItem§c in der Hand halten!");
							}
						}
						else{
							sendHelp(p);
						}
					}
					
					else if(args[0].equalsIgnoreCase("load")){
						if(args.length >= 2){
							File file = new File("plugins/UnionCore", "items.yml");
							InventoryFileManager cfg = InventoryFileManager.loadConfiguration(file);
							if(cfg.contains(p.getName()+"."+args[1])){
								// The stored stack goes through addItem into free inventory slots,
								// not into the hand.
								p.getInventory().addItem(cfg.getItemStack(p.getName()+"."+args[1]));
							}
							else{
								p.sendMessage(Message.prefix + "Item nicht gefunden§8...");
							}
						}
						else{
							sendHelp(p);
						}
					}
					
					else if(args[0].equalsIgnoreCase("modeldata")){
						// Exactly one value is accepted, e.g. "/itemedit modeldata 1001"; extra
						// words show the help instead.
						if(args.length == 2){
							if(p.getInventory().getItemInMainHand().getType() != Material.AIR){
								ItemStack item = p.getInventory().getItemInMainHand();
								ItemMeta meta = item.getItemMeta();
								try{
									int i = Integer.parseInt(args[1]);
									meta.setCustomModelData(i);
									item.setItemMeta(meta);
								}catch(NumberFormatException e){
									p.sendMessage(Message.prefix + "§cDu musst eine Zahl angeben!");
								}
							}
							else{
								p.sendMessage(Message.prefix + "§cDu musst ein §c§nItem§c in der Hand halten!");
							}
						}
						else{
							sendHelp(p);
						}
					}
					
					else{
						sendHelp(p);
					}
				}
				else{
					// Without arguments the GUI opens only when an item is held, since slot 0 of
					// the editor shows that item.
					if(p.getInventory().getItemInMainHand().getType() != Material.AIR){
						openItemEditor(p);
					}
					else{
						p.sendMessage(Message.prefix + "§cDu musst ein §c§nItem§c in der Hand halten!");
					}
						
				}
			}
			else{
				p.sendMessage(Message.prefix + Message.no_permission);
			}
		}
		return true;
	}
	
	private void sendHelp(Player player){
		// Sent as one array, so each entry arrives as its own chat line.
		String[] help={
				" §7/itemedit name <§cName§7>",
				" §7/itemedit save <§cName§7>",
				" §7/itemedit load <§cName§7>",
				" §7/itemedit lore addline <§ctext§7>",
				" §7/itemedit lore editline <§cnumber§7> <§ctext§7>",
				" §7/itemedit lore removeline <§cnumber§7>",
				" §7/itemedit lore remove",
				" §7/itemedit modeldata <§cint§7>",
				" §7/itemedit",
				};
		player.sendMessage(help);
	}
	
	// Joins the arguments from index on with spaces, translating '&' colour codes
	private String getString(String[] args, int index){
		String string = "";
		for(int i = index;i < args.length;i++){
			// Only the first piece gets no leading space, e.g. args ["a","&4b"] from index 0 yield
			// "a §4b"; an index at or past the end returns an empty string.
			if(index == i){
				string += ChatColor.translateAlternateColorCodes('&', args[i]);
			}
			else{
				string = string + " " + ChatColor.translateAlternateColorCodes('&', args[i]);
			}
		}
		return string;
	}
	
	static void openItemEditor(Player player) {
		// A hopper inventory has five slots, 0 to 4: slot 0 shows the held item, slot 1 stays
		// empty and slots 2 to 4 take the buttons.
		Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§c§lItemEditor");
		TempGUI gui = TempGUI.createInstance(inv);
		
		ItemStack item = player.getInventory().getItemInMainHand();
		ItemStack attributes = new ItemStack(Material.ANVIL);
		ItemMeta attributes_meta = attributes.getItemMeta();
		attributes_meta.setDisplayName("§6NBT-Tags");
		attributes.setItemMeta(attributes_meta);
		ItemStack enchantments = new ItemStack(Material.ENCHANTING_TABLE);
		ItemMeta enchantments_meta = enchantments.getItemMeta();
		enchantments_meta.setDisplayName("§5Verzauberungen");
		enchantments.setItemMeta(enchantments_meta);
		ItemStack meta = new ItemStack(Material.CRAFTING_TABLE);
		ItemMeta meta_meta = meta.getItemMeta();
		meta_meta.setDisplayName("§aOptionen");
		meta.setItemMeta(meta_meta);
		
		inv.setItem(0, item);
		
		// Each button captures the player passed in here and opens the matching sub-editor when
		// clicked.
		ActionButton bAttributes = new ActionButton(attributes) {		
			@Override
			public ItemStack press(InventoryClickEvent event) {
				ItemEditAttributes.openItemEditor(player);
				return null;
			}
		};
		
		ActionButton bMeta = new ActionButton(meta) {		
			@Override
			public ItemStack press(InventoryClickEvent event) {
				ItemEditMeta.openItemEditor(player);
				return null;
			}
		};
		
		ActionButton bEnchant = new ActionButton(enchantments) {
			
			@Override
			public ItemStack press(InventoryClickEvent event) {
				ItemEditEnchantment.openItemEditor(player);
				return null;
			}
		};
		
		// Buttons are registered with the TempGUI wrapper around inv, which must exist before the
		// inventory is opened at the end.
		gui.setButton(2, bAttributes, true);
		gui.setButton(3, bMeta, true);
		gui.setButton(4, bEnchant, true);
		player.openInventory(inv);
	}

	public Listener getEvents() {
		// A new listener instance is created on each call, so the caller must register the result
		// once rather than call this repeatedly.
		return new ItemEditAttributes();
	}
	
}
