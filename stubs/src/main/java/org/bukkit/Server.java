// Bukkit stand-in for the server, also its plugin manager and scheduler.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long ticks;

	/**
	 * Returns the server itself as the plugin manager, where Bukkit returns a separate
	 * PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public JavaPlugin loadPlugin(File file) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.initialize(this, description);
		return plugin;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Calls each annotated handler that accepts the event, in registration order, ignoring
	 * priority and cancellation, unlike Bukkit's priority-ordered dispatch.
	 */
	public void callEvent(Event event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Returns no task id, unlike Bukkit, and the task runs only when tick is called.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(ticks + delay, due -> new ArrayList<>()).add(task);
	}

	// Moves one tick on and runs the tasks due at it.
	public void tick() {
		List<Runnable> due = tasks.remove(++ticks);
		if (due != null) {
			due.forEach(Runnable::run);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.loadPlugin(new File(args[0]));
		plugin.onEnable();
		Block block = new World().getBlockAt(0, 64, 0);
		block.setTypeId(Material.TNT.getId());
		server.callEvent(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.FLINT_AND_STEEL), block));
		for (int tick = 1; tick <= 80; tick++) {
			server.tick();
			System.out.println("Tick " + tick + ": " + block.getType());
		}
		plugin.onDisable();
	}
}
