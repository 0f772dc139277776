package unnamed;

/**
 * The variable values used while a world file is shown (client.gameMode 1) in place of the local
 * player's own (SlotTable): the world file's ObjectLinkSync effects put them in
 * WorldDataLoader.pool, keyed by the variable id (plain key) or, for a bit range, by
 * 1 << 32 | its id (extended key). A variable the file never set reads 0.
 */
public class FallbackValueResolver implements ValueResolver {

	/** The value stored under key, or 0. */
	static int lookup(long key) {
		IntParam param = (IntParam) WorldDataLoader.pool.findNode(key);
		return param != null ? param.value * 1732386047 : 0;
	}

	/** The value of variable var. */
	static int varValue(BaseComponent var) {
		return lookup((long) (var.hashId * -770259789));
	}

	/** The value of the bit range entry: its own extended entry if set, else its bits of the base variable. */
	static int bitValue(FileEntry entry) {
		long key = 4294967296L | (long) (entry.id * 987886467);
		IntParam param = (IntParam) WorldDataLoader.pool.findNode(key);
		if (param != null) {
			return param.value * 1732386047;
		}
		return entry.apply(varValue(entry.baseVar), 0);
	}

	@Override
	public int getLeftOffset(FileEntry entry) {
		return bitValue(entry);
	}

	@Override
	public int getRowStride(FileEntry entry, int index) {
		return bitValue(entry);
	}

	@Override
	public int getHeight(FileEntry entry) {
		return bitValue(entry);
	}

	@Override
	public int getComponentX(BaseComponent component) {
		return varValue(component);
	}

	@Override
	public int getComponentY(BaseComponent component, int index) {
		return varValue(component);
	}

	@Override
	public int getDepth(FileEntry entry) {
		return bitValue(entry);
	}
}
