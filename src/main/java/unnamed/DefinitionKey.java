package unnamed;

/**
 * A component's settings as its definition gives them: the settings bits and the key of the
 * target the component refers to (-1 for none).
 */
public class DefinitionKey {
	/** A component without settings. */
	static final DefinitionKey DEFAULT = new DefinitionKey(0, -1);

	final int settings;
	final int targetKey;

	DefinitionKey(int settings, int targetKey) {
		this.settings = settings;
		this.targetKey = targetKey;
	}
}
