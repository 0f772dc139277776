package unnamed;

/**
 * Opens a sub-interface inside a component: the reverse of WidgetHelper.updateWidgetTree.
 */
public class SubInterfaces {

	/**
	 * Closes the sub-interface open in componentId, if any, and files node (its slot is the
	 * interface id) in client.openInterfaces under componentId, loads
	 * the interface's group with keys (null for none), marks the component for redraw, lays it out
	 * in the component (its children and the new interface) and runs the
	 * new group's load scripts (event 0). Unless the open came from a script, the root interface
	 * is then refreshed with event 1, as a close does.
	 */
	static void attach(int componentId, ChatLog node, int[] keys, boolean fromScript, int guard) {
		int interfaceId = node.slot * -1354129053;
		// A component holds one sub-interface (findNode gives the oldest node of a key): the one
		// open there is closed first, as MOVE_SUB_INTERFACE closes its target's; from a script with no
		// refresh of the root, as the script close does (ScriptHandler.openInterfaceFromStack).
		ChatLog open = (ChatLog) client.openInterfaces.findNode(componentId);
		if (null != open) {
			WidgetHelper.updateWidgetTree(open, open.slot * -1354129053 != interfaceId, fromScript, 2021172677);
		}
		client.openInterfaces.insertNode(node, componentId);
		node.layoutPending = !SceneUtil.loadIntoCache(interfaceId, keys, 542578137);
		node.laidOut = KeyCodec.groups[interfaceId];
		NpcDefinition component = AbstractEngine.resolve(componentId, 1458276943);
		if (component != null) {
			PlayerMover.invalidate(component, 0);
			// Laid out in the component, as MOVE_SUB_INTERFACE lays out its target.
			SpawnTarget.drawWidgetGroup(KeyCodec.groups[componentId >>> 16], component, true, guard);
		}
		LoaderState.refreshWidget(interfaceId, 0, 0);
		if (!fromScript && -1 != -498080891 * client.rootInterface) {
			LoaderState.refreshWidget(-498080891 * client.rootInterface, 1, 0);
		}
	}
}
