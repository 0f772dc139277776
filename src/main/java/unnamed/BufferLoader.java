/*
 * Reports how far a ByteBuffer2 has been filled and hands its data back once it is full. Every
 * progress method divides the scaled position by the data length minus padding, and gives 0 while
 * there is no buffer. readBytes and getBytes throw while the source is open or the buffer is
 * short.
 */
package unnamed;

public class BufferLoader extends AbstractBufferSource {

    ByteBuffer2 buffer;

    /**
     * Trailing bytes of data that do not count toward the fill.
     */
    byte padding;
    @Override
    int getLength() {
        if (null == this.buffer) {
            return 0;
        }
        // Same formula as getByteAt, getOffset and getPosition.
        return -1397773140 * this.buffer.position / (this.buffer.data.length - this.padding);
    }

    @Override
    byte[] readBytes(int length) {
        try {
            // The whole array, padding included, is returned only when the source is not open and
            // the position has reached the usable length.
            if (this.open || 1704009187 * this.buffer.position < this.buffer.data.length - this.padding) {
                throw new RuntimeException();
            } else {
                return this.buffer.data;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aps.v(" + ')');
        }

    }

    @Override
    int getByteAt(byte index) {
        try {
            if (null == this.buffer) {
                return 0;
            } else {
                return -1397773140 * this.buffer.position / (this.buffer.data.length - this.padding);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aps.t(" + ')');
        }
    }

    BufferLoader() {
        super();
    }

    @Override
    int getOffset() {
        return null == this.buffer ? 0 : -1397773140 * this.buffer.position / (this.buffer.data.length - this.padding);
    }

    @Override
    byte[] getBytes() {
        if (this.open || 1704009187 * this.buffer.position < this.buffer.data.length - this.padding) {
            throw new RuntimeException();
        }
        return this.buffer.data;
    }

    @Override
    int getPosition() {
        return null == this.buffer ? 0 : -1397773140 * this.buffer.position / (this.buffer.data.length - this.padding);
    }
}
