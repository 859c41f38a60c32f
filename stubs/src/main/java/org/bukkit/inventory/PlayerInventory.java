// Stand-in for the Bukkit API: a player's 36 slots, of which the held one is in the hotbar (0 to 8).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private ItemStack[] contents = new ItemStack[36];
	private int heldSlot;

	public ItemStack[] getContents() {
		return contents;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("slot " + slot);
		}
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		return contents[heldSlot] == null ? new ItemStack(Material.AIR) : contents[heldSlot];
	}

	public void setItemInHand(ItemStack item) {
		contents[heldSlot] = item;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] == null) {
					contents[i] = item;
					break;
				}
			}
		}
	}
}
