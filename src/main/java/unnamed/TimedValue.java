package unnamed;

/**
 * OuterCodec record type 9. Sets the long value of one table record.
 * Wire layout: readUnsignedShort, readLong6 (settled for the stand-in server).
 */
public class TimedValue extends Codec {
	final OuterCodec outer;
	int slot;
	long value;

	TimedValue(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		this.slot = buffer.readUnsignedShort((byte) 0);
		this.value = buffer.readLong6(0);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.setLongNode(this.slot, this.value);
	}
}
