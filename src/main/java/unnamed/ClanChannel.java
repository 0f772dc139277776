package unnamed;

/**
 * A clan chat channel as the server sends it whole (CLAN_CHANNEL_FULL), later edited by
 * ClanChannelDelta. Format: string name, smart member count, then per member a string name, a
 * rank byte and an unsigned short world.
 */
public class ClanChannel {
	String name;
	int memberCount;
	Entry[] entries;

	/** A member: its name (text), rank byte and world (id, kept multiplied: read id * 1421710003). */
	static final class Entry {
		String text;
		byte rank;
		int id;
	}

	ClanChannel(ByteBuffer2 buffer) {
		this.name = buffer.readString(0);
		this.memberCount = buffer.readSmartOffset2(0);
		this.entries = new Entry[this.memberCount];
		for (int i = 0; i < this.memberCount; ++i) {
			this.entries[i] = new Entry();
			this.entries[i].text = buffer.readString(0);
			this.entries[i].rank = buffer.readByte(0);
			this.entries[i].id = buffer.readUnsignedShort((byte) 0) * -329421701;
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
			if (this.entries[i].text != null && this.entries[i].text.equals(own)) {
				return this.entries[i].rank;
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
		this.entries[this.memberCount] = new Entry();
		this.entries[this.memberCount].text = member;
		this.entries[this.memberCount].rank = rank;
		this.entries[this.memberCount].id = world * -329421701;
		++this.memberCount;
	}

	void removeMember(int index) {
		--this.memberCount;
		System.arraycopy(this.entries, index + 1, this.entries, index, this.memberCount - index);
		this.entries[this.memberCount] = null;
	}
}
