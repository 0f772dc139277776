package unnamed;

/**
 * Cutscene event: turns the actor of a group to face a direction. Record after the start time:
 * group (unsigned short), orientation (unsigned short, 0..16383).
 */
public class EffectVariant07 extends EffectBase {
	final int groupIndex;
	final int orientation;

	EffectVariant07(ByteBuffer2 buffer) {
		super(buffer);
		this.groupIndex = buffer.readUnsignedShort((byte) 1);
		this.orientation = buffer.readUnsignedShort((byte) 1);
	}

	@Override
	public void applyParameter(int unused) {
		WorldDataLoader.groups[this.groupIndex].getModel(0).setTargetYaw(this.orientation, true, 0);
	}

	@Override
	public void updateEffect() {
		WorldDataLoader.groups[this.groupIndex].getModel(0).setTargetYaw(this.orientation, true, 0);
	}

	@Override
	public void resetEffect() {
		WorldDataLoader.groups[this.groupIndex].getModel(0).setTargetYaw(this.orientation, true, 0);
	}
}
