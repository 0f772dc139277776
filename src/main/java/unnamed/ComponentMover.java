package unnamed;

/**
 * The server's move of a component under another parent (MOVE_COMPONENT).
 */
public class ComponentMover {

	/**
	 * Makes the target component the source component's parent (priorityBlock, the parent id the
	 * decoder stores), marks both for redraw and lays the target out (its children, the source among
	 * them), as MOVE_SUB_INTERFACE lays out its target.
	 */
	static void move(int sourceId, int targetId, byte guard) {
		NpcDefinition source = AbstractEngine.resolve(sourceId, guard);
		if (source == null) {
			return;
		}
		source.priorityBlock = targetId * 1896631449;
		PlayerMover.invalidate(source, guard);
		NpcDefinition target = AbstractEngine.resolve(targetId, guard);
		if (target != null) {
			PlayerMover.invalidate(target, guard);
			SpawnTarget.drawWidgetGroup(KeyCodec.groups[targetId >>> 16], target, true, guard);
		}
	}
}
