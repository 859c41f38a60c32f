/*
 * Holds two plugin switches read from a YAML file under the plugins folder. load creates the
 * folder and a default file when they are absent, then copies the file's values into the static
 * fields that the listeners read.
 */
package me.bellano.elevators;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private static File file = new File("plugins/Elevators/config.yml");
	
	public static boolean showMessages = true;
	public static boolean playSounds = true;
	
	public static void createDefaultConfig() {
		YamlConfiguration saveFile = new YamlConfiguration();
		saveFile.createSection("settings");
			saveFile.createSection("settings.showMessages");
			saveFile.createSection("settings.playSounds");
			
		saveFile.set("settings.showMessages", true);
		saveFile.set("settings.playSounds", true);
		
		try {
			saveFile.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * If the file cannot be read or parsed, the fields keep their previous values, which are true
	 * at startup. A key missing from the file reads as false.
	 */
	public static void load() {
		if(!file.getParentFile().exists()) {
			file.getParentFile().mkdir();
		}
		if(!file.exists()) {
			createDefaultConfig();
		}
		YamlConfiguration saveFile = new YamlConfiguration();
		try {
			saveFile.load(file);
			showMessages = saveFile.getBoolean("settings.showMessages");
			playSounds = saveFile.getBoolean("settings.playSounds");
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
}
