package de.norneno.Utils;

public class TimeUtils {

	/**
	 * Days, hours, minutes and seconds, units that are zero left out: 93784 gives "1d 2h 3m 4s".
	 */
	public static String secondsToRealTimeStringShort(long seconds) {
		String time = unit(seconds / 86400, "d") + unit(seconds / 3600 % 24, "h") + unit(seconds / 60 % 60, "m")
				+ unit(seconds % 60, "s");
		// Zero or negative seconds leave every unit out and print "0s"; trim drops the last space.
		return time.isEmpty() ? "0s" : time.trim();
	}

	private static String unit(long count, String name) {
		return count > 0 ? count + name + " " : "";
	}
}
