/*
 * Abstract base holding a flags word that is tested against four single-bit masks. Every test
 * multiplies flags by the same constant before masking, so within this class the field is read
 * only in that scaled form. Many test methods repeat one another, differing only in an extra
 * parameter and an exception wrapper. A few static helpers sit alongside: a forwarding interaction
 * check and a two-digit date formatter.
 */
package unnamed;

public abstract class FlagHolder {

	/**
	 * Packed bit set; FLAG_VISIBLE, FLAG_LOCKED, FLAG_HIDDEN and FLAG_DISABLED each test one bit
	 * of its scaled value.
	 */
	public int flags;
	static final int FLAG_DISABLED = 8;
	static final int FLAG_VISIBLE = 1;
	static final int FLAG_HIDDEN = 4;
	static final int FLAG_LOCKED = 2;
	int state;
	public int count;

	public boolean hasVisibleFlag() {
		return 0 != (this.flags * -689590839 & FlagHolder.FLAG_VISIBLE);
	}

	public boolean hasVisibleFlagAt(int dummy) {
		try {
			return 0 != (this.flags * -689590839 & FLAG_VISIBLE);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ub.v(" + ')');
		}
	}

	public boolean hasLockedFlag(byte dummy) {
		try {
			return 0 != (-689590839 * this.flags & FLAG_LOCKED);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ub.t(" + ')');
		}
	}

	public boolean hasHiddenFlag(byte dummy) {
		try {
			return 0 != (this.flags * -689590839 & FLAG_HIDDEN);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ub.h(" + ')');
		}
	}

	public boolean hasHiddenState() {
		return 0 != (this.flags * -689590839 & FLAG_HIDDEN);
	}

	public boolean hasVisibleState() {
		return 0 != (this.flags * -689590839 & FLAG_VISIBLE);
	}

	FlagHolder() {
		try {

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ub.<init>(" + ')');
		}
	}

	public boolean hasDisabledFlag(int dummy) {
		try {
			return (this.flags * -689590839 & FLAG_DISABLED) != 0;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ub.a(" + ')');
		}
	}

	public boolean hasVisibleMark() {
		return 0 != (this.flags * -689590839 & FLAG_VISIBLE);
	}

	public boolean hasLockedState() {
		return 0 != (-689590839 * this.flags & FLAG_LOCKED);
	}

	public boolean hasLockedMark() {
		return 0 != (-689590839 * this.flags & FLAG_LOCKED);
	}

	public boolean hasHiddenMark() {
		return 0 != (this.flags * -689590839 & FLAG_HIDDEN);
	}

	public boolean hasDisabledState() {
		return (this.flags * -689590839 & FLAG_DISABLED) != 0;
	}

	static boolean canInteract(ConditionAll condition, byte dummy) {
		try {
			// Forwards to Mode.canInteract with a null second argument.
			return Mode.canInteract(condition, null, -1170281290);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ub.a(" + ')');
		}
	}

	static String formatDate(long millis, int dummy, int ignored) {
		try {
			// Sets the shared DateUtil.calendar to millis, then reads the day of month, the
			// zero-based month plus one, and the year.
			UpdateRecord.setCalendarTime(millis);
			int day = DateUtil.calendar.get(5);
			int month = DateUtil.calendar.get(2) + 1;
			int year = DateUtil.calendar.get(1);
			// Each part is written as two digits, tens then units, giving dd/mm/yy; day 7 gives
			// 07, and a year ending in 09 gives 09.
			return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10
					+ year % 10;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ub.a(" + ')');
		}
	}

	// Whether any bit of a flags word is set (SessionManager.checkBitFlag's test; the byte is a guard).
	static boolean hasFlag(int flags, byte guard) {
		return flags != 0;
	}
}
