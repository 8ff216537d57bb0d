/*
 * Reads and writes single per-player columns of the Stats table. It uses query strings from
 * GetDbQuery and the connection shared by the PlayerManager plugin, checking that connection
 * before each access. setPlayerValue first inserts a row for a player who has none, then writes
 * the value.
 */
package de.norneno.MineStatik;

import de.norneno.Utils.DatabaseConnection;

public class StatistikManager {

	/**
	 * Captured at construction from PlayerManager's static field.
	 */
	private DatabaseConnection con = de.norneno.PlayerManager.Plugin.con;
	private GetDbQuery q;

	/**********
	 * Konstruktor
	 ***********/
	public StatistikManager() {
		this.q = new GetDbQuery();
	}

	/*******************
	 * Setzen von PlayerInformationen
	 ********************/
	public void setPlayerValue(String uuid, String column, String value) {
		// Runs before every query so that a dropped connection is handled through PlayerManager
		// first.
		checkConnection();
		if (con.countToBoolean(q.existsPlayer(uuid))) {
			con.update(q.updatePlayerValue(uuid, column, value));
		} else {
			con.insert(q.createUser(uuid));
		}
		con.update(q.updatePlayerValue(uuid, column, value));
	}

	/*******************
	 * Abrufen von PlayerInformationen
	 ********************/
	public int getPlayerValueInt(String uuid, String column) {
		checkConnection();
		return con.getResultAsInt(q.getPlayerValue(uuid, column));
	}

	public String getPlayerValueString(String uuid, String column) {
		checkConnection();
		return con.getResultAsString(q.getPlayerValue(uuid, column));
	}

	/*******************
	 * Verbindung prüfen
	 ********************/
	public void checkConnection() {
		de.norneno.PlayerManager.Plugin.checkConnection();
	}
}
