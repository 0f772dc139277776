package unnamed;

/**
 * A clan chat channel as the server sends it whole (CLAN_CHANNEL_FULL), later edited by
 * ClanChannelDelta. Format: string name, smart member count, then per member a string name, a
 * rank byte and an unsigned short world.
 */
public class ClanChannel {
	String name;
	int memberCount;
	String[] memberNames;
	byte[] memberRanks;
	int[] memberWorlds;

	ClanChannel(ByteBuffer2 buffer) {
		this.name = buffer.readString(0);
		this.memberCount = buffer.readSmartOffset2(0);
		this.memberNames = new String[this.memberCount];
		this.memberRanks = new byte[this.memberCount];
		this.memberWorlds = new int[this.memberCount];
		for (int i = 0; i < this.memberCount; ++i) {
			this.memberNames[i] = buffer.readString(0);
			this.memberRanks[i] = buffer.readByte(0);
			this.memberWorlds[i] = buffer.readUnsignedShort((byte) 0);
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
			if (this.memberNames[i] != null && this.memberNames[i].equals(own)) {
				return this.memberRanks[i];
			}
		}
		return -1;
	}

	/** The channel's member count (ParallelArraySorter.pushWidgetValue). */
	int resolveValue(int guard) {
		return this.memberCount;
	}

	void addMember(String member, byte rank, int world) {
		if (this.memberCount == this.memberNames.length) {
			int capacity = this.memberCount + 5;
			this.memberNames = java.util.Arrays.copyOf(this.memberNames, capacity);
			this.memberRanks = java.util.Arrays.copyOf(this.memberRanks, capacity);
			this.memberWorlds = java.util.Arrays.copyOf(this.memberWorlds, capacity);
		}
		this.memberNames[this.memberCount] = member;
		this.memberRanks[this.memberCount] = rank;
		this.memberWorlds[this.memberCount] = world;
		++this.memberCount;
	}

	void removeMember(int index) {
		--this.memberCount;
		System.arraycopy(this.memberNames, index + 1, this.memberNames, index, this.memberCount - index);
		System.arraycopy(this.memberRanks, index + 1, this.memberRanks, index, this.memberCount - index);
		System.arraycopy(this.memberWorlds, index + 1, this.memberWorlds, index, this.memberCount - index);
		this.memberNames[this.memberCount] = null;
	}
}
