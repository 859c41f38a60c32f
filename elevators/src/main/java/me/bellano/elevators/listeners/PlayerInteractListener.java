/*
 * Lets a player recolour an elevator by right-clicking it while holding dye. The dye's durability
 * is read as dye data to pick the colour. In survival mode, one dye is used up, but only when the
 * colour actually changes.
 */
package me.bellano.elevators.listeners;

import me.bellano.elevators.Elevator;
import me.bellano.elevators.Elevators;

import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractListener implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onEvent(PlayerInteractEvent e) {
		
		if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		
		if (!Elevators.isElevator(e.getClickedBlock())) {
			return;
		}
		
		Elevator elevator = Elevators.getElevator(e.getClickedBlock());
		
		if (e.getPlayer().getItemInHand().getType() == Material.INK_SACK) {
			
			DyeColor woolColor = DyeColor.getByDyeData((byte) e.getPlayer().getItemInHand().getDurability());
			
			// Clicking with the colour the elevator already has does nothing and uses up no dye.
			if (woolColor != elevator.getWoolColor()) {
				elevator.setWoolColor(woolColor);
				
				if (e.getPlayer().getGameMode().equals(GameMode.SURVIVAL)) {
					// A stack of 3 goes down to 2; with only 1 left, the hand is emptied instead.
					if (e.getPlayer().getItemInHand().getAmount() > 1) {
						ItemStack newItem = e.getPlayer().getItemInHand();
						newItem.setAmount(newItem.getAmount()-1);
						e.getPlayer().setItemInHand(newItem);
					}
					else {
						e.getPlayer().setItemInHand(null);
					}
				}
			}
			
		}
		
	}

}
