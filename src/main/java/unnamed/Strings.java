package unnamed;

/**
 * A piece of interface text in each language the client offers, looked up by the language's id.
 * A language with no text of its own gets the English text.
 */
public class Strings {
	static final Strings thousandsSuffix = new Strings("K");
	static final Strings millionsSuffix = new Strings("M");
	static final Strings primaryAction = new Strings("Select");
	static final Strings firstModeAction = new Strings("Choose");
	static final Strings thirdModeAction = new Strings("Pick");
	static final Strings fourthModeAction = new Strings("Take");
	static final Strings defaultOption = new Strings("Inspect");
	static final Strings statusText = new Strings("Please wait...");
	static final Strings selectionText = new Strings(" -> ");
	static final Strings moreOptionsText = new Strings(" (more)");
	static final Strings friendsFull = new Strings("No more names fit in this list.");
	static final Strings friendsFullMember = new Strings("No more names fit in this list.");
	static final Strings listFull = new Strings("No more names fit in this list.");
	static final Strings listFullExtended = new Strings("No more names fit in this list.");
	static final Strings alreadyInList = new Strings(" is in the list already.");
	static final Strings alreadyListed = new Strings(" is in the list already.");
	static final Strings listedPrefix = new Strings("Take ");
	static final Strings listedSuffix = new Strings(" out of the other list first.");
	static final Strings colorOpen = new Strings("Take ");
	static final Strings colorClose = new Strings(" out of the other list first.");
	static final Strings cannotAddSelf = new Strings("Your own name cannot go in the list.");
	/** The friend list's refusal of one's own name (MiscUtil.addFriend), as cannotAddSelf is the ignore list's. */
	static final Strings notFound = new Strings("Your own name cannot go in the list.");
	static final Strings playerNotFound = new Strings("No such name: ");
	static final Strings onlineNotice = new Strings(" is online.");
	static final Strings offlineNotice = new Strings(" is offline.");
	static final Strings commandError = new Strings("The command failed.");
	static final Strings unknownCommand = new Strings("Unknown command: ");
	/** The title bar of the right-click menu (PeriodicUpdater.renderEntityLayer). */
	static final Strings menuTitle = new Strings("Options");
	/** The two labels of the loading steps (KeyType): one for fetching, one for preparing. */
	static final Strings DEFAULT_GROUP = new Strings("Loading...");
	static final Strings ALT_GROUP = new Strings("Preparing...");
	/** The server notice shown when SET_NOTICE carries no text of its own (my wording). */
	static final Strings defaultNotice = new Strings("Server notice");

	/** The text in each language, by language id; entry 0 is English. */
	final String[] texts;

	Strings(String... texts) {
		this.texts = texts;
	}

	/** The text in the given language, or the English text when that language has none. */
	public String get(ComponentInfo language, int guard) {
		int id = language.getId(guard);
		if (id >= 0 && id < this.texts.length && this.texts[id] != null) {
			return this.texts[id];
		}
		return this.texts[0];
	}

	public String translate(ComponentInfo language, int guard) {
		return this.get(language, guard);
	}
}
