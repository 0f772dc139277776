/*
 * Three stateless instances, FIRST, SECOND and DEFAULT, that can be told apart only by reference
 * identity.
 */
package unnamed;

public class Marker2 {

	static final Marker2 FIRST;
	static final Marker2 SECOND;
	static final Marker2 DEFAULT = new Marker2();

	static {
		FIRST = new Marker2();
		SECOND = new Marker2();
	}

	Marker2() {
		try {
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kz.<init>(" + ')');
		}
	}
}
