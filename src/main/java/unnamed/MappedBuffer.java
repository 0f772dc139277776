package unnamed;

/**
 * A device buffer whose contents are written through a native address: mapped (or read from a
 * native source block) a range at a time. GlBuffer implements it for the GL toolkit.
 */
public interface MappedBuffer {

	int getSize();

	int getCurrentSize();

	/** Maps the buffer for writing; gives the address of byte offset. */
	long map(int offset, int length);

	long mapRegion(int offset, int length);

	long mapWritable(int offset, int length);

	void unmap();

	void unmapBuffer();

	void finishMapping();

	void endMapping();

	/** Copies length bytes from the native address source into the buffer at offset. */
	boolean upload(int offset, int length, long source);

	boolean uploadRegion(int offset, int length, long source);

	boolean writeData(int offset, int length, long source);
}
