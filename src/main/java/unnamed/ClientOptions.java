/*
 * Links script state, the outgoing packet writer, the renderer and a file store through static
 * helpers, and also holds three public option fields. Script handlers pop their operand off the
 * ScriptState stacks and pass it on, either as a setting or inside a length-prefixed packet.
 * Appearance decoding reads a flag byte and then only the blocks that the flags and the given spec
 * call for. The constructor and every method rethrow any RuntimeException through
 * SegmentState.wrapException with a short tag string.
 */
package unnamed;

public class ClientOptions {

	public int level;
	public String label;
	public byte mode;

	ClientOptions() {
		try {
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ja.<init>(" + ')');
		}
	}

	/**
	 * Passes the point, value and layer to the renderer's controller; when no renderer exists the
	 * call does nothing.
	 */
	public static void dispatchEvent(int x, int y, float value, Layer layer, byte unused) {
		try {
			if (Renderer3.renderer != null) {
				Renderer3.renderer.getController(2104365721).addEntry(x, y, value, layer, (byte) -53);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ja.n(" + ')');
		}
	}

	static final void sendScriptMessage(ScriptState state, int unused) {
		try {

			// Pops the top string off the script's string stack; the counter is lowered before it
			// is used as the index.
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			PacketSender session = ClientSelector.getActiveConnection(-2146769283);
			OutgoingPacket packet = ActionType.createLoader(PacketType.scriptString, session.cipher, (byte) 52);
			// Placeholder for the payload size, filled in once the body is written
			packet.buffer.writeByte(0, (byte) -3);
			// Marks where the body starts, just after the placeholder byte, so its length can be
			// measured later.
			int start = packet.buffer.position * 1704009187;
			packet.buffer.writeString(text, 341560924);
			packet.buffer.writeShort(1385530669 * state.activeScript.id, -769216291);
			// The argument slots come after the script id, so the body holds the string, then the
			// id, then the arguments.
			state.activeScript.definition.writeSlots(packet.buffer, state.activeScript.arguments, (byte) -95);
			// Fills the placeholder with the number of body bytes written since start; it must
			// come after every body write or the length would come up short.
			packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - start, 1738276244);
			session.enqueue(packet, (short) 8990);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ja.afo(" + ')');
		}

	}

	/**
	 * The flag bits select model pairs (1), alternate id pairs (2), recolors (4) and retextures
	 * (8); for example, flags 5 reads only models and recolors.
	 */
	public static AppearanceData decodeAppearance(SpriteSpec spec, ByteBuffer2 buffer, byte unused) {
		try {
			AppearanceData appearance = new AppearanceData(spec);
			int flags = buffer.readUnsignedByte(839234617);
			boolean hasModels = (flags & 1) != 0;
			boolean hasAltModels = 0 != (flags & 2);
			boolean hasRecolors = (flags & 4) != 0;
			boolean hasRetextures = (flags & 8) != 0;
			int packedRetextures;
			int packedRecolors;
			int[] slots;
			if (hasModels) {
				appearance.bodyModels[0] = buffer.readBigSmart2(-1935637507);
				appearance.altBodyModels[0] = buffer.readBigSmart2(-1935637507);
				// The second and third model pairs are in the buffer only when either matching
				// spec field is not -1.
				if (-1 != -1713488953 * spec.baseModelB || -1 != 189878191 * spec.altModelB) {
					appearance.bodyModels[1] = buffer.readBigSmart2(-1935637507);
					appearance.altBodyModels[1] = buffer.readBigSmart2(-1935637507);
				}

				if (1813463639 * spec.baseModelC != -1 || -1399032325 * spec.altModelC != -1) {
					appearance.bodyModels[2] = buffer.readBigSmart2(-1935637507);
					appearance.altBodyModels[2] = buffer.readBigSmart2(-1935637507);
				}
			}

			if (hasAltModels) {
				appearance.altIds[0] = buffer.readBigSmart2(-1935637507);
				appearance.altIdsSecond[0] = buffer.readBigSmart2(-1935637507);
				if (-1 != 976446045 * spec.modelLevelB || -1931326483 * spec.modelLevelD != -1) {
					appearance.altIds[1] = buffer.readBigSmart2(-1935637507);
					appearance.altIdsSecond[1] = buffer.readBigSmart2(-1935637507);
				}
			}

			if (hasRecolors) {
				// Four 4-bit slot indices; 15 marks an unused slot
				packedRecolors = buffer.readUnsignedShort((byte) -55);
				slots = new int[]{packedRecolors & 15, packedRecolors >> 4 & 15, packedRecolors >> 8 & 15, packedRecolors >> 12 & 15};
				// For example, 0xFF10 gives slots 0, 1, 15, 15, so shorts are read into
				// recolors[0] and recolors[1] only.
				for (int i = 0; i < 4; i++) {
					if (15 != slots[i]) {
						appearance.recolors[slots[i]] = (short) buffer.readUnsignedShort((byte) 8);
					}
				}
			}

			if (hasRetextures) {
				// One byte holds two 4-bit slot indices, with 15 as unused; 0xF2 reads a single
				// short into retextures[2].
				packedRetextures = buffer.readUnsignedByte(-1006958452);
				slots = new int[]{packedRetextures & 15, packedRetextures >> 4 & 15};
				for (int i = 0; i < 2; i++) {
					if (slots[i] != 15) {
						appearance.retextures[slots[i]] = (short) buffer.readUnsignedShort((byte) -27);
					}
				}
			}

			return appearance;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ja.v(" + ')');
		}

	}

	static final void runScriptCommand(ScriptState state, int unused) {
		try {
			PackedRecordTable.setAimLimit(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (byte) 114);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ja.awa(" + ')');
		}
	}

	/**
	 * Looks up each fixed name in the store and stores the result in a static field of another
	 * class, overwriting that field on every call.
	 */
	public static void loadSettings(FileStore2 store, short unused) {
		try {
			MapHints.hintHeadIcons = store.resolveName("hint_headicons", (byte) -118) * 1805760883;
			MapHints.hintMapMarkers = store.resolveName("hint_mapmarkers", (byte) -78) * 1841994435;
			MapHints.mapFlag = store.resolveName("mapflag", (byte) -101) * 1185981173;
			DateFormatter.formatCount = store.resolveName("cross", (byte) -46) * 1447739645;
			PersistentLruCache.sequence = store.resolveName("mapdots", (byte) -120) * -1152677831;
			NameSettings.nameIcons = store.resolveName("name_icons", (byte) -36) * -935069813;
			MapHints.floorShadows = store.resolveName("floorshadows", (byte) -119) * 265904751;
			TransformedMesh.instanceCount = store.resolveName("compass", (byte) -47) * -2034415159;
			LevelSettings.otherLevel = store.resolveName("otherlevel", (byte) -73) * -116798101;
			MapEdgeSettings.edgeFlag = store.resolveName("hint_mapedge", (byte) -69) * 1002875507;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ja.t(" + ')');
		}

	}

}
