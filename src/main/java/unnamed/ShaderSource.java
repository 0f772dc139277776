package unnamed;

/**
 * The source of one program of a shader effect, handed to the toolkit's program class
 * (GLShaderProgram, NativeShaderProgram) when the effect is built.
 */
public class ShaderSource {
}
