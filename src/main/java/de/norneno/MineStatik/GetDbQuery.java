/*
 * Builds SQL strings for the Stats table by joining the given uuid, column and value into fixed
 * templates; StatistikManager runs them.
 */
package de.norneno.MineStatik;

class GetDbQuery {
	public String createUser(String uuid) {
		// Only two counters are given; the other columns take the table default of 0.
		return "INSERT INTO `Stats` (`uuid`, `destroyedBlocks`, `placedBlocks`) VALUES ('" + uuid + "','0','0')";
	}

	public String existsPlayer(String uuid) {
		return "SELECT COUNT(uuid) FROM Stats WHERE `uuid`='" + uuid + "'";
	}

	public String updatePlayerValue(String uuid, String column, String value) {
		return "UPDATE `Stats` SET `" + column + "`='" + value + "' WHERE `uuid`='" + uuid + "'";
	}

	public String getPlayerValue(String uuid, String column) {
		return "SELECT `" + column + "` FROM Stats WHERE `uuid`='" + uuid + "'";
	}
}
