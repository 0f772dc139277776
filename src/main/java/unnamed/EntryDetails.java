package unnamed;

/**
 * The ids shown after a menu row's text (GameUtil.drawStatusText, ScriptHelpers.measureText):
 * the row's icon (TimedConfig.count, read as count * -583320617 as SessionManager reads it), or
 * none for a row without one (-1).
 */
public class EntryDetails {
	static int[] getExtraIds(TimedConfig entry, int guard) {
		int icon = entry.count * -583320617;
		return -1 == icon ? null : new int[] { icon };
	}
}
