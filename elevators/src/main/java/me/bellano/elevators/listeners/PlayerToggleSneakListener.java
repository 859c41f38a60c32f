/*
 * Sends a player standing on an elevator down to the next elevator below when they start sneaking,
 * using Elevators.getElevatorBelowBlock. A target with a different wool color, a blocking block in
 * the way, or no elevator at all gives the player a red message if messages are enabled.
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
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerToggleSneakListener implements Listener {
	
	@EventHandler
	public void onEvent(PlayerToggleSneakEvent e) {
		
		Block blockBelowPlayer = PlayerUtils.getBlockBelowPlayer(e.getPlayer());
		
		if(Elevators.isElevator(blockBelowPlayer)) {
			Elevator elevator = Elevators.getElevator(blockBelowPlayer);
			// Only the switch into sneaking triggers a move. Releasing sneak also fires this event
			// but is ignored here.
			if(e.isSneaking()) {
				try {
					Elevator newElevator = Elevators.getElevatorBelowBlock(blockBelowPlayer);
					if(newElevator != null) {
						if(elevator.getWoolColor() == newElevator.getWoolColor()) {
							// Unlike the upward move, flying is not turned off after this
							// teleport.
							e.getPlayer().teleport(newElevator.getTeleportLocation(e.getPlayer().getLocation()));
							for(Player player : Bukkit.getOnlinePlayers()) {
								if(Config.playSounds) {
									// Played for each online player at the target location when
									// sounds are enabled.
									player.playSound(newElevator.getTeleportLocation(), Sound.ENDERDRAGON_WINGS, 10, 5);
								}
							}
						} else {
							if(Config.showMessages) {
								e.getPlayer().sendMessage(ChatColor.RED + "No Elevator with the corresponding color was found below you!");
							}
						}
					}
				} catch (NoElevatorFoundException error) {
					if(Config.showMessages) {
						e.getPlayer().sendMessage(ChatColor.RED + "No Elevator was found below you!");
					}
				} catch (PlayerWouldHitSomethingException error) {
					if(Config.showMessages) {
						e.getPlayer().sendMessage(ChatColor.RED + "No Elevator was found below you or there is an obstacle between the lifts!");
					}
				}
			}
		}
	}
}
