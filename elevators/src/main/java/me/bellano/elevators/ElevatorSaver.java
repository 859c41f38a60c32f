/*
 * Stores elevators in plugins/Elevators/elevators.yml. save rebuilds the whole file from the
 * shared list, writing each elevator under the keys 1, 2, 3 and so on, with block coordinates,
 * world name and the colour as dye data. load reads every top-level key back, builds an Elevator,
 * applies its colour and appends it to the list. If the file is missing, load adds nothing.
 */
package me.bellano.elevators;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ElevatorSaver {
	
	private static File file = new File("plugins/Elevators/elevators.yml");
	
	@SuppressWarnings("deprecation")
	public static void load() {
		
		if (!file.getParentFile().exists()) {
			// The folder is created even when there is no file yet, so a later save has a
			// directory to write into.
			file.getParentFile().mkdir();
		}
		
		if (!file.exists()) {
			return;
		}
		
		YamlConfiguration saveFile = new YamlConfiguration();
		
		try {
			saveFile.load(file);
			
			for (String key : saveFile.getKeys(false)) {
				int x = saveFile.getInt(key+".block.x");
				int y = saveFile.getInt(key+".block.y");
				int z = saveFile.getInt(key+".block.z");
				String worldname = saveFile.getString(key+".block.worldname");
				// The colour is saved as an int and narrowed back to the dye byte that
				// getByDyeData expects.
				DyeColor woolColor = DyeColor.getByDyeData((byte) saveFile.getInt(key+".woolColor"));
				
				Elevator e = new Elevator(Bukkit.getWorld(worldname).getBlockAt(x, y, z));
				// Besides setting the field, this also writes the colour's data value to the block
				// in the world.
				e.setWoolColor(woolColor);
				
				Elevators.elevators.add(e);
			}
			
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
			// Kept aside, so that save() does not overwrite the elevators it could not read.
			file.renameTo(new File(file.getPath() + ".broken"));
		}
		
	}
	
	@SuppressWarnings("deprecation")
	public static void save() {
		
		YamlConfiguration saveFile = new YamlConfiguration();
		
		// Numbering starts at 1 for each save, and the file is replaced as a whole, so removed
		// elevators drop out and keys stay contiguous.
		int i = 0;
		for (Elevator e : Elevators.elevators) {
			i++;
			saveFile.createSection(i+"");
			saveFile.createSection(i+".block.x");
			saveFile.createSection(i+".block.y");
			saveFile.createSection(i+".block.z");
			saveFile.createSection(i+".block.worldname");
			saveFile.createSection(i+".woolColor");
			saveFile.set(i+".block.x", e.getBlock().getX());
			saveFile.set(i+".block.y", e.getBlock().getY());
			saveFile.set(i+".block.z", e.getBlock().getZ());
			saveFile.set(i+".block.worldname", e.getBlock().getWorld().getName());
			// getDyeData is the inverse of the getByDyeData lookup used in load.
			saveFile.set(i+".woolColor", e.getWoolColor().getDyeData());
		}
		
		try {
			saveFile.save(file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
	}

}
