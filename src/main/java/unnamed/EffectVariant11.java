package unnamed;

public class EffectVariant11 {

	/**
	 * Reads a six-sprite loading-screen element: the placement every element starts with, then the
	 * six sprite ids as big-endian ints, in the order WaterStateBase keeps them.
	 */
	static WidgetContext decode(ByteBuffer2 buffer, int guard) {
		WidgetContext base = SoundEffectEntry.readDescriptor(buffer, guard);
		int x = buffer.readIntBE((byte) 1);
		int y = buffer.readIntBE((byte) 1);
		int barWidth = buffer.readIntBE((byte) 1);
		int barHeight = buffer.readIntBE((byte) 1);
		int pad = buffer.readIntBE((byte) 1);
		int scale = buffer.readIntBE((byte) 1);
		return new WaterStateBase(base.horizontalAlign, base.verticalAlign, base.offsetX * -1286258533,
				base.offsetY * -754108461, base.width * 1853847071, base.height * -1341888033,
				base.textOffsetY * 385618731, base.fontId * 1547403245, base.textColour * 1567080515, x, y, barWidth,
				barHeight, pad, scale);
	}
}
