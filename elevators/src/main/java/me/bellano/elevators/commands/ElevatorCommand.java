/*
 * Gives elevator items to a player who runs the command and holds the elevators.get permission:
 * with no argument one item, otherwise a single stack sized by the first argument. Console
 * senders, players without permission and unparseable amounts get only a red chat message, and
 * nothing is added.
 */
package me.bellano.elevators.commands;

import me.bellano.api.player.PlayerUtils;
import me.bellano.elevators.Elevators;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ElevatorCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
		if(sender instanceof Player) {
			Player player = (Player)sender;
			if(PlayerUtils.hasPermission(sender, "elevators.get")) {
				// With no argument exactly one elevator is given.
				if(args.length == 0) {
					player.getInventory().addItem(Elevators.getElevatorItem());
					sender.sendMessage(ChatColor.GREEN + "You recieved 1 elevator!");
				} else {
					try {
						// Zero or a negative number is refused like non-numeric text.
						int amount = Integer.parseInt(args[0]);
						if(amount < 1) {
							throw new NumberFormatException();
						}
						// A fresh item is built and its amount set, so a single addItem call
						// delivers the whole count; the leftover map that addItem returns is not
						// read.
						ItemStack is = Elevators.getElevatorItem();
						is.setAmount(amount);
						player.getInventory().addItem(is);
						if(amount == 1) {
							sender.sendMessage(ChatColor.GREEN +"You recieved 1 elevator!");
						} else {
							sender.sendMessage(ChatColor.GREEN +"You recieved "+amount+" elevators!");
						}
					} catch (NumberFormatException error) {
						// Reached for text like "abc", for values outside int range, and for
						// amounts below 1; for example, "0" prints "0 is not a number!".
						sender.sendMessage(ChatColor.RED + args[0]+" is not a number!");
					}
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You don't have any permission to do that!");
			}
		} else {
			sender.sendMessage(ChatColor.RED+"Only a Player can use that command!");
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}
}
