// Stand-in: a shader program of the native device toolkit (NativeRenderer), which is not rebuilt.
// It holds its two shader handles and reports whether it is ready and current; the uniform
// setters are StandInShaderProgram's.
package unnamed;

public class NativeShaderProgram extends StandInShaderProgram {
	final NativeRenderer renderer;
	/** The vertex and pixel shader handles. */
	long primaryHandle;
	long secondaryHandle;

	NativeShaderProgram(NativeRenderer renderer, ItemSelector selector, ShaderSource source) {
		this.renderer = renderer;
		this.primaryHandle = renderer.createHandle();
		this.secondaryHandle = renderer.createHandle();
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
