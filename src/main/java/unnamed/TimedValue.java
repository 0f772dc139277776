package unnamed;

/**
 * OuterCodec record type 9. Sets the long param of the table under its key (setNodeString's twin).
 * Wire layout: readIntBE key, as the param records 10 and 11 read theirs, then readLong6.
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
		this.slot = buffer.readIntBE((byte) 1);
		this.value = buffer.readLong6(0);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.setLongNode(this.slot, this.value);
	}
}
