/*
 * Fixed set of three mode values, LOW, MEDIUM and HIGH, built from 0, 1 and 2 and read through the
 * EnumValue getters. valuesArray and copyValues each build a new array in LOW, MEDIUM, HIGH order.
 * The static helpers are script operations on a ScriptState: one pushes the current level, one
 * clears a child slot of the active frame's parent component, and one pops a component id and
 * hands it to OuterCodec.popString.
 */
package unnamed;

public class ModeType3 implements EnumValue {
	
	
	public static final ModeType3 LOW;
	public static final ModeType3 MEDIUM;
	
	
	final int id;

	static {
		
		MEDIUM = new ModeType3(1);
		HIGH = new ModeType3(2);
		 LOW = new ModeType3(0);
	
	}
	
	public static final ModeType3 HIGH;

	@Override
	public int getId() {
		return id * 1775617381;
	}

	/**
	 * Gives the same value as getId; the argument is not used.
	 */
	@Override
	public int getIdFor(int dummy) {
		try {
			return (id * 1775617381);
		}

		catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tu.t(").append(')').toString());
		}
	}

	
	public static ModeType3[] valuesArray() {
		return new ModeType3[] { LOW, 
				 MEDIUM, HIGH};
	}
	
	ModeType3(int val) {
		try {
			id = -1020664723 * val;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tu.<init>(").append(')').toString());
		}

	}
	
	public static ModeType3[] copyValues() {
		return  new ModeType3[] { LOW, 
				 MEDIUM, HIGH};
	}

	static final void pushCurrentLevel(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.current.value;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tu.zp(").append(')').toString());
		}
	}
 
	/**
	 * Needs the active frame's location to have a child index; -1 throws. The parent is then
	 * loaded with a check, its child slot at that index is set to null, and PlayerMover.invalidate
	 * is called on the parent.
	 */
	static final void clearSlot(ScriptState state, byte dummy) {
		try {
			WorldSelector frame = null;
			if (state.useSecondary) {
				frame = state.secondaryFrame;
			} else {
				frame = state.primaryFrame;
			}
			if (frame.location.childIndex * 1853260671 == -1) {
				throw new RuntimeException("");
			}
			NpcDefinition parent = frame.loadCurrentChecked(-378420116);
			parent.children[frame.location.childIndex * 1853260671] = null;
			PlayerMover.invalidate(parent, -470457202);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tu.bt(").append(')').toString());
		}
	}

	/**
	 * Pops one int and uses it twice: AbstractEngine.resolve turns it into a component, and its
	 * upper 16 bits index KeyCodec.groups. For example, 0x00050003 picks groups[5].
	 */
	static final void popAndExecute(ScriptState state, int dummy) {
		try {
			int scriptId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			NpcDefinition dataId = AbstractEngine.resolve(scriptId, -787045208);
			ModelList codec = KeyCodec.groups[scriptId >> 16];
			OuterCodec.popString(dataId, codec, state, -447509434);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tu.jj(").append(')').toString());
		}
	}

}
