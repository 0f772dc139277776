package unnamed;

/**
 * A group-delta entry (SceneScript type 6): removes the item at a slot (unsigned short).
 */
public class ScriptStep implements Handler {
	final SceneScript owner;
	final int slot;

	ScriptStep(SceneScript owner, ByteBuffer2 buf) {
		this.owner = owner;
		this.slot = buf.readUnsignedShort((byte) 1);
	}

	@Override
	public void process(ObjectGroup group) {
		group.removeItem(this.slot, (byte) 0);
	}

	@Override
	public void apply(ObjectGroup group, int guard) {
		group.removeItem(this.slot, (byte) 0);
	}
}
