package unnamed;

public class GLShaderProgram {
}
