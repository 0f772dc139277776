package unnamed;

/**
 * One loc shape (the placement kind of a map object). Its number is kept multiplied: callers read
 * it as {@code value * -1431049271}. The shapes themselves are held in {@link Flags}.
 */
public class LocShape {

	int value;

	/** The scene layer the shape lives in (as client.sceneIds): read as {@code group * -164536929}. */
	int group;

	LocShape(int shape) {
		this.value = shape * -491512199;
		this.group = (shape < 4 ? 0 : shape < 9 ? 1 : shape < 22 ? 2 : 3) * 1311145567;
	}
}
