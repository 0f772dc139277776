package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * A Connection over a socket. A PrefetchInputStream reads ahead into a buffer of the given size
 * and a BufferedStreamWriter drains queued bytes, each on its own daemon thread.
 */
public class SocketConnection extends Connection {

	final Socket socket;

	final PrefetchInputStream input;

	final BufferedStreamWriter output;

	SocketConnection(Socket socket, int size) throws IOException {
		this.socket = socket;
		this.socket.setTcpNoDelay(true);
		this.input = new PrefetchInputStream(socket.getInputStream(), size);
		this.output = new BufferedStreamWriter(socket.getOutputStream(), size);
	}

	@Override
	public void close(int unused) {
		// The writer sends what it still holds before its stream is closed.
		this.output.shutdown(0);
		try {
			this.socket.close();
		} catch (IOException ignored) {
			;
		}
		this.input.close(0);
	}

	@Override
	public void write(byte[] data, int offset, int length, int unused) throws IOException {
		this.output.enqueueBytes(data, offset, length, (byte) 0);
	}

	@Override
	public int available(int unused) throws IOException {
		return this.input.available(0);
	}

	@Override
	public boolean available(int count, int unused) throws IOException {
		return this.input.checkAvailable(count, 0);
	}

	@Override
	public int read(byte[] dest, int offset, int length, int unused) throws IOException {
		return this.input.read(dest, offset, length, 0);
	}

	@Override
	public void flush(int unused) {
		this.input.discardStream(0);
		this.output.discardStream((byte) 0);
	}
}
