package unnamed;

import java.util.HashMap;

/**
 * The running state of one client script: the int, object (string) and long stacks with their
 * pointers, the locals of the current call, the saved call frames, the program counter over the
 * script's ops, and the two component slots that ops address (useSecondary picks which).
 * Pointers and counters are kept multiplied like every int field: intStackSize by 1649055365
 * (read through 2086400589), objectStackSize by 727162719 (-237077345), longSp by -641685569
 * (-405321665), programCounter by -926470487 (2015319449; a run starts it at -1) and depth by
 * -1125301851 (-1428701651).
 */
public class ScriptState {
	public int[] intStack = new int[1000];
	public int intStackSize = 0;
	public Object[] stringStack = new Object[1000];
	public int objectStackSize = 0;
	public long[] longStack = new long[1000];
	public int longSp = 0;

	public int[] intLocals;
	public Object[] stringLocals;
	public long[] longLocals;

	public int[][] arrays = new int[5][5000];
	public int[] arrayLengths = new int[5];

	public ObjectDecoder script;
	public IdConstant[] ops;
	public int[] intOperands;
	public int programCounter;

	public ScriptStack[] frames = new ScriptStack[50];
	public int depth = 0;

	public boolean useSecondary;
	public WorldSelector primaryFrame = new WorldSelector();
	public WorldSelector secondaryFrame = new WorldSelector();

	public HashMap actionValues = new HashMap();
	public HashMap playerValues = new HashMap();

	public PackedRecordTable owner;
	/**
	 * The clan channel the clan ops read (MemberTier.pushStringField, ParallelArraySorter.pushWidgetValue),
	 * as owner is the clan settings. The op that selects it is not in the tree, so nothing sets it yet.
	 */
	public ClanChannel context;
	/**
	 * The area whose base tile the script's coordinates are relative to (PathState.pushCoordinates)
	 * and whose tiles it probes (Region.evaluateAt). ScriptStatePool.obtain sets both to the
	 * client's area (client.scene).
	 */
	public SceneView scriptContext;
	public SceneView tileSource;
	/** The op PositionEntry.callHandler runs; no op in the tree sets it yet. */
	public IdConstant operand;
	public SceneNode target;
	public int eventValue;
	/** The chat phrase a script sends (ModelHolder.sendPacket, ClientOptions): id, definition, slot values. */
	public LayoutState activeScript;
	/** The load a script asked for last (ModelLoader2.pushNewLoader). */
	public GameModeState gameModeState;
	/** The named value the current-value ops push (ScriptOps3 name, ModeType3/TrackedUpdater value); nothing sets it yet. */
	public Current current;

	/** A name with its int value, as the current-value ops read it. */
	public static final class Current {
		public String name;
		public int value;
	}

	/**
	 * The client reset: drops the idle pooled states (ScriptStatePool) with the values their runs
	 * kept, so scripts of the next session start on fresh states; states still running keep theirs.
	 */
	static void resetAll(byte guard) {
		for (int index = Math.max(0, 943246803 * ScriptStatePool.inUse); index < ScriptStatePool.states.length; index++) {
			ScriptStatePool.states[index] = null;
		}
	}
}
