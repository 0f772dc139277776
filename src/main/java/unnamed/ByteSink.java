package unnamed;

/**
 * What the CodecBase records write into: the option slots, and a text with its two offsets.
 */
public class ByteSink {
	ClientOptions[] options;
	String text;
	byte offsetX;
	byte offsetY;
}
