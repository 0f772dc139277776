package unnamed;

public class TextureSources {
	/** The texture pixel source the sky elements read, set by SceneNode2.setupResources. */
	static LightingSource cache;
}
