package unnamed;

public class RenderSettings {
	/** The lighting level interface models are built with, stored multiplied: read it as lightingLevel * 1668988315. */
	static int lightingLevel;
}
