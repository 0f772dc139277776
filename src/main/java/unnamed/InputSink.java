package unnamed;

/**
 * Something a draw target can draw into: a render buffer or a texture.
 */
public interface InputSink {
}
