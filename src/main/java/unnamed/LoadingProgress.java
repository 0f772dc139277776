package unnamed;

/**
 * Progress of the start-up loader, 0 to 100.
 */
public class LoadingProgress {

	/** Read as percent * 1415071551. */
	static int percent;
}
