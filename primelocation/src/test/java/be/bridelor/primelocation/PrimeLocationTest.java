/*
 * Drives the plugin end to end through the stub server: before each test it is loaded from
 * target/classes and enabled, and a TNT block is placed at 1,2,3. Each test builds an event, sends
 * it through the plugin manager, and checks whether the plugin cancelled it and how the block
 * changed. Records on the Minecraft logger are copied into an in-memory stream, so tests can
 * search it for the plugin's start and stop lines and for the explosion line the world logs.
 * Scheduled work runs only when the test ticks the scheduler.
 */
package be.bridelor.primelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class PrimeLocationTest {
	Logger minecraft = Logger.getLogger("Minecraft");
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StreamHandler handler = new StreamHandler(out, new SimpleFormatter());
	Server server = new Server();
	JavaPlugin plugin;
	Block block = new World().getBlockAt(1, 2, 3);

	@Before
	public void enable() throws Exception {
		minecraft.addHandler(handler);
		// Needs the compiled classes and plugin.yml already present in target/classes.
		plugin = server.loadPlugin(new File("target/classes"));
		plugin.onEnable();
		// A new block starts at id 0, which Material maps to AIR, so TNT must be set explicitly.
		block.setTypeId(Material.TNT.getId());
	}

	/**
	 * StreamHandler buffers records, so it is flushed before the captured text is read.
	 */
	String log() {
		handler.flush();
		return out.toString();
	}

	boolean cancelled(Event event) throws Exception {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/**
	 * Checks that the swap to obsidian happens at once and that the explosion comes only after a
	 * delay.
	 */
	void assertObsidianThenExplosion() {
		assertEquals(Material.OBSIDIAN, block.getType());
		for (int tick = 1; tick <= 80; tick++) {
			server.getScheduler().tick();
			// At tick 78 the block must already be air with no explosion logged, so the explosion
			// has to land at tick 79 or 80.
			if (tick == 78) {
				assertEquals(Material.AIR, block.getType());
				assertFalse(log().contains("Explosion"));
			}
		}
		assertTrue(log().contains("Explosion of power 4.0 at 1,2,3"));
	}

	@Test
	public void logsStartAndStop() {
		assertTrue(log().contains("PrimeLocation v1.0 is now enabled! Version 1.0"));
		plugin.onDisable();
		assertTrue(log().contains("PrimeLocation v1.0 is now disabled!"));
	}

	@Test
	public void flintAndSteelOnTnt() throws Exception {
		ItemStack flintAndSteel = new ItemStack(Material.FLINT_AND_STEEL);
		// A left click with flint and steel, or a right click with an empty hand, must leave the
		// TNT untouched.
		assertFalse(cancelled(new PlayerInteractEvent(Action.LEFT_CLICK_BLOCK, flintAndSteel, block)));
		assertFalse(cancelled(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, null, block)));
		assertEquals(Material.TNT, block.getType());
		assertTrue(cancelled(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, flintAndSteel, block)));
		assertObsidianThenExplosion();
	}

	@Test
	public void primedTnt() throws Exception {
		// Only a TNTPrimed entity sets the plugin off; a plain Entity does not.
		assertFalse(cancelled(new ExplosionPrimeEvent(new Entity(block.getLocation()))));
		assertEquals(Material.TNT, block.getType());
		assertTrue(cancelled(new ExplosionPrimeEvent(new TNTPrimed(block.getLocation()))));
		assertObsidianThenExplosion();
	}

	@Test
	public void tntBrokenInCreative() throws Exception {
		// Breaking in survival is left alone; only a break in creative is cancelled.
		assertFalse(cancelled(new BlockBreakEvent(block, new Player(GameMode.SURVIVAL))));
		assertEquals(Material.TNT, block.getType());
		assertTrue(cancelled(new BlockBreakEvent(block, new Player(GameMode.CREATIVE))));
		assertEquals(Material.AIR, block.getType());
	}
}
