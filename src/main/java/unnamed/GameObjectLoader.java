package unnamed;

/**
 * The config-archive loader the start-up steps make as ConditionGate.objectLoader (GameLoader,
 * LoaderState). The client reaches it only through the three cache lists (clear, trim, expire),
 * so it holds just its archive and its definition cache.
 */
public class GameObjectLoader extends CachedArchive {

	GameObjectLoader(ClientContext context, ComponentInfo language, FileStore2 archive) {
		super(archive);
	}
}
