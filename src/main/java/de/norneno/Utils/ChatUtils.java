/*
 * Builds coloured heading and help lines and sends a list of lines to a player, one message per
 * line.
 */
package de.norneno.Utils;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtils {

	public static void sendListToPlayer(Player player, List<String> list) {
		for (String line : list) {
			player.sendMessage(line);
		}
	}

	public static String getHeadingLine(String title, ChatColor base, ChatColor accent) {
		// The base colour follows the title again, so the closing dashes lose the accent colour.
		return base + "------ " + accent + title + base + " ------";
	}

	public static String getHelpLine(String command, String description) {
		return ChatColor.AQUA + command + ChatColor.GRAY + " - " + description;
	}
}
