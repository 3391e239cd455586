// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final Location location;
	private int typeId;

	public Block(Location location) {
		this.location = location;
	}

	public int getTypeId() {
		return typeId;
	}

	/**
	 * Returns nothing here, while Bukkit's setTypeId returns a boolean.
	 */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}
}
