// Bukkit stand-in.
package org.bukkit;

/**
 * Only four materials, unlike Bukkit's full list.
 */
public enum Material {
	AIR(0), TNT(46), OBSIDIAN(49), FLINT_AND_STEEL(259);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
