// Stand-in: the update server's cache, built at start (reference tables of archives 0-40 and the signed master table).
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

/**
 * Everything the update stream hands out, as the client decodes it. A container is a compression
 * byte (0, none), an int length and the data. Archive 255 holds the reference tables (group n is
 * archive n's table) and group 255 the master table. A reference table is: int version; byte flags
 * (1 when the archive's groups are named, no hashes); ushort group count; per group a ushort id
 * delta, (with names an int name hash,) an int CRC, an int version tag, a ushort file count and a
 * ushort file id delta per file; with names at the end an int name hash per file. A name hash is
 * the client's: lowercased, hash * 31 + each character's windows-1252 byte. The master table is a count
 * byte and per archive 80 bytes (CRC and revision of its table container, group count, total size
 * of its groups, SHA-512 of its table container), then the RSA signature of the SHA-512 of those
 * bytes, signed with the private half of the client's key (unnamed.RsaKey).
 */
final class UpdateCache {

	/** Archives the client has a slot for (client.slots, GameLoaderIds 0-40). */
	static final int ARCHIVES = 41;

	static final int REFERENCE_ARCHIVE = 255;

	static final int MASTER_GROUP = 255;

	/** Leading byte of the signed block: any value 1-127 keeps the decrypted block at 65 bytes. */
	static final int SIGNATURE_MARKER = 10;

	/** The private half of the key pair made for this project; unnamed.RsaKey holds the public half. */
	static final BigInteger PRIVATE_EXPONENT = new BigInteger("95257096012091475648236885368220105948171085288893116013915964319627355048687072607943070917458041661565345530420447101920033271566755303757094953219294150874148672812049090694757020884392299834615152450470666223380372719887669041017348887450559008141247598316927960233660364814385683471823651861532598076249");

	static final BigInteger MODULUS = new BigInteger("168352955648143008455814162029476324996636870087325067261852396138703898598398270791941239380762841172914299391272445976984337967711300424527499378381232989813070029683270642330700840442325110121223572123181206063839037114200052347481738173209392456920840242986486492093008616172117769399682215508925255730157");

	/**
	 * The scripts archive (GameLoaderIds.ARCHIVES): the client finds its trigger scripts by name hash
	 * (DefinitionLoader.loadTieredPrimary, FileStore2.resolveGroupId), so its table is named even with
	 * no script in it.
	 */
	static final int SCRIPTS_ARCHIVE = 12;

	/** The archive the client reads the chat text code ("huffman") from: GameLoaderIds.CONSTANTS. */
	static final int CONSTANTS_ARCHIVE = 10;

	/** Byte values the chat text code covers. */
	static final int TEXT_SYMBOLS = 256;

	/**
	 * The fonts the loader finds by name (ModelDimensions.loadSizes): their glyph sprites in the
	 * sprite archives 32 and 33 (GameLoaderIds.WORLD_STORE, WORLD_STORE_ALT) and, from stage SIX
	 * on, 8 (MAIN), their metrics in archive 13 (FONT_LOADER) under the same group id.
	 */
	static final String[] FONTS = {"p11_full", "p12_full", "b12_full"};

	static final int[] FONT_SPRITE_ARCHIVES = {32, 33, 8};

	static final int FONT_METRICS_ARCHIVE = 13;

	/**
	 * The main sprite archive (GameLoaderIds.MAIN): the sprites ClientOptions.loadSettings finds by
	 * name there, which stage ELEVEN waits for.
	 */
	static final int MAIN_SPRITES = 8;

	static final String[] MAIN_SPRITE_NAMES = {"hint_headicons", "hint_mapmarkers", "mapflag", "cross", "mapdots",
			"name_icons", "floorshadows", "compass", "otherlevel", "hint_mapedge"};

	/**
	 * The world map's archive (GameLoaderIds.ENTRIES): stage NINE waits for its group "details"
	 * (ClientBootstrap's DETAILS step), whose files are the map's areas as Annotation reads them.
	 */
	static final int MAP_ARCHIVE = 23;

	/**
	 * Archives whose definitions stage TEN's loaders count across their groups (every group but
	 * the last full): each gets a group 0 holding one blank definition, a file that ends at once
	 * (opcode 0), as an archive has at least one group.
	 */
	static final int[] DEFINITION_ARCHIVES = {22};

	/** The archive of the defaults files the loader's stage NINE reads (GameLoaderIds.ARCHIVE_HOLDER). */
	static final int DEFAULTS_ARCHIVE = 28;

