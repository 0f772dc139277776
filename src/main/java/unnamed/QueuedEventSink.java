/*
 * Turns mouse moves and clicks into pooled entries and appends each one to
 * UiEventQueue.pendingEvents while holding that queue's monitor; activate, deactivate, focus and
 * close callbacks do nothing. The remaining static methods are script operations that read from or
 * write to a ScriptState's int and object stacks.
 */
package unnamed;

final class QueuedEventSink implements EventSink {

	public static PageState sharedEvent;

	static AuthState activeSource;

	@Override
	public void onActivate(boolean unused) {
	}

	@Override
	public void onDeactivate(boolean unused) {
	}

	@Override
	public void onFocusChange(boolean unused, int flags) {
		try {
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vk.v(" + ')');
		}
	}

	@Override
	public void onMouseClick(int coords, int timestamp, int button, byte unused) {
		try {
			// The high half comes from a signed shift, so it can be negative, while the low half
			// is masked to 0..65535; coords 0x00030010 gives 3 and 16.
			int high = coords >> 16;
			int low = coords & '\uffff';
			// The lock matches the one UiEventQueue holds while draining, so adds and polls never
			// interleave.
			synchronized (UiEventQueue.pendingEvents) {
				UiEventQueue.pendingEvents.add(CollisionSweep.acquireFromPool(high, low, timestamp, button, 34640213));
			}
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vk.t(" + ')');
		}
	}

	@Override
	public void onMouseMove(int coords, int timestamp, int button) {
		int high = coords >> 16;
		int low = coords & '\uffff';
		synchronized (UiEventQueue.pendingEvents) {
			UiEventQueue.pendingEvents.add(CollisionSweep.acquireFromPool(high, low, timestamp, button, 1137641969));
		}
	}

	@Override
	public void onClose(boolean unused) {
	}

	static final void pushComponentValue(ScriptState state, byte unused) {
		try {
			// The top object slot is cast to Item; a non-Item entry throws ClassCastException,
			// which is then wrapped.
			Item item = (Item) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 826776159 * item.plane;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vk.vy(" + ')');
		}
	}

	static final void runWidgetCallback(ScriptState state, int unused) {
		try {
			WorldSelector frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
			ImageLoader.readPosition(frame.location, frame.region, state, 1649055365);
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vk.oq(" + ')');
		}
	}

	static final void setPathFromStack(NpcDefinition definition, ModelList model, ScriptState state, int unused) {
		try {
			String path = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// When ScriptParser.findSuffix returns non-null, the last character of path is dropped
			// before XpTable.popScriptArgs reads the arguments.
			if(ScriptParser.findSuffix(path, state, (byte) -39) != null) {
				path = path.substring(0, path.length() - 1);
			}
			definition.scriptArgs = XpTable.popScriptArgs(path, state, (byte) -20);
			definition.usesScripts = true;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vk.ln(" + ')');
		}
	}

	static final void decrementCounter(byte unused) {
		try {
			ScriptStatePool.inUse -= -242085285;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vk.t(" + ')');
		}
	}
}
