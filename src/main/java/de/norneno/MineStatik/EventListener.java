/*
 * Turns Bukkit events into CacheStorage counter calls and answers the plugin's two configurable
 * chat commands. Each statistic handler takes the acting player's UUID string and raises the
 * matching counter. onPlayerCommand catches the play-time and stats commands, replies in chat and
 * cancels the event so the server handles them no further. Config values and the cache are read
 * when the listener is constructed, so Plugin.cfg and Plugin.cache must be set before it is
 * created.
 */
package de.norneno.MineStatik;

import de.norneno.Utils.CommandUtils;
import de.norneno.Utils.TimeUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventListener implements Listener {

	// Config
	private static String prefix = ChatColor.translateAlternateColorCodes('&',
			Plugin.cfg.getString("commands.prefix")) + " ";
	/**
	 * When false, onPlayerCommand ignores both commands and lets them pass through unchanged.
	 */
	private boolean isCmdEnabled = Plugin.cfg.getBoolean("commands.enable");
	/**
	 * The preprocess event's message begins with a slash, so the configured name gets one in front
	 * before comparing; "stats" becomes "/stats".
	 */
	private String statsCmd = "/" + Plugin.cfg.getString("commands.cmds.stats");
	private String playtimeCmd = "/" + Plugin.cfg.getString("commands.cmds.play-time");

	// Farben
	private ChatColor accentColor = ChatColor.AQUA;
	private ChatColor baseColor = ChatColor.GRAY;

	private CacheStorage cache = Plugin.cache;
	private IngameStatistikManager ism = new IngameStatistikManager();

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		Player player = e.getPlayer();
		String uuid = player.getUniqueId().toString();
		String[] args = CommandUtils.getArray(e.getMessage());
		String cmd = CommandUtils.getCommand(args);
		if (isCmdEnabled) {
			// Play-time command
			if (cmd.equalsIgnoreCase(this.playtimeCmd)) {
				// The % in the language string is replaced with the player's online time from
				// PlayerManager, in seconds, formatted by TimeUtils.
				player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
						Plugin.cfg.getString("lang.chat-messages.you-have-played-x-times")).replace("%",
								TimeUtils.secondsToRealTimeStringShort(Plugin.pm.getOnlineTime(uuid))));
				e.setCancelled(true);
				return;
			}
			// Stats command
			else if (cmd.equalsIgnoreCase(this.statsCmd)) {
				// Only the bare command shows the stats; any extra argument, as in "/stats foo",
				// shows the help list instead.
				if (args.length < 2) {
					ism.sendStatsToPlayer(player);
				} else {
					ism.helpPlayer(player, prefix, this.accentColor, this.baseColor);
				}
				e.setCancelled(true);
			}
		}
		return;
	}

	/*******************
	 * Statistiken
	 ********************/

	@EventHandler
	public void onBlockDestroy(BlockBreakEvent e) {
		String uuid = e.getPlayer().getUniqueId().toString();
		cache.onPlayerBlockDestroy(uuid);
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		String uuid = e.getPlayer().getUniqueId().toString();
		cache.onPlayerBlockPlace(uuid);
	}

	/**
	 * HIGHEST priority runs this after lower-priority handlers such as onPlayerCommand. Cancelled
	 * events are still delivered by default, so the plugin's own commands are counted too.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommandStats(PlayerCommandPreprocessEvent e) {
		String uuid = e.getPlayer().getUniqueId().toString();
		cache.onPlayerCommand(uuid);
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		String uuid = e.getEntity().getUniqueId().toString();
		cache.onPlayerDeath(uuid);
		// The victim always gets a death; the killer also gets a player kill, but only when it is
		// a player.
		if (e.getEntity().getKiller() != null) {
			if (e.getEntity().getKiller() instanceof Player) {
				cache.onPlayerKill(e.getEntity().getKiller().getUniqueId().toString());
			}
		}
	}

	@EventHandler
	public void onMobKill(EntityDeathEvent e) {
		// Players are excluded here, so a player killed by a player counts only through
		// onPlayerDeath and never as a mob kill.
		if (!(e.getEntity() instanceof Player)) {
			// getKiller returns null when no player did the killing, and instanceof is false for
			// null, so no separate null check is needed.
			if (e.getEntity().getKiller() instanceof Player) {
				String uuid = e.getEntity().getKiller().getUniqueId().toString();
				cache.onMobKill(uuid);
			}
		}
	}

	/**
	 * This event fires off the main thread, which is why CacheStorage.onPlayerChat is
	 * synchronized.
	 */
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		String uuid = e.getPlayer().getUniqueId().toString();
		cache.onPlayerChat(uuid);
	}

}
