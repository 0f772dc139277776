/*
 * Defines ValueTag constants whose value string is the tag's own number, plus static helpers. The
 * three array methods hand out every constant in one fixed order. Script handlers pop ids from or
 * push results onto a ScriptState's int and string stacks, or pass the active frame on to another
 * handler. updateRecord reuses the first LocationObject matching a plane, tile and type in the
 * shared activeLocations list or appends a new one. Other helpers test separator characters and
 * reset shared render caches. Every method except the array ones rethrows any RuntimeException
 * through SegmentState.wrapException with a short tag.
 */
package unnamed;

public class ValueTag {

	static final ValueTag TAG_6;
	static final ValueTag TAG_15;
	static final ValueTag TAG_9;
	static final ValueTag TAG_28;
	static final ValueTag TAG_5;
	static final ValueTag TAG_32;
	static final ValueTag TAG_38;
	static final ValueTag TAG_16;
	static final ValueTag TAG_21;
	static final ValueTag TAG_18;
	static final ValueTag TAG_37;
	public static final ValueTag TAG_11;
	static final ValueTag TAG_22;
	static final ValueTag TAG_8;
	static final ValueTag TAG_31;
	static final ValueTag TAG_29;
	static final ValueTag TAG_7;
	static final ValueTag TAG_25;
	static final ValueTag TAG_10;
	static final ValueTag TAG_41;
	public static final ValueTag TAG_33;
	static final ValueTag TAG_26;
	static final ValueTag TAG_1;
	static final ValueTag TAG_13;
	static final ValueTag TAG_40;
	/**
	 * Set in its declaration, so it is created before the static block assigns the rest; all are
	 * in place once class initialization finishes.
	 */
	static final ValueTag TAG_36 = new ValueTag("36", "36");
	static final ValueTag TAG_3;
	static final ValueTag TAG_2;
	static final ValueTag TAG_30;
	static final ValueTag TAG_4;
	static final ValueTag TAG_39;
	static final ValueTag TAG_24;
	static final ValueTag TAG_27;
	static final ValueTag TAG_12;
	static final ValueTag TAG_34;
	static final ValueTag TAG_17;
	static final ValueTag TAG_20;
	static final ValueTag TAG_42;
	static final ValueTag TAG_23;
	static final ValueTag TAG_35;
	static final ValueTag TAG_14;

	static {
		TAG_32 = new ValueTag("32", "32");
		TAG_21 = new ValueTag("21", "21");
		TAG_28 = new ValueTag("28", "28");
		TAG_5 = new ValueTag("5", "5");
		TAG_27 = new ValueTag("27", "27");
		TAG_12 = new ValueTag("12", "12");
		TAG_14 = new ValueTag("14", "14");
		TAG_13 = new ValueTag("13", "13");
		TAG_18 = new ValueTag("18", "18");
		TAG_37 = new ValueTag("37", "37");
		TAG_35 = new ValueTag("35", "35");
		TAG_22 = new ValueTag("22", "22");
		TAG_8 = new ValueTag("8", "8");
		TAG_38 = new ValueTag("38", "38");
		TAG_29 = new ValueTag("29", "29");
		TAG_7 = new ValueTag("7", "7");
		TAG_25 = new ValueTag("25", "25");
		TAG_9 = new ValueTag("9", "9");
		TAG_11 = new ValueTag("11", "11");
		TAG_33 = new ValueTag("33", "33");
		TAG_26 = new ValueTag("26", "26");
		TAG_1 = new ValueTag("1", "1");
		TAG_23 = new ValueTag("23", "23");
		TAG_40 = new ValueTag("40", "40");
		TAG_10 = new ValueTag("10", "10");
		TAG_3 = new ValueTag("3", "3");
		TAG_2 = new ValueTag("2", "2");
		TAG_30 = new ValueTag("30", "30");
		TAG_4 = new ValueTag("4", "4");
		TAG_39 = new ValueTag("39", "39");
		TAG_24 = new ValueTag("24", "24");
		TAG_31 = new ValueTag("31", "31");
		TAG_16 = new ValueTag("16", "16");
		TAG_34 = new ValueTag("34", "34");
		TAG_17 = new ValueTag("17", "17");
		TAG_20 = new ValueTag("20", "20");
		TAG_15 = new ValueTag("15", "15");
		TAG_41 = new ValueTag("41", "41");
		TAG_42 = new ValueTag("42", "42");
		TAG_6 = new ValueTag("6", "6");
	}

	public static ValueTag[] values() {
		// Lists every constant in a fixed order unrelated to declaration order, as a new array on
		// each call, so a caller may change it without affecting later calls.
		return new ValueTag[]{TAG_12, TAG_30, TAG_29, TAG_38, TAG_17, TAG_3, TAG_15, TAG_18, TAG_14, TAG_21, TAG_25, TAG_39, TAG_40, TAG_33, TAG_22, TAG_1, TAG_34, TAG_6, TAG_11, TAG_42, TAG_31, TAG_36, TAG_10, TAG_32, TAG_5, TAG_27, TAG_16, TAG_35, TAG_20, TAG_7, TAG_26, TAG_24, TAG_37, TAG_9, TAG_13, TAG_2, TAG_4, TAG_23, TAG_41, TAG_8, TAG_28};
	}

	public final String value;

