// Stand-in for the maker's native jaclib library: a block of memory known by its address.
package jaclib.memory;

public interface Buffer {
	/** The address of the block's first byte. */
	long t();
}
