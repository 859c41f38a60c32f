/*
 * This is the downward counterpart of the jump handler. When a player standing on an elevator
 * starts sneaking, they are moved to the nearest elevator below it, if it has the same wool
 * colour, and a sound plays at the elevator they left.
 */
package me.bellano.elevators.listeners;

import me.bellano.api.player.PlayerUtils;
import me.bellano.elevators.Elevator;
import me.bellano.elevators.Elevators;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerToggleSneakListener implements Listener {
	
	@EventHandler
	public void onEvent(PlayerToggleSneakEvent e) {
		
		Block blockBelowPlayer = PlayerUtils.getBlockBelowPlayer(e.getPlayer());
		
		if (!Elevators.isElevator(blockBelowPlayer)) {
			return;
		}
		
		Elevator elevator = Elevators.getElevator(blockBelowPlayer);
		
		// Releasing sneak fires the same event with isSneaking false, so only pressing sneak
		// triggers travel.
		if (e.isSneaking() && Elevators.getElevatorBelowBlock(blockBelowPlayer) != null) {
			
			Elevator newElevator = Elevators.getElevatorBelowBlock(blockBelowPlayer);
			if (newElevator != null && elevator.getWoolColor() == newElevator.getWoolColor()) {
				e.getPlayer().teleport(newElevator.getTeleportLocation(e.getPlayer().getLocation()));
				for (Player player : Bukkit.getOnlinePlayers()) {
					player.playSound(elevator.getTeleportLocation(), Sound.ENDERDRAGON_WINGS, 10.f, 5.f);
				}
			}
			
		}
		
	}

}
