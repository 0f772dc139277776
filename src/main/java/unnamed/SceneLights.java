package unnamed;

/**
 * The per-frame step of the scene's point lights (WorldSelector, before the draw): each light's
 * wave (ToneSynth.renderSample) advances with the client cycle; with the flickering option off
 * the lights hold full strength.
 */
public class SceneLights {

	static void updateLights(byte guard) {
		boolean steady = CachePersistence.preferences.flickering.getIndex(guard) == 0;
		for (Object light : client.scene.getScene(guard).sounds) {
			((ToneSynth) light).renderSample(client.cycle, steady, 0);
		}
	}
}
