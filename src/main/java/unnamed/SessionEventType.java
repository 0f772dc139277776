package unnamed;

/**
 * The queue a packet that arrived with the login reply goes to: PRIMARY for the world's first
 * packet (PacketTypes.WORLD_INIT), SECONDARY for any other.
 */
public class SessionEventType {
	static final SessionEventType PRIMARY = new SessionEventType();
	static final SessionEventType SECONDARY = new SessionEventType();
}
