package unnamed;

/**
 * The server's event settings of an interface's components (client.componentEvents, keyed by
 * (component id << 32) + slot) when the interface goes away (WidgetHelper.updateWidgetTree).
 */
public class ReflectiveBridge {

	/**
	 * Drops every override filed for a component of interface interfaceId (its id's upper 16 bits).
	 * A whole-component entry (slot -1) lies one below its component's key, so the key is taken one up.
	 */
	static void flushMatchingEntries(int interfaceId, int guard) {
		for (AbstractEngine node = client.componentEvents.firstNodeAt(0); null != node; node = client.componentEvents.nextNode(0)) {
			long key = node.key * -1217890216061950703L;
			if ((int) (key + 1L >>> 48) == interfaceId) {
				node.unlink(-595587098);
			}
		}
	}
}
