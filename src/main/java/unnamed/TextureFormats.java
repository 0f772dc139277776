package unnamed;

/**
 * The texture pixel formats the active toolkit takes directly, by the format id a texture's
 * settings name (ClientState.flagged). A toolkit registers each format it supports when made;
 * clear drops them when it goes.
 */
public class TextureFormats {

	private static final java.util.BitSet supported = new java.util.BitSet();

	/** Whether the toolkit registered the format. */
	static boolean isSupported(int format, int guard) {
		return format >= 0 && supported.get(format);
	}

	/** Marks the format as supported by the active toolkit. */
	static void register(int format) {
		supported.set(format);
	}

	/** Forgets every format (the toolkit went away). */
	static void clear() {
		supported.clear();
	}
}
