package unnamed;

/**
 * A clan chat channel as the server sends it whole (CLAN_CHANNEL_FULL), later edited by
 * ClanChannelDelta. Format: string name, smart member count, then per member a string name, a
 * rank byte and an unsigned short world.
 */
public class ClanChannel {
	String name;
	/** The number of members in use; stored x1295291107, read count * -1365556533. */
	int count;
	/** The text and two offsets the first commit's OptionalTextEntry record writes. */
	String text;
	byte offsetX;
	byte offsetY;
	/** The members: name (label), rank byte (mode) and world (level, kept multiplied: read level * 1421710003). */
	ClientOptions[] entries;

	ClanChannel(ByteBuffer2 buffer) {
		this.name = buffer.readString(0);
		this.count = buffer.readSmartOffset2(0) * 1295291107;
		this.entries = new ClientOptions[this.count * -1365556533];
		for (int i = 0; i < this.count * -1365556533; ++i) {
			this.entries[i] = new ClientOptions();
			this.entries[i].label = buffer.readString(0);
			this.entries[i].mode = buffer.readByte(0);
			this.entries[i].level = buffer.readUnsignedShort((byte) 0) * -329421701;
		}
	}

	/**
	 * The local player's rank in this channel (its member entry's rank byte), or -1 when it is not
	 * a member (GameTimer.pushInterfaceValue).
	 */
	int getIntValue(int guard) {
		Player self = PackedRecordTable.instance;
		if (null == self) {
			return -1;
		}
		String own = self.getPlainName(true);
		for (int i = 0; i < this.count * -1365556533; ++i) {
			if (this.entries[i].label != null && this.entries[i].label.equals(own)) {
				return this.entries[i].mode;
			}
		}
		return -1;
	}

	/** The channel's member count (ParallelArraySorter.pushWidgetValue). */
	int resolveValue(int guard) {
		return this.count * -1365556533;
	}

	void addMember(String member, byte rank, int world) {
		int count = this.count * -1365556533;
		if (count == this.entries.length) {
			this.entries = java.util.Arrays.copyOf(this.entries, count + 5);
		}
		this.entries[count] = new ClientOptions();
		this.entries[count].label = member;
		this.entries[count].mode = rank;
		this.entries[count].level = world * -329421701;
		this.count += 1295291107;
	}

	void removeMember(int index) {
		this.count -= 1295291107;
		System.arraycopy(this.entries, index + 1, this.entries, index, this.count * -1365556533 - index);
		this.entries[this.count * -1365556533] = null;
	}
}
