package unnamed;

/**
 * Hears the audio manager's source cache (ProjectileManager.primaryCache): a source the cache lets go is
 * queued with the manager's removals, so the next tick drops it from the source maps too.
 */
class RefreshTask implements ObjectSink {
	/** The width of the full-screen mode in use, stored multiplied (read x-682491927); its height is RegionDescriptor.counter. */
	static int fullScreenWidth;

	final ProjectileManager owner;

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
}
