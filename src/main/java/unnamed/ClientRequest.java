/*
 * A Handler built from a ByteBuffer2 that holds two region values, regionX and regionY. When
 * processed or applied, it updates an item in an ObjectGroup with those values and then looks the
 * same item up again. The class also carries static helpers: two that pop an int from a
 * ScriptState and pass it on, a test for printable Cp1252 bytes, a ToggleState lookup by code,
 * window setup, a cache purge and a request enqueue. Most methods rethrow any RuntimeException
 * through SegmentState.wrapException with a short tag.
 */
package unnamed;

public class ClientRequest implements Handler {

	final int regionX;

	final int regionY;

	final SceneScript owner;
	
	static int instanceCount;

	ClientRequest(SceneScript owner, ByteBuffer2 buf) {
		try {
			this.owner = owner;
			// regionX comes from an unsigned short and regionY from an unsigned byte, each stored
			// multiplied by a constant. Every read in this class multiplies by one fixed factor
			// per field, so any new read must use that same factor.
			regionX = buf.readUnsignedShort((byte) -99) * -596325739;
			regionY = buf.readUnsignedByte(1429572297) * 617617113;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.<init>(").append(')').toString());
		}
	}

	@Override
	public void process(ObjectGroup group) {
		// process and apply do the same two steps: update the item keyed by regionX using regionY,
		// then fetch the item at regionX and call getKey, whose result is discarded.
		group.updateItem(142651581 * regionX, 385943913 * regionY, (byte) 3);
		group.getItem(142651581 * regionX, (byte) -102).getKey(-1912218587);
	}

	@Override
	public void apply(ObjectGroup group, int dummy) {
		try {
			group.updateItem(142651581 * regionX, 385943913 * regionY, (byte) 3);
			group.getItem(142651581 * regionX, (byte) -124).getKey(-1188520484);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.v(").append(')').toString());
		}
	}

	static final void popStackToOutput(ScriptState state, int dummy) {
		try {
			// intStackSize is lowered before the array is indexed, so the read takes the entry the
			// decrement just released. The array slot itself is not cleared.
			state.intStackSize -= 1649055365;
			int value = state.intStack[2086400589 * state.intStackSize];
			TrackedUpdater.cache.hitGroupEffects(value, -1436201464);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.uc(").append(')').toString());
		}
	}

	static final void popAndApply(ScriptState state, int dummy) {
		try {
			// Same pop as popStackToOutput, with the decrement folded into the index expression.
			int value = state.intStack[2086400589 * (state.intStackSize -= 1649055365)];
			CameraController.cameraState.disposeObjectAt(value, -451334212);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.alm(").append(')').toString());
		}
	}

	public static boolean isPrintableChar(byte c, int dummy) {
		try {
			// Masking with 0xFF makes the byte unsigned, so negative bytes map to 128 through 255.
			int codepoint = c & 0xFF;
			if (0 == codepoint) {
				return false;
			}

			// Bytes 128 to 159 pass only when Cp1252Table.highChars holds a non-zero char for
			// them; for example, 0x81 is rejected if its entry is '\0'. Every other non-zero byte
			// passes, including 160 to 255.
			if (codepoint >= 128 && codepoint < 160 && '\0' == Cp1252Table.highChars[codepoint - 128]) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.h(").append(')').toString());
		}
	}

	public static ToggleState findByCode(int code, byte dummy) {
		try {
			// A code that matches neither constant's scaled value returns null, so callers must
			// handle a missing result.
			if (code == 315574719 * ToggleState.ZERO.value) {
				return ToggleState.ZERO;
			}

			if (ToggleState.ONE.value * 315574719 == code) {
				return ToggleState.ONE;
			}
			return null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.v(").append(')').toString());
		}
	}

	public static void setupWindow(int type, int left, int top, boolean reset, int dummy) {
		try {
			client.idleTicks = 0L;
			int displayMode = GameUtils.getDisplayMode(1589286111);
			// A requested type of 3, a current display mode of 3, or an activeCache that is not
			// ready each force reset to true. Otherwise the caller's reset value is passed through
			// unchanged.
			if (type == 3 || 3 == displayMode) {
				reset = true;
			}

			if (!SceneBase.activeCache.isReady(0)) {
				reset = true;
			}

			ResourceIndex.resizeWindow(displayMode, type, left, top, reset, 811687530);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.fu(").append(')').toString());
		}
	}

	public static void flushLoader(byte dummy) {
		try {
			ObjectDefinition2.cache.purgeTable(95479678);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.e(").append(')').toString());
		}
	}

	public static void sendRequest(int id, int dummy) {
		try {
			// Looks up entry 9 for id and queues it with a delay; a null lookup would raise a
			// NullPointerException, which is then wrapped.
			EntityUpdate.lookupCacheEntry(9, id).enqueueDelayed(-1938474723);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fq.c(").append(')').toString());
		}
	}
}
