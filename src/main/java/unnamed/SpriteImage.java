package unnamed;

/**
 * The image SpriteFactory hands out: ARGB pixels (0 is transparent) of the drawn part of a sprite
 * frame, placed at an offset inside the frame's full size. The toolkits make their drawable sprites
 * from it.
 * <p>
 * Buffer2 names one operation by several names in different files; the ones whose callers show what
 * they do are written here. The rest have no caller and say so when called.
 */
public class SpriteImage extends Buffer2 {
	int fullWidth;
	int fullHeight;
	int offsetX;
	int offsetY;
	int width;
	int height;
	/** width by height ARGB pixels, row by row. */
	int[] pixels;

	SpriteImage(int fullWidth, int fullHeight, int offsetX, int offsetY, int width, int height, int[] pixels) {
		this.fullWidth = fullWidth;
		this.fullHeight = fullHeight;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getOffsetX() {
		return this.offsetX;
	}

	@Override
	public int getOffsetY() {
		return this.offsetY;
	}

	@Override
	public int getFullWidth() {
		return this.fullWidth;
	}

	@Override
	public int getFullHeight() {
		return this.fullHeight;
	}

	/** Full width, as the tooltip frame (StreamDecoder, TooltipRenderer) reads it. */
	@Override
	public int getHash() {
		return this.fullWidth;
	}

	/** Full height, as the tooltip frame reads it. */
	@Override
	public int getAvailable() {
		return this.fullHeight;
	}

	/** Full width, the width of toArray's pixels (the cursor, PositionKey). */
	@Override
	public int getCount() {
		return this.fullWidth;
	}

	/** Full height, the height of toArray's pixels. */
	@Override
	public int getCursor() {
		return this.fullHeight;
	}

	/** Full width, as the GL toolkit sizes its sprite. */
	@Override
	public int getColumnCount() {
		return this.fullWidth;
	}

	/** Full height, as the GL toolkit sizes its sprite. */
	@Override
	public int getRowCount() {
		return this.fullHeight;
	}

	@Override
	public int getLeft() {
		return this.offsetX;
	}

	@Override
	public int getTop() {
		return this.offsetY;
	}

	@Override
	public int getRight() {
		return this.fullWidth - this.width - this.offsetX;
	}

	@Override
	public int getBottom() {
		return this.fullHeight - this.height - this.offsetY;
	}

	/** The pixel at column x, row y of the drawn part. */
	@Override
	public int getPixel(int x, int y) {
		return this.pixels[x + y * this.width];
	}

	/** A copy of the drawn part's pixels; without alpha the alpha byte is cleared. */
	@Override
	public int[] getPixels(boolean alpha) {
		int[] out = new int[this.pixels.length];
		for (int index = 0; index < out.length; index++) {
			out[index] = alpha ? this.pixels[index] : this.pixels[index] & 0xffffff;
		}
		return out;
	}

	/** The pixels of the full frame, the drawn part at its offset; without alpha the alpha byte is cleared. */
	@Override
	public int[] toArray(boolean alpha) {
		int[] out = new int[this.fullWidth * this.fullHeight];
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				int argb = this.pixels[x + y * this.width];
				out[x + this.offsetX + (y + this.offsetY) * this.fullWidth] = alpha ? argb : argb & 0xffffff;
			}
		}
		return out;
	}

	/** Mirrors the frame left to right (StreamDecoder's tooltip corners). */
	@Override
	public void compact() {
		int[] out = new int[this.pixels.length];
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				out[this.width - 1 - x + y * this.width] = this.pixels[x + y * this.width];
			}
		}
		this.pixels = out;
		this.offsetX = this.fullWidth - this.width - this.offsetX;
	}

	/** Mirrors the frame top to bottom (StreamDecoder's tooltip corners). */
	@Override
	public void rewind() {
		int[] out = new int[this.pixels.length];
		for (int y = 0; y < this.height; y++) {
			System.arraycopy(this.pixels, y * this.width, out, (this.height - 1 - y) * this.width, this.width);
		}
		this.pixels = out;
		this.offsetY = this.fullHeight - this.height - this.offsetY;
	}

	/** Turns the frame a quarter clockwise (StreamDecoder's tooltip sides: left, top, right, bottom). */
	@Override
	public void flush() {
		int[] out = new int[this.pixels.length];
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				out[this.height - 1 - y + x * this.height] = this.pixels[x + y * this.width];
			}
		}
		int offsetX = this.fullHeight - this.height - this.offsetY;
		this.offsetY = this.offsetX;
		this.offsetX = offsetX;
		int width = this.height;
		this.height = this.width;
		this.width = width;
		int fullWidth = this.fullHeight;
		this.fullHeight = this.fullWidth;
		this.fullWidth = fullWidth;
		this.pixels = out;
	}

	/** Shifts the red, green and blue of every drawn pixel by the given amounts, each kept in 0..255. */
	@Override
	public void writeRegion(int red, int green, int blue) {
		for (int index = 0; index < this.pixels.length; index++) {
			int argb = this.pixels[index];
			if (argb != 0) {
				int r = Math.max(0, Math.min(255, (argb >> 16 & 0xff) + red));
				int g = Math.max(0, Math.min(255, (argb >> 8 & 0xff) + green));
				int b = Math.max(0, Math.min(255, (argb & 0xff) + blue));
				this.pixels[index] = argb & 0xff000000 | r << 16 | g << 8 | b;
			}
		}
	}

	/**
	 * Grows the drawn part by up to amount transparent pixels on each side, as far as the full frame
	 * leaves room, so that outline and shadow can draw there.
	 */
	@Override
	public void pad(int amount) {
		int left = Math.min(amount, this.offsetX);
		int top = Math.min(amount, this.offsetY);
		int right = Math.min(amount, this.getRight());
		int bottom = Math.min(amount, this.getBottom());
		int width = this.width + left + right;
		int height = this.height + top + bottom;
		int[] out = new int[width * height];
		for (int y = 0; y < this.height; y++) {
			System.arraycopy(this.pixels, y * this.width, out, left + (y + top) * width, this.width);
		}
		this.pixels = out;
		this.width = width;
		this.height = height;
		this.offsetX -= left;
		this.offsetY -= top;
	}

	/** Sets every transparent pixel next to (left, right, above, below) a drawn one to the opaque colour. */
	@Override
	public void outline(int colour) {
		int argb = 0xff000000 | colour;
		int[] out = this.pixels.clone();
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				int index = x + y * this.width;
				if (this.pixels[index] == 0 && (x > 0 && this.pixels[index - 1] != 0
						|| x < this.width - 1 && this.pixels[index + 1] != 0
						|| y > 0 && this.pixels[index - this.width] != 0
						|| y < this.height - 1 && this.pixels[index + this.width] != 0)) {
					out[index] = argb;
				}
			}
		}
		this.pixels = out;
	}

	/** Sets every transparent pixel whose upper-left neighbour is drawn to the shadow colour (ARGB). */
	@Override
	public void shadow(int colour) {
		for (int y = this.height - 1; y > 0; y--) {
			for (int x = this.width - 1; x > 0; x--) {
				int index = x + y * this.width;
				if (this.pixels[index] == 0 && this.pixels[index - 1 - this.width] != 0) {
					this.pixels[index] = colour;
				}
			}
		}
	}

	private static UnsupportedOperationException unused(String name) {
		return new UnsupportedOperationException("Buffer2." + name + ": no caller shows what it does for an image");
	}

	@Override
	public int getOffset() {
		throw unused("getOffset");
	}

	@Override
	public int getLimit() {
		throw unused("getLimit");
	}

	@Override
	public boolean isFull() {
		throw unused("isFull");
	}

	@Override
	public int getCapacity() {
		throw unused("getCapacity");
	}

	@Override
	public int getPosition() {
		throw unused("getPosition");
	}

	@Override
	public int getMark() {
		throw unused("getMark");
	}

	@Override
	public int getLength() {
		throw unused("getLength");
	}

	@Override
	public void clearAll() {
		throw unused("clearAll");
	}

	@Override
	public int indexOf(int first, int second) {
		throw unused("indexOf");
	}

	@Override
	public void setCursor(int value) {
		throw unused("setCursor");
	}

	@Override
	public void setLimit(int value) {
		throw unused("setLimit");
	}

	@Override
	public void setMark(int value) {
		throw unused("setMark");
	}

	@Override
	public int getStride() {
		throw unused("getStride");
	}

	@Override
	public int readSlice(int first, int second) {
		throw unused("readSlice");
	}

	@Override
	public boolean isOpen() {
		throw unused("isOpen");
	}

	@Override
	public boolean isClosed() {
		throw unused("isClosed");
	}

	@Override
	public int getShift() {
		throw unused("getShift");
	}

	@Override
	public int getGap() {
		throw unused("getGap");
	}

	@Override
	public int getExtent() {
		throw unused("getExtent");
	}

	@Override
	public int getEdge() {
		throw unused("getEdge");
	}

	@Override
	public void setEdge(int value) {
		throw unused("setEdge");
	}

	@Override
	public int getDepthIndex() {
		throw unused("getDepthIndex");
	}

	@Override
	public int[] toArrayAlt(boolean flag) {
		throw unused("toArrayAlt");
	}

	@Override
	public void clearPending() {
		throw unused("clearPending");
	}

	@Override
	public int getPriority() {
		throw unused("getPriority");
	}

	@Override
	public int getAlpha() {
		throw unused("getAlpha");
	}

	@Override
	public int getBrightness() {
		throw unused("getBrightness");
	}

	@Override
	public int getSaturation() {
		throw unused("getSaturation");
	}

	@Override
	public void begin() {
		throw unused("begin");
	}

	@Override
	public void markDirty() {
		throw unused("markDirty");
	}

	@Override
	public void setFlags(int value) {
		throw unused("setFlags");
	}

	@Override
	public void markClean() {
		throw unused("markClean");
	}

	@Override
	public void setLevel(int value) {
		throw unused("setLevel");
	}

	@Override
	public int getTint() {
		throw unused("getTint");
	}

	@Override
	public boolean isReadOnly() {
		throw unused("isReadOnly");
	}

	@Override
	public void invalidate() {
		throw unused("invalidate");
	}

	@Override
	public void end() {
		throw unused("end");
	}

	@Override
	public void pause() {
		throw unused("pause");
	}

	@Override
	public void resume() {
		throw unused("resume");
	}

	@Override
	public boolean isEmpty() {
		throw unused("isEmpty");
	}

	@Override
	public void setPriority(int value) {
		throw unused("setPriority");
	}

	@Override
	public void copyTriple(int first, int second, int third) {
		throw unused("copyTriple");
	}

	@Override
	public void fillTriple(int first, int second, int third) {
		throw unused("fillTriple");
	}

	@Override
	public void writeTriple(int first, int second, int third) {
		throw unused("writeTriple");
	}

	@Override
	public void setTint(int value) {
		throw unused("setTint");
	}
}
