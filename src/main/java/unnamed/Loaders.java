package unnamed;

/**
 * The zone updates UpdateHandler.decodeSceneUpdate applies: each kind reads its own fields from
 * the packet. Inside a ZONE_BATCH packet a byte before each update indexes values().
 */
public class Loaders {
	/** Made by the start-up loader. */
	static ClientSourceB source;

	public static final Loaders LOC_ADD_A = new Loaders(0);
	public static final Loaders LOC_ADD_B = new Loaders(1);
	public static final Loaders LOC_ADD_C = new Loaders(2);
	public static final Loaders LOC_ANIM = new Loaders(3);
	public static final Loaders LOC_SPAWN = new Loaders(4);
	public static final Loaders LOC_MOVE = new Loaders(5);
	public static final Loaders LOC_SOUND = new Loaders(6);
	public static final Loaders LOC_ACTION = new Loaders(7);
	public static final Loaders LOC_ACTOR = new Loaders(8);
	public static final Loaders LOC_AMBIENT = new Loaders(9);
	public static final Loaders LOC_FLAG = new Loaders(10);
	public static final Loaders LOC_GROUP = new Loaders(11);
	public static final Loaders LOC_QUEUE = new Loaders(12);
	public static final Loaders LOC_RESET = new Loaders(13);
	public static final Loaders LOC_STACK = new Loaders(14);

	final int id;

	Loaders(int id) {
		this.id = id;
	}

	// Every kind, at the index of its id.
	static Loaders[] values(int unused) {
		return new Loaders[] {LOC_ADD_A, LOC_ADD_B, LOC_ADD_C, LOC_ANIM, LOC_SPAWN, LOC_MOVE, LOC_SOUND, LOC_ACTION, LOC_ACTOR, LOC_AMBIENT, LOC_FLAG, LOC_GROUP, LOC_QUEUE, LOC_RESET, LOC_STACK};
	}

	@Override
	public String toString() {
		return "zone update " + this.id;
	}
}
