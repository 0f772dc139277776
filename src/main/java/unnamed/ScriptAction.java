package unnamed;

/**
 * A group-delta entry (SceneScript type 13): switches the item at a slot (unsigned short) on or
 * off (a byte, 1 for on).
 */
public class ScriptAction implements Handler {
	final SceneScript owner;
	final int slot;
	final boolean enabled;

	ScriptAction(SceneScript owner, ByteBuffer2 buf) {
		this.owner = owner;
		this.slot = buf.readUnsignedShort((byte) 1);
		this.enabled = buf.readUnsignedByte(-1141459668) == 1;
	}

	@Override
	public void process(ObjectGroup group) {
		group.setItemState(this.slot, this.enabled, (byte) 0);
	}

	@Override
	public void apply(ObjectGroup group, int guard) {
		group.setItemState(this.slot, this.enabled, (byte) 0);
	}
}
