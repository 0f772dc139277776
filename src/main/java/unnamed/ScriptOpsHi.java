package unnamed;

/**
 * Which of the two intro sprite archives the start-up loader opens; chosen once at the first stage
 * and read again when it waits for them.
 */
public class ScriptOpsHi {

	static boolean useAlternate;
}
