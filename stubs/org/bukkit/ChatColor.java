// Stands in for Bukkit's ChatColor: the colour codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GRAY('7'), AQUA('b'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Bukkit lowers an upper-case code letter; this stub keeps it as written.
		return text.replaceAll(altColorChar + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
