package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class ScriptLoader {

	static ResourceStore loader;
}
