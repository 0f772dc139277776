/*
 * Defines three fixed compression constants, each with a label and an integer code. The class also
 * carries unrelated static helpers: a script op that turns an int into text, a percent-encoder for
 * strings, and a builder that prints and runs a teleport command. Nearly every method catches
 * RuntimeException and throws what SegmentState.wrapException returns, tagged with a short string.
 */
package unnamed;

import java.awt.EventQueue;

public class CompressionType implements EnumValue {

	static final CompressionType UNCOMPRESSED = new CompressionType("UNCOMPRESSED", 0);

	static final CompressionType BZIP2 = new CompressionType("BZIP2", 1);

	static final CompressionType GZIP = new CompressionType("GZIP", 2);

	final String label;

	final int code;

	static EventQueue eventQueue;

	@Override
	public int getIdFor(int unused) {
		try {
			return code * 1205905869;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oo.t(" + ')');
		}
	}

	static CompressionType[] allValues(short unused) {
		try {
			// Builds a new array on each call, in the order BZIP2, UNCOMPRESSED, GZIP, so a caller
			// that changes the array leaves the constants untouched.
			return (new CompressionType[]{BZIP2, UNCOMPRESSED, GZIP});
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oo.v(" + ')');
		}
	}

	CompressionType(String label, int value) {
		try {
			this.label = label;
			this.code = value * 70544133;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oo.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return code * 1205905869;
	}

	static CompressionType[] copyValues() {
		return new CompressionType[]{BZIP2, UNCOMPRESSED, GZIP};
	}

	static final void pushIntString(ScriptState state, int unused) {
		try {
			// Reads one int from the script's int stack and stores its decimal text on the string
			// stack; for example -5 becomes "-5".
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = Integer.toString(value);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oo.acq(" + ')');
		}
	}

	public static String urlEncode(CharSequence sequence, int unused) {
		try {
			int length = sequence.length();
			StringBuilder builder = new StringBuilder(length);

			for (int index = 0; index < length; ++index) {
				char character = sequence.charAt(index);
				// Letters a-z and A-Z, digits, '.', '-', '*' and '_' pass through unchanged and a
				// space becomes '+'. Any other char is mapped to a byte by PlayerMover.encodeChar
				// and written as '%' followed by two uppercase hex digits.
				if ((character < 97 || character > 122) && (character < 65 || character > 90) && (character < 48 || character > 57) && character != 46 && character != 45 && '*' != character && character != 95) {
					if (character == 32) {
						builder.append('+');
					} else {
						byte encoded = PlayerMover.encodeChar(character, -1219405413);
						builder.append('%');
						// The mask after the shift keeps the high nibble in 0..15 even when the
						// byte is negative. Digits 10..15 add 55 to reach 'A'..'F', so a byte 0xE9
						// is written as %E9.
						int nibble = encoded >> 4 & 15;
						if (nibble >= 10) {
							builder.append((char) (55 + nibble));
						} else {
							builder.append((char) (nibble + 48));
						}

						nibble = encoded & 15;
						if (nibble >= 10) {
							builder.append((char) (nibble + 55));
						} else {
							builder.append((char) (nibble + 48));
						}
					}
				} else {
					builder.append(character);
				}
			}

			return builder.toString();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oo.t(" + ')');
		}
	}

	static final void printTeleport(int plane, int x, int y, byte unused) {
		try {
			// x and y are each split into a 64-unit block index and an offset inside that block: x
			// = 3222 gives 50 and 22. The command is printed to standard output before
			// ErrorReport.processCommand runs it.
			String command = "tele " + plane + TextUtils.SEPARATOR + (x >> 6) + TextUtils.SEPARATOR + (y >> 6) + TextUtils.SEPARATOR + (x & 63) + TextUtils.SEPARATOR + (y & 63);
			System.out.println(command);
			ErrorReport.processCommand(command, true, false, 916756279);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oo.gv(" + ')');
		}
	}
}
