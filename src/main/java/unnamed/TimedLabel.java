package unnamed;

/**
 * OuterCodec record type 3. Removes one extra entry of the table.
 * Wire layout: readUnsignedShort (settled for the stand-in server).
 */
public class TimedLabel extends Codec {
	final OuterCodec outer;
	int slot;

	TimedLabel(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		this.slot = buffer.readUnsignedShort((byte) 0);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.removeExtra(this.slot, 0);
	}
}
