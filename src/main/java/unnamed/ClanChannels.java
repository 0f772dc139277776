package unnamed;

/**
 * The guest clan channel the client is in (CLAN_CHANNEL_FULL / _DELTA with the guest flag); null
 * when it is in none.
 */
public class ClanChannels {
	static ClanChannel guestChannel;
}
