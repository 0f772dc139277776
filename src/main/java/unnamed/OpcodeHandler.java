/*
 * Script opcode handlers pop operands off a ScriptState and hand them to client routines, and a
 * helper empties NPC definition caches. Each handler first lowers a stack size by a fixed step,
 * then indexes that stack with the new size times 2086400589, so operands are read from the new
 * top. The size constants work on a 4096 unit: SIZE_SHIFT 12 gives 1 << 12 = 4096, SIZE_MASK is
 * 4096 - 1, and HALF_SIZE and MAX_SIZE are half and double it.
 */
package unnamed;

public abstract class OpcodeHandler extends AbstractEngine {
	
	protected static final int TILE_SIZE = 4096;
	
	protected static final int SIZE_MASK = 4095;
	
	protected static final int MAX_SIZE = 8192;
	
	protected static final int HALF_SIZE = 2048;
	
	protected static final int SIZE_SHIFT = 12;
	
	public static final float SCALE = 4096.0F;
	
	OpcodeHandler(int value, boolean flag) {
		super();
	}
	
	static final void handleBranch(ScriptState state, int unused) {
		try {
			state.intStackSize -= 1649055365;
			int componentId = state.intStack[state.intStackSize * 2086400589];
			// The upper 16 bits of componentId pick the KeyCodec.groups entry; e.g. id 327683 (5
			// << 16 | 3) picks group 5.
			ClientPackets.setOutlineFlag(AbstractEngine.resolve(componentId, 1783291252), KeyCodec.groups[componentId >> 16], state, (byte) 39);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aik.fl(" + ')');
		}
	}
	
	static final void handleCall(ScriptState state, int unused) {
		try {
			state.intStackSize -= -996856566;
			int componentId = state.intStack[2086400589 * state.intStackSize];
			state.objectStackSize -= 727162719;
			String text = (String) state.stringStack[state.objectStackSize * -237077345];
			// The flag is read from the slot right after componentId, so both ints come from the
			// one decrement above.
			int flag = state.intStack[state.intStackSize * 2086400589 + 1];
			// Only a flag of exactly 1 counts as true. The first int is the display mode to switch to, the
			// text the one shown while switching (SceneTileLoader.enterRegion).
			SceneTileLoader.enterRegion(componentId, text, flag == 1, (byte) -87);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aik.anm(" + ')');
		}
	}
	
	/**
	 * Drops what the four NpcDefinition caches hold softly (CacheTable.dropLinked).
	 */
	public static void clearCaches(int unused) {
		try {
			NpcDefinition.modelInstanceCache.dropLinked((byte) 73);
			NpcDefinition.modelCache.dropLinked((byte) 105);
			NpcDefinition.smallCache.dropLinked((byte) -7);
			NpcDefinition.tinyCache.dropLinked((byte) -55);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aik.i(" + ')');
		}
	}
}
