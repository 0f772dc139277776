package unnamed;

/**
 * All four fields are held in scaled form. Read them only through their matching multipliers.
 */
public class Region {
	public final int height;
	public final int y;
	final int width;
	public final int x;
	/**
	 * Copies x, width and height, and replaces only y with the given value.
	 */
	Region withY(final int nested) {
		return new Region(this.x * 1410508511, nested, this.width * -1285417405, this.height * -331673475);
	}
	/**
	 * Same copy as withY, with failures wrapped. arg1 is ignored.
	 */
	Region copyWithY(final int nested, int arg1) {
		try {
			return new Region(this.x * 1410508511, nested, this.width * -1285417405, this.height * -331673475);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "db.v(" + ')');
		}
	}
	Region(int nested, int arg1, int arg2, int arg3) {
		try {
			this.x = -752708321 * nested;
			this.y = arg1 * 410484313;
			this.width = arg2 * 1429628523;
			this.height = 1504897237 * arg3;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "db.<init>(" + ')');
		}
	}
	static final void drawSprite(ScriptState arg0, int arg1) {
		try {
			// Four consecutive slots are popped in the order x, y, opacity, priority. The last one
			// pushed becomes priority.
			arg0.intStackSize -= -1993713132;
			int x = arg0.intStack[2086400589 * arg0.intStackSize];
			int y = arg0.intStack[1 + arg0.intStackSize * 2086400589];
			int opacity = arg0.intStack[2 + arg0.intStackSize * 2086400589];
			int priority = arg0.intStack[3 + arg0.intStackSize * 2086400589];
			TrackedUpdater.cache.spawnEffectShort(ScriptOps.EFFECT, x, y, priority, MaskType.AREA.getMaskedBits(165391044), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 256, opacity, (short) 8192);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.tx(" + ')');
		}
	}
	static final void evaluateAt(ScriptState arg0, int arg1) {
		try {
			// Pops three coordinates and pushes a single probe result, so the stack shrinks by
			// two.
			arg0.intStackSize -= 652198799;
			int x = arg0.intStack[2086400589 * arg0.intStackSize];
			int y = arg0.intStack[2086400589 * arg0.intStackSize + 1];
			int z = arg0.intStack[2 + arg0.intStackSize * 2086400589];
			arg0.intStack[(arg0.intStackSize += 1649055365) * 2086400589 - 1] = arg0.tileSource.probe(x, y, z, (byte) 96);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.aax(" + ')');
		}
	}
	static final void syncInterface(ScriptState arg0, byte arg1) {
		try {
			WorldSelector frame = arg0.useSecondary ? arg0.secondaryFrame : arg0.primaryFrame;
			ScrollLimiter.applyMovement(frame.location, frame.region, arg0, -628759144);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.ci(" + ')');
		}
	}
	/**
	 * True only for art values 1, 6 and 7.
	 */
	public static boolean isSpecialType(int art, int arg1) {
		try {
			return 6 == art || art == 7 || 1 == art;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.el(" + ')');
		}
	}
}
