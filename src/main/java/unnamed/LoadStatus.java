package unnamed;

/**
 * What an audio device (EntityStore.getHeadStatus) reports about the data it has been fed:
 * nothing to play, playing, or played to the end.
 */
public class LoadStatus {
	public static final LoadStatus IDLE = new LoadStatus(0);
	public static final LoadStatus ACTIVE = new LoadStatus(1);
	public static final LoadStatus DONE = new LoadStatus(2);

	final int id;

	LoadStatus(int id) {
		this.id = id;
	}
}
