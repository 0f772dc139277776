package unnamed;

/** The light level (0..255) the server last set on one scene object, see Plane. */
final class LightCache {
	int amount;

	void apply(int amount, int guard) {
		this.amount = amount;
	}
}
