/*
 * Sends a player standing on an elevator up to the next elevator when a move event shows a small
 * upward step. The target comes from Elevators.getElevatorAboveBlock and must share the current
 * elevator's wool color. Otherwise the player gets a red message if messages are enabled.
 */
package me.bellano.elevators.listeners;

import me.bellano.api.player.PlayerUtils;
import me.bellano.elevators.Config;
import me.bellano.elevators.Elevator;
import me.bellano.elevators.Elevators;
import me.bellano.elevators.exceptions.NoElevatorFoundException;
import me.bellano.elevators.exceptions.PlayerWouldHitSomethingException;

import net.md_5.bungee.api.ChatColor;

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
		
		if(Elevators.isElevator(blockBelowPlayer)) {
			Elevator elevator = Elevators.getElevator(blockBelowPlayer);
			// Requires a rising Y and a total step strictly between 0.12 and 0.25 blocks. A
			// straight rise from y 64.0 to 64.2 measures 0.2 and passes; a rise to 64.3 does not.
			if(e.getTo().getY()>e.getFrom().getY() && e.getFrom().distance(e.getTo())<0.25 && e.getFrom().distance(e.getTo())>0.12) {
				try {
					Elevator newElevator = Elevators.getElevatorAboveBlock(blockBelowPlayer);
					// The lookup throws instead of returning null, so this check never fails.
					if(newElevator != null) {
						if(elevator.getWoolColor() == newElevator.getWoolColor()) {
							e.getPlayer().teleport(newElevator.getTeleportLocation(e.getPlayer().getLocation()));
							for(Player player : Bukkit.getOnlinePlayers()) {
								if(Config.playSounds) {
									// Each online player hears the sound at the target, at volume
									// 10 and pitch 5.
									player.playSound(newElevator.getTeleportLocation(), Sound.ENDERDRAGON_WINGS, 10, 5);
								}
							}
							e.getPlayer().setFlying(false);
						} else {
							if(Config.showMessages) {
								e.getPlayer().sendMessage(ChatColor.RED + "No Elevator with the corresponding color was found above you!");
							}
						}
					}
				} catch (NoElevatorFoundException error) {
					if(Config.showMessages) {
						e.getPlayer().sendMessage(ChatColor.RED + "No Elevator was found above you!");
					}
				} catch (PlayerWouldHitSomethingException error) {
					if(Config.showMessages) {
						e.getPlayer().sendMessage(ChatColor.RED + "No Elevator was found above you or there is an obstacle between the lifts!");
					}
				}
			}
		}
	}
}
