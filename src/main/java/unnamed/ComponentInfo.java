package unnamed;

import java.util.Locale;

/**
 * A client language: its id (sent at login and in links, kept multiplied and read through
 * 180778307) and the locale its dates and numbers are formatted with. REVERSE collates text from
 * the end (see XpTable.compareLocalized).
 */
public class ComponentInfo {
	public static final ComponentInfo DEFAULT = new ComponentInfo(0, Locale.ENGLISH);
	public static final ComponentInfo FRENCH = new ComponentInfo(1, Locale.FRENCH);
	public static final ComponentInfo REVERSE = new ComponentInfo(2, Locale.ROOT);

	final int id;
	final Locale locale;

	ComponentInfo(int id, Locale locale) {
		this.id = id * 993050475;
		this.locale = locale;
	}

	public static ComponentInfo[] all(int guard) {
		return new ComponentInfo[] {DEFAULT, FRENCH, REVERSE};
	}

	public int getId(int guard) {
		return 180778307 * this.id;
	}

	public Locale getLocale(int guard) {
		return this.locale;
	}

	/** The language code of the locale, handed to the browser openers with a link. */
	public String getCode(int guard) {
		return this.locale.getLanguage();
	}
}
