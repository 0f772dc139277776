/*
 * Tests of NewsLoader.loadNews against a local HTTP server that serves a fixed body at /news.ws on
 * port 7000 plus the world id. Each test calls serve first, which also points the shared world
 * state at localhost with that id, then checks how the reply is split into items of three lines.
 * The AfterEach stops the server so the next test can bind the same port again.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** News: NewsLoader fetches news.ws from the world's web port and splits it into items. */
class NewsTest {
	// World 73 answers on 7000 + 73.
	static final int WORLD = 73;

	HttpServer server;

	void serve(String body) throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 7000 + WORLD), 0);
		server.createContext("/news.ws", exchange -> {
			// ISO-8859-1 gives one byte per character, so the declared length matches the ASCII
			// bodies used here.
			byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		PageState world = new PageState();
		world.text = "localhost";
		// The id is kept multiplied by a constant, the same scaled form other int fields in these
		// tests use.
		world.worldId = WORLD * -20897637;
		QueuedEventSink.sharedEvent = world;
		WidgetSyncEntry.widgetCache = ScriptOps10.LOCAL;
		client.context = ClientContext.DEFAULT;
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	@Test
	void newsItemsComeThreeLinesEach() throws Exception {
		serve("Title one\n17-Dec-2026\nFirst text\nTitle two\n16-Dec-2026\nSecond text\n"
				+ "Title three\n15-Dec-2026\nThird text\n");
		NewsLoader news = new NewsLoader();
		news.loadNews();
		assertTrue(news.loaded);
		assertEquals("Title two", news.getNewsItem(1, 0).username);
		assertEquals("16-Dec-2026", news.getNewsItem(1, 0).password); // the date line, the item's second
		assertEquals("Second text", news.getNewsItem(1, 0).token);
		assertEquals("Title three", news.getNewsItem(2, 0).username);
		// Three items were sent, so index 3 is past the end and yields null.
		assertNull(news.getNewsItem(3, 0));
	}

	@Test
	void aReplyNotInThreesLeavesTheNewsUnloaded() throws Exception {
		// Two lines make no full item of three.
		serve("Title one\n17-Dec-2026\n");
		NewsLoader news = new NewsLoader();
		news.loadNews();
		assertFalse(news.loaded);
		assertNull(news.getNewsItem(0, 0));
	}

	@Test
	void aMissingPageLeavesTheNewsLoadedWithNoItems() throws Exception {
		// A page the web port does not have (404) fails the read; the news counts as loaded, so its readers stop waiting.
		serve("");
		server.removeContext("/news.ws");
		NewsLoader news = new NewsLoader();
		news.loadNews();
		assertTrue(news.loaded);
		assertNull(news.getNewsItem(0, 0));
	}
}
