/*
 * Reads bytes from files. The prefix readers fill a new array of the requested size through
 * readFullyInto and return null on any I/O failure. The whole-file readers pass the file and its
 * length to ScriptOps3.readFileBytes.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileLoader {

	/**
	 * A file shorter than length gives an array whose tail stays zero, because readFullyInto
	 * swallows end of file. A negative length throws NegativeArraySizeException, which is not
	 * caught here.
	 */
	static byte[] readPrefix(File file, int length) {
		try {
			byte[] result = new byte[length];
			readFullyInto(file, result, length);
			return result;
		} catch (IOException ex) {
			return null;
		}
	}

	static void readFullyInto(File file, byte[] buf, int len) throws IOException {
		DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			dis.readFully(buf, 0, len);
		} catch (EOFException ex) {
			/* a short file leaves the rest of the buffer untouched */
		} finally {
			dis.close();
		}
	}

	FileLoader() throws Throwable {
		try {
			// Construction always ends with this Error, which the RuntimeException handler below
			// does not catch.
			throw new Error();
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "yh.<init>(" + ')');
		}
	}

	/**
	 * Behaves exactly like readPrefix.
	 */
	static byte[] readPrefixLenient(File file, int length) {
		try {
			byte[] result = new byte[length];
			readFullyInto(file, result, length);
			return result;
		} catch (IOException ex) {
			return null;
		}
	}

	static byte[] readPrefixQuiet(File file, int length) {
		try {
			byte[] result = new byte[length];
			readFullyInto(file, result, length);
			return result;
		} catch (IOException ex) {
			return null;
		}
	}

	public static byte[] readFile(File file) {
		// The length is narrowed to int, so a file longer than Integer.MAX_VALUE bytes passes a
		// wrapped value.
		return ScriptOps3.readFileBytes(file, (int) file.length(), (byte) 86);
	}

	public static byte[] readFileSecondary(File file) {
		return ScriptOps3.readFileBytes(file, (int) file.length(), (byte) 11);
	}

	public static byte[] readFileTertiary(File file) {
		return ScriptOps3.readFileBytes(file, (int) file.length(), (byte) 21);
	}
}
