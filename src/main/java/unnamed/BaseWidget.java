/*
 * Abstract base holding a widget's geometry and ordering fields and a set of bit flag constants.
 * It also holds static script handlers: some work on a ScriptState's stacks, and one passes the
 * chosen frame's location and region to another handler.
 */
package unnamed;

public abstract class BaseWidget {

	protected int buttonMask;

	protected int originX;

	protected int widthPx;

	protected int originY;

	protected int rankValue;

	protected int weightValue;

	protected int depthLevel;

	protected int priorityValue;

	public static final int FLAG_2048 = 2048;

	public static final int FLAG_8192 = 8192;

	public static final int FLAG_512 = 512;

	public static final int FLAG_4 = 4;

	public static final int FLAG_256 = 256;

	public static final int FLAG_16 = 16;

	public static final int FLAG_32 = 32;

	public static final int FLAG_4096 = 4096;

	public static final int FLAG_2 = 2;

	public static final int FLAG_32768 = 32768;

	public static final int FLAG_16384 = 16384;

	public static final int FLAG_64 = 64;

	/**
	 * Gives the same product as getLimit, but wraps any runtime exception with its tag string.
	 */
	public int getCapacity(int unused){
		try {
			return this.widthPx * 238880753;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zx.n(").append(')').toString());
		}
	}

	public int getLimit(){
		return this.widthPx * 238880753;
	}

	/**
	 * When SpawnTarget.recordTable exists, pushes 1, makes the table the state's owner and stores
	 * a handler built from it under ActionType.GROUP_NINE. Otherwise it pushes 0 and leaves owner
	 * and actionValues as they were.
	 */
	static final void pushSessionToken(ScriptState state, byte unused) {
		try {
			if(null != SpawnTarget.recordTable) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
				state.owner = SpawnTarget.recordTable;
				state.actionValues.put(ActionType.GROUP_NINE, Mover.createHandler(state.owner, -2024868161));
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zx.zm(").append(')').toString());
		}

	}

	/**
	 * widthPx, buttonMask and weightValue are not set here and start at 0.
	 */
	BaseWidget() {
		try {
			this.depthLevel = 1344830657;
			this.priorityValue = -864318961;
			this.rankValue = 1087491621;
			this.originY = 891219961;
			this.originX = 1686683475;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zx.<init>(").append(')').toString());
		}
	}

	/**
	 * Pops one string, counted by objectStackSize, into npc.displayName; models is never read.
	 */
	static final void popStringInto(NpcDefinition npc, ModelList models, ScriptState state, int unused) {
		try {
			npc.displayName = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zx.jp(").append(')').toString());
		}
	}

	/**
	 * Takes the secondary frame when useSecondary is set, else the primary one, and hands its
	 * location and region with the state to ScaleSource.applyInputText.
	 */
	static final void runHandler(ScriptState state, int unused) {
		try {
			WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScaleSource.applyInputText(selector.location, selector.region, state, -900462722);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zx.ox(").append(')').toString());
		}
	}
}
