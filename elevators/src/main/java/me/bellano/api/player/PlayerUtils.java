package me.bellano.api.player;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerUtils {
	
	public static boolean hasPermission(CommandSender sender, String permission) {
		return sender.hasPermission(permission);
	}
	
	/**
	 * The block one below the player's feet, the one he stands on.
	 */
	public static Block getBlockBelowPlayer(Player player) {
		return player.getLocation().add(0.0, -1.0, 0.0).getBlock();
	}

}
