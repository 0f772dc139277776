package unnamed;

/**
 * Stand-in: the renderer's particle system, which draws nothing here. It takes the render flags
 * ViewMode2.applySettings hands every model-building subsystem and has no use for them.
 */
public class ParticleSystem {

	static void setRenderFlags(int flags, byte guard) {
	}
}
