package unnamed;

/**
 * Cutscene event: sets the actor of a group walking along one of the cutscene's paths
 * (WorldDataLoader.overlays): the actor is put on the path's first tile and the path is queued.
 * Record after the start time: group (unsigned short), path (unsigned short), plane (unsigned byte).
 */
public class EffectVariant18 extends EffectBase {
	final int groupIndex;
	final int pathIndex;
	final int plane;

	EffectVariant18(ByteBuffer2 buffer) {
		super(buffer);
		this.groupIndex = buffer.readUnsignedShort((byte) 1);
		this.pathIndex = buffer.readUnsignedShort((byte) 1);
		this.plane = buffer.readUnsignedByte(1);
	}

	@Override
	public void applyParameter(int unused) {
		WorldDataLoader.overlays[this.pathIndex].applyCliff(WorldDataLoader.groups[this.groupIndex], this.plane);
	}

	@Override
	public void updateEffect() {
		WorldDataLoader.overlays[this.pathIndex].applyBridge(WorldDataLoader.groups[this.groupIndex], this.plane);
	}

	@Override
	public void resetEffect() {
		WorldDataLoader.overlays[this.pathIndex].applyRoof(WorldDataLoader.groups[this.groupIndex], this.plane);
	}
}
