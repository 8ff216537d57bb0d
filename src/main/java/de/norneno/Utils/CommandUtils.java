package de.norneno.Utils;

public class CommandUtils {

	public static String[] getArray(String message) {
		// Splits on single spaces; two spaces in a row give an empty word in between.
		return message.split(" ");
	}

	/**
	 * The first word of the message, with its leading slash.
	 */
	public static String getCommand(String[] args) {
		return args[0];
	}
}