	/** The interfaces' archive (GameLoaderIds.FONT_HOLDER, ListenerAdapter.init's first). */
	static final int INTERFACE_ARCHIVE = 3;

	/** The login screen's interface (the defaults' root interface). */
	static final int LOGIN_INTERFACE = 0;

	/** The game's top-level interface, opened by the login server after a game login. */
	static final int GAME_INTERFACE = 1;

	final int revision;

	/** Per archive: group id to the group's data (uncompressed, before the container). */
	final Map<Integer, Map<Integer, byte[]>> groups = new TreeMap<>();

	/** Per archive: group id to the group's file count. */
	final Map<Integer, Map<Integer, Integer>> fileCounts = new TreeMap<>();

	/** Per archive: group id to the name hashes of the group and of its one file; absent when unnamed. */
	final Map<Integer, Map<Integer, int[]>> names = new TreeMap<>();

	final byte[][] referenceTables = new byte[ARCHIVES][];

	byte[] masterTable;

	UpdateCache(int revision) {
		this.revision = revision;
		for (int archive = 0; archive < ARCHIVES; ++archive) {
			this.groups.put(archive, new TreeMap<>());
			this.fileCounts.put(archive, new TreeMap<>());
			this.names.put(archive, new TreeMap<>());
		}
		putNamedGroup(CONSTANTS_ARCHIVE, 0, "huffman", "", textCode());
		for (int font = 0; font < FONTS.length; ++font) {
			for (int archive : FONT_SPRITE_ARCHIVES) {
				putNamedGroup(archive, font, FONTS[font], "", blankGlyphs());
			}
			putGroup(FONT_METRICS_ARCHIVE, font, fontMetrics());
		}
		for (int sprite = 0; sprite < MAIN_SPRITE_NAMES.length; ++sprite) {
			putNamedGroup(MAIN_SPRITES, FONTS.length + sprite, MAIN_SPRITE_NAMES[sprite], "", blankSprites(1));
		}
		// Stage SEVEN's (group 4, Dispatcher.readOpcodes) and stage NINE's defaults, one file per
		// group keyed by the PacketType2 ids: each ends at once (opcode 0), leaving the readers' own
		// defaults, but for LocDefinition (group 6), which needs opcode 1 (its equipment slot kinds,
		// none here). EntryTable's group 9 is left out: a missing file gives it an empty table.
		for (int group : new int[] {1, 3, 4, 7, 8, 10}) {
			putGroup(DEFAULTS_ARCHIVE, group, new byte[] {0});
		}
		putGroup(DEFAULTS_ARCHIVE, 6, new byte[] {1, 0, 0});
		putNamedGroup(MAP_ARCHIVE, 0, "details", "", blankArea());
		for (int archive : DEFINITION_ARCHIVES) {
			putGroup(archive, 0, new byte[] {0});
		}
		putInterfaces();
		putMaps();
		build();
	}

	/** The map archive (GameLoaderIds.ORIENTATION, Orientation.archive), read by the client's RegionRebuild. */
	static final int MAPS_ARCHIVE = 5;

	/** The most map regions a 104-tile area covers, 3 by 3. */
	static final int AREA_REGIONS = 9;

	/**
	 * The blank map groups: the area's region i (LoginSession.withRegion) names map group 2i, an
	 * environment block as MapSceneBuilder.decodeRegionA reads it (its 8 skipped bytes, no opcode),
	 * and loc group 2i + 1, a loc list as decodeRegionH reads it that ends at once (a 0 id delta).
	 * Each region has its own, as the client reads a map file once.
	 */
	void putMaps() {
		for (int region = 0; region < AREA_REGIONS; ++region) {
			putGroup(MAPS_ARCHIVE, 2 * region, new byte[8]);
			putGroup(MAPS_ARCHIVE, 2 * region + 1, new byte[] {0});
		}
	}

	/**
	 * The interfaces (archive 3, GameLoaderIds.FONT_HOLDER; an interface is a group, a component
	 * a file) and the defaults file that names the client's own (group 3, PacketType2.SET, read by
	 * ContextState): opcode 5 the interface stage FOURTEEN loads ahead, opcode 6 the root interface
	 * stage FIFTEEN opens, the login screen; both LOGIN_INTERFACE. GAME_INTERFACE is the game's
	 * top-level view the login server opens (ServerPacket.OPEN_ROOT_INTERFACE). Each is one blank
	 * layer component as its placeholder. The same defaults file carries the recolour tables
	 * (recolourTables), which a player's appearance block is read against.
	 */
	void putInterfaces() {
		putGroup(INTERFACE_ARCHIVE, LOGIN_INTERFACE, blankLayer());
		putGroup(INTERFACE_ARCHIVE, GAME_INTERFACE, blankLayer());
		ByteArrayOutputStream defaults = new ByteArrayOutputStream();
		defaults.writeBytes(new byte[] {5, 0, 0, LOGIN_INTERFACE, 6, 0, 0, LOGIN_INTERFACE});
		defaults.writeBytes(recolourTables());
		defaults.write(0);
		putGroup(DEFAULTS_ARCHIVE, 3, defaults.toByteArray());
	}

