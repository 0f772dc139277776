/*
 * Wraps one ObjectDefinition read from a buffer for a SceneScript and, as an ActionHandler, adds
 * it to an ObjectGroup through apply or process. The static helpers write dialog counts and a
 * preference value into a ScriptState's int stack.
 */
package unnamed;

public class EntryWrapper implements ActionHandler {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;
	/**
	 * The script this entry was read for; its context also supplies the resources used to decode
	 * item.
	 */
	final SceneScript owner;
	public static FileStore2 sharedCache;
	final ObjectDefinition item;

	@Override
	public void apply(ObjectGroup entries, int dummy) {
		try {
			// addItemAt appends the item to the group's items and recomputes the group's best
			// position; process does the same without the exception wrapper.
			entries.addItemAt(item, (byte) 4);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "fc.v(" + ')');
		}
	}

	@Override
	public void process(ObjectGroup entries) {
		entries.addItemAt(item, (byte) 4);
	}

	static final void pushDimensions(ScriptState state, final byte dummy) {
		try {
			// Advances intStackSize before each write, placing the option count and then the queue
			// count, both read back through their scaling.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = -1938889763 * DialogState.optionCount;
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = -1815446343 * DialogState.queueCount;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fc.wp(" + ')');
		}
	}

	static final void pushFurnitureValue(ScriptState state, final byte dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365)
					* 2086400589
					- 1] = CachePersistence.preferences.particles.getValue((short) -19495);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fc.apf(" + ')');
		}
	}

	EntryWrapper(SceneScript script, ByteBuffer2 reader) {
		try {
			this.owner = script;

			// any byte other than the 255 marker belongs to the item, so the reader steps back over it
			boolean hasPrefix = reader.readUnsignedByte(-940611527) != 255;
			if (hasPrefix) {
				reader.position -= 229576651;
			}
			// hasPrefix becomes ObjectDefinition's second argument, so the presence or absence of
			// a 255 marker decodes differently; the third argument is always true.
			this.item = new ObjectDefinition(reader, hasPrefix, true,
					script.context);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fc.<init>(" + ')');
		}
	}
}
