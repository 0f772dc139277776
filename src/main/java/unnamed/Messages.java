package unnamed;

/**
 * The table of synced values: it reads the value updates of the login reply and the settings
 * sync, and sizes and writes them when they go back.
 */
public class Messages {
	static AbstractValueTable valueTable;
	/** The page bridge EntityRenderer asks while client.bridgeEnabled is set. */
	static final BrowserCalls handler = new BrowserCalls();
}
