// Bukkit stand-in.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), place -> new Block(new Location(this, x, y, z)));
	}

	/**
	 * Only logs a line, unlike Bukkit, which also damages blocks and entities.
	 */
	public void createExplosion(Location location, float power) {
		Logger.getLogger("Minecraft").info("Explosion of power " + power + " at " + location);
	}
}
