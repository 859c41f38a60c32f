/*
 * Plugin entry point that registers the listeners, the command and a crafting recipe, and keeps a
 * static list of placed elevators. It scans block columns for the next elevator up or down.
 * Vertical scans skip air and a set of passable materials; the first other block is either an
 * elevator, which is returned, or ends the search with an exception. onDisable removes the recipe
 * whose result matches getElevatorItem, then saves the elevators.
 */
package me.bellano.elevators;

import java.util.ArrayList;
import java.util.Iterator;

import me.bellano.elevators.commands.ElevatorCommand;
import me.bellano.elevators.exceptions.NoElevatorFoundException;
import me.bellano.elevators.exceptions.PlayerWouldHitSomethingException;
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
	 * Shared with the listeners. Every lookup walks this list comparing blocks, so its cost grows
	 * with the number of elevators.
	 */
	public static ArrayList<Elevator> elevators = new ArrayList<>();
	/**
	 * Materials that a vertical scan passes through as if they were air; filled in onEnable.
	 */
	private static ArrayList<Material> blockingMaterialExceptions = new ArrayList<>();
	
	public void onEnable()  {
		registerListeners();
		registerCommandExecutors();
		createRecipe();
		createBlockingMaterialExceptionsList(Material.TORCH, Material.WALL_SIGN, Material.REDSTONE_TORCH_OFF, Material.REDSTONE_TORCH_ON, Material.GLASS);
		
		ElevatorSaver.load();
		Config.load();
	}
	
	public void onDisable() {
		// Removes only the elevator recipe added on enable.
		Iterator<Recipe> recipes = Bukkit.getServer().recipeIterator();
		while(recipes.hasNext()) {
			if(recipes.next().getResult().equals(getElevatorItem())) {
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
	private void registerCommandExecutors() {
		getCommand("elevator").setExecutor(new ElevatorCommand());
	}
	private void createRecipe() {
		// The grid puts iron down both sides, with wool, piston and redstone stacked in the middle
		// column.
		ShapedRecipe recipe = new ShapedRecipe(getElevatorItem());
		recipe.shape("IWI", "IPI", "IRI");
		recipe.setIngredient('I', Material.IRON_INGOT).setIngredient('W', Material.WOOL, 0).setIngredient('P', Material.PISTON_BASE).setIngredient('R', Material.REDSTONE);
		Bukkit.getServer().addRecipe(recipe);
	}
	
	//Methods:
	public static ItemStack getElevatorItem() {
		// Built fresh on each call. onDisable compares this item with equals against recipe
		// results, so the material and display name set here decide which recipe gets removed.
		ItemStack item = new ItemStack(Material.WOOL);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName("§rElevator");
		item.setItemMeta(im);
		return item;
	}
	private void createBlockingMaterialExceptionsList(Material... materials) {
		for(Material material : materials) {
			blockingMaterialExceptions.add(material);
		}
	}
	
	//public static Methods:
	public static boolean isElevator(Block block) {
		if(getElevator(block) != null) {
			return true;
		}
		return false;
	}
	public static Elevator getElevator(Block block) {
		for(Elevator e : elevators) {
			if(e.getBlock().equals(block)) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * Starts one block above and climbs while Y is at most the world's max height plus one.
	 * Example: from y 10, with a torch at 11 and air at 12, an elevator at 13 is returned; stone
	 * at 12 would instead throw PlayerWouldHitSomethingException. Reaching the top without meeting
	 * any blocking block throws NoElevatorFoundException.
	 */
	public static Elevator getElevatorAboveBlock(Block block) throws NoElevatorFoundException, PlayerWouldHitSomethingException {
		Block testBlock = block.getLocation().add(0, 1, 0).getBlock();
		while(testBlock.getY()<=testBlock.getWorld().getMaxHeight()+1) {
			if(!testBlock.getType().equals(Material.AIR) && !blockingMaterialExceptions.contains(testBlock.getType())) {
				if(isElevator(testBlock)) {
					return getElevator(testBlock);
				} else {
					throw new PlayerWouldHitSomethingException();
				}
			}
			testBlock = testBlock.getLocation().add(0, 1, 0).getBlock();
		}
		throw new NoElevatorFoundException();
	}
	
	/**
	 * Mirror of the upward scan, walking down to y 0 inclusive with the same skip and stop rules.
	 */
	public static Elevator getElevatorBelowBlock(Block block) throws NoElevatorFoundException, PlayerWouldHitSomethingException {
		Block testBlock = block.getLocation().add(0, -1, 0).getBlock();
		while(testBlock.getY()>=0) {
			if(!testBlock.getType().equals(Material.AIR) && !blockingMaterialExceptions.contains(testBlock.getType())) {
				if(isElevator(testBlock)) {
					return getElevator(testBlock);
				} else {
					throw new PlayerWouldHitSomethingException();
				}
			}
			testBlock = testBlock.getLocation().add(0, -1, 0).getBlock();
		}
		throw new NoElevatorFoundException();
	}
}
