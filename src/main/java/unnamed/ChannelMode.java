package unnamed;

/**
 * How a sample's channels are laid out in a stream: as they come, or reversed. Also holds the
 * helper that poses a model with two sequences at once.
 */
public class ChannelMode {
	public static final ChannelMode DEFAULT = new ChannelMode(0);
	public static final ChannelMode REVERSED = new ChannelMode(1);

	final int id;

	ChannelMode(int id) {
		this.id = id;
	}

	/**
	 * Poses model with the primary sequence, then lays the secondary (movement) sequence over
	 * it, so parts both animate take the secondary's frame.
	 */
	static void blend(SceneTile model, SequencePlayer primary, SequencePlayer secondary, byte guard) {
		primary.renderBase(model, 0);
		secondary.renderBase(model, 0);
	}
}
