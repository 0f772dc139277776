package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class TypeTableHolder {

	static TypeTable table;
}
