/*
 * Represents a position as plane, x and y held in encoded fields, and converts it to and from a
 * single packed int. A position can also be taken from an Item, whose x and z are shifted right by
 * 9 to give x and y. Equality and hashing both work on the decoded fields, so equal tiles always
 * share a hash. The class also hosts static script ops that push and pop ScriptState stacks, a
 * factory for ExpandedComponent entries and a call to reset the map loader.
 */
package unnamed;

public class Tile {

	// Fields hold encoded values; each read multiplies by the matching decoding constant.
	public int plane;

	public int x;

	public int y;

	static FileStore2 cache;

	// Packs plane into bits 28-29, x into bits 14-27 and y into bits 0-13.
	public int pack() {
		// Example: plane 1, x 3200, y 3205 gives (1 << 28) | (3200 << 14) | 3205. Nothing masks
		// the values here, so an x or y above 16383 spills into the bits of the next field.
		return plane * 87860745 << 28 | x * -223336775 << 14 | 2078507111 * y;
	}

	/**
	 * An item x of 1638400 becomes tile x 3200, and the item's z becomes the tile's y. setPosition
	 * and loadPosition do the same work.
	 */
	public void readPosition(Item item) {
		this.plane = item.plane * -2063362265;
		this.x = ((item.x * -225615565) >> 9) * 1576140681;
		this.y = ((item.z * -2070437997) >> 9) * 652712791;
	}

