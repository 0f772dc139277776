package unnamed;

/**
 * Records that a script changed a flag of a static interface component (InterpolatedGrid.applyFlag,
 * the alpha flag), as ClientRequest.sendRequest does for its model: the change task of that
 * component is queued. Flag changes share kind 22 with ModelLoader2.setWidgetFlag (a choice: no
 * file names the kinds).
 */
public class ModelRequests {

	static void request(int componentId, int guard) {
		QueuedTask.lookupOrCreate(22, componentId).enqueueDelayed(0);
	}
}
