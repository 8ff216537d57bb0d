// Stands in for the Bukkit server: its folder and its plug-in manager.
package org.bukkit;

import java.io.File;

import org.bukkit.plugin.PluginManager;

public class Server {

	private final PluginManager pluginManager;

	public Server(File folder) {
		pluginManager = new PluginManager(this, folder);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
