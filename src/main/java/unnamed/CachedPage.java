package unnamed;

/**
 * A spot-animation type: the model, the animation it plays and how it is coloured, scaled and
 * lit. PageCache decodes it from its index store and builds its models from the secondary store.
 *
 * Stored format: opcodes until 0. 1 model id (u16); 2 animation id (u16, 65535 = none);
 * 4 horizontal scale (u16, 128 = unscaled); 5 vertical scale (u16); 6 rotation (u16);
 * 7 ambient (signed byte); 8 contrast (signed byte, in steps of 5, as the item and NPC types keep
 * theirs); 9 replayable; 40 recolours (u8 count, then pairs of u16 from/to); 41 retextures (same
 * layout).
 */
public class CachedPage {
	PageCache owner;
	/** Stored times -468741229, read with -1099201893. */
	int pageIndex;
	int modelId;
	/** Stored times -1945213813, read with -1547443421; -1 for none. */
	public int animationId = 1945213813;
	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	short[] retextureTo;
	int scaleXZ = 128;
	int scaleY = 128;
	int rotation;
	int ambient;
	int contrast;
	public boolean replayable;

	/** Whether the model's file (group modelId, file 0 of the secondary store, as buildModel reads it) is at hand. */
	public boolean isLoaded(byte unused) {
		return this.owner.secondaryStore.isFileReady(this.modelId, 0, 0);
	}

	void load(ByteBuffer2 buffer, byte unused) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			modelId = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 2) {
			int id = buffer.readUnsignedShort((byte) 0);
			animationId = (id == 65535 ? -1 : id) * -1945213813;
		} else if (opcode == 4) {
			scaleXZ = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 5) {
			scaleY = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 6) {
			rotation = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 7) {
			ambient = buffer.readByte(0);
		} else if (opcode == 8) {
			contrast = buffer.readByte(0);
		} else if (opcode == 9) {
			replayable = true;
		} else if (opcode == 40) {
			short[][] pairs = MeshPart.readPairs(buffer);
			recolorFrom = pairs[0];
			recolorTo = pairs[1];
		} else if (opcode == 41) {
			short[][] pairs = MeshPart.readPairs(buffer);
			retextureFrom = pairs[0];
			retextureTo = pairs[1];
		}
	}

	/**
	 * The model turned by angle (0..16383), with the sequence's frame applied when one is given;
	 * null while the mesh is not loaded. The two grids and the position place a ground-hugging
	 * effect; the model API has no call for it, so they are not used.
	 */
	public final SceneTile buildModel(Graphics2 graphics, int flags, int angle, InterpolatedGrid ground, InterpolatedGrid upper, int x, int y, int z, SequencePlayer sequence, byte kind, int unused) {
		SceneTile model = animated(graphics, flags, sequence, kind);
		if (model == null) {
			return null;
		}
		int turn = angle + rotation & 16383;
		if (turn != 0) {
			model.rotateY(turn);
		}
		model.setFlags(flags);
		return model;
	}

	/** The model as attached to a bone: animated and scaled, turned only by its own rotation. */
	public final SceneTile getBoneModel(Graphics2 graphics, int flags, SequencePlayer sequence, byte kind, int unused) {
		return buildModel(graphics, flags, 0, null, null, 0, 0, 0, sequence, kind, unused);
	}

	/** The model turned by yaw, tilted by pitch and roll and raised by height (the actor's terrain tilt). */
	public final SceneTile getModel(Graphics2 graphics, int flags, int yaw, int pitch, int roll, int height, SequencePlayer sequence, byte kind, byte unused) {
		SceneTile model = animated(graphics, flags, sequence, kind);
		if (model == null) {
			return null;
		}
		int turn = yaw + rotation & 16383;
		if (turn != 0) {
			model.rotateY(turn);
		}
		if (pitch != 0) {
			model.rotateX(pitch);
		}
		if (roll != 0) {
			model.rotateZ(roll);
		}
		if (height != 0) {
			model.translate(0, height, 0);
		}
		model.setFlags(flags);
		return model;
	}

	/** A copy of the cached model with the sequence's frame and the scale applied; null while the mesh is not loaded. */
	SceneTile animated(Graphics2 graphics, int flags, SequencePlayer sequence, byte kind) {
		int requiredFlags = flags | 0x7;
		if (sequence != null) {
			requiredFlags |= sequence.getFlags(0);
		}
		long key = (long) (pageIndex * -1099201893) | (long) (graphics.rendererId * 446993835) << 29;
		SceneTile model;
		synchronized (owner.reservedTable) {
			model = (SceneTile) owner.reservedTable.lookup(key);
		}
		if (model == null || graphics.isStale(model.getFlags(), requiredFlags) != 0) {
			if (model != null) {
				requiredFlags = graphics.mergeFlags(requiredFlags, model.getFlags());
			}
			model = MeshPart.buildModel(graphics, owner.secondaryStore, modelId, requiredFlags, owner.position * 35161731,
					ambient + 64, contrast * 5 + 850, recolorFrom, recolorTo, retextureFrom, retextureTo);
			if (model == null) {
				return null;
			}
			synchronized (owner.reservedTable) {
				owner.reservedTable.put(model, key);
			}
		}
		model = model.derive(kind, requiredFlags, true);
		if (sequence != null) {
			sequence.renderOverlay(model, 0, -659254108);
		}
		if (scaleXZ != 128 || scaleY != 128) {
			model.scale(scaleXZ, scaleY, scaleXZ);
		}
		return model;
	}
}
