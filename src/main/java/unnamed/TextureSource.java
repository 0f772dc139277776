package unnamed;

/**
 * Something a toolkit can get a cube texture from; each call returns null while the faces are not
 * all loaded.
 */
public abstract class TextureSource {

	abstract SceneObserver loadTexture();

	abstract SceneObserver loadTextureAlt();
}
