package unnamed;

/**
 * One loc shape (the placement kind of a map object). Its number is kept multiplied: callers read
 * it as {@code value * -1431049271}. The shapes themselves are held in {@link Flags}.
 */
public class LocShape {

	int value;

	LocShape(int shape) {
		this.value = shape * -491512199;
	}
}
