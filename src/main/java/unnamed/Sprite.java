package unnamed;

/**
 * Something a toolkit can draw into or read back as an image: a render buffer, a picking target.
 */
public interface Sprite {
}
