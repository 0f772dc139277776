package unnamed;

/**
 * The settings of the player's own clan (CLAN_SETTINGS_FULL / _DELTA without the guest flag);
 * null when the client holds none.
 */
public class SessionData {
	static PackedRecordTable clanSettings;

	/** Map rebuilds queued while the renderer setting is 1 (REBUILD_NORMAL / REBUILD_REGION). */
	static final RebuildQueue messageQueue = new RebuildQueue();
}
