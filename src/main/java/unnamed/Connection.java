package unnamed;

import java.io.IOException;

/**
 * A byte stream to a server: reads never block (callers ask available first), writes are queued.
 */
public abstract class Connection {

	// Closes both directions; later calls do nothing harmful.
	public abstract void close(int unused);

	public abstract void write(byte[] data, int offset, int length, int unused) throws IOException;

	// Bytes that can be read at once without blocking.
	public abstract int available(int unused) throws IOException;

	// Whether count bytes can be read at once without blocking.
	public abstract boolean available(int count, int unused) throws IOException;

	public abstract int read(byte[] dest, int offset, int length, int unused) throws IOException;

	// Cuts the streams off without closing the socket: nothing more is sent or received.
	public abstract void flush(int unused);
}
