package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Inflates a GZIP container body. One shared instance is used under its own lock.
 */
public class Decompressor {

	// Reads the GZIP stream that starts at the buffer's position and fills out completely.
	void decompressInto(ByteBuffer2 buffer, byte[] out, byte unused) {
		int start = buffer.position * 1704009187;
		try (GZIPInputStream stream = new GZIPInputStream(new ByteArrayInputStream(buffer.data, start, buffer.data.length - start))) {
			int done = 0;
			while (done < out.length) {
				int read = stream.read(out, done, out.length - done);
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
