/*
 * Runs BackgroundService.instance, swallows any Throwable it raises, and then sets the static to
 * null whether the run finished or failed. It also holds a static current runner and a script
 * operation that reads a component parameter as a string or an int.
 */
package unnamed;

final class TaskRunner2 implements Runnable {

	@Override
	public void run() {
		try {
			try {
				BackgroundService.instance.run();
			} catch (Throwable ignored) {
				;
			}

			// Clearing after the run means later checks of BackgroundService.instance see null
			// even after a crash.
			BackgroundService.instance = null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vl.run(" + ')');
		}
	}

	/**
	 * Unlike run, this has no outer wrapper; a null instance raises a NullPointerException that
	 * the catch swallows, and instance is still set to null.
	 */
	public void runAndClear() {
		try {
			BackgroundService.instance.run();
		} catch (Throwable ignored) {}

		BackgroundService.instance = null;
	}

	public static ObjectDefinition4 pendingUpdate;

	/** The runner in use; active picks LayoutState.selected over ViewState.hoveredEntry. */
	static TaskRunner2 current = new TaskRunner2();
	boolean active;
	// SessionManager.checkBitFlag tests these; nothing in the tree sets them, so they stay 0.
	int flags;

	/**
	 * Reads key and typeId from two int slots, then loads typeId's entry; special entries push the
	 * component's string param onto the object stack, others push its int param using the scaled
	 * entry.level.
	 */
	static final void dispatchStackOp(ScriptState state, byte unused) {
		try {
			state.intStackSize -= -996856566;
			int key = state.intStack[state.intStackSize * 2086400589];
			int typeId = state.intStack[state.intStackSize * 2086400589 + 1];
			TypeEntry entry = ModelLoader2.sharedFactory.loadModel(typeId, -2059603231);
			if(entry.isSpecialChecked( -1011166688)) {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = ResolvedValue.definitions.loadComponent(key,  -880949832).getStringParam(typeId, entry.label, 1076934843);
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ResolvedValue.definitions.loadComponent(key,  -1995359189).getIntParam(typeId, 2105777711 * entry.level, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vl.aeg(" + ')');
		}
	}
}
