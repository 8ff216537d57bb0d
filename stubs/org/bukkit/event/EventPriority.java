// Stands in for Bukkit's EventPriority: the order in which handlers are called.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and MONITOR; this stub has these two only.
	 */
	NORMAL, HIGHEST
}
