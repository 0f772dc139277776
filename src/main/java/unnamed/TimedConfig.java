/*
 * Holds a named timed setting whose fields are all final except cursor and text. Delay is read
 * through getDelay or getDelayChecked, and interval through any of four interchangeable getters.
 */
package unnamed;

public class TimedConfig extends LinkNode {

	final String key;

	final String label;

	final int count;

	int cursor;

	final int lengthB;

	String text;

	final long delay;

	final boolean forward;

	final int depth;

	final int lengthA;

	final boolean visible;

	final long interval;

	final boolean enabled;

	public long getDelay() {
		return -2055204166892663731L * this.delay;
	}

	public long getDelayChecked(byte dummy) {
		try {
			return this.delay * -2055204166892663731L;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amw.v(" + ')');
		}
	}

	public long getInterval(byte dummy) {
		try {
			return this.interval * 7979307382753748011L;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amw.t(" + ')');
		}
	}

	public long getIntervalValue() {
		return this.interval * 7979307382753748011L;
	}

	public long getIntervalRaw() {
		return this.interval * 7979307382753748011L;
	}

	/**
	 * Each int and long argument is multiplied by a constant before it is stored, so the fields
	 * hold products, not the arguments. Read delay and interval through the getters, which apply
	 * their own multipliers. Text is not set here and starts null.
	 */
	TimedConfig(String key, String label, int count, int cursor, int lengthA, long delay, int lengthB, int depth,
			boolean visible, boolean forward, long interval, boolean enabled) {
		try {
			this.label = label;
			this.key = key;
			this.count = count * -1776097305;
			this.cursor = -1992627145 * cursor;
			this.lengthA = lengthA * -529254483;
			this.delay = 1948525519116848261L * delay;
			this.lengthB = lengthB * 162630381;
			this.depth = depth * 508055645;
			this.visible = visible;
			this.forward = forward;
			this.interval = 4991260451391224451L * interval;
			this.enabled = enabled;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "amw.<init>(" + ')');
		}
	}

	public long readInterval() {
		return this.interval * 7979307382753748011L;
	}

}
