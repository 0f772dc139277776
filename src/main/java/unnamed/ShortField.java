package unnamed;

/**
 * OuterCodec record type 2. Sets the state byte of one table record.
 * Wire layout: readUnsignedShort slot, as the row records 7 and 14 read theirs, then readByte.
 */
public class ShortField extends Codec {
	final OuterCodec outer;
	int slot;
	byte state;

	ShortField(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		this.slot = buffer.readUnsignedShort((byte) 0);
		this.state = buffer.readByte(0);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.setState(this.slot, this.state, (byte) 0);
	}
}
