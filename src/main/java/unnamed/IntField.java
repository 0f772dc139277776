package unnamed;

/**
 * OuterCodec record type 6. Sets the int param of the table under its key (setNodeString's twin).
 * Wire layout: readIntBE key, as the param records 10 and 11 read theirs, then readIntBE.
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
		this.slot = buffer.readIntBE((byte) 1);
		this.value = buffer.readIntBE((byte) 1);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.setIntNode(this.slot, this.value, 0);
	}
}
