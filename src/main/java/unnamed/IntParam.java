package unnamed;

/**
 * An int value held in a hash table node (an int param). The value is kept multiplied and read
 * back through 1732386047.
 */
public class IntParam extends AbstractEngine {
	int value;

	IntParam(int value) {
		this.value = value * 1551164159;
	}
}
