package unnamed;

/**
 * The frame's hint-arrow step (WorldSelector, unless hints are skipped): an arrow that points at
 * an actor (type 1 an NPC, type 10 a player) is moved to where that actor now stands, so the
 * arrow's x and y follow it.
 */
final class HintRenderer {

	static void updateHints(int guard) {
		for (int index = 0; index < client.hintArrows.length; ++index) {
			Caches hint = client.hintArrows[index];
			if (hint == null) {
				continue;
			}
			ColorVector pos = null;
			int target = hint.targetIndex * 705264447;
			if (1 == hint.type * 1476500155) {
				EntityNode node = (EntityNode) client.npcTable.findNode(target);
				if (node != null) {
					pos = ((NpcEntity) node.value).getState().position;
				}
			} else if (10 == hint.type * 1476500155 && target >= 0 && target < client.players.length
					&& client.players[target] != null) {
				pos = client.players[target].getState().position;
			}
			if (pos != null) {
				hint.x = (int) pos.x * 167546017;
				hint.y = (int) pos.z * -444714599;
			}
		}
	}
}
