package unnamed;

/**
 * The server's override of a component's event settings, filed in client.componentEvents under
 * (component id << 32) + slot (slot -1 for the component itself): flag bits and the mask of
 * enabled options.
 */
public class ComponentEvents extends AbstractEngine {

	// Kept multiplied: read back through 1817718769.
	final int flags;

	// Kept multiplied: read back through 379622085.
	final int opMask;

	ComponentEvents(int flags, int opMask) {
		this.flags = flags * -836574959;
		this.opMask = opMask * -212919283;
	}
}
