/*
 * When a player standing on an elevator moves up by a short step, this teleports them to the
 * nearest elevator above it, but only if that elevator has the same wool colour. It also plays a
 * sound for every online player at the elevator they left and turns off flight.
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
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {
	
	@EventHandler
	public void onEvent(PlayerMoveEvent e) {
		
		Block blockBelowPlayer = PlayerUtils.getBlockBelowPlayer(e.getPlayer());
		
		if (!Elevators.isElevator(blockBelowPlayer)) {
			return;
		}
		
		Elevator elevator = Elevators.getElevator(blockBelowPlayer);
		
		// The rise together with a distance under 2 counts as a jump: from y 65.0 to 65.42 the
		// distance is 0.42, which passes, while larger moves such as teleports fail.
		if (e.getTo().getY() > e.getFrom().getY() && e.getFrom().distance(e.getTo()) < 2.0) {
			if (Elevators.getElevatorAboveBlock(blockBelowPlayer) != null) {
				Elevator newElevator = Elevators.getElevatorAboveBlock(blockBelowPlayer);
				// The upward search stops at the first elevator, so a differently coloured
				// elevator directly above blocks travel rather than being skipped.
				if (newElevator != null && elevator.getWoolColor() == newElevator.getWoolColor()) {
					e.getPlayer().teleport(newElevator.getTeleportLocation(e.getPlayer().getLocation()));
					for (Player player : Bukkit.getOnlinePlayers()) {
						player.playSound(elevator.getTeleportLocation(), Sound.ENDERDRAGON_WINGS, 10.f, 5.f);
					}
					e.getPlayer().setFlying(false);
				}
			}
		}
		
	}

}
