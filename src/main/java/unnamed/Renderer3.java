package unnamed;

/**
 * Holds the sound system the client made for the mixer type its settings ask for
 * (SceneTiles.chooseRenderer); null until then.
 */
public class Renderer3 {
	static ScriptHandler renderer;
}
