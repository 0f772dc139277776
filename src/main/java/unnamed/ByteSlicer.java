package unnamed;

import java.util.Arrays;

/**
 * Cuts a run of bytes out of a wrapped byte source (a byte[] or a ByteBuffer, as ValueAdapter.wrapBytes
 * makes): TerrainTextures takes one texture tile at a time out of its shared sources this way.
 */
public class ByteSlicer {

	/** A copy of length bytes of source from offset; null gives null. */
	static byte[] toByteArray(Object source, int offset, int length, byte guard) {
		byte[] bytes = ModelLoader2.toByteArray(source, false, 0);
		if (bytes == null) {
			return null;
		}
		return Arrays.copyOfRange(bytes, offset, offset + length);
	}
}
