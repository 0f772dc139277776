package unnamed;

/**
 * An interface opened inside a component, kept in client.openInterfaces under the component id.
 * slot is the interface id and type how it was opened (3 marks an interface opened by a script
 * or the server that closes with its parent). The subclasses also hold the target the interface
 * acts on; execute sends the interface's action at that target and returns false when the target
 * is gone.
 */
public class ChatLog extends AbstractEngine {

	// The interface id, kept multiplied: callers read it through -1354129053.
	int slot;

	// Kept multiplied: callers read it through -2036667325.
	int type;

	// Set when the interface's group was not in at its opening, which could not lay it out (SubInterfaces.attach).
	boolean layoutPending;

	// The group table's entry this interface was last laid out with (SubInterfaces.attach, InterfaceRenderer): another
	// one means its group was dropped (a close of the same interface elsewhere) and loaded again since.
	ModelList laidOut;

	public ChatLog(int interfaceId, int type) {
		this.slot = interfaceId * -974854069;
		this.type = type * 1232060523;
	}

	// Whether the node still sits in its table; a walk restarts when closing one unlinked another.
	public boolean isLinked(int unused) {
		return null != this.prev;
	}

	// A plain sub-interface has no target to lose, so it always stays valid.
	public boolean execute() {
		return true;
	}

	public boolean executeChecked(byte unused) {
		return this.execute();
	}

	public boolean tryExecute() {
		return this.execute();
	}
}
