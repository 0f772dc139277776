package unnamed;

/**
 * Thrown when a toolkit cannot be started on this machine at all (as opposed to a passing
 * failure); SceneTileLoader then also clears the saved renderer choices before falling back to
 * the software toolkit. No toolkit of the tree raises it yet: the GL stand-in fails with a plain
 * RuntimeException.
 */
public class LightTables extends RuntimeException {
}
