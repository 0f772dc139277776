package unnamed;

/**
 * The int arrays scripts share across runs, by id (ScaleMode.pushArrayLength reads their
 * lengths; an id with no array reads as length 0). Each slot holds its values.
 */
public class ArrayStore {

	/** The shared arrays by id; a slot stays null until an array is made for it. */
	static final ArrayStore[] arrays = new ArrayStore[5];

	/** What makes an array for a slot is not in the tree. */
	int[] values;
}
