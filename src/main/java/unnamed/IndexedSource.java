package unnamed;

/**
 * getLength and getSize are separate methods, so implementations may return different values.
 */
public interface IndexedSource {
    int getLength();

    IndexedEntry getEntry(int index);

    int getDefaultIndex();

    IndexedEntry getCurrentEntry();

    int getSize();

    int getValueAt(int index);

    int getFlags();
}
