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

	/** The actor tick's turn step (UpdateHandler.updateLocalPlayer): how far the body turned this tick. */
	static int computeMask(Actor actor, int guard) {
		return actor.updateMovement(guard);
	}
}
