package unnamed;

/**
 * A spot animation standing on a scene tile, kept in client.graphicObjects under the key
 * localX << 16 | localY, so one tile holds at most one.
 */
public class LocEntry extends AbstractEngine {
	public AnimatedObject object;

	public LocEntry(AnimatedObject object) {
		this.object = object;
	}
}
