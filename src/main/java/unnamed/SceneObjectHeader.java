/*
 * Reads a fixed-layout header from a ByteBuffer2: one big-endian int of packed coordinates, then
 * six unsigned bytes in field order. Every field is stored through its own multiplier and is
 * final.
 */
package unnamed;

public class SceneObjectHeader extends AbstractEngine {

	public final int heightUnits;

	public final int widthUnits;

	public final int lengthUnits;

	public final int rotation;

	public final int scale;

	public final int baseX;

	public final int plane;

	public final int offset;

	public final int baseY;

	public static int instanceCount;

	SceneObjectHeader(ByteBuffer2 buffer) {
		super();
		try {
			// The int packs plane in its top 4 bits (>>> gives 0..15), x in bits 14..27 and y in
			// the low 14 bits, each 0..16383. Example: 0x10004005 gives plane 1, x 1, y 5.
			int coords = buffer.readIntBE((byte) 1);

			this.plane = -1038338543 * (coords >>> 28);
			this.baseX = -565009781 * (coords >>> 14 & 0x3fff);
			this.baseY = (coords & 0x3fff) * -103325539;
			// The six bytes must be read in this order; changing it shifts every later field.
			this.widthUnits = buffer.readUnsignedByte(-1769869706) * -1655912155;
			this.heightUnits = buffer.readUnsignedByte(-702261239) * -1473345127;
			this.lengthUnits = buffer.readUnsignedByte(-197796955) * -560398093;
			this.rotation = buffer.readUnsignedByte(-1809381568) * 1742223913;
			this.scale = buffer.readUnsignedByte(981691214) * -2044061427;
			this.offset = buffer.readUnsignedByte(106530145) * -1926926307;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agr.<init>(" + ')');
		}
	}
}
