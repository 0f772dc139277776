package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Loading: MediaServer opens the update stream for the signed master table and reference tables; groups come over HTTP. */
class UpdateStreamTest {
	// World 3141: ports 43141 and 53141. World 3142 runs another build.
	static final int WORLD = 3141;

	static final int OTHER_BUILD_WORLD = 3142;

	@BeforeAll
	static void startServers() throws Exception {
		// Revision 5 tells the master table's revision apart from its group count (1 for constants).
		LocalWorld.startServer(WORLD, "revision=5");
		LocalWorld.startServer(OTHER_BUILD_WORLD, "build=810");
	}

	@BeforeEach
	void startClient() throws Exception {
		LocalWorld.startClient(WORLD);
	}

	/** Copies what from receives to to; after limit bytes (0: no limit) it hangs up both. */
	static void relay(Socket from, Socket to, int limit) {
		new Thread(() -> {
			try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
				for (int count = 0, next; (limit == 0 || count < limit) && (next = in.read()) >= 0; count++) {
					out.write(next);
				}
				from.close();
				to.close();
			} catch (Exception e) {
			}
		}).start();
	}

	/** Copies what from receives to to, with the first byte of the reply to (255, archive)'s data changed (after its two 5-byte headers). */
	static void flip(Socket from, Socket to, int archive) {
		new Thread(() -> {
			try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
				long last = 0;
				for (int next, after = -1; (next = in.read()) >= 0; after--) {
					out.write(after == 0 ? next ^ 1 : next);
					last = (last << 8 | next) & 0xffffffffffL;
					if (last == (0xff00000000L | archive) && after < 0) {
						after = 6;
					}
				}
				to.close();
			} catch (Exception e) {
			}
		}).start();
	}

	static RegionLookup lookup(BigInteger modulus) {
		return new RegionLookup(CacheHolder.cache, CameraController.camera, SceneNode2.sharedCache, Defaults.first, modulus);
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void theMasterTableTheConstantsIndexAndTheChatTextCodeArrive() throws Exception {
		RegionLookup lookup = lookup(Defaults.second);
		Range.regionLookup = lookup;
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		assertEquals(41, lookup.table.entries.length);
		// The table asked for again on the same stream, then five more at once read after a pause: some 17,000
		// bytes fill its 15,000-byte buffer, the reader at 6,900, and wrap round it; each comes out as the first did.
		ResourceLoader loader = (ResourceLoader) CacheHolder.cache;
		Connection stream = loader.connection;
		BufferLoader first = loader.createEntry(255, 255, (byte) 0, true, (byte) 0);
		assertTrue(LocalWorld.tickUntil(() -> !first.open));
		BufferLoader[] again = new BufferLoader[5];
		for (int i = 0; i < 5; i++)
			again[i] = loader.createEntry(255, 255, (byte) 0, true, (byte) 0);
		loader.isConnected();
		Thread.sleep(500);
		assertTrue(LocalWorld.tickUntil(() -> java.util.Arrays.stream(again).noneMatch(request -> request.open)));
		for (BufferLoader request : again)
			org.junit.jupiter.api.Assertions.assertArrayEquals(first.readBytes(0), request.readBytes(0));
		assertSame(stream, loader.connection);
		assertEquals(5, lookup.table.entries[GameLoaderIds.CONSTANTS.id].revision);
		assertEquals(1, lookup.table.entries[GameLoaderIds.CONSTANTS.id].fileCount);
		FileStore2 constants = ArchiveLoader.load(GameLoaderIds.CONSTANTS, false, 1, false, true, 0);
		assertTrue(LocalWorld.tickUntil(() -> constants.getGroupCount() >= 0));
		assertEquals(5, constants.getIndexVersion(0));
		assertEquals(0, constants.resolveName("huffman", (byte) 0));
		assertTrue(constants.hasNamedEntry("huffman", ""));
		// A name the index lacks is answered at once (an optional archive such as a scene's _staticelements).
		assertEquals(-1, constants.resolveName("absent", (byte) 0));
		assertFalse(constants.hasNamedEntry("huffman", "absent"));
		assertEquals(1, constants.getFileCountOf(0, 0));
		// The group itself comes over HTTP (CameraController.camera), checked against the index's CRC.
		byte[][] code = new byte[1][];
		assertTrue(LocalWorld.tickUntil(() -> (code[0] = constants.getNamedFileData("huffman", "", 0)) != null));
		assertEquals(256, code[0].length);
		assertEquals(8, code[0]['e']);
	}

	@Test
	void aMasterTableNotSignedWithTheKeyIsRefusedAndTheKeyedStreamGoesOn() throws Exception {
		RegionLookup forged = lookup(Defaults.second.add(BigInteger.TWO));
		boolean[] ready = {false};
		assertTrue(LocalWorld.tickUntil(() -> (ready[0] = forged.isReady(0)) || CacheHolder.cache.retryCount != 0));
		assertFalse(ready[0]);
		assertNull(forged.table);
		// The refusal drops the stream; the next one XORs every byte with a fresh key.
		assertNotEquals(0, CacheHolder.cache.xorKey);
		RegionLookup lookup = lookup(Defaults.second);
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		assertEquals(41, lookup.table.entries.length);
	}

	@Test
	void aServerOfAnotherBuildIsLeftForItsOtherPort() throws Exception {
		LocalWorld.startClient(OTHER_BUILD_WORLD);
		RegionLookup lookup = lookup(Defaults.second);
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0) || CacheHolder.cache.retryCount != 0));
		assertNull(lookup.table);
		assertTrue(EntryTable2.header.useSecondary);
		assertNull(((ResourceLoader) CacheHolder.cache).connection);
		// So is a port where nothing listens (no server for world 3153); the master table's request opens the stream.
		LocalWorld.startClient(3153);
		lookup(Defaults.second).isReady(0);
		MediaServer.update();
		assertTrue(EntryTable2.header.useSecondary);
	}

	/**
	 * WORLD_UPDATE (81) moves the update stream to the world it names (its host, then its id): here world 3142,
	 * whose update port (40000 + world outside LIVE) serves another build, which the stream leaves for its other port.
	 */
	@Test
	void aWorldUpdateMovesTheUpdateStreamToItsWorld() throws Exception {
		RegionLookup lookup = lookup(Defaults.second);
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		Session.current = new PageState();
		try {
			PacketSender sender = ChatModePacketTest.bind(new PacketSender(),
					new int[] { 81, 12, 'l', 'o', 'c', 'a', 'l', 'h', 'o', 's', 't', 0, OTHER_BUILD_WORLD >> 8, OTHER_BUILD_WORLD & 255 });
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(40000 + OTHER_BUILD_WORLD, EntryTable2.header.getPort(0));
			lookup(Defaults.second).isReady(0);
			assertTrue(LocalWorld.tickUntil(() -> EntryTable2.header.useSecondary));
		} finally {
			Session.current = null;
		}
	}

	@Test
	void aReplyCutOffOrFailingItsChecksumIsAskedForAgain() throws Exception {
		// World 3150 relays to 3141: its update port hangs up the first stream in the master
		// table and changes a byte of a reference table on the fourth, its web port hands out the
		// first group with one byte changed.
		LocalWorld.awaitFree(43150);
		ServerSocket stream = new ServerSocket(43150);
		AtomicInteger streams = new AtomicInteger(), fetches = new AtomicInteger();
		new Thread(() -> {
			try {
				while (true) {
					Socket client = stream.accept(), server = new Socket("localhost", 40000 + WORLD);
					relay(client, server, 0);
					int count = streams.incrementAndGet();
					if (count == 4) {
						flip(server, client, GameLoaderIds.CONSTANTS.id);
					} else {
						relay(server, client, count == 1 ? 1000 : 0);
					}
				}
			} catch (Exception e) {
			}
		}).start();
		HttpServer web = HttpServer.create(new InetSocketAddress("localhost", 10150), 0);
		web.createContext("/cache/", exchange -> {
			byte[] group = new URL("http://localhost:" + (7000 + WORLD) + exchange.getRequestURI()).openStream().readAllBytes();
			group[group.length - 1] ^= fetches.incrementAndGet() == 1 ? 1 : 0;
			exchange.sendResponseHeaders(200, group.length);
			exchange.getResponseBody().write(group);
			exchange.close();
		});
		web.start();
		try {
			LocalWorld.startClient(3150);
			CameraController.camera = new CachePersistence(new URL("http://localhost:10150/"));
			RegionLookup lookup = lookup(Defaults.second);
			Range.regionLookup = lookup;
			assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
			assertEquals(2, streams.get());
			assertEquals(41, lookup.table.entries.length);
			FileStore2 constants = ArchiveLoader.load(GameLoaderIds.CONSTANTS, false, 1, false, true, 0);
			byte[][] code = new byte[1][];
			assertTrue(LocalWorld.tickUntil(() -> constants.getGroupCount() >= 0 && (code[0] = constants.getNamedFileData("huffman", "", 0)) != null));
			assertTrue(fetches.get() >= 2); // a third when the loader's disk task is slow (timing)
			assertEquals(8, code[0]['e']);
			// A third stream brings the master table again; silent for 30 s it is dropped. A poll after a 10 s
			// stall counts 200 ms of it, one straight after next to nothing.
			LocalWorld.startClient(3150);
			ResourceLoader loader = (ResourceLoader) CacheHolder.cache;
			RegionLookup again = Range.regionLookup = lookup(Defaults.second);
			assertTrue(LocalWorld.tickUntil(() -> again.isReady(0)));
			assertEquals(3, streams.get());
			SocketConnection third = (SocketConnection) loader.connection;
			int retries = loader.retryCount;
			loader.idleTicks = 29700 * 292010125;
			loader.lastTickTime = (Clock.now(0) - 10000) * -9160238686939450125L;
			loader.isConnected();
			loader.isConnected();
			assertSame(third, loader.connection);
			// The next stall passes 30,000: the stream is closed and dropped, which is not counted as a failure.
			loader.lastTickTime = (Clock.now(0) - 10000) * -9160238686939450125L;
			loader.isConnected();
			assertNull(loader.connection);
			assertTrue(third.socket.isClosed());
			assertEquals(retries, loader.retryCount);
			// The fourth changes a byte of the constants' reference table: it fails the master table's digest, the
			// stream is dropped, and the table comes on a fifth, XORed with a fresh key.
			FileStore2 table = ArchiveLoader.load(GameLoaderIds.CONSTANTS, false, 1, false, true, 0);
			assertTrue(LocalWorld.tickUntil(() -> table.getGroupCount() >= 0));
			assertEquals(5, streams.get());
			assertNotEquals(0, loader.xorKey);
		} finally {
			stream.close();
			web.stop(0);
		}
	}

	@Test
	void aGroupWhoseReplyFailsAfterTheConnectIsAskedForAgain() throws Exception {
		// Port 10151 takes the connect and hangs up the first two requests with no reply (a web
		// server stopped mid-download; the HTTP client may send a request twice), then relays.
		LocalWorld.awaitFree(10151);
		ServerSocket web = new ServerSocket(10151);
		AtomicInteger fetches = new AtomicInteger();
		java.util.Set<String> paths = java.util.concurrent.ConcurrentHashMap.newKeySet();
		new Thread(() -> {
			try {
				while (true) {
					try (Socket client = web.accept()) {
						String path = new java.io.BufferedReader(new java.io.InputStreamReader(client.getInputStream())).readLine().split(" ")[1];
						paths.add(path);
						if (fetches.incrementAndGet() > 2) {
							byte[] group = new URL("http://localhost:" + (7000 + WORLD) + path).openStream().readAllBytes();
							OutputStream out = client.getOutputStream();
							out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + group.length + "\r\nConnection: close\r\n\r\n").getBytes());
							out.write(group);
						}
					}
				}
			} catch (Exception e) {
			}
		}).start();
		try {
			CameraController.camera = new CachePersistence(new URL("http://localhost:10151/"));
			RegionLookup lookup = lookup(Defaults.second);
			Range.regionLookup = lookup;
			assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
			FileStore2 constants = ArchiveLoader.load(GameLoaderIds.CONSTANTS, false, 1, false, true, 0);
			byte[][] code = new byte[1][];
			assertTrue(LocalWorld.tickUntil(() -> constants.getGroupCount() >= 0 && (code[0] = constants.getNamedFileData("huffman", "", 0)) != null));
			assertEquals(8, code[0]['e']);
			assertEquals(0, CameraController.camera.pending);
			assertEquals(1, paths.size()); // every try asks for the same group
		} finally {
			web.close();
		}
	}

	/** A stream the loader is given starts with its header (6, then 3 and 0) and the login state (2 logged in), six bytes each. */
	@Test
	void aNewStreamStartsWithItsHeaderAndTheLoginState() {
		FriendListTest.Bytes stream = new FriendListTest.Bytes(new byte[0]);
		new ResourceLoader().connect(stream, true, 0);
		org.junit.jupiter.api.Assertions.assertArrayEquals(new byte[] { 6, 0, 0, 3, 0, 0, 2, 0, 0, 0, 0, 0 }, stream.written.toByteArray());
	}

	/** After a drop (here a world update's) a stream that fails its first write is dropped and counted like any failed write; the next is taken. */
	@Test
	void aStreamFailingItsFirstWriteAfterADropIsDroppedAndTheNextTaken() {
		ResourceLoader loader = new ResourceLoader();
		loader.applyRegion(WORLD, 43141, 0);
		loader.connect(GameLoginTest.dead(), true, 0);
		assertNull(loader.connection);
		assertEquals(2, loader.retryCount * 291028881); // the world update's drop and this one
		FriendListTest.Bytes stream = new FriendListTest.Bytes(new byte[0]);
		loader.connect(stream, true, 0);
		assertSame(stream, loader.connection);
	}

	@Test
	void aFailedConnectHoldsBackTheNextGroupFetch() throws Exception {
		// Nothing listens on port 1: the connect fails and CacheFetchTask records when.
		CachePersistence web = new CachePersistence(new URL("http://localhost:1/"));
		FutureLoader first = web.load(2, 0, (byte) 2, true, 0, 0, 0);
		first.future.get();
		assertNull(first.readBytes(0));
		// ResourceFileCache asks again on its next pass: for ten seconds no fetch is started.
		assertNull(web.load(2, 0, (byte) 2, true, 0, 0, 0));
	}

	@Test
	void aGroupEndingOneByteShortOfTheFetchBufferArrivesWithItsPadding() throws Exception {
		// 10239 bytes leave the 10240-byte buffer one byte, and the loaders ask for two of padding.
		byte[] group = new byte[10239];
		for (int i = 0; i < group.length; i++)
			group[i] = (byte) i; // no two neighbours alike: a byte out of its place shows
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/cache/", exchange -> {
			exchange.sendResponseHeaders(200, group.length);
			exchange.getResponseBody().write(group);
			exchange.close();
		});
		server.start();
		try {
			CachePersistence web = new CachePersistence(new URL("http://localhost:" + server.getAddress().getPort() + "/"));
			FutureLoader loader = web.load(2, 0, (byte) 2, true, 0, 0, 0);
			assertTrue(LocalWorld.tickUntil(() -> loader.future.isDone()));
			byte[] data = loader.readBytes(0);
			assertEquals(10241, data.length);
			org.junit.jupiter.api.Assertions.assertArrayEquals(group, java.util.Arrays.copyOf(data, group.length));
			assertEquals(0, data[10240]);
		} finally {
			server.stop(0);
		}
	}
}
