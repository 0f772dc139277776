package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Decodes a BZIP2 container body (a whole bzip2 stream, magic included) with commons-compress.
 */
public class Bzip2Codec {

	// Fills out[0..length) from the stream that starts at offset in container.
	static void decode(byte[] out, int length, byte[] container, int compressedLength, int offset) {
		try (BZip2CompressorInputStream stream = new BZip2CompressorInputStream(new ByteArrayInputStream(container, offset, compressedLength))) {
			int done = 0;
			while (done < length) {
				int read = stream.read(out, done, length - done);
				if (read < 0) {
					throw new RuntimeException("");
				}
				done += read;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
