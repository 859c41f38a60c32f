/*
 * Exercises the Elevators plug-in end to end. start() builds a fresh Server with one world and two
 * players and deletes the plug-in's saved files, and enable() then loads the plug-in into that
 * server. Each test acts as Steve through place, click, move, sneak, craft and dispatch. It then
 * checks blocks, inventory, the static elevator registry and the printed output. Output is
 * captured because messages and sounds reach the players only as printed lines.
 */
package me.bellano.elevators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plug-in through the stand-in server, from the surefire working directory target/.
 */
public class ElevatorsTest {

	/**
	 * The real console stream, kept so restore() can put it back after start() swaps in the
	 * capture buffer.
	 */
	private PrintStream stdout = System.out;
	/**
	 * Collects everything printed during a test; output() drains it, so each check sees only the
	 * text printed since the last call.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private World world;
	/**
	 * The player every helper acts through; Alex is joined only so that a sound played near Steve
	 * has someone else to reach.
	 */
	private Player steve;

	@Before
	public void start() throws Exception {
		// Elevators.elevators is static and outlives each Server, so without this an elevator from
		// an earlier test would still be registered at the same coordinates.
		Elevators.elevators.clear();
		// Removing both files makes enable() write the default config and start with no saved
		// elevators; delete() on a missing file just returns false.
		new File("plugins/Elevators/config.yml").delete();
		new File("plugins/Elevators/elevators.yml").delete();
		// Autoflush is on, so each println lands in the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		world = server.createWorld("world");
		// Steve stands on top of block 0,64,0 facing yaw 90, pitch 10; the ride tests check that
		// this facing survives a ride.
		steve = server.join("Steve", new Location(world, 0.3, 65, 0.7, 90, 10));
		server.join("Alex", new Location(world, 8, 65, 8, 0, 0));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private void enable() throws Exception {
		// Loads the plug-in from the test class path, where the server finds plugin.yml as a
		// resource.
		server.load(getClass().getClassLoader());
	}

	private String output() {
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		return printed;
	}

	private Block elevator(int x, int y) {
		// Goes through server.place so the plug-in's place handling sees the item and registers
		// the block; setting the block type directly would not.
		steve.setItemInHand(Elevators.getElevatorItem());
		server.place(steve, world.getBlockAt(x, y, 0));
		return world.getBlockAt(x, y, 0);
	}

	/**
	 * dyeData is the ink sack data, which runs opposite to wool data: 1 gives RED, 4 gives BLUE
	 * and 15 gives WHITE.
	 */
	private void dye(Block block, int dyeData) {
		steve.setItemInHand(new ItemStack(Material.INK_SACK, 1, (short) dyeData));
		server.click(steve, block);
	}

	/**
	 * Puts Steve on the elevator at x, y and lets him jump; returns the height he ends at.
	 */
	private double jump(int x, int y) {
		// He first stands at y + 1, on top of the block, and then rises 0.2, which counts as a
		// jump. If no listener teleports him, move leaves him at y + 1.2, which is why a refused
		// ride from 64 ends at 65.2.
		steve.setLocation(new Location(world, x + 0.3, y + 1, 0.7, 90, 10));
		server.move(steve, steve.getLocation().add(0, 0.2, 0));
		return steve.getLocation().getY();
	}

	/**
	 * Puts Steve on the elevator at x, y, presses and lets go of sneak; returns the height he ends at.
	 */
	private double sneak(int x, int y) {
		steve.setLocation(new Location(world, x + 0.3, y + 1, 0.7, 90, 10));
		// The first toggle presses sneak and the second releases it; sneakRidesDownWhenPressed
		// shows that the ride happens on the press.
		server.sneak(steve);
		server.sneak(steve);
		return steve.getLocation().getY();
	}

	private ItemStack[] grid(int woolData) {
		ItemStack iron = new ItemStack(Material.IRON_INGOT);
		// Nine cells row by row: wool in the top middle with iron on either side, a piston in the
		// centre and redstone in the bottom middle; woolData 0 (white) is the only wool that
		// crafts.
		return new ItemStack[] {iron, new ItemStack(Material.WOOL, 1, (short) woolData), iron, iron, new ItemStack(Material.PISTON_BASE), iron,
				iron, new ItemStack(Material.REDSTONE), iron};
	}

	private String file(String name) throws Exception {
		// The path is relative to the working directory, which is where the plug-in keeps
		// plugins/Elevators.
		return new String(Files.readAllBytes(Paths.get("plugins/Elevators", name)), StandardCharsets.UTF_8);
	}

	@Test
	public void startWritesAndReadsTheDefaultConfig() throws Exception {
		// Both flags are cleared first, so the last check can pass only if enable() reads them
		// back as true.
		Config.showMessages = Config.playSounds = false;
		enable();
		assertTrue(file("config.yml").contains("showMessages: true") && file("config.yml").contains("playSounds: true"));
		assertTrue(Config.showMessages && Config.playSounds);
	}

	@Test
	public void craftingGivesAnElevatorOnlyForTheRecipe() throws Exception {
		enable();
		assertEquals("§rElevator", server.craft(steve, grid(0)).getItemMeta().getDisplayName());
		// Orange wool (data 1) in the same shape, and an empty grid, both craft nothing.
		assertNull(server.craft(steve, grid(1)));
		assertNull(server.craft(steve, new ItemStack[9]));
	}

	@Test
	public void commandGivesAnOpOneElevator() throws Exception {
		enable();
		steve.setOp(true);
		server.dispatch(steve, "elevator");
		assertEquals("§rElevator", steve.getInventory().getContents()[0].getItemMeta().getDisplayName());
		assertTrue(output().contains("Steve: §aYou recieved 1 elevator!"));
	}

	@Test
	public void commandAmountsAndRefusals() throws Exception {
		enable();
		steve.setOp(true);
		// The amount argument sets the stack size; "abc" is answered with a message and gives
		// nothing.
		server.dispatch(steve, "elevator 3");
		assertEquals(3, steve.getInventory().getContents()[0].getAmount());
		server.dispatch(steve, "elevator abc");
		steve.setOp(false);
		server.dispatch(steve, "elevator");
		server.dispatch(server.getConsoleSender(), "elevator");
		// The non-op Steve and the console are both refused, so no second stack ever appears.
		assertNull(steve.getInventory().getContents()[1]);
		String printed = output();
		assertTrue(printed.contains("You recieved 3 elevators!") && printed.contains("abc is not a number!"));
		assertTrue(printed.contains("Steve: §cYou don't have any permission") && printed.contains("console: §cOnly a Player"));
	}

	@Test
	public void placingTheElevatorItemMakesAWhiteElevator() throws Exception {
		enable();
		assertEquals(DyeColor.WHITE, Elevators.getElevator(elevator(0, 64)).getWoolColor());
		// Plain wool placed the same way is not registered, so the item, not the material, is what
		// makes an elevator.
		steve.setItemInHand(new ItemStack(Material.WOOL));
		server.place(steve, world.getBlockAt(2, 64, 0));
		assertFalse(Elevators.isElevator(world.getBlockAt(2, 64, 0)));
	}

	@Test
	public void dyeColoursAnElevator() throws Exception {
		enable();
		Block block = elevator(0, 64);
		// Two dyes are held so the last check can see that exactly one was used.
		steve.setItemInHand(new ItemStack(Material.INK_SACK, 2, (short) 1));
		server.click(steve, block);
		assertEquals(DyeColor.RED, Elevators.getElevator(block).getWoolColor());
		// The block's data becomes the wool data of the new colour, 14 for RED.
		assertEquals(DyeColor.RED.getData(), block.getData());
		assertEquals(1, steve.getItemInHand().getAmount());
	}

	@Test
	public void dyeIsUsedOnlyOnAChangeInSurvival() throws Exception {
		enable();
		Block block = elevator(0, 64);
		// White dye on a white elevator changes nothing and keeps the dye. Red then takes the last
		// dye, leaving AIR in hand. In creative, blue recolours the elevator but the stack stays
		// at 1.
		dye(block, 15);
		assertEquals(1, steve.getItemInHand().getAmount());
		dye(block, 1);
		assertEquals(Material.AIR, steve.getItemInHand().getType());
		steve.setGameMode(GameMode.CREATIVE);
		dye(block, 4);
		assertEquals(DyeColor.BLUE, Elevators.getElevator(block).getWoolColor());
		assertEquals(1, steve.getItemInHand().getAmount());
	}

	@Test
	public void jumpRidesUpToTheNextElevator() throws Exception {
		enable();
		elevator(0, 64);
		elevator(0, 70);
		// The next elevator is at 70, so he lands on top of it, at 71.
		assertEquals(71, jump(0, 64), 0);
		Location at = steve.getLocation();
		// Only the height changes; x, z, yaw and pitch stay as they were before the jump.
		assertEquals(0.3, at.getX(), 1e-9);
		assertEquals(0.7, at.getZ(), 1e-9);
		assertTrue(at.getYaw() == 90 && at.getPitch() == 10);
		String printed = output();
		// The sound plays at the centre of the block he lands on and reaches Alex as well, and
		// flying is switched off.
		assertTrue(printed.contains("Alex hears ENDERDRAGON_WINGS at world 0.50 71.00 0.50") && printed.contains("Steve flying: false"));
	}

	@Test
	public void rideUpRules() throws Exception {
		enable();
		elevator(0, 64);
		elevator(0, 70);
		// A rise of 0.42 from the same spot does not ride, unlike the 0.2 rise that jump() makes.
		server.move(steve, steve.getLocation().add(0, 0.42, 0));
		assertEquals(65.42, steve.getLocation().getY(), 1e-9);
		// Glass and a torch in the shaft don't stop the ride, while wool at 2,67 below does.
		world.getBlockAt(0, 66, 0).setType(Material.GLASS);
		world.getBlockAt(0, 68, 0).setType(Material.TORCH);
		assertEquals(71, jump(0, 64), 0);
		// From the top elevator there is nothing above, so he stays at 70 + 1.2 and is told so.
		assertEquals(71.2, jump(0, 70), 1e-9);
		assertTrue(output().contains("Steve: §cNo Elevator was found above you!"));
		elevator(2, 64);
		elevator(2, 70);
		world.getBlockAt(2, 67, 0).setType(Material.WOOL);
		assertEquals(65.2, jump(2, 64), 1e-9);
		assertTrue(output().contains("obstacle between the lifts"));
		elevator(4, 64);
		// A red elevator above a white one does not connect to it, and a different message says
		// so.
		dye(elevator(4, 70), 1);
		assertEquals(65.2, jump(4, 64), 1e-9);
		assertTrue(output().contains("No Elevator with the corresponding color was found above you!"));
	}

	@Test
	public void sneakRidesDownWhenPressed() throws Exception {
		enable();
		elevator(0, 64);
		elevator(0, 70);
		steve.setLocation(new Location(world, 0.3, 71, 0.7, 90, 10));
		// The press takes him from 71 down to 65, onto the elevator at 64; the release leaves him
		// there.
		server.sneak(steve);
		assertEquals(65, steve.getLocation().getY(), 0);
		server.sneak(steve);
		assertEquals(65, steve.getLocation().getY(), 0);
	}

	@Test
	public void rideDownRules() throws Exception {
		enable();
		elevator(0, 64);
		elevator(0, 70);
		// Wool between the two elevators, and later a red elevator below a white one, each refuse
		// the ride down, so he stays at 71.
		world.getBlockAt(0, 67, 0).setType(Material.WOOL);
		assertEquals(71, sneak(0, 70), 0);
		assertTrue(output().contains("No Elevator was found below you or there is an obstacle between the lifts!"));
		dye(elevator(2, 64), 1);
		elevator(2, 70);
		assertEquals(71, sneak(2, 70), 0);
		assertTrue(output().contains("No Elevator with the corresponding color was found below you!"));
	}

	@Test
	public void brokenElevatorCarriesNoOne() throws Exception {
		enable();
		Block block = elevator(0, 64);
		elevator(0, 70);
		// breakBlock fires the event before setting AIR, so BlockBreakListener still sees the
		// elevator and unregisters it; the jump then finds nothing.
		server.breakBlock(block);
		assertEquals(Material.AIR, block.getType());
		assertEquals(65.2, jump(0, 64), 1e-9);
	}

	@Test
	public void elevatorsAreKeptAcrossDisableAndEnable() throws Exception {
		enable();
		elevator(0, 64);
		dye(elevator(2, 64), 1);
		server.disable();
		// disable() saves the elevators; clearing the registry makes the checks rely only on what
		// enable() reads back from elevators.yml.
		Elevators.elevators.clear();
		enable();
		assertEquals(2, Elevators.elevators.size());
		assertEquals(DyeColor.WHITE, Elevators.getElevator(world.getBlockAt(0, 64, 0)).getWoolColor());
		assertEquals(DyeColor.RED, Elevators.getElevator(world.getBlockAt(2, 64, 0)).getWoolColor());
	}

	@Test
	public void settingsSilenceMessagesAndSounds() throws Exception {
		new File("plugins/Elevators").mkdirs();
		// With both settings false, the rides still work, but no sound is heard and Steve is sent
		// no message.
		Files.write(Paths.get("plugins/Elevators/config.yml"), "settings:\n  showMessages: false\n  playSounds: false\n".getBytes());
		enable();
		elevator(0, 64);
		elevator(0, 70);
		assertEquals(71, jump(0, 64), 0);
		assertEquals(71.2, jump(0, 70), 1e-9);
		String printed = output();
		assertFalse(printed.contains("hears") || printed.contains("Steve: "));
	}

	@Test
	public void stopRemovesOnlyTheElevatorRecipeAndSaves() throws Exception {
		// A torch recipe added before enable() must still craft after disable(), while the
		// elevator grid no longer does.
		server.addRecipe(new ShapedRecipe(new ItemStack(Material.TORCH)).shape("RRR", "RRR", "RRR").setIngredient('R', Material.REDSTONE));
		enable();
		elevator(0, 64);
		server.disable();
		assertNull(server.craft(steve, grid(0)));
		ItemStack[] redstone = new ItemStack[9];
		Arrays.fill(redstone, new ItemStack(Material.REDSTONE));
		assertEquals(Material.TORCH, server.craft(steve, redstone).getType());
		// Saving on disable writes each elevator's world by name.
		assertTrue(file("elevators.yml").contains("worldname: world"));
	}
}
