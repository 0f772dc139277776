package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class FieldHolder {

	static ObjectFieldOps fieldOps;
}
