package unnamed;

/**
 * The minimap states the server sets (SET_MINIMAP_STATE), by the byte it sends. Ids follow the
 * minimap modes WorldRenderer draws by: 2 and 5 show no map. state is the current one.
 */
public class Minimap implements EnumValue {

	static final Minimap[] STATES = {new Minimap(0), new Minimap(1), new Minimap(2), new Minimap(3), new Minimap(4), new Minimap(5)};

	/** The current state; null for an id the client does not know. */
	static Minimap state = STATES[0];

	final int id;

	Minimap(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getIdFor(int unused) {
		return this.id;
	}
}
