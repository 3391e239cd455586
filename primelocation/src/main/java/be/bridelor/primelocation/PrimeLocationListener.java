package be.bridelor.primelocation;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PrimeLocationListener implements Listener {
    PrimeLocation plugin;
    public PrimeLocationListener(PrimeLocation plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority=EventPriority.LOW)
    public void PlayerTouchTnt(PlayerInteractEvent event) {
        // Final so the delayed tasks below can still reach the block after this handler returns.
        final Block cblock = event.getClickedBlock();
        ItemStack stack = event.getItem();//gets the item|block in hand when a player clicks TNT
        // The null checks cover clicks on air and clicks with an empty hand.
        if(event.getAction() == Action.RIGHT_CLICK_BLOCK && cblock != null && cblock.getTypeId() == 46 && stack != null && stack.getTypeId() == 259) {//checks if the player clicked a TNT block with a Flint and Steel
            float explosionPower = 4;
            event.setCancelled(true);//makes sure the TnT never lights


            // Obsidian stands in for the TNT so the block stays in place until the timers run.
            cblock.setTypeId(49);//changes the TNT to obsidian

           // The block is cleared 2 ticks before the explosion, so the explosion never has to
           // break obsidian. At 20 ticks a second, 78 ticks is about 3.9 seconds.
           plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {//schedules to change the obsidian in Air after 78 tics
                public void run() {
                    cblock.setTypeId(0);
                }
            }, 78);

            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {//schedules to create an explosion after 80 tics
                public void run() {
                    cblock.getWorld().createExplosion(cblock.getLocation(), explosionPower);
                }
            }, 80);
        }
    }

    @EventHandler(priority=EventPriority.LOW)
    public void TntHitTnt(ExplosionPrimeEvent event) {
       // Only primed TNT is handled; other explosion sources prime as usual.
       if(event.getEntity() instanceof TNTPrimed) {

           event.getEntity().getLocation().getBlock().setTypeId(49);//changes the TNT to obsidian

           float explosionPower = 4;

           event.setCancelled(true);//makes sure the TnT never lights


           plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {//schedules to change the obsidian in Air after 78 tics
               public void run() {
                   event.getEntity().getLocation().getBlock().setTypeId(0);
               }
           }, 78);

           plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {//schedules to create an explosion after 80 tics
               public void run() {
                       event.getEntity().getLocation().getBlock().getWorld().createExplosion(event.getEntity().getLocation().getBlock().getLocation(), explosionPower);
               }
           }, 80);

       }
    }

    @EventHandler()
    public void TntFix(BlockBreakEvent event) {
        if(event.getBlock().getType() == Material.TNT && event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            // The break itself is cancelled and the block is removed by hand instead.
            event.setCancelled(true);
            event.getBlock().setTypeId(0);
        }
    }
}
