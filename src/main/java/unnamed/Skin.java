package unnamed;

/**
 * A sky box made by the toolkit from a texture id. The scene settings hold one and hand it to
 * the toolkit, which draws it behind the scene.
 */
public abstract class Skin {
}
