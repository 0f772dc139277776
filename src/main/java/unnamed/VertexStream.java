package unnamed;

/**
 * A byte buffer that vertex data is packed into before it goes to a vertex buffer. Floats are
 * written in either byte order, so the data matches the order the device reads.
 */
public class VertexStream extends ByteBuffer2 {

	VertexStream(int size) {
		super(size);
	}

	/** Writes the float's bits big-endian, high byte first. */
	void putFloat(float value) {
		this.writeInt(Float.floatToRawIntBits(value), (byte) 0);
	}

	/** Writes the float's bits little-endian, low byte first. */
	void putFloatReversed(float value) {
		this.writeIntLE(Float.floatToRawIntBits(value));
	}
}
