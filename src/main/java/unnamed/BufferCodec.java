/*
 * Contract for values that report size and type and write to or read from a ByteBuffer2.
 */
package unnamed;

public interface BufferCodec {
    int sizeOf(byte unused);

    void writeTo(ByteBuffer2 buffer, byte unused);

    void writeExtra(ByteBuffer2 buffer, int unused);

    void readFrom(ByteBuffer2 buffer);

    void writeWithLength(ByteBuffer2 buffer);

    int getType();

    void readExtra(ByteBuffer2 buffer);
}
