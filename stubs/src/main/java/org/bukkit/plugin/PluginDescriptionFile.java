// Bukkit stand-in.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PluginDescriptionFile {
	private final Properties properties = new Properties();

	/**
	 * Reads the stream as Properties rather than YAML as Bukkit does, so only flat key: value
	 * lines load.
	 */
	public PluginDescriptionFile(InputStream stream) throws IOException {
		properties.load(stream);
	}

	public String getVersion() {
		return properties.getProperty("version");
	}

	public String getMain() {
		return properties.getProperty("main");
	}

	public String getFullName() {
		return properties.getProperty("name") + " v" + getVersion();
	}
}
