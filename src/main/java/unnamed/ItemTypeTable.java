package unnamed;

/**
 * A client script trigger: what makes a script run. A trigger's scripts are keyed in the
 * scripts archive by index | subject << 10 (DefinitionLoader.loadTiered*), where the subject is
 * the id the trigger is run for (the attached interface of ObjectActionTask, PlayerActionTask and
 * ScriptArrayTask, the world id on leaving). index is kept multiplied (read through 716339673).
 * The ids of the constants are not shown by any file: they are numbered in the order listed (a
 * GUESS; the scripts archive tells).
 */
public class ItemTypeTable {
	/** Run with a component's sprite entity as target (ObjectActionTask). */
	static final ItemTypeTable objectActionId = new ItemTypeTable(0);
	/** Run with a player as target (PlayerActionTask). */
	static final ItemTypeTable playerActionId = new ItemTypeTable(1);
	/** Run with a scene tile's loc as target (ScriptArrayTask). */
	static final ItemTypeTable sceneActionId = new ItemTypeTable(2);
	/** Run with the world id when the client leaves the world (WorldDataLoader, AppearanceData). */
	static final ItemTypeTable table = new ItemTypeTable(3);
	/** Run for the menu options actions[0..4] of an actor's entity definition, codes 1008..1012
	 * (Runtime.queueEvent, EntityRenderer.playEffect): subject the object id, then the rotation. */
	static final ItemTypeTable option1 = new ItemTypeTable(4);
	static final ItemTypeTable option2 = new ItemTypeTable(5);
	static final ItemTypeTable option3 = new ItemTypeTable(6);
	static final ItemTypeTable option4 = new ItemTypeTable(7);
	static final ItemTypeTable option5 = new ItemTypeTable(8);
	/** Run when the pointer enters, stays in, and leaves an actor's box (Runtime). */
	static final ItemTypeTable hoverEnter = new ItemTypeTable(9);
	static final ItemTypeTable hoverRepeat = new ItemTypeTable(10);
	static final ItemTypeTable hoverLeave = new ItemTypeTable(11);
	/** Run with an NPC as target (NpcSubInterface). */
	static final ItemTypeTable npcActionId = new ItemTypeTable(12);
	/** Run with no subject when the server changes the marker value (SET_MARKER) or the target
	 * value (SET_TARGET), and only when the value differs (PersistentLruCache). */
	static final ItemTypeTable MARKER_CHANGED = new ItemTypeTable(13);
	static final ItemTypeTable TARGET_CHANGED = new ItemTypeTable(14);

	int index;

	ItemTypeTable(int index) {
		this.index = index * -428706199;
	}

	/**
	 * Runs the component's timer listener now (ComponentBase.runScriptOp), as the other listeners
	 * run: a script event with the component as source; nothing when it has none.
	 */
	static void runTimer(NpcDefinition component, ScriptState state, byte guard) {
		if (null == component.timerArgs) {
			return;
		}
		WidgetEvent event = new WidgetEvent();
		event.source = component;
		event.args = component.timerArgs;
		HostPinger.flushPacket(event, (short) 0);
	}
}
