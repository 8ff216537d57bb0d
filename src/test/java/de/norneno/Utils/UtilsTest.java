/*
 * Checks the time format, the split of the command word, and that reads of an empty result give 0,
 * null and false.
 */
package de.norneno.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void shortTimeLeavesOutZeroUnits() {
		assertEquals("1d 2h 3m 4s", TimeUtils.secondsToRealTimeStringShort(93784));
		assertEquals("1h 5s", TimeUtils.secondsToRealTimeStringShort(3605));
		assertEquals("0s", TimeUtils.secondsToRealTimeStringShort(0));
	}

	@Test
	public void commandIsTheFirstWordWithItsSlash() {
		assertEquals("/stats", CommandUtils.getCommand(CommandUtils.getArray("/stats top")));
	}

	@Test
	public void noRowGivesZeroFalseAndNull() {
		de.norneno.PlayerManager.Plugin manager = new de.norneno.PlayerManager.Plugin();
		// Enabling PlayerManager opens the database connection these queries share, with the
		// working directory as server folder.
		new org.bukkit.Server(new java.io.File(".")).getPluginManager().enablePlugin(manager, "PlayerManager");
		DatabaseConnection con = de.norneno.PlayerManager.Plugin.con;
		// WHERE FALSE gives no row, while COUNT(*) gives one row holding 0, and 0 > 0 is false.
		assertEquals(0, con.getResultAsInt("SELECT 1 FROM DUAL WHERE FALSE"));
		assertNull(con.getResultAsString("SELECT 1 FROM DUAL WHERE FALSE"));
		assertFalse(con.countToBoolean("SELECT COUNT(*) FROM DUAL WHERE FALSE"));
	}
}
