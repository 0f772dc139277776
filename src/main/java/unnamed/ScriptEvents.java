package unnamed;

/**
 * The queue of script trigger events raised by packets, oldest first, each with its two
 * arguments (-1 when unused). The script side takes them with poll.
 */
public class ScriptEvents {

	/** One raised trigger and its arguments. */
	static final class Event {
		final ScriptTriggers trigger;
		final int first;
		final int second;

		Event(ScriptTriggers trigger, int first, int second) {
			this.trigger = trigger;
			this.first = first;
			this.second = second;
		}
	}

	static final java.util.ArrayDeque<Event> pending = new java.util.ArrayDeque<>();

	/** Queues the trigger with its arguments. */
	static void fire(ScriptTriggers trigger, int first, int second, int guard) {
		pending.addLast(new Event(trigger, first, second));
	}

	/** The oldest queued event, removed; null when none is queued. */
	static Event poll() {
		return pending.pollFirst();
	}
}
