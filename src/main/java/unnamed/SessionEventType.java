package unnamed;

/**
 * The kind of a queued map rebuild (a ScriptRunner2 carrying the packet body): PRIMARY for a full
 * rebuild (ServerPacket.REBUILD_NORMAL, also the first packet of a game login reply), SECONDARY
 * for a region rebuild.
 */
public class SessionEventType {
	static final SessionEventType PRIMARY = new SessionEventType();
	static final SessionEventType SECONDARY = new SessionEventType();
	/** The first map event of a session, queued with no body once the root interface is loaded (ClientState2). */
	static final SessionEventType START = new SessionEventType();
}
