// Stand-in: a shader program of the native device toolkit (NativeRenderer), which is not rebuilt.
// It holds its two shader handles and reports whether it is ready and current; the uniform
// setters are StandInShaderProgram's.
package unnamed;

public class NativeShaderProgram extends StandInShaderProgram {
	final NativeRenderer renderer;
	final ItemSelector selector;
	final ShaderSource source;
	/** The vertex and pixel shader handles; 0 once released. */
	long primaryHandle;
	long secondaryHandle;

	NativeShaderProgram(NativeRenderer renderer, ItemSelector selector, ShaderSource source) {
		this.renderer = renderer;
		this.selector = selector;
		this.source = source;
		this.primaryHandle = renderer.createHandle();
		this.secondaryHandle = renderer.createHandle();
	}

	/** Gives the handles back; the program is no longer ready. */
	void release() {
		if (this.renderer.activeProgram == this) {
			this.renderer.activeProgram = null;
		}
		this.primaryHandle = 0L;
		this.secondaryHandle = 0L;
	}

	@Override
	public boolean isReady() {
		return this.primaryHandle != 0L;
	}

	/** The toolkit's current program. */
	@Override
	public boolean isActive() {
		return this.renderer.activeProgram == this;
	}
}
