// Stand-in: the common part of the toolkits' shader programs (GLShaderProgram, NativeShaderProgram).
// The uniform setters set nothing, as nothing is drawn.
package unnamed;

/**
 * Overrides every setter shown with an empty body, so none reads, checks or keeps its arguments,
 * and calls may come in any order, be repeated or be skipped with the same lack of effect. A
 * GameEntry, index or Matrix4 passed in leaves no state behind in this class, and a later call
 * never sees what an earlier one passed. The per-entry setters and the per-index setters therefore
 * behave alike here.
 */
abstract class StandInShaderProgram extends AbstractRenderer {

	@Override
	void setPositionXY(GameEntry entry, float x, float y) {
	}

	@Override
	void setPositionXYZ(GameEntry entry, float x, float y, float z) {
	}

	@Override
	void setScaleValue(GameEntry entry, float value) {
	}

	@Override
	void setSizeXY(GameEntry entry, float width, float height) {
	}

	@Override
	void setRotationXYZ(GameEntry entry, float x, float y, float z) {
	}

	/**
	 * The index is not range-checked and the matrix is never read, so a negative index or a null
	 * matrix raises nothing here.
	 */
	@Override
	void setPoseAt(int index, Matrix4 matrix) {
	}

	@Override
	void setPose(GameEntry entry, Matrix4 matrix) {
	}

	@Override
	void setColorRgba(GameEntry entry, float red, float green, float blue, float alpha) {
	}

	@Override
	void setTintAt(int index, float red, float green, float blue) {
	}

	/**
	 * All four channel values are dropped, and none is clamped to any range first.
	 */
	@Override
	void setAlphaAt(int index, float red, float green, float blue, float alpha) {
	}

	@Override
	void setPoseSlot(int index, Matrix4 matrix) {
	}

	@Override
	void setPoseSlotAlt(int index, Matrix4 matrix) {
	}

	@Override
	void setPoseSlotB(int index, Matrix4 matrix) {
	}

	/**
	 * The observer is not kept, so nothing in this class calls it back later, and the index and
	 * slot pass unchecked.
	 */
	@Override
	void attachObserver(int index, int slot, Observer observer) {
	}

	/**
	 * A zero or negative width or height is accepted, as no bounds are stored.
	 */
	@Override
	void setBoundsAt(int index, float x, float y, float width, float height) {
	}

	@Override
	void applyPose(GameEntry entry, Matrix4 matrix) {
	}

	/**
	 * Neither the array nor the offset is read, so a null array or an offset past its end throws
	 * nothing here.
	 */
	@Override
	void setValues(GameEntry entry, float[] values, int offset) {
	}

	@Override
	void setOpacity(GameEntry entry, float opacity) {
	}

	@Override
	void setDepth(GameEntry entry, float depth) {
	}

	@Override
	void setHeight(GameEntry entry, float height) {
	}

	@Override
	void setValuesAlt(GameEntry entry, float[] values, int offset) {
	}

	@Override
	void setOffsetXY(GameEntry entry, float x, float y) {
	}

	@Override
	void setOffsetXYZ(GameEntry entry, float x, float y, float z) {
	}

	@Override
	void setAnchorXYZ(GameEntry entry, float x, float y, float z) {
	}

	@Override
	void setPoseAlt(GameEntry entry, Matrix4 matrix) {
	}

	@Override
	void setValuesAt(int index, float[] values, int offset) {
	}

	@Override
	void setBoundsRect(GameEntry entry, float x, float y, float width, float height) {
	}

	@Override
	void setValuesB(GameEntry entry, float[] values, int offset) {
	}

	@Override
	void setPoseB(GameEntry entry, Matrix4 matrix) {
	}

	@Override
	void setPoseC(GameEntry entry, Matrix4 matrix) {
	}

	@Override
	void setPoseD(GameEntry entry, Matrix4 matrix) {
	}

	@Override
	void setPoseE(GameEntry entry, Matrix4 matrix) {
	}

	@Override
	void setBoundsAlt(GameEntry entry, float x, float y, float width, float height) {
	}

	@Override
	void setPoseG(GameEntry entry, Matrix4 matrix) {
	}

	/**
	 * No clip rectangle is recorded, so a later call on this object sees no clipping state.
	 */
	@Override
	void setClipRect(GameEntry entry, float x, float y, float width, float height) {
	}

	@Override
	void attachObserverAt(GameEntry entry, int slot, Observer observer) {
	}

	@Override
	void setOffsetAt(int index, float x, float y, float z) {
	}

	@Override
	void setScaleAt(int index, float x, float y, float z) {
	}

	@Override
	void setAnchorAt(int index, float x, float y, float z) {
	}

	@Override
	void setPoseH(GameEntry entry, Matrix4 matrix) {
	}

	@Override
	void attachObserverB(GameEntry entry, int slot, Observer observer) {
	}

	@Override
	void setValuesIndexed(int index, float[] values, int offset) {
	}

	@Override
	void setValuesIndexedB(int index, float[] values, int offset) {
	}

	@Override
	void setPoseAtB(int index, Matrix4 pose) {
	}

	@Override
	void setPoseAtC(int index, Matrix4 pose) {
	}

	@Override
	void setPoseAtD(int index, Matrix4 pose) {
	}

	@Override
	void setBoundsAt2(int index, float x, float y, float width, float height) {
	}

	@Override
	void setPoseAtE(int index, Matrix4 matrix) {
	}

	@Override
	void attachObserverAt2(int index, int slot, Observer observer) {
	}

	@Override
	void attachObserverAt3(int index, int slot, Observer observer) {
	}

	/**
	 * As with the other observer attachers, a repeated slot does not replace anything, since
	 * nothing is held.
	 */
	@Override
	void attachObserverAt4(int index, int slot, Observer observer) {
	}
}