	public Tile(int packedPos) {
		try {
			// -1 is a sentinel. The plane is set to the encoding of -1, which is the factor used
			// below negated, and x and y stay 0, the same state the no-arg constructor gives.
			if (-1 == packedPos) {
				this.plane = -126404665;
			} else {
				// Masks plane to 0-3 and x and y to 0-16383. As a result, packing the tile again
				// returns the original value for any input other than -1 whose bits 30 and 31 are
				// clear.
				this.plane = 126404665 * (packedPos >> 28 & 0x3);
				this.x = 1576140681 * (packedPos >> 14 & 0x3fff);
				this.y = 652712791 * (packedPos & 0x3fff);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.<init>(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object obj) {
		try {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Tile)) {
				return false;
			}
			return this.equalsPosition((Tile) obj, 1545595701);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.equals(").append(')').toString());
		}
	}

	public int packedValue(int x) {
		try {
			return 87860745 * this.plane << 28 | -223336775 * this.x << 14 | 2078507111 * this.y;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.t(").append(')').toString());
		}
	}

	boolean equalsPosition(Tile other, int x) {
		try {
			// other must not be null, because its fields are read directly. The resulting
			// NullPointerException is wrapped like any other RuntimeException.
			if (87860745 * this.plane != 87860745 * other.plane) {
				return false;
			}
			if (other.x * -223336775 != -223336775 * this.x) {
				return false;
			}
			if (2078507111 * other.y != 2078507111 * this.y) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.h(").append(')').toString());
		}
	}

	public int packedHash() {
		return this.packedValue(-2000859905);
	}

	@Override
	public int hashCode() {
		try {
			// Hashing the packed value keeps hashCode consistent with equals, since both depend
			// only on the decoded plane, x and y.
			return this.packedValue(-2000859905);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.hashCode(").append(')').toString());
		}
	}

	@Override
	public String toString() {
		try {
			// Prints the plane, then x and y split into a 64-unit block (shift by 6) and the
			// offset within that block (low 6 bits). For plane 0, x 3205, y 3200 the output is
			// 0,50,50,5,0. toCoordString and formatCoords build the same string.
			return plane * 87860745 + "," + (x * -223336775 >> 6) + "," + (y * 2078507111 >> 6) + "," + ((-223336775 * x) & 0x3f) + "," + ((2078507111 * y) & 0x3f);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.toString(").append(')').toString());
		}
	}

	public boolean equalsTile(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Tile)) {
			return false;
		}
		return this.equalsPosition((Tile) obj, -374141395);
	}

	public boolean sameTile(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Tile)) {
			return false;
		}
		return this.equalsPosition((Tile) obj, -437444576);
	}

	/**
	 * Takes plain values and encodes each one. There is no range check, so out-of-range values are
	 * kept here but get truncated or overlap other fields when packed.
	 */
	public Tile(int plane, int x, int y) {
		try {
			this.plane = 126404665 * plane;
			this.x = x * 1576140681;
			this.y = y * 652712791;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.<init>(").append(')').toString());
		}
	}

	public String toCoordString() {
		return plane * 87860745 + "," + (x * -223336775 >> 6) + "," + (y * 2078507111 >> 6) + "," + ((x * -223336775) & 0x3f) + "," + ((y * 2078507111) & 0x3f);
	}

	public String formatCoords() {
		return plane * 87860745 + "," + (x * -223336775 >> 6) + "," + (y * 2078507111 >> 6) + "," + ((x * -223336775) & 0x3f) + "," + ((y * 2078507111) & 0x3f);
	}

	public void setPosition(Item item) {
		this.plane = item.plane * -2063362265;
		this.x = 1576140681 * ((-225615565 * item.x) >> 9);
		this.y = 652712791 * ((item.z * -2070437997) >> 9);
	}

	/**
	 * Gives the same sentinel state as new Tile(-1): plane -1, x and y 0.
	 */
	public Tile() {
		try {
			this.plane = -126404665;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.<init>(").append(')').toString());
		}
	}

	public void loadPosition(Item item, int x) {
		try {
			this.plane = item.plane * -2063362265;
			this.x = 1576140681 * ((-225615565 * item.x) >> 9);
			this.y = 652712791 * ((item.z * -2070437997) >> 9);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.v(").append(')').toString());
		}
	}

	/**
	 * Same comparison as equalsPosition, without the exception wrapping.
	 */
	boolean samePosition(Tile other) {
		if (87860745 * this.plane != 87860745 * other.plane) {
			return false;
		}
		if (other.x * -223336775 != -223336775 * this.x) {
			return false;
		}
		if (2078507111 * other.y != 2078507111 * this.y) {
			return false;
		}
		return true;
	}

	static final void opStoreLocal(ScriptState state, int x) {
		try {
			// Pops the top long, decrementing the pointer before the read, and stores it in the
			// long local slot named by the current instruction's operand.
			state.longLocals[state.intOperands[state.programCounter * 2015319449]] = state.longStack[(state.longSp -= -641685569) * -405321665];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.ah(").append(')').toString());
		}
	}

	static final void opLookupSetting(ScriptState state, int x) {
		try {
			// Pushes the value of the active renderer preference onto the int stack.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.activeRenderer.getValue(1526939581);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.aph(").append(')').toString());
		}
	}

	static final void opGetObjectInfo(ScriptState state, int x) {
		try {
			// Both branches push five ints and three strings in the same interleaved order, so a
			// script can pop a fixed layout. When there is no info, the first int is -1 and the
			// other values are 0 or empty strings.
			PlayerInfo info = ClientState.resetPending((byte) -27);
			if (info != null) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = info.id * 429641587;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = info.flags * -689590839;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = info.name;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = info.getLevel((byte) 0);
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = info.getName(1345444664);
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1160354719 * info.count;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -101291987 * info.latency;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = info.label;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.arz(").append(')').toString());
		}
	}

	public static ComponentEntry create(String string, int index, int x) {
		try {
			// Returns a new ExpandedComponent carrying the given text, with the index stored in
			// encoded form.
			ComponentEntry expandedComponent = new ExpandedComponent();
			expandedComponent.text = string;
			expandedComponent.index = -1566849761 * index;
			return expandedComponent;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.v(").append(')').toString());
		}
	}

	static final void opInitWidget(NpcDefinition actor2, ModelList context, ScriptState state, byte x) {
		try {
			// Pops four ints: size, contour level, then horizontal and vertical alignment.
			state.intStackSize -= -1993713132;
			actor2.sizeZ = -250800927 * state.intStack[state.intStackSize * 2086400589];
			actor2.contourLevel = 944498015 * state.intStack[1 + state.intStackSize * 2086400589];
			actor2.offsetX = 0;
			actor2.offsetY = 0;
			// Each alignment is clamped to 0-4 before being narrowed to a byte, so 7 becomes 4 and
			// -2 becomes 0.
			int alignX = state.intStack[2086400589 * state.intStackSize + 2];
			if (alignX < 0) {
				alignX = 0;
			} else if (alignX > 4) {
				alignX = 4;
			}
			int alignY = state.intStack[3 + state.intStackSize * 2086400589];
			if (alignY < 0) {
				alignY = 0;
			} else if (alignY > 4) {
				alignY = 4;
			}
			actor2.mapFlagsA = (byte) alignX;
			actor2.mapFlagsB = (byte) alignY;
			// Once the fields change, the widget is invalidated and its overlay is refreshed. The
			// group is redrawn only when the decoded definition type is 0.
			PlayerMover.invalidate(actor2, -646243246);
			SpriteSpec.updateWidgetOverlay(context, actor2, 1704009187);
			if (actor2.definitionType * -93945175 == 0) {
				SpawnTarget.drawWidgetGroup(context, actor2, false, 2086400589);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.br(").append(')').toString());
		}
	}

	static void opSelectAction(int x) {
		try {
			MapLoader.reset((byte) 2);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tp.at(").append(')').toString());
		}
	}
}
