/*
 * Registers the TNT listener when the plugin is enabled and logs the version taken from the plugin
 * description. Disabling only logs a message.
 */
package be.bridelor.primelocation;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class PrimeLocation extends JavaPlugin {
	
	Logger log = Logger.getLogger("Minecraft");
	PluginDescriptionFile pdfile;
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new PrimeLocationListener(this), this);
		pdfile = getDescription();
		log.info(this + " is now enabled! Version " + pdfile.getVersion() + " Coded and owned by examplecoder");
	}
	@Override
	public void onDisable() {
		log.info(this + " is now disabled!");
	}

}