	/** Body parts and colour slots of ContextState's recolour tables (its opcode 7: always 10 by 4). */
	static final int RECOLOUR_PARTS = 10;

	static final int RECOLOUR_SLOTS = 4;

	/**
	 * ContextState's opcode 7 (CachePersistence.frameTable, AnimFrameSet.recolorSource): per body
	 * part and slot a ushort source colour and a ushort count of target colours, then the targets.
	 * With no art to recolour each source is 65535 (none) and each target list empty, so every
	 * colour index of an appearance block is read as 0.
	 */
	static byte[] recolourTables() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			out.writeByte(7);
			for (int cell = 0; cell < RECOLOUR_PARTS * RECOLOUR_SLOTS; ++cell) {
				out.writeShort(65535);
				out.writeShort(0);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * A blank placeholder component as NpcDefinition.decodeFull reads it, in the old layout (version
	 * byte 255): a layer (type 0) at 0, 0 of the client's start size (1024 x 768, fixed size and
	 * place), no parent, no scroll area, no options, text, params or hooks.
	 */
	static byte[] blankLayer() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			out.writeByte(255);
			out.writeByte(0);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(1024);
			out.writeShort(768);
			out.write(new byte[4]);
			out.writeShort(65535);
			out.writeByte(0);
			// Layer: scroll width and height, outline.
			out.writeShort(0);
			out.writeShort(0);
			out.writeByte(0);
			// Settings (3 bytes), no entries, empty label, no string or int params, empty name,
			// three scales, empty action text.
			out.write(new byte[3 + 1 + 1 + 1 + 1 + 3 + 1]);
			// 20 empty hook lists and 5 empty int lists.
			out.write(new byte[20 + 5]);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** Adds a one-file group (or replaces it); build() must run again before it is served. */
	void putGroup(int archive, int group, byte[] data) {
		this.groups.get(archive).put(group, data);
		this.fileCounts.get(archive).put(group, 1);
	}

	/** Adds a one-file group found by its name and its file's name. */
	void putNamedGroup(int archive, int group, String groupName, String fileName, byte[] data) {
		putGroup(archive, group, data);
		this.names.get(archive).put(group, new int[] {nameHash(groupName), nameHash(fileName)});
	}

	/**
	 * The chat text code as HuffmanCodec reads it: a code length per byte value. With no text to
	 * weigh the values by, every value gets the same length, 8 bits (a complete code of 256 words).
	 */
	static byte[] textCode() {
		byte[] lengths = new byte[TEXT_SYMBOLS];
		int bits = Integer.numberOfTrailingZeros(TEXT_SYMBOLS);
		java.util.Arrays.fill(lengths, (byte) bits);
		return lengths;
	}

	/**
	 * A blank placeholder font face in SpriteFactory's layout: one 1 x 1 frame per byte value, no
	 * palette (index 0 is transparent).
	 */
	static byte[] blankGlyphs() {
		return blankSprites(TEXT_SYMBOLS);
	}

