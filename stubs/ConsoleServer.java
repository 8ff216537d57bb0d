// Stands in for a Bukkit server's console: enables the plug-ins and turns typed lines into the players' events.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {

	private static PluginManager manager;
	private static Map<String, Player> players = new HashMap<String, Player>();

	public static void main(String[] args) throws Exception {
		if (System.getProperty("tinyurl.api") == null) {
			System.setProperty("tinyurl.api", tinyurl.Shortener.start());
		}
		manager = new Server(new File(".")).getPluginManager();
		JavaPlugin playerManager = new de.norneno.PlayerManager.Plugin();
		JavaPlugin plugin = new de.norneno.MineStatik.Plugin();
		manager.enablePlugin(playerManager, "PlayerManager");
		manager.enablePlugin(plugin, "MineStatik");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 3);
			String action = words.length > 1 ? words[1] : "";
			Object event;
			if (action.equals("chat") && words.length == 3) {
				event = words[2].startsWith("/") ? new PlayerCommandPreprocessEvent(player(words[0]), words[2])
						: new AsyncPlayerChatEvent(player(words[0]));
			} else if (action.equals("break")) {
				event = new BlockBreakEvent(player(words[0]));
			} else if (action.equals("place")) {
				event = new BlockPlaceEvent(player(words[0]));
			} else if (action.equals("killmob")) {
				LivingEntity mob = new LivingEntity(UUID.randomUUID());
				mob.setKiller(player(words[0]));
				event = new EntityDeathEvent(mob);
			} else if (action.equals("die")) {
				player(words[0]).setKiller(words.length == 3 ? player(words[2]) : null);
				event = new PlayerDeathEvent(player(words[0]));
			} else {
				System.out.println("Usage: <player> chat <text>|break|place|killmob|die [<killer>], or stop");
				continue;
			}
			manager.callEvent(event);
			if (event instanceof PlayerCommandPreprocessEvent command && !command.isCancelled()) {
				command.getPlayer().sendMessage("Unknown command.");
			}
		}
		plugin.onDisable();
		playerManager.onDisable();
		System.exit(0);
	}

	/**
	 * The player of that name, who joins the first time a line names them.
	 */
	private static Player player(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name));
			// A player joins the first time a line names them, not on connecting as on a Bukkit
			// server, so online time counts from that line.
			manager.callEvent(new PlayerJoinEvent(players.get(name)));
		}
		return players.get(name);
	}
}
