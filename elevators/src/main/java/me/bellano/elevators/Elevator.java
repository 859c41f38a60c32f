/*
 * An elevator is kept as coordinates plus a world name, not as a Block, and the block is looked up
 * again through Bukkit on each getBlock call. New elevators start white. setWoolColor changes both
 * the stored colour and the block's data value, so the wool in the world matches.
 */
package me.bellano.elevators;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.block.Block;

public class Elevator {
	
	private int x;
	private int y;
	private int z;
	private String worldname;
	private DyeColor woolColor;
	
	public Elevator(Block block) {
		x = block.getX();
		y = block.getY();
		z = block.getZ();
		worldname = block.getWorld().getName();
		woolColor = DyeColor.WHITE;
	}
	
	public DyeColor getWoolColor() {
		return woolColor;
	}
	
	public void setWoolColor(DyeColor woolColor) {
		this.woolColor = woolColor;
		this.getBlock().setData(woolColor.getData());
	}
	
	public Block getBlock() {
		return Bukkit.getWorld(worldname).getBlockAt(x, y, z);
	}
	
	public Location getTeleportLocation() {
		// This is the centre of the block's top face: +0.5, +1, +0.5.
		return getBlock().getLocation().add(0.5, 1.0, 0.5);
	}
	
	@SuppressWarnings("deprecation")
	public Location getTeleportLocation(Location vector) {
		// This keeps the caller's position inside its block and its view direction. A player at x
		// 100.3, z -4.75 has offsets 0.3 and 0.25, because getBlockZ floors to -5. Arriving at an
		// elevator at (20, 64, 30), they land at (20.3, 65, 30.25).
		Location teleportLocation = getBlock().getLocation().add(0.0, 1.0, 0.0);
		
		double xOffset = vector.getX()-vector.getBlockX();
		double zOffset = vector.getZ()-vector.getBlockZ();
		
		teleportLocation.setPitch(vector.getPitch());
		teleportLocation.setYaw(vector.getYaw());
		
		return teleportLocation.add(xOffset, 0, zOffset);
	}
	
	public void destroy() {
		// Only the list entry is removed; the block in the world is left unchanged.
		Elevators.elevators.remove(this);
	}

}
