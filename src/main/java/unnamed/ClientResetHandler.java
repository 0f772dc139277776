package unnamed;

public class ClientResetHandler {
	ClientResetHandler(SceneData scene, int levelCount, int width, int length, boolean flag, ConfigIndex config,
			ConditionGate gate, Utf8Reader reader) {
	}
}
