package unnamed;

/**
 * The session's connection state: ValueKind.minusThree once reset, ValueKind.minusFive after the
 * retries ran out.
 */
public class StateHolder {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;
	static ValueKind state;
}
