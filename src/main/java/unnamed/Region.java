/*
 * Holds an immutable rectangle of x, y, width and height, with withY and copyWithY building a new
 * Region that keeps x, width and height and takes a new y. Static helpers run script operations:
 * drawing an effect from four popped ints, probing a tile source with three popped ints, and
 * applying movement to the selected frame.
 */
package unnamed;

public class Region {
	public final int height;
	public final int y;
	final int width;
	public final int x;
	Region withY(final int newY) {
		// Returns a fresh object; the receiver never changes since all its fields are final.
		return new Region(this.x * 1410508511, newY, this.width * -1285417405, this.height * -331673475);
	}
	/**
	 * Same copy as withY, with failures wrapped. dummy is ignored.
	 */
	Region copyWithY(final int newY, int dummy) {
		try {
			return new Region(this.x * 1410508511, newY, this.width * -1285417405, this.height * -331673475);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "db.v(" + ')');
		}
	}
	Region(int newX, int newY, int newWidth, int newHeight) {
		try {
			this.x = -752708321 * newX;
			this.y = newY * 410484313;
			this.width = newWidth * 1429628523;
			this.height = 1504897237 * newHeight;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "db.<init>(" + ')');
		}
	}
	static final void drawSprite(ScriptState state, int dummy) {
		try {
			// Four values come off the stack in order x, y, opacity, priority; the remaining
			// effect arguments are fixed.
			state.intStackSize -= -1993713132;
			int x = state.intStack[2086400589 * state.intStackSize];
			int y = state.intStack[1 + state.intStackSize * 2086400589];
			int opacity = state.intStack[2 + state.intStackSize * 2086400589];
			int priority = state.intStack[3 + state.intStackSize * 2086400589];
			TrackedUpdater.cache.spawnEffectShort(ScriptOps.EFFECT, x, y, priority, MaskType.AREA.getMaskedBits(165391044), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 256, opacity, (short) 8192);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.tx(" + ')');
		}
	}
	static final void evaluateAt(ScriptState state, int dummy) {
		try {
			// Reads x, y and z from the stack and pushes one probe result.
			state.intStackSize -= 652198799;
			int x = state.intStack[2086400589 * state.intStackSize];
			int y = state.intStack[2086400589 * state.intStackSize + 1];
			int z = state.intStack[2 + state.intStackSize * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.tileSource.probe(x, y, z, (byte) 96);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.aax(" + ')');
		}
	}
	static final void syncInterface(ScriptState state, byte dummy) {
		try {
			// useSecondary decides whether the secondary or primary frame is moved.
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScrollLimiter.applyMovement(frame.location, frame.region, state, -628759144);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.ci(" + ')');
		}
	}
	public static boolean isSpecialType(int art, int dummy) {
		try {
			// Example: 7 returns true, 5 returns false.
			return 6 == art || art == 7 || 1 == art;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "db.el(" + ')');
		}
	}
}
