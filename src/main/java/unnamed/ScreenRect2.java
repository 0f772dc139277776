/*
 * Mutable rectangle holding a position and a size as four ints.
 */
package unnamed;

public class ScreenRect2 {
	int x;
	int y;
	int width;
	int height;

	ScreenRect2() {
	}
}
