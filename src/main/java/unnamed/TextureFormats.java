package unnamed;

// Stand-in: the packed texture formats a toolkit takes directly; the stand-in toolkits take none.

/**
 * Whether the active toolkit takes a texture's packed pixel format (ClientState.flagged) directly.
 * The stand-in toolkits upload plain pixels only, so no format is supported and TextureCache uses
 * the plain pixel path.
 */
public class TextureFormats {

	static boolean isSupported(int format, int guard) {
		return false;
	}
}
