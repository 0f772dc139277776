/*
 * Owns pendingEvents, the queue that QueuedEventSink fills from input callbacks, and empties it on
 * the consuming side under that queue's own monitor. drainQueue and clearQueue release every
 * entry. processPendingEvents releases entries while the canvas is hidden or debugging is off;
 * otherwise it translates each entry by the canvas screen location and routes unconsumed entries
 * that fall inside the bounds to secondaryHandler. requestInput registers a new QueuedEventSink
 * only when ViewMode.startDaemonThread returns true.
 */
package unnamed;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

public class UiEventQueue {

	static int eventCount = 0;
	static long timestamp = -8846231805791594133L;

	static final WaypointTask primaryHandler = new WaypointTask();
	static boolean enabled = true;
	static final EventDispatcher secondaryHandler = new EventDispatcher();
	static Queue pendingEvents = new LinkedList();

	/**
	 * Error is not a RuntimeException, so it escapes the handler; the constructor always throws,
	 * and the class is used only through its static members.
	 */
	UiEventQueue() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vm.<init>(" + ')');
		}
	}

	public static void flushCache() {
		InputBuffer.flush( -819621827);
	}

	public static void requestInput() {
		if(ViewMode.startDaemonThread(-1767159051)) {
			StateCode.registerListener(new QueuedEventSink(), (byte) 0);
		}
	}

	public static void requestInputDeferred() {
		if(ViewMode.startDaemonThread(-1656415080)) {
			StateCode.registerListener(new QueuedEventSink(), (byte) 0);
		}
	}

	public static void flushAll() {
		InputBuffer.flush( -1121241376);
	}

	public static void drainQueue() {
		synchronized (pendingEvents) {
			while(true) {
				Target entry = (Target) pendingEvents.poll();
				if(entry == null) {
					return;
				}
				entry.release( -1963020944);
			}
		}
	}

	public static void dispatchEvent(Target target) {
		// An entry reaches primaryHandler only when the game state passes Region.isSpecialType;
		// otherwise it is released at once.
		if(!Region.isSpecialType(2088456883 * client.gameState, 269253730)) {
			target.release( -1963020944);
		} else {
			primaryHandler.processEntry(target, 374629342);
		}
	}

	public static void dispatchEventDeferred(Target target) {
		if(!Region.isSpecialType(2088456883 * client.gameState, -607116187)) {
			target.release( -1963020944);
		} else {
			primaryHandler.processEntry(target, 2107566664);
		}
	}

	static void processPendingEvents() {
		synchronized (pendingEvents) {
			Point location;
			// The screen location is read once for each drain, but isShowing is checked again for
			// every entry, so entries polled after the canvas hides are released.
			if(ClientHolder.canvas.isShowing()) {
				location = ClientHolder.canvas.getLocationOnScreen();
			} else {
				location = null;
			}

			while(true) {
				Target entry = (Target) pendingEvents.poll();
				if(null == entry) {
					return;
				}

				if(location == null || !ClientHolder.canvas.isShowing() || !NodeTable.debugEnabled) {
					entry.release( -1963020944);
				} else {
					entry.translate(location, -221487899);
					// Only unconsumed entries whose translated x and y are at least 0 and below
					// the scaled LoaderState.baseOffset and ScriptOpcodes.sessionCount are
					// dispatched; others leave the queue without being dispatched or released.
					if(!entry.isConsumed(2060475154) && (entry.getX((byte) 0) < -317090421 * LoaderState.baseOffset && entry.getY(-691892499) < ScriptOpcodes.sessionCount * -1727786011) && entry.getX((byte) 0) >= 0 && entry.getY(-691892499) >= 0) {
						int code = entry.getType(1589246224);
						// Type -1 goes to dispatchDefault and types passing
						// UpdateRecord.isSimpleFlag go to dispatchFlagged; any other type is
						// polled and dropped.
						if(entry.getType(1589246224) == -1) {
							secondaryHandler.dispatchDefault(entry, -1411339113);
						} else if(UpdateRecord.isSimpleFlag(code, -944123098)) {
							secondaryHandler.dispatchFlagged(entry, -1818271906);
						}
					}
				}
			}
		}
	}

	/**
	 * Routes entries the same way as processPendingEvents, with the bounds test turned into an
	 * early continue.
	 */
	static void processPendingEventsAlt() {
		synchronized (pendingEvents) {
			Point location;
			if (ClientHolder.canvas.isShowing()) {
				location = ClientHolder.canvas.getLocationOnScreen();
			} else {
				location = null;
			}

			while (true) {
				Target entry = (Target) pendingEvents.poll();
				if (null == entry) {
					return;
				}

				if (location == null || !ClientHolder.canvas.isShowing() || !NodeTable.debugEnabled) {
					entry.release(-1963020944);
				} else {
					entry.translate(location, -2096075960);
					if (entry.isConsumed(2060475154) || (entry.getX((byte) 0) >= -317090421 * LoaderState.baseOffset || entry.getY(-691892499) >= ScriptOpcodes.sessionCount * -1727786011) || entry.getX((byte) 0) < 0 || entry.getY(-691892499) < 0) {
						continue;
					}

					int code = entry.getType(1589246224);
					if (entry.getType(1589246224) == -1) {
						secondaryHandler.dispatchDefault(entry, -824054189);
					} else if (UpdateRecord.isSimpleFlag(code, 157265894)) {
						secondaryHandler.dispatchFlagged(entry, -1818271906);
					}
				}
			}
		}
	}

	public static void flushInput() {
		InputBuffer.flush( -715654007);
	}

	public static void clearQueue() {
		synchronized (pendingEvents) {
			while(true) {
				Target entry = (Target) pendingEvents.poll();
				if(entry == null) {
					return;
				}

				entry.release( -1963020944);
			}
		}
	}

	static boolean matchesOpenJs(String target, int mode, byte unused) {
		try {
			// Delegates to BrowserLauncher.open with the fixed string "openjs" alongside the caller's
			// target and mode.
			return  BrowserLauncher.open(target, mode, "openjs", 1493272499);
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vm.a(" + ')');
		}
	}
}
