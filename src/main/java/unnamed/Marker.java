/*
 * Provides three distinct, stateless instances that can only be told apart by reference.
 */
package unnamed;

public class Marker {

	static final Marker FIRST = new Marker();
	static final Marker SECOND = new Marker();
	static final Marker THIRD = new Marker();

	Marker() {
	}
}
