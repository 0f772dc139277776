package unnamed;

import java.util.HashMap;

/**
 * Values the login reply and the account packet send per account (keyed by the account hash,
 * LoginIdentity.accountHash decoded): the latest value sent for a key replaces the earlier one.
 */
public class OverlayPool {
	final HashMap<Long, Integer> values = new HashMap<>();

	void put(long accountHash, int value, int guard) {
		this.values.put(accountHash, value);
	}
}
