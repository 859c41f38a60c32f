// Stand-in for the Bukkit API: the 16 colours; the wool data is the ordinal, the dye data runs the other way.
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public byte getData() {
		return (byte) ordinal();
	}

	public byte getDyeData() {
		return (byte) (15 - ordinal());
	}

	public static DyeColor getByDyeData(byte data) {
		return data >= 0 && data < 16 ? values()[15 - data] : null;
	}
}
