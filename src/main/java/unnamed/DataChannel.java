/*
 * Declares a byte channel with positioned reads and writes into caller arrays, plus queries for
 * position, length, mark, capacity and size.
 */
package unnamed;

public interface DataChannel {

    int available();

    long getPosition();

    void read(int offset, byte[] buffer, int length);

    long getLength();

    int getCapacity();

    long getMark();

    void write(int offset, byte[] buffer, int length);

    void writeBuffer(int offset, byte[] buffer, int length);

    void readBuffer(int offset, byte[] buffer, int length);

    int size();

}
