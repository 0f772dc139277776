package unnamed;

/**
 * A body-part kit of a player's appearance (the ALT_FLAG slots of AnimFrameSet): the meshes of the
 * part worn on the body, the meshes of its head view, and the colours and textures they swap.
 * ConfigCache decodes it from the config archive and owns the model archive its meshes load from.
 */
public class KitDefinition {
	/** The cache that decoded this kit; its fallbackStore is the model archive. */
	ConfigCache owner;
	int[] bodyModels;
	int[] headModels = { -1, -1, -1, -1, -1 };
	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	short[] retextureTo;

	/**
	 * Reads opcodes until 0. The layout is this file's own (no caller shows it): 1 = a count byte
	 * and that many body model ids, 2 = a count byte and (from, to) colour pairs, 3 = the same for
	 * textures, 4-8 = head model ids 0-4.
	 */
	void decode(ByteBuffer2 buffer, int guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0)
				return;
			if (opcode == 1) {
				this.bodyModels = new int[buffer.readUnsignedByte(0)];
				for (int i = 0; i < this.bodyModels.length; i++)
					this.bodyModels[i] = buffer.readUnsignedShort((byte) 0);
			} else if (opcode == 2) {
				short[][] pairs = MeshPart.readPairs(buffer);
				this.recolorFrom = pairs[0];
				this.recolorTo = pairs[1];
			} else if (opcode == 3) {
				short[][] pairs = MeshPart.readPairs(buffer);
				this.retextureFrom = pairs[0];
				this.retextureTo = pairs[1];
			} else if (opcode >= 4 && opcode <= 8)
				this.headModels[opcode - 4] = buffer.readUnsignedShort((byte) 0);
		}
	}

	/** True when every body mesh of the kit is in the model archive. */
	public boolean isReady(int guard) {
		if (this.bodyModels == null)
			return true;
		for (int id : this.bodyModels)
			if (!this.owner.fallbackStore.isFileReady(id, 0, 0))
				return false;
		return true;
	}

	/** The body meshes merged and recoloured; null when the kit has none or one is not loaded. */
	public MeshPart getMesh(int guard) {
		return this.merge(this.bodyModels);
	}

	/** True when every head mesh of the kit is in the model archive. */
	public boolean isModelLoaded(int guard) {
		for (int id : this.headModels)
			if (id != -1 && !this.owner.fallbackStore.isFileReady(id, 0, 0))
				return false;
		return true;
	}

	/** The head meshes merged and recoloured; null when the kit has none or one is not loaded. */
	public MeshPart getMeshAlt(int guard) {
		return this.merge(this.headModels);
	}

	private MeshPart merge(int[] ids) {
		if (ids == null)
			return null;
		MeshPart[] parts = new MeshPart[ids.length];
		int count = 0;
		for (int id : ids) {
			if (id == -1)
				continue;
			MeshPart part = MeshPart.load(this.owner.fallbackStore, id, 0);
			if (part == null)
				return null;
			// An old mesh is brought to the current scale as it loads, as the item and NPC meshes are.
			if (part.version < 13)
				part.upgrade(2);
			parts[count++] = part;
		}
		if (count == 0)
			return null;
		MeshPart mesh = count == 1 ? parts[0] : new MeshPart(parts, count);
		if (this.recolorFrom != null)
			for (int i = 0; i < this.recolorFrom.length; i++)
				mesh.recolor(this.recolorFrom[i], this.recolorTo[i]);
		if (this.retextureFrom != null)
			for (int i = 0; i < this.retextureFrom.length; i++)
				mesh.retexture(this.retextureFrom[i], this.retextureTo[i]);
		return mesh;
	}
}
