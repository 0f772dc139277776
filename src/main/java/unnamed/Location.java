/*
 * Value holder for seven int coordinates, each stored multiplied by its own constant. It comes
 * with several field-by-field equality checks and static helpers for script stack operations,
 * packet writing and tile-type tests. The seven-argument constructor does the scaling. The
 * equality methods multiply both sides by a matching per-field constant before comparing. The
 * static fields cachedKey and resumeAt are shared program-wide and belong to no instance.
 */
package unnamed;

public class Location {
	public int level;
	public int x;
	public int plane;
	int offset;
	public int z;
	public int zone;
	public int tile;
	static long cachedKey;

	/**
	 * When the console's paused command list (DebugLog.args) may go on, in Clock.now milliseconds;
	 * stored times -8183265993396132407L (ScrollLimiter.main).
	 */
	static long resumeAt;

	/**
	 * Compares all seven fields. Both sides are multiplied by the same odd constant, and that maps
	 * distinct ints to distinct ints, so this is plain field equality. equalsKey, matchesKey,
	 * matchesOffset and matchesZone make the same seven comparisons.
	 */
	public boolean sameAs(Location other) {
		return other.plane * 40411067 == 40411067 * this.plane && other.x * 1535593827 == 1535593827 * this.x && -992308277 * this.zone == -992308277 * other.zone && -1393065691 * this.offset == other.offset * -1393065691 && 534285619 * this.z == 534285619 * other.z && 1258127503 * other.level == 1258127503 * this.level && 987149669 * this.tile == other.tile * 987149669;
	}

	/**
	 * The argument order is plane, x, zone, offset, z, level, tile, which differs from the order
	 * the fields are declared in.
	 */
	public Location(int plane, int x, int zone, int offset, int z, int level, int tile) {
		this.plane = plane * 1427066227;
		this.x = -751002549 * x;
		this.zone = zone * 612137443;
		this.offset = -1685409107 * offset;
		this.z = 1422276091 * z;
		this.level = -1846305169 * level;
		this.tile = tile * -1910016915;
	}

	public boolean equalsKey(Location other, int dummy) {
		return other.plane * 40411067 == 40411067 * this.plane && other.x * 1535593827 == 1535593827 * this.x && -992308277 * this.zone == -992308277 * other.zone && -1393065691 * this.offset == -1393065691 * other.offset && 534285619 * this.z == other.z * 534285619 && 1258127503 * other.level == 1258127503 * this.level && other.tile * 987149669 == 987149669 * this.tile;
	}

	public Location() {
	}

	public boolean matchesKey(Location other) {
		return other.plane * 40411067 == 40411067 * this.plane && other.x * 1535593827 == 1535593827 * this.x && -992308277 * this.zone == -992308277 * other.zone && -1393065691 * this.offset == -1393065691 * other.offset && 534285619 * this.z == other.z * 534285619 && 1258127503 * other.level == 1258127503 * this.level && 987149669 * this.tile == other.tile * 987149669;
	}

	public boolean matchesOffset(Location other) {
		return other.plane * 40411067 == 40411067 * this.plane && other.x * 1535593827 == 1535593827 * this.x && -992308277 * this.zone == -992308277 * other.zone && -1393065691 * this.offset == -1393065691 * other.offset && 534285619 * this.z == other.z * 534285619 && 1258127503 * other.level == 1258127503 * this.level && 987149669 * this.tile == other.tile * 987149669;
	}

	public boolean matchesZone(Location other) {
		return other.plane * 40411067 == 40411067 * this.plane && other.x * 1535593827 == 1535593827 * this.x && -992308277 * this.zone == -992308277 * other.zone && -1393065691 * this.offset == -1393065691 * other.offset && 534285619 * this.z == other.z * 534285619 && 1258127503 * other.level == 1258127503 * this.level && 987149669 * this.tile == other.tile * 987149669;
	}

	/**
	 * Pushes one int: the size of the entry list the current group returns for key 6211.
	 */
	static final void pushTradeCount(ScriptState state, short dummy) {
		state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PersistentLruCache.currentGroup.getEntries((short) 6211).size();
	}

	/**
	 * Pops one id and calls ScriptOps3.setStringFromStack with three things: the component
	 * resolved from the id, the group chosen by id >> 16, and the state.
	 */
	static final void pushSkillLevel(ScriptState state, int dummy) {
		int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
		ScriptOps3.setStringFromStack(AbstractEngine.resolve(id, -75087128), KeyCodec.groups[id >> 16], state, 1908414982);
	}

	/**
	 * Uses the secondary frame when useSecondary is set, otherwise the primary, and hands that
	 * frame's location and region to Constants.popIntoCounter.
	 */
	static final void runCallback(ScriptState state, int dummy) {
		WorldSelector frame;
		if (state.useSecondary) {
			frame = state.secondaryFrame;
		} else {
			frame = state.primaryFrame;
		}
		Constants.popIntoCounter(frame.location, frame.region, state, 1024470958);
	}

	/**
	 * Writes first as an int, then third, then second as shorts. The packet therefore carries them
	 * in the order first, third, second, not in parameter order.
	 */
	static void writeCoords(OutgoingPacket packet, int first, int second, int third, int dummy) {
		packet.buffer.writeIntMixed2(first, -1489200929);
		packet.buffer.writeShortOffset2(third, -1918989162);
		packet.buffer.writeShortOffset2(second, 1281421731);
	}

	/**
	 * Returns true for types 8 through 13 and for 1003, and false for anything else; for example,
	 * 7 and 14 both give false.
	 */
	static boolean isWaterTile(int type, int dummy) {
		if (9 != type && type != 10) {
			if (type == 11) {
				return true;
			} else if (type == 12) {
				return true;
			} else if (13 == type) {
				return true;
			} else if (1003 == type) {
				return true;
			} else {
				return type == 8;
			}
		} else {
			return true;
		}
	}
}
