package unnamed;

/**
 * Hears the events of an audio device (EntityStore's listeners and callbacks): the device closing,
 * a value it reports, a flush and a clear.
 */
public interface Callback {

	void onClose();

	void onValue(int value);

	void onFlush();

	void onClear();
}
