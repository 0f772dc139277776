/*
 * Defines five Priority constants, each storing its rank multiplied by a constant and returned
 * through getId and getIdFor. Two static script handlers pop a component id from the int stack,
 * resolve the component and its group, and pass both to a text-setting or a byte-copy operation.
 */
package unnamed;

public class Priority implements EnumValue {

	public static final Priority NONE = new Priority(-2);
	public static final Priority LOW = new Priority(-3);
	public static final Priority HIGH = new Priority(2);
	public static final Priority HIGHEST = new Priority(3);
	static final Priority LOWEST = new Priority(4);

	// stored multiplied by an obfuscation key
	final int rank;
	static ModelHandle[] cache;

	@Override
	public int getIdFor(int guard) {
		try {
			return -1474117821 * this.rank;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xm.t(" + ')');
		}
	}

	@Override
	public int getId() {
		return -1474117821 * this.rank;
	}

	Priority(int rank) {
		try {
			this.rank = 1292846443 * rank;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xm.<init>(" + ')');
		}
	}

	/**
	 * The order differs from declaration order, with HIGH before LOW, so positional lookups see
	 * this order.
	 */
	public static Priority[] values() {
		return new Priority[]{NONE, HIGH, LOW, HIGHEST, LOWEST};
	}

	static final void runCommand(ScriptState state, byte guard) {
		try {
			state.intStackSize -= 1649055365;
			int componentId = state.intStack[state.intStackSize * 2086400589];
			// The popped id's bits from 16 upward select the group in KeyCodec.groups.
			EntryComparator.setTextValue(AbstractEngine.resolve(componentId, -1285397333), KeyCodec.groups[componentId >> 16], state, (byte) -73);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xm.ml(" + ')');
		}
	}

	static final void runShortCommand(ScriptState state, short guard) {
		try {
			state.intStackSize -= 1649055365;
			int componentId = state.intStack[state.intStackSize * 2086400589];
			// Same pop and resolve as runCommand, handing off to the byte-copy operation.
			GlBufferCallbacks.copyBytesOp(AbstractEngine.resolve(componentId, -582750868), KeyCodec.groups[componentId >> 16], state, 1828602096);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xm.ka(" + ')');
		}
	}
}
