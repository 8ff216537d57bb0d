/*
 * Plugin entry point. onEnable fills the static fields the other classes read, and onDisable
 * flushes the buffered counts. StatistikManager, CacheStorage and EventListener copy these statics
 * when they are constructed, so cfg, sm and cache have to be set before the listener is
 * registered. The database connection and player manager come from the separate PlayerManager
 * plugin through its static fields.
 */
package de.norneno.MineStatik;

import de.norneno.PlayerManager.PlayerManager;
import de.norneno.Utils.DatabaseConnection;

import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.spigotmc.Metrics;

public class Plugin extends JavaPlugin {

	// Configs
	public static FileConfiguration cfg;

	// Das Plugin & Co
	public static DatabaseConnection con;
	public static Server server;
	public static Plugin plugin;
	public static PlayerManager pm;
	public static de.norneno.PlayerManager.Plugin api;
	public static StatistikManager sm;
	public static CacheStorage cache;

	@Override
	public void onEnable() {
		this.getConfig().options().copyDefaults(true);
		cfg = getConfig();
		server = getServer();
		plugin = this;
		// StatistikManager copies PlayerManager's connection in its field initializer, so that
		// plugin must already be enabled at this point.
		sm = new StatistikManager();
		cache = new CacheStorage();
		api = (de.norneno.PlayerManager.Plugin) this.getServer().getPluginManager()
				.getPlugin("PlayerManager");
		initalizeStats();
		pm = de.norneno.PlayerManager.Plugin.pm;
		this.getServer().getPluginManager().registerEvents(new EventListener(), this);

		// Starte Metrics
		try {
			// An IOException from starting Metrics is swallowed, so enabling goes on without it.
			Metrics metrics = new Metrics();
			metrics.start();
		} catch (IOException e) {
		}
	}

	@Override
	public void onDisable() {
		saveConfig();
		// Writes the buffered event counts into the Stats table before shutdown.
		cache.saveall();
	}

	/*******************
	 * Logging
	 ********************/
	public static void log(String prefix, String msg) {
		System.out.println("[" + prefix + "] " + msg);
	}

	/**
	 * Creates the Stats table if it is missing, with one integer column per statistic defaulting
	 * to 0. The column names must match the names CacheStorage and getListLine pass as columns.
	 */
	public void initalizeStats() {
		de.norneno.PlayerManager.Plugin.con.execute("CREATE TABLE IF NOT EXISTS `Stats` ("
				+ "`uuid` varchar(255) NOT NULL,"
				+ "`destroyedBlocks` int(11) NOT NULL DEFAULT '0',"
				+ "`placedBlocks` int(11) NOT NULL DEFAULT '0',"
				+ "`killedMobs` int(11) NOT NULL DEFAULT '0',"
				+ "`killedPlayers` int(11) NOT NULL DEFAULT '0',"
				+ "`deaths` int(11) NOT NULL DEFAULT '0',"
				+ "`executedCommands` int(11) NOT NULL DEFAULT '0',"
				+ "`chatting` int(11) NOT NULL DEFAULT '0'"
				+ ") ENGINE=InnoDB DEFAULT CHARSET=latin1;");
	}
}
