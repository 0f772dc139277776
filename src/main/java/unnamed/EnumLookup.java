package unnamed;

/**
 * Finds an enumeration constant by the id the cache or the protocol stores for it.
 */
public class EnumLookup {

	// The constant with this id, or null when none has it.
	static EnumValue forId(EnumValue[] values, int id, int unused) {
		for (int i = 0; i < values.length; ++i) {
			EnumValue value = values[i];
			if (value.getId() == id) {
				return value;
			}
		}
		return null;
	}
}
