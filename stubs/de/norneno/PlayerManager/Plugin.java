// Stands in for the PlayerManager plug-in: the shared database connection and the players' online time.
package de.norneno.PlayerManager;

import de.norneno.Utils.DatabaseConnection;

import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {

	public static DatabaseConnection con;
	public static PlayerManager pm;

	@Override
	public void onEnable() {
		con = new DatabaseConnection(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/minestatik"),
				System.getProperty("db.user", "minestatik"), System.getProperty("db.password", "minestatik"));
		pm = new PlayerManager();
		getServer().getPluginManager().registerEvents(pm, this);
	}

	public static void checkConnection() {
		con.connect();
	}
}
