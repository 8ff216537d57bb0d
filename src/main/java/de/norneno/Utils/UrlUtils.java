package de.norneno.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlUtils {

	/**
	 * Asks the shortening service named by the system property tinyurl.api for a short link; the url
	 * as given when that fails.
	 */
	public static String getTinyUrl(String url) {
		String api = System.getProperty("tinyurl.api", "http://tinyurl.com/api-create.php?url=");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(api + URLEncoder.encode(url, StandardCharsets.UTF_8)).openStream()))) {
			// The service answers with the short link as its only line; an empty answer gives
			// null.
			return in.readLine();
		} catch (IOException e) {
			return url;
		}
	}
}
