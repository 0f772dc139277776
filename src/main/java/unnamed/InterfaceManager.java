package unnamed;

/**
 * Closes every interface opened inside a component (client.openInterfaces), each through
 * WidgetHelper.updateWidgetTree as a root, the way the login resets walk the table; the root
 * interface stays open. Used by the script op ErrorReport.closeInterfaces, so, as the script close
 * (ScriptHandler.openInterfaceFromStack), with no refresh of the root.
 */
public class InterfaceManager {
	static void closeAll(byte guard) {
		for (ChatLog node = (ChatLog) client.openInterfaces.firstNodeAt(0); null != node;
				node = (ChatLog) client.openInterfaces.nextNode(0)) {
			// Closing a node can unlink others; the walk then restarts from the first node left.
			if (!node.isLinked((byte) 0)) {
				node = (ChatLog) client.openInterfaces.firstNodeAt(0);
				if (null == node) {
					break;
				}
			}
			WidgetHelper.updateWidgetTree(node, true, true, 2021172677);
		}
	}
}
