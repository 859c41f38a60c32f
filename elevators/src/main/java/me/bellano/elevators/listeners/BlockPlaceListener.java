/*
 * Records a placed block as a new white elevator when the item in the player's hand has exactly
 * the elevator display name. Items without meta or a name throw a NullPointerException, which is
 * swallowed, so those placements are ignored.
 */
package me.bellano.elevators.listeners;

import me.bellano.elevators.Elevator;
import me.bellano.elevators.Elevators;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {
	
	@EventHandler(ignoreCancelled = true)
	public void onEvent(BlockPlaceEvent e) {
		try {
			if (e.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals("§rElevator")) {
				Elevators.elevators.add(new Elevator(e.getBlock()));
			}
		}
		catch (NullPointerException e2) { }
	}

}
