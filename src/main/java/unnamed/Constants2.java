package unnamed;

/**
 * Holds the local player's variable and stat table, the context definitions are resolved and
 * transformed against.
 */
public class Constants2 {
	public static SlotTable activeContext;

	/** A connection whose read buffer the state-0 teardown (BufferedStreamWriter.resetClient) gives back; nothing sets it yet. */
	static PacketSender manager;
}
