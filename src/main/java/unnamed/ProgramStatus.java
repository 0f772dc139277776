package unnamed;

/**
 * What a shader program tells of itself: whether it is the toolkit's current program and whether
 * it is ready (built and not released). AbstractRenderer implements it.
 */
public interface ProgramStatus {

	boolean isActive();

	boolean isReady();
}
