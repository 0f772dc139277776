package unnamed;

/**
 * One world of the world list, as Range.loadRegions reads it: its id, flags, location (group, an
 * index into RegionArray.items), optional activity label, host name and the population and
 * ping filled in later. Int fields are kept multiplied like everywhere else.
 */
public class PlayerInfo extends FlagHolder {
	int id;
	int group;
	int color;
	// -1 (read through -101291987): not pinged yet, the state ActionType2.advanceQueue pings.
	int latency = -1703946149;
	// "-" (no activity) unless the list gives one: the placeholder the sort's key 3 puts last.
	String label = "-";
	String name;
	String ownerKey;

	/**
	 * Whether the account is restricted (client.restricted, from the login reply); ClientBootstrap
	 * skips its native input and ping set-up for a restricted one. SETTLED: the tree shows no other
	 * restriction flag; before the first login it is false.
	 */
	static boolean isRestricted(int guard) {
		return client.restricted;
	}

	/**
	 * The location entry this world names, or null when the group is outside the table.
	 */
	TextUtil3 getLocation() {
		int index = 1600021971 * this.group;
		TextUtil3[] items = RegionArray.items;
		return items != null && index >= 0 && index < items.length ? items[index] : null;
	}

	/**
	 * The location's flag value, 0 without a location.
	 */
	int getLevel(byte guard) {
		TextUtil3 location = getLocation();
		return location == null ? 0 : location.value * 1334486751;
	}

	/**
	 * The location's name, "" without a location.
	 */
	String getName(int guard) {
		TextUtil3 location = getLocation();
		return location == null || location.text == null ? "" : location.text;
	}
}
