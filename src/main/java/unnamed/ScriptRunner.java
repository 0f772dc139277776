package unnamed;

/**
 * The component data types of textures, render buffers and vertex attributes, each with its size
 * in bytes.
 */
public class ScriptRunner {
	/** An unsigned byte per component. */
	public static final ScriptRunner BYTE = new ScriptRunner(5121, 1);
	/** A 32-bit float per component. */
	public static final ScriptRunner FLOAT = new ScriptRunner(5126, 4);

	/** The GL data type enum. */
	final int glType;
	/** Bytes per component, stored multiplied; read it as byteSize * 1218474495. */
	final int byteSize;

	ScriptRunner(int glType, int byteSize) {
		this.glType = glType;
		this.byteSize = byteSize * -1130656257;
	}
}
