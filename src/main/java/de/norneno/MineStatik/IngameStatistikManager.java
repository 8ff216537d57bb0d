/*
 * Builds and sends the chat output for the stats command: a stats list, optional webpage lines and
 * a help list. The values shown are read straight from the database through StatistikManager.
 * Counts still buffered in CacheStorage and not yet flushed are therefore not included. Config
 * values are read once at construction.
 */
package de.norneno.MineStatik;

import de.norneno.Utils.ChatUtils;
import de.norneno.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class IngameStatistikManager {

	private ChatColor GRAY = ChatColor.GRAY;
	private ChatColor DARK_AQUA = ChatColor.DARK_AQUA;
	private ChatColor WHITE = ChatColor.WHITE;

	/**
	 * Separates the two statistics shown on one list line.
	 */
	private String spacer = GRAY + ", ";
	private String statsCmd = "/" + Plugin.cfg.getString("commands.cmds.stats");
	private String playtimeCmd = "/" + Plugin.cfg.getString("commands.cmds.play-time");
	private boolean displayLink = Plugin.cfg.getBoolean("commands.display-link");

	/*******************
	 * Senden der List an einen Spieler
	 ********************/

	public void sendStatsToPlayer(Player player) {
		ChatUtils.sendListToPlayer(player, getIngameList(player.getUniqueId().toString()));
		// The configured webpage base is joined directly to "index.php", so it needs a trailing
		// slash. The resulting profile link is shortened by UrlUtils and put in place of % in the
		// message.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&',
				Plugin.cfg.getString("lang.chat-messages.your-stats-url")).replace("%",
						UrlUtils.getTinyUrl(Plugin.cfg.getString("webpage-url") + "index.php?page=player&player="
								+ player.getName())));
	}

	/*******************
	 * Erstellen der InChat-List
	 ********************/

	public List<String> getIngameList(String uuid) {
		List<String> list = new ArrayList<String>();
		list.add(ChatUtils.getHeadingLine(
				ChatColor.translateAlternateColorCodes('&', Plugin.cfg.getString("commands.your-stats-prefix")), GRAY,
				DARK_AQUA));
		// Three lines with two statistics each; deaths is not listed.
		list.add(" " + getListLine(uuid, "destroyedBlocks") + spacer + getListLine(uuid, "placedBlocks"));
		list.add(" " + getListLine(uuid, "killedMobs") + spacer + getListLine(uuid, "killedPlayers"));
		list.add(" " + getListLine(uuid, "executedCommands") + spacer + getListLine(uuid, "chatting"));
		if (displayLink) {
			list.add(ChatColor.translateAlternateColorCodes('&',
					Plugin.cfg.getString("lang.chat-messages.all-stats-and-toplists-on-webpage")));
		}
		if (displayLink) {
			list.add(ChatColor.translateAlternateColorCodes('&',
					Plugin.cfg.getString("lang.chat-messages.webpage-url")).replace("%",
							Plugin.cfg.getString("webpage-url")));
		}
		return list;
	}

	public String getListLine(String uuid, String type) {
		// The type serves as both the language-key suffix and the database column: "killedMobs"
		// reads lang.stats.killedMobs for the label and the killedMobs column for the value.
		return DARK_AQUA + Plugin.cfg.getString("lang.stats." + type) + GRAY + ": " + WHITE
				+ Plugin.sm.getPlayerValueString(uuid, type);
	}

	/*******************
	 * Hilfs-Nachricht
	 ********************/

	public void helpPlayer(Player player, String prefix, ChatColor accentColor, ChatColor baseColor) {
		// The heading uses the prefix and colors passed in by the caller, while the stats list
		// uses this class's fixed colors.
		List<String> list = new ArrayList<String>();
		list.add(ChatUtils.getHeadingLine(prefix, baseColor, accentColor));
		list.add(ChatUtils.getHelpLine(this.playtimeCmd, Plugin.cfg.getString("lang.help.view-playtime")));
		list.add(ChatUtils.getHelpLine(this.statsCmd, Plugin.cfg.getString("lang.help.view-stats")));
		ChatUtils.sendListToPlayer(player, list);
	}

}
