package unnamed;

/**
 * The common type of the definition loaders (ConfigCache, ConfigLoader, ComponentBase's
 * ModelLoader and value tables): each gives the definition with an id, loaded from its archive
 * and cached on first use.
 */
public interface DefinitionSource {

	Object getDefinitionOrLoad(int id);

	Object loadDefinition(int id, int guard);
}
