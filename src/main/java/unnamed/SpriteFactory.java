package unnamed;

/**
 * Reads sprite files from an archive. A sprite file holds one or more frames that share a palette
 * and a full (frame) size; each frame is an indexed image placed at an offset inside that size.
 * <p>
 * The byte layout is not shown by any caller or neighbouring decoder, so it is settled here (all
 * values big-endian, as ByteBuffer2 reads them):
 * <pre>
 * ushort frameCount
 * ushort fullWidth, ushort fullHeight
 * ubyte  paletteSize              entries 1..paletteSize follow; index 0 is transparent
 * paletteSize x medium rgb
 * frameCount x { ushort offsetX, ushort offsetY, ushort width, ushort height,
 *                width * height ubyte palette index, row by row }
 * </pre>
 * A blank placeholder sprite is one 1 x 1 frame with an empty palette:
 * 00 01 00 01 00 01 00 00 00 00 00 00 01 00 01 00.
 */
public class SpriteFactory {

	/** The first frame of the single-file group id, or null while the file is not there. */
	static Buffer2 load(FileStore2 store, int id) {
		return first(decode(store.getFile(id, -237077345)));
	}

	/** The first frame of file `file` in group `group`, or null while the file is not there. */
	static Buffer2 load(FileStore2 store, int group, int file) {
		return first(decode(store.getFileData(group, file, -1685802712)));
	}

	/** Every frame of file `file` in group `group`, or null while the file is not there. */
	static Buffer2[] loadAll(FileStore2 store, int group, int file) {
		Frames frames = decode(store.getFileData(group, file, -1685802712));
		if (frames == null) {
			return null;
		}
		Buffer2[] images = new Buffer2[frames.count];
		for (int index = 0; index < frames.count; index++) {
			images[index] = frames.image(index);
		}
		return images;
	}

	/** Every frame of the single-file group id as font glyphs, or null while the file is not there. */
	static FontEntry[] loadSprites(FileStore2 store, int id) {
		return glyphs(decode(store.getFile(id, -237077345)));
	}

	/** Every frame of file `file` in group `group` as font glyphs, or null while it is not there. */
	static FontEntry[] loadSprites(FileStore2 store, int group, int file) {
		return glyphs(decode(store.getFileData(group, file, -1685802712)));
	}

	private static Buffer2 first(Frames frames) {
		return frames == null || frames.count == 0 ? null : frames.image(0);
	}

	private static FontEntry[] glyphs(Frames frames) {
		if (frames == null) {
			return null;
		}
		FontEntry[] glyphs = new FontEntry[frames.count];
		for (int index = 0; index < frames.count; index++) {
			glyphs[index] = new FontEntry(frames.widths[index], frames.heights[index], frames.offsetsX[index],
					frames.offsetsY[index], frames.palette, frames.indices[index]);
		}
		return glyphs;
	}

	private static Frames decode(byte[] data) {
		if (data == null) {
			return null;
		}
		ByteBuffer2 buffer = new ByteBuffer2(data);
		Frames frames = new Frames();
		frames.count = buffer.readUnsignedShort((byte) 0);
		frames.fullWidth = buffer.readUnsignedShort((byte) 0);
		frames.fullHeight = buffer.readUnsignedShort((byte) 0);
		int paletteSize = buffer.readUnsignedByte(0);
		frames.palette = new int[paletteSize + 1];
		for (int index = 1; index <= paletteSize; index++) {
			frames.palette[index] = buffer.readMedium();
		}
		frames.offsetsX = new int[frames.count];
		frames.offsetsY = new int[frames.count];
		frames.widths = new int[frames.count];
		frames.heights = new int[frames.count];
		frames.indices = new byte[frames.count][];
		for (int index = 0; index < frames.count; index++) {
			frames.offsetsX[index] = buffer.readUnsignedShort((byte) 0);
			frames.offsetsY[index] = buffer.readUnsignedShort((byte) 0);
			frames.widths[index] = buffer.readUnsignedShort((byte) 0);
			frames.heights[index] = buffer.readUnsignedShort((byte) 0);
			byte[] pixels = new byte[frames.widths[index] * frames.heights[index]];
			for (int pixel = 0; pixel < pixels.length; pixel++) {
				pixels[pixel] = buffer.readByte(0);
			}
			frames.indices[index] = pixels;
		}
		return frames;
	}

	/** The decoded contents of one sprite file. */
	private static final class Frames {
		int count;
		int fullWidth;
		int fullHeight;
		int[] palette;
		int[] offsetsX;
		int[] offsetsY;
		int[] widths;
		int[] heights;
		byte[][] indices;

		/** Frame index as an ARGB image; palette index 0 stays transparent (0). */
		SpriteImage image(int index) {
			byte[] source = this.indices[index];
			int[] pixels = new int[source.length];
			for (int pixel = 0; pixel < source.length; pixel++) {
				int colour = source[pixel] & 0xff;
				pixels[pixel] = colour == 0 ? 0 : 0xff000000 | this.palette[colour];
			}
			return new SpriteImage(this.fullWidth, this.fullHeight, this.offsetsX[index], this.offsetsY[index],
					this.widths[index], this.heights[index], pixels);
		}
	}
}
