package unnamed;

/**
 * The desktop input events that go to the server in EVENT_DATA packets, drained on the client
 * thread; EventEncoder writes them out. Which events are queued here is not shown: nothing adds one.
 */
public class EventQueue {

	/** Events not sent yet, oldest first. */
	static final CacheStore events = new CacheStore();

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
