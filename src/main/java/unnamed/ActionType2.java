/*
 * Groups six fixed instances of an int-valued type with several static helpers. The script
 * handlers pop an argument from ScriptState.intStack and push a result back. A cursor fills in
 * latencies for a range of cached player entries, one helper draws a bounded uniform random int,
 * and another updates an actor's animation slots. Each method with a try block rethrows any
 * RuntimeException through SegmentState.wrapException with a short tag.
 */
package unnamed;

import java.util.Random;

/**
 * Six fixed instances, ZERO to FIVE, each exposing its ordinal through EnumValue.
 */
public class ActionType2 implements EnumValue {

	static final ActionType2 TWO;
	static final ActionType2 ZERO;
	static final ActionType2 ONE;
	static final ActionType2 THREE;
	static final ActionType2 FOUR;
	/**
	 * Holds the constructor's ordinal multiplied by a constant; getId and getIdFor multiply it by
	 * a second constant to give the id they return.
	 */
	final int value;
	static final ActionType2 FIVE;

	static {
		ZERO = new ActionType2(0);
		ONE = new ActionType2(1);
		TWO = new ActionType2(2);
		THREE = new ActionType2(3);
		FOUR = new ActionType2(4);
		FIVE = new ActionType2(5);
	}

	@Override
	public int getIdFor(int dummy) {
		try {
			return value * -66205197;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.t(" + ')');
		}
	}

	ActionType2(int ordinal) {
		try {
			value = ordinal * -161220805;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.<init>(" + ')');
		}
	}

	/**
	 * Builds a new array on each call in the order FOUR, ONE, THREE, TWO, ZERO, FIVE rather than
	 * by ordinal, so a position in it is not an instance's ordinal; valuesAlt returns the same
	 * order.
	 */
	public static ActionType2[] values() {
		return new ActionType2[] { FOUR, ONE, THREE, TWO, ZERO, FIVE };
	}

	@Override
	public int getId() {
		return value * -66205197;
	}

	public static ActionType2[] valuesAlt() {
		return new ActionType2[] { FOUR, ONE, THREE, TWO, ZERO, FIVE };
	}

	static final void pushItemLevel(ScriptState script, int dummy) {
		try {
			int npcId = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
			NpcDefinition npcDef = AbstractEngine.resolve(npcId, 1325691803);
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = npcDef.modelIdA * 1977867215;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.sp(" + ')');
		}
	}

	static final void isNameMatch(ScriptState script, int dummy) {
		try {
			int index = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
			// Pushes 1 only when the sprite array exists, the popped index is below the scaled
			// member count, and that sprite's name equals PackedRecordTable.instance.name ignoring
			// case; any other case pushes 0.
			if (WorldSelector.sprites != null && index < -508178979 * ClanData.memberCount
					&& WorldSelector.sprites[index].name.equalsIgnoreCase(PackedRecordTable.instance.name)) {
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = 1;
			} else {
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.yq(" + ')');
		}
	}

	public static void advanceQueue(int dummy) {
		try {
			// Walks EntryTable2.sortDepth as a cursor from regionMin to regionMax, and does
			// nothing until Range.loaded is set.
			if (!Range.loaded) {
				return;
			}
			if (EntryTable2.sortDepth * 958624109 < Range.regionMin * 787270179) {
				EntryTable2.sortDepth = -40140849 * Range.regionMin;
			}
			while (EntryTable2.sortDepth * 958624109 <= Range.regionMax * -1588935459) {
				PlayerInfo playerInfo = Mover.getCachedEntry(958624109 * EntryTable2.sortDepth, 1223323859);
				if (playerInfo != null && -101291987 * playerInfo.latency == -1) {

					// Only one name lookup is in flight at a time: lastEntry survives across calls
					// until its revision arrives, so a retry resumes the same entry without
					// resolving its name again.
					if (null == EntryTable2.lastEntry) {
						EntryTable2.lastEntry = client.entryResolver.resolve(playerInfo.name, 572162252);
					}

					int temp = 1738472649 * EntryTable2.lastEntry.revision;
					// Not resolved yet; retry on the next call
					if (temp == -1) {
						return;
					}

					playerInfo.latency = temp * 1703946149;
					EntryTable2.sortDepth += 2058174565;
					// Clearing the pending lookup makes the next entry with latency -1 resolve its
					// own name instead of reusing this entry's record.
					EntryTable2.lastEntry = null;
				} else {
					EntryTable2.sortDepth += 2058174565;
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.v(" + ')');
		}
	}

	public static void flushStatus(int dummy) {
		try {
			if (-1 != Session.current.worldId * -1413888621) {
				ObjectDefinition5.setLoginInfo(-1413888621 * Session.current.worldId, Session.current.text, (byte) -26);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.n(" + ')');
		}
	}

	public static int nextBoundedInt(Random random, int max, int dummy) {
		try {
			if (random == null) {
				random = BitMath.sharedRandom;
				if (random == null) {
					// The second null check inside the lock stops two threads that both saw null
					// from each creating a Random.
					synchronized (BitMath.randomLock) {
						if (null == BitMath.sharedRandom) {
							BitMath.sharedRandom = new Random();
						}

						random = BitMath.sharedRandom;
					}
				}
			}

			if (max <= 0) {
				throw new IllegalArgumentException();
			} else if (OpcodeHelper.isPowerOfTwo(max, 304396394)) {
				// Scales the unsigned 32-bit draw by max and keeps the high 32 bits; with max 8, a
				// draw of 3758096384 gives 30064771072 >> 32 = 7.
				return (int) ((long) max * ((long) random.nextInt() & 4294967295L) >> 32);
			} else {
				int bits;
				// Reject values from the incomplete last range so the result stays uniform
				int bound = Integer.MIN_VALUE	- (int) (4294967296L % (long) max);

				// For max 3, 4294967296 % 3 is 1, so bound wraps round to Integer.MAX_VALUE and
				// only that single draw is redrawn, leaving 4294967295 accepted values, a multiple
				// of 3.
				do {
					bits = random.nextInt();
				} while (bits >= bound);

				return IntMath.positiveMod(bits, max, 492801731);

			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.y(" + ')');
		}
	}

	public static void updateSlots(Actor actor, int[] slots, int slot, boolean flag, int dummy) {
		try {
			if (actor.animationParams != null) {
				boolean reset = true;

				for (int index = 0; index < actor.animationParams.length; ++index) {
					if (actor.animationParams[index] != slots[index]) {
						reset = false;
						break;
					}
				}
				SequencePlayer attachment = actor.attachment;

				if (reset && attachment.hasSequence(144475517)) {
					// With identical arrays and a sequence present, mode 1 restarts the sequence
					// at slot and mode 2 clears its elapsed time; other modes leave it as it is.
					int mode = 1597510721 * actor.attachment.getSequenceC(-709193497).depth;
					if (1 == mode) {
						attachment.resetToStart(slot, -1531099888);
					}

					if (mode == 2) {
						attachment.clearElapsed(-175804534);
					}
				}
			}

			boolean assign = true;
			int index = 0;

			while (index < slots.length) {
				if (slots[index] != -1) {
					assign = false;
				}

				// Adopts slots when the actor has no array, its entry here is -1, or the new
				// entry's loaded priority is at least the current one; each adoption also sets the
				// attachment's delay and, with flag, copies pathLength into runCount.
				if (null == actor.animationParams || -1 == actor.animationParams[index]
						|| ScriptLoader.loader.loadEntry(slots[index], 963433352).priority * -1030885317 >= ScriptLoader.loader
								.loadEntry(actor.animationParams[index], 1237965013).priority * -1030885317) {
					actor.animationParams = slots;
					actor.attachment.setDelay(slot, -951072137);
					if (flag) {
						actor.runCount = actor.pathLength * 1199163113;
					}
				}

				++index;
			}

			// assign stays true only when every entry of slots is -1, and then slots is adopted
			// with no priority check.
			if (assign) {
				actor.animationParams = slots;
				actor.attachment.setDelay(slot, -951072137);
				if (flag) {
					actor.runCount = actor.pathLength * 1199163113;
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ty.ja(" + ')');
		}
	}

}
