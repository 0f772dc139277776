package unnamed;

/**
 * Settings of the clan channel that the channel's full member list (RUN_ROOT_LOAD) carries.
 */
public class ClanChannelInfo {
	/** The lowest rank allowed to kick members, as the channel header sends it. */
	static byte kickRank;
}
