/*
 * Three fixed instances plus static helpers. The script handlers pass a popped value to
 * ComponentOps, push a field of a slot definition, or push the client's current text. One more
 * call queues a delayed task for a tag.
 */
package unnamed;

public class ScriptOps9 {

	static final void runIntOp(ScriptState script, byte dummy) {
		try {
			int opcode = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
			// Resolves the definition from the whole popped value and uses value >> 16 to choose
			// the KeyCodec.groups entry, as runComponentQuery does with ComponentQueries.
			NpcDefinition operand = AbstractEngine.resolve(opcode, -443222316);
			int mode = opcode >> 16;
			ModelList op = KeyCodec.groups[mode];
			ComponentOps.execute(operand, op, script, 1012475500);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "tx.nh(" + ')');
		}
	}

	public static void sendWidget(int tag, int dummy) {
		try {
			// Looks up or creates the task for 22 and tag, then queues it delayed.
			QueuedTask frame = QueuedTask.lookupOrCreate(22, tag);
			frame.enqueueDelayed(-1815967306);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "tx.x(" + ')');
		}
	}

	public static final ScriptOps9 ZERO;
	public static final ScriptOps9 ONE;
	public static final ScriptOps9 TWO;

	static final void pushItemCount(ScriptState script, byte dummy) {
		try {
			int itemId = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
			ObjectDefinition3 def = client.slotDefinitions[itemId];
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = def.offsetY * -808668333;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "tx.abr(" + ')');
		}
	}

	static final void pushClientString(ScriptState script, int dummy) {
		try {
			if (client.currentText != null) {
				// A null current text is pushed as the empty string, so this handler never pushes
				// null.
				script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = client.currentText;
			} else {
				script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = "";
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "tx.ann(" + ')');
		}
	}

	static {
		ZERO = new ScriptOps9(0);
		ONE = new ScriptOps9(1);
		TWO = new ScriptOps9(2);
	}

	ScriptOps9(int ordinal) {
		try {

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "tx.<init>(" + ')');
		}
	}
}
