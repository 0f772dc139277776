package unnamed;

/**
 * Where one vertex attribute lies in a vertex buffer: its component type and count and its byte
 * offset within each vertex.
 */
public class VertexAttribute {
	final DataStream buffer;
	/** The GL component type, such as 5126 for floats or 5121 for unsigned bytes. */
	final int type;
	final int components;
	final int offset;

	VertexAttribute(DataStream buffer, int type, int components, int offset) {
		this.buffer = buffer;
		this.type = type;
		this.components = components;
		this.offset = offset;
	}
}
