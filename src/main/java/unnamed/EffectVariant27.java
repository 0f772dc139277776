package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class EffectVariant27 {

	static DefinitionCache2 definitionCache;
}
