/*
 * Two stateless instances, INSTANCE and DEFAULT, of the type several Observer callbacks take,
 * compared by identity.
 */
package unnamed;

public class NullMarker {

	public static final NullMarker INSTANCE;
	static final NullMarker DEFAULT = new NullMarker();

	static {
		INSTANCE = new NullMarker();
	}

	NullMarker() {
		try {
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kx.<init>(" + ')');
		}
	}
}
