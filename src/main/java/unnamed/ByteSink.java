package unnamed;

/**
 * What the CodecBase records write into: the option slots, and a text with its two offsets.
 * LocType.sharedCache holds the one in use; OPTION_TEXT and OPTION_STATE packets send its slots.
 */
public class ByteSink {
	ClientOptions[] options;
	/** The number of option slots in use; read as count * -1365556533. */
	int count;
	String text;
	byte offsetX;
	byte offsetY;
}
