// Stands in for the TinyURL service: makes short links on 127.0.0.1 and redirects them.
package tinyurl;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Shortener {

	/**
	 * Starts the service on a free port and gives the address that UrlUtils puts the url after.
	 */
	public static String start() throws IOException {
		List<String> urls = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath().substring(1);
			if (path.equals("api-create.php")) {
				urls.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring(4), StandardCharsets.UTF_8));
				byte[] body = (base + urls.size()).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.getResponseHeaders().add("Location", urls.get(Integer.parseInt(path) - 1));
				exchange.sendResponseHeaders(302, -1);
			}
			exchange.close();
		});
		server.start();
		return base + "api-create.php?url=";
	}
}
