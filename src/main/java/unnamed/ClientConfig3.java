package unnamed;

/**
 * What the world map is given when the client sets it up: the archive its areas and tiles are
 * read from and the loader of its element definitions. The other stores handed to setup are not
 * read by the world-map code here.
 */
public class ClientConfig3 {
	/** Made by the start-up loader. */
	static EntityDef2 entityDefs;
	static FileStore2 archive;
	static CacheManager definitions;
	/** The handed-in caches the map resizes when an area loads (Runtime.updateLoading stage 10). */
	static ResourceCache resourceCache;
	static DefinitionCache2 loginManager;

	static void setup(FileStore2 archive, Object viewState, Object objectLoader, Object sceneLoader,
			CacheManager definitions, Object resourceCache, SlotTable geometry, SlotTable constants) {
		ClientConfig3.archive = archive;
		ClientConfig3.definitions = definitions;
		ClientConfig3.resourceCache = (ResourceCache) resourceCache;
		ClientConfig3.loginManager = (DefinitionCache2) sceneLoader;
		ClientConfig3.areas = null;
	}

	/** The map's areas by id, read from the archive's "details" group once its index is ready. */
	static java.util.HashMap<Integer, Annotation> areas;

	static java.util.HashMap<Integer, Annotation> areas() {
		if (areas == null && archive != null) {
			int group = archive.resolveGroup(PacketSender.hashString("details", 751830885));
			int[] ids = group < 0 ? null : archive.getFileIds(group, 0);
			if (ids != null) {
				java.util.HashMap<Integer, Annotation> loaded = new java.util.HashMap<>();
				boolean complete = true;
				for (int id : ids) {
					byte[] data = archive.getFileData(group, id, 0);
					if (data != null) {
						loaded.put(id, new Annotation(id, new ByteBuffer2(data)));
					} else {
						complete = false;
					}
				}
				// Kept only once every file has arrived; until then each call reads again.
				if (!complete) {
					return loaded;
				}
				areas = loaded;
			}
		}
		return areas == null ? new java.util.HashMap<>() : areas;
	}

	/** The area with the given id, or null. */
	static Annotation lookup(int id) {
		return areas().get(id);
	}

	/** The first area whose bounds hold map tile (x, y), or null. */
	static Annotation findObjectAt(int x, int y) {
		for (Annotation area : areas().values()) {
			if (area.contains(x, y)) {
				return area;
			}
		}
		return null;
	}
}
