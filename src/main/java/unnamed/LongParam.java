package unnamed;

/**
 * A long value held in a hash table node (a long param). The value is kept multiplied and read
 * back through 7396545215684351341L.
 */
public class LongParam extends AbstractEngine {
	long value;

	LongParam(long value) {
		this.value = value * 8175035808348585061L;
	}
}
