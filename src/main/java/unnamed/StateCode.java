/*
 * Six StateCode constants built from 0 to 5 implement EnumValue with the same code-and-multiplier
 * id scheme. The class also holds static helpers: script handlers that read an NPC field, run a
 * script for a resolved NPC, or report whether client.openInterfaces has a node for a key. It also
 * has a listener registration, a channel setter and a flush that calls UniVideo.tickAll.
 */
package unnamed;

public class StateCode implements EnumValue {
	
	static final StateCode ZERO = new StateCode(0);
	
	static final StateCode ONE = new StateCode(1);
	
	final int code;
	
	static final StateCode TWO = new StateCode(2);
	
	static final StateCode THREE = new StateCode(3);
	
	static final StateCode FOUR = new StateCode(4);
	
	static final StateCode FIVE = new StateCode(5);

	static int stateValue;

	StateCode(int value) {
		try {
			this.code = -736353199 * value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return code * -1374182223;
	}

	@Override
	public int getIdFor(int flag) {
		try {
			return this.code * -1374182223;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.t(" + ')');
		}
	}

	/**
	 * Delegates to UniVideo.tickAll; flag is ignored.
	 */
	public static void flush(byte flag) {
		try {
			UniVideo.tickAll(-166462648);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.t(" + ')');
		}
	}

	/**
	 * Resolves an NPC from an id read off intStack and writes back its animBaseB scaled by a
	 * constant; the size adjustments cancel.
	 */
	static final void loadIntField(ScriptState state, byte flag) {
		try {
			NpcDefinition definition = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1873280646);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = definition.animBaseB * -286059349;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.rj(" + ')');
		}
	}

	public static void registerListener(EventSink listener, byte flag) {
		try {
			// If no hub exists yet, this throws IllegalStateException, which the catch below
			// wraps. Register listeners only after BackgroundService.instance is set.
			if (null == BackgroundService.instance) {
				throw new IllegalStateException("");
			}
			BackgroundService.instance.listeners.add(listener);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.n(" + ')');
		}
	}

	/**
	 * Resolves an NPC from an intStack id and passes it with the state to
	 * ObjectDefinition.executeScript; nothing is written back here.
	 */
	static final void dispatchCall(ScriptState state, byte flag) {
		try {
			ObjectDefinition.executeScript(AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 2106911201), state, 1981175981);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.kg(" + ')');
		}
	}

	/**
	 * Any channel below 1, including zero and negatives, falls back to Runtime.defaultHint; any
	 * other value is stored scaled by a constant.
	 */
	public static void setChannel(int channel, int flag) {
		try {
			if (channel < 1) {
				Runtime.hintMagic = 2043263377 * Runtime.defaultHint;
			} else {
				Runtime.hintMagic = -776978819 * channel;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.ei(" + ')');
		}
	}

	/**
	 * Writes 1 when openInterfaces holds a node for the key, else 0. If the node is not a ChatLog,
	 * the cast throws ClassCastException, which is wrapped.
	 */
	static final void hasEntry(ScriptState state, int flag) {
		try {
			int key = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			if (null != (ChatLog) client.openInterfaces.findNode(key)) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ti.sk(" + ')');
		}
	}
}
