/*
 * Represents an entry that reads an optional id, a nullable name and an unsigned short count, then
 * passes all three, each through its multiplier, to PackedRecordTable.pushMainEntryChecked. Every
 * read variant first checks a marker byte, and the id is read only when that byte is not 255. The
 * three apply variants differ only in their last byte argument. The file also holds a static
 * script op that pushes one friend's visibility.
 */
package unnamed;

public class ScriptSyncEntry extends Codec {

	long id;

	String name;

	int count;
	final OuterCodec outer;

	@Override
	void copyTo(PackedRecordTable table) {
		table.pushMainEntryChecked(this.id * 5144182452066468021L, this.name, this.count * 1846367735, (byte) -109);
	}

	@Override
	void decode(ByteBuffer2 buffer, short dummy) {
		try {
			// a leading 255 means no id follows; otherwise step back and read it
			if (buffer.readUnsignedByte(1024344082) != 255) {
				buffer.position -= 229576651;
				this.id = buffer.readLong6(2078013021) * -4527935804861928035L;
			}

			this.name = buffer.readNullableString(-442862425);
			this.count = buffer.readUnsignedShort((byte) 71) * 674233287;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amy.v(" + ')');
		}
	}

	ScriptSyncEntry(OuterCodec owner) {
		super();
		try {
			this.outer = owner;
			// This preset id survives any read whose marker byte is 255, because reading only
			// assigns id on the other branch. For the same reason, a reused entry keeps its
			// earlier id in that case.
			this.id = 4527935804861928035L;
			this.name = null;
			this.count = 0;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amy.<init>(" + ')');
		}
	}

	@Override
	void applyTo(PackedRecordTable table) {
		table.pushMainEntryChecked(this.id * 5144182452066468021L, this.name, this.count * 1846367735, (byte) -85);
	}

	@Override
	void apply(PackedRecordTable table, int dummy) {
		try {
			table.pushMainEntryChecked(this.id * 5144182452066468021L, this.name, this.count * 1846367735, (byte) -19);
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amy.t(" + ')');
		}
	}

	@Override
	void parse(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte(-372175561) != 255) {
			buffer.position -= 229576651;
			this.id = buffer.readLong6(428867590) * -4527935804861928035L;
		}

		this.name = buffer.readNullableString(1839991008);
		this.count = buffer.readUnsignedShort((byte) -9) * 674233287;
	}

	@Override
	void load(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte(878683937) != 255) {
			buffer.position -= 229576651;
			this.id = buffer.readLong6(-622257553) * -4527935804861928035L;
		}

		this.name = buffer.readNullableString(384787848);
		this.count = buffer.readUnsignedShort((byte) 6) * 674233287;
	}

	@Override
	void read(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte(-419730632) != 255) {
			buffer.position -= 229576651;
			this.id = buffer.readLong6(474425463) * -4527935804861928035L;
		}

		this.name = buffer.readNullableString(1358667699);
		this.count = buffer.readUnsignedShort((byte) 9) * 674233287;
	}

	/**
	 * Pops one index and pushes exactly one int, so the stack depth is the same afterwards. The
	 * pushed value is 1 only when entryListState, taken through its multiplier, equals 2, the
	 * index is below friendCount, and that friend is visible. Otherwise 0 is pushed; for example,
	 * with friendCount 3, index 5 pushes 0.
	 */
	static final void pushVisibleFlag(ScriptState state, short dummy) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			if (2 == client.entryListState * -131171419 && index < client.friendCount * 1209341549) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589
						- 1] = client.friends[index].visible ? 1 : 0;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amy.yd(" + ')');
		}
	}
}
