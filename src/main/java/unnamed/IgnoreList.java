package unnamed;

/**
 * Whether a player is on the local player's ignore list: the first commit's check
 * (ObjectDefinition4.containsPlayerName, the script op's form of it) compares the name
 * case-insensitively with each entry's name and previous name.
 */
public class IgnoreList {

	static boolean contains(String name, int unused) {
		return ObjectDefinition4.containsPlayerName(name, unused);
	}
}
