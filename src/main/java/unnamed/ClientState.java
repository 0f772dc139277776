/*
 * Holds a mutable set of per-object byte, short, int and boolean fields, with defaults set in the
 * constructor. Static script handlers pop ints from a ScriptState's int stack and either push
 * results or forward the values to other parts of the program. The stack size is stored scaled:
 * handlers add or subtract a constant, then multiply by 2086400589 to get an index. Each push and
 * pop must therefore use the same constant pair. Many int constants repeat a value under a second
 * name, for example FLAG_4 and FLAG_4_ALT.
 */
package unnamed;

public class ClientState {
	public static final int KIND_TWO = 2;
	static final int STATE_ONE = 1;
	static final int STATE_TWO = 2;
	static final int STATE_THREE = 3;
	public static final int STATE_FOUR = 4;
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public byte mode;
	public static final int MODE_THREE = 3;
	public static final byte BYTE_ZERO = 0;
	static final int FLAG_4 = 4;
	static final int FLAG_1 = 1;
	static final int FLAG_2 = 2;
	static final int FLAG_4_ALT = 4;
	static final int FLAG_256 = 256;
	static final int FLAG_4096 = 4096;
	public int count;
	static final int FLAG_64 = 64;
	public byte indexB;
	static final int FLAG_256_ALT = 256;
	static final int FLAG_512 = 512;
	public static final int MODE_FIVE = 5;
	static final int FLAG_2048 = 2048;
	public static final int MODE_FIVE_ALT = 5;
	static final int FLAG_16 = 16;
	static final int FLAG_32 = 32;
	static final int FLAG_64_ALT = 64;
	public boolean selected;
	public byte offsetA;
	static final int FLAG_512_ALT = 512;
	public byte offsetD;
	public static final byte BYTE_ONE = 1;
	static final int FLAG_128 = 128;
	static final int STATE_TWO_ALT = 2;
	static final int FLAG_1024 = 1024;
	static final int FLAG_8 = 8;
	public int flags;
	public int[] values;
	/**
	 * Whether TextureCache builds the texture with mip levels (read as tiled != 0), and the packed
	 * pixel format it asks TextureFormats about. The decoder (LocDefinitionTable) does not show
	 * which of its bytes carry them, so both stay 0 (no mip levels, no packed format) until it does.
	 */
	public byte tiled;
	public int flagged;
	public byte flipX;
	public boolean highDetail;
	public byte extra;
	public byte alpha;
	public byte flagB;
	public byte sizeA;
	public byte sizeB;
	public byte depthA;
	public byte depthB;
	public short scale;

	/** The edge of the texture in texels, stored multiplied; read it as textureSize * 1258448799. */
	public int textureSize;
	byte[] buffer;
	static final int STATE_FOUR_ALT = 4;
	public static final int MODE_TWO = 2;
	public byte levelB;
	public boolean active;
	public ModeType3 type;
	static final int FLAG_128_ALT = 128;
	public byte offsetB;
	static final int FLAG_8_ALT = 8;
	public static final int LEVEL_ZERO = 0;
	public static final int LEVEL_ONE = 1;
	public byte indexA;
	public static final int LEVEL_THREE = 3;
	public static final int LEVEL_FOUR = 4;
	static final int ZERO = 0;
	static final int FLAG_32_ALT = 32;
	public static final int MODE_SEVEN = 7;
	public static final int MODE_EIGHT = 8;
	public static final int MODE_NINE = 9;
	public static final int MODE_ELEVEN = 11;
	public static final int MODE_THIRTEEN = 13;
	public static final int MODE_SIXTEEN = 16;
	static final int FLAG_16_ALT = 16;
	public byte offsetC;
	public byte levelA;
	public int slot;
	static final int FLAG_ONE_ALT = 1;
	public boolean enabled;
	public byte offsetE;
	public static final int MODE_SIX = 6;
	public byte offsetF;
	public short weight;

	/**
	 * Returns false only for 1 and 7; for example, 0 and 2 both give true.
	 */
	public static boolean isNotIdle(int value) {
		return 1 != value && value != 7;
	}

	/**
	 * Gives the same answer as isNotIdle for every input.
	 */
	public static boolean isNotIdleAlt(int value) {
		return 1 != value && value != 7;
	}

	/**
	 * indexA and indexB start at -1 and type starts at LOW. values and buffer start null, and
	 * flags gets a fixed nonzero value. The other byte, short and int fields are 0 and every
	 * boolean is false, either set here or left at the Java default.
	 */
	ClientState() {
		this.flags = -380796593;
		this.values = null;
		this.buffer = null;
		this.levelA = 0;
		this.levelB = 0;
		this.active = false;
		this.type = ModeType3.LOW;
		this.indexA = -1;
		this.offsetA = 0;
		this.mode = 0;
		this.offsetB = 0;
		this.offsetC = 0;
		this.count = 0;
		this.offsetD = 0;
		this.selected = false;
		this.enabled = false;
		this.offsetE = 0;
		this.indexB = -1;
		this.offsetF = 0;
		this.weight = 0;
	}

	/**
	 * Borrows a ScriptState from ScriptStatePool and attaches target for the run. It then runs the
	 * script from table with first and second and detaches target afterwards.
	 */
	public static void sendAction(ItemTypeTable table, int first, int second, Widget context, SpriteEntity target, int dummy) {
		ScriptState state = ScriptStatePool.obtain((byte) 3);
		state.target = target;
		ScriptRunner.execute(table, first, second, state, 819672269);
		// Clearing target keeps the borrowed state from still referencing the entity once the
		// script has returned.
		state.target = null;
	}

	/**
	 * Pops three ints: a component id from the lowest slot, then two values.
	 * GameTimer.addChildComponent receives those two values together with the state's useSecondary
	 * flag. For id 327683 (0x50003), the group index is 5 and the entry is 3.
	 */
	static final void dispatchOpcode(ScriptState state, int dummy) {
		// The size is lowered first, so the three reads below address the popped slots from the
		// new top upward.
		state.intStackSize -= 652198799;
		int id = state.intStack[2086400589 * state.intStackSize];
		int second = state.intStack[state.intStackSize * 2086400589 + 1];
		int third = state.intStack[2 + state.intStackSize * 2086400589];
		AbstractEngine.resolve(id, -595403001);
		// The high 16 bits select the handler group, the low 16 bits the entry
		GameTimer.addChildComponent(KeyCodec.groups[id >>> 16], id & '\uffff', second, third, state.useSecondary, state, -800348519);
	}

	/**
	 * Pops one int and maps it to a view type with ViewTypeLookup.of, then applies it to the
	 * shared camera state. If either call throws ScriptException, loggedIn is not set.
	 */
	static final void setLoggedIn(ScriptState state, int dummy) throws ScriptException {
		int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
		CameraController.cameraState.setViewType(ViewTypeLookup.of(value, -398062382), true, 694994301);
		client.loggedIn = true;
	}

	/**
	 * Pushes two values, so viewHeight ends up on top and viewWidth below it.
	 */
	static final void pushCounters(ScriptState state, int dummy) {
		// Each push raises the size before writing, then stores into the slot just below the new
		// top.
		state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -327122785 * OverviewState.viewWidth;
		state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = OverviewBounds.viewHeight * -1937847029;
	}

	/**
	 * Zeroes EntryTable2.entryIndex before returning whatever SceneRegion.pollPool yields, so the
	 * reset happens whatever that call returns.
	 */
	public static PlayerInfo resetPending(byte dummy) {
		EntryTable2.entryIndex = 0;
		return SceneRegion.pollPool(-182215071);
	}
}