	/** A blank placeholder sprite of the given number of 1 x 1 frames, in the same layout. */
	static byte[] blankSprites(int frames) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			out.writeShort(frames);
			out.writeShort(1);
			out.writeShort(1);
			out.writeByte(0);
			for (int glyph = 0; glyph < frames; ++glyph) {
				out.writeShort(0);
				out.writeShort(0);
				out.writeShort(1);
				out.writeShort(1);
				out.writeByte(0);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * A blank placeholder map area as Annotation reads it: an empty name, zoom 100%, the packed
	 * centre and the origin and far-edge tiles all 0.
	 */
	static byte[] blankArea() {
		byte[] area = new byte[1 + 1 + 4 + 4 * 2];
		area[1] = 100;
		return area;
	}

	/**
	 * Font metrics as ArrayUtil reads them: version 0, no kerning profiles, an advance per byte
	 * value, the line height, two unused bytes, ascent and descent.
	 */
	static byte[] fontMetrics() {
		byte[] metrics = new byte[2 + TEXT_SYMBOLS + 5];
		java.util.Arrays.fill(metrics, 2, 2 + TEXT_SYMBOLS, (byte) 6);
		metrics[2 + TEXT_SYMBOLS] = 12;
		metrics[2 + TEXT_SYMBOLS + 3] = 10;
		metrics[2 + TEXT_SYMBOLS + 4] = 2;
		return metrics;
	}

	static int nameHash(String name) {
		byte[] bytes = name.toLowerCase().getBytes(java.nio.charset.Charset.forName("windows-1252"));
		int hash = 0;
		for (byte b : bytes) {
			hash = hash * 31 + (b == 0 ? '?' : b);
		}
		return hash;
	}

	/** Makes every reference table and the master table from the groups held. */
	void build() {
		for (int archive = 0; archive < ARCHIVES; ++archive) {
			this.referenceTables[archive] = container(referenceTable(archive));
		}
		this.masterTable = container(masterTableData());
	}

	/**
	 * The container for one request. A group the cache does not hold is answered with a blank
	 * placeholder: an empty container.
	 */
	byte[] get(int archive, int group) {
		if (archive == REFERENCE_ARCHIVE) {
			if (group == MASTER_GROUP) {
				return this.masterTable;
			}
			if (group >= 0 && group < ARCHIVES) {
				return this.referenceTables[group];
			}
			return container(new byte[0]);
		}
		Map<Integer, byte[]> held = this.groups.get(archive);
		byte[] data = held == null ? null : held.get(group);
		return container(data == null ? new byte[0] : data);
	}

	byte[] referenceTable(int archive) {
		Map<Integer, byte[]> held = this.groups.get(archive);
		Map<Integer, int[]> named = this.names.get(archive);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			out.writeInt(this.revision);
			boolean withNames = !named.isEmpty() || archive == SCRIPTS_ARCHIVE;
			out.writeByte(withNames ? 1 : 0);
			out.writeShort(held.size());
			int last = 0;
			for (int group : held.keySet()) {
				out.writeShort(group - last);
				last = group;
			}
			if (withNames) {
				for (int group : held.keySet()) {
					out.writeInt(named.containsKey(group) ? named.get(group)[0] : 0);
				}
			}
			for (byte[] data : held.values()) {
				out.writeInt(crc(container(data)));
			}
			for (int i = 0; i < held.size(); ++i) {
				out.writeInt(this.revision);
			}
			for (int group : held.keySet()) {
				out.writeShort(this.fileCounts.get(archive).get(group));
			}
			for (int group : held.keySet()) {
				int count = this.fileCounts.get(archive).get(group);
				for (int file = 0; file < count; ++file) {
					out.writeShort(file == 0 ? 0 : 1);
				}
			}
			if (withNames) {
				for (int group : held.keySet()) {
					int count = this.fileCounts.get(archive).get(group);
					for (int file = 0; file < count; ++file) {
						out.writeInt(named.containsKey(group) ? named.get(group)[1] : 0);
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	byte[] masterTableData() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			out.writeByte(ARCHIVES);
			for (int archive = 0; archive < ARCHIVES; ++archive) {
				byte[] table = this.referenceTables[archive];
				int size = 0;
				for (byte[] data : this.groups.get(archive).values()) {
					size += data.length;
				}
				out.writeInt(crc(table));
				out.writeInt(this.revision);
				out.writeInt(this.groups.get(archive).size());
				out.writeInt(size);
				out.write(sha512(table, 0, table.length));
			}
			byte[] entries = bytes.toByteArray();
			byte[] digest = sha512(entries, 0, entries.length);
			byte[] block = new byte[1 + digest.length];
			block[0] = SIGNATURE_MARKER;
			System.arraycopy(digest, 0, block, 1, digest.length);
			out.write(new BigInteger(1, block).modPow(PRIVATE_EXPONENT, MODULUS).toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** Compression 0 (none), the length, the data. */
	static byte[] container(byte[] data) {
		byte[] container = new byte[5 + data.length];
		container[0] = 0;
		container[1] = (byte) (data.length >>> 24);
		container[2] = (byte) (data.length >>> 16);
		container[3] = (byte) (data.length >>> 8);
		container[4] = (byte) data.length;
		System.arraycopy(data, 0, container, 5, data.length);
		return container;
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	static byte[] sha512(byte[] data, int offset, int length) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-512");
			digest.update(data, offset, length);
			return digest.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
