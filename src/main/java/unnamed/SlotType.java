package unnamed;

/**
 * Fixed set of slot kinds, each pairing a code with a key. The 31 constants use each code from 0
 * to 30 exactly once, and all keys are distinct, so a lookup by either finds at most one constant.
 */
public class SlotType {
	
	static final SlotType KIND_0 = new SlotType(28, 0); // Code 28 for kind 0
	
	// Predefined SlotType instances for each item type
	static final SlotType KIND_1 = new SlotType(30, 1);  // Code 30 for kind 1
	static final SlotType KIND_2 = new SlotType(3, 2);   // Code 3 for kind 2
	static final SlotType KIND_3 = new SlotType(21, 3);  // Code 21 for kind 3
	static final SlotType KIND_10 = new SlotType(20, 10); // Code 20 for kind 10
	static final SlotType KIND_11 = new SlotType(8, 11);
	static final SlotType KIND_12 = new SlotType(29, 12); // Code 29 for kind 12
	static final SlotType KIND_13 = new SlotType(15, 13); // Code 15 for kind 13
	static final SlotType KIND_14 = new SlotType(12, 14); // Code 12 for kind 14
	static final SlotType KIND_15 = new SlotType(18, 15); // Code 18 for kind 15
	static final SlotType KIND_16 = new SlotType(27, 16);
	static final SlotType KIND_17 = new SlotType(7, 17); // Code 7 for kind 17
	static final SlotType KIND_20 = new SlotType(16, 20); // Code 16 for kind 20
	static final SlotType KIND_21 = new SlotType(13, 21); // Code 13 for kind 21
	static final SlotType KIND_22 = new SlotType(9, 22);  // Code 9 for kind 22
	static final SlotType KIND_30 = new SlotType(6, 30);  // Code 6 for kind 30
	static final SlotType KIND_31 = new SlotType(25, 31); // Code 25 for kind 31
	static final SlotType KIND_32 = new SlotType(5, 32);  // Code 5 for kind 32
	static final SlotType KIND_33 = new SlotType(4, 33);  // Code 4 for kind 33
	static final SlotType KIND_40 = new SlotType(14, 40); // Code 14 for kind 40
	static final SlotType KIND_41 = new SlotType(1, 41);  // Code 1 for kind 41
	static final SlotType KIND_42 = new SlotType(24, 42); // Code 24 for kind 42
	static final SlotType KIND_43 = new SlotType(0, 43);  // Code 0 for kind 43
	static final SlotType KIND_50 = new SlotType(19, 50); // Code 19 for kind 50
	static final SlotType KIND_51 = new SlotType(22, 51); // Code 22 for kind 51
	static final SlotType KIND_52 = new SlotType(26, 52); // Code 26 for kind 52
	static final SlotType KIND_53 = new SlotType(17, 53); // Code 17 for kind 53
	static final SlotType KIND_60 = new SlotType(2, 60);  // Code 2 for kind 60
	static final SlotType KIND_61 = new SlotType(10, 61); // Code 10 for kind 61
	static final SlotType KIND_70 = new SlotType(23, 70); // Code 23 for kind 70
	static final SlotType KIND_255 = new SlotType(11, 255); // Code 11 for kind 255
	
	int key;
	
	public final int code;
	
	/**
	 * The code comes first and the key second; the constants above pass them in that order.
	 */
	SlotType(int code, int key) {
		try {
			this.code = 1501622417 * code;
			this.key = key * -987763061;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aaz.<init>(" + ')');
		}
	}
	
	// Method to find the SlotType based on key
	public static SlotType byIndex(int key) {
		// Returns null for a key with no matching type; for example, key 4 matches none of the
		// constants above.
		SlotType[] slotTypes = SlotType.all(550128186);
		for (int i = 0; i < slotTypes.length; i++) {
			SlotType slotType = slotTypes[i]; // Directly access the element
			if (slotType.key * 1798211875 == key) {
				return slotType;
			}
		}
		return null;
	}

	/**
	 * Same search as byIndex.
	 */
	public static SlotType lookupByIndex(int key) {
		// Retrieve the array of item types
		SlotType[] slotTypes = SlotType.all(550128186);
		
		// Iterate through the array to find a matching key
		for (int i = 0; i < slotTypes.length; i++) {
			SlotType slotType = slotTypes[i];
			if (slotType.key * 1798211875 == key) {
				return slotType;
			}
		}
		
		return null; // Return null if no match is found
	}
	
	/** Every slot kind, in the order declared above. */
	static SlotType[] all(int guard) {
		return new SlotType[] {
				KIND_0, KIND_1, KIND_2, KIND_3, KIND_10, KIND_11, KIND_12, KIND_13, KIND_14, KIND_15,
				KIND_16, KIND_17, KIND_20, KIND_21, KIND_22, KIND_30, KIND_31, KIND_32, KIND_33, KIND_40,
				KIND_41, KIND_42, KIND_43, KIND_50, KIND_51, KIND_52, KIND_53, KIND_60, KIND_61, KIND_70,
				KIND_255};
	}
}
