package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the platform's own pointer and window event service, which this build does not have
 * (the client takes its input from AWT), so available() is false and the service never starts.
 * Its shape is what ViewMode.startDaemonThread and StateCode.registerListener use: one instance,
 * run on a daemon thread (TaskRunner2), handing its events to the registered EventSinks.
 */
public class BackgroundService implements Runnable {

	/** The running service; set before its thread starts, cleared when it ends. */
	static BackgroundService instance;

	/** The sinks the service's events go to (QueuedEventSink). */
	final List<EventSink> listeners = new ArrayList<>();

	/** Whether the platform offers the service: never in this build. */
	static boolean available() {
		return false;
	}

	/** The service's event loop: without a platform source there are no events to hand on. */
	@Override
	public void run() {
	}
}
