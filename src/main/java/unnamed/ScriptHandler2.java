package unnamed;

/**
 * Holds the font cache the start-up loader builds at stage TWO and binds to the toolkit.
 */
public class ScriptHandler2 {

	static Buffers sharedQueue;
}
