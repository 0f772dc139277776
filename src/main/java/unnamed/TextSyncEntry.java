/*
 * Represents an entry that reads a big-endian int index followed by a string, then stores that
 * string at the index through PackedRecordTable.setNodeString. All four read variants share this
 * layout, and all three apply variants make the same call, with the index taken through its
 * multiplier. decode and apply rethrow runtime errors wrapped with tags.
 */
package unnamed;

public class TextSyncEntry extends Codec {

	int index;

	String name;
	final OuterCodec outer;

	@Override
	void applyTo(PackedRecordTable table) {
		table.setNodeString(this.index * -804718683, this.name, -812108717);
	}

	@Override
	void read(ByteBuffer2 buffer) {
		this.index = buffer.readIntBE((byte) 1) * -1940842451;
		this.name = buffer.readString(-1796192335);
	}

	@Override
	void apply(PackedRecordTable table, int dummy) {
		try {
			table.setNodeString(this.index * -804718683, this.name, -812108717);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amv.t(" + ')');
		}
	}

	@Override
	void decode(ByteBuffer2 buffer, short dummy) {
		try {
			this.index = buffer.readIntBE((byte) 1) * -1940842451;
			this.name = buffer.readString(338871231);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amv.v(" + ')');
		}
	}

	@Override
	void copyTo(PackedRecordTable table) {
		table.setNodeString(this.index * -804718683, this.name, -812108717);
	}

	TextSyncEntry(OuterCodec owner) {
		super();
		try {
			this.outer = owner;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amv.<init>(" + ')');
		}
	}

	@Override
	void parse(ByteBuffer2 buffer) {
		this.index = buffer.readIntBE((byte) 1) * -1940842451;
		this.name = buffer.readString(-1313431839);
	}

	@Override
	void load(ByteBuffer2 buffer) {
		this.index = buffer.readIntBE((byte) 1) * -1940842451;
		this.name = buffer.readString(-678199319);
	}
}
