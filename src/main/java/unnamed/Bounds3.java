/*
 * Holder of four int edges: left, top, right and bottom.
 */
package unnamed;

public class Bounds3 {

	int left;
	int top;
	int right;
	int bottom;

	Bounds3() {
	}
}