	ValueTag(final String enumName, final String v) {
		try {
			// Each constant passes its number text as both arguments, so value is that text.
			this.value = v;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.<init>(" + ')');
		}
	}

	public static ValueTag[] valuesCopy() {
		// Same order as values(), again as a fresh array.
		return new ValueTag[]{TAG_12, TAG_30, TAG_29, TAG_38, TAG_17, TAG_3, TAG_15, TAG_18, TAG_14, TAG_21, TAG_25, TAG_39, TAG_40, TAG_33, TAG_22, TAG_1, TAG_34, TAG_6, TAG_11, TAG_42, TAG_31, TAG_36, TAG_10, TAG_32, TAG_5, TAG_27, TAG_16, TAG_35, TAG_20, TAG_7, TAG_26, TAG_24, TAG_37, TAG_9, TAG_13, TAG_2, TAG_4, TAG_23, TAG_41, TAG_8, TAG_28};
	}

	public static ValueTag[] valuesAlt() {
		return new ValueTag[]{TAG_12, TAG_30, TAG_29, TAG_38, TAG_17, TAG_3, TAG_15, TAG_18, TAG_14, TAG_21, TAG_25, TAG_39, TAG_40, TAG_33, TAG_22, TAG_1, TAG_34, TAG_6, TAG_11, TAG_42, TAG_31, TAG_36, TAG_10, TAG_32, TAG_5, TAG_27, TAG_16, TAG_35, TAG_20, TAG_7, TAG_26, TAG_24, TAG_37, TAG_9, TAG_13, TAG_2, TAG_4, TAG_23, TAG_41, TAG_8, TAG_28};
	}

	static final void handleEvent(ScriptState state, byte mode) {
		try {
			// The full id goes to AbstractEngine.resolve, while its bits above the low 16 select
			// the KeyCodec group, so id 196613 (3 shifted left by 16, plus 5) uses groups[3].
			int eventId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			NpcDefinition evt = AbstractEngine.resolve(eventId, -1882435248);
			HostPinger.setToggled(evt, KeyCodec.groups[eventId >> 16], state, -1224537169);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.el(" + ')');
		}
	}

	static final void handleState(ScriptState state, int dummy) {
		try {
			// useSecondary picks the frame whose location and region reach
			// ObjectDefinition2.applyTransform, always with TransformMode.DEFAULT.
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ObjectDefinition2.applyTransform(frame.location, frame.region, state, TransformMode.DEFAULT, -1957680755);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.hs(" + ')');
		}
	}

	static final void pushValue(ScriptState state, byte mode) {
		try {
			// Pops a definition id and pushes that item's name onto the string stack, whose top is
			// counted by objectStackSize.
			int defId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = PersistentLruCache.currentGroup.getItem(defId, (byte)-64).getName(994913375);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.zj(" + ')');
		}
	}

	static boolean isEnabled(int dummy) {
		try {
			return CameraController3.initialized;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.h(" + ')');
		}
	}

	public static void updateRecord(int targetPlane, int targetX, int targetY, int type, int targetId, int data, int targetOrientation, int dummy) {
		try {
			LocationObject record = null;
			// Linear scan of the shared list in which the first record matching plane, tile x,
			// tile y and type wins, so repeated calls for one key update a single record.
			for (LocationObject cursor = (LocationObject)LocationObject.activeLocations.first(-3369162); null != cursor; cursor = (LocationObject)LocationObject.activeLocations.next(-242578639)) {
				if (targetPlane == -1011679273 * cursor.plane && targetX == 1195946883 * cursor.tileX && targetY == cursor.tileY * 1690333235 && type == cursor.type * -2136686045) {
					record = cursor;
					break;
				}
			}

			if (null == record) {
				record = new LocationObject();
				record.plane = -1905433625 * targetPlane;
				record.type = -629473909 * type;
				record.tileX = -496864469 * targetX;
				record.tileY = -783283461 * targetY;

				// Only tiles inside the scene, with 0 <= x < getSizeX and 0 <= y < getHeight, get
				// refreshState; a record outside the scene is still appended.
				if (targetX >= 0 && targetY >= 0 && targetX < client.scene.getSizeX((byte)-47) && targetY < client.scene.getHeight((byte)0)) {
					LocationObject.refreshState(record);
				}

				LocationObject.activeLocations.addLast(record, 1413217910);
			}

			// Reached for new and reused records alike: the target fields are overwritten and the
			// record is flagged pending and not expired.
			record.targetId = -447577379 * targetId;
			record.data = -26209087 * data;
			record.targetOrientation = 911031571 * targetOrientation;
			record.pending = true;
			record.expired = false;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.v(" + ')');
		}
	}

	static final boolean isSeparatorChar(char c, int dummy) {
		try {
			// Matches no-break space U+00A0, plain space, underscore and hyphen; a tab or other
			// whitespace returns false.
			return '\u00A0' == c || c == ' ' || '_' == c || '-' == c;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.h(" + ')');
		}
	}

	static void resetState(int dummy) {
		try {
			PaletteRenderer.resetState(-1600929976);
			Runtime.currentScene = null;
			EffectFactory.annotationCache = null;
			Runtime.hiddenA.clearAll((byte)-22);
			Runtime.hiddenB.clearAll((byte)-47);

			// Clears only rows 0-2 and columns 0-4 of both caches, nulling entries while keeping
			// the arrays themselves.
			for (int y = 0; y < 3; ++y) {
				for (int x = 0; x < 5; ++x) {
					Runtime.fontCache[y][x] = null;
					Runtime.metricsCache[y][x] = null;
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.du(" + ')');
		}
	}

	static final void pushBooleanFlag(ScriptState state, short dummy) {
		try {
			// Pushes 1 when the clanChat preference is enabled and 0 otherwise, growing the int
			// stack by one.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.clanChat.isEnabled(10305490) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "mf.ats(" + ')');
		}
	}
}
