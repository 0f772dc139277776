package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Error reports: FileStore2.reportError sends clienterror.ws to the applet's code base; a start-up failure goes to the game server in game. */
@SuppressWarnings("deprecation")
class ErrorReportTest {
	// The web port of world 3144.
	static final int PORT = 7000 + 3144;

	HttpServer server;

	final BlockingQueue<String> queries = new LinkedBlockingQueue<>();

	@BeforeEach
	void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/clienterror.ws", exchange -> {
			queries.add(exchange.getRequestURI().getRawQuery());
			exchange.sendResponseHeaders(200, 1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write('0');
			}
		});
		server.start();
		AppletHolder.applet = applet(new URL("http://localhost:" + PORT + "/"));
	}

	@AfterEach
	void stop() {
		server.stop(0);
		AppletHolder.applet = null;
	}

	/** An applet that only has a code base: an applet's constructor refuses a machine without a display. */
	static Applet applet(URL codeBase) throws Exception {
		Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
		Field field = unsafeType.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		Applet applet = (Applet) unsafeType.getMethod("allocateInstance", Class.class).invoke(field.get(null), Applet.class);
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return codeBase;
			}

			public URL getCodeBase() {
				return codeBase;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		return applet;
	}

	/** The report's fields, decoded from the client's windows-1252 escapes. */
	Map<String, String> nextReport() throws Exception {
		String query = queries.poll(10, TimeUnit.SECONDS);
		Map<String, String> fields = new HashMap<>();
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			fields.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "windows-1252"));
		}
		return fields;
	}

	@Test
	void aWrappedFailureIsReportedWithItsTagsTraceAndMessage() throws Exception {
		WrappedException.userName = "Some\u00a0One"; // a display name's space is 160, %A0 in the report
		RuntimeException failure = SegmentState.wrapException(new IllegalStateException("no tile", new java.io.IOException("cut")), "ab.c(" + ')');
		FileStore2.reportError("key & 100% \u20ac\u00e9", failure, 0);
		Map<String, String> report = nextReport();
		assertEquals("811", report.get("c"));
		assertEquals("Some\u00a0One", report.get("u"));
		String text = report.get("e");
		assertTrue(text.startsWith("ab.c() | unnamed.ErrorReportTest.aWrappedFailureIsReportedWithItsTagsTraceAndMessage:"), text);
		// A trace line with no frame (the cause's "Caused by", "... 70 more") gives its last word.
		assertTrue(text.contains(" cut more | java.lang.IllegalStateException"), text);
		assertTrue(text.endsWith(" | java.lang.IllegalStateException: no tile | key & 100% \u20ac\u00e9"), text);
	}

	@Test
	void withoutANameTheUserIdIsSentAndAMessageGoesAlone() throws Exception {
		WrappedException.userName = null;
		// Read as userId * 8751043112131044461L: id 4711.
		WrappedException.userId = 4711L * 8325875815472334181L;
		// The local log turns the escaped line break "%0a" back into one (SpawnLocationTask.printError); the report keeps it.
		java.io.PrintStream console = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(printed, true));
		try {
			FileStore2.reportError("only%0atext", null, 0);
		} finally {
			System.setOut(console);
		}
		assertEquals("Error: only\ntext" + System.lineSeparator(), printed.toString());
		Map<String, String> report = nextReport();
		assertEquals("4711", report.get("u"));
		assertEquals("only%0atext", report.get("e"));
	}

	/** A start-up failure goes to the game server once in game (PacketDispatch.flushQueue), its code as a short (the file's int-guard writeInt, sendFollowRequest's slot). */
	@Test
	void aStartupFailureGoesToTheGameServerWithItsCode() {
		PacketSender kept = client.connection;
		int state = client.gameState;
		String info = PacketDispatch.clientInfo;
		PacketSender game = client.connection = new PacketSender();
		game.cipher = new SeededRandom(new int[4]);
		client.gameState = 6 * -2120897413;
		PacketDispatch.clientInfo = "x";
		try {
			PacketDispatch.enqueueError(Context.current, "e", 0x1234, null);
			PacketDispatch.flushQueue();
		} finally {
			client.connection = kept;
			client.gameState = state;
			PacketDispatch.clientInfo = info;
		}
		OutgoingPacket report = (OutgoingPacket) game.queue.first(0);
		// Opcode, size byte, source 0, "e\0", the code, "x\0", flag 0.
		assertEquals(10, report.length * 794509657);
		assertEquals(8, report.buffer.data[1]); // the size byte: what follows it
		KeyEventBatchTest.assertFramed(report);
		assertEquals(0x12, report.buffer.data[5]);
		assertEquals(0x34, report.buffer.data[6]);
		assertEquals(0, report.buffer.data[9]); // no message follows
	}
}
