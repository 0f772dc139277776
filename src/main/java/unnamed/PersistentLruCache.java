/*
 * Keeps up to ten long-to-int pairs in an insertion-ordered map that is saved to and loaded from a
 * preferences file, and also holds several unrelated static client routines: a map-square drawer,
 * login and settings resets, a script stack operation, a component resize pass, and processPacket,
 * the incoming packet decoder. The cache's put methods evict, insert and then save the whole map,
 * and loadCache reads the whole file back, falling back to an empty cache on any exception.
 * processPacket frames at most one packet per call using state kept on the PacketSender, then
 * dispatches on the packet type and changes client-wide statics. One of those statics is
 * currentGroup, which the group chat and group variable handlers read.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PersistentLruCache {
	/** Archive group of the map dot sprites, stored times -1152677831 (read back with 463332873). */
	static int sequence;


	/**
	 * The put methods test the literal 10 rather than this constant. It is the literal that caps
	 * the map, so the two have to be changed together.
	 */
	static final int MAX_SIZE = 10;
	/**
	 * writeTo and the encode methods emit the byte 1 first, and readFrom accepts only a first byte
	 * equal to 1. A stored file with any other version byte loads as an empty map.
	 */
	static final int VERSION = 1;
	/**
	 * This is a raw map from boxed Long keys to boxed Integer values. readFrom creates it with the
	 * default LinkedHashMap constructor, so iteration follows first insertion, not access. The
	 * casts in the getters and writers depend on only those two boxed types ever being stored.
	 */
	LinkedHashMap entries;
	static int reserved;
	/**
	 * Group object shared by the packet handlers. GROUP_FULL replaces or clears it, and
	 * GROUP_DELTA applies changes to whatever it currently holds. The two group chat handlers drop
	 * messages while it is null, and GROUP_VARS reads items from it.
	 */
	public static ObjectGroup currentGroup;


	/**
	 * The key autoboxes to Long, which matches the Long keys that put stores, so lookups hit. Any
	 * RuntimeException is rethrown wrapped with a short tag string, the same wrapping used
	 * throughout this class.
	 */
	boolean containsId(long key) {
		try {
			return this.entries.containsKey(key);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.h(" + ')');
		}
	}


	/**
	 * Decodes the map from the buffer through readFrom. A null buffer, null data or an unsupported
	 * version leaves the cache empty rather than failing.
	 */
	PersistentLruCache(ByteBuffer2 source) {
		this.readFrom(source);
	}

	/**
	 * Same lookup as containsId but without the exception wrapper.
	 */
	boolean isCached(long petId) {
		return this.entries.containsKey(petId);
	}

	/**
	 * Evicts one entry if needed, inserts or updates the pair, then rewrites the whole file. Only
	 * the key and value are read; the third argument is not.
	 */
	void putAndSave(long key, int value, int unused) {
		try {
			// evict the oldest entry once the cache is full
			if (this.entries.size() >= 10 && !this.entries.containsKey(key)) {
				Iterator iterator = this.entries.entrySet()
						.iterator();
				// next() must come before remove(): an iterator's remove throws
				// IllegalStateException if next has not been called. The first element is the
				// earliest insertion still present.
				iterator.next();
				iterator.remove();
			}

			// For an existing key, put replaces the value but the key keeps its place, because
			// re-inserting into an insertion-ordered LinkedHashMap does not move it. The eviction
			// order therefore follows first insertion, not last use.
			this.entries.put(key, value);
			// Saving after every put keeps the file in step with the map. Save errors are
			// swallowed, so a failed write leaves the map and the file different until the next
			// successful save.
			this.saveToStore((byte) 40);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.t(" + ')');
		}
	}

	/**
	 * Builds an empty cache. loadCache falls back to this when the file is missing or cannot be
	 * decoded.
	 */
	PersistentLruCache() {
		this.initEmpty();
	}

	/**
	 * Unboxes the stored Integer. For an absent key, get returns null and the unboxing throws
	 * NullPointerException, which is then wrapped, so the key has to be confirmed with containsId
	 * or isCached first.
	 */
	int getPage(long key) {
		try {
			return (Integer) this.entries.get(key);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.a(" + ')');
		}
	}

	/**
	 * Serializes the map with writeTo into a fresh 5000-byte buffer. It then writes the bytes from
	 * index 0 up to the buffer's write position to preference file "3", in the directory named by
	 * client.context.cacheName, opened with true.
	 */
	void saveToStore(byte unused) {
		try {
			// file stays null until the open succeeds, so the finally block closes only a file
			// that was actually opened.
			StoreFile file = null;

			try {
				file = SoundEffectEntry.openPreferences("3", client.context.cacheName, true, -554721316);
				ByteBuffer2 buffer = new ByteBuffer2(5000);
				this.writeTo(buffer, -1371862352);
				// Only the written prefix of the buffer is stored, with its length taken from the
				// buffer position after writeTo. That way a reload sees exactly the header and
				// entries, with no trailing zero bytes.
				file.write(buffer.data, 0, 1704009187 * buffer.position, 736691127);
			} catch (Exception ignored) {
			} finally {
				// Failures to close are ignored like failures to open or write. Nothing thrown by
				// the file layer leaves this method, so callers cannot tell whether the save
				// worked.
				try {
					if (null != file) {
						file.close(1931352875);
					}
				} catch (Exception ignored) {
					;
				}

			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.e(" + ')');
		}
	}

	/**
	 * Writes the same layout as writeTo: the version byte 1, the entry count as one byte, then
	 * each key and value in map order. The count fits in one byte because the put methods cap the
	 * map at ten entries.
	 */
	void encodeA(ByteBuffer2 buffer) {
		buffer.writeByte(1, (byte) -32); // VERSION into buffer
		buffer.writeByte(this.entries.size(), (byte) -94); // entries size into buffer
		Iterator iterator = this.entries.entrySet()
				.iterator(); // iterate all cache entries

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			buffer.writeLong8((Long) entry.getKey()); // key into buffer
			buffer.writeInt((Integer) entry.getValue(), (byte) -51); // value into buffer
		}

	}

	/**
	 * Produces the same bytes as encodeA and writeTo; only the extra byte arguments passed to the
	 * buffer differ.
	 */
	void encodeB(ByteBuffer2 buffer) {
		buffer.writeByte(1, (byte) -30);
		buffer.writeByte(this.entries.size(), (byte) -90);
		Iterator iterator = this.entries.entrySet()
				.iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			buffer.writeLong8((Long) entry.getKey());
			buffer.writeInt((Integer) entry.getValue(), (byte) 100);
		}

	}

	/**
	 * Another copy of the writeTo layout: version, count, then each key followed by its value.
	 */
	void encodeC(ByteBuffer2 buffer) {
		buffer.writeByte(1, (byte) -43);
		buffer.writeByte(this.entries.size(), (byte) -31);
		Iterator iterator = this.entries.entrySet()
				.iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			buffer.writeLong8((Long) entry.getKey());
			buffer.writeInt((Integer) entry.getValue(), (byte) -115);
		}

	}

	/**
	 * Same output as the other encode methods. Any one of them produces a stream that readFrom
	 * decodes in the same way.
	 */
	void encodeD(ByteBuffer2 buffer) {
		buffer.writeByte(1, (byte) -16);
		buffer.writeByte(this.entries.size(), (byte) -104);
		Iterator iterator = this.entries.entrySet()
				.iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			buffer.writeLong8((Long) entry.getKey());
			buffer.writeInt((Integer) entry.getValue(), (byte) -43);
		}

	}

	/**
	 * Same evict, insert and save sequence as putAndSave, without the RuntimeException wrapper.
	 * Updating an existing key never evicts, and a new key evicts the first-inserted entry once
	 * ten are held.
	 */
	void storeEntry(long key, int value) {
		if (this.entries.size() >= 10 && !this.entries.containsKey(key)) {
			Iterator iterator = this.entries.entrySet()
					.iterator();
			iterator.next();
			iterator.remove();
		}

		this.entries.put(key, value);
		this.saveToStore((byte) -71);
	}

	/**
	 * Same as storeEntry. The byte passed to saveToStore is not read there, so the stored file is
	 * identical.
	 */
	void storeEntryAlt(long key, int value) {
		if (this.entries.size() >= 10 && !this.entries.containsKey(key)) {
			Iterator iterator = this.entries.entrySet()
					.iterator();
			iterator.next();
			iterator.remove();
		}

		this.entries.put(key, value);
		this.saveToStore((byte) 40);
	}

	/**
	 * Third copy of the evict, insert and save path. Changing the cap means changing the literal
	 * 10 in every copy and in putAndSave.
	 */
	void storeEntryLast(long key, int value) {
		if (this.entries.size() >= 10 && !this.entries.containsKey(key)) {
			Iterator iterator = this.entries.entrySet()
					.iterator();
			iterator.next();
			iterator.remove();
		}

		this.entries.put(key, value);
		this.saveToStore((byte) 46);
	}

	/**
	 * Reads preference file "3" completely and decodes it into a new cache. Any exception,
	 * including a missing file, a short read or a decode failure, yields an empty cache instead,
	 * so the caller always gets a usable instance.
	 */
	public static PersistentLruCache loadCache() {
		StoreFile file = null;

		PersistentLruCache result;
		try {
			// Opened with false here, where the save paths pass true.
			file = SoundEffectEntry.openPreferences("3", client.context.cacheName, false, 1228757678);
			// The array is sized from the file length cast to int, so the whole file is read into
			// a single buffer before decoding starts.
			byte[] bytes = new byte[(int) file.length(-320900018)];

			int read;
			// read may return fewer bytes than requested, so the loop advances pos by each count
			// until the array is full. A -1 before that point is turned into an EOFException,
			// which sends control to the empty-cache fallback.
			for (int pos = 0; pos < bytes.length; pos += read) {
				read = file.read(bytes, pos, bytes.length - pos, (byte) 3);
				if (read == -1) {
					throw new EOFException();
				}
			}

			// The return inside try still runs the finally block, so the file is closed on success
			// as well.
			PersistentLruCache row = new PersistentLruCache(new ByteBuffer2(bytes));
			return row;
		} catch (Exception ex) {
			// result is set only here; the success path returns directly from inside the try
			// block.
			result = new PersistentLruCache();
		} finally {
			try {
				if (file != null) {
					file.close(1931352875);
				}
			} catch (Exception ignored) {
				;
			}

		}

		return result;
	}

	/**
	 * The layout is the version byte 1, the entry count as one byte, then for each entry in map
	 * order the key written by writeLong8 followed by the value written by writeInt. readFrom
	 * reads the same fields in the same order. The int argument is not read.
	 */
	void writeTo(ByteBuffer2 buffer, int unused) {
		try {
			buffer.writeByte(1, (byte) -57);
			buffer.writeByte(this.entries.size(), (byte) -8);
			Iterator iterator = this.entries.entrySet()
					.iterator();

			// Entries go out in insertion order, and readFrom re-inserts them in file order. A
			// reloaded cache therefore evicts the same key next as the one that was saved.
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				buffer.writeLong8((Long) entry.getKey());
				buffer.writeInt((Integer) entry.getValue(), (byte) 108);
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.v(" + ')');
		}
	}

	/**
	 * Same lookup as getPage without the wrapper. An absent key makes the unboxing throw
	 * NullPointerException.
	 */
	int peekPage(long key) {
		return (Integer) this.entries.get(key);
	}

	/**
	 * Identical to peekPage: the key has to be present for the unboxing to succeed.
	 */
	int readPage(long key) {
		return (Integer) this.entries.get(key);
	}

	/**
	 * Writes the current map to the preferences file exactly as saveToStore does, without changing
	 * the map. All file errors are swallowed here as well.
	 */
	void persist() {
		StoreFile file = null;

		try {
			file = SoundEffectEntry.openPreferences("3", client.context.cacheName, true, -1474050273);
			ByteBuffer2 buffer = new ByteBuffer2(5000);
			this.writeTo(buffer, 638417198);
			file.write(buffer.data, 0, 1704009187 * buffer.position, 1713688848);
		} catch (Exception ignored) {
		} finally {
			try {
				if (null != file) {
					file.close(1931352875);
				}
			} catch (Exception ignored) {
				;
			}

		}

	}

	/**
	 * Same save as persist; only the extra int arguments passed to the file and writer calls
	 * differ.
	 */
	void persistAlt() {
		StoreFile file = null;

		try {
			file = SoundEffectEntry.openPreferences("3", client.context.cacheName, true, -380308246);
			ByteBuffer2 buffer = new ByteBuffer2(5000);
			this.writeTo(buffer, 187224467);
			file.write(buffer.data, 0, 1704009187 * buffer.position, 1282297739);
		} catch (Exception ignored) {
		} finally {
			try {
				if (null != file) {
					file.close(1931352875);
				}
			} catch (Exception ignored) {
				;
			}

		}

	}

	/**
	 * Draws one tile's map marks into a 4×4 pixel cell whose top-left corner is (drawX, drawY). It
	 * handles the wall first, then a diagonal game object, then the floor decoration, and each is
	 * looked up separately and may be absent. A definition whose mapSceneId is not -1 draws its
	 * icon through WorldRenderer instead of lines.
	 */
	static void drawMapSquare(Graphics2 renderer, int plane, int tileX, int tileY, int drawX, int drawY, int wallColor, int interactiveColor, byte unused) {
		try {
			SceneData scene = client.scene.getScene(-10815957);
			Renderable2 wall = (Renderable2) scene.getWall(plane, tileX, tileY, (byte) 3);
			if (wall != null) {
				EntityDef def = client.scene.getDefinitions(-308993768)
						.getDefinition(wall.getId((byte) -5), -2110961899);
				// Masking with 3 keeps the rotation in 0..3, so the if chains below cover every
				// possible value.
				int rotation = wall.getRotation(-864338583) & 3;
				int shape = wall.getType((byte) 14);
				if (1638480665 * def.mapSceneId != -1) {
					WorldRenderer.drawLocIcon(renderer, def, rotation, drawX, drawY);
				} else {
					// Walls use wallColor unless the definition's floorClip is positive, in which
					// case interactiveColor is used instead.
					int color = wallColor;
					if (-2146769283 * def.floorClip > 0) {
						color = interactiveColor;
					}

					// Straight walls and L walls both draw a first edge 4 pixels long. Rotation 0
					// draws the left column, 1 the top row, 2 the right column at x+3, and 3 the
					// bottom row at y+3.
					if (-1431049271 * Flags.WALL_STRAIGHT.value == shape || shape == Flags.WALL_L.value * -1431049271) {
						if (rotation == 0) {
							renderer.drawVerticalLine(drawX, drawY, 4, color, 914851695);
						} else if (1 == rotation) {
							renderer.drawHorizontalLine(drawX, drawY, 4, color, (byte) -49);
						} else if (2 == rotation) {
							renderer.drawVerticalLine(drawX + 3, drawY, 4, color, 914851695);
						} else if (3 == rotation) {
							renderer.drawHorizontalLine(drawX, 3 + drawY, 4, color, (byte) 17);
						}
					}

					// A corner lights one pixel: rotation 0 the top-left, 1 the top-right at x+3,
					// 2 the bottom-right, and 3 the bottom-left at y+3.
					if (shape == Flags.WALL_CORNER.value * -1431049271) {
						if (0 == rotation) {
							renderer.fillRect(drawX, drawY, 1, 1, color, 669882514);
						} else if (1 == rotation) {
							renderer.fillRect(drawX + 3, drawY, 1, 1, color, 669882514);
						} else if (2 == rotation) {
							renderer.fillRect(3 + drawX, 3 + drawY, 1, 1, color, 669882514);
						} else if (rotation == 3) {
							renderer.fillRect(drawX, 3 + drawY, 1, 1, color, 669882514);
						}
					}

					// An L wall adds a second edge one step clockwise from the first. Rotation 0
					// gives left plus top, 1 top plus right, 2 right plus bottom, and 3 bottom
					// plus left.
					if (Flags.WALL_L.value * -1431049271 == shape) {
						if (rotation == 0) {
							renderer.drawHorizontalLine(drawX, drawY, 4, color, (byte) 27);
						} else if (rotation == 1) {
							renderer.drawVerticalLine(3 + drawX, drawY, 4, color, 914851695);
						} else if (rotation == 2) {
							renderer.drawHorizontalLine(drawX, drawY + 3, 4, color, (byte) -49);
						} else if (rotation == 3) {
							renderer.drawVerticalLine(drawX, drawY, 4, color, 914851695);
						}
					}
				}
			}

			// Game objects without a map icon are drawn only when their shape is a diagonal wall;
			// every other shape draws nothing here.
			Renderable2 object = (Renderable2) scene.getGameObject(plane, tileX, tileY, client.objectFilter, (short) 12467);
			if (object != null) {
				EntityDef def = client.scene.getDefinitions(1389622583)
						.getDefinition(object.getId((byte) 46), -1507522769);
				int rotation = object.getRotation(1219270507) & 3;
				int shape = object.getType((byte) 44);
				if (-1 != def.mapSceneId * 1638480665) {
					WorldRenderer.drawLocIcon(renderer, def, rotation, drawX, drawY);
				} else if (Flags.WALL_DIAGONAL.value * -1431049271 == shape) {
					// Diagonal walls use these two fixed colors rather than the method's
					// arguments, and a positive floorClip picks the second one.
					int color = -1118482;
					if (-2146769283 * def.floorClip > 0) {
						color = -1179648;
					}

					// Rotations 1 and 3 draw a line from top-left to bottom-right. Rotations 0 and
					// 2 draw from bottom-left to top-right.
					if (0 != rotation && 2 != rotation) {
						renderer.drawLine(drawX, drawY, drawX + 3, 3 + drawY, color, 846042486);
					} else {
						renderer.drawLine(drawX, drawY + 3, drawX + 3, drawY, color, 846042486);
					}
				}
			}

			// Floor decorations are drawn only as icons; there is no line fallback for them.
			Renderable2 groundDecoration = (Renderable2) scene.getFloorDecoration(plane, tileX, tileY, 1143792269);
			if (null != groundDecoration) {
				EntityDef def = client.scene.getDefinitions(273698706)
						.getDefinition(groundDecoration.getId((byte) 17), -836148816);
				int rotation = groundDecoration.getRotation(613552174) & 3;
				if (-1 != def.mapSceneId * 1638480665) {
					WorldRenderer.drawLocIcon(renderer, def, rotation, drawX, drawY);
				}
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.p(" + ')');
		}
	}

	/**
	 * Writes fixed values into three LoginManager fields; the int argument is not read.
	 */
	static final void resetState(int unused) {
		try {
			LoginManager.sessionToken = 7885976953957242593L;
			LoginManager.sessionSecret = 0L;
			LoginManager.worldId = -2130056591;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.a(" + ')');
		}
	}

	/**
	 * Applies the second of the four graphics presets (ClientSync.resetSettingsA: the benchmark's
	 * tier 2, whose int-guarded original the tree lacks; setupDefaults takes a byte guard), clears
	 * the synced-value queue, resets the scene's interaction and saves, then marks the preferences
	 * unsent (TaskState.resetInterfaceState's twin for another preset). It differs from
	 * resetLoginBlocked only in its first step.
	 */
	static final void resetLogin(ScriptState state, int unused) {
		try {
			ClientSync.resetSettingsA();
			ObjectLinkSync.flushSynced(1444641178);
			client.scene.resetInteraction(-1401576989);
			ClientSync.saveWorldData();
			client.refreshPending = false;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.atz(" + ')');
		}
	}

	/**
	 * Applies the applyDefaults graphics preset first; otherwise the same as resetLogin.
	 */
	static final void resetLoginBlocked(ScriptState state, int unused) {
		try {
			NodeList.applyDefaults(true, -1564078984);
			ObjectLinkSync.flushSynced(-794681878);
			client.scene.resetInteraction(-1401576989);
			ClientSync.saveWorldData();
			client.refreshPending = false;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.ati(" + ')');
		}
	}

	/**
	 * Handles at most one packet per call. The framing state kept on the sender (currentPacket,
	 * packetSize and opcodePending) lets a call return false when bytes are short and a later call
	 * resume at the same step. Once a packet is complete it is matched by identity against the
	 * ServerPacket constants. The matching handler decodes its fields from pool, clears
	 * currentPacket and usually returns true. An unmatched type is reported and resets the client.
	 */
	static final boolean processPacket(PacketSender sender, int unused) throws IOException {
		try {
			Connection connection = sender.getStream(-229038998);
			// pool receives both the header and the body starting at index 0, and every handler
			// below decodes from it.
			PacketBuffer buffer = sender.pool;
			// With no stream there is nothing to read, so the call reports that no packet was
			// handled.
			if (connection == null) {
				return false;
			}

			if (sender.currentPacket == null) {
				// opcodePending means the first opcode byte still has to be read. It is cleared
				// once that byte arrives, so if the optional second byte is not yet available, the
				// next call goes straight to the second byte instead of reading a fresh first
				// byte.
				if (sender.opcodePending) {
					if (!connection.available(1, -1696374531)) {
						return false;
					}

					connection.read(sender.pool.data, 0, 1, 413663288);
					// Every successful read advances receivedBytes and restarts idleCycles at
					// zero. The same pair of updates follows each read in the framing steps below.
					sender.receivedBytes += 4654125;
					sender.idleCycles = 0;
					sender.opcodePending = false;
				}

				// Rewinds so readOpcode sees the opcode bytes starting at data[0], with the second
				// byte at data[1] when one is present.
				buffer.position = 0;
				// When the buffer reports a two-byte opcode, the second byte goes to data[1]. If
				// it has not arrived, the call returns with opcodePending already false.
				if (buffer.hasLargeOpcode(1192024792)) {
					if (!connection.available(1, -1696374531)) {
						return false;
					}

					connection.read(sender.pool.data, 1, 1, 1160077177);
					sender.receivedBytes += 4654125;
					sender.idleCycles = 0;
				}

				// Set back to true once the whole opcode is in hand, so the packet after this one
				// starts by reading a fresh first byte.
				sender.opcodePending = true;
				ServerPacket[] packets = ModelHolder.getTypes((byte) -55);
				int opcode = buffer.readOpcode(1033701553);
				// An opcode outside the packet table throws an IOException carrying the opcode and
				// the buffer position. currentPacket stays unset when that happens.
				if (opcode < 0 || opcode >= packets.length) {
					throw new IOException(opcode + " " + buffer.position * 1704009187);
				}

				sender.currentPacket = packets[opcode];
				// This is either the type's fixed body size, or -1 or -2 when the length is
				// carried in the stream and read below.
				sender.packetSize = sender.currentPacket.size * 1201217841;
			}

			// -1 means a one-byte length follows, -2 a two-byte length
			if (-1 == -838541501 * sender.packetSize) {
				// If the length byte is missing, the method returns while packetSize is still -1,
				// so the next call retries this step. A type already known is not decoded again.
				if (!connection.available(1, -1696374531)) {
					return false;
				}

				connection.read(buffer.data, 0, 1, 1055945502);
				// Masking with 255 reads the byte as unsigned, giving lengths 0..255. Replacing
				// packetSize with the real length stops this branch and the two-byte branch from
				// running again.
				sender.packetSize = (buffer.data[0] & 255) * -1452923541;
				sender.receivedBytes += 4654125;
				sender.idleCycles = 0;
			}

			if (sender.packetSize * -838541501 == -2) {
				// A two-byte length is read from data[0] and data[1] as an unsigned short, giving
				// 0..65535.
				if (!connection.available(2, -1696374531)) {
					return false;
				}

				connection.read(buffer.data, 0, 2, 791092210);
				// The position is reset because readUnsignedShort reads from the current position
				// and data[0] has to be read first.
				buffer.position = 0;
				sender.packetSize = buffer.readUnsignedShort((byte) 18) * -1452923541;
				sender.receivedBytes += 9308250;
				sender.idleCycles = 0;
			}

			// The body is read only once all of it is available, so handlers never see a partial
			// packet. A zero-length body skips this step.
			if (-838541501 * sender.packetSize > 0) {
				if (!connection.available(-838541501 * sender.packetSize, -1696374531)) {
					return false;
				}

				// The body overwrites the header bytes at the start of data, and the handlers
				// decode from position 0.
				buffer.position = 0;
				connection.read(buffer.data, 0, -838541501 * sender.packetSize, 1799964469);
				sender.receivedBytes += 904743623 * sender.packetSize;
				sender.idleCycles = 0;
			}

			// After this shift lastPacket equals currentPacket, so the error report at the end
			// lists currentPacket, secondLastPacket and thirdLastPacket as the three most recent
			// types.
			sender.thirdLastPacket = sender.secondLastPacket;
			sender.secondLastPacket = sender.lastPacket;
			sender.lastPacket = sender.currentPacket;

			if (sender.currentPacket == ServerPacket.SET_PLAYER_OPTION) {
				String option = buffer.readString(-1014711210);
				int slot = buffer.readUnsignedByteOffset(-2132017358);
				int priority = buffer.readUnsignedByte(-1580651837);
				int cursor = buffer.readUnsignedShort((byte) 95);
				// 65535 on the wire means no cursor and becomes -1. The same sentinel conversion
				// recurs below for music tracks, jingles, sounds, slots, items and graphics.
				if (65535 == cursor) {
					cursor = -1;
				}

				// Slots 1..8 map to array indices 0..7, and any other slot is read but ignored.
				// The literal text "null", in any letter case, clears the option.
				if (slot >= 1 && slot <= 8) {
					if (option.equalsIgnoreCase("null")) {
						option = null;
					}

					client.playerOptions[slot - 1] = option;
					client.playerOptionIndices[slot - 1] = cursor;
					// A priority byte of 0 sets the flag to true, and any other value sets it to
					// false.
					client.playerOptionsPriority[slot - 1] = priority == 0;
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_SERVER_TIMER) {
				client.localPlayerIndex = buffer.readIntLE(869064522) * -206599365;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.LOC_ANIM == sender.currentPacket) {
				int animation = buffer.readIntMixed3(-1592110966);
				int coords = buffer.readIntMixed2(1210815800);
				// The position is packed with the plane in bits 28-29, x in bits 14-27 and y in
				// bits 0-13. For example, (1 << 28) | (3200 << 14) | 3300 unpacks to plane 1, x
				// 3200, y 3300.
				int locPlane = coords >> 28 & 3;
				int locX = coords >> 14 & 16383;
				int locY = coords & 16383;
				int shapeInfo = buffer.readUnsignedByte(1627926145);
				// The shape is held in the upper six bits and the rotation in the low two, so
				// shape 10 with rotation 3 arrives as 43.
				int shape = shapeInfo >> 2;
				int rotation = shapeInfo & 3;
				// The layer comes from the client's shape-to-layer table, so the shape has to be a
				// valid index into sceneIds.
				int layer = client.sceneIds[shape];
				int delay = buffer.readUnsignedByte(1350227670);
				Tile base = client.scene.getBaseTile(-1137506150);
				// World coordinates become scene-local by subtracting the base tile before the
				// object is updated.
				ToggleState.applyLocObject(locPlane, locX - -223336775 * base.x, locY - base.y * 2078507111, layer, shape, rotation, animation, delay, -1953298977);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.ZONE_LOC_ADD == sender.currentPacket) {
				// Zone sub-updates are decoded by UpdateHandler from the same buffer. The Loaders
				// constant passed in selects the decoder, and the other ZONE_ handlers below
				// differ only in that constant.
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_FLAG, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PLAY_MUSIC == sender.currentPacket) {
				int track = buffer.readShortOffset2(-1673931426);
				if (65535 == track) {
					track = -1;
				}

				// A track of -1 reaches the cache after the sentinel conversion, along with the
				// fixed value 255.
				TrackedUpdater.cache.setCurrentSprite(track, 255, (byte) -12);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.RUN_COMMAND == sender.currentPacket) {
				ErrorReport.processCommand(buffer.readString(-703416624), false, false, -96951838);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_OP_MASK) {
				int componentId = buffer.readIntBE((byte) 1);
				int opMask = buffer.readShortOffset2(-2075895666);
				int fromSlot = buffer.readUnsignedShort6(911439523);
				if (65535 == fromSlot) {
					fromSlot = -1;
				}

				int toSlot = buffer.readShortOffset3(394926770);
				if (toSlot == 65535) {
					toSlot = -1;
				}

				// This call comes before every handler below that changes an interface component.
				LoginManager.noopEventA(1649055365);

				// The slot range is inclusive. A range of -1..-1 runs once, for slot -1 (the
				// component's own entry), and a fromSlot greater than toSlot changes nothing.
				for (int slot = fromSlot; slot <= toSlot; ++slot) {
					// The key puts the component id in the high 32 bits and adds the slot.
					// Component 5 with slot 3 gives 5 × 2^32 + 3 = 21474836483.
					long key = ((long) componentId << 32) + (long) slot;
					ComponentEvents existing = (ComponentEvents) client.componentEvents.findNode(key);
					ComponentEvents events;
					if (existing == null) {
						if (-1 == slot) {
							// With no stored entry, slot -1 starts from the flags in the component
							// definition, and a real slot starts from flags 0. The new op mask
							// applies in both cases.
							events = new ComponentEvents(AbstractEngine.resolve(componentId, -1203647100).definitionKey.flags * 1817718769, opMask);
						} else {
							events = new ComponentEvents(0, opMask);
						}
					} else {
						// An existing entry keeps its flags and receives the new op mask. It is
						// unlinked before the replacement is inserted under the same key, so only
						// one node per key remains.
						events = new ComponentEvents(1817718769 * existing.flags, opMask);
						existing.unlink(-595587098);
					}

					client.componentEvents.insertNode(events, key);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_OBJECT) {
				int count = buffer.readShortOffset3(-1398044804);
				int componentId = buffer.readIntMixed2(1210815800);
				int objectId = buffer.readUnsignedShort((byte) 31);
				int mode = buffer.readUnsignedByte(-1480134787);
				LoginManager.noopEventA(1649055365);
				ComponentUpdates.setObject(componentId, mode, objectId, count, -2078746815);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_VALUE) {
				int value = buffer.readIntBE((byte) 1);
				int componentId = buffer.readIntMixed2(1210815800);
				LoginManager.noopEventA(1649055365);
				AbstractEngine.resolve(componentId, 565892247).textShadowColor = value * 1398060119;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.LOCAL_PLAYER_UPDATE == sender.currentPacket) {
				byte mask = buffer.readByte(188678207);
				PackedRecordTable.instance.readAppearance(buffer, mask, 1886500345);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SKIPPED_MESSAGE) {
				// Three fields are read and none of them is used. The handler only consumes the
				// packet.
				buffer.readUnsignedShort((byte) 15);
				buffer.readUnsignedByte(1604598698);
				buffer.readString(416624461);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.RESET_COMPONENTS) {
				LoginManager.noopEventA(1649055365);
				InterfaceReset.resetAll(-1720091680);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_FILTER_STATE) {
				AccountInfo.memberDays = buffer.readUnsignedByteInverse(-1547826807) * 516231057;
				client.restricted = buffer.readUnsignedByte(-1391888853) == 1;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.PLAY_JINGLE) {
				int delay = buffer.readUnsignedByte(982715353);
				int jingle = buffer.readUnsignedShort6(992584966);
				if (jingle == 65535) {
					jingle = -1;
				}

				TrackedUpdater.cache.playIdDefault(jingle, delay, (short) 20624);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.GAME_MESSAGE_FORMATTED) {
				String name = buffer.readString(116553384);
				int formatId = buffer.readUnsignedShort((byte) -119);
				// The same string fills all three name arguments. The text is built by the format
				// registered under formatId, which reads its slot values from the rest of the
				// buffer.
				ChatMessages.addEntry(19, 0, name, name, name, ChatFormats.registry.get(formatId, 1072252168).encodeSlotsWithIds(buffer, 1651498678), null, formatId);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.VAR_BATCH) {
				// Receives the body length so the decoder knows where the packet ends.
				NpcSync.readNpcInfo(buffer, -838541501 * sender.packetSize, (byte) 46);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_PUBLIC_CHAT_MODE == sender.currentPacket) {
				int modeId = buffer.readUnsignedByte(1381884909);
				// An unknown mode id falls back to DEFAULT instead of failing. The private, trade
				// and clan chat mode handlers below do the same.
				PublicChatMode mode = (PublicChatMode) EnumLookup.forId(PublicChatModes.values((byte) -37), modeId, 485055376);
				if (mode == null) {
					mode = PublicChatMode.DEFAULT;
				}

				UiSettings.setPublicChatMode(mode, -2021312939);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_MUSIC_VOLUME) {
				int volume = buffer.readUnsignedShort((byte) -35);
				TrackedUpdater.cache.setMusicVolume(volume, -275712632);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_TEXT == sender.currentPacket) {
				String text = buffer.readString(16810013);
				int componentId = buffer.readIntBE((byte) 1);
				LoginManager.noopEventA(1649055365);
				ComponentText.set(componentId, text, -220166483);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.PLAY_MUSIC_DELAYED) {
				int track = buffer.readShortOffset2(1089111735);
				if (65535 == track) {
					track = -1;
				}

				int delay = buffer.readUnsignedByte(-1249459503);
				TrackedUpdater.cache.startLockedEffect(track, delay, 1594329472);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.FRIEND_LIST_UPDATE == sender.currentPacket) {
				// Records repeat until the read position reaches the packet length, so one packet
				// can carry any number of friends.
				while (1704009187 * buffer.position < sender.packetSize * -838541501) {
					// When renamed is set, the entry whose name equals previousName takes the new
					// name, and only the name and title change.
					boolean renamed = buffer.readUnsignedByte(-608815837) == 1;
					String name = buffer.readString(-1122691789);
					String previousName = buffer.readString(2077303376);
					int world = buffer.readUnsignedShort((byte) -49);
					int rank = buffer.readUnsignedByte(-1163806358);
					int flags = buffer.readUnsignedByte(1058492481);
					boolean referred = (flags & 2) != 0;
					boolean referrer = 0 != (flags & 1);
					String worldActivity = "";
					int worldFlags = -1;
					int joinTime = 0;
					// World activity, world flags and join time are present only for a friend on a
					// world (world > 0). An offline friend keeps "", -1 and 0.
					if (world > 0) {
						worldActivity = buffer.readString(-764960462);
						worldFlags = buffer.readUnsignedByte(-1253248136);
						joinTime = buffer.readIntBE((byte) 1);
					}

					String note = buffer.readString(397028289);

					// Setting name to null marks that an existing entry was found. A name that is
					// still non-null after the loop means a new friend is appended.
					for (int index = 0; index < 1209341549 * client.friendCount; ++index) {
						ChatEntry friend = client.friends[index];
						if (!renamed) {
							if (name.equals(friend.value)) {
								// When a friend's world changes, pending notices for that name are
								// checked. One with code 0 is removed when the friend comes online
								// (world not 0), one with a non-zero code is removed when the
								// friend goes offline, and then no new notice is queued. Otherwise
								// a notice carrying the new world is added.
								if (world != friend.world * -874204201) {
									boolean notify = true;

									for (TimedName notification = (TimedName) client.timedNames.first(-975893912);
										 null != notification;
										 notification = (TimedName) client.timedNames.next(2098729638)) {
										if (notification.label.equals(name)) {
											if (world != 0 && notification.code == 0) {
												notification.unlink(-125716000);
												notify = false;
											} else if (0 == world && notification.code != 0) {
												notification.unlink(-125716000);
												notify = false;
											}
										}
									}

									if (notify) {
										client.timedNames.add(new TimedName(name, world), (byte) 19);
									}

									friend.world = -1381699609 * world;
								}

								friend.title = previousName;
								friend.worldActivity = worldActivity;
								friend.rank = rank * -1719370093;
								friend.worldFlags = worldFlags * -557493879;
								friend.referred = referred;
								friend.referrer = referrer;
								friend.note = note;
								friend.joinTime = 1981207045 * joinTime;
								name = null;
								break;
							}
						} else if (previousName.equals(friend.value)) {
							friend.value = name;
							friend.title = previousName;
							name = null;
							break;
						}
					}

					// New friends are appended only while fewer than 400 are held; any beyond that
					// are dropped.
					if (null != name && 1209341549 * client.friendCount < 400) {
						ChatEntry friend = new ChatEntry();
						client.friends[client.friendCount * 1209341549] = friend;
						friend.value = name;
						friend.title = previousName;
						friend.world = world * -1381699609;
						friend.worldActivity = worldActivity;
						friend.rank = rank * -1719370093;
						friend.worldFlags = worldFlags * -557493879;
						friend.referred = referred;
						friend.referrer = referrer;
						friend.note = note;
						friend.joinTime = 1981207045 * joinTime;
						// The count is advanced after the slot is filled, so the new entry sits at
						// the old count.
						client.friendCount -= 825597083;
					}
				}

				// The list state and the friend list cycle are set once, after all records have
				// been applied.
				client.entryListState = -901781414;
				client.friendListCycle = -781553919 * client.cycle;

				// bubble sort: same world first, then online, then the two flags
				int remaining = 1209341549 * client.friendCount;
				// Each pass moves one entry to the end of the unsorted prefix, so remaining drops
				// by one per pass, and a pass with no swap stops the sort. Three entries take at
				// most two passes, of two comparisons and then one.
				while (remaining > 0) {
					boolean sorted = true;
					--remaining;

					for (int index = 0; index < remaining; ++index) {
						boolean swap = false;
						ChatEntry current = client.friends[index];
						ChatEntry next = client.friends[index + 1];
						// The local world id is taken from ColourSource.cachedSprite.
						if (-874204201 * current.world != ColourSource.cachedSprite.worldId * -1413888621 && -874204201 * next.world == -1413888621 * ColourSource.cachedSprite.worldId) {
							swap = true;
						}

						if (!swap && 0 == -874204201 * current.world && 0 != next.world * -874204201) {
							swap = true;
						}

						if (!swap && !current.referred && next.referred) {
							swap = true;
						}

						if (!swap && !current.referrer && next.referrer) {
							swap = true;
						}

						if (swap) {
							ChatEntry temp = client.friends[index];
							client.friends[index] = client.friends[1 + index];
							client.friends[1 + index] = temp;
							sorted = false;
						}
					}

					if (sorted) {
						break;
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_VARP_LARGE == sender.currentPacket) {
				int value = buffer.readIntMixed3(-1592110966);
				int varpId = buffer.readUnsignedShort6(1493031003);
				// The value arrives before the varp id. The definition for the id is looked up and
				// then given the value.
				Constants2.activeContext.index.setVarp(Loaders.source.getDefinition(varpId, 420240598), value, -274254136);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_MINIMAP_STATE) {
				Minimap.state = ZoneBase.lookupState(buffer.readUnsignedByte(1821373917), -667082259);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_VARP_SMALL == sender.currentPacket) {
				int varpId = buffer.readShortOffset2(-181327332);
				byte value = buffer.readByteOffset(288794943);
				// This small variant sends the value as a signed byte, so only -128..127 can be
				// set this way.
				Constants2.activeContext.index.setVarp(Loaders.source.getDefinition(varpId, 420240598), value, -5810597);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_MODEL) {
				int modelId = buffer.readIntMixed3(-1592110966);
				int componentId = buffer.readIntLE3((byte) -127);
				LoginManager.noopEventA(1649055365);
				ComponentModels.setModel(componentId, 1, modelId, -1, (byte) -9);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.ZONE_LOC_DEL == sender.currentPacket) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_RESET, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_DISPLAY_VALUE) {
				WorldRenderer.mapMode = buffer.readUnsignedByte(31536722) * 68201277;
				sender.currentPacket = null;
				return true;
			}

			// The cycle is stamped before decoding. guest selects whether the delta goes to the
			// guest settings table or the own-clan table.
			if (ServerPacket.CLAN_SETTINGS_DELTA == sender.currentPacket) {
				client.clanSettingsCycle = client.cycle * -1983732743;
				boolean guest = buffer.readUnsignedByte(1802805690) == 1;
				OuterCodec delta = new OuterCodec(buffer);
				PackedRecordTable settings;
				if (guest) {
					settings = InterfaceSetup.guestClanSettings;
				} else {
					settings = SpawnTarget.recordTable;
				}

				delta.executeGuarded(settings, 109611594);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_WEIGHT_ENERGY) {
				client.overheadMode = buffer.readNegatedUnsignedByte(-1621490554) * -1856314507;
				client.scriptValue = buffer.readUnsignedByteInverse(-1376358121) * -2066057;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_LABEL == sender.currentPacket) {
				String text = buffer.readString(-1332265537);
				int componentId = buffer.readShortOffset2(1347126873);
				LoginManager.noopEventA(1649055365);
				ComponentLabels.setLabel(componentId, text, 497620300);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.PROJECTILE) {
				int graphicId = buffer.readUnsignedShort((byte) 77);
				int endHeight = buffer.readUnsignedShort6(272327144);
				int startCycle = buffer.readShortLE2(-397135514);
				int slope = buffer.readUnsignedByteOffset(-2138595793);
				// A slope of 255 means no value and becomes -1.
				if (slope == 255) {
					slope = -1;
				}

				byte deltaY = buffer.readByte(188678207);
				int startY = buffer.readShortOffset3(-69919873);
				byte deltaX = buffer.readByte(188678207);
				int endCycle = buffer.readIntLE(333555001);
				int startHeight = buffer.readNegatedUnsignedByte(-1621490554);
				int distance = buffer.readUnsignedShort6(982097536);
				int flags = buffer.readNegatedUnsignedByte(-1621490554);
				int endOffset = buffer.readNegatedUnsignedByte(-1621490554) * 4;
				int startX = buffer.readShortOffset3(-1751443065);
				int targetIndex = buffer.readUnsignedShort((byte) -19);
				// Bit 0 of flags marks the source as an actor. When bit 1 is set the height is a
				// signed byte and flags >> 2 is the source index; otherwise the source index is -1
				// and the unsigned height is multiplied by 4.
				boolean sourceIsActor = (flags & 1) != 0;
				boolean signedHeight = 0 != (flags & 2);
				int sourceIndex = signedHeight ? flags >> 2 : -1;
				int height;
				if (signedHeight) {
					height = (byte) startHeight;
				} else {
					height = startHeight * 4;
				}

				Tile base = client.scene.getBaseTile(-637371072);
				int localStartX = startX - base.x * -446673550;
				int localStartY = startY - -137953074 * base.y;
				// The end is the start plus two signed byte deltas, so on each axis the end lies
				// within -128..127 of the start.
				int localEndX = deltaX + localStartX;
				int localEndY = deltaY + localStartY;
				// The projectile is dropped silently unless both ends are inside these bounds and
				// the graphic is not the 65535 sentinel.
				if (localStartX >= 0 && localStartY >= 0 && localStartX < client.scene.getSizeX((byte) -29) * 2 && localStartY < client.scene.getSizeX((byte) 46) * 2
						&& localEndX >= 0 && localEndY >= 0 && localEndX < client.scene.getHeight((byte) 0) * 2 && localEndY < client.scene.getHeight((byte) 0) * 2
						&& graphicId != 65535) {
					// Heights and the end offset are shifted left 2, and the positions are
					// multiplied by 256, before the entry is queued.
					ListNode.enqueueRenderEntry(graphicId, startCycle, endCycle, sourceIndex, height << 2, endOffset << 2, 256 * localStartX, localStartY * 256, 256 * localEndX, localEndY * 256, targetIndex, distance, slope,
							endHeight << 2, sourceIsActor, 0, 2086400589);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.START_UPDATE) {
				GameLoader.reset();
				sender.currentPacket = null;
				// Returns false after handling this packet, as do the world switch, world hop,
				// rebuild, logout and end-of-stream handlers; most other handlers return true.
				return false;
			}

			if (sender.currentPacket == ServerPacket.ZONE_LOC_ANIM) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_SPAWN, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_SOUND_VOLUME) {
				int volume = buffer.readUnsignedShort((byte) 98);
				TrackedUpdater.cache.setSoundVolume(volume, -1611787112);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PRIVATE_MESSAGE_RECEIVED == sender.currentPacket) {
				boolean hasDisplayName = buffer.readUnsignedByte(-402589586) == 1;
				String name = buffer.readString(-808058658);
				String displayName = name;
				if (hasDisplayName) {
					displayName = buffer.readString(-888570469);
				}

				String channel = buffer.readString(-564231325);
				long idHigh = buffer.readUnsignedShort((byte) 14);
				// The id joins a high part shifted left 32 with the low part. A high part of 2 and
				// a low part of 5 give 2 × 2^32 + 5 = 8589934597.
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(-282621644), buffer.readUnsignedByte(-1566675746), -1687155085);
				long messageId = idLow + (idHigh << 32);
				boolean ignore = false;
				int index = 0;
				// The 100 slots of recentMessageIds are scanned, and any match marks a duplicate
				// and stops the scan. Only after all 100 miss are the rank checks applied, and
				// only for ranks marked ignorable.
				while (true) {
					if (index >= 100) {
						if (rank.ignorable) {
							// && binds tighter than ||, so this reads (restricted &&
							// !verified) || forceZap, as the login reply's zap test does.
							if (client.restricted && !client.verified || client.forceZap) {
								ignore = true;
							} else if (IgnoreList.contains(displayName, 1846798180)) {
								ignore = true;
							}
						}
						break;
					}

					if (client.recentMessageIds[index] == messageId) {
						ignore = true;
						break;
					}

					index++;
				}

				if (!ignore) {
					// Accepted ids go into a 100-slot ring. The slot at recentMessageIndex is
					// overwritten and the index advances modulo 100, so slot 0 follows slot 99 and
					// the oldest id is forgotten.
					client.recentMessageIds[client.recentMessageIndex * 377817657] = messageId;
					client.recentMessageIndex = 1635238921 * ((1 + 377817657 * client.recentMessageIndex) % 100);
					String message = TextSanitizer.filter(PacketWriter.readString(buffer), 1631129017);
					// A rank with an icon id other than -1 prefixes the first two names with an
					// image tag for that icon, while the third name stays plain.
					if (-1 != rank.iconId * 1402519615) {
						ChatMessages.addEntry(9, 0, TextUtils.imgTag(rank.iconId * 1402519615) + name, TextUtils.imgTag(1402519615 * rank.iconId) + displayName,
								name, message, channel, -1);
					} else {
						ChatMessages.addEntry(9, 0, name, displayName, name, message, channel, -1);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_SCROLL == sender.currentPacket) {
				int componentId = buffer.readIntMixed2(1210815800);
				int scroll = buffer.readIntLE3((byte) -32);
				LoginManager.noopEventA(1649055365);
				ComponentScripts.setScrollPosition(componentId, scroll, (byte) 1);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PLAYER_INFO == sender.currentPacket) {
				OpacitySource.validateBuffer(buffer, sender.packetSize * -838541501, (byte) 73);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_AREA_VOLUME == sender.currentPacket) {
				int volume = buffer.readUnsignedShort((byte) 46);
				TrackedUpdater.cache.setAreaVolume(volume, 835178288);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_AMBIENT_VOLUME == sender.currentPacket) {
				TrackedUpdater.cache.setAmbientVolume(buffer.readUnsignedShort((byte) 42), -1676650184);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_OBJ_ADD) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_STACK, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.WORLD_ENTITY_UPDATE) {
				// The slot's old entity is removed from the scene and cleared before any new one
				// is made. An id of -1 leaves the slot empty.
				int slot = buffer.readUnsignedByte(-1221084695);
				int entityId = buffer.readBigSmart2(-1935637507);
				if (null != client.worldEntities[slot]) {
					client.worldEntities[slot].remove(client.scene.getScene(-165739759), 2014152312);
					client.worldEntities[slot] = null;
				}

				if (-1 != entityId) {
					client.worldEntities[slot] = new SceneRegion(SceneBase.activeCache, buffer, entityId);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.PUBLIC_CHAT) {
				int playerIndex = buffer.readUnsignedShort((byte) 50);
				Player player;
				// The local player's index maps to PackedRecordTable.instance rather than to the
				// players array.
				if (-990134679 * client.localIndex == playerIndex) {
					player = PackedRecordTable.instance;
				} else {
					player = client.players[playerIndex];
				}

				// Chat from an unknown player ends the packet without reading further. Framing
				// does not depend on this, because the whole body was already read.
				if (null == player) {
					sender.currentPacket = null;
					return true;
				}

				int effects = buffer.readUnsignedShort((byte) 53);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(1640473924), buffer.readUnsignedByte(1161560224), 1901823092);
				// Bit 15 of effects marks a formatted message and is cleared before the rest is
				// used. For example, 0x8203 becomes 0x0203, giving 2 for effects >> 8 and 3 for
				// effects & 255.
				boolean formatted = (effects & 0x8000) != 0;
				// A player whose name or appearance is still null gets no speech bubble and no
				// chat line.
				if (player.name != null && null != player.appearance) {
					boolean ignore = false;
					if (rank.ignorable) {
						// Formatted messages skip the restricted and forceZap test but are still
						// checked against the ignore list.
						if (!formatted && (client.restricted && !client.verified || client.forceZap)) {
							ignore = true;
						} else if (IgnoreList.contains(player.name, 1255104616)) {
							ignore = true;
						}
					}

					if (!ignore) {
						int formatId = -1;
						String message;
						if (formatted) {
							effects &= 0x7fff;
							LayoutState payload = LoaderState.readRecord(buffer, -1598422419);
							formatId = payload.id * 1385530669;
							message = payload.definition.encodeSlotsWithIds(buffer, 1651498678);
						} else {
							message = TextSanitizer.filter(PacketWriter.readString(buffer), 1631129017);
						}

						player.showSpeechBubbleLong(message.trim(), effects >> 8, effects & 255, 1557098346);
						int chatType;
						if (rank.staffChat) {
							// Formatted messages get type 17 either way. Otherwise staff-chat
							// ranks get type 1 and all other ranks type 2.
							chatType = formatted ? 17 : 1;
						} else {
							chatType = formatted ? 17 : 2;
						}

						if (rank.iconId * 1402519615 != -1) {
							ChatMessages.addEntry(chatType, 0, TextUtils.imgTag(rank.iconId * 1402519615) + player.getFullName(true, (byte) -97),
									TextUtils.imgTag(1402519615 * rank.iconId) + player.getName(false, (byte) 1), player.displayName, message, null, formatId);
						} else {
							ChatMessages.addEntry(chatType, 0, player.getFullName(true, (byte) -124), player.getName(false, (byte) 1), player.displayName, message, null, formatId);
						}
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.NPC_TINT) {
				int npcIndex = buffer.readUnsignedShort6(1707068624);
				int duration = buffer.readUnsignedByteInverse(-1655679131);
				int[] tint = new int[4];

				// All four tint ints are read whether or not the NPC exists.
				for (int index = 0; index < 4; ++index) {
					tint[index] = buffer.readIntBE((byte) 1);
				}

				EntityNode node = (EntityNode) client.npcTable.findNode(npcIndex);
				if (null != node) {
					ActionType2.updateSlots((NpcEntity) node.value, tint, duration, true, 190433322);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_SCROLL_SMALL) {
				byte scroll = buffer.readNegatedByte6(-2106429513);
				int componentId = buffer.readShortOffset3(1455592265);
				LoginManager.noopEventA(1649055365);
				ComponentScroll.setScrollY(componentId, scroll, -1597092745);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CAMERA_MOVE) {
				// The height is shifted left 2 as it is read. The wire order is height, x, y,
				// step, speed, while setCameraTarget takes x, y, height, speed, step.
				int height = buffer.readShortOffset3(-568281306) << 2;
				int localX = buffer.readNegatedUnsignedByte(-1621490554);
				int localY = buffer.readUnsignedByteInverse(-363214288);
				int step = buffer.readUnsignedByteInverse(-406675439);
				int speed = buffer.readUnsignedByteOffset(-2138478964);
				LoginManager.noopEventA(1649055365);
				SpawnTarget.setCameraTarget(localX, localY, height, speed, step, true, 1323991593);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_MAP_FLAG == sender.currentPacket) {
				int coords = buffer.readIntMixed2(1210815800);
				LoginManager.noopEventA(1649055365);
				// A value of -1 clears the flag by writing fixed values into both fields.
				if (coords == -1) {
					ConditionGate.timerTicks = 1892442087;
					BlendTier.tickCount = 2099069843;
				} else {
					Tile base = client.scene.getBaseTile(-1117224680);
					// Packed like the LOC_ANIM position; the plane bits are not used here.
					int worldX = coords >> 14 & 16383;
					int worldY = coords & 16383;
					int localX = worldX - -223336775 * base.x;
					// Local coordinates are clamped to 0 at the low end and to the scene size at
					// the high end.
					if (localX < 0) {
						localX = 0;
					} else if (localX >= client.scene.getSizeX((byte) 57)) {
						localX = client.scene.getSizeX((byte) -69);
					}

					int localY = worldY - 2078507111 * base.y;
					if (localY < 0) {
						localY = 0;
					} else if (localY >= client.scene.getHeight((byte) 0)) {
						localY = client.scene.getHeight((byte) 0);
					}

					// The fine position is the tile shifted left 9 plus 256, which is the middle
					// of a 512-unit tile, so local x 10 gives 5376.
					ConditionGate.timerTicks = ((localX << 9) + 256) * -1892442087;
					BlendTier.tickCount = -2099069843 * (256 + (localY << 9));
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CAMERA_LOOK) {
				int localX = buffer.readNegatedUnsignedByte(-1621490554);
				int speed = buffer.readUnsignedByteOffset(-2143627396);
				int step = buffer.readUnsignedByteOffset(-2137245872);
				int localY = buffer.readUnsignedByte(-131312107);
				int height = buffer.readShortOffset3(774568609) << 2;
				LoginManager.noopEventA(1649055365);
				CameraTarget.lookAt(speed, localY, height, step, localX, 2071895524);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_CHAT_INPUT) {
				MapHints.setTextValue(buffer.readString(755761318), -1752978917);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_MODEL_ZOOM) {
				int rotationX = buffer.readShortOffset2(-1651487216);
				int zoom = buffer.readUnsignedByteOffset(-2145036915);
				int rotationY = buffer.readShortOffset2(1081785222);
				int componentId = buffer.readIntBE((byte) 1);
				LoginManager.noopEventA(1649055365);
				ComponentAngles.setModelAngles(componentId, rotationX, rotationY, zoom, (byte) -4);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_PRIVATE_CHAT_MODE) {
				int modeId = buffer.readUnsignedByte(1302637242);
				PrivateChatMode mode = (PrivateChatMode) EnumLookup.forId(PrivateChatModes.values(1016478203), modeId, -1766317134);
				if (null == mode) {
					mode = PrivateChatMode.DEFAULT;
				}

				ChatSettings.setPrivateChatMode(mode, -237077345);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.ZONE_OBJ_CUSTOMISE == sender.currentPacket) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_ADD_A, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.OPEN_URL_EXT == sender.currentPacket) {
				// Before anything is opened, a full-screen frame is switched back to the windowed
				// setup taken from the preferences.
				if (DisplaySupport.fullScreenSupported && FullScreen.frame != null) {
					ClientRequest.setupWindow(CachePersistence.preferences.config.getIndex((byte) 80), -1, -1, false, 1971183310);
				}

				// The first body byte is the target flag, so the URL bytes number the packet
				// length minus one. They are copied into their own buffer for reading strings.
				byte[] bytes = new byte[sender.packetSize * -838541501 - 1];
				boolean hasTarget = buffer.readUnsignedByte(1375526421) == 1;
				buffer.readBytes(bytes, 0, sender.packetSize * -838541501 - 1, 2112713461);
				ByteBuffer2 urlBuffer = new ByteBuffer2(bytes);
				String url = urlBuffer.readString(-1035960330);
				if (hasTarget) {
					String fallbackUrl = urlBuffer.readString(-1550280779);
					// An empty fallback string means the main URL is reused.
					if (fallbackUrl.length() == 0) {
						fallbackUrl = url;
					}

					// The native launcher is tried first unless it is disabled or the default name
					// starts with "mac". If it is skipped or open returns false, the fallback URL
					// goes through openUrl.
					if (!client.useNativeLauncher || ObjectDefinition.defaultName.startsWith("mac") || !BrowserLauncher.open(url, 1, EffectBase.sharedCache.getCode(-581386676), 2069681937)) {
						UpdateRecord.openUrl(fallbackUrl, true, client.appletHost, 61928322);
					}
				} else {
					UpdateRecord.openUrl(url, true, client.appletHost, 61928322);
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CAMERA_ZOOM == sender.currentPacket) {
				// In scaled game modes the value is multiplied by 2.5 and truncated, so 100
				// becomes 250 and 3 becomes 7.
				if (GameModes.isScaled(client.gameState * 2088456883, (byte) 0)) {
					client.resetCountdown = (int) (buffer.readUnsignedShort((byte) -7) * 2.5F) * -628622429;
				} else {
					client.resetCountdown = buffer.readUnsignedShort((byte) 14) * -628622429;
				}

				client.cameraUpdateCycle = client.cycle * 1105429453;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_HIDDEN) {
				boolean hidden = buffer.readUnsignedByte(1552851540) == 1;
				int componentId = buffer.readIntMixed3(-1592110966);
				LoginManager.noopEventA(1649055365);
				ComponentVisibility.setHidden(componentId, hidden, (byte) -102);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.OPEN_SUB_INTERFACE_OBJ) {
				int key3 = buffer.readIntLE3((byte) -66);
				Tile target = new Tile(buffer.readIntLE3((byte) -89));
				int objectId = buffer.readUnsignedShort((byte) 2);
				int interfaceId = buffer.readShortOffset2(-326881808);
				int key4 = buffer.readIntMixed3(-1592110966);
				int key1 = buffer.readIntMixed3(-1592110966);
				int type = buffer.readUnsignedByteOffset(-2143168791);
				int key2 = buffer.readIntMixed2(1210815800);
				int componentId = buffer.readIntLE3((byte) -80);
				LoginManager.noopEventA(1649055365);
				// The four keys arrive in wire order 3, 4, 1, 2 among the other fields and are put
				// back as key1..key4 in the array.
				SubInterfaces.attach(componentId, new ObjectActionTask(interfaceId, type, new Widget(target, objectId)), new int[]{key1, key2, key3, key4}, false, -1798998177);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.WORLD_SWITCH) {
				WorldSwitcher.begin(2000398930);
				sender.currentPacket = null;
				return false;
			}

			if (ServerPacket.MOVE_COMPONENT == sender.currentPacket) {
				int targetId = buffer.readIntBE((byte) 1);
				int sourceId = buffer.readIntBE((byte) 1);
				LoginManager.noopEventA(1649055365);
				ComponentMover.move(sourceId, targetId, (byte) 97);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_TEXT_COLOR == sender.currentPacket) {
				int componentId = buffer.readIntMixed3(-1592110966);
				int color = buffer.readShortOffset2(1803195910);
				LoginManager.noopEventA(1649055365);
				ComponentTextColor.set(componentId, color, (byte) 27);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_OBJ_DEL) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_GROUP, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CAMERA_PITCH) {
				client.sampleCount = buffer.readUnsignedByte(1546882142) * 246724269;
				client.cameraUpdateCycle = client.cycle * 1105429453;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PLAYER_OVERLAY == sender.currentPacket) {
				int slot = buffer.readUnsignedByte(-32862698);
				// A zero byte means an empty definition. Otherwise the position is moved back so
				// the constructor reads that byte again as part of the definition.
				if (buffer.readUnsignedByte(1127047505) == 0) {
					client.slotDefinitions[slot] = new ObjectDefinition3();
				} else {
					buffer.position -= 229576651;
					client.slotDefinitions[slot] = new ObjectDefinition3(buffer, null);
				}

				client.overlayUpdateCycle = 1828966627 * client.cycle;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.WORLD_HOP == sender.currentPacket) {
				int worldId = buffer.readUnsignedShort((byte) -17);
				String host = buffer.readString(-1049607153);
				boolean flag = buffer.readUnsignedByte(263674685) == 1;
				// The current world is saved as the origin. The flag is stored in WorldState.flag,
				// the value that LOGOUT_WITH_STATE later passes to resetClientState.
				WorldState.origin = ColourSource.cachedSprite;
				WorldState.flag = flag;
				ObjectDefinition5.setLoginInfo(worldId, host, (byte) -41);
				ClientController.setClientState(0, (byte) 94);
				sender.currentPacket = null;
				return false;
			}

			if (ServerPacket.SET_ZONE_BASE == sender.currentPacket) {
				// Zone coordinates are shifted left 3 into tile units, so zone 6 becomes tile 48.
				// The byte reads here are signed.
				DefinitionLoader2.baseY = (buffer.readByte(188678207) << 3) * -1673173913;
				ModelCache.counter = buffer.readUnsignedByteInverse(-1708396051) * -1086859487;
				Origin.baseX = (buffer.readNegatedByte6(-2106429513) << 3) * 1022073069;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.GROUP_FULL) {
				client.groupUpdateCycle = 450768733 * client.cycle;
				// An empty body clears the group; otherwise a new group is built from the buffer.
				if (0 == -838541501 * sender.packetSize) {
					currentGroup = null;
				} else {
					currentGroup = new ObjectGroup(0L, buffer, true, client.typeCache);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CLIENT_CHECK) {
				buffer.position += 2133178932;
				if (buffer.verifyChecksum(1785795066)) {
					SharedConstants.saveToFile(buffer, 1704009187 * buffer.position - 28, (byte) 3);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_OBJ_COUNT) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_ANIM, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.RESET_TAB) {
				LoginManager.noopEventA(1649055365);
				ModelCache.resetClientState(MiscUtil.getLayoutMode((byte) 111), 837338952);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.OPEN_ROOT_INTERFACE) {
				// One byte between key4 and key2 is read and discarded.
				int key4 = buffer.readIntLE3((byte) -11);
				buffer.readNegatedUnsignedByte(-1621490554);
				int key2 = buffer.readIntLE3((byte) -114);
				int key1 = buffer.readIntLE3((byte) -26);
				int key3 = buffer.readIntMixed3(-1592110966);
				int interfaceId = buffer.readUnsignedShort((byte) -115);
				LoginManager.noopEventA(1649055365);
				int[] keys = {key1, key2, key3, key4};
				// The root interface is stored before loading, so loadRoot receives the new id.
				client.rootInterface = -1263493811 * interfaceId;
				SceneUtil.loadIntoCache(interfaceId, keys, (byte) 110);
				ScriptParser.resetParser(false, (byte) -74);
				InterfaceSetup.loadRoot(client.rootInterface * -498080891, keys, -688530392);

				// All 100 widgetDirty entries are set to true after the new root is loaded.
				for (int index = 0; index < 100; ++index) {
					client.widgetDirty[index] = true;
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.REBUILD_NORMAL) {
				// The body is copied out because pool is reused by the next packet, while the
				// rebuild is handled by an event queued for later.
				PacketBuffer copy = new PacketBuffer(sender.packetSize * -838541501);
				System.arraycopy(sender.pool.data, 1704009187 * sender.pool.position, copy.data, 0, sender.packetSize * -838541501);
				EffectBase.resetClientFields(265946358);
				// Renderer setting 1 routes the event through SessionData.messageQueue, and any
				// other value posts it to the scene.
				if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 1) {
					SessionData.messageQueue.add(new ScriptRunner2(SessionEventType.PRIMARY, copy), 1108572412);
				} else {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.PRIMARY, copy), 574362919);
				}

				sender.currentPacket = null;
				return false;
			}

			if (ServerPacket.CLAN_MEMBER_UPDATE == sender.currentPacket) {
				String name = buffer.readString(241557030);
				String displayName;
				if (buffer.readUnsignedByte(-1614546744) == 1) {
					displayName = buffer.readString(-1269733379);
				} else {
					displayName = name;
				}

				int world = buffer.readUnsignedShort((byte) -100);
				byte rank = buffer.readByte(188678207);
				boolean removed = false;
				// A rank of -128 marks removal, and in that case no world name follows.
				if (-128 == rank) {
					removed = true;
				}

				if (!removed) {
					String worldName = buffer.readString(476465365);
					ViewConfig member = new ViewConfig();
					member.name = name;
					member.displayName = displayName;
					member.normalizedName = TextUtil2.normalize(member.displayName, StateEntry.sharedRef, (byte) 18);
					member.world = -1681897289 * world;
					member.rank = rank;
					member.worldName = worldName;
					int index;
					// Members stay sorted by normalized name. The scan runs from the end: an equal
					// name updates that member in place and returns, while the first smaller name
					// stops the scan so the new member goes right after it, at index + 1, or at 0
					// if none is smaller.
					for (index = -508178979 * ClanData.memberCount - 1; index >= 0; --index) {
						int comparison = WorldSelector.sprites[index].normalizedName.compareTo(member.normalizedName);
						if (0 == comparison) {
							WorldSelector.sprites[index].world = world * -1681897289;
							WorldSelector.sprites[index].rank = rank;
							WorldSelector.sprites[index].worldName = worldName;
							// When the updated member is the local player, LocalClan.rank follows
							// the new rank.
							if (displayName.equals(PackedRecordTable.instance.name)) {
								LocalClan.rank = rank;
							}

							client.clanChannelCycle = -1035895605 * client.cycle;
							sender.currentPacket = null;
							return true;
						}

						if (comparison < 0) {
							break;
						}
					}

					// When the array exists and is full, the new member is dropped.
					if (null != WorldSelector.sprites && ClanData.memberCount * -508178979 >= WorldSelector.sprites.length) {
						sender.currentPacket = null;
						return true;
					}

					// Entries after the insertion point move up one place. The loop runs from the
					// end backward so that no entry is overwritten before it is moved.
					for (int shift = -508178979 * ClanData.memberCount - 1; shift > index; --shift) {
						WorldSelector.sprites[shift + 1] = WorldSelector.sprites[shift];
					}

					// With no members yet, a fresh 100-slot array is created, replacing any
					// earlier one.
					if (0 == ClanData.memberCount * -508178979) {
						WorldSelector.sprites = new ViewConfig[100];
					}

					WorldSelector.sprites[index + 1] = member;
					ClanData.memberCount -= 1767443851;
					if (displayName.equals(PackedRecordTable.instance.name)) {
						LocalClan.rank = rank;
					}
				} else {
					// Removing from an empty list does nothing.
					if (0 == -508178979 * ClanData.memberCount) {
						sender.currentPacket = null;
						return true;
					}

					int index;
					// Removal matches both the display name and the world. The gap is closed by
					// shifting the later entries left, and the last slot is nulled after the count
					// drops.
					for (index = 0; index < ClanData.memberCount * -508178979 && (!WorldSelector.sprites[index].displayName.equals(displayName) || world != 426841351 * WorldSelector.sprites[index].world); ++index) {
						;
					}

					if (index < ClanData.memberCount * -508178979) {
						for (; index < ClanData.memberCount * -508178979 - 1; ++index) {
							WorldSelector.sprites[index] = WorldSelector.sprites[1 + index];
						}

						ClanData.memberCount -= -1767443851;
						WorldSelector.sprites[-508178979 * ClanData.memberCount] = null;
					}
				}

				client.clanChannelCycle = client.cycle * -1035895605;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.PLAY_AREA_SOUND) {
				int soundId = buffer.readIntMixed3(-1592110966);
				int coords = buffer.readIntBE((byte) 1);
				int range = buffer.readNegatedUnsignedByte(-1621490554);
				int loops = buffer.readUnsignedByteOffset(-2135736910);
				int radius = buffer.readUnsignedByteInverse(-237837141);
				// The tile is made scene-local by the base tile (the listener is the local player's
				// scene position), then x, y, radius and range are shifted left 9 into fine units,
				// so x 3200 with base 3152 becomes 24576.
				Tile base = client.scene.getBaseTile(0);
				TrackedUpdater.cache.switchCurrentEffect(soundId, loops, true, coords >> 28, (coords >> 14 & 16383) - base.x * -223336775 << 9, (coords & 16383) - base.y * 2078507111 << 9, radius << 9, range << 9,
						878520913);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_MARKER) {
				int value = buffer.readIntMixed2(1210815800);
				// The tile event fires only when the value actually changes.
				if (value != 1720480487 * SessionFlags.flags) {
					SessionFlags.flags = -374832937 * value;
					EffectHandle.drawTile(ItemTypeTable.MARKER_CHANGED, -1, -1, 2081052310);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_LOCAL_PLAYER) {
				int componentId = buffer.readIntMixed2(1210815800);
				LoginManager.noopEventA(1649055365);
				ComponentModels.setModel(componentId, 3, client.localIndex * -990134679, 0, (byte) -14);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.OPEN_TAB) {
				// A byte of 1 selects client state 5, and any other value selects state 3.
				if (buffer.readUnsignedByte(767718822) == 1) {
					ModelCache.resetClientState(5, 1704582553);
				} else {
					ModelCache.resetClientState(3, 2127171233);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.RAW_DATA) {
				// The first byte is the flag, and the remaining packet length minus one bytes are
				// read in reverse order.
				boolean flag = buffer.readUnsignedByte(1955932325) == 1;
				byte[] bytes = new byte[-838541501 * sender.packetSize - 1];
				buffer.readBytesReverse(bytes, 0, sender.packetSize * -838541501 - 1, 1922980572);
				EntryTable2.loadEntries(flag, bytes);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_SPRITE) {
				int spriteId = buffer.readShortOffset3(909211974);
				int componentId = buffer.readIntMixed3(-1592110966);
				LoginManager.noopEventA(1649055365);
				ComponentSprites.set(componentId, spriteId, -1911900836);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SOUND_SCHEDULED == sender.currentPacket) {
				int soundId = buffer.readUnsignedShort((byte) 13);
				if (soundId == 65535) {
					soundId = -1;
				}

				int loops = buffer.readUnsignedByte(393834716);
				int delay = buffer.readUnsignedShort((byte) 91);
				int volume = buffer.readUnsignedByte(-1000605596);
				int rate = buffer.readUnsignedShort((byte) -59);
				int startCycle = buffer.readUnsignedShort((byte) -7);
				ActorStateMachine request = TrackedUpdater.cache.buildEffect(ScriptOps.EFFECT, TrackedUpdater.cache, soundId, loops, volume, MaskType.AREA.getMaskedBits(1748299250), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, rate, false,
						-2030230712);
				// A sound is scheduled only when buildEffect returns a request; a null request
				// drops it.
				if (request != null) {
					TrackedUpdater.cache.addToGroup(request, startCycle, delay, 2107906462);
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_ITEM == sender.currentPacket) {
				int amount = buffer.readIntMixed2(1210815800);
				int itemId = buffer.readShortOffset3(1442101391);
				if (itemId == 65535) {
					itemId = -1;
				}

				int componentId = buffer.readIntBE((byte) 1);
				LoginManager.noopEventA(1649055365);
				ComponentObjects.setItem(componentId, itemId, amount, (byte) 81);
				// After the item is set, the component's model angles and offsets are copied from
				// that item's definition.
				SpriteSpec model = ObjectTypeTable.defs.getDefinition(itemId, -629246916);
				ComponentAngles.setModelAngles(componentId, model.angleX * -774254425, -251326521 * model.pitch, -773481279 * model.zoom, (byte) -84);
				ComponentOffsets.setModelOffset(componentId, model.offsetX * 1229688909, -761112625 * model.offsetZ, model.angleZ * -1226386407, 781203298);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.NPC_RECOLOR == sender.currentPacket) {
				int npcIndex = buffer.readUnsignedShort((byte) -27);
				int slot = buffer.readUnsignedByteInverse(-1775025465);
				int color = buffer.readShortSigned2((byte) 8);
				int modelId = buffer.readIntLE3((byte) -105);
				EntityNode node = (EntityNode) client.npcTable.findNode(npcIndex);
				if (node != null) {
					NpcEntity actor = (NpcEntity) node.value;
					// The override holder is created from the NPC definition the first time it is
					// needed.
					if (null == actor.animController) {
						actor.animController = new ModelData2(actor.definition, true);
					}

					// A new seed keys the model built with the changed override apart from the one built before.
					actor.animController.seed = ObjectDefinition5.nextSeed(868259344) * -9065992420947352903L;
					// The model index and the recolor are written at the same slot, so the slot
					// has to be within both override arrays.
					actor.animController.indices[slot] = modelId;
					actor.animController.colorsA[slot] = (short) color;
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SKILL_UPDATE == sender.currentPacket) {
				int skill = buffer.readUnsignedByte(-378326481);
				// The skill is marked dirty before its stored values change.
				ClanData.skillTracker.markDirty(skill, -1806990237);
				int level = buffer.readUnsignedByteOffset(-2136628214);
				int experience = buffer.readIntMixed2(1210815800);
				Constants2.activeContext.slots[skill].setValue(experience, -1675977827);
				Constants2.activeContext.slots[skill].setStored(level, -321186042);
				// The change counter is advanced, and (new count − 1) & 31 picks a slot in a
				// 32-entry ring, so a count of 33 writes slot 0. The varp and inventory change
				// rings below use the same scheme.
				client.changedSkills[(client.changedSkillCount += 743222313) * -640700391 - 1 & 31] = skill;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.GROUP_DELTA == sender.currentPacket) {
				client.groupUpdateCycle = 450768733 * client.cycle;
				// Applied to currentGroup as it stands, which is null until a GROUP_FULL with a
				// body has arrived.
				new SceneScript(buffer, client.typeCache).apply(currentGroup, -1322819242);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.WORLD_UPDATE) {
				String host = buffer.readString(-2103722380);
				int worldId = buffer.readUnsignedShort((byte) 52);
				Session.current.text = host;
				Session.current.worldId = worldId * -20897637;
				ChatPayload.refreshWorld(1229228419);
				// After the host and world id are stored, the connector is pointed at the new host
				// and port and the network reconnects.
				Services.connector.connect(Session.current.text, Session.current.getPort(2120255239), 1801543727);
				Network.instance.reconnect((byte) 73);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_VARBIT_SMALL) {
				int varbitId = buffer.readShortOffset2(1050709361);
				int value = buffer.readIntLE3((byte) -98);
				Constants2.activeContext.index.setVarbit(ModelData.assetLoader.loadFileCopy(varbitId, (byte) -81), value, -1999274185);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.LOGOUT) {
				// Resets with false, where LOGOUT_WITH_STATE passes the flag saved by WORLD_HOP.
				SpriteJob.resetClientState(false, 2107381496);
				sender.currentPacket = null;
				return false;
			}

			if (ServerPacket.PRIVATE_MESSAGE == sender.currentPacket) {
				// Same duplicate and rank checks as PRIVATE_MESSAGE_RECEIVED, but no channel
				// string is read. Staff-chat ranks get type 7 and all others type 3.
				boolean hasDisplayName = buffer.readUnsignedByte(242713002) == 1;
				String name = buffer.readString(-1977603088);
				String displayName = name;
				if (hasDisplayName) {
					displayName = buffer.readString(737707565);
				}

				long idHigh = buffer.readUnsignedShort((byte) -3);
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(1311909536), buffer.readUnsignedByte(-341333060), 997576214);
				long messageId = (idHigh << 32) + idLow;
				boolean ignore = false;
				int index = 0;
				while (true) {
					if (index >= 100) {
						if (rank.ignorable) {
							if (client.restricted && !client.verified || client.forceZap) {
								ignore = true;
							} else if (IgnoreList.contains(displayName, 1991736616)) {
								ignore = true;
							}
						}
						break;
					}

					if (messageId == client.recentMessageIds[index]) {
						ignore = true;
						break;
					}

					index++;
				}

				if (!ignore) {
					client.recentMessageIds[377817657 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = (client.recentMessageIndex * 377817657 + 1) % 100 * 1635238921;
					String message = TextSanitizer.filter(PacketWriter.readString(buffer), 1631129017);
					int chatType = rank.staffChat ? 7 : 3;
					if (-1 != 1402519615 * rank.iconId) {
						ChatMessages.addEntry(chatType, 0, TextUtils.imgTag(1402519615 * rank.iconId) + name, TextUtils.imgTag(1402519615 * rank.iconId) + displayName,
								name, message, null, -1);
					} else {
						ChatMessages.addEntry(chatType, 0, name, displayName, name, message, null, -1);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PLAY_SOUND_SECONDARY == sender.currentPacket) {
				int soundId = buffer.readUnsignedShort((byte) -51);
				if (65535 == soundId) {
					soundId = -1;
				}

				int loops = buffer.readUnsignedByte(703941075);
				int delay = buffer.readUnsignedShort((byte) 82);
				int volume = buffer.readUnsignedByte(-1506920315);
				TrackedUpdater.cache.spawnEffectShort(ScriptOps.EFFECT, soundId, loops, volume, MaskType.VOICE.getMaskedBits(1144294394), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 256, delay, (short) 8192);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.IGNORE_LIST_UPDATE == sender.currentPacket) {
				while (1704009187 * buffer.position < sender.packetSize * -838541501) {
					// Bit 0 of flags selects rename, and bit 1 sets the enabled flag of a newly
					// added entry.
					int flags = buffer.readUnsignedByte(-46291833);
					boolean renamed = 1 == (flags & 1);
					String name = buffer.readString(1458895320);
					String previousName = buffer.readString(1835801605);
					String note = buffer.readString(936760386);
					for (int index = 0; index < client.ignoreCount * -468441927; ++index) {
						ClientBootstrap ignored = client.ignores[index];
						// A rename matches the old name and changes only the names. A plain update
						// matches the current name and also replaces the note.
						if (renamed) {
							if (previousName.equals(ignored.version)) {
								ignored.version = name;
								ignored.path = previousName;
								name = null;
								break;
							}
						} else if (name.equals(ignored.version)) {
							ignored.version = name;
							ignored.path = previousName;
							ignored.name = note;
							name = null;
							break;
						}
					}

					// Same 400-entry cap as the friend list; entries beyond it are dropped.
					if (null != name && client.ignoreCount * -468441927 < 400) {
						ClientBootstrap ignored = new ClientBootstrap();
						client.ignores[-468441927 * client.ignoreCount] = ignored;
						ignored.version = name;
						ignored.path = previousName;
						ignored.name = note;
						ignored.enabled = (flags & 2) == 2;
						client.ignoreCount -= 1491033719;
					}
				}

				// Ignore list changes stamp the same friendListCycle that friend list updates use.
				client.friendListCycle = -781553919 * client.cycle;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.REBUILD_REGION) {
				PacketBuffer copy = new PacketBuffer(sender.packetSize * -838541501);
				// Same copy-and-queue step as REBUILD_NORMAL, tagged SECONDARY.
				System.arraycopy(sender.pool.data, 1704009187 * sender.pool.position, copy.data, 0, sender.packetSize * -838541501);
				EffectBase.resetClientFields(265946358);
				if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 1) {
					SessionData.messageQueue.add(new ScriptRunner2(SessionEventType.SECONDARY, copy), 1851328077);
				} else {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.SECONDARY, copy), -1348927461);
				}

				sender.currentPacket = null;
				return false;
			}

			if (sender.currentPacket == ServerPacket.LOGOUT_WITH_STATE) {
				SpriteJob.resetClientState(WorldState.flag, 2074432746);
				sender.currentPacket = null;
				return false;
			}

			if (sender.currentPacket == ServerPacket.SET_RENDER_FLAG) {
				boolean enabled = buffer.readNegatedUnsignedByte(-1621490554) == 1;
				LoginManager.noopEventA(1649055365);
				RenderFlags.enabled = enabled;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_LABEL_ALT == sender.currentPacket) {
				String text = buffer.readString(-1900507229);
				int componentId = buffer.readShortOffset2(1118924224);
				LoginManager.noopEventA(1649055365);
				ComponentLabels.setLabel(componentId, text, 497620300);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_MUSIC_TIMING == sender.currentPacket) {
				int fadeOut = buffer.readUnsignedShort((byte) -108);
				int fadeIn = buffer.readUnsignedShort((byte) -56);
				TrackedUpdater.cache.setMusicTiming(fadeOut, fadeIn, (byte) 107);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_PLAYER_HEAD_COLORS) {
				int value = buffer.readShortOffset2(216292488);
				int low = buffer.readUnsignedShort((byte) 48);
				int componentId = buffer.readIntMixed3(-1592110966);
				int high = buffer.readShortOffset2(1536510782);
				LoginManager.noopEventA(1649055365);
				// The high and low halves are joined as high << 16 | low, so 3 and 7 give 196615.
				ComponentModels.setModel(componentId, 7, high << 16 | low, value, (byte) -120);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CLAN_SETTINGS_FULL == sender.currentPacket) {
				client.clanSettingsCycle = client.cycle * -1983732743;
				boolean guest = buffer.readUnsignedByte(684435834) == 1;
				// A body holding only the guest byte clears the selected table; anything longer
				// rebuilds it from the buffer.
				if (1 == -838541501 * sender.packetSize) {
					if (guest) {
						InterfaceSetup.guestClanSettings = null;
					} else {
						SpawnTarget.recordTable = null;
					}

					sender.currentPacket = null;
					return true;
				}

				if (guest) {
					InterfaceSetup.guestClanSettings = new PackedRecordTable(buffer);
				} else {
					SpawnTarget.recordTable = new PackedRecordTable(buffer);
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CAMERA_YAW == sender.currentPacket) {
				client.cameraYawSetting = buffer.readShortSigned2((byte) 8) * 1069501977;
				client.cameraUpdateCycle = 1105429453 * client.cycle;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_OBJECT_MODEL == sender.currentPacket) {
				int componentId = buffer.readIntLE3((byte) -15);
				int zoom = buffer.readIntBE((byte) 1);
				int itemId = buffer.readShortOffset2(1258592892);
				LoginManager.noopEventA(1649055365);
				ComponentModels.setModel(componentId, 5, itemId, zoom, (byte) -112);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.MOVE_SUB_INTERFACE) {
				int targetId = buffer.readIntBE((byte) 1);
				int sourceId = buffer.readIntBE((byte) 1);
				LoginManager.noopEventA(1649055365);
				ChatLog source = (ChatLog) client.openInterfaces.findNode(sourceId);
				ChatLog target = (ChatLog) client.openInterfaces.findNode(targetId);
				// A sub-interface already at the target is updated first. The flag passed is true
				// when there is no source or when the source's slot differs from the target's.
				if (null != target) {
					WidgetHelper.updateWidgetTree(target, source == null || source.slot * -1354129053 != target.slot * -1354129053, false, 2021172677);
				}

				// The source node is re-keyed under the target id by unlinking it and inserting it
				// again.
				if (source != null) {
					source.unlink(-595587098);
					client.openInterfaces.insertNode(source, targetId);
				}

				NpcDefinition sourceComponent = AbstractEngine.resolve(sourceId, 2079579999);
				if (sourceComponent != null) {
					PlayerMover.invalidate(sourceComponent, 1279877223);
				}

				NpcDefinition targetComponent = AbstractEngine.resolve(targetId, 756875585);
				if (targetComponent != null) {
					PlayerMover.invalidate(targetComponent, 151898084);
					// The group index is the upper 16 bits of the component's hash, so 0x00A50003
					// >>> 16 is 165.
					SpawnTarget.drawWidgetGroup(KeyCodec.groups[-1462015615 * targetComponent.hashSaltA >>> 16], targetComponent, true, 2086400589);
				}

				// The root interface is refreshed only when one is open, that is, when it is not
				// -1.
				if (-498080891 * client.rootInterface != -1) {
					LoaderState.refreshWidget(client.rootInterface * -498080891, 1, 1028168583);
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.OPEN_SUB_INTERFACE == sender.currentPacket) {
				int key3 = buffer.readIntLE3((byte) -128);
				int interfaceId = buffer.readUnsignedShort6(1063232417);
				int type = buffer.readUnsignedByteOffset(-2140964719);
				int key2 = buffer.readIntBE((byte) 1);
				int key4 = buffer.readIntMixed2(1210815800);
				int key1 = buffer.readIntMixed3(-1592110966);
				int componentId = buffer.readIntMixed2(1210815800);
				LoginManager.noopEventA(1649055365);
				SubInterfaces.attach(componentId, new ChatLog(interfaceId, type), new int[]{key1, key2, key3, key4}, false, -1798998177);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_OBJ_OPFILTER) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_ACTION, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.OPEN_SUB_INTERFACE_LOC == sender.currentPacket) {
				int key2 = buffer.readIntMixed2(1210815800);
				int componentId = buffer.readIntBE((byte) 1);
				int type = buffer.readUnsignedByteOffset(-2138073912);
				int key3 = buffer.readIntLE3((byte) -18);
				int key1 = buffer.readIntLE3((byte) -45);
				Tile target = new Tile(buffer.readIntMixed2(1210815800));
				int interfaceId = buffer.readShortOffset3(-433454480);
				int shapeInfo = buffer.readNegatedUnsignedByte(-1621490554);
				// Same shape and rotation split as LOC_ANIM: the upper six bits give the shape and
				// the low two bits the rotation.
				int shape = shapeInfo >> 2;
				int rotation = shapeInfo & 3;
				int locId = buffer.readIntMixed2(1210815800);
				int key4 = buffer.readIntLE3((byte) -78);
				LoginManager.noopEventA(1649055365);
				SubInterfaces.attach(componentId, new ScriptArrayTask(interfaceId, type, new SceneTileLocator(target, shape, rotation, locId)), new int[]{key1, key2, key3, key4}, false, -1798998177);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.HINT_ARROW) {
				// The top three bits give the slot (0..7) and the low five bits the type, and type
				// 0 clears the slot. For example, header 0x43 is slot 2, type 3.
				int header = buffer.readUnsignedByte(-1982222523);
				int slot = header >> 5;
				int type = header & 31;
				if (0 == type) {
					client.hintArrows[slot] = null;
					sender.currentPacket = null;
					return true;
				}

				Caches arrow = new Caches();
				arrow.type = 1156160115 * type;
				arrow.spriteIndex = buffer.readUnsignedByte(821695373) * -1094221987;
				// An arrow whose sprite index falls outside the map model table is dropped, and
				// nothing more is read.
				if (1872350453 * arrow.spriteIndex >= 0 && 1872350453 * arrow.spriteIndex < MapHints.mapModels.length) {
					// Types 1 and 10 target an entity by index and then skip some bytes. Types
					// 2..6 target a tile with a fixed offset chosen per type. Any other type reads
					// no target fields.
					if (1476500155 * arrow.type != 1 && 1476500155 * arrow.type != 10) {
						if (1476500155 * arrow.type >= 2 && arrow.type * 1476500155 <= 6) {
							if (2 == 1476500155 * arrow.type) {
								arrow.x = -57892608;
								arrow.y = 2117179648;
							}

							if (3 == 1476500155 * arrow.type) {
								arrow.x = 0;
								arrow.y = 2117179648;
							}

							if (arrow.type * 1476500155 == 4) {
								arrow.x = -115785216;
								arrow.y = 2117179648;
							}

							if (5 == arrow.type * 1476500155) {
								arrow.x = -57892608;
								arrow.y = 0;
							}

							if (6 == 1476500155 * arrow.type) {
								arrow.x = -57892608;
								arrow.y = -60608000;
							}

							// Tile arrows store one fixed type value, whichever of 2..6 was sent.
							arrow.type = -1982647066;
							arrow.plane = buffer.readUnsignedByte(1504933365) * -1018567897;
							Tile base = client.scene.getBaseTile(-719549462);
							// The tile's local coordinate, shifted left 9, is added to the offset
							// chosen above.
							arrow.x += (buffer.readUnsignedShort((byte) -1) - base.x * -223336775 << 9) * 167546017;
							arrow.y += (buffer.readUnsignedShort((byte) -31) - base.y * 2078507111 << 9) * -444714599;
							arrow.height = (buffer.readUnsignedByte(1889889986) << 2) * 1607367781;
							arrow.range = buffer.readUnsignedShort((byte) 72) * -1333391721;
						}
					} else {
						arrow.targetIndex = buffer.readUnsignedShort((byte) -4) * 38532287;
						arrow.targetSlot = buffer.readUnsignedShort((byte) -112) * -976980489;
						buffer.position += 918306604;
					}

					arrow.modelId = buffer.readIntBE((byte) 1) * -1149993177;
					client.hintArrows[slot] = arrow;
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.MAP_UPDATE == sender.currentPacket) {
				EntityUpdate region = new EntityUpdate();
				// An update with no fields still sets the focus, to null (the area's own tile), with
				// its transition time.
				boolean decoded = region.readUpdateMasked(buffer, -252268993);
				client.scene.getEnvironment(-1212802630)
						.setFocus(client.scene, decoded ? region : null, region.getSequenceIdScaled(1659851970), 727162719);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.START_BACKGROUND_TASK == sender.currentPacket) {
				int taskValue = buffer.readIntBE((byte) 1);
				// The task is stored in TaskHolder.renderer before its thread starts. Priority 1
				// is Thread.MIN_PRIORITY.
				TaskHolder.renderer = new PingTask(taskValue);
				Thread thread = new Thread(TaskHolder.renderer);
				thread.setPriority(1);
				thread.start();
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.STOP_AUDIO) {
				TrackedUpdater.cache.stopSound(-1037623591);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.VAR_CACHE_INIT == sender.currentPacket) {
				// Replaces any existing cache with a new one built on the shared value table.
				ClientVarCache.instance = new SyncBase(Messages.valueTable);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CAMERA_RESET) {
				CameraControls.reset(false, (byte) -71);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_ANGLE) {
				int angle = buffer.readIntLE3((byte) -8);
				int componentId = buffer.readUnsignedShort((byte) -98);
				LoginManager.noopEventA(1649055365);
				ComponentModelView.setAngle(componentId, angle, -1483263876);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.GROUP_CHAT_MESSAGE) {
				// Without a current group the message is dropped. Otherwise only duplicates, and
				// ignored names of ignorable ranks, are filtered; there is no restricted or
				// forceZap test.
				String name = buffer.readString(7512956);
				long idHigh = buffer.readUnsignedShort((byte) 10);
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(887532567), buffer.readUnsignedByte(-961949573), 1205205147);
				boolean guest = buffer.readUnsignedByte(108598843) == 1;
				int formatId = buffer.readUnsignedShort((byte) 22);
				long messageId = (idHigh << 32) + idLow;
				boolean ignore = false;
				if (currentGroup != null) {
					int index = 0;
					while (true) {
						if (index >= 100) {
							if (rank.ignorable && IgnoreList.contains(name, 1296269954)) {
								ignore = true;
							}
							break;
						}

						if (client.recentMessageIds[index] == messageId) {
							ignore = true;
							break;
						}

						index++;
					}
				} else {
					ignore = true;
				}

				if (!ignore) {
					client.recentMessageIds[client.recentMessageIndex * 377817657] = messageId;
					client.recentMessageIndex = 1635238921 * ((client.recentMessageIndex * 377817657 + 1) % 100);
					String message = ChatFormats.registry.get(formatId, 1072252168).encodeSlotsWithIds(buffer, 1651498678);
					int chatType = guest ? 23 : 25;
					if (-1 != 1402519615 * rank.iconId) {
						ChatMessages.addEntry(chatType, 0, TextUtils.imgTag(rank.iconId * 1402519615) + name, TextUtils.imgTag(rank.iconId * 1402519615) + name, name,
								message, currentGroup.getLabelValue((byte) -2), formatId);
					} else {
						ChatMessages.addEntry(chatType, 0, name, name, name, message, currentGroup.getLabelValue((byte) -2), formatId);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_VARBIT_LARGE) {
				int varbitId = buffer.readUnsignedShort6(1622268578);
				int value = buffer.readUnsignedByteInverse(-647957124);
				Constants2.activeContext.index.setVarbit(ModelData.assetLoader.loadFileCopy(varbitId, (byte) -101), value, 229998865);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_TRADE_CHAT_MODE) {
				int modeId = buffer.readUnsignedByte(-1621456578);
				TradeChatMode mode = (TradeChatMode) EnumLookup.forId(TradeChatModes.values((byte) 73), modeId, -584304974);
				if (null == mode) {
					mode = TradeChatMode.DEFAULT;
				}

				VarUpdate.setTradeMode(mode, 1929771545);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.OPEN_SUB_INTERFACE_NPC == sender.currentPacket) {
				int interfaceId = buffer.readUnsignedShort((byte) 66);
				int key3 = buffer.readIntLE3((byte) -12);
				int key4 = buffer.readIntMixed3(-1592110966);
				int type = buffer.readNegatedUnsignedByte(-1621490554);
				int key2 = buffer.readIntMixed2(1210815800);
				int key1 = buffer.readIntMixed3(-1592110966);
				int componentId = buffer.readIntBE((byte) 1);
				int npcIndex = buffer.readShortOffset3(-1203900122);
				LoginManager.noopEventA(1649055365);
				SubInterfaces.attach(componentId, new NpcSubInterface(interfaceId, type, npcIndex), new int[]{key1, key2, key3, key4}, false, -1798998177);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.RESET_ANIMATIONS) {
				// Players are scanned across the whole array, but NPCs only across the first
				// npcNodeCount entries of npcs.
				for (int index = 0; index < client.players.length; ++index) {
					if (client.players[index] != null) {
						client.players[index].animationParams = null;
						client.players[index].attachment.setSequenceF(-1, (byte) -6);
					}
				}

				for (int index = 0; index < -969970667 * client.npcNodeCount; ++index) {
					((NpcEntity) client.npcs[index].value).animationParams = null;
					((NpcEntity) client.npcs[index].value).attachment.setSequenceF(-1, (byte) -109);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_OVERLAY) {
				int value = buffer.readUnsignedByteOffset(-2134517311);
				int overlayId = buffer.readNegatedUnsignedByte(-1621490554);
				// Overlay id 255 clears the overlay, setting both the id and the value to -1.
				if (overlayId == 255) {
					overlayId = -1;
					value = -1;
				}

				ChatboxOverlay.show(overlayId, value, -1447446942);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.VAR_CACHE_SET) {
				// Creates the cache on demand, so a set that arrives before any VAR_CACHE_INIT
				// still has a cache to write into.
				if (ClientVarCache.instance == null) {
					ClientVarCache.instance = new SyncBase(Messages.valueTable);
				}

				FieldUpdate update = Messages.valueTable.readValueAt(buffer, 666578638);
				ClientVarCache.instance.values.setEntry(1970713351 * update.index, update.value, (byte) -20);
				// The changed index goes into a 32-slot ring chosen with the same & 31 step as the
				// skill ring.
				client.changedVarps[(client.changedVarpCount -= 537213261) * 1802983547 - 1 & 31] = update.index * 1970713351;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.INVENTORY_FULL) {
				int inventoryId = buffer.readUnsignedShort((byte) 19);
				boolean flag = 1 == (buffer.readUnsignedByte(-1337247409) & 1);
				// The inventory's arrays are reset before the slots are filled again from 0.
				GameUtil.resetArrays(inventoryId, flag, (byte) -57);
				int size = buffer.readUnsignedShort((byte) -7);

				for (int slot = 0; slot < size; ++slot) {
					int itemId = buffer.readShortOffset2(1866574151);
					int amount = buffer.readNegatedUnsignedByte(-1621490554);
					// 255 escapes to a full int amount, so amounts up to 254 take one byte.
					if (255 == amount) {
						amount = buffer.readIntMixed2(1210815800);
					}

					// Item ids are sent plus one, so 0 becomes -1, an empty slot.
					SceneTileLocator.storeLevelData(inventoryId, slot, itemId - 1, amount, flag, 974963529);
				}

				client.changedInventories[(client.changedInventoryCount -= 715301383) * -964766647 - 1 & 31] = inventoryId;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_POSITION) {
				int componentId = buffer.readIntLE3((byte) -80);
				int y = buffer.readShortSigned3(-1094686034);
				int x = buffer.readShortLE2(-397135514);
				LoginManager.noopEventA(1649055365);
				ComponentPositions.setPosition(componentId, x, y, 1586799073);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_MODEL_ANGLES == sender.currentPacket) {
				int zoom = buffer.readUnsignedShort6(1138290290);
				int componentId = buffer.readIntLE3((byte) -6);
				int rotationY = buffer.readUnsignedShort((byte) 105);
				int rotationX = buffer.readUnsignedShort((byte) 2);
				LoginManager.noopEventA(1649055365);
				ComponentAngles.setModelAngles(componentId, rotationX, rotationY, zoom, (byte) -117);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.REBUILD_MAP == sender.currentPacket) {
				int regionId = buffer.readUnsignedShort((byte) 90);
				client.sequenceStartTime = -380391733;
				client.rootInterfaceId = regionId * -1875118729;
				client.gameMode = 0;
				client.scene.loadRegion(-1706855353 * client.rootInterfaceId, 2123869935);
				MapLoader.reset((byte) -49);
				SceneCleanup.clear(1201497562);
				client.regionVersion = -802355079 * buffer.readUnsignedShort((byte) -41);
				// The trailing length-prefixed bytes are copied into a new
				// ClientCache.defaultAppearance buffer, and the read position is moved past them.
				int length = buffer.readUnsignedByte(-1382130492);
				ClientCache.defaultAppearance = new ByteBuffer2(length);
				ClientCache.defaultAppearance.writeBytes(buffer.data, 1704009187 * buffer.position, length, 332388696);
				buffer.position += length * 229576651;
				sender.currentPacket = null;
				return false;
			}

			if (ServerPacket.SET_TRADE_MODE == sender.currentPacket) {
				int mode = buffer.readUnsignedByte(-504083052);
				LoginManager.noopEventA(1649055365);
				client.tradeSetting = -1685688163 * mode;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_EVENTS_BATCH) {
				// Indices run from fromIndex up to but not including toIndex. One mask is read per
				// index even when the item is absent, so later masks stay aligned. A missing group
				// skips all the reads.
				int interfaceId = buffer.readUnsignedShort((byte) 39);
				int fromIndex = buffer.readUnsignedShort((byte) -52);
				int toIndex = buffer.readUnsignedShort((byte) -29);
				LoginManager.noopEventA(1649055365);
				if (null != KeyCodec.groups[interfaceId]) {
					for (int index = fromIndex; index < toIndex; ++index) {
						int mask = buffer.readMediumB(-1305831153);
						if (index < KeyCodec.groups[interfaceId].items.length && KeyCodec.groups[interfaceId].items[index] != null) {
							KeyCodec.groups[interfaceId].items[index].clickMask = -1493360087 * mask;
						}
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PRIVATE_MESSAGE_FORMATTED == sender.currentPacket) {
				// Unlike the plain private message, no restricted or forceZap test applies. Only
				// duplicates, and ignored display names of ignorable ranks, are dropped.
				boolean hasDisplayName = buffer.readUnsignedByte(-2057608646) == 1;
				String name = buffer.readString(1000390481);
				String displayName = name;
				if (hasDisplayName) {
					displayName = buffer.readString(909895149);
				}

				long idHigh = buffer.readUnsignedShort((byte) -34);
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(-430042022), buffer.readUnsignedByte(1202819568), -931583531);
				int formatId = buffer.readUnsignedShort((byte) 95);
				long messageId = idLow + (idHigh << 32);
				boolean ignore = false;
				int index = 0;
				while (true) {
					if (index >= 100) {
						if (rank.ignorable && IgnoreList.contains(displayName, 1434187086)) {
							ignore = true;
						}
						break;
					}

					if (client.recentMessageIds[index] == messageId) {
						ignore = true;
						break;
					}

					index++;
				}

				if (!ignore) {
					client.recentMessageIds[377817657 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = 1635238921 * ((1 + 377817657 * client.recentMessageIndex) % 100);
					String message = ChatFormats.registry.get(formatId, 1072252168).encodeSlotsWithIds(buffer, 1651498678);
					if (-1 != 1402519615 * rank.iconId) {
						ChatMessages.addEntry(18, 0, TextUtils.imgTag(rank.iconId * 1402519615) + name, TextUtils.imgTag(rank.iconId * 1402519615) + displayName,
								name, message, null, formatId);
					} else {
						ChatMessages.addEntry(18, 0, name, displayName, name, message, null, formatId);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_PLAYER_MODEL == sender.currentPacket) {
				int playerIndex = buffer.readUnsignedShort6(-45473294);
				int componentId = buffer.readIntLE3((byte) -71);
				int value = buffer.readIntLE3((byte) -76);
				LoginManager.noopEventA(1649055365);
				ComponentModels.setModel(componentId, 3, playerIndex, value, (byte) -126);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CLAN_MESSAGE) {
				// guest selects the guest channel or the own channel. With no such channel the
				// message is dropped, and otherwise the channel name is stored with the entry.
				boolean guest = buffer.readUnsignedByte(1040936194) == 1;
				String name = buffer.readString(-805098130);
				long idHigh = buffer.readUnsignedShort((byte) -51);
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(-1903419697), buffer.readUnsignedByte(-200101204), -754806159);
				long messageId = idLow + (idHigh << 32);
				boolean ignore = false;
				ClanChannel channel = guest ? ClanChannels.guestChannel : Options.ownChannel;
				if (null != channel) {
					int index = 0;
					while (true) {
						if (index >= 100) {
							if (rank.ignorable) {
								if (client.restricted && !client.verified || client.forceZap) {
									// break leaves the scan loop as soon as the restriction test
									// holds, which skips the ignore list lookup.
									ignore = true;
									break;
								}

								if (IgnoreList.contains(name, 1927746223)) {
									ignore = true;
								}
							}
							break;
						}

						if (messageId == client.recentMessageIds[index]) {
							ignore = true;
							break;
						}

						index++;
					}
				} else {
					ignore = true;
				}

				if (!ignore) {
					client.recentMessageIds[377817657 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = 1635238921 * ((377817657 * client.recentMessageIndex + 1) % 100);
					String message = TextSanitizer.filter(PacketWriter.readString(buffer), 1631129017);
					int chatType = guest ? 41 : 44;
					if (1402519615 * rank.iconId != -1) {
						ChatMessages.addEntry(chatType, 0, TextUtils.imgTag(1402519615 * rank.iconId) + name, TextUtils.imgTag(1402519615 * rank.iconId) + name,
								name, message, channel.name, -1);
					} else {
						ChatMessages.addEntry(chatType, 0, name, name, name, message, channel.name, -1);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CLAN_CHANNEL_FULL == sender.currentPacket) {
				client.channelUpdateCycle = client.cycle * -2086279395;
				boolean guest = buffer.readUnsignedByte(1469904719) == 1;
				// A body holding only the guest byte clears the selected channel; anything longer
				// builds a new one from the buffer.
				if (-838541501 * sender.packetSize == 1) {
					if (guest) {
						ClanChannels.guestChannel = null;
					} else {
						Options.ownChannel = null;
					}

					sender.currentPacket = null;
					return true;
				}

				if (guest) {
					ClanChannels.guestChannel = new ClanChannel(buffer);
				} else {
					Options.ownChannel = new ClanChannel(buffer);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.PRIVATE_MESSAGE_EXT) {
				// Like PRIVATE_MESSAGE_FORMATTED, with an extra channel string that is stored with
				// the entry.
				boolean hasDisplayName = buffer.readUnsignedByte(1063493249) == 1;
				String name = buffer.readString(403040408);
				String displayName = name;
				if (hasDisplayName) {
					displayName = buffer.readString(-756863571);
				}

				String channel = buffer.readString(1456131861);
				long idHigh = buffer.readUnsignedShort((byte) -72);
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(-1478713092), buffer.readUnsignedByte(-1523702362), -1836362688);
				int formatId = buffer.readUnsignedShort((byte) 17);
				long messageId = idLow + (idHigh << 32);
				boolean ignore = false;
				int index = 0;
				while (true) {
					if (index >= 100) {
						if (rank.ignorable && IgnoreList.contains(displayName, 2010082067)) {
							ignore = true;
						}
						break;
					}

					if (messageId == client.recentMessageIds[index]) {
						ignore = true;
						break;
					}

					index++;
				}

				if (!ignore) {
					client.recentMessageIds[377817657 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = 1635238921 * ((1 + 377817657 * client.recentMessageIndex) % 100);
					String message = ChatFormats.registry.get(formatId, 1072252168).encodeSlotsWithIds(buffer, 1651498678);
					if (rank.iconId * 1402519615 != -1) {
						ChatMessages.addEntry(20, 0, TextUtils.imgTag(rank.iconId * 1402519615) + name, TextUtils.imgTag(rank.iconId * 1402519615) + displayName,
								name, message, channel, formatId);
					} else {
						ChatMessages.addEntry(20, 0, name, displayName, name, message, channel, formatId);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.TILE_UPDATE == sender.currentPacket) {
				int value = buffer.readShortOffset2(-345482761);
				int height = buffer.readUnsignedShort((byte) -8);
				int coords = buffer.readIntMixed3(-1592110966);
				client.scene.getScene(-1530606694).updateTile(value, coords, height, (short) 6135);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.END_OF_STREAM) {
				sender.currentPacket = null;
				return false;
			}

			if (sender.currentPacket == ServerPacket.CLOSE_SUB_INTERFACE) {
				int componentId = buffer.readIntLE3((byte) -94);
				LoginManager.noopEventA(1649055365);
				ChatLog subInterface = (ChatLog) client.openInterfaces.findNode(componentId);
				if (null != subInterface) {
					WidgetHelper.updateWidgetTree(subInterface, true, false, 2021172677);
				}

				// The focused entity is invalidated and cleared whether or not a sub-interface was
				// found.
				if (null != client.focusedEntity) {
					PlayerMover.invalidate(client.focusedEntity, 1632601241);
					client.focusedEntity = null;
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.BROADCAST) {
				String name = buffer.readString(-2066374070);
				ChatMessages.addTextEntryTwo(6, 0, name, name, name, TextSanitizer.filter(PacketWriter.readString(buffer), 1631129017));
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_NPC_HEAD) {
				int componentId = buffer.readIntMixed3(-1592110966);
				int npcId = buffer.readIntMixed3(-1592110966);
				LoginManager.noopEventA(1649055365);
				ComponentModels.setModel(componentId, 2, npcId, -1, (byte) -116);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_BATCH) {
				// Sets the zone plane and base, then decodes sub-updates until the body ends. Each
				// sub-update starts with a byte that indexes Loaders.values().
				ModelCache.counter = buffer.readNegatedUnsignedByte(-1621490554) * -1086859487;
				Origin.baseX = (buffer.readByte(188678207) << 3) * 1022073069;
				DefinitionLoader2.baseY = (buffer.readNegatedByte2(-1348353620) << 3) * -1673173913;
				while (buffer.position * 1704009187 < sender.packetSize * -838541501) {
					UpdateHandler.decodeSceneUpdate(Loaders.values(1175893669)[buffer.readUnsignedByte(-226190167)], 45544269);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.INVENTORY_PARTIAL) {
				int inventoryId = buffer.readUnsignedShort((byte) -42);
				boolean flag = 1 == (buffer.readUnsignedByte(-695569544) & 1);
				// Slots are sent explicitly, so only the listed slots change. Item id 0 carries no
				// amount byte and stores id -1 with amount 0.
				while (buffer.position * 1704009187 < sender.packetSize * -838541501) {
					int slot = buffer.readSmartOffset2(-1135174893);
					int itemId = buffer.readUnsignedShort((byte) 45);
					int amount = 0;
					if (0 != itemId) {
						amount = buffer.readUnsignedByte(-1976323091);
						if (amount == 255) {
							amount = buffer.readIntBE((byte) 1);
						}
					}

					SceneTileLocator.storeLevelData(inventoryId, slot, itemId - 1, amount, flag, 1798059667);
				}

				client.changedInventories[(client.changedInventoryCount -= 715301383) * -964766647 - 1 & 31] = inventoryId;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.WORLD_PENDING == sender.currentPacket) {
				// Updates Session.pending rather than Session.current, and does not reconnect.
				String host = buffer.readString(-1252638844);
				int worldId = buffer.readUnsignedShort((byte) 6);
				Session.pending.text = host;
				Session.pending.worldId = -20897637 * worldId;
				ChatPayload.refreshWorld(1229228419);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CAMERA_SHAKE) {
				// axis indexes the five per-axis shake arrays written below, and turns shaking on
				// for that axis.
				int amplitude = buffer.readUnsignedByteInverse(-1423657952);
				int jitter = buffer.readUnsignedByteOffset(-2137993801);
				int frequency = buffer.readUnsignedByteOffset(-2138583117);
				int axis = buffer.readUnsignedByteOffset(-2137091483);
				int shakeCycle = buffer.readUnsignedShort6(1154930486);
				LoginManager.noopEventA(1649055365);
				client.shakeEnabled[axis] = true;
				client.shakeJitter[axis] = jitter;
				client.shakeAmplitude[axis] = amplitude;
				client.shakeSpeed[axis] = frequency;
				client.shakeCycle[axis] = shakeCycle;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_MAP_ANIM) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_ADD_C, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.GROUP_CHAT_SIMPLE == sender.currentPacket) {
				String name = buffer.readString(-1511623773);
				long idHigh = buffer.readUnsignedShort((byte) 16);
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(-2139478202), buffer.readUnsignedByte(-716400465), -1389830854);
				boolean guest = buffer.readUnsignedByte(317420221) == 1;
				long messageId = idLow + (idHigh << 32);
				boolean ignore = false;
				if (currentGroup != null) {
					int index = 0;
					while (true) {
						if (index >= 100) {
							if (rank.ignorable) {
								if (client.restricted && !client.verified || client.forceZap) {
									ignore = true;
									break;
								}

								if (IgnoreList.contains(name, 1169334773)) {
									ignore = true;
								}
							}
							break;
						}

						if (client.recentMessageIds[index] == messageId) {
							ignore = true;
							break;
						}

						index++;
					}
				} else {
					ignore = true;
				}

				if (!ignore) {
					client.recentMessageIds[377817657 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = 1635238921 * ((client.recentMessageIndex * 377817657 + 1) % 100);
					String message = TextSanitizer.filter(PacketWriter.readString(buffer), 1631129017);
					int chatType = guest ? 22 : 24;
					if (-1 != 1402519615 * rank.iconId) {
						ChatMessages.addEntry(chatType, 0, TextUtils.imgTag(1402519615 * rank.iconId) + name,
								TextUtils.imgTag(rank.iconId * 1402519615) + name, name, message, currentGroup.getLabelValue((byte) -2), -1);
					} else {
						ChatMessages.addEntry(chatType, 0, name, name, name, message, currentGroup.getLabelValue((byte) -2), -1);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.RESET_VARS == sender.currentPacket) {
				Constants2.activeContext.index.reset((byte) 0);
				client.varResetCount += 951635808;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.VAR_CACHE_CLEAR) {
				ClientVarCache.instance = null;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_FLAG) {
				int componentId = buffer.readIntMixed3(-1592110966);
				boolean flag = buffer.readUnsignedByteInverse(-410367592) == 1;
				LoginManager.noopEventA(1649055365);
				ComponentFlags.setFlag(componentId, flag, 1087581940);
				sender.currentPacket = null;
				return true;
			}

			// The whole body is the URL, decoded by Utf8Reader, with the same full-screen step
			// first as OPEN_URL_EXT.
			if (ServerPacket.OPEN_URL == sender.currentPacket) {
				if (DisplaySupport.fullScreenSupported && null != FullScreen.frame) {
					ClientRequest.setupWindow(CachePersistence.preferences.config.getIndex((byte) 25), -1, -1, false, 154491929);
				}

				byte[] bytes = new byte[-838541501 * sender.packetSize];
				buffer.readBytes(bytes, 0, sender.packetSize * -838541501, 1402053382);
				UpdateRecord.openUrl(Utf8Reader.decode(bytes, 0, sender.packetSize * -838541501, -624077330), true, client.appletHost, 61928322);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.ZONE_MAP_PROJANIM == sender.currentPacket) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_MOVE, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CAMERA_RESET_SMOOTH == sender.currentPacket) {
				CameraControls.reset(true, (byte) -118);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_CHAT_EFFECTS == sender.currentPacket) {
				client.chatEffectsEnabled = buffer.readUnsignedByteOffset(-2130705502) == 1;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SPOT_ANIM == sender.currentPacket) {
				int height = buffer.readShortOffset3(-1241131035);
				int target = buffer.readIntMixed3(-1592110966);
				int graphicId = buffer.readUnsignedShort((byte) -16);
				if (65535 == graphicId) {
					graphicId = -1;
				}

				int slot = buffer.readUnsignedByteOffset(-2133880910);
				int settings = buffer.readNegatedUnsignedByte(-1621490554);
				int delay = buffer.readUnsignedShort6(1808409707);
				// settings packs the rotation in bits 0-2, the layer in bits 3-6 (15 means none
				// and becomes -1) and a force-loop flag in bit 7. For example, 0x9A gives rotation
				// 2, layer 3, force loop on.
				int rotation = settings & 7;
				int layer = settings >> 3 & 15;
				if (layer == 15) {
					layer = -1;
				}

				boolean forceLoop = 1 == (settings >> 7 & 1);
				// The top bits of target choose the kind: bit 30 or above means a tile packed like
				// LOC_ANIM, bit 29 an NPC index in the low 16 bits, and bit 28 a player index in
				// the low 16 bits.
				if (0 != target >> 30) {
					Tile base = client.scene.getBaseTile(-1491556717);
					int plane = target >> 28 & 3;
					int localX = (target >> 14 & 16383) - base.x * -223336775;
					int localY = (target & 16383) - 2078507111 * base.y;
					// Tile graphics that fall outside the scene are ignored.
					if (localX >= 0 && localY >= 0 && localX < client.scene.getSizeX((byte) 25) && localY < client.scene.getHeight((byte) 0)) {
						// Graphic -1 removes the tile's graphic object, which is keyed by localX
						// << 16 | localY.
						if (-1 == graphicId) {
							LocEntry existing = (LocEntry) client.graphicObjects.findNode(localX << 16 | localY);
							if (null != existing) {
								existing.object.resetRenderer(1387514558);
								existing.unlink(-595587098);
							}
						} else {
							// The fine coordinates are the tile's center, so local x 10 gives
							// 5376.
							int fineX = localX * 512 + 256;
							int fineY = 256 + localY * 512;
							int renderPlane = plane;
							// On a bridge tile below plane 3 the graphic renders one plane higher,
							// while plane itself stays the logical value.
							if (renderPlane < 3 && client.scene.getTileFlags(87153343).isBridge(localX, localY, 2135671487)) {
								renderPlane++;
							}

							// The graphic's height is the ground height at the tile center minus
							// the height that was sent.
							AnimatedObject animation = new AnimatedObject(client.scene.getScene(1201160474), graphicId, delay, plane, renderPlane, fineX,
									Sentinel.getTileValue(fineX, fineY, plane, -974398881) - height, fineY, localX, localX, localY, localY, rotation, forceLoop, 0);
							client.graphicObjects.insertNode(new LocEntry(animation), localX << 16 | localY);
						}
					}
				} else if (0 != target >> 29) {
					EntityNode node = (EntityNode) client.npcTable.findNode(target & 65535);
					if (node != null) {
						SlotState spotAnim = ((NpcEntity) node.value).equipmentSlots[slot];
						if (65535 == graphicId) {
							graphicId = -1;
						}

						// replace decides whether the new graphic overrides the current one. For
						// the same graphic that is replayable and has an animation, restart mode 0
						// or 2 keeps the current one and any other mode replaces it. For two
						// different graphics that both have animations, a new sequence with lower
						// priority leaves the current one in place.
						boolean replace = true;
						int currentId = spotAnim.itemId * -375040989;
						if (-1 != graphicId && currentId != -1) {
							if (currentId == graphicId) {
								CachedPage type = RequirementPair.spriteCache.getPageChecked(graphicId, -1097709621);
								if (type.replayable && -1 != -1547443421 * type.animationId) {
									int restartMode = ScriptLoader.loader.loadEntry(-1547443421 * type.animationId, 1639185972).depth * 1597510721;
									if (restartMode != 0 && 2 != restartMode) {
										if (1 == restartMode) {
											replace = true;
										}
									} else {
										replace = false;
									}
								}
							} else {
								CachedPage type = RequirementPair.spriteCache.getPageChecked(graphicId, -1762366591);
								CachedPage currentType = RequirementPair.spriteCache.getPageChecked(currentId, -1857932882);
								if (-1547443421 * type.animationId != -1 && -1547443421 * currentType.animationId != -1) {
									ModelDefinition sequence = ScriptLoader.loader.loadEntry(-1547443421 * type.animationId, 1501083538);
									ModelDefinition currentSequence = ScriptLoader.loader.loadEntry(currentType.animationId * -1547443421, 1137919722);
									if (-1030885317 * sequence.priority < currentSequence.priority * -1030885317) {
										replace = false;
									}
								}
							}
						}

						if (replace) {
							spotAnim.itemId = graphicId * -1734345845;
							spotAnim.heightOffset = height * -2097154907;
							spotAnim.boneIndex = layer * -2102710099;
							spotAnim.rotation = 642477341 * rotation;
							if (-1 != graphicId) {
								CachedPage type = RequirementPair.spriteCache.getPageChecked(graphicId, -778638414);
								// The animator mode is 0 for replayable graphics and 2 otherwise,
								// and the force-loop bit turns it into 1.
								int mode = type.replayable ? 0 : 2;
								if (forceLoop) {
									mode = 1;
								}

								spotAnim.animator.applySequenceAt(type.animationId * -1547443421, delay, mode, false, (byte) 2);
							} else {
								// Graphic -1 clears the slot's sequence.
								spotAnim.animator.setSequenceF(-1, (byte) 10);
							}
						}
					}
				} else if (target >> 28 != 0) {
					int playerIndex = target & 65535;
					Player player;
					// Same player lookup as PUBLIC_CHAT, followed by the same replace rules as the
					// NPC branch.
					if (-990134679 * client.localIndex == playerIndex) {
						player = PackedRecordTable.instance;
					} else {
						player = client.players[playerIndex];
					}

					if (null != player) {
						SlotState spotAnim = player.equipmentSlots[slot];
						if (65535 == graphicId) {
							graphicId = -1;
						}

						boolean replace = true;
						int currentId = spotAnim.itemId * -375040989;
						if (graphicId != -1 && currentId != -1) {
							if (currentId == graphicId) {
								CachedPage type = RequirementPair.spriteCache.getPageChecked(graphicId, -1540999671);
								if (type.replayable && -1 != -1547443421 * type.animationId) {
									int restartMode = ScriptLoader.loader.loadEntry(-1547443421 * type.animationId, 1307725846).depth * 1597510721;
									if (restartMode != 0 && restartMode != 2) {
										if (restartMode == 1) {
											replace = true;
										}
									} else {
										replace = false;
									}
								}
							} else {
								CachedPage type = RequirementPair.spriteCache.getPageChecked(graphicId, -274195680);
								CachedPage currentType = RequirementPair.spriteCache.getPageChecked(currentId, -859133659);
								if (-1547443421 * type.animationId != -1 && -1547443421 * currentType.animationId != -1) {
									ModelDefinition sequence = ScriptLoader.loader.loadEntry(type.animationId * -1547443421, 933936624);
									ModelDefinition currentSequence = ScriptLoader.loader.loadEntry(-1547443421 * currentType.animationId, 1845611096);
									if (sequence.priority * -1030885317 < -1030885317 * currentSequence.priority) {
										replace = false;
									}
								}
							}
						}

						if (replace) {
							spotAnim.itemId = -1734345845 * graphicId;
							spotAnim.heightOffset = -2097154907 * height;
							spotAnim.boneIndex = layer * -2102710099;
							spotAnim.rotation = 642477341 * rotation;
							if (graphicId != -1) {
								CachedPage type = RequirementPair.spriteCache.getPageChecked(graphicId, -1451678389);
								int mode = type.replayable ? 0 : 2;
								if (forceLoop) {
									mode = 1;
								}

								spotAnim.animator.applySequenceAt(-1547443421 * type.animationId, delay, mode, false, (byte) 2);
							} else {
								spotAnim.animator.setSequenceF(-1, (byte) -42);
							}
						}
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_TARGET) {
				int targetValue = buffer.readIntBE((byte) 1);
				// The tile event fires only when the value actually changes.
				if (-1228496661 * SessionInfo.userId != targetValue) {
					SessionInfo.userId = 1571227587 * targetValue;
					EffectHandle.drawTile(ItemTypeTable.TARGET_CHANGED, -1, -1, 2058800232);
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_CLAN_CHAT_MODE == sender.currentPacket) {
				int modeId = buffer.readUnsignedByte(-317769667);
				ClanChatMode mode = (ClanChatMode) EnumLookup.forId(ClanChatModes.values(2062875984), modeId, -1241529540);
				if (mode == null) {
					mode = ClanChatMode.DEFAULT;
				}

				ChatCodec.setClanChatMode(mode, 2060966643);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.ZONE_SOUND_AREA == sender.currentPacket) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_ADD_B, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CROSSFADE_MUSIC == sender.currentPacket) {
				int track = buffer.readUnsignedShort((byte) -82);
				int fadeOut = buffer.readUnsignedShort((byte) -80);
				int fadeIn = buffer.readUnsignedShort((byte) -43);
				TrackedUpdater.cache.crossfadeMusic(track, fadeOut, fadeIn, -717971567);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_NOTICE) {
				// A body longer than 2 bytes carries a notice string; otherwise the default text
				// is used. Any non-empty body carries a two-byte icon id, otherwise the icon is
				// -1, and 65535 is replaced with a fixed value.
				ServerNotice.text = sender.packetSize * -838541501 > 2 ? buffer.readString(-120262785) : Strings.defaultNotice.get(EffectBase.sharedCache, -377943282);
				client.noticeIcon = (sender.packetSize * -838541501 > 0 ? buffer.readUnsignedShort((byte) 109) : -1) * -1911397709;
				if (client.noticeIcon * -274391941 == 65535) {
					client.noticeIcon = 1911397709;
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.INVENTORY_CLEAR == sender.currentPacket) {
				int flags = buffer.readUnsignedByteInverse(-1490373596);
				int inventoryId = buffer.readShortOffset2(452837225);
				// Bit 0 of the flags byte is passed as the boolean, and the cleared inventory then
				// joins the change ring.
				HashingUtil.closeInterface(inventoryId, (flags & 1) == 1, 1548192837);
				client.changedInventories[(client.changedInventoryCount -= 715301383) * -964766647 - 1 & 31] = inventoryId;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_SCROLL_LARGE == sender.currentPacket) {
				int scroll = buffer.readIntLE3((byte) -91);
				int componentId = buffer.readShortOffset2(1260844560);
				LoginManager.noopEventA(1649055365);
				ComponentScroll.setScrollY(componentId, scroll, -1568325105);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.ZONE_LOC_MERGE == sender.currentPacket) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_ACTOR, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_COLOR == sender.currentPacket) {
				int color = buffer.readIntMixed2(1210815800);
				int componentId = buffer.readIntMixed3(-1592110966);
				LoginManager.noopEventA(1649055365);
				ComponentColors.setColor(componentId, color, -1516474104);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.STOP_SOUNDS) {
				TrackedUpdater.cache.hitGroupAltSimple(MaskType.VOICE.getMaskedBits(1547891369), (byte) 87);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_OBJ_UNCUSTOMISE) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_ADD_A, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PLAY_SOUND_EFFECT == sender.currentPacket) {
				int soundId = buffer.readUnsignedShort((byte) 2);
				if (soundId == 65535) {
					soundId = -1;
				}

				int loops = buffer.readUnsignedByte(1101801523);
				int delay = buffer.readUnsignedShort((byte) 26);
				int volume = buffer.readUnsignedByte(2016405422);
				int rate = buffer.readUnsignedShort((byte) 8);
				TrackedUpdater.cache.spawnEffectShort(ScriptOps.EFFECT, soundId, loops, volume, MaskType.AREA.getMaskedBits(1450899476), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, rate, delay, (short) 8192);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_FONT == sender.currentPacket) {
				int componentId = buffer.readIntMixed2(1210815800);
				int fontId = buffer.readUnsignedByteOffset(-2141507683);
				LoginManager.noopEventA(1649055365);
				ComponentFonts.setFont(componentId, fontId, -201646838);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CLAN_MESSAGE_FORMATTED) {
				boolean guest = buffer.readUnsignedByte(71671341) == 1;
				String name = buffer.readString(634258596);
				long idHigh = buffer.readUnsignedShort((byte) -34);
				long idLow = buffer.readMediumB(-1305831153);
				ModeType2 rank = (ModeType2) EnumLookup.forId(ModeType2.values(-1341524534), buffer.readUnsignedByte(-179232841), -596059778);
				int formatId = buffer.readUnsignedShort((byte) -26);
				long messageId = idLow + (idHigh << 32);
				boolean ignore = false;
				ClanChannel channel = guest ? ClanChannels.guestChannel : Options.ownChannel;
				if (channel != null) {
					int index = 0;
					while (true) {
						if (index >= 100) {
							if (rank.ignorable && IgnoreList.contains(name, 1812236421)) {
								ignore = true;
							}
							break;
						}

						if (messageId == client.recentMessageIds[index]) {
							ignore = true;
							break;
						}

						index++;
					}
				} else {
					ignore = true;
				}

				if (!ignore) {
					client.recentMessageIds[client.recentMessageIndex * 377817657] = messageId;
					client.recentMessageIndex = 1635238921 * ((client.recentMessageIndex * 377817657 + 1) % 100);
					String message = ChatFormats.registry.get(formatId, 1072252168).encodeSlotsWithIds(buffer, 1651498678);
					int chatType = guest ? 42 : 45;
					if (-1 != rank.iconId * 1402519615) {
						ChatMessages.addEntry(chatType, 0, TextUtils.imgTag(1402519615 * rank.iconId) + name, TextUtils.imgTag(1402519615 * rank.iconId) + name,
								name, message, channel.name, formatId);
					} else {
						ChatMessages.addEntry(chatType, 0, name, name, name, message, channel.name, formatId);
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_FLAGS == sender.currentPacket) {
				// Mirrors SET_COMPONENT_OP_MASK with the roles swapped: the flags are replaced and
				// an existing op mask is kept. A new entry for slot -1 takes the definition's op
				// mask, and any other new slot gets -1.
				int toSlot = buffer.readUnsignedShort6(-159527391);
				if (65535 == toSlot) {
					toSlot = -1;
				}

				int fromSlot = buffer.readUnsignedShort((byte) 16);
				if (fromSlot == 65535) {
					fromSlot = -1;
				}

				int flags = buffer.readIntBE((byte) 1);
				int componentId = buffer.readIntBE((byte) 1);
				LoginManager.noopEventA(1649055365);

				for (int slot = fromSlot; slot <= toSlot; ++slot) {
					long key = (long) slot + ((long) componentId << 32);
					ComponentEvents existing = (ComponentEvents) client.componentEvents.findNode(key);
					ComponentEvents events;
					if (existing == null) {
						if (slot == -1) {
							events = new ComponentEvents(flags, AbstractEngine.resolve(componentId, 574147562).definitionKey.opMask * 379622085);
						} else {
							events = new ComponentEvents(flags, -1);
						}
					} else {
						events = new ComponentEvents(flags, 379622085 * existing.opMask);
						existing.unlink(-595587098);
					}

					client.componentEvents.insertNode(events, key);
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PING == sender.currentPacket) {
				int first = buffer.readIntBE((byte) 1);
				int second = buffer.readIntBE((byte) 1);
				// The reply holds the client's frame rate, then echoes both ints: the first with
				// writeInt, the second in the mixed order NPC_TARGET's int takes (same guard).
				OutgoingPacket reply = ActionType.createLoader(PacketType.PING_REPLY, sender.cipher, (byte) 91);
				reply.buffer.writeByte(-1999988467 * KeyState.fps, (byte) -30);
				reply.buffer.writeInt(first, (byte) -35);
				reply.buffer.writeIntMixed(second, 887051668);
				sender.enqueue(reply, (short) -22476);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_ANGLE_SMALL) {
				int componentId = buffer.readShortOffset2(1066591628);
				byte angle = buffer.readNegatedByte2(-31030474);
				LoginManager.noopEventA(1649055365);
				ComponentModelView.setAngle(componentId, angle, 859423057);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_AREA_SOUND_VOLUME) {
				AreaSounds.setVolume(buffer.readUnsignedShort((byte) 111), (short) -256);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.RUN_ROOT_LOAD == sender.currentPacket) {
				// Runs only when a root interface is open, that is, when it is not -1.
				if (-498080891 * client.rootInterface != -1) {
					LoaderState.refreshWidget(client.rootInterface * -498080891, 0, 1761859117);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CLAN_LIST_FULL) {
				client.clanChannelCycle = client.cycle * -1035895605;
				// An empty body clears the clan name, the owner and the member list.
				if (0 == -838541501 * sender.packetSize) {
					client.clanName = null;
					client.clanOwner = null;
					ClanData.memberCount = 0;
					WorldSelector.sprites = null;
					sender.currentPacket = null;
					return true;
				}

				client.clanOwner = buffer.readString(-259841985);
				// An optional string after the owner is read and discarded.
				if (buffer.readUnsignedByte(-586652580) == 1) {
					buffer.readString(967266835);
				}

				client.clanName = buffer.readString(1390955232);
				ClanChannelInfo.kickRank = buffer.readByte(188678207);
				int count = buffer.readUnsignedByte(-167729724);
				// A count of 255 leaves the current member list in place, while the owner, name
				// and kick rank have already been updated.
				if (count == 255) {
					sender.currentPacket = null;
					return true;
				}

				ClanData.memberCount = -1767443851 * count;
				// A fixed 100-slot array, the same size CLAN_MEMBER_UPDATE allocates, so later
				// inserts have spare room.
				ViewConfig[] members = new ViewConfig[100];

				for (int index = 0; index < -508178979 * ClanData.memberCount; ++index) {
					members[index] = new ViewConfig();
					members[index].name = buffer.readString(-264742421);
					if (buffer.readUnsignedByte(455523407) == 1) {
						members[index].displayName = buffer.readString(457871827);
					} else {
						members[index].displayName = members[index].name;
					}

					members[index].normalizedName = TextUtil2.normalize(members[index].displayName, StateEntry.sharedRef, (byte) 74);
					members[index].world = buffer.readUnsignedShort((byte) -21) * -1681897289;
					members[index].rank = buffer.readByte(188678207);
					members[index].worldName = buffer.readString(-1417021726);
					if (members[index].displayName.equals(PackedRecordTable.instance.name)) {
						LocalClan.rank = members[index].rank;
					}
				}

				// bubble sort by normalized name
				int remaining = -508178979 * ClanData.memberCount;
				// The same early-exit bubble sort as the friend list, ascending by normalized
				// name. This leaves the order that CLAN_MEMBER_UPDATE's insertion scan depends on.
				while (remaining > 0) {
					boolean sorted = true;
					--remaining;

					for (int index = 0; index < remaining; ++index) {
						if (members[index].normalizedName.compareTo(members[index + 1].normalizedName) > 0) {
							ViewConfig temp = members[index];
							members[index] = members[1 + index];
							members[1 + index] = temp;
							sorted = false;
						}
					}

					if (sorted) {
						break;
					}
				}

				WorldSelector.sprites = members;
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SOCIAL_UPDATE == sender.currentPacket) {
				CameraController.cameraState.readMaskedUpdate(buffer, -838541501 * sender.packetSize, (byte) 10);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CLAN_CHANNEL_DELTA == sender.currentPacket) {
				client.channelUpdateCycle = client.cycle * -2086279395;
				boolean guest = buffer.readUnsignedByte(-844038515) == 1;
				ClanChannelDelta delta = new ClanChannelDelta(buffer);
				ClanChannel channel;
				if (guest) {
					channel = ClanChannels.guestChannel;
				} else {
					channel = Options.ownChannel;
				}

				delta.applyTo(channel, -16711936);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.CLAN_SYSTEM_MESSAGE) {
				boolean guest = buffer.readUnsignedByte(-1820445048) == 1;
				// Only the duplicate check applies here, with no rank or ignore filtering, and
				// every name argument is empty.
				long messageId = ((long) buffer.readUnsignedShort((byte) -44) << 32) + buffer.readMediumB(-1305831153);
				boolean ignore = false;
				ClanChannel channel = guest ? ClanChannels.guestChannel : Options.ownChannel;
				if (channel != null) {
					for (int index = 0; index < 100; ++index) {
						if (client.recentMessageIds[index] == messageId) {
							ignore = true;
							break;
						}
					}
				} else {
					ignore = true;
				}

				if (!ignore) {
					client.recentMessageIds[client.recentMessageIndex * 377817657] = messageId;
					client.recentMessageIndex = (377817657 * client.recentMessageIndex + 1) % 100 * 1635238921;
					ChatMessages.addEntry(guest ? 43 : 46, 0, "", "", "", PacketWriter.readString(buffer), channel.name, -1);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.GAME_MESSAGE) {
				int chatType = buffer.readSmartOffset2(-1913117385);
				int senderFlags = buffer.readIntBE((byte) 1);
				int nameFlags = buffer.readUnsignedByte(1653438881);
				String name = "";
				String displayName = name;
				// Bit 0 of nameFlags adds a name, and bit 1 adds a separate display name. Without
				// bit 1 the display name equals the name.
				if (0 != (nameFlags & 1)) {
					name = buffer.readString(-213380488);
					if ((nameFlags & 2) != 0) {
						displayName = buffer.readString(-82846009);
					} else {
						displayName = name;
					}
				}

				String message = buffer.readString(2011106295);
				// Types 99 and 98 go to the two log outputs instead of chat. Any other type is
				// shown unless its non-empty display name is on the ignore list.
				if (99 == chatType) {
					Logger.print(message, (byte) 103);
				} else if (98 == chatType) {
					AnimatedLoc.logMessage(message, 486501005);
				} else {
					if (!displayName.equals("") && IgnoreList.contains(displayName, 1235453941)) {
						sender.currentPacket = null;
						return true;
					}

					ChatMessages.addTextEntryTwo(chatType, senderFlags, name, displayName, name, message);
				}

				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SET_COMPONENT_COLOR_VALUE) {
				int value = buffer.readShortOffset2(1113229409);
				int componentId = buffer.readShortOffset3(344632594);
				LoginManager.noopEventA(1649055365);
				UiSettings.setComponentColor(componentId, value, 0, 2141360415);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.SET_COMPONENT_LOCAL_PLAYER_HEAD == sender.currentPacket) {
				int componentId = buffer.readIntMixed2(1210815800);
				LoginManager.noopEventA(1649055365);
				ComponentModels.setModel(componentId, 5, client.localIndex * -990134679, 0, (byte) -66);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.PLAY_SOUND_EFFECT_ALT == sender.currentPacket) {
				int soundId = buffer.readUnsignedShort((byte) 61);
				if (soundId == 65535) {
					soundId = -1;
				}

				int loops = buffer.readUnsignedByte(637800584);
				int delay = buffer.readUnsignedShort((byte) 32);
				int volume = buffer.readUnsignedByte(-1466341895);
				int rate = buffer.readUnsignedShort((byte) -26);
				TrackedUpdater.cache.spawnEffectShort(ScriptOps.EFFECT, soundId, loops, volume, MaskType.AREA.getMaskedBits(1502482471), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, rate, delay, (short) 8192);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.ZONE_OBJ_REVEAL) {
				UpdateHandler.decodeSceneUpdate(Loaders.LOC_QUEUE, 45544269);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.RUN_SCRIPT == sender.currentPacket) {
				String signature = buffer.readString(-1363181106);
				Object[] args = new Object[signature.length() + 1];
				// 's' marks a string argument, everything else is an int
				for (int index = signature.length() - 1; index >= 0; --index) {
					if (signature.charAt(index) == 's') {
						args[1 + index] = buffer.readString(-1385436666);
					} else {
						args[index + 1] = new Integer(buffer.readIntBE((byte) 1));
					}
				}

				args[0] = new Integer(buffer.readIntBE((byte) 1));
				LoginManager.noopEventA(1649055365);
				WidgetEvent event = new WidgetEvent();
				event.args = args;
				HostPinger.flushPacket(event, (short) 17229);
				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.FRIEND_LIST_LOADED == sender.currentPacket) {
				client.entryListState = 1696592941;
				client.friendListCycle = -781553919 * client.cycle;
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.SHOW_PROMPT) {
				PromptHandler.prompt(buffer.readString(-2009507407), -774640576);
				sender.currentPacket = null;
				return true;
			}

			if (sender.currentPacket == ServerPacket.GROUP_VARS) {
				client.groupVarCycle = client.cycle * 1291987735;
				// start records where the body begins, so the loop stops once packetSize bytes
				// past it have been consumed.
				int start = 1704009187 * buffer.position;
				int memberIndex = buffer.readUnsignedShort((byte) -1);
				boolean reset = buffer.readUnsignedByte(1805607905) == 1;
				ObjectDefinition varSet = currentGroup.getItem(memberIndex, (byte) -108);
				FieldSet values = varSet.getOverlay(1110612117);
				// A reset flag or a missing overlay reinitializes the overlay before any values
				// are applied.
				if (values == null || reset) {
					varSet.initOverlay(client.typeCache, -396502198);
					values = varSet.getOverlay(-245980365);
				}

				while (sender.packetSize * -838541501 - (buffer.position * 1704009187 - start) > 0) {
					FieldUpdate update = Loaders.source.readValueAt(buffer, 666578638);
					values.put(update.index * 1970713351, update.value, (byte) -66);
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.CLEAR_ZONE == sender.currentPacket) {
				// The zone base and plane are set first, and the rest of the handler clears the
				// 8×8 tile zone they describe.
				DefinitionLoader2.baseY = (buffer.readByteOffset(892059849) << 3) * -1673173913;
				Origin.baseX = (buffer.readNegatedByte2(-1137334736) << 3) * 1022073069;
				ModelCache.counter = buffer.readNegatedUnsignedByte(-1621490554) * -1086859487;
				Tile base = client.scene.getBaseTile(-1108712135);
				for (MinimapRenderer spawn = (MinimapRenderer) client.groundItems.firstNodeAt(-1934051431); null != spawn; spawn = (MinimapRenderer) client.groundItems.nextNode(711726637)) {
					// Ground item keys hold x in bits 0-13, y in bits 14-27 and the plane in bits
					// 28-29, which is the reverse of the x/y order used in packet positions.
					int plane = (int) (spawn.key * -1217890216061950703L >> 28 & 3L);
					int localX = (int) (spawn.key * -1217890216061950703L & 0x3fffL) - -223336775 * base.x;
					int localY = (int) (-1217890216061950703L * spawn.key >> 14 & 0x3fffL) - 2078507111 * base.y;
					// Items in the zone on the zone's plane are unlinked. Tile objects are
					// refreshed only when the tile is inside the scene.
					if (plane == ModelCache.counter * 501902561 && localX >= Origin.baseX * 1363051749 && localX < 8 + Origin.baseX * 1363051749
							&& localY >= DefinitionLoader2.baseY * 401176407 && localY < 8 + DefinitionLoader2.baseY * 401176407) {
						spawn.unlink(-595587098);
						if (localX >= 0 && localY >= 0 && localX < client.scene.getSizeX((byte) 37) && localY < client.scene.getHeight((byte) 0)) {
							SceneTileLoader.updateTileObjects(ModelCache.counter * 501902561, localX, localY, -1170863691);
						}
					}
				}

				// Active and pending location effects inside the zone are marked expired rather
				// than removed here.
				for (LocationObject effect = (LocationObject) LocationObject.activeLocations.first(603578801); null != effect; effect = (LocationObject) LocationObject.activeLocations.next(-1718259946)) {
					if (effect.tileX * 1195946883 >= 1363051749 * Origin.baseX && effect.tileX * 1195946883 < 8 + 1363051749 * Origin.baseX
							&& effect.tileY * 1690333235 >= 401176407 * DefinitionLoader2.baseY && effect.tileY * 1690333235 < 8 + DefinitionLoader2.baseY * 401176407
							&& 501902561 * ModelCache.counter == effect.plane * -1011679273) {
						effect.expired = true;
					}
				}

				for (LocationObject effect = (LocationObject) LocationObject.pendingLocations.first(-689057160); null != effect; effect = (LocationObject) LocationObject.pendingLocations.next(-621636713)) {
					if (1195946883 * effect.tileX >= Origin.baseX * 1363051749 && effect.tileX * 1195946883 < Origin.baseX * 1363051749 + 8
							&& 1690333235 * effect.tileY >= 401176407 * DefinitionLoader2.baseY && 1690333235 * effect.tileY < 8 + 401176407 * DefinitionLoader2.baseY
							&& ModelCache.counter * 501902561 == effect.plane * -1011679273) {
						effect.expired = true;
					}
				}

				sender.currentPacket = null;
				return true;
			}

			if (ServerPacket.OPEN_SUB_INTERFACE_PLAYER == sender.currentPacket) {
				int type = buffer.readUnsignedByteOffset(-2145299311);
				int key1 = buffer.readIntLE3((byte) -9);
				int key2 = buffer.readIntLE3((byte) -82);
				int key4 = buffer.readIntMixed2(1210815800);
				int key3 = buffer.readIntBE((byte) 1);
				int componentId = buffer.readIntMixed2(1210815800);
				int playerIndex = buffer.readUnsignedShort((byte) -59);
				int interfaceId = buffer.readShortOffset3(1020869536);
				LoginManager.noopEventA(1649055365);
				// The keys arrive in wire order 1, 2, 4, 3 and are put back as key1..key4 in the
				// array.
				SubInterfaces.attach(componentId, new PlayerActionTask(interfaceId, type, playerIndex), new int[]{key1, key2, key3, key4}, false, -1798998177);
				sender.currentPacket = null;
				return true;
			}

			// Unmatched types end here. The report lists the current, second-last and third-last
			// type ids (or -1 for each that is missing) and the packet length, then the client
			// state is reset, and true is still returned.
			FileStore2.reportError((null != sender.currentPacket ? sender.currentPacket.id * -1037623591 : -1) + TextUtils.SEPARATOR + (null != sender.secondLastPacket ? -1037623591 * sender.secondLastPacket.id : -1)
					+ TextUtils.SEPARATOR + (null != sender.thirdLastPacket ? -1037623591 * sender.thirdLastPacket.id : -1) + " " + sender.packetSize * -838541501,
					new RuntimeException(), -1563570965);
			SpriteJob.resetClientState(false, 2002110593);
			return true;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.ik(" + ')');
		}
	}

	/**
	 * Resizes a component list against its parent and passes the size on to the parent's children
	 * and to any sub-interface opened under the parent. When the parent is the viewport, it also
	 * passes the size to each active player and NPC.
	 */
	static void resizeComponents(NpcDefinition[] components, NpcDefinition parent, boolean force, byte unused) {
		try {
			// Width and height fall back to tileX and tileY when the anim-base values are zero.
			int width = 955209565 * parent.animBaseA != 0 ? parent.animBaseA * 955209565 : parent.tileX * 2003669791;
			int height = 0 != -286059349 * parent.animBaseB ? parent.animBaseB * -286059349 : 218097133 * parent.tileY;
			// Both the given components and, when present, the parent's children are updated with
			// the same size and parent id.
			Renderer.updateSprites(components, -1462015615 * parent.hashSaltA, width, height, force, (byte) -61);
			if (null != parent.children) {
				Renderer.updateSprites(parent.children, parent.hashSaltA * -1462015615, width, height, force, (byte) 51);
			}

			// A sub-interface opened under the parent's id is resized as well.
			ChatLog subInterface = (ChatLog) client.openInterfaces.findNode(parent.hashSaltA * -1462015615);
			if (null != subInterface) {
				InterfaceLayout.resizeInterface(-1354129053 * subInterface.slot, width, height, force, -1589687502);
			}

			// Only the viewport component passes the size to the players in PlayerSync's active
			// list and the NPCs in npcIndices, and entries whose lookup fails are skipped.
			if (client.viewportComponent == parent) {
				int playerCount = 1672499419 * PlayerSync.activeCount;
				int[] playerIndices = PlayerSync.activeIndices;

				for (int index = 0; index < playerCount; ++index) {
					Player player = client.players[playerIndices[index]];
					if (null != player) {
						player.sendWidgetInput(width, height, force, -1326526780);
					}
				}

				for (int index = 0; index < 117223419 * client.npcCount; ++index) {
					int npcIndex = client.npcIndices[index];
					EntityNode node = (EntityNode) client.npcTable.findNode(npcIndex);
					if (null != node) {
						((NpcEntity) node.value).sendWidgetInput(width, height, force, -1382442440);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.kb(" + ')');
		}
	}

	/**
	 * Pops one packed coordinate and pushes two ints: output[1] then output[2], or -1 twice when
	 * there is no annotation or the path does not resolve. The stack grows by one.
	 */
	static final void pushTileFlags(ScriptState state, byte unused) {
		try {
			// Decreasing the size and then indexing at the new size pops the top entry. The pushes
			// below increase the size and write at size minus one.
			int coords = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			Annotation area = PeriodicUpdater.getSharedAnn((byte) 9);
			if (null != area) {
				// The coordinate unpacks into plane, x and y with the same bit layout as the
				// packet positions.
				if (area.resolvePath(coords >> 28 & 3, coords >> 14 & 16383, coords & 16383, WorldMapCoords.output, 1917480702)) {
					state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = WorldMapCoords.output[1];
					state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = WorldMapCoords.output[2];
				} else {
					state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
					state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
				}
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.ahr(" + ')');
		}
	}

	/**
	 * Starts from a fresh map on every call. A null buffer, null data or an unsupported version
	 * leaves the map empty; otherwise count pairs are read and inserted in file order, which
	 * restores the order writeTo saved. The count is an unsigned byte, so a file can hold up to
	 * 255 pairs, and all of them are loaded.
	 */
	private void readFrom(ByteBuffer2 source) {
		try {
			this.entries = new LinkedHashMap();
			if (null != source && null != source.data) {
				int version = source.readUnsignedByte(545746678);
				// The range test accepts exactly version 1.
				if (version > 0 && version <= 1) {
					int count = source.readUnsignedByte(-1125532420);

					for (int index = 0; index < count; ++index) {
						long key = source.readLong6(1946308082);
						int value = source.readIntBE((byte) 1);
						this.entries.put(key, value);
					}

				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.<init>(" + ')');
		}
	}

	/**
	 * Uses readFrom's null path to get an empty map through the same exception wrapping.
	 */
	private void initEmpty() {
		try {
			this.readFrom((ByteBuffer2) null);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "w.<init>(" + ')');
		}
	}
}
