/*
 * Represents a clan-channel entry that rewrites one ClientOptions slot. Its read layout matches
 * the other slot entry, except that one unsigned byte is read and dropped before the slot index
 * and another after the string. Each write variant sets mode, level and label on sink.entries at
 * the slot, each value taken through its multiplier. The constructor presets slotIndex, so a write
 * made before any read targets that slot. Two static helpers are also here: one queues a cache
 * entry and one pushes an NPC's offsets onto the script stack.
 */
package unnamed;

public class WidgetSyncEntry extends CodecBase {

	public static ScriptOps10 widgetCache;

	int slotIndex;

	int value;

	byte flag;

	String label;
	final ClanChannelDelta outer;

	@Override
	void applyTo(ClanChannel options) {
		// The slot, taken through its multiplier, must be inside entries, or the access throws.
		ClientOptions entry = options.entries[this.slotIndex * 308218731];
		entry.mode = this.flag;
		entry.level = this.value * -2039159545;
		entry.label = this.label;
	}

	@Override
	void decode(ByteBuffer2 buffer, int dummy) {
		try {
			// Both extra unsigned bytes, this one and the trailing one, must be consumed even
			// though they are dropped, or every later field in the buffer shifts.
			buffer.readUnsignedByte(2115839533);
			this.slotIndex = buffer.readUnsignedShort((byte) -117) * 784058691;
			this.flag = buffer.readByte(188678207);
			this.value = buffer.readUnsignedShort((byte) -24) * 1326658541;
			buffer.readLong6(-205208546);
			this.label = buffer.readString(1670945767);
			buffer.readUnsignedByte(1156200200);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amx.v(" + ')');
		}
	}

	@Override
	void apply(ClanChannel sink, byte dummy) {
		try {
			ClientOptions entry = sink.entries[this.slotIndex * 308218731];
			entry.mode = this.flag;
			entry.level = this.value * -2039159545;
			entry.label = this.label;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amx.t(" + ')');
		}
	}

	@Override
	void read(ByteBuffer2 buffer) {
		buffer.readUnsignedByte(735615005);
		this.slotIndex = buffer.readUnsignedShort((byte) 111) * 784058691;
		this.flag = buffer.readByte(188678207);
		this.value = buffer.readUnsignedShort((byte) 19) * 1326658541;
		buffer.readLong6(1708295379);
		this.label = buffer.readString(2021897885);
		buffer.readUnsignedByte(1906241050);
	}

	@Override
	void parse(ByteBuffer2 buffer) {
		buffer.readUnsignedByte(1668723176);
		this.slotIndex = buffer.readUnsignedShort((byte) 39) * 784058691;
		this.flag = buffer.readByte(188678207);
		this.value = buffer.readUnsignedShort((byte) 85) * 1326658541;
		buffer.readLong6(205352811);
		this.label = buffer.readString(-12226561);
		buffer.readUnsignedByte(-1646532702);
	}

	@Override
	void copyTo(ClanChannel sink) {
		ClientOptions entry = sink.entries[this.slotIndex * 308218731];
		entry.mode = this.flag;
		entry.level = this.value * -2039159545;
		entry.label = this.label;
	}

	WidgetSyncEntry(ClanChannelDelta owner) {
		super();
		try {
			this.outer = owner;
			this.slotIndex = -784058691;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amx.<init>(" + ')');
		}
	}

	@Override
	void writeTo(ClanChannel sink) {
		ClientOptions entry = sink.entries[this.slotIndex * 308218731];
		entry.mode = this.flag;
		entry.level = this.value * -2039159545;
		entry.label = this.label;
	}

	@Override
	void load(ByteBuffer2 buffer) {
		buffer.readUnsignedByte(215316768);
		this.slotIndex = buffer.readUnsignedShort((byte) -76) * 784058691;
		this.flag = buffer.readByte(188678207);
		this.value = buffer.readUnsignedShort((byte) 34) * 1326658541;
		buffer.readLong6(-305382181);
		this.label = buffer.readString(1463044723);
		buffer.readUnsignedByte(-1089116461);
	}

	/**
	 * Looks up the entry for interfaceId in group 15 and queues it through enqueueDelayed.
	 */
	public static void openInterface(int interfaceId, short dummy) {
		try {
			EntityUpdate.lookupCacheEntry(15, interfaceId).enqueueDelayed(-167857665);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amx.u(" + ')');
		}
	}

	/**
	 * Pops one index and pushes two values, offsetX and then offsetY, so the stack grows by one; a
	 * script reading them pops offsetY first. The cast throws ClassCastException when the script's
	 * target is not an NpcEntity, and that error is rethrown wrapped.
	 */
	static final void pushLookupResults(ScriptState state, int dummy) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			NpcEntity npc = (NpcEntity) state.target;
			int offsetX = npc.getOffsetX(index, 1957593296);
			int offsetY = npc.getOffsetY(index, 1302791866);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = offsetX;
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = offsetY;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amx.avl(" + ')');
		}
	}
}
