/*
 * Orders SoundPlayer objects by getMasterVolumeAlt from highest to lowest: compare casts its
 * arguments and passes them to compareValues, and two unwrapped copies of the same test sit
 * alongside. Equality is plain object identity. The class also holds static script operations that
 * pop and push values on a ScriptState int stack and read or write the customCursor preference.
 */
package unnamed;

import java.util.Comparator;

class PcValueComparator implements Comparator {
	final EnergyMath energyMath;

	PcValueComparator(EnergyMath energymath_) {
		energyMath = energymath_;
	}

	/**
	 * Returns 1 when b's value is larger, so sorting ascending by this result puts higher values
	 * at the front. The dummy argument is ignored.
	 */
	int compareValues(final SoundPlayer a, final SoundPlayer b, int dummy) {
		try {
			float valueA = a.getMasterVolumeAlt(1113529609);
			float valueB = b.getMasterVolumeAlt(1113529609);
			// If either value is NaN, both tests fail and the pair compares equal.
			if (valueB > valueA) {
				return 1;
			}
			if (valueB < valueA) {
				return -1;
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "cx.v(" + ')');
		}
	}

	/**
	 * isSameInstance, equals and isSameRef all answer true only for this exact object.
	 */
	public boolean isSameInstance(final Object object) {
		return super.equals(object);
	}

	@Override
	public boolean equals(final Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "cx.equals(" + ')');
		}
	}

	/**
	 * Same ordering as compareValues, but exceptions propagate unwrapped.
	 */
	int compareByValue(final SoundPlayer a, final SoundPlayer b) {
		float valueA = a.getMasterVolumeAlt(1113529609);
		float valueB = b.getMasterVolumeAlt(1113529609);
		if (valueB > valueA) {
			return 1;
		} else if (valueB < valueA) {
			return -1;
		} else {
			return 0;
		}
	}

	int compareByValueAlt(final SoundPlayer a, final SoundPlayer b) {
		float valueA = a.getMasterVolumeAlt(1113529609);
		float valueB = b.getMasterVolumeAlt(1113529609);
		if (valueB > valueA) {
			return 1;
		}
		if (valueB < valueA) {
			return -1;
		}
		return 0;
	}

	/**
	 * A non-SoundPlayer argument throws ClassCastException straight to the caller.
	 */
	public int compareObjects(Object o1, Object o2) {
		return compareValues((SoundPlayer) o1, (SoundPlayer) o2, -206982999);
	}

	@Override
	public int compare(Object o1, Object o2) {
		try {
			// Takes raw Objects, so a wrong element type fails at the cast and is rethrown
			// wrapped.
			return compareValues((SoundPlayer) o1, (SoundPlayer) o2, -206982999);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "cx.compare(" + ')');
		}
	}

	public boolean isSameRef(final Object object) {
		return super.equals(object);
	}
	static final void applyFrameDefinition(ScriptState state, byte dummy) {
		try {
			// useSecondary picks which frame supplies location and region.
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			GameTimer.applyComponentDefinition(frame.location, frame.region, false, 2, state, (byte) -19);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "cx.gr(" + ')');
		}
	}

	static final void popAndReset(ScriptState state, int dummy) {
		try {
			// Pops one int into the customCursor option before saving and clearing refreshPending.
			CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, state.intStack[(state.intStackSize -= 1649055365) * 2086400589],
					1750233891);
			ClientSync.saveWorldData();
			client.refreshPending = false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "cx.ani(" + ')');
		}
	}

	static final void pushSourceValue(ScriptState state, int dummy) {
		try {
			// Pushes the current customCursor value as a new top slot.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.customCursor.getValue(-555035101);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "cx.aqj(" + ')');
		}
	}

	static final void combineStack(ScriptState state, int dummy) {
		try {
			// Reads the value at the lowered stack size and the slot above it, passes them to
			// Hashing.mix in that order and pushes the result.
			state.intStackSize -= -996856566;
			int sum = state.intStack[2086400589 * state.intStackSize];
			int a = state.intStack[state.intStackSize * 2086400589 + 1];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Hashing.mix(sum, a, false, (short) 7822);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "cx.ur(" + ')');
		}
	}

	static final void popAndSetString(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// The high 16 bits of id select the KeyCodec.groups entry, while the full id goes to
			// lookup.
			CollisionSweep.setStringFromStack(AbstractEngine.resolve(id, 428995976), KeyCodec.groups[id >> 16], state, -1140553761);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "cx.pj(" + ')');
		}
	}

	static final void scaleStackTop(ScriptState state, int dummy) {
		try {
			// Pops a definition id and pushes a value derived from that definition's tileX in its
			// place.
			NpcDefinition npcType = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 1565190006);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 2003669791 * npcType.tileX;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "cx.rz(" + ')');
		}
	}
}
