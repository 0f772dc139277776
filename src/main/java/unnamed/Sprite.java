package unnamed;

/**
 * Something a toolkit can draw into or read back as an image: a render buffer, a picking target.
 */
public interface Sprite {

	int getSampleWidth();

	int getSampleHeight();

	int getSampleDepth();

	/** Attaches itself to the bound frame buffer at the given attachment point. */
	void attachStencil(int attachment);
}
