package unnamed;

/**
 * The common type of the definition loaders (ConfigCache, ConfigLoader, ComponentBase). No caller
 * uses it as a type, so it declares nothing.
 */
public interface DefinitionSource {
}
