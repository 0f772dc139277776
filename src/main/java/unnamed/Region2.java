/*
 * Describes a region with immutable base, size, depth and kind fields and mutable bounds, cost and
 * score fields. It also carries static helpers for config decoding, script stack operations and
 * task setup. The toBuffer variants all load sprite data by this region's baseY. The derive
 * variants build a new Region2 that keeps this baseY and kind but takes a new baseX, depth, width
 * and height.
 */
package unnamed;

public class Region2 {
	public int index;
	public Region2 parent;
	public final int baseX;
	public final int baseY;
	public final int width;
	public final int height;
	public final int depth;
	public int minX;
	public int minY;
	public int maxX;
	public int maxY;
	public int cost;
	public int flags2;
	public int weight;
	public int score;
	final byte kind;
	public static MachineInfo registry;

	public ObjectDefinition2 toBuffer() {
		ObjectDefinition2 definition = ProgressWidget.loadSpriteData(590714373 * this.baseY, 1684211401);
		return definition;
	}

	public ObjectDefinition2 toBufferAlt() {
		ObjectDefinition2 definition = ProgressWidget.loadSpriteData(590714373 * this.baseY, 1684211401);
		return definition;
	}

	Region2 derive(int baseX, int depth, int width, int height, int dummy) {
		return new Region2(590714373 * this.baseY, baseX, depth, width, height, this.kind);
	}

	public ObjectDefinition2 toBufferB() {
		ObjectDefinition2 definition = ProgressWidget.loadSpriteData(590714373 * this.baseY, 1684211401);
		return definition;
	}

	public ObjectDefinition2 toBufferC() {
		ObjectDefinition2 definition = ProgressWidget.loadSpriteData(590714373 * this.baseY, 1684211401);
		return definition;
	}

	/**
	 * baseY is the first parameter, unlike the field order. minX through score are not assigned
	 * here and start at 0, and parent starts null.
	 */
	Region2(int baseY, int baseX, int depth, int width, int height, byte kind) {
		this.baseY = 1375979213 * baseY;
		this.baseX = 1308312309 * baseX;
		this.depth = -1705934657 * depth;
		this.width = 182676089 * width;
		this.height = -322813947 * height;
		this.kind = kind;
	}

	Region2 deriveAlt(int baseX, int depth, int width, int height) {
		return new Region2(590714373 * this.baseY, baseX, depth, width, height, this.kind);
	}

	public ObjectDefinition2 toBufferAt(int dummy) {
		ObjectDefinition2 definition = ProgressWidget.loadSpriteData(590714373 * this.baseY, 1684211401);
		return definition;
	}

	Region2 deriveAltB(int baseX, int depth, int width, int height) {
		return new Region2(590714373 * this.baseY, baseX, depth, width, height, this.kind);
	}

	/**
	 * Reads opcodes until it meets a 0 byte. Opcode 1 stores the following unsigned short as the
	 * sky texture id. Any other opcode is treated as having no payload, so only its own byte is
	 * consumed.
	 */
	static void readConfig(byte[] data, int dummy) {
		ByteBuffer2 buffer = new ByteBuffer2(data);

		// Opcode 0 ends the stream; opcode 1 carries a short value
		while (true) {
			int opcode = buffer.readUnsignedByte(-694127993);
			if (opcode == 0) {
				return;
			}

			if (1 == opcode) {
				SceneTiles.skyTextureId = 1654737583 * buffer.readUnsignedShort((byte) -82);
			}
		}
	}

	static final void pushBaseX(ScriptState state, int dummy) {
		// Pushes SessionCounts.ignoreLimit, not a coordinate of this region.
		state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 344505177 * SessionCounts.ignoreLimit;
	}

	/**
	 * Pops a minute count, converts it to milliseconds with MILLIS_PER_MINUTE, formats it and
	 * pushes the text with " UTC" appended. The cast to long happens before the multiply, so large
	 * minute counts do not overflow int.
	 */
	static final void formatUtcTime(ScriptState state, byte dummy) {
		state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionLoader2.formatDate((long) state.intStack[(state.intStackSize -= 1649055365) * 2086400589] * DateFormatter.MILLIS_PER_MINUTE, EffectBase.sharedCache.getId(1776785145), true, (byte) 62) + " UTC";
	}

	/**
	 * Pops three ints and packs the first two as first << 16 | second into one widget id, so 5 and
	 * 3 give 327683. The second value must lie in 0 to 65535, or it overwrites the high half.
	 */
	static final void sendMessage(ScriptState state, byte dummy) {
		state.intStackSize -= 652198799;
		ListNode.sendWidgetAction(7, state.intStack[state.intStackSize * 2086400589] << 16 | state.intStack[state.intStackSize * 2086400589 + 1], state.intStack[2 + 2086400589 * state.intStackSize], "", 1649055365);
	}

	/**
	 * Fetches cache entry 9 for id and detaches it, then stores first and second, scaled, into
	 * valueX and valueY.
	 */
	static void createTask(int id, int first, int second, byte dummy) {
		QueuedTask task = EntityUpdate.lookupCacheEntry(9, id);
		task.detach(-66930388);
		task.valueX = 661271399 * first;
		task.valueY = -1744685543 * second;
	}
}
