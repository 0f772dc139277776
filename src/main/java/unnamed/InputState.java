/*
 * Defines nine fixed InputState instances, each storing an ordinal derived from its id, together
 * with static helpers. processPendingEvents drains the shared UI event queue, translating events
 * to canvas coordinates and dispatching those inside the canvas. The script helpers pop arguments
 * from or push results onto a ScriptState's stacks. NodeTable.debugEnabled links the two parts: it
 * gates event dispatch and is what pushFocusState reports.
 */
package unnamed;

import java.awt.Point;

public class InputState {

	static final InputState ZERO = new InputState(0);
	public static final InputState ONE = new InputState(1);
	static final InputState TWO = new InputState(2);
	public static final InputState THREE = new InputState(3);
	public static final InputState FOUR = new InputState(4);
	public static final InputState FIVE = new InputState(5);
	static final InputState SIX = new InputState(6);
	static final InputState SEVEN = new InputState(7);
	static final InputState EIGHT = new InputState(8);
	final int ordinal;

	InputState(int id) {
		try {
			this.ordinal = id * 875309945;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pp.<init>(" + ')');
		}
	}

	static int nextSeed(byte dummy) {
		try {
			// Updates the shared ChatMessages.counter in place on every call and returns a value
			// derived from its new content minus one, so repeated calls yield different results.
			return (ChatMessages.counter -= 1152238437) * 871188883 - 1;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pp.v(" + ')');
		}
	}

	static void processPendingEvents(int dummy) {
		try {
			// Holding the queue's lock for the whole drain keeps other threads from adding or
			// polling events until the queue is empty.
			synchronized (UiEventQueue.pendingEvents) {
				Point screenLocation;
				if(ClientHolder.canvas.isShowing()) {
					// The canvas position is read once before the loop, so every event in this
					// batch is translated by the same offset.
					screenLocation = ClientHolder.canvas.getLocationOnScreen();
				} else {
					screenLocation = null;
				}

				while (true) {
					Target event = (Target) UiEventQueue.pendingEvents.poll();
					if(null == event) {
						return;
					}

					// Events are released without dispatch when the canvas is hidden, its position
					// was unknown, or debugEnabled is off.
					if(screenLocation == null || !ClientHolder.canvas.isShowing() || !NodeTable.debugEnabled) {
						event.release(-1963020944);
					} else {
						event.translate(screenLocation, -1055666878);
						// only events inside the canvas bounds are handled
						if(!event.isConsumed(2060475154) && event.getX((byte) 0) < LoaderState.baseOffset * -317090421 && event.getY(-691892499) < -1727786011 * ScriptOpcodes.sessionCount && event.getX((byte) 0) >= 0 && event.getY(-691892499) >= 0) {
							int kind = event.getType(1589246224);
							// Type -1 goes to the default handler. Other types are dispatched only
							// when UpdateRecord.isSimpleFlag accepts them, and the rest are
							// skipped.
							if(event.getType(1589246224) == -1) {
								UiEventQueue.secondaryHandler.dispatchDefault(event, -1030183547);
							} else if(UpdateRecord.isSimpleFlag(kind, -1574647242)) {
								UiEventQueue.secondaryHandler.dispatchFlagged(event, -1818271906);
							}
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pp.n(" + ')');
		}
	}

	static final void pushSpecial(ScriptState state, int dummy) {
		try {
			int widgetId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// The high sixteen bits of the popped id select the group; for example, id 327683
			// picks KeyCodec.groups[5].
			ModelLoader.applyStringOp(AbstractEngine.resolve(widgetId, -215454921), KeyCodec.groups[widgetId >> 16], state, -177527854);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pp.od(" + ')');
		}
	}

	static final void pushWidgetFlag(ScriptState state, int dummy) {
		try {
			NpcEntity npc = (NpcEntity) state.target;
			boolean flag = false;
			LocType definition = npc.definition;
			// A definition with variants is replaced by the variant resolved for the active
			// context; if that yields null, 0 is pushed.
			if(null != definition.variantIds) {
				definition = definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, 184282251);
			}

			if(definition != null) {
				flag = definition.clickable;
			}

			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = flag ? 1 : 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pp.avk(" + ')');
		}
	}

	static final void applyLightColor(ScriptState state, int dummy) throws ScriptException {
		try {
			state.intStackSize -= -1993713132;
			int x = state.intStack[state.intStackSize * 2086400589];
			int y = state.intStack[state.intStackSize * 2086400589 + 1];
			int z = state.intStack[state.intStackSize * 2086400589 + 2];
			// The fourth slot is a duration in milliseconds, turned into seconds below; for
			// example, 1500 becomes 1.5F.
			int duration = state.intStack[state.intStackSize * 2086400589 + 3];
			ColorVector vector = ColorVector.create(x, y, z);
			// -1 stands for an unbounded component
			if(vector.x == -1.0F) {
				vector.x = Float.POSITIVE_INFINITY;
			}

			if(-1.0F == vector.y) {
				vector.y = Float.POSITIVE_INFINITY;
			}

			if(vector.z == -1.0F) {
				vector.z = Float.POSITIVE_INFINITY;
			}

			CameraController.cameraState.setFocusOnly(vector, (byte) 1);
			CameraController.cameraState.setOffsetsAlt((float) duration / 1000.0F, 1432572151);
			vector.release();
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pp.alq(" + ')');
		}
	}

	static final void pushFocusState(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = NodeTable.debugEnabled ? 1 : 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pp.ws(" + ')');
		}
	}
}
