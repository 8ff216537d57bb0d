// Stands in for the server's usage statistics (Metrics): it sends nothing.
package org.spigotmc;

import java.io.IOException;

public class Metrics {

	public void start() throws IOException {
	}
}
