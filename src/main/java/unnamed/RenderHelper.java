package unnamed;

/**
 * Ties a SceneRenderer to the toolkit it lights: SceneRenderer makes one before its light slots
 * exist (see its constructor), so it keeps only the two references.
 */
public class RenderHelper {
	final SceneContext toolkit;
	final SceneRenderer renderer;

	RenderHelper(SceneContext toolkit, SceneRenderer renderer) {
		this.toolkit = toolkit;
		this.renderer = renderer;
	}
}
