package unnamed;

/**
 * An interface opened at an NPC (OPEN_SUB_INTERFACE_NPC): the NPC twin of PlayerActionTask. Its
 * action runs the interface's NPC trigger script with the NPC as target.
 */
public class NpcSubInterface extends ChatLog {

	/** The NPC's index in client.npcTable. */
	final int npcIndex;

	public NpcSubInterface(int interfaceId, int type, int npcIndex) {
		super(interfaceId, type);
		this.npcIndex = npcIndex;
	}

	/** Runs the action at the NPC; false when the NPC is no longer in the table. */
	@Override
	public boolean execute() {
		EntityNode node = (EntityNode) client.npcTable.findNode(this.npcIndex);
		if (node == null || node.value == null) {
			return false;
		}
		ScriptState state = ScriptStatePool.obtain((byte) 3);
		state.target = (SceneNode) node.value;
		ScriptRunner.execute(ItemTypeTable.npcActionId, this.slot * -1354129053, -1, state, 226920898);
		state.target = null;
		return true;
	}
}
