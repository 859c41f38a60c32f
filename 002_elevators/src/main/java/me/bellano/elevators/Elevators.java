/*
 * Serves as the plugin's entry point. On enable it registers the event listeners, adds a crafting
 * recipe for the elevator item and loads saved elevators; on disable it removes that recipe and
 * saves them. Every elevator lives in one static list that the listeners and ElevatorSaver all
 * read and change. Lookups scan that list and compare each elevator's block with the given block.
 * The vertical searches step through air above or below a block until they reach an elevator or
 * any other non-air block.
 */
package me.bellano.elevators;

import java.util.ArrayList;
import java.util.Iterator;

import me.bellano.elevators.listeners.BlockBreakListener;
import me.bellano.elevators.listeners.BlockPlaceListener;
import me.bellano.elevators.listeners.PlayerInteractListener;
import me.bellano.elevators.listeners.PlayerMoveListener;
import me.bellano.elevators.listeners.PlayerToggleSneakListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Elevators extends JavaPlugin {
	
	/**
	 * ElevatorSaver fills this on load and writes it out on save, BlockPlaceListener appends to
	 * it, and Elevator.destroy removes from it.
	 */
	public static ArrayList<Elevator> elevators = new ArrayList<Elevator>();
	
	@Override
	public void onEnable() {
		registerListeners();
		createRecipe();
		ElevatorSaver.load();
	}
	
	@Override
	public void onDisable() {
		// Removes only the recipe added in createRecipe().
		Iterator<Recipe> recipes = Bukkit.getServer().recipeIterator();
		while (recipes.hasNext()) {
			// ItemStack equality compares type, data, amount and meta, so only a recipe whose
			// result matches a freshly built elevator item, down to its display name, is removed.
			if (recipes.next().getResult().equals(getElevatorItem())) {
				recipes.remove();
			}
		}
		ElevatorSaver.save();
	}
	
	private void registerListeners() {
		Bukkit.getPluginManager().registerEvents(new BlockBreakListener(), this);
		Bukkit.getPluginManager().registerEvents(new BlockPlaceListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerMoveListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerToggleSneakListener(), this);
	}
	
	private void createRecipe() {
		// Initialize variables
		ShapedRecipe recipe = new ShapedRecipe(getElevatorItem());
		// Set recipe shape
		recipe.shape("IWI", "IPI", "IRI");
		// Set the ingredients
		recipe.setIngredient('I', Material.IRON_INGOT)
		.setIngredient('W', Material.WOOL, 0)
		.setIngredient('P', Material.PISTON_BASE)
		.setIngredient('R', Material.REDSTONE);
		// Add the recipe
		Bukkit.getServer().addRecipe(recipe);
	}
	
	public static ItemStack getElevatorItem() {
		ItemStack item = new ItemStack(Material.WOOL);
		ItemMeta im = item.getItemMeta();
		// This exact name, with its leading format-reset code, is the string BlockPlaceListener
		// checks to decide that a placed block becomes an elevator.
		im.setDisplayName("§rElevator");
		item.setItemMeta(im);
		return item;
	}
	
	public static boolean isElevator(Block block) {
		if (getElevator(block) != null) {
			return true;
		}
		return false;
	}
	
	public static Elevator getElevator(Block block) {
		// This is a linear scan in list order, so if two entries share a block, the earlier one is
		// returned.
		for (Elevator e : Elevators.elevators) {
			if (e.getBlock().equals(block)) {
				return e;
			}
		}
		return null;
	}
	
	public static Elevator getElevatorAboveBlock(Block block) {
		Block testBlock = block.getLocation().add(0.0, 1.0, 0.0).getBlock();
		// Example: starting from a block at y 10, with air at 11 and 12 and an elevator at 13,
		// this returns the elevator at 13; if 12 were stone instead, the result would be null.
		while (testBlock.getY() <= testBlock.getWorld().getMaxHeight()) {
			if (testBlock.getType().equals(Material.AIR)) {
				testBlock = testBlock.getLocation().add(0.0, 1.0, 0.0).getBlock();
			}
			else if (Elevators.isElevator(testBlock)) {
				return Elevators.getElevator(testBlock);
			}
			else {
				// Any non-air block that is not an elevator ends the search, so a solid block
				// between two elevators hides the upper one.
				break;
			}
		}
		return null;
	}
	
	public static Elevator getElevatorBelowBlock(Block block) {
		Block testBlock = block.getLocation().add(0.0, -1.0, 0.0).getBlock();
		// This mirrors the upward search but stops at y 0.
		while (testBlock.getY() >= 0) {
			if (testBlock.getType().equals(Material.AIR)) {
				testBlock = testBlock.getLocation().add(0.0, -1.0, 0.0).getBlock();
			}
			else if (Elevators.isElevator(testBlock)) {
				return Elevators.getElevator(testBlock);
			}
			else {
				break;
			}
		}
		return null;
	}

}
