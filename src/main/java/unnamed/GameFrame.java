package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * Stand-in: the native window helper that sets the client's custom mouse cursor is not available;
 * this one sets an AWT custom cursor on the component. Also builds a date's time in milliseconds
 * (ResourceIndex's day numbers), which is the client's own, no stand-in.
 */
public class GameFrame {

	/** The helper PositionKey.setCursor uses. */
	static final GameFrame frame = new GameFrame();

	/**
	 * Shows the width by height ARGB pixels as the component's cursor, with its hot spot at the
	 * given point; null pixels restore the default cursor.
	 */
	void setcustomcursor(Component component, int[] pixels, int width, int height, Point hotSpot) {
		if (pixels == null) {
			component.setCursor(null);
			return;
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		Cursor cursor = Toolkit.getDefaultToolkit().createCustomCursor(image, hotSpot, "cursor");
		component.setCursor(cursor);
	}

	/**
	 * The time of the given date in milliseconds since 1970, in UTC (the day numbers divide it by
	 * whole days). month counts from 0, as the calendar's own month field.
	 */
	static long dateTimeMillis(int second, int minute, int hour, int day, int month, int year, int guard) {
		synchronized (DateUtil.utcCalendar) {
			DateUtil.utcCalendar.clear();
			DateUtil.utcCalendar.set(year, month, day, hour, minute, second);
			return DateUtil.utcCalendar.getTimeInMillis();
		}
	}
}
