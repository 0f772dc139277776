package unnamed;

/** The status text in the current language, set again by the client reset. */
public class LocalizedText {
	static String current;
}
