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

	static void setup(FileStore2 archive, Object viewState, Object objectLoader, Object sceneLoader,
			CacheManager definitions, Object resourceCache, SlotTable geometry, SlotTable constants) {
		ClientConfig3.archive = archive;
		ClientConfig3.definitions = definitions;
	}
}
