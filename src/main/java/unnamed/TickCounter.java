/*
 * Keeps an off/on setting, 0 (MODE_OFF) or 1 (MODE_ON), in the value field inherited from Ticker,
 * with 1 as every default. reset and normalize first force 1 whenever saveState's context is not
 * ClientContext.DEFAULT, then replace anything but 0 or 1 with the default. The mode queries give
 * 1 under the default context and 3 otherwise. Two static helpers do not touch the setting: one
 * stores coordinates on a cached task, and one rebuilds a 16-bit colour.
 */
package unnamed;

public class TickCounter extends Ticker {
	
	public static final int MODE_OFF = 0;
	
	public static final int MODE_ON = 1;
	
	@Override
	void assignValue(int newValue) {
		value = -390274079 * newValue;
	}
	
	public void reset() {
		if (saveState.getContext(-776864052) != ClientContext.DEFAULT) {
			// Storing -390274079 is the write assignValue(1) makes, so outside the default context
			// the setting becomes 1 before the range check.
			value = -390274079;
		}
		
		// A stored 2 or -1 falls back to getDefaultValue, which is 1.
		if (1484431393 * value != 0 && 1 != 1484431393 * value) {
			value = getDefaultValue(727043693) * -390274079;
		}
		
	}
	
	public int getStep() {
		return 1484431393 * value;
	}
	
	public int getCount() {
		return 1484431393 * value;
	}
	
	@Override
	void setValue(int newValue, byte unused) {
		try {
			value = -390274079 * newValue;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.a(" + ')');
		}
	}
	
	public TickCounter(int index, SaveState saveState) {
		super(index, saveState);
	}
	
	public TickCounter(SaveState saveState) {
		super(saveState);
	}
	
	static void queueMessage(int keyLow, int keyHigh, int valueX, int valueY, int unused) {
		try {
			// keyHigh fills the top 32 bits, and keyLow is masked to unsigned so a negative keyLow
			// cannot spread sign bits over it; e.g. keyHigh 1 and keyLow -1 give key 0x1FFFFFFFF.
			QueuedTask task = EntityUpdate.lookupCacheEntry(20, (long) keyHigh << 32 | (keyLow & 0xFFFFFFFFL));
			task.detach(-1906519090);
			task.valueX = valueX * 661271399;
			task.valueY = valueY * -1744685543;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.ah(" + ')');
		}
	}
	
	public void normalize(int unused) {
		try {
			if (saveState.getContext(-1784316240) != ClientContext.DEFAULT) {
				value = -390274079;
			}
			
			if (1484431393 * value != 0 && 1 != 1484431393 * value) {
				value = getDefaultValue(727043693) * -390274079;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.f(" + ')');
		}
	}
	
	public boolean isActiveMode(byte unused) {
		try {
			if (saveState.getContext(8749191) == ClientContext.DEFAULT) {
				return true;
			}
			return false;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.r(" + ')');
		}
	}
	
	@Override
	int resetValue() {
		return 1;
	}
	
	public int getPhase() {
		return 1484431393 * value;
	}
	
	public int getValue(int unused) {
		try {
			return 1484431393 * value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.l(" + ')');
		}
	}
	
	@Override
	int defaultValue() {
		return 1;
	}
	
	@Override
	int initialValue() {
		return 1;
	}
	
	@Override
	public int getMode(int state, int unused) {
		try {
			if (saveState.getContext(-960583640) == ClientContext.DEFAULT) {
				return 1;
			}
			
			return 3;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.t(" + ')');
		}
	}
	
	@Override
	public int checkState(int state) {
		if (saveState.getContext(-1474056213) == ClientContext.DEFAULT) {
			return 1;
		}
		
		return 3;
	}
	
	@Override
	public int getModeFor(int state) {
		if (saveState.getContext(-1877286717) == ClientContext.DEFAULT) {
			return 1;
		}
		
		return 3;
	}
	
	@Override
	void storeValue(int level) {
		value = -390274079 * level;
	}
	
	@Override
	int getDefaultValue(int unused) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.v(" + ')');
		}
	}
	
	public static short packHsl(int hsl, int unused) {
		try {
			int hue = hsl >> 10 & 63;
			// Saturation stays in place at bits 7..9 of hsl, so it is a multiple of 16 in 0..112;
			// hue is bits 10..15 and lightness bits 0..6.
			int saturation = hsl >> 3 & 112;
			int lightness = hsl & 127;
			int chroma;
			// e.g. saturation 64 and lightness 32 give chroma 64 * 32 >> 7 = 16, brightness 48 and
			// new saturation (16 << 8) / 48 = 85, which packs with hue 0 as 85 >> 4 << 7 | 48 =
			// 688.
			if (lightness <= 64) {
				chroma = saturation * lightness >> 7;
			} else {
				chroma = (127 - lightness) * saturation >> 7;
			}
			
			int brightness = lightness + chroma;
			int newSaturation;
			// Brightness is 0 only when lightness is 0, which also makes chroma 0, so this branch
			// skips the division and yields 0.
			if (0 != brightness) {
				newSaturation = (chroma << 8) / brightness;
			} else {
				newSaturation = chroma << 1;
			}
			
			int packed = hue << 10 | newSaturation >> 4 << 7 | brightness;
			return (short) packed;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ail.n(" + ')');
		}
	}
}
