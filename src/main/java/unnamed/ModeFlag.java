/*
 * Defines nine fixed ModeFlag instances with ids 0 to 8, of which ids 5 to 8 have members set. It
 * also holds static helpers for script opcodes and for mapping type names to Class objects.
 */
package unnamed;

public class ModeFlag {

	static final ModeFlag ZERO = new ModeFlag(0, false);
	public static final ModeFlag ONE = new ModeFlag(1, false);
	static final ModeFlag TWO = new ModeFlag(2, false);
	static final ModeFlag THREE = new ModeFlag(3, false);
	static final ModeFlag FOUR = new ModeFlag(4, false);
	static final ModeFlag FIVE = new ModeFlag(5, true);
	static final ModeFlag SIX = new ModeFlag(6, true);
	static final ModeFlag SEVEN = new ModeFlag(7, true);
	static final ModeFlag EIGHT = new ModeFlag(8, true);
	final int ordinal;
	public final boolean members;

	ModeFlag(int id, boolean members) {
		try {
			this.ordinal = id * -640672969;
			this.members = members;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pl.<init>(" + ')');
		}
	}

	static final void pushOne(ScriptState state, byte dummy) {
		try {
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = PackedRecordTable.instance.getPlainName(true);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pl.uf(" + ')');
		}
	}

	/**
	 * Single JVM descriptor letters map to primitive classes and the word void maps to Void.TYPE.
	 * Any other name, including V or an array descriptor, is passed to Class.forName, whose
	 * ClassNotFoundException propagates unwrapped because only RuntimeException is caught.
	 */
	static Class classForName(String name, int dummy) throws ClassNotFoundException {
		try {
			if(name.equals("B")) {
				return Byte.TYPE;
			} else if(name.equals("I")) {
				return Integer.TYPE;
			} else if(name.equals("S")) {
				return Short.TYPE;
			} else if(name.equals("J")) {
				return Long.TYPE;
			} else if(name.equals("Z")) {
				return Boolean.TYPE;
			} else if(name.equals("F")) {
				return Float.TYPE;
			} else if(name.equals("D")) {
				return Double.TYPE;
			} else if(name.equals("C")) {
				return Character.TYPE;
			} else {
				return name.equals("void") ? Void.TYPE : Class.forName(name);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pl.n(" + ')');
		}
	}

	static final void invokeFromStack(ScriptState state, byte dummy) {
		try {
			// Pops one int, resolves it to a component and applies WidgetOps to it with the same
			// script state.
			WidgetOps.apply(AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 1439445851), state, (short) -3746);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pl.rb(" + ')');
		}
	}
}
