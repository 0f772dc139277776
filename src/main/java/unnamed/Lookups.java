package unnamed;

/**
 * Opens the right-click menu (PeriodicUpdater.renderEntityLayer reopens it once the menu font has
 * loaded, passing the menu's midpoint): sizes it to its rows in the menu font and places it centred
 * on x with its top at y, kept inside the viewport.
 */
public class Lookups {

	/** Header height above the first row, as renderEntityLayer draws it. */
	static final int HEADER_HEIGHT = 20;

	static void openMenuAt(int x, int y, byte guard) {
		ArrayUtil metrics = ModeType2.resolveBuild(guard);
		int width = metrics.measureWidth(Strings.menuTitle.get(EffectBase.sharedCache, 0), null, (byte) 0);
		int rows = 0;
		if (!DialogState.useQueue) {
			for (TimedConfig entry = (TimedConfig) DialogState.rows.first(0); null != entry; entry = (TimedConfig) DialogState.rows.next(0)) {
				width = Math.max(width, metrics.measureWidth(rowText(entry), null, (byte) 0));
				++rows;
			}
		} else {
			for (NodeCache group = (NodeCache) DialogState.queue.first(0); null != group; group = (NodeCache) DialogState.queue.nextCursor((byte) 0)) {
				String text = 1 == group.countdown * 1133978087 ? rowText((TimedConfig) group.nodes.head.next) : group.label;
				width = Math.max(width, metrics.measureWidth(text, null, (byte) 0));
				++rows;
			}
		}
		width += 8;
		int height = HEADER_HEIGHT + 3 + rows * (DialogState.rowHeight * 640222027);
		int viewportWidth = LoaderState.baseOffset * -317090421;
		int viewportHeight = ScriptOpcodes.sessionCount * -1727786011;
		x = Math.max(0, Math.min(x - width / 2, viewportWidth - width));
		y = Math.max(0, Math.min(y, viewportHeight - height));
		MoveBehavior.x = x * 405377411;
		StatusHolder.menuY = y * 2102317497;
		ScoreComparator.counter = width * 816684205;
		MenuFrame.height = height * -1563616485;
		DialogState.open = true;
	}

	/** The text MenuRowRenderer draws for a row: the option, then its target. */
	static String rowText(TimedConfig entry) {
		return entry.label != null && entry.label.length() > 0 ? entry.key + " " + entry.label : entry.key;
	}
}
