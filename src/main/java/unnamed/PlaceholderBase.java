/*
 * Cannot be built: its constructor always throws an Error, even through subclasses.
 */
package unnamed;

public class PlaceholderBase {

	void update() {
	}

	void reset() {
	}

	PlaceholderBase() throws Throwable {
		throw new Error();
	}
}
