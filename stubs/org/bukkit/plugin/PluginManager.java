// Stands in for Bukkit's PluginManager: enables plug-ins and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Server server;
	private final File folder;
	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public PluginManager(Server server, File folder) {
		this.server = server;
		this.folder = folder;
	}

	public void enablePlugin(JavaPlugin plugin, String name) {
		plugin.init(server, new File(folder, "plugins/" + name));
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plug-in argument is ignored here; Bukkit keeps it with each handler so that disabling a
	 * plug-in drops its handlers.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Calls every handler whose parameter takes the event, all NORMAL ones before all HIGHEST ones,
	 * cancelled events included.
	 */
	public void callEvent(Object event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					EventHandler handler = method.getAnnotation(EventHandler.class);
					if (handler != null && handler.priority() == priority
							&& method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (IllegalAccessException | InvocationTargetException e) {
							// A handler that throws ends the whole call here; Bukkit logs the
							// error and goes on to the remaining handlers.
							throw new RuntimeException(e);
						}
					}
				}
			}
		}
	}
}
