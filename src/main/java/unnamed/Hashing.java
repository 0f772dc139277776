package unnamed;

/**
 * PcValueComparator.combineStack's two-in, one-out op. Like the other two-int inventory ops beside
 * it (ActionType.getArrayValue, TextUtil3.countMatching) it takes an inventory id, a second int
 * and the inventory's alternate flag: mix is the total count of that item in the inventory.
 */
public class Hashing {

	/** The sum of the counts of the slots holding item itemId; 0 for a missing inventory. */
	static int mix(int inventoryId, int itemId, boolean alternate, short guard) {
		IntArrayCache mapping = UpdateRecord.getMapping(inventoryId, alternate, 1342847388);
		if (null == mapping) {
			return 0;
		}
		int total = 0;
		for (int index = 0; index < mapping.keys.length; ++index) {
			if (mapping.keys[index] == itemId) {
				total += mapping.values[index];
			}
		}
		return total;
	}
}
