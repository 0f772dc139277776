/*
 * Declares an abstract byte source on the linked-node base: subclasses supply its length, bytes,
 * offset, position and single-byte reads, and construction sets open to true.
 */
package unnamed;

public abstract class AbstractBufferSource extends LinkNode {

	boolean ready;

	volatile boolean open;

	boolean closing;

	abstract int getLength();

	abstract byte[] getBytes();

	abstract byte[] readBytes(int length);

	abstract int getOffset();

	abstract int getByteAt(byte index);

	abstract int getPosition();

	AbstractBufferSource() {
		try {
			this.open = true;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "anb.<init>(" + ')');
		}
	}

}
