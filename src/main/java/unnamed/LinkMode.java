/*
 * Three LinkMode constants built from 0, 1 and 2 implement EnumValue. The class also holds static
 * helpers: isLinked tests whether two DefLoader entries lie on one parent chain, and two script
 * handlers write a text value and a letter test into a ScriptState's stacks.
 */
package unnamed;

public class LinkMode implements EnumValue {
	
	static final LinkMode ZERO = new LinkMode(0);
	
	static final LinkMode ONE = new LinkMode(1);
	
	final int code;
	
	static final LinkMode TWO = new LinkMode(2);

	/**
	 * code keeps the argument multiplied by one constant, and getId and getIdFor multiply it by a
	 * second constant to produce the id; getIdFor ignores its flag.
	 */
	LinkMode(int val) {
		try {
			this.code = -2089393723 * val;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tl.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return -2114554611 * code;
	}

	@Override
	public int getIdFor(int flag) {
		try {
			return -2114554611 * this.code;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tl.t(" + ')');
		}
	}

	
	static EntityManager[] entries;

	/**
	 * Builds a new array on each call, in the order TWO, ZERO, ONE, so changes to one returned
	 * array do not reach any other caller.
	 */
	public static LinkMode[] values() {
		return new LinkMode[]{TWO, ZERO, ONE};
	}

	/**
	 * Returns false when there is no renderer or controller, and true when the ids are equal. For
	 * two non-null entries it returns true only if either one is an ancestor of the other. For
	 * example, if to is from's grandparent, the first walk returns true on its second step.
	 */
	public static boolean isLinked(int fromId, int toId, int flag) {
		try {
			if (null != Renderer3.renderer && Renderer3.renderer.getController(2092044551) != null) {
				if (toId == fromId) {
					return true;
				} else {
					DefLoader from = Renderer3.renderer.getController(2100340120).getEntry(fromId, (byte) 0);
					DefLoader to = Renderer3.renderer.getController(2117947374).getEntry(toId, (byte) 0);
					DefLoader current = from;

					// follow each parent chain until it reaches the other loader or returns to its start
					while (null != current) {
						current = current.getParent(79928952);
						if (current == to) {
							return true;
						}

						if (from == current) {
							return false;
						}
					}

					// The second walk searches from the other end, so for two non-null entries the
					// order of the ids does not change the answer.
					current = to;

					while (null != current) {
						current = current.getParent(279205629);
						if (from == current) {
							return true;
						}

						if (to == current) {
							return false;
						}
					}

					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tl.y(" + ')');
		}
	}

	/**
	 * Falls back to an empty string when there is no renderer or its text is null, so this handler
	 * never stores null on the string stack.
	 */
	static final void pushStringValue(ScriptState state, int flag) {
		try {
			String text = null;
			if (GameUtil.renderer != null) {
				text = GameUtil.renderer.getText(852003942);
			}

			if (null == text) {
				text = "";
			}

			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = text;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tl.aip(" + ')');
		}
	}

	/**
	 * Casting to char keeps only the low 16 bits of the value read. The write stores 1 or 0, and
	 * the two intStackSize adjustments cancel, so the size ends where it started.
	 */
	static final void pushIsLetter(ScriptState state, int flag) {
		try {
			int character = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = SpriteStore.isLetter((char) character, (byte) 24) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tl.acb(" + ')');
		}
	}
}
