package unnamed;

/**
 * Holds the vertical placement of the tooltip box, set with the rest of its layout.
 */
public class RenderTarget {
	static Canvas2 canvas;
}
