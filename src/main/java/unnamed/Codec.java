package unnamed;

/**
 * One record of an OuterCodec list: decode reads its fields from the buffer, apply writes them
 * into a PackedRecordTable. The unguarded variants do the same steps; records override them
 * with identical bodies.
 */
public abstract class Codec extends AbstractEngine {
	/**
	 * Sprite id a script sets (SettingsStore, stored x-1050193109, read x-507718781): the sprite
	 * MapHints builds the second handle of the name sprites from.
	 */
	static int layoutAssetId;

	abstract void decode(ByteBuffer2 buffer, short guard);

	abstract void apply(PackedRecordTable table, int guard);

	void read(ByteBuffer2 buffer) {
		this.decode(buffer, (short) 0);
	}

	void parse(ByteBuffer2 buffer) {
		this.decode(buffer, (short) 0);
	}

	void load(ByteBuffer2 buffer) {
		this.decode(buffer, (short) 0);
	}

	void applyTo(PackedRecordTable table) {
		this.apply(table, 0);
	}

	void copyTo(PackedRecordTable table) {
		this.apply(table, 0);
	}
}
