/*
 * Decodes a slot number followed by a full ObjectDefinition from one buffer and, when applied,
 * replaces the item at that slot in an ObjectGroup. The same decoded definition object is passed
 * on every call. Two static script operations are included.
 */
package unnamed;

public class ModelTransform implements Handler {

	final ObjectDefinition encodeTo;

	final SceneScript scene;

	final int slot;

	@Override
	public void process(ObjectGroup group) {
		// There is no try block here, unlike apply, so failures are not wrapped.
		group.replaceItem(slot * 1287938019, this.encodeTo, 1377091301);
	}

	@Override
	public void apply(ObjectGroup group, int dummy) {
		try {
			group.replaceItem(slot * 1287938019, this.encodeTo, 1377091301);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fm.v(" + ')');
		}
	}

	ModelTransform(SceneScript scene, ByteBuffer2 buffer) {
		try {
			this.scene = scene;
			this.slot = buffer.readUnsignedShort((byte)-49) * 374070731;
			// Must follow the slot read, since the definition is decoded from the bytes after it.
			this.encodeTo = new ObjectDefinition(buffer, false, false, scene.context);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fm.<init>(" + ')');
		}
	}

	static final void sendPosition(ScriptState state, byte dummy) {
		try {
			state.intStackSize -= -996856566;
			int x = state.intStack[state.intStackSize * 2086400589];
			int y = state.intStack[state.intStackSize * 2086400589 + 1];
			// With no appearance nothing is set, but x and y have already been popped.
			if (null == PackedRecordTable.instance.appearance) {
				return;
			}

			PackedRecordTable.instance.appearance.setSlotModelChecked(x, y, ObjectTypeTable.defs, 1588179420);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fm.bk(" + ')');
		}
	}

	static final void pushLocalName(ScriptState state, byte dummy) {
		try {
			// Pushes one string without popping anything.
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = PersistentLruCache.currentGroup.getLabelValue((byte) -2);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fm.zu(" + ')');
		}
	}
}
