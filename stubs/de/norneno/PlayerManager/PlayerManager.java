// Stands in for PlayerManager's players: when each one joined in this server run.
package de.norneno.PlayerManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerManager implements Listener {

	private final Map<String, Long> joined = new HashMap<String, Long>();

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		joined.put(e.getPlayer().getUniqueId().toString(), System.currentTimeMillis());
	}

	public long getOnlineTime(String uuid) {
		Long since = joined.get(uuid);
		return since == null ? 0 : (System.currentTimeMillis() - since) / 1000;
	}
}
