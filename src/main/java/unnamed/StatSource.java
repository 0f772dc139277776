package unnamed;

/**
 * Gives the level of a stat as the requirement checks see it (the cached value, clamped as the
 * world's rules say).
 */
public interface StatSource {
	int getStatLevel(int stat, int guard);

	int readSlotCount(int stat);
}
