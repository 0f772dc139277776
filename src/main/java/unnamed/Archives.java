package unnamed;

/**
 * Holder of a cache archive: files, the archive of the client scripts (one group per
 * script, loaded at start-up as the ARCHIVES step).
 */
public class Archives {
	static FileStore2 files;
}
