/*
 * Buffers per-player event counts in memory, keyed by UUID string with one map per statistic, and
 * flushes them into the database through StatistikManager. Each on* method raises a counter for
 * one player, and saveall adds every buffered count to the stored total and then empties the maps,
 * so each flush writes only what happened since the previous one. The StatistikManager reference
 * is taken from Plugin.sm when the object is built, so Plugin.sm has to be assigned before a
 * CacheStorage is created.
 */
package de.norneno.MineStatik;

import java.util.HashMap;

public class CacheStorage {

	/**
	 * Read once at construction; Plugin.onEnable assigns sm before creating the cache, and this
	 * field depends on that order.
	 */
	private StatistikManager sm = Plugin.sm;

	/**
	 * These maps hold counts gathered since the last flush, not lifetime totals; a missing key
	 * means zero for that player.
	 */
	private HashMap<String, Integer> destroyedBlocks = new HashMap<String, Integer>();
	private HashMap<String, Integer> placedBlocks = new HashMap<String, Integer>();
	private HashMap<String, Integer> killedMobs = new HashMap<String, Integer>();
	private HashMap<String, Integer> killedPlayers = new HashMap<String, Integer>();
	private HashMap<String, Integer> deaths = new HashMap<String, Integer>();
	private HashMap<String, Integer> chatting = new HashMap<String, Integer>();
	private HashMap<String, Integer> executedCommands = new HashMap<String, Integer>();

	public CacheStorage() {

	}

	/**
	 * Called from Plugin.onDisable. For each player and statistic with a cached entry it does one
	 * read and one write against the database.
	 */
	public synchronized void saveall() {
		for (String uuid : this.destroyedBlocks.keySet()) {
			// Adds the cached delta to the stored total rather than overwriting it; e.g. 5 cached
			// plus 120 stored writes "125".
			this.sm.setPlayerValue(uuid, "destroyedBlocks", destroyedBlocks.get(uuid) + this.sm.getPlayerValueInt(uuid, "destroyedBlocks") + "");
		}
		for (String uuid : this.placedBlocks.keySet()) {
			this.sm.setPlayerValue(uuid, "placedBlocks", placedBlocks.get(uuid) + this.sm.getPlayerValueInt(uuid, "placedBlocks") + "");
		}
		for (String uuid : this.killedMobs.keySet()) {
			this.sm.setPlayerValue(uuid, "killedMobs", killedMobs.get(uuid) + this.sm.getPlayerValueInt(uuid, "killedMobs") + "");
		}
		for (String uuid : this.killedPlayers.keySet()) {
			this.sm.setPlayerValue(uuid, "killedPlayers", killedPlayers.get(uuid) + this.sm.getPlayerValueInt(uuid, "killedPlayers") + "");
		}
		for (String uuid : this.deaths.keySet()) {
			this.sm.setPlayerValue(uuid, "deaths", deaths.get(uuid) + this.sm.getPlayerValueInt(uuid, "deaths") + "");
		}
		for (String uuid : this.chatting.keySet()) {
			this.sm.setPlayerValue(uuid, "chatting", chatting.get(uuid) + this.sm.getPlayerValueInt(uuid, "chatting") + "");
		}
		for (String uuid : this.executedCommands.keySet()) {
			this.sm.setPlayerValue(uuid, "executedCommands", executedCommands.get(uuid) + this.sm.getPlayerValueInt(uuid, "executedCommands") + "");
		}
		// Clearing after the writes stops the same deltas from being added a second time by a
		// later flush.
		this.clearall();
	}

	/**
	 * Drops every unsaved count; saveall calls it only after writing.
	 */
	public void clearall() {
		this.destroyedBlocks.clear();
		this.placedBlocks.clear();
		this.killedMobs.clear();
		this.killedPlayers.clear();
		this.deaths.clear();
		this.chatting.clear();
		this.executedCommands.clear();
	}

	/**
	 * All on* counters work this way: the first event for a uuid stores 1 and later ones add 1, so
	 * three block breaks give 3 until the next flush clears it.
	 */
	public void onPlayerBlockDestroy(String uuid) {
		if (destroyedBlocks.containsKey(uuid)) {
			destroyedBlocks.put(uuid, destroyedBlocks.get(uuid) + 1);
		} else {
			destroyedBlocks.put(uuid, 1);
		}
	}

	public void onPlayerBlockPlace(String uuid) {
		if (placedBlocks.containsKey(uuid)) {
			placedBlocks.put(uuid, placedBlocks.get(uuid) + 1);
		} else {
			placedBlocks.put(uuid, 1);
		}
	}

	public void onPlayerCommand(String uuid) {
		if (executedCommands.containsKey(uuid)) {
			executedCommands.put(uuid, executedCommands.get(uuid) + 1);
		} else {
			executedCommands.put(uuid, 1);
		}
	}

	/**
	 * Synchronized like saveall because EventListener calls it from the asynchronous chat event,
	 * off the main thread.
	 */
	public synchronized void onPlayerChat(String uuid) {
		if (chatting.containsKey(uuid)) {
			chatting.put(uuid, chatting.get(uuid) + 1);
		} else {
			chatting.put(uuid, 1);
		}
	}

	public void onPlayerDeath(String uuid) {
		if (deaths.containsKey(uuid)) {
			deaths.put(uuid, deaths.get(uuid) + 1);
		} else {
			deaths.put(uuid, 1);
		}
	}

	public void onMobKill(String uuid) {
		if (killedMobs.containsKey(uuid)) {
			killedMobs.put(uuid, killedMobs.get(uuid) + 1);
		} else {
			killedMobs.put(uuid, 1);
		}
	}

	public void onPlayerKill(String uuid) {
		if (killedPlayers.containsKey(uuid)) {
			killedPlayers.put(uuid, killedPlayers.get(uuid) + 1);
		} else {
			killedPlayers.put(uuid, 1);
		}
	}
}
