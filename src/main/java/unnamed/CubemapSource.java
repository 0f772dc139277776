package unnamed;

/**
 * Something a GL toolkit can get a cube map from; each call returns null while the faces are not
 * all loaded.
 */
public abstract class CubemapSource {

	abstract GlCubemap loadCubemap();

	abstract GlCubemap loadCubemapBack();

	abstract GlCubemap loadCubemapFront();
}
