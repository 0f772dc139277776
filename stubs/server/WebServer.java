// Stand-in: the game's web pages the client asks for (news.ws, clienterror.ws, blank.ws, cache/).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * news.ws answers plain text, three lines an item, as NewsLoader reads it: the items come from the
 * news file (blank lines and lines starting with # left out), or, without one, a single item made
 * from the server's own settings. clienterror.ws appends each report (time, sender, the query
 * decoded as windows-1252, one byte a character as CompressionType.urlEncode writes it) to the
 * error log and answers one byte, as FileStore2 reads one. blank.ws is an empty page.
 * cache/<archive>/<group> answers the group's container from the update cache.
 */
final class WebServer {

	final StandInServer server;

	WebServer(StandInServer server) {
		this.server = server;
	}

	void start(InetSocketAddress address) throws IOException {
		HttpServer http = HttpServer.create(address, 0);
		http.createContext("/news.ws", this::news);
		http.createContext("/clienterror.ws", this::clientError);
		http.createContext("/blank.ws", exchange -> reply(exchange, "text/html", new byte[0]));
		http.createContext("/cache/", this::cache);
		http.start();
	}

	void news(HttpExchange exchange) throws IOException {
		List<String> lines = new ArrayList<>();
		File file = this.server.file("news");
		if (file.isFile()) {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					lines.add(line);
				}
			}
		} else {
			lines.add("World " + this.server.setting("world") + " on " + this.server.setting("host"));
			lines.add(Instant.now().toString().substring(0, 10));
			lines.add("Build " + this.server.setting("build") + ", game port " + this.server.setting("game") + ", web port " + this.server.setting("web"));
		}
		// A count not divisible by 3 makes the client drop the whole reply: only whole items go out.
		List<String> whole = lines.subList(0, lines.size() - lines.size() % 3);
		// In the platform's charset, as NewsLoader reads the reply (the stand-in runs on the client's machine).
		reply(exchange, "text/plain", (whole.isEmpty() ? "" : String.join("\n", whole) + "\n").getBytes(java.nio.charset.Charset.defaultCharset()));
	}

	/** cache/<archive>/<group>: the group's container, as CachePersistence fetches groups over HTTP. */
	void cache(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		reply(exchange, "application/octet-stream", this.server.cache.get(Integer.parseInt(path[2]), Integer.parseInt(path[3])));
	}

	void clientError(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String report = Instant.now() + " " + exchange.getRemoteAddress() + " " + (query == null ? "" : URLDecoder.decode(query, LoginSession.TEXT));
		File log = this.server.file("errorlog");
		File folder = log.getAbsoluteFile().getParentFile();
		if (folder != null) {
			folder.mkdirs();
		}
		synchronized (this) {
			try (PrintWriter writer = new PrintWriter(new FileWriter(log, StandardCharsets.UTF_8, true))) {
				writer.println(report);
			}
		}
		reply(exchange, "text/plain", new byte[] {'0'});
	}

	static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
