/*
 * Abstract base type that holds no state and no logic; it only declares abstract methods. These
 * are int getters, int and void setters, boolean state queries, void operations that take one or
 * three ints, and exports that return int arrays. Callers hold a Buffer2 reference and rely on a
 * subclass for every result. A concrete subclass must implement each declared method before it can
 * be created. Nothing here ties one method's result to another's, so any such link is defined by
 * the subclass.
 */
package unnamed;

public abstract class Buffer2 {
	public abstract int getOffset();

	public abstract int getLimit();

	public abstract boolean isFull();

	public abstract int getAvailable();

	public abstract void writeRegion(int first, int second, int third);

	public abstract int getCapacity();

	public abstract int getPosition();

	public abstract int getMark();

	public abstract int getLength();

	public abstract void clearAll();

	public abstract int indexOf(int first, int second);

	public abstract int getCursor();

	public abstract void setCursor(int value);

	public abstract void setLimit(int value);

	public abstract void setMark(int value);

	public abstract void rewind();

	public abstract int getStride();

	public abstract void flush();

	public abstract int[] toArray(boolean flag);

	public abstract int getCount();

	public abstract void compact();

	public abstract int readSlice(int first, int second);

	public abstract boolean isOpen();

	public abstract boolean isClosed();

	public abstract int getShift();

	public abstract int getGap();

	public abstract int getExtent();

	public abstract int getRowCount();

	public abstract int getColumnCount();

	public abstract int getEdge();

	public abstract void setEdge(int value);

	public abstract int getTop();

	public abstract int getBottom();

	public abstract int getLeft();

	public abstract int getRight();

	public abstract int getDepthIndex();

	/**
	 * The constructor is package-private, so only classes in package unnamed can extend Buffer2.
	 * Code elsewhere can hold and call a Buffer2 but cannot define a new kind of one.
	 */
	Buffer2() {
	}

	public abstract int[] toArrayAlt(boolean flag);

	public abstract int getHash();

	public abstract void clearPending();

	public abstract int getPriority();

	public abstract int getAlpha();

	public abstract int getBrightness();

	public abstract int getSaturation();

	public abstract void begin();

	public abstract void markDirty();

	public abstract void setFlags(int value);

	public abstract void markClean();

	public abstract void setLevel(int value);

	public abstract int getTint();

	public abstract boolean isReadOnly();

	public abstract void invalidate();

	public abstract void end();

	public abstract void pause();

	public abstract void resume();

	public abstract boolean isEmpty();

	public abstract void setPriority(int value);

	public abstract void copyTriple(int first, int second, int third);

	public abstract void fillTriple(int first, int second, int third);

	public abstract void writeTriple(int first, int second, int third);

	public abstract void setTint(int value);

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getOffsetX();

	public abstract int getOffsetY();

	public abstract int getFullWidth();

	public abstract int getFullHeight();

	/**
	 * Takes x before y. What happens for coordinates outside getWidth by getHeight is left to each
	 * implementation.
	 */
	public abstract int getPixel(int x, int y);

	/**
	 * Returns a whole pixel array, with the boolean passed straight to the implementation; the
	 * per-pixel read is getPixel.
	 */
	public abstract int[] getPixels(boolean alpha);

	public abstract void pad(int amount);

	public abstract void outline(int colour);

	public abstract void shadow(int colour);
}
