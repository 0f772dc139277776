/*
 * Represents a clan-channel entry that rewrites one ClientOptions slot in a ClanChannel. Each read
 * variant takes an unsigned short slot index, a signed byte flag, and an unsigned short amount,
 * then reads and drops a readLong6 value before reading a string. Each write variant looks up
 * sink.entries at the slot and sets mode, level and label. The constructor presets slotIndex, so a
 * write made before any read targets that slot. The static noop only calls
 * ComponentDef.selectDebugLine.
 */
package unnamed;

public class SlotSyncEntry extends CodecBase {

	int slotIndex;

	int amount;

	byte flagValue;

	String text;
	final ClanChannelDelta outer;

	@Override
	void applyTo(ClanChannel options) {
		// The slot index, taken through its multiplier, must lie inside entries, or the array
		// access throws; the other three write variants do the same.
		ClientOptions entry = options.entries[this.slotIndex * -1214937777];
		entry.mode = this.flagValue;
		entry.level = this.amount * 969495385;
		entry.label = this.text;
	}

	SlotSyncEntry(ClanChannelDelta owner) {
		super();
		try {
			this.outer = owner;
			this.slotIndex = 143756881;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amt.<init>(" + ')');
		}
	}

	@Override
	void apply(ClanChannel sink, byte dummy) {
		try {
			ClientOptions entry = sink.entries[this.slotIndex * -1214937777];
			entry.mode = this.flagValue;
			entry.level = this.amount * 969495385;
			entry.label = this.text;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amt.t(" + ')');
		}
	}

	@Override
	void read(ByteBuffer2 buffer) {
		// The readLong6 value is discarded, but it must still be read so the string that follows
		// starts at the right place.
		this.slotIndex = buffer.readUnsignedShort((byte) -11) * -143756881;
		this.flagValue = buffer.readByte(188678207);
		this.amount = buffer.readUnsignedShort((byte) -63) * 1824450547;
		buffer.readLong6(1008713459);
		this.text = buffer.readString(-728175342);
	}

	@Override
	void decode(ByteBuffer2 buffer, int dummy) {
		try {
			this.slotIndex = buffer.readUnsignedShort((byte) 53) * -143756881;
			this.flagValue = buffer.readByte(188678207);
			this.amount = buffer.readUnsignedShort((byte) -74) * 1824450547;
			buffer.readLong6(-482792336);
			this.text = buffer.readString(381938119);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amt.v(" + ')');
		}
	}

	@Override
	void parse(ByteBuffer2 buffer) {
		this.slotIndex = buffer.readUnsignedShort((byte) 54) * -143756881;
		this.flagValue = buffer.readByte(188678207);
		this.amount = buffer.readUnsignedShort((byte) 75) * 1824450547;
		buffer.readLong6(1940395100);
		this.text = buffer.readString(-291109763);
	}

	@Override
	void copyTo(ClanChannel sink) {
		ClientOptions entry = sink.entries[this.slotIndex * -1214937777];
		entry.mode = this.flagValue;
		entry.level = this.amount * 969495385;
		entry.label = this.text;
	}

	@Override
	void writeTo(ClanChannel sink) {
		ClientOptions entry = sink.entries[this.slotIndex * -1214937777];
		entry.mode = this.flagValue;
		entry.level = this.amount * 969495385;
		entry.label = this.text;
	}

	@Override
	void load(ByteBuffer2 buffer) {
		this.slotIndex = buffer.readUnsignedShort((byte) -44) * -143756881;
		this.flagValue = buffer.readByte(188678207);
		this.amount = buffer.readUnsignedShort((byte) 49) * 1824450547;
		buffer.readLong6(221029071);
		this.text = buffer.readString(1352822350);
	}

	/**
	 * Ignores the script state and the byte; the only effect is the ComponentDef.selectDebugLine
	 * call.
	 */
	static final void noop(ScriptState state, byte dummy) {
		try {
			ComponentDef.selectDebugLine(1181475609);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amt.ams(" + ')');
		}
	}
}
