package unnamed;

/**
 * A clan chat channel as the server sends it whole (CLAN_CHANNEL_FULL), later edited by
 * ClanChannelDelta. Format: string name, smart member count, then per member a string name, a
 * rank byte and an unsigned short world.
 */
public class ClanChannel {
	String name;
	int memberCount;
	/** The members: name (label), rank byte (mode) and world (level, kept multiplied: read level * 1421710003). */
	ClientOptions[] entries;

	ClanChannel(ByteBuffer2 buffer) {
		this.name = buffer.readString(0);
		this.memberCount = buffer.readSmartOffset2(0);
		this.entries = new ClientOptions[this.memberCount];
		for (int i = 0; i < this.memberCount; ++i) {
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
		for (int i = 0; i < this.memberCount; ++i) {
			if (this.entries[i].label != null && this.entries[i].label.equals(own)) {
				return this.entries[i].mode;
			}
		}
		return -1;
	}

	/** The channel's member count (ParallelArraySorter.pushWidgetValue). */
	int resolveValue(int guard) {
		return this.memberCount;
	}

	void addMember(String member, byte rank, int world) {
		if (this.memberCount == this.entries.length) {
			this.entries = java.util.Arrays.copyOf(this.entries, this.memberCount + 5);
		}
		this.entries[this.memberCount] = new ClientOptions();
		this.entries[this.memberCount].label = member;
		this.entries[this.memberCount].mode = rank;
		this.entries[this.memberCount].level = world * -329421701;
		++this.memberCount;
	}

	void removeMember(int index) {
		--this.memberCount;
		System.arraycopy(this.entries, index + 1, this.entries, index, this.memberCount - index);
		this.entries[this.memberCount] = null;
	}
}
