/*
 * Plain holder of x, y, width and height ints, with a field-by-field copy constructor.
 */
package unnamed;

public class Bounds {
    int x;

    int y;

    int width;

    int height;

    Bounds(Bounds other) {
        width = other.width;
        x = other.x;
        y = other.y;
        height = other.height;
    }

    Bounds() {
    }
}
