package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The shared calendars that the date formatters set and read, and the short month names for
 * each client language (by language id: English, German, French, Portuguese, Dutch, Spanish).
 * Both calendars are shared, so a caller sets the time and reads the fields at once.
 */
public class DateUtil {
	/**
	 * Read in London time: the calendar the first commit's DateFormatter builds in its static block
	 * (its assignment lost there); the day numbers FlagHolder formats start at 00:00 UTC, which a
	 * zone behind UTC would show as the day before.
	 */
	static final Calendar calendar = Calendar.getInstance(DateFormatter.londonZone((short) 0));
	/** Read in UTC. */
	static final Calendar utcCalendar = Calendar.getInstance(DateFormatter.getZone("GMT", (byte) 0));

	static final String[][] monthNames;

	static {
		Locale[] languages = {Locale.ENGLISH, Locale.GERMAN, Locale.FRENCH, new Locale("pt"), new Locale("nl"), new Locale("es")};
		monthNames = new String[languages.length][];
		for (int i = 0; i < languages.length; i++) {
			String[] names = new DateFormatSymbols(languages[i]).getShortMonths();
			monthNames[i] = new String[12];
			for (int month = 0; month < 12; month++) {
				String name = names[month].replace(".", "");
				monthNames[i][month] = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			}
		}
	}
}
