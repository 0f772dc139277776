package unnamed;

/**
 * The desktop input that UiEventQueue.requestInput turns on: flush turns it off again, taking the
 * queued-event sinks off the platform's event service and releasing what they queued.
 */
public class InputBuffer {

	static void flush(int guard) {
		BackgroundService service = BackgroundService.instance;
		if (null != service) {
			service.listeners.clear();
		}
		UiEventQueue.clearQueue();
	}
}
