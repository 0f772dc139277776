package unnamed;

/**
 * A toolkit resource read from a cached file (ResourceDecoder): its bytes, as stored, until the
 * toolkit takes it (Graphics2.loadResource).
 */
public class BattleSlot {

	final byte[] data;

	BattleSlot(byte[] data) {
		this.data = data;
	}

	/** Wraps the file's bytes; null data gives null. */
	static BattleSlot fromBytes(byte[] data) {
		return data == null ? null : new BattleSlot(data);
	}
}
