package unnamed;

import java.util.Hashtable;

/**
 * The files the client keeps under its cache directory, by name, once each has been found
 * writable. Lookups fail until the directory is known and enabled is set.
 */
public class CacheFiles {
	static boolean enabled;
	static Hashtable files = new Hashtable(16);
}
