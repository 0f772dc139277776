package unnamed;

/**
 * OuterCodec record type 1. Adds an extra entry to the table: a long key and its name.
 * Wire layout: a 255 marker when no long follows (as record 13, ScriptSyncEntry, reads its long),
 * else readLong6; then readString.
 */
public class TimedName2 extends Codec {
	final OuterCodec outer;
	long key;
	String name;

	TimedName2(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		if (buffer.readUnsignedByte(0) != 255) {
			buffer.position -= 229576651;
			this.key = buffer.readLong6(0);
		}
		this.name = buffer.readString(0);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.pushExtraEntryTagged(this.key, this.name, (byte) 0);
	}
}
