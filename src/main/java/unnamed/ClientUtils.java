package unnamed;

import java.io.File;

/**
 * Where the older, per-account preference files are looked for (SoundEffectEntry.openPreferences):
 * the user's home directory, the one the cache directory (ClientSync.cacheFile) is made in.
 */
public class ClientUtils {

	static final File defaultLabel = new File(System.getProperty("user.home"));
}
