package unnamed;

/**
 * OuterCodec record type 12: sets the table's shared flag and its four rank settings (modeA to
 * modeD), the fields the full settings read after the label and no other record changes. Wire
 * layout: an unsigned byte (1 = shared), then four bytes, as PackedRecordTable.decodeFrom reads
 * them.
 */
public class TimedFlag extends Codec {
	final OuterCodec outer;
	boolean shared;
	byte modeA;
	byte modeB;
	byte modeC;
	byte modeD;

	TimedFlag(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		this.shared = buffer.readUnsignedByte(0) == 1;
		this.modeA = buffer.readByte(188678207);
		this.modeB = buffer.readByte(188678207);
		this.modeC = buffer.readByte(188678207);
		this.modeD = buffer.readByte(188678207);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.isShared = this.shared;
		table.modeA = this.modeA;
		table.modeB = this.modeB;
		table.modeC = this.modeC;
		table.modeD = this.modeD;
	}
}
