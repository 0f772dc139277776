package unnamed;

/**
 * Holds the font cache the start-up loader builds at stage TWO and binds to the toolkit. An
 * instance is an image element of the loading screen (MaskType.readPayload): the id of the image
 * CanvasView shows.
 */
public class ScriptHandler2 implements SpecProvider {

	static Buffers sharedQueue;

	/** The image id, read as flags * 1120320593. */
	final int flags;

	ScriptHandler2(int imageId) {
		this.flags = imageId * 1250167985;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.MASK;
	}
}
