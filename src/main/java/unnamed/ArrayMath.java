/*
 * Collects static helpers that do not call one another. Script handlers rewrite the top of a
 * ScriptState int stack or pass the active frame's location and region to another handler. angleOf
 * derives an angle from a matrix, parseIntRadix parses signed integers in radix 2 to 36, and
 * updateEntities draws markers for selectable actors. Each CODE_n constant holds n. Every method
 * and the constructor rethrow any RuntimeException through SegmentState.wrapException with a short
 * tag.
 */
package unnamed;

public class ArrayMath {

	public static final int CODE_8 = 8;
	public static final int CODE_20 = 20;
	public static final int CODE_16 = 16;
	public static final int CODE_11 = 11;
	public static final int CODE_9 = 9;
	public static final int CODE_17 = 17;
	public static final int CODE_6 = 6;
	public static final int CODE_22 = 22;
	public static final int CODE_28 = 28;
	public static final int CODE_5 = 5;
	public static final int CODE_14 = 14;
	public static final int CODE_3 = 3;
	public static final int CODE_13 = 13;
	public static final int CODE_25 = 25;
	public static final int CODE_2 = 2;
	public static final int CODE_23 = 23;
	public static final int CODE_21 = 21;
	public static final int CODE_4 = 4;
	public static final int CODE_29 = 29;
	public static final int CODE_24 = 24;
	public static final int CODE_27 = 27;
	public static final int CODE_26 = 26;
	public static final int CODE_15 = 15;
	public static final int CODE_10 = 10;
	public static final int CODE_1 = 1;
	public static final int CODE_7 = 7;

	public static int nameCount;

	/**
	 * Any call throws an Error, which is not a RuntimeException, so it leaves without passing
	 * through SegmentState.wrapException.
	 */
	ArrayMath() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "me.<init>(" + ')');
		}
	}

	/**
	 * Replaces the id on top of the int stack with the length of its statPairs, or 0 when they are
	 * null, so stack depth is unchanged.
	 */
	static void pushArrayLength(ScriptState state, byte dummy) {
		try {
			ComponentDef def = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short)15766);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null == def.statPairs ? 0 : def.statPairs.length;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "me.p(" + ')');
		}
	}

	static final void dispatchFrame(ScriptState state, byte mode) {
		try {
			// useSecondary picks which frame's location and region go to
			// InterpolatedGrid.applyFlag along with the state.
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			InterpolatedGrid.applyFlag(frame.location, frame.region, state, (byte)14);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "me.cf(" + ')');
		}
	}

	public static float angleOf(Matrix matrix, int dummy) {
		try {
			ColorVector vec = ColorVector.create(0.0F, 0.0F, 1.0F);
			vec.transform(matrix);
			// The vector is normalized first, so a rotation that also scales gives the same
			// angle. This equals asin(z), so the result runs from -pi/2 to pi/2.
			vec.normalize();
			// For a normalized z of 0.5, acos gives pi/3 and the result is pi/6; a z of 0 gives 0.
			double angle = Math.PI / 2 - Math.acos(vec.z);
			return (float)angle;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "me.v(" + ')');
		}
	}

	static int parseIntRadix(CharSequence str, int radix, boolean handleSign, byte dummy) {
		try {
			// This IllegalArgumentException and every NumberFormatException below are
			// RuntimeExceptions, so the catch at the end wraps them too.
			if (radix < 2 || radix > 36) {
				throw new IllegalArgumentException("" + radix);
			}

			int negative = 0;
			boolean hasDigit = false;
			int result = 0;
			int length = str.length();

			for (int i = 0; i < length; ++i) {
				int ch = str.charAt(i);

				// Only the first character may be a sign: a leading '-' is accepted whatever
				// handleSign is, while a leading '+' is skipped only when handleSign is true and
				// otherwise fails as a non-digit.
				if (i == 0) {
					if ('-' == ch) {
						negative = 1;
						continue;
					}
					if ('+' == ch && handleSign) {
						continue;
					}
				}

				if (ch >= '0' && ch <= '9') {
					ch -= '0';
				} else if (ch >= 'A' && ch <= 'Z') {
					ch -= 55;
				} else if (ch >= 'a' && ch <= 'z') {
					ch -= 87;
				} else {
					throw new NumberFormatException();
				}

				if (ch >= radix) {
					throw new NumberFormatException();
				}

				// Negating digits for negative input makes the sum grow downward, so
				// Integer.MIN_VALUE can be reached; "-ff" in radix 16 steps through -15 and then
				// -255.
				if (negative != 0) {
					ch = -ch;
				}

				int newResult = ch + radix * result;
				// Dividing back detects wraparound: "2147483648" in radix 10 turns 214748364 into
				// -2147483648, whose quotient -214748364 differs, so it throws, while
				// "-2147483648" gives the same bits with a matching quotient and succeeds.
				if (newResult / radix != result) {
					throw new NumberFormatException();
				}

				result = newResult;
				hasDigit = true;
			}

			if (!hasDigit) {
				throw new NumberFormatException();
			}
			return result;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "me.y(" + ')');
		}
	}

	static final void processLoop(ScriptState state, int dummy) {
		try {
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			RopeEntity.runStringOp(frame.location, frame.region, state, -250743356);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "me.le(" + ')');
		}
	}

	static void updateEntities(Graphics2 gfx, CacheStore entities, int baseX, int baseY, int renderDist) {
		try {
			// The source is cleared before the pause check, so it is emptied even when nothing is
			// drawn.
			ConfigReader.activeSource.clear(911797315);

			if (Runtime.paused) {
				return;
			}

			for (ActorInfo info = (ActorInfo)entities.first(-533352220); null != info; info = (ActorInfo)entities.next(983627043)) {
				EntityDefinition2 def = Controls.cacheManager.fetchFile(info.objectId * 1695489401, -1525658227);
				// A marker is drawn only when the definition passes isSelectableEntity and
				// layoutActor, given baseX and baseY, returns true.
				if (Runtime.isSelectableEntity(def)) {
					if (Runtime.layoutActor(gfx, info, def, baseX, baseY)) {
						Runtime.drawActorMarker(gfx, info, def);
					}
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "me.dc(" + ')');
		}
	}
}
