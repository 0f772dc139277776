package unnamed;

/**
 * Stand-in: the renderer's particle system, which draws nothing here. It keeps the render flags
 * ViewMode2.applySettings hands every model-building subsystem.
 */
public class ParticleSystem {
	static int renderFlags;

	static void setRenderFlags(int flags, byte guard) {
		renderFlags = flags;
	}
}
