package unnamed;

/**
 * Sizes of strings as the buffers write them: one Windows-1252 byte per character and a closing
 * zero byte.
 */
public class StringCodec {

	/** The number of bytes writeString puts out for the text, the closing zero included. */
	public static int encodedLength(String text, int guard) {
		return text.length() + 1;
	}
}
