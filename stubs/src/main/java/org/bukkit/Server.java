// Stand-in for a Minecraft server: worlds, players, recipes, commands and plug-ins, and what players do.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private Map<String, World> worlds = new HashMap<>();
	private List<Player> players = new ArrayList<>();
	private List<Recipe> recipes = new ArrayList<>();
	private Map<String, PluginCommand> commands = new HashMap<>();
	private List<JavaPlugin> plugins = new ArrayList<>();
	private PluginManager pluginManager = new PluginManager();
	private CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("console: " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() {
		new File("plugins").mkdir();
		Bukkit.setServer(this);
	}

	public World createWorld(String name) {
		worlds.put(name, new World(name));
		return worlds.get(name);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player join(String name, Location location) {
		players.add(new Player(name, location));
		return players.get(players.size() - 1);
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	/**
	 * Reads plugin.yml through the loader, registers its commands and enables its main class.
	 */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		plugins.add(plugin);
		// Only onEnable is called; a Bukkit server also calls onLoad on a plug-in before enabling
		// it.
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name"));
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		commands.clear();
		pluginManager = new PluginManager();
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * The grid is 9 cells row by row, null for an empty one; a match goes to the player's inventory.
	 */
	public ItemStack craft(Player player, ItemStack[] grid) {
		for (Recipe recipe : recipes) {
			if (((ShapedRecipe) recipe).matches(grid)) {
				ItemStack result = recipe.getResult().clone();
				player.getInventory().addItem(result);
				return result;
			}
		}
		return null;
	}

	public void place(Player player, Block block) {
		ItemStack item = player.getItemInHand();
		block.setType(item.getType());
		block.setData((byte) item.getDurability());
		pluginManager.callEvent(new BlockPlaceEvent(block, player));
		if (player.getGameMode() == GameMode.SURVIVAL) {
			item.setAmount(item.getAmount() - 1);
			player.setItemInHand(item.getAmount() > 0 ? item : null);
		}
	}

	public void breakBlock(Block block) {
		pluginManager.callEvent(new BlockBreakEvent(block));
		block.setType(Material.AIR);
	}

	public void click(Player player, Block block) {
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
	}

	/**
	 * The player ends at to, unless a listener teleported him away.
	 */
	public void move(Player player, Location to) {
		Location from = player.getLocation();
		pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
		if (player.getLocation().distance(from) == 0) {
			player.setLocation(to);
		}
	}

	public void sneak(Player player) {
		pluginManager.callEvent(new PlayerToggleSneakEvent(player, !player.isSneaking()));
		player.setSneaking(!player.isSneaking());
	}
}
