package unnamed;

public class NameSettings implements Handler {
	/** Archive group of the name icon sprites, stored times -935069813 (read back with 1032091683). */
	static int nameIcons;

	/** Sprite id set by a script, stored times -1589599575 (read back with 1468998041). */
	static int nameSpriteId;

	/*
	 * As a group-delta entry (SceneScript type 0): adds one entry to the group, read as
	 * EntryWrapper reads an item (a 255 marker when the entry has no leading long).
	 */
	SceneScript owner;
	LoaderState entry;

	NameSettings(SceneScript owner, ByteBuffer2 buf) {
		this.owner = owner;
		boolean hasPrefix = buf.readUnsignedByte(-1141459668) != 255;
		if (hasPrefix) {
			buf.position -= 229576651;
		}
		this.entry = new LoaderState(buf, hasPrefix, true);
	}

	/** The NAME kind of loading-screen element: the SpawnInfo record (ServerRequest.readSpawnInfo's layout). */
	static FontSpec create(ByteBuffer2 buffer, int guard) {
		SpawnInfo info = ServerRequest.readSpawnInfo(buffer, guard);
		return new FontSpec(info.widthA * 1253678633, info.heightA, info.depthA, info.offsetA * 1583677639, info.spanA * 1703137657);
	}

	@Override
	public void process(ObjectGroup group) {
		group.addEntryQuiet(this.entry, (byte) 0);
	}

	@Override
	public void apply(ObjectGroup group, int guard) {
		group.addEntryQuiet(this.entry, (byte) 0);
	}
}
