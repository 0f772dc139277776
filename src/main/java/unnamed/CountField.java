package unnamed;

/**
 * OuterCodec record type 5. Makes the table recompute its head and free records; it carries no fields.
 */
public class CountField extends Codec {
	final OuterCodec outer;

	CountField(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.updateHeadIndex((byte) 0);
	}
}
