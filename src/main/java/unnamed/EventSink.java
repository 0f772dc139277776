package unnamed;

/**
 * Pointer and lifecycle callbacks. QueuedEventSink queues the pointer ones for later draining.
 */
public interface EventSink {

	// The first argument packs two 16-bit values.
	void onMouseMove(int coords, int timestamp, int button);

	// The first argument packs two 16-bit values.
	void onMouseClick(int coords, int timestamp, int button, byte unused);

	void onActivate(boolean unused);

	void onFocusChange(boolean unused, int flags);

	void onDeactivate(boolean unused);

	void onClose(boolean unused);
}
