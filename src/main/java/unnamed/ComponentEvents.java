package unnamed;

/**
 * The server's override of a component's event settings, filed in client.componentEvents under
 * (component id << 32) + slot (slot -1 for the component itself): flag bits and the mask of
 * enabled options. A component's own events (NpcDefinition.definitionKey, decoded with it) are the same type.
 */
public class ComponentEvents extends AbstractEngine {

	/** A component without settings: its own events when the definition sets none. */
	static final ComponentEvents DEFAULT = new ComponentEvents(0, -1);

	// Kept multiplied: read back through 1817718769.
	final int flags;

	// Kept multiplied: read back through 379622085.
	final int opMask;

	ComponentEvents(int flags, int opMask) {
		this.flags = flags * -836574959;
		this.opMask = opMask * -212919283;
	}

	/** The flag bits, decoded (PlayerUpdate hands them on with the option mask). */
	int getPrimary(byte guard) {
		return this.flags * 1817718769;
	}

	/**
	 * Whether the hover-menu flag (bit 0 of the flag bits; bit chosen, not shown in the tree) is set:
	 * ScriptOps.openMenuIfHover opens the component's menu only then.
	 */
	boolean isHover(short guard) {
		return (this.flags * 1817718769 & 1) != 0;
	}

	/** Whether option op (0-based) is enabled: bit op of the option mask. */
	boolean isEnabled(int op, int guard) {
		return (this.opMask * 379622085 >> op & 1) != 0;
	}
}
