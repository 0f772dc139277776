package unnamed;

/**
 * OuterCodec record type 8: renames the clan (the table's label, which no other record changes).
 * Wire layout: a string, as PackedRecordTable.decodeFrom reads the label. The class also holds a cache archive
 * opened by the start-up loader.
 */
public class FrameField extends Codec {

	static FileStore2 archive;

	final OuterCodec outer;
	String label;

	FrameField(OuterCodec outer) {
		this.outer = outer;
	}

	@Override
	void decode(ByteBuffer2 buffer, short guard) {
		this.label = buffer.readString(0);
	}

	@Override
	void apply(PackedRecordTable table, int guard) {
		table.label = this.label;
	}
}
