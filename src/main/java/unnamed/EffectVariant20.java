package unnamed;

/**
 * Cutscene event: places the actor of a group on a tile, facing a direction, building the actor on
 * first use (ModelHolder's build-then-place calls). Record after the start time: group (unsigned
 * short), x, y (unsigned shorts, cutscene-local tiles), plane (unsigned byte), orientation
 * (unsigned short, 0..16383).
 */
public class EffectVariant20 extends EffectBase {
	final int groupIndex;
	final int x;
	final int y;
	final int plane;
	final int orientation;

	EffectVariant20(ByteBuffer2 buffer) {
		super(buffer);
		this.groupIndex = buffer.readUnsignedShort((byte) 1);
		this.x = buffer.readUnsignedShort((byte) 1);
		this.y = buffer.readUnsignedShort((byte) 1);
		this.plane = buffer.readUnsignedByte(1);
		this.orientation = buffer.readUnsignedShort((byte) 1);
	}

	@Override
	public void applyParameter(int unused) {
		WorldDataLoader.groups[this.groupIndex].drawFrame(this.x, this.y, this.plane, this.orientation, (byte) 0);
	}

	@Override
	public void updateEffect() {
		WorldDataLoader.groups[this.groupIndex].showFrame(this.x, this.y, this.plane, this.orientation);
	}

	@Override
	public void resetEffect() {
		WorldDataLoader.groups[this.groupIndex].drawOverlay(this.x, this.y, this.plane, this.orientation);
	}
}
