package unnamed;

/**
 * A camera projection. A camera set to PERSPECTIVE builds a perspective matrix from its field of
 * view; any other projection builds an orthographic one.
 */
public class ScriptOps4 {
	public static final ScriptOps4 PERSPECTIVE = new ScriptOps4();
}
