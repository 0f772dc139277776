package unnamed;

/**
 * Picks the ambient sound an npc plays from its movement, as ClientState2.getLevelForAnimation
 * does for a player: opcode 134 of the npc's definition gives four sound ids, read in the order the
 * player's four are (idle, run, any other movement, walk).
 */
public class Resolver {

	/** The npc's current movement sound id, or -1 when its definition has none to give. */
	static int resolveKind(NpcEntity npc, int guard) {
		LocType config = npc.definition;
		if (config != null && config.variantIds != null) {
			config = config.resolveVariant(Constants2.activeContext, Constants2.activeContext, 0);
		}
		if (config == null) {
			return -1;
		}
		int sound = config.boundsX2 * 1997667901;
		DefinitionEntry render = npc.getRenderDefinition((byte) 0);
		int sequenceId = npc.movementAnimation.getSequenceIdC((short) 12252);
		if (sequenceId == -1 || npc.movementAnimation.hasDelay(0)) {
			sound = config.boundsX1 * -221008909;
		} else if (sequenceId == -1176174461 * render.walkAnimation
				|| sequenceId == 1580348197 * render.walkBackAnimation
				|| sequenceId == -1951434037 * render.walkLeftAnimation
				|| sequenceId == 1349332829 * render.walkRightAnimation) {
			sound = config.boundsY2 * -1156062445;
		} else if (sequenceId == 671179639 * render.runAnimation
				|| sequenceId == -16230875 * render.runBackAnimation
				|| sequenceId == 1992235583 * render.runLeftAnimation
				|| sequenceId == 1871734847 * render.runRightAnimation) {
			sound = config.boundsY1 * 1220013279;
		}
		return sound;
	}
}
