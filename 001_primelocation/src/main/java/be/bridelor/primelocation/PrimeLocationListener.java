/*
 * Replaces normal TNT ignition with a timed sequence: a TNT block lit with flint and steel, or any
 * primed TNT entity, is turned to obsidian, cleared after 78 ticks and exploded with power 4 after
 * 80. Both handlers cancel the original event and schedule two synchronous tasks on the server
 * scheduler. Creative-mode TNT breaks are cancelled and the block is cleared directly.
 */
package be.bridelor.primelocation;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PrimeLocationListener implements Listener {
	
	/**
	 * Set once by the constructor; it is the owner of every scheduled task.
	 */
	PrimeLocation plugin;
	
	public PrimeLocationListener (PrimeLocation plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void PlayerTouchTnt(PlayerInteractEvent event) {
		Block cblock = event.getClickedBlock();
		ItemStack stack = event.getItem();
		// Right-clicking TNT (46) with flint and steel (259): show obsidian (49), then clear it and explode
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && cblock != null && cblock.getTypeId() == 46 && stack != null && stack.getTypeId() == 259) {
			final float explosionPower = 4;
			// Cancelling stops the default right-click handling, so the timed tasks below take its
			// place.
			event.setCancelled(true);
			cblock.setTypeId(49);
			// Delays are in server ticks, so the block is cleared two ticks before the explosion
			// runs at 80.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					cblock.setTypeId(0);
				}
			}, 78L);
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					cblock.getWorld().createExplosion(cblock.getLocation(), explosionPower);
				}
			}, 80L);
		}
	}
	
	@EventHandler
	public void TntHitTnt(ExplosionPrimeEvent event) {
		// Only primed TNT entities are handled; other exploding entities keep their default
		// priming.
		if (event.getEntity() instanceof TNTPrimed) {
			event.getEntity().getLocation().getBlock().setTypeId(49);
			final float explosionPower = 4;
			event.setCancelled(true);
			// These tasks look up the entity's location when they run, rather than capturing a
			// block now as the interaction handler does.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					event.getEntity().getLocation().getBlock().setTypeId(0);
				}
			}, 78L);
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					event.getEntity().getLocation().getBlock().getWorld().createExplosion(event.getEntity().getLocation().getBlock().getLocation(), explosionPower);
				}
			}, 80L);
		}
	}

	@EventHandler
	public void TntFix(BlockBreakEvent event) {
		// Only creative-mode players breaking TNT are affected; the break is cancelled and the
		// block is cleared by hand.
		if (event.getBlock().getType() == Material.TNT && event.getPlayer().getGameMode() == GameMode.CREATIVE) {
			event.setCancelled(true);
			event.getBlock().setTypeId(0);
		}
	}
}
