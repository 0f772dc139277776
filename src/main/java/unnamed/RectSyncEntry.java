/*
 * Represents an entry that reads a rectangle and writes it into a PackedRecordTable through
 * setNodeBits. The four read variants share one layout: a big-endian int for originX, another for
 * originY, then an unsigned byte each for width and height. The three apply variants pass the same
 * values and differ only in their last int argument. Each field is stored multiplied by one
 * constant on read and multiplied by another when passed out, so code that sets a field directly
 * must apply the same read-side factor. decode and apply wrap errors.
 */
package unnamed;

public class RectSyncEntry extends Codec {

	int width;

	int height;

	int originX;

	int originY;
	final OuterCodec outer;

	@Override
	void read(ByteBuffer2 buffer) {
		this.originX = buffer.readIntBE((byte) 1) * -341362963;
		this.originY = buffer.readIntBE((byte) 1) * -2023284509;
		this.width = buffer.readUnsignedByte(35495732) * -1587053421;
		this.height = buffer.readUnsignedByte(7487206) * 1847406149;
	}

	@Override
	void decode(ByteBuffer2 buffer, short dummy) {
		try {
			this.originX = buffer.readIntBE((byte) 1) * -341362963;
			this.originY = buffer.readIntBE((byte) 1) * -2023284509;
			this.width = buffer.readUnsignedByte(-201749975) * -1587053421;
			this.height = buffer.readUnsignedByte(701009574) * 1847406149;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amu.v(" + ')');
		}
	}

	@Override
	void apply(PackedRecordTable table, int dummy) {
		try {
			// Arguments go in the order originX, originY, width, height, each taken through its
			// own multiplier.
			table.setNodeBits(-242116891 * this.originX, 1565729995 * this.originY, this.width * -912719461,
					this.height * -1935559539, 1899942806);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amu.t(" + ')');
		}
	}

	@Override
	void applyTo(PackedRecordTable table) {
		table.setNodeBits(-242116891 * this.originX, 1565729995 * this.originY, this.width * -912719461,
				this.height * -1935559539, 514831460);
	}

	RectSyncEntry(OuterCodec owner) {
		super();
		try {
			this.outer = owner;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amu.<init>(" + ')');
		}
	}

	@Override
	void parse(ByteBuffer2 buffer) {
		this.originX = buffer.readIntBE((byte) 1) * -341362963;
		this.originY = buffer.readIntBE((byte) 1) * -2023284509;
		this.width = buffer.readUnsignedByte(2110842584) * -1587053421;
		this.height = buffer.readUnsignedByte(1773896261) * 1847406149;
	}

	@Override
	void copyTo(PackedRecordTable table) {
		table.setNodeBits(-242116891 * this.originX, 1565729995 * this.originY, this.width * -912719461,
				this.height * -1935559539, 986517875);
	}

	@Override
	void load(ByteBuffer2 buffer) {
		this.originX = buffer.readIntBE((byte) 1) * -341362963;
		this.originY = buffer.readIntBE((byte) 1) * -2023284509;
		this.width = buffer.readUnsignedByte(577061953) * -1587053421;
		this.height = buffer.readUnsignedByte(-305832595) * 1847406149;
	}
}
