package unnamed;

/**
 * The server's move of a component under another parent (MOVE_COMPONENT).
 */
public class ComponentMover {

	/**
	 * Makes the target component the source component's parent (priorityBlock, the parent id the
	 * decoder stores) and marks both for redraw.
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
		}
	}
}
