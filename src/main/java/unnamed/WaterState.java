/*
 * Builds WaterState elements from a buffer and provides two script operations. Both readers decode
 * the shared base fields first, then read one signed short as the margin, and pass each base field
 * through its own multiplier into the constructor. pushLookupResult turns a string taken from the
 * script state into an int result, and openDefaultScreen resets the client state for the current
 * layout mode.
 */
package unnamed;

/**
 * Adds one margin value to the shared element state and always reports the TONE element kind
 * (AssetLoader.TONE).
 */
public class WaterState extends WaterStateBase {

	public static WidgetContext readState(final ByteBuffer2 buffer) {
		// The decoded value is cast to WaterStateBase, so a buffer that decodes to another type
		// throws ClassCastException before the margin is read.
		WaterStateBase base = (WaterStateBase) EffectVariant11.decode(buffer, 856325963);
		// The margin follows the base fields in the buffer, so it has to be read after decode
		// returns.
		int margin = buffer.readShortSigned2((byte) 8);
		return new WaterState(base.horizontalAlign, base.verticalAlign, -1286258533 * base.offsetX, -754108461 * base.offsetY, 1853847071 * base.width, base.height * -1341888033, base.textOffsetY * 385618731, base.fontId * 1547403245, base.textColour * 1567080515, base.x * -1690439405, -444600215 * base.y, base.barWidth * 1457094871, base.barHeight * 547081799, base.pad * 872804871, base.scale * 1939483177, margin);
	}

	public final int margin;

	public static WidgetContext readStateCopy(final ByteBuffer2 buffer) {
		// Does exactly what readState does.
		WaterStateBase base = (WaterStateBase) EffectVariant11.decode(buffer, 856325963);
		int margin = buffer.readShortSigned2((byte) 8);
		return new WaterState(base.horizontalAlign, base.verticalAlign, -1286258533 * base.offsetX, -754108461 * base.offsetY, 1853847071 * base.width, base.height * -1341888033, base.textOffsetY * 385618731, base.fontId * 1547403245, base.textColour * 1567080515, base.x * -1690439405, -444600215 * base.y, base.barWidth * 1457094871, base.barHeight * 547081799, base.pad * 872804871, base.scale * 1939483177, margin);
	}

	static final void pushLookupResult(final ScriptState state, final int unused) {
		try {
			// Takes one string off the string stack, lowering objectStackSize, before any int is
			// pushed.
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			long id = SessionInfo.getId(1798069937);
			// An id of 0 skips the lookup and pushes the fixed result 5 instead of calling
			// StatusLookup.
			if (0L == id) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 5;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = StatusLookup.getStatus(id, text, (byte) 0);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("aln.any(").append(')').toString());
		}
	}

	static final void openDefaultScreen(final ScriptState state, final int unused) {
		try {
			ModelCache.resetClientState(MiscUtil.getLayoutMode((byte) 56), 694616817);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("aln.ajv(").append(')').toString());
		}
	}

	@Override
	public AssetLoader resolveState(final int unused) {
		try {
			return AssetLoader.TONE;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("aln.t(").append(')').toString());
		}
	}

	@Override
	public AssetLoader resolveState() {
		return AssetLoader.TONE;
	}

	WaterState(final GameContext context, final Canvas2 canvas, final int x, final int y, final int width, final int height, final int horizontalOffset, final int verticalOffset, final int horizontalPadding, final int verticalPadding, final int colour, final int alpha, final int layer, final int flags, final int duration, final int margin) {
		super(context, canvas, x, y, width, height, horizontalOffset, verticalOffset, horizontalPadding, verticalPadding, colour, alpha, layer, flags, duration);
		try {
			// The margin is stored after multiplication by a constant, and ShoreRenderer reads the
			// field back through its own multiplier rather than using it directly.
			this.margin = 1126054063 * margin;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("aln.<init>(").append(')').toString());
		}
	}
}
