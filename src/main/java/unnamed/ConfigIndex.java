package unnamed;

/**
 * The configuration handle that the map region loaders are built with. The shared instance is
 * the one every loader receives.
 */
public class ConfigIndex {
	static ConfigIndex instance;
}
