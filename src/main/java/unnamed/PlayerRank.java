package unnamed;

/**
 * The rank a chat packet gives its sender, by the byte the server sends: a normal player, a
 * player moderator and staff (the same 0, 1, 2 steps as client.rights). iconId is the chat icon
 * shown before the name (-1 none); only ignorable ranks can be filtered by the ignore list; staff
 * messages go to the staff chat types.
 */
public class PlayerRank implements EnumValue {

	static final PlayerRank PLAYER = new PlayerRank(0, -1, true, false);
	static final PlayerRank MODERATOR = new PlayerRank(1, 0, false, false);
	static final PlayerRank STAFF = new PlayerRank(2, 1, false, true);

	final int id;

	// Kept multiplied: read back through 1402519615.
	final int iconId;

	final boolean ignorable;

	final boolean staffChat;

	PlayerRank(int id, int iconId, boolean ignorable, boolean staffChat) {
		this.id = id;
		this.iconId = iconId * 1795370943;
		this.ignorable = ignorable;
		this.staffChat = staffChat;
	}

	static PlayerRank[] values(int unused) {
		return new PlayerRank[] {PLAYER, MODERATOR, STAFF};
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getIdFor(int unused) {
		return this.id;
	}
}
