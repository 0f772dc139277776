package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A small file the client keeps its preferences and records in, read and written from its start.
 * Writing past maxSize bytes fails, so a damaged record cannot grow the file without bound.
 */
public class StoreFile {
	final RandomAccessFile file;
	final long maxSize;
	/** Where the next read or write starts. */
	long position;
	// The sync of the synced settings values, which it writes to and reads from these files.
	static DirtyFieldSync renderState;

	StoreFile(File file, String mode, long maxSize) throws IOException {
		this.file = new RandomAccessFile(file, mode);
		this.maxSize = maxSize;
		this.position = 0L;
	}

	/** Reads up to length bytes into data at offset; returns how many were read, or -1 at the end. */
	int read(byte[] data, int offset, int length, byte guard) throws IOException {
		this.file.seek(this.position);
		int read = this.file.read(data, offset, length);
		if (read > 0) {
			this.position += read;
		}
		return read;
	}

	void write(byte[] data, int offset, int length, int guard) throws IOException {
		if (this.position + length > this.maxSize) {
			throw new EOFException();
		}
		this.file.seek(this.position);
		this.file.write(data, offset, length);
		this.position += length;
	}

	/** Moves where the next read or write starts. */
	void seek(long position) {
		this.position = position;
	}

	/** Fills data from the current position; a file that ends first throws EOFException. */
	void readFully(byte[] data, int guard) throws IOException {
		int done = 0;
		while (done < data.length) {
			int read = this.read(data, done, data.length - done, (byte) 0);
			if (read < 0) {
				throw new EOFException();
			}
			done += read;
		}
	}

	long length(int guard) throws IOException {
		return this.file.length();
	}

	void close(int guard) throws IOException {
		this.file.close();
	}
}
