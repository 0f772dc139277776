package unnamed;

/**
 * The var table of the domain the player's vars live in (ActionType.GROUP_FIVE): the table the
 * SlotTable of var values reads its definitions from.
 */
public class ClientSourceB extends ClientSource {

	public ClientSourceB(ClientContext context, ActionType key, ComponentInfo language, FileStore2 archive) {
		super(context, key, language, archive);
	}

	public void purge(byte guard) {
		this.purge(0);
	}
}
