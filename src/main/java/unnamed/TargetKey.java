package unnamed;

/**
 * The key a component's named op sends with its target name (NpcDefinition.targetKey, written by
 * ListNode.sendWidgetAction as an int before the name).
 */
public class TargetKey {
	/** What makes a key is not in the tree. */
	int value;

	int toIntValue(int guard) {
		return this.value;
	}
}
