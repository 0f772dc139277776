/*
 * Builds one ClientState per file of group 0 in the store, parsing each file as a fixed sequence
 * of fields where flag words and marker bytes decide which optional groups are present. A file
 * with no data, or one whose parse throws, leaves a null entry, so callers of getEntry must allow
 * null. Many groups are read and dropped only to advance the reader, and every read must stay in
 * order because fields sit back to back. Two static helpers serve scripts: one pushes the
 * preferences scale value, the other tears down a login that is not in state 1.
 */
package unnamed;

public class LocDefinitionTable {
	int size;
	ClientState[] entries;

	public LocDefinitionTable(FileStore2 store) {
		try {
			this.size = store.getFileCountOf(0, -606727651) * 1990880973;
			this.entries = new ClientState[1406086661 * size];

			for (int index = 0; index < this.size * 1406086661; index++) {
				ByteBuffer2 reader = new ByteBuffer2(store.getFileData(0, index, -1317901156));
				if (null == reader.data) {
					this.entries[index] = null;
				} else {
					// A malformed file nulls only its own entry; the loop carries on with the next
					// file.
					try {
						ClientState state = new ClientState();

						int kind = reader.readUnsignedByte(-803472174);
						// A kind outside 0–4 leaves textureSize at its default rather than failing.
						if (0 == kind) {
							state.textureSize = 1782388672;
						} else if (1 == kind) {
							state.textureSize = -730189952;
						} else if (2 == kind) {
							state.textureSize = -1460379904;
						} else if (3 == kind) {
							state.textureSize = 1374207488;
						} else if (4 == kind) {
							state.textureSize = -1546552320;
						}
						// Groups follow in the order bit 1, bit 4096, then bits 2 through 2048,
						// not in plain bit order; reordering these blocks would shift every later
						// field.
						int flagsA = reader.readIntBE((byte) 1);
						if (0 != (flagsA & 1)) {
							// Bit 1 carries a short kept in flags and a byte that is read and
							// discarded.
							state.flags = reader.readUnsignedShort((byte) 68) * 380796593;
							reader.readUnsignedByte(-1841594341);
						}
						if (0 != (flagsA & 4096)) {
							state.values = new int[6];
							state.buffer = new byte[6];
							for (int slot = 0; slot < 6; slot++) {
								state.values[slot] = reader.readUnsignedShort((byte) -55);
								state.buffer[slot] = (byte) reader.readUnsignedByte(1624528478);
							}
						}
						// Bits 2 to 2048 each skip a short, plus a byte for all but bit 8.
						if (0 != (flagsA & 2)) {
							// skip
							reader.readUnsignedShort((byte) -110);
							reader.readUnsignedByte(1920715121);
						}
						if (0 != (flagsA & 4)) {
							// skip
							reader.readUnsignedShort((byte) -15);
							reader.readUnsignedByte(-815832663);
						}
						if (0 != (flagsA & 8)) {
							// skip
							reader.readUnsignedShort((byte) -38);
						}
						if (0 != (flagsA & 16)) {
							// skip
							reader.readUnsignedShort((byte) -6);
							reader.readUnsignedByte(-1921717046);
						}
						if (0 != (flagsA & 32)) {
							// skip
							reader.readUnsignedShort((byte) 43);
							reader.readUnsignedByte(-236761741);
						}
						if ((flagsA & 64) != 0) {
							// skip
							reader.readUnsignedShort((byte) -17);
							reader.readUnsignedByte(1141465983);
						}
						if (0 != (flagsA & 128)) {
							// skip
							reader.readUnsignedShort((byte) -30);
							reader.readUnsignedByte(-656974059);
						}
						if ((flagsA & 256) != 0) {
							// skip
							reader.readUnsignedShort((byte) 39);
							reader.readUnsignedByte(-1113573135);
						}
						if ((flagsA & 512) != 0) {
							// skip
							reader.readUnsignedShort((byte) -89);
							reader.readUnsignedByte(1176968093);
						}
						if (0 != (flagsA & 1024)) {
							// skip
							reader.readUnsignedShort((byte) -27);
							reader.readUnsignedByte(-886341090);
						}
						if (0 != (flagsA & 2048)) {
							// skip
							reader.readUnsignedShort((byte) 5);
							reader.readUnsignedByte(562360793);
						}
						// Low nibble goes to flipX, high nibble to mode: 0x35 gives flipX 5 and
						// mode 3.
						int packed = reader.readUnsignedByte(-575357399);
						state.flipX = (byte) (packed & 15);
						state.mode = (byte) (packed >> 4 & 15);

						int flagsB = reader.readIntBE((byte) 1);
						// Bit 16 skips two floats; bits 32 to 512 skip one int each.
						if (0 != (flagsB & 16)) {
							// skip
							reader.readFloat(-1439405035);
							reader.readFloat(-253879272);
						}
						if (0 != (flagsB & 32)) {
							// skip
							reader.readIntBE((byte) 1);
						}
						if ((flagsB & 64) != 0) {
							// skip
							reader.readIntBE((byte) 1);
						}
						if (0 != (flagsB & 128)) {
							// skip
							reader.readIntBE((byte) 1);
						}
						if ((flagsB & 256) != 0) {
							// skip
							reader.readIntBE((byte) 1);
						}
						if (0 != (flagsB & 512)) {
							// skip
							reader.readIntBE((byte) 1);
						}
						// Only a byte of exactly 1 sets highDetail; 0, 2 or any other value leaves
						// it false.
						state.highDetail = reader.readUnsignedByte(-1983679128) == 1;
						// These two lookups are kept only for the bytes they consume; their
						// results are dropped.
						EnumLookup.forId(LocDefinition.getTypes(1584322133), reader.readUnsignedByte(105164784), -227810220);
						EnumLookup.forId(ClientBootstrap.getLoadingTypes(896666205), reader.readUnsignedByte(-1351796022), -159007780);
						state.type = (ModeType3) EnumLookup.forId(SceneScript.getTypes((byte) 1),
								reader.readUnsignedByte(1388658841), 160010316);
						// The extra byte exists only for MEDIUM, so the type must be decoded
						// before it.
						if (state.type == ModeType3.MEDIUM) {
							state.extra = (byte) reader.readUnsignedByte(-163290000);
						}

						int flagsC = reader.readUnsignedByte(-1395328220);
						if ((flagsC & 1) != 0) {
							state.alpha = (byte) reader.readUnsignedByte(852750541);
						}
						if (0 != (flagsC & 2)) {
							state.flagB = (byte) reader.readUnsignedByte(1298968827);
						}
						if ((flagsC & 4) != 0) {
							// skip
							reader.readUnsignedByte(-2016552605);
						}
						if ((flagsC & 8) != 0) {
							// skip
							reader.readUnsignedByte(464574333);
						}
						// A marker byte of 1 introduces eleven trailing reads, one of them a
						// skipped byte between offsetA and offsetB; any other marker ends the
						// record.
						if (reader.readUnsignedByte(-846064938) == 1) {
							state.sizeA = (byte) reader.readUnsignedByte(-1353634154);
							state.sizeB = (byte) reader.readUnsignedByte(-34898436);
							state.count = reader.readIntBE((byte) 1) * -1226765165;
							state.offsetA = (byte) reader.readUnsignedByte(-2005778358);
							reader.readUnsignedByte(1473305066);
							state.offsetB = (byte) reader.readUnsignedByte(1229277509);
							state.selected = reader.readUnsignedByte(1674102536) == 1;
							state.enabled = reader.readUnsignedByte(-785638805) == 1;
							state.depthA = (byte) reader.readUnsignedByte(1383131933);
							state.depthB = (byte) reader.readUnsignedByte(261063533);
							state.scale = (short) reader.readUnsignedShort((byte) 78);
						}

						this.entries[index] = state;
					} catch (Exception e) {
						this.entries[index] = null;
					}
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "da.<init>(" + ')');
		}
	}

	/**
	 * Returns null for files that had no data or failed to parse; an out-of-range index is
	 * rethrown wrapped. flag is not used.
	 */
	public ClientState getEntry(int index, byte flag) {
		try {
			return this.entries[index];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "da.v(" + ')');
		}
	}

	/**
	 * Grows the int stack by one slot and stores the scale preference at the new top.
	 */
	static final void pushFetchedValue(ScriptState state, byte unused) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.scale.getValue(-1678914803);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "da.app(" + ')');
		}
	}

	/**
	 * Does nothing while the login state reads 1.
	 */
	public static final void refreshState(int unused) {
		try {
			// Same teardown as LoginManager.disconnectIfActive: the connection closes first, then the
			// login interface is reset, then the failed attempt ends.
			if (LoginManager.loginState * -272556031 != 1) {
				LoginManager.loginConnection.closeStream((byte) -69);
				LoginUi.reset((byte) -59);
				LoginScreen.onLoginFailed((byte) 44);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "da.n(" + ')');
		}
	}
}
