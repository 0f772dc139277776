package unnamed;

public class Flags {

	public static final int FLAG_OFF = 0;
	public static final int FLAG_ON = 1;

	/**
	 * Holds constants only. The constructor always throws, so no instance can exist.
	 */
	Flags() throws Throwable {
		throw new Error();
	}
}
