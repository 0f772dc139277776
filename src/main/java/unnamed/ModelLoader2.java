/*
 * Abstract model type bound to a CameraController2, declaring rendering, bounds, layer and
 * buffer-attachment hooks for subclasses, plus static helpers. readDefinition decodes a LocSpec
 * from a ByteBuffer2 in a fixed field order, and toByteArray turns a byte array or NIO ByteBuffer
 * into a byte array. The other statics are script operations that pop from and push to a
 * ScriptState's stacks, or update a cached widget entry. Every static helper rethrows runtime
 * failures through SegmentState.wrapException with a short tag.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ModelLoader2 {
	/**
	 * Set once by the constructor and never reassigned.
	 */
	final CameraController2 engine;
	public static ModelCache sharedFactory;

	public abstract void renderShadow(float amount, int[][][] grid, Utf8Reader reader, int x, int y);

	public abstract float getWidth();

	public abstract void renderFrame(float amount, int[][][] grid, Utf8Reader reader, int x, int y, byte flag);

	public abstract double[] getRawData();

	public abstract float getRotation();

	public abstract float getSpeed();

	public abstract double[] getCoefficients(int index);

	public abstract boolean isDirty();

	public abstract void drawAt(OpcodeHelper helper, int x, int y);

	public abstract void drawSprite(OpcodeHelper helper, int x, int y, int z);

	public abstract void renderOverlay(float amount, int[][][] grid, Utf8Reader reader, int x, int y);

	public abstract ColorVector getCurrentLayer();

	public abstract boolean isVisible();

	public abstract Item getBounds();

	public abstract Item getMaxBounds();

	public abstract Item getBoundsCopy();

	public abstract Item getSubBounds(int index);

	public abstract double[] getParameters();

	public abstract float getDepth();

	public abstract ColorVector getLayer(int index);

	public abstract float getAlpha();

	public abstract void attachExtra(ByteBuffer2 buffer);

	public abstract boolean isEnabled(int index);

	public abstract void attachDefinition(ByteBuffer2 buffer);

	public abstract void applyDefinition(ByteBuffer2 buffer, int value);

	public abstract void attachOverride(ByteBuffer2 buffer);

	public abstract float getScale(byte flag);

	ModelLoader2(CameraController2 engine) {
		this.engine = engine;
	}

	/**
	 * Reads thirteen fields in the order the LocSpec constructor takes them, so the byte layout
	 * must match the writer exactly: a string, two unsigned bytes used as indexes into the KeyType
	 * and ShapeTypes tables, two signed shorts, three unsigned bytes, two unsigned shorts, a big
	 * smart value and two ints read with readIntBE. An index past either table throws, and that
	 * exception is wrapped.
	 */
	public static LocSpec readDefinition(ByteBuffer2 buffer, int _unused) {
		try {
			String name = buffer.readString(838341483);
			GameContext type = KeyType.getTypes(-1538862503)[buffer.readUnsignedByte(1922711183)];
			Canvas2 shape = ShapeTypes.getTypes(-1073852894)[buffer.readUnsignedByte(214518761)];
			int sizeX = buffer.readShortSigned2((byte) 8);
			int sizeY = buffer.readShortSigned2((byte) 8);
			int tileWidth = buffer.readUnsignedByte(-1126273833);
			int tileHeight = buffer.readUnsignedByte(529524564);
			int rotations = buffer.readUnsignedByte(639243393);
			int animationId = buffer.readUnsignedShort((byte) -12);
			int mapAreaId = buffer.readUnsignedShort((byte) -38);
			int defaultSound = buffer.readBigSmart2(-1935637507);
			int bgColor = buffer.readIntBE((byte) 1);
			int flags = buffer.readIntBE((byte) 1);
			return new LocSpec(name, type, shape, sizeX, sizeY, tileWidth,
					tileHeight, rotations, animationId, mapAreaId, defaultSound,
					bgColor, flags);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "jt.v(" + ')');
		}
	}

	/**
	 * Pops an NPC index, resolves it, and pushes npc.index scaled by a constant. The pop and the
	 * push move intStackSize by the same amount, so the stack depth ends as it began.
	 */
	static final void pushPropertyValue(ScriptState state, int _unused) {
		try {
			NpcDefinition npc = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 897436317);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = npc.index * -420816793;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "jt.sq(" + ')');
		}
	}

	/**
	 * Returns null for null, and throws for anything that is neither a byte[] nor a ByteBuffer.
	 */
	public static byte[] toByteArray(Object source, boolean clone, int unused) {
		try {
			if (source == null) {
				return null;
			} else if (source instanceof byte[]) {
				byte[] bytes = (byte[]) source;
				// With clone false the caller shares the array, so a write through either
				// reference is seen by both.
				return clone?Arrays.copyOf(bytes, bytes.length):bytes;
			} else if (source instanceof ByteBuffer) {
				ByteBuffer buf = (ByteBuffer) source;
				// Always copies, whatever clone says, reading capacity bytes from position 0. The
				// buffer's position is left at the end, and a limit below capacity makes get throw
				// BufferUnderflowException.
				byte[] data = new byte[buf.capacity()];
				buf.position(0);
				buf.get(data);
				return data;
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "jt.t(" + ')');
		}
	}

	/**
	 * Pops a path from the string stack and replaces state.gameModeState with a new GameModeState
	 * built from it.
	 */
	static final void pushNewLoader(ScriptState state, int _unused) {
		try {
			String path = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			state.gameModeState = new GameModeState(path, true);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "jt.ajp(" + ')');
		}
	}

	/**
	 * Detaches the entry returned by EntityUpdate.lookupCacheEntry(22, widgetId), then stores
	 * enabled as 0 or 1, scaled by a constant, in valueX. A null lookup result makes detach throw
	 * a NullPointerException, which is wrapped.
	 */
	static void setWidgetFlag(int widgetId, boolean enabled, byte _unused) {
		try {
			QueuedTask entry = EntityUpdate.lookupCacheEntry(22, widgetId);
			entry.detach(873332849);
			entry.valueX = 661271399 * (enabled?1:0);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "jt.ao(" + ')');
		}
	}

	public abstract Item getCurrentBounds();
}
