/*
 * Represents a clan-channel delta entry that carries an optional text and two signed byte offsets.
 * The reading methods load, decode, parse and read each take a nullable string. Only when that
 * string is not null do they skip one unsigned byte and then read offsetX and offsetY. The writing
 * methods writeTo, apply, copyTo and applyTo copy the text to the ClanChannel and copy the offsets
 * only for a non-null text, so a null text clears the sink's text but keeps its earlier offsets.
 * decode and apply wrap runtime errors with tags.
 */
package unnamed;

public class OptionalTextEntry extends CodecBase {

	byte offsetY;

	String text;

	byte offsetX;
	final ClanChannelDelta outer;

	@Override
	void load(ByteBuffer2 buffer) {
		// The unsigned byte is read and dropped, but it must still be consumed so the two offset
		// bytes that follow line up.
		this.text = buffer.readNullableString(-1110953983);
		if (this.text != null) {
			buffer.readUnsignedByte(-2096027162);
			this.offsetX = buffer.readByte(188678207);
			this.offsetY = buffer.readByte(188678207);
		}

	}

	@Override
	void writeTo(ClanChannel sink) {
		sink.text = this.text;
		if (this.text != null) {
			sink.offsetX = this.offsetX;
			sink.offsetY = this.offsetY;
		}

	}

	@Override
	void apply(ClanChannel sink, byte dummy) {
		try {
			sink.text = this.text;
			if (this.text != null) {
				sink.offsetX = this.offsetX;
				sink.offsetY = this.offsetY;
			}
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amz.t(" + ')');
		}
	}

	@Override
	void decode(ByteBuffer2 buffer, int dummy) {
		try {
			this.text = buffer.readNullableString(-1369943386);
			if (this.text != null) {
				buffer.readUnsignedByte(-656342567);
				this.offsetX = buffer.readByte(188678207);
				this.offsetY = buffer.readByte(188678207);
			}
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amz.v(" + ')');
		}
	}

	OptionalTextEntry(ClanChannelDelta owner) {
		super();
		try {
			this.outer = owner;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amz.<init>(" + ')');
		}
	}

	@Override
	void parse(ByteBuffer2 buffer) {
		this.text = buffer.readNullableString(2015274699);
		if (this.text != null) {
			buffer.readUnsignedByte(-568047122);
			this.offsetX = buffer.readByte(188678207);
			this.offsetY = buffer.readByte(188678207);
		}

	}

	@Override
	void copyTo(ClanChannel sink) {
		sink.text = this.text;
		if (this.text != null) {
			sink.offsetX = this.offsetX;
			sink.offsetY = this.offsetY;
		}

	}

	@Override
	void read(ByteBuffer2 buffer) {
		this.text = buffer.readNullableString(1597496924);
		if (this.text != null) {
			buffer.readUnsignedByte(1162423862);
			this.offsetX = buffer.readByte(188678207);
			this.offsetY = buffer.readByte(188678207);
		}

	}

	@Override
	void applyTo(ClanChannel sink) {
		sink.text = this.text;
		if (this.text != null) {
			sink.offsetX = this.offsetX;
			sink.offsetY = this.offsetY;
		}

	}
}
