package unnamed;

/**
 * A runtime failure tagged with the locations it passed through, as added by
 * SegmentState.wrapException. Also holds what the error report sends along with it.
 */
public class WrappedException extends RuntimeException {

	/** Read as clientStatus * -234482715. */
	static int clientStatus;

	/** Name of the logged-in player, sent with error reports. */
	public static String userName;

	/** Read as userId * 8751043112131044461L; sent when no name is known. */
	static long userId;

	/** The failure that was wrapped. */
	Throwable wrapped;

	/** The method tags, innermost first, separated by spaces. */
	String details;

	WrappedException(Throwable wrapped, String details) {
		super(wrapped);
		this.wrapped = wrapped;
		this.details = details;
	}

	/** The tags gathered so far, so that a trace shows where the failure passed. */
	@Override
	public String getMessage() {
		return this.details;
	}
}
