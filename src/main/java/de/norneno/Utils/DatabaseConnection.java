/*
 * Holds one JDBC connection, which the constructor opens and connect reopens when it is missing or
 * fails a one-second validity check. Writes go through execute and report success as a boolean.
 * Reads take the first column of the first row as a string, and the int and boolean forms are
 * built on that string. SQL errors are printed instead of thrown, so callers see false, null or 0.
 */
package de.norneno.Utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseConnection {

	private String url;
	private String user;
	private String password;
	private Connection con;

	public DatabaseConnection(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
		connect();
	}

	/**
	 * Opens the connection again when it is missing, closed or dropped.
	 */
	public void connect() {
		try {
			if (con == null || !con.isValid(1)) {
				con = DriverManager.getConnection(url, user, password);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/*******************
	 * Schreiben
	 ********************/
	public boolean execute(String sql) {
		try (Statement st = con.createStatement()) {
			st.execute(sql);
			return true;
		} catch (SQLException e) {
			printError(sql, e);
			return false;
		}
	}

	public boolean update(String sql) {
		return execute(sql);
	}

	public boolean insert(String sql) {
		return execute(sql);
	}

	/*******************
	 * Lesen: die erste Spalte der ersten Zeile
	 ********************/
	public String getResultAsString(String sql) {
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			printError(sql, e);
			return null;
		}
	}

	public int getResultAsInt(String sql) {
		String result = getResultAsString(sql);
		// A first column that is not a number throws NumberFormatException here, because only
		// SQLException is caught.
		return result == null ? 0 : Integer.parseInt(result);
	}

	public boolean countToBoolean(String sql) {
		return getResultAsInt(sql) > 0;
	}

	private void printError(String sql, SQLException e) {
		System.out.println("SQL error in: " + sql);
		e.printStackTrace();
	}
}
