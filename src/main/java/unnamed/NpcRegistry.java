package unnamed;

/**
 * Records that a script changed the text of a static interface component (ModelData.setDisplayName),
 * as ClientRequest.sendRequest does for its model: the change task of that component is queued.
 * The text changes share kind 3 with ScriptOps2.setLabel (a choice: no file names the kinds).
 */
public class NpcRegistry {

	static void refresh(int componentId, short guard) {
		QueuedTask.lookupOrCreate(3, componentId).enqueueDelayed(0);
	}
}
