// Stand-in for the Bukkit API: the materials this plug-in names.
package org.bukkit;

public enum Material {
	AIR, GLASS, TORCH, WALL_SIGN, REDSTONE_TORCH_OFF, REDSTONE_TORCH_ON, IRON_INGOT, WOOL, PISTON_BASE, REDSTONE, INK_SACK
}
