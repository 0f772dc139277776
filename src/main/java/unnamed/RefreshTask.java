package unnamed;

/**
 * Hears the audio manager's source cache (ProjectileManager.primaryCache): a source the cache lets go is
 * queued with the manager's removals, so the next tick drops it from the source maps too.
 */
class RefreshTask implements ObjectSink {
	/** The width of the full-screen mode in use, stored multiplied (read x-682491927); its height is RegionDescriptor.counter. */
	static int fullScreenWidth;

	final ProjectileManager owner;

	/**
	 * Runs the console's input line (DebugLog.input) as a command: echoes it with the prompt the
	 * console draws, hands it to ErrorReport.processCommand and empties the line.
	 */
	static void execute(boolean scripted, int guard) {
		String command = DebugLog.input;
		Logger.print("--> " + command, (byte) 0);
		DebugLog.input = "";
		DebugLog.cursorPos = 0;
		ErrorReport.processCommand(command, scripted, false, guard);
	}

	RefreshTask(ProjectileManager owner) {
		this.owner = owner;
	}

	@Override
	public void push(Object item, byte priority) {
		this.accept(item);
	}

	@Override
	public void flush(Object item) {
		this.accept(item);
	}

	@Override
	public void remove(Object item) {
		this.accept(item);
	}

	@Override
	public void accept(Object item) {
		if (item instanceof ClientAccess) {
			this.owner.pendingList(0).add(item);
		}
	}

	/**
	 * The actor tick's turn step (UpdateHandler.updateLocalPlayer): how far the body turned this tick.
	 * First the facings of the update: a direction the 0x20 block kept while a path was walked, once
	 * the path is done; then, every tick, the entity the face block names (animationId), in the
	 * headings MoveState turns to. GUESS: 32768 + n names player n, a lower index an NPC.
	 */
	static int computeMask(Actor actor, int guard) {
		if (actor instanceof Player && -1235315517 * ((Player) actor).idleTicks != -1 && 0 == actor.pathLength * -12262019) {
			actor.turnToward(-1235315517 * ((Player) actor).idleTicks, guard);
			((Player) actor).idleTicks = 1455309845;
		}
		int target = -212833235 * actor.animationId;
		Actor faced = null;
		if (target >= 32768 && target - 32768 < client.players.length) {
			faced = client.players[target - 32768];
		} else if (target >= 0 && target < 32768 && client.npcTable.findNode(target) != null) {
			faced = (Actor) ((EntityNode) client.npcTable.findNode(target)).value;
		}
		if (faced != null) {
			ColorVector from = actor.getState().position;
			ColorVector to = faced.getState().position;
			int dx = (int) from.x - (int) to.x;
			int dz = (int) from.z - (int) to.z;
			if (dx != 0 || dz != 0) {
				actor.turnToward((int) (Math.atan2(dx, dz) * 2607.5945876176133) & 0x3fff, guard);
			}
		}
		return actor.updateMovement(guard);
	}
}
