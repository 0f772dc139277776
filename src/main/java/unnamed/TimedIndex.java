package unnamed;

/**
 * OuterCodec record type 4. Removes one record of the table.
 * Wire layout: readUnsignedShort slot, as the row records 7 and 14 read theirs.
 */
public class TimedIndex extends Codec {
	final OuterCodec outer;
	int slot;

	TimedIndex(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		this.slot = buffer.readUnsignedShort((byte) 0);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.removeAt(this.slot, 0);
	}
}
