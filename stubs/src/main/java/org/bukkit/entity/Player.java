// Stand-in for the Bukkit API: an online player; what reaches him is printed, each line starting with his name.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private String name;
	private Location location;
	private PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;
	private boolean sneaking;
	private boolean flying;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void teleport(Location location) {
		this.location = location.clone();
		System.out.println(name + " teleported to " + location);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
		System.out.println(name + " flying: " + flying);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound + " at " + location);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// A permission is granted only when the player is op; Bukkit also grants permissions
		// attached to the player.
		return op;
	}
}
