// Stand-in for the server API: a player's inventory of 41 slots; the main hand is hotbar slot 0.
package standin;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinPlayerInventory extends StandinInventory implements PlayerInventory {

	public StandinPlayerInventory(HumanEntity player) {
		super(player, InventoryType.PLAYER, 41, "Player");
	}

	@Override
	protected int storageSize() { return 36; }

	@Override
	public ItemStack getItemInMainHand() {
		// Slot 0 is fixed here, while the server reads the selected hotbar slot.
		ItemStack item = getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public void setItemInMainHand(ItemStack item) { setItem(0, item); }

	@Override
	public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }
}
