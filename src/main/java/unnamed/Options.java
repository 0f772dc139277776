package unnamed;

/**
 * The player's own clan channel (CLAN_CHANNEL_FULL / _DELTA without the guest flag); null when
 * the client holds none.
 */
public class Options {
	static ClanChannel ownChannel;
}
