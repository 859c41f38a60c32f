// Stand-in for a Minecraft server: loads plugins/*.jar and plays what the player Steve types, line by line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConsoleServer {

	private static final String USAGE = "usage: /<command> [args] | console <command> [args] | op | gamemode survival|creative"
			+ " | hold <MATERIAL> [amount] [data] | slot <0-8> | inv | craft <9 cells: MATERIAL, MATERIAL:data or ->"
			+ " | place|break|click|block <x> <y> <z> | move <x> <y> <z> [yaw pitch] | sneak | reload | stop";

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = server.createWorld("world");
		Player steve = server.join("Steve", new Location(world, 0.5, 1, 0.5, 0, 0));
		server.join("Alex", new Location(world, 8.5, 1, 8.5, 0, 0));
		loadPlugins(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(server, steve, line.trim());
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
		server.disable();
	}

	private static void loadPlugins(Server server) throws Exception {
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
	}

	private static void run(Server server, Player steve, String line) throws Exception {
		String[] words = line.split(" +");
		Location at = steve.getLocation();
		switch (words[0]) {
		case "console":
			server.dispatch(server.getConsoleSender(), line.substring(8));
			break;
		case "op":
			steve.setOp(!steve.isOp());
			System.out.println("Steve is op: " + steve.isOp());
			break;
		case "gamemode":
			steve.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
			break;
		case "hold":
			steve.setItemInHand(new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1,
					words.length > 3 ? Short.parseShort(words[3]) : 0));
			break;
		case "slot":
			steve.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
			break;
		case "inv":
			ItemStack[] contents = steve.getInventory().getContents();
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] != null) {
					System.out.println(i + ": " + contents[i]);
				}
			}
			break;
		case "craft":
			ItemStack[] grid = new ItemStack[9];
			for (int i = 0; i < 9; i++) {
				String[] cell = words[i + 1].split(":");
				grid[i] = cell[0].equals("-") ? null : new ItemStack(Material.valueOf(cell[0].toUpperCase()), 1, cell.length > 1 ? Short.parseShort(cell[1]) : 0);
			}
			ItemStack result = server.craft(steve, grid);
			System.out.println(result == null ? "No recipe matched" : "Crafted " + result);
			break;
		case "place":
			server.place(steve, block(at, words));
			break;
		case "break":
			server.breakBlock(block(at, words));
			break;
		case "click":
			server.click(steve, block(at, words));
			break;
		case "block":
			Block block = block(at, words);
			System.out.println(block.getType() + " " + block.getData());
			break;
		case "move":
			server.move(steve, new Location(at.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					words.length > 5 ? Float.parseFloat(words[4]) : at.getYaw(), words.length > 5 ? Float.parseFloat(words[5]) : at.getPitch()));
			System.out.println("Steve is at " + steve.getLocation());
			break;
		case "sneak":
			server.sneak(steve);
			System.out.println("Steve is sneaking: " + steve.isSneaking());
			break;
		case "reload":
			server.disable();
			loadPlugins(server);
			break;
		default:
			if (!line.startsWith("/")) {
				throw new IllegalArgumentException(line);
			}
			server.dispatch(steve, line.substring(1));
		}
	}

	private static Block block(Location at, String[] words) {
		return at.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}
}
