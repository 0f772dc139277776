package unnamed;

/**
 * Holders of two cache archives: files, the archive of the client scripts (one group per
 * script, loaded at start-up as the ARCHIVES step), and extra, opened by the loader state.
 */
public class Archives {
	static FileStore2 files;
	static FileStore2 extra;
}
