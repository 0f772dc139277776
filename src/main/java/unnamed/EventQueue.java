package unnamed;

/**
 * The desktop input events that go to the server in EVENT_DATA packets: the events of the
 * platform's event service that fall on the canvas but are neither a move nor one of the buttons
 * 0..2 that EventDispatcher sends (InputState.processPendingEvents hands them on here). Filled
 * and drained on the client thread; EventEncoder writes them out.
 */
public class EventQueue {

	/** Events not sent yet, oldest first. */
	static final CacheStore events = new CacheStore();

	static void add(Target event) {
		events.addLast(event, 0);
	}

	static boolean hasPending(byte guard) {
		return !events.isEmpty((byte) 0);
	}

	/** Takes the oldest event off the queue, or null when none is left. */
	static Target poll() {
		Target event = (Target) events.peekFirst(0);
		if (null != event) {
			event.unlink(-595587098);
		}
		return event;
	}
}
