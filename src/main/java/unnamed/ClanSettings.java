package unnamed;

/**
 * A clan's settings as the server sends them whole (CLAN_SETTINGS_FULL), later edited by
 * ClanSettingsDelta: the clan name and its members with their ranks. Format: string name, smart
 * member count, then per member a string name and a rank byte.
 */
public class ClanSettings {
	String name;
	int memberCount;
	String[] memberNames;
	byte[] memberRanks;

	ClanSettings(ByteBuffer2 buffer) {
		this.name = buffer.readString(0);
		this.memberCount = buffer.readSmart(0);
		this.memberNames = new String[this.memberCount];
		this.memberRanks = new byte[this.memberCount];
		for (int i = 0; i < this.memberCount; ++i) {
			this.memberNames[i] = buffer.readString(0);
			this.memberRanks[i] = buffer.readByte(0);
		}
	}

	void addMember(String member, byte rank) {
		if (this.memberCount == this.memberNames.length) {
			this.memberNames = java.util.Arrays.copyOf(this.memberNames, this.memberCount + 5);
			this.memberRanks = java.util.Arrays.copyOf(this.memberRanks, this.memberCount + 5);
		}
		this.memberNames[this.memberCount] = member;
		this.memberRanks[this.memberCount] = rank;
		++this.memberCount;
	}

	void removeMember(int index) {
		--this.memberCount;
		System.arraycopy(this.memberNames, index + 1, this.memberNames, index, this.memberCount - index);
		System.arraycopy(this.memberRanks, index + 1, this.memberRanks, index, this.memberCount - index);
		this.memberNames[this.memberCount] = null;
	}
}
