// Stand-in: a GL shader program of the GL toolkit. It holds a program name from the toolkit and
// reports whether it is linked and current; the uniform setters are StandInShaderProgram's.
package unnamed;

public class GLShaderProgram extends StandInShaderProgram {
	final RenderContext renderer;
	/** The program name; 0 once released. */
	int programId;

	GLShaderProgram(RenderContext renderer, ShaderProgramBinding binding, ShaderSource source) {
		this.renderer = renderer;
		this.programId = renderer.createProgramName();
	}

	/** Gives the program name back; the program is no longer ready. */
	void release() {
		if (this.renderer.activeProgram == this) {
			this.renderer.activeProgram = null;
		}
		this.programId = 0;
	}

	/** Linked and not released. */
	@Override
	public boolean isReady() {
		return this.programId != 0;
	}

	/** The toolkit's current program. */
	@Override
	public boolean isActive() {
		return this.renderer.activeProgram == this;
	}
}
