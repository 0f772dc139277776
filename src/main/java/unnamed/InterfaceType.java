/*
 * Eighteen fixed constants, each pairing an index from 0 to 17 with a distinct id from 100 to 117,
 * read through the EnumValue getters. getAll lists them in one fixed order. Two static helpers sit
 * alongside: one pops two ints to set a sprite, and the other flags dirty rectangles that overlap
 * an area.
 */
package unnamed;

import java.awt.Rectangle;

public class InterfaceType implements EnumValue {

	static final InterfaceType KIND_0 = new InterfaceType(0, 115);

	static final InterfaceType KIND_1 = new InterfaceType(1, 110);

	static final InterfaceType KIND_2 = new InterfaceType(2, 100);

	static final InterfaceType KIND_3 = new InterfaceType(3, 114);

	static final InterfaceType KIND_4 = new InterfaceType(4, 103);

	static final InterfaceType KIND_5 = new InterfaceType(5, 109);

	static final InterfaceType KIND_6 = new InterfaceType(6, 111);

	static final InterfaceType KIND_7 = new InterfaceType(7, 108);

	static final InterfaceType KIND_8 = new InterfaceType(8, 102);

	static final InterfaceType KIND_9 = new InterfaceType(9, 117);

	static final InterfaceType KIND_10 = new InterfaceType(10, 113);

	static final InterfaceType KIND_11 = new InterfaceType(11, 116);

	static final InterfaceType KIND_12 = new InterfaceType(12, 112);

	static final InterfaceType KIND_13 = new InterfaceType(13, 101);

	static final InterfaceType KIND_14 = new InterfaceType(14, 107);

	static final InterfaceType KIND_15 = new InterfaceType(15, 105);

	static final InterfaceType KIND_16 = new InterfaceType(16, 104);

	static final InterfaceType KIND_17 = new InterfaceType(17, 106);

	final int id;

	final int index;

	InterfaceType(int index, int id) {
		try {
			this.index = index * 1594700549;
			this.id = -2070101719 * id;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zv.<init>(").append(')').toString());
		}
	}

	@Override
	public int getId() {
		return id * -1376949479;
	}

	@Override
	public int getIdFor(int unused) {
		try {
			return this.getId();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zv.t(").append(')').toString());
		}
	}

	/**
	 * Builds a new array on every call, ordered by neither index nor id, so a caller may change it
	 * freely.
	 */
	static InterfaceType[] getAll(){
		return new InterfaceType[] {KIND_17, KIND_12, KIND_0, KIND_11, KIND_16, KIND_1, KIND_13,
				KIND_8, KIND_10, KIND_7, KIND_5, KIND_4, KIND_15, KIND_14, KIND_2, KIND_6, KIND_9, KIND_3};
	}

	/**
	 * Lowers the stack size, then reads the slot at the new top as first and the slot above it as
	 * second, passing both to setCurrentSprite.
	 */
	static final void updateWidgetPosition(ScriptState state, int unused) {
		try {
			state.intStackSize -= -996856566;
			int first = state.intStack[state.intStackSize * 2086400589];
			int second = state.intStack[1 + state.intStackSize * 2086400589];
			TrackedUpdater.cache.setCurrentSprite(first, second, (byte) 49);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zv.uv(").append(')').toString());
		}
	}

	/**
	 * Every side of the overlap test is strict. A dirty rectangle at x 10 beside an area from x 0
	 * with width 10 gives 10 < 10, which is false, so rectangles that only touch an edge stay
	 * unmarked. Flags are only set here, never cleared.
	 */
	static final void markVisibleAreas(int x, int y, int width, int height, byte unused) {
		try {
			for(int i = 0; i < client.dirtyRectCount * 748356285; ++i) {
				Rectangle rect = client.dirtyRects[i];
				if(rect.width + rect.x > x && rect.x < x + width && rect.y + rect.height > y && rect.y < height + y) {
					client.widgetDirty[i] = true;
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zv.jz(").append(')').toString());
		}

	}
}
