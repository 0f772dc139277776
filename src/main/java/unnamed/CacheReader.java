package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class CacheReader implements ByteSource {

	/** The sound machine whose target the blocks are read from (ActorStateMachine streaming mode). */
	final ActorStateMachine machine;

	CacheReader(ActorStateMachine machine) {
		this.machine = machine;
	}

	/** The block with this id from the machine's current target, or null while it is not loaded. */
	@Override
	public byte[] getBlock(int id, int guard) {
		return this.machine.target.readBytes(id, (byte) 0);
	}

	static EntryTable sharedSource;

	/** The garbage collector whose collection time the performance report samples (ClientState2). */
	static java.lang.management.GarbageCollectorMXBean collectorBean;
}
