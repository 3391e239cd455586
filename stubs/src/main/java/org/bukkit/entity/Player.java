// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;

public class Player {
	private final GameMode gameMode;

	public Player(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	/**
	 * Game mode never changes here.
	 */
	public GameMode getGameMode() {
		return gameMode;
	}
}
