package unnamed;

/**
 * The actors the cameras follow, found by what an actor answers as a ModelSource: its pose
 * (ToggleState.ZERO for a player, Player.getPose; ONE for an npc, NpcEntity.getPose) and its index
 * (getSubmesh). A camera keeps that pair and asks again for the actor it names: after a player
 * update has made the actors anew (PlayerSync.initLocalPlayer: AnimatedActor.updateModelShort,
 * AnchoredLink.releaseTarget) and when a camera block names one (applyDefinition). null when no
 * such actor is in view. client.renderContext is the one the client's cameras are made with.
 */
public class ActorSources implements SourceFactory {

	@Override
	public ModelSource createSource(ToggleState state, int id) {
		if (ToggleState.ZERO == state) {
			return id >= 0 && id < client.players.length ? client.players[id] : null;
		}
		if (ToggleState.ONE == state) {
			EntityNode node = (EntityNode) client.npcTable.findNode(id);
			return null == node ? null : (NpcEntity) node.value;
		}
		return null;
	}

	@Override
	public ModelSource createSourceFlagged(ToggleState state, int id, byte flag) {
		return this.createSource(state, id);
	}

	@Override
	public ModelSource createSourceDefault(ToggleState state, int id) {
		return this.createSource(state, id);
	}
}
