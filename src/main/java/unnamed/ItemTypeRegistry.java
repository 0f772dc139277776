package unnamed;

public class ItemTypeRegistry {
	
	public static final int DEFAULT_SIZE = 8;
	
	public static int sharedValue;

	/**
	 * The client build the error report names (clienterror.ws c=): the 811 the login and update
	 * handshakes send. Kept multiplied; read as tickCounter * -955762703.
	 */
	static int tickCounter = 811 * -2103846639;
	
	/**
	 * Constructing always throws Error. The handler catches only RuntimeException, so the Error
	 * escapes unwrapped.
	 */
	ItemTypeRegistry() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aay.<init>(" + ')');
		}
	}
	
	/**
	 * Pushes whole elapsed minutes; for example, 125000 ms pushes 2 and the remainder is dropped.
	 */
	static final void pushPlayTimeMinutes(ScriptState state, byte b) {
		try {
			(state.intStack)[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) (GameConstants.clock.elapsedMillis(802136728) / DateFormatter.MILLIS_PER_MINUTE);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aay.zr(" + ')');
		}
	}
	
	/**
	 * Linear scan in which the first SlotType whose key matches wins. Returns null when none
	 * matches.
	 */
	public static SlotType findById(int id, int i1) {
		try {
			SlotType[] slotTypes = SlotType.all(550128186);
			for (int i = 0; i < slotTypes.length; i++) {
				SlotType slotType = slotTypes[i]; // Directly access the element
				if (slotType.key * 1798211875 == id) {
					return slotType;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aay.t(" + ')');
		}
	}
	
}
