package unnamed;

/**
 * Holds the second loc definition store the loader makes at stage TEN (the first is handed to
 * client.scene).
 */
public class SceneRef {

	static final SceneRef registry = new SceneRef();

	DefinitionCache2 value;

	void setValue(DefinitionCache2 value, byte guard) {
		this.value = value;
	}
}
