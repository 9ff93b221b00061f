/*
 * Stand-in for the feed host that Coupon.couponUrl names: a small HTTP server on loopback that
 * serves the files under stubs/feedhost/www by request path, and 404 for anything else. start()
 * points the JVM's http proxy at it, so the app's requests reach it with the code's address.
 */
package feedhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedHost {

	private static final Path ROOT = Paths.get("stubs/feedhost/www").toAbsolutePath().normalize();

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Path file = ROOT.resolve("." + exchange.getRequestURI().getPath()).normalize();
			if (file.startsWith(ROOT) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
