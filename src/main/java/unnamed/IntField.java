package unnamed;

/**
 * OuterCodec record type 6. Sets the int value of one table record.
 * Wire layout: readUnsignedShort, readIntBE (settled for the stand-in server).
 */
public class IntField extends Codec {
	final OuterCodec outer;
	int slot;
	int value;

	IntField(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		this.slot = buffer.readUnsignedShort((byte) 0);
		this.value = buffer.readIntBE((byte) 1);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.setIntNode(this.slot, this.value, 0);
	}
}
