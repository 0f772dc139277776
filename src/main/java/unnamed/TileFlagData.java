/*
 * Decodes a per-plane table of count entries from bytes, field by field: all types, then all
 * walkable flags, then all weights, then all link lengths, then all link values. decodeMode writes
 * an auth mode byte and that mode's payload into an outgoing buffer.
 */
package unnamed;

public class TileFlagData extends AbstractEngine {

	public static final int TYPE_TEN = 10;

	int count;

	int[][] links;

	int[] weights;

	int[] types;

	public static final int TYPE_SEVEN = 7;

	boolean[] walkable;

	public static final int TYPE_NINE = 9;

	int plane;

	public static final int TYPE_THREE = 3;

	static final int TYPE_SIX = 6;

	public static final int TYPE_FIVE = 5;

	public static final int TYPE_EIGHT = 8;

	public static final int TYPE_TWO = 2;

	public static final int TYPE_ONE = 1;

	public static final int TYPE_ZERO = 0;

	TileFlagData(int plane, byte[] data) {
		super();
		try {
			this.plane = plane * 1786618405;
			ByteBuffer2 buffer = new ByteBuffer2(data);
			// count is an unsigned short, so at most 65535 entries; all four arrays are sized from
			// it.
			this.count = buffer.readUnsignedShort((byte) 60) * 1737764709;
			this.types = new int[this.count * -1331139987];
			this.links = new int[-1331139987 * this.count][];
			this.walkable = new boolean[this.count * -1331139987];
			this.weights = new int[this.count * -1331139987];

			int i;
			for (i = 0; i < this.count * -1331139987; ++i) {
				this.types[i] = buffer.readUnsignedByte(-1333280934);
				// A stored type of 6 is kept as 2, so types never contains 6.
				if (6 == this.types[i]) {
					this.types[i] = 2;
				}
			}

			for (i = 0; i < -1331139987 * this.count; ++i) {
				// Only a byte of exactly 1 counts as walkable; any other value is false.
				this.walkable[i] = buffer.readUnsignedByte(-1793412297) == 1;
			}

			for (i = 0; i < -1331139987 * this.count; ++i) {
				this.weights[i] = buffer.readUnsignedShort((byte) 27);
			}

			for (i = 0; i < -1331139987 * this.count; ++i) {
				// All link lengths come before any link values, so this loop must run before the
				// next one.
				this.links[i] = new int[buffer.readSmartOffset2(1021301769)];
			}

			for (i = 0; i < -1331139987 * this.count; ++i) {
				for (int j = 0; j < this.links[i].length; ++j) {
					this.links[i][j] = buffer.readSmartOffset2(1578597031);
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agq.<init>(" + ')');
		}
	}

	/**
	 * A queued text of exactly 6 characters picks one of the two code modes by queuedFlag.
	 * Otherwise a key known to SceneTiles.nodes gives SAVED, else NONE.
	 */
	static void decodeMode(ByteBuffer2 buffer, long key) {
		try {
			AuthMode mode;
			if (LoginManager.queuedText != null && LoginManager.queuedText.length() == 6) {
				if (LoginManager.queuedFlag) {
					mode = AuthMode.CODE_TRUSTED;
				} else {
					mode = AuthMode.CODE_ONLY;
				}
			} else if (SceneTiles.nodes.containsId(key)) {
				mode = AuthMode.SAVED;
			} else {
				mode = AuthMode.NONE;
			}

			buffer.writeByte(mode.getId(-1419521814), (byte) -23);
			// The switch runs on the mode's stored type, read through its multiplier. Type 0 only
			// advances position, types 1 and 2 write the code as a 3-byte number, and type 3
			// writes the page for key.
			switch(mode.type * 1625374499) {
			case 0:
				buffer.position += 918306604;
				break;
			case 1:
			case 2:
				// queuedText must parse as a decimal int; a NumberFormatException from parseInt is
				// rethrown wrapped.
				buffer.writeMediumBE(Integer.parseInt(LoginManager.queuedText), -1166724160);
				buffer.position += 229576651;
				break;
			case 3:
				buffer.writeInt(SceneTiles.nodes.getPage(key), (byte) 111);
				break;
			default:
				break;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agq.g(" + ')');
		}
	}
}
