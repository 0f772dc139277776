/*
 * Fixed set of three group types, built from 0, 1 and 2 during static initialisation, plus widget
 * and script-stack helpers. allValues and allValuesCopy each build a new array in the order one,
 * zero, two, so callers may change it freely. findById, findByCode and findByKey are the same
 * linear search over that array. linkWidget moves a widget to the end of its sibling list, and
 * pushWidgetInfo pushes data about the hovered entry. getDisplayName picks a label for a config.
 */
package unnamed;

public class GroupType {

	final int id;
	static final GroupType TYPE_ZERO = new GroupType(0);
	static final GroupType TYPE_TWO;
	static final GroupType TYPE_ONE = new GroupType(1);

	static {
	
		TYPE_TWO = new GroupType(2);
	}
	
	static GroupType[] allValues() {
		return new GroupType[] { TYPE_ONE,
				 TYPE_ZERO, TYPE_TWO };
	}
	
	static GroupType[] allValuesCopy() {
		return new GroupType[] { TYPE_ONE, 
				 TYPE_ZERO,  TYPE_TWO};
	}

	GroupType(int id) {
		try {
			this.id = id * 1705387977;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tv.<init>(").append(')').toString());
		}

	}

	/**
	 * Linear search over allValues; returns null when no entry matches.
	 */
	static GroupType findById(int value) {
		GroupType[] arr = allValues();
		for (int index = 0; index < arr.length; index++) {
			GroupType cur = arr[index];
			if (value == -839212423 * cur.id) {
				return cur;
			}
		}
		return null;
	}

	/**
	 * Same search as findById.
	 */
	static GroupType findByCode(int value) {
		GroupType[] arr = allValues();
		for (int index = 0; index < arr.length; index++) {
			GroupType cur = arr[index];
			if (value == -839212423 * cur.id) {
				return cur;
			}
		}
		return null;
	}

	/**
	 * Same search as findById.
	 */
	static GroupType findByKey(int value) {
		GroupType[] arr = allValues();
		for (int index = 0; index < arr.length; index++) {
			GroupType cur = arr[index];
			if (value == -839212423 * cur.id) {
				return cur;
			}
		}
		return null;

	}

	/**
	 * Moves widget to the last position among its siblings, shifting the later ones down by one. A
	 * widget whose child index is -1 is moved within the list's cached items; any other widget is
	 * moved within its parent's childDefinitions. A null widget, a missing parent or a widget not
	 * found leaves everything unchanged.
	 */
	static void linkWidget(ModelList list, NpcDefinition widget, int dummy) {
		try {
			if (null != widget) {
				NpcDefinition parent;
				NpcDefinition[] siblings;
				if (1853260671 * widget.childIndex == -1) {
					siblings = list.getCachedItems(432417785);
					int index;
					for (index = 0; index < siblings.length; index++) {
						if (siblings[index] == widget) {
							break;
						}
					}
					if (index >= siblings.length) {
						return;
					}
					ArrayUtil.copy(siblings, index + 1, siblings, index,
							siblings.length - index - 1);
					siblings[siblings.length - 1] = widget;
				}
				else {
					parent = list.findItem(1570457513 * widget.priorityBlock, -988837349);
					if (parent != null) {
						// While childDefinitions is still the same array as children, a separate
						// copy is built, so children keep their order. The widget's place comes
						// from childIndex, not a search. For example, four children with the
						// widget at index 1 give c0, c2, c3, widget.
						if (parent.children == parent.childDefinitions) {
							parent.childDefinitions = new NpcDefinition[parent.children.length];
							parent.childDefinitions[parent.childDefinitions.length - 1] = widget;
							ArrayUtil.copy(parent.children, 0, parent.childDefinitions, 0, widget.childIndex
									* 1853260671);
							ArrayUtil.copy(parent.children, 1853260671 * widget.childIndex + 1,
									parent.childDefinitions, widget.childIndex * 1853260671,
									parent.children.length - widget.childIndex * 1853260671
											- 1);
						}
						else {
							siblings = parent.childDefinitions;
							int index = 0;
							for (;index < siblings.length; index++) {
								if (widget == siblings[index]) {
									break;
								}
							}
							if (index >= siblings.length) {
								return;
							}
							ArrayUtil.copy(siblings, index + 1, siblings, index,
									siblings.length - index - 1);
							siblings[parent.childDefinitions.length - 1] = widget;
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tv.f(").append(')').toString());
		}
	}

	/**
	 * Always pushes exactly two ints: -1 and -1 when nothing is hovered, otherwise the object id
	 * and then the packed coordinates.
	 */
	static final void pushWidgetInfo(ScriptState state, byte dummy) {
		try {
			ActorInfo info = MapFaceSet.findHoveredEntry((byte) -23);
			if (info == null) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1695489401 * info.objectId;
				// plane from bit 28, x from bit 14, y in the low bits
				int packed = -727582575 * info.plane << 28
						| Runtime.regionBaseX + 1997127321 * info.worldX << 14
						| Runtime.regionBaseY + 372616041 * info.worldY;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = packed;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState
					.wrapException(runtimeexception,
							new StringBuilder().append("tv.ags(").append(')').toString());
		}
	}

	/**
	 * Clears CameraController3's scene and marks it not initialised, so the next user must set it
	 * up again.
	 */
	static void resetNameCache(int dummy) {
		try {
			CameraController3.scene = null;
			CameraController3.initialized = false;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tv.t(").append(')').toString());
		}
	}

	
	/**
	 * Returns "" when DialogState.hidden is set or config is null. Otherwise it prefers a
	 * non-empty label, then a non-empty text. When both are null or empty it returns label itself,
	 * which may be null.
	 */
	public static String getDisplayName(TimedConfig config, int dummy) {
		try {
			if (!DialogState.hidden && config != null) {
				if (null != config.label && config.label.length() != 0)
					return config.label;
				if (config.text != null && config.text.length() > 0)
					return config.text;
				return config.label;
			}
			return "";
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("tv.ap(").append(')').toString());
		}
	}

}
