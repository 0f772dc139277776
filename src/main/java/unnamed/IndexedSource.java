/*
 * Declares read-only accessors for indexed ClientController entries and int values.
 */
package unnamed;

public interface IndexedSource {
    int getLength();

    ClientController getEntry(int index);

    int getDefaultIndex();

    ClientController getCurrentEntry();

    int getSize();

    int getValueAt(int index);

    int getFlags();
}
