package unnamed;

/**
 * A loc type: the models a loc is drawn with for each shape, its footprint, how it blocks and is
 * clicked, its map scene and map icon, its animations, its ambient sound and the varp or varbit
 * that turns it into another loc. DefinitionCache2 decodes and caches it.
 *
 * Stored format: opcodes until 0.
 *   1 models: u8 count, then count times (u16 model, u8 shape)
 *   2 name (string)
 *  14 sizeX (u8)  15 sizeY (u8)  17 interactType (signed byte, -1..1)  19 floorClip (u8)
 *  21 merge normals  22 occludes  23 keep in low detail  24 hidden in low detail
 *  25 animations: u8 count, then count times (u16 animation, u16 weight)
 *  26 reset frame  27 setting gated  28 decorOffset (u8)  29 ambient (signed byte)
 *  30..34 action 0..4 (string)  35 animate in low detail  36 no random start frame
 *  39 contrast (signed byte, in steps of 5 as the item and NPC types keep theirs)
 *  40 recolours, 41 retextures: u8 count, then pairs of u16
 *  60 map icon (u16)  62 mirrored  64 no shadow  65/66/67 scale x/y/z (u16, 128 = unscaled)
 *  68 map scene (u16)  69 interactMode (u8)  70 blockType (u16)  71 blockFlags (signed short)
 *  72 map scene rotation (u8)  73 map scene turns with the loc  74 restricted  75 sort order (u8)
 *  77 transforms: u16 varbit, u16 varp (65535 = none), u8 count, count + 1 times u16 (65535 = none)
 *  78 ambient sound: u16 sound, u8 range, u8 fade, u16 min delay, u16 max delay, u8 volume,
 *     u8 rate, u8 far range, u8 count, count times u16 random sounds
 *  79 members  80 reset counter  81 counter (u16)  82 var transform  83 action cursors: 5 times u16
 */
public class EntityDef {
	static final int[] NO_TYPES = { 10 };

	/**
	 * The loc definitions made again (the console's numbered commands 2 and 21): the area's loc
	 * cache is emptied and the area is built again from fresh definitions.
	 */
	static void rebuild(int guard) {
		client.scene.getDefinitions(guard).resetCaches(guard);
		client.scene.setRefresh(true, guard);
	}

	DefinitionCache2 loader;
	/** Stored times 2106053175, read with -358448249. */
	public int id;
	public String name = "null";
	int[] modelIds;
	int[] modelTypes;
	/**
	 * The loc's pick box (as an NPC definition's label box): when set, LocEntity draws it into its
	 * pick cell and hit-tests it instead of the model. No opcode of the decoder above sets it yet.
	 */
	BoundingBox shape;
	/** Footprint in tiles; stored times 893977539 / -285786883, read with 2084799723 / -1874345899. */
	public int sizeX = 893977539;
	public int sizeY = -285786883;
	/** How the loc blocks movement: -1, 0 or 1; stored times 122314737, read with 760918289. */
	public int interactType = 122314737;
	/** Above 0 when the loc can be clicked; stored times -483769643, read with -2146769283. */
	public int floorClip;
	/** Stored times -682133257, read with 1065404615. */
	public int interactMode;
	/** Occluder kind and extent; stored times -1822781911 / -991266307. */
	public int blockType;
	public int blockFlags;
	/** Wall decoration offset, 64 by default; stored times 625806555, read with 2114719571. */
	public int decorOffset = 64 * 625806555;
	public boolean mergeNormals;
	public boolean occludes;
	public boolean keepInLowDetail;
	public boolean lowDetailHidden;
	public boolean animateInLowDetail;
	public boolean hasShadow = true;
	public boolean mirrored;
	public boolean restricted;
	public boolean members;
	public boolean resetCounter;
	public int counter;
	public boolean hasVarTransform;
	public boolean hasSounds;
	public SortOrder sortMode = SortOrder.NONE;
	int[] animations;
	int[] animationWeights;
	int animationWeightTotal;
	boolean resetFrame;
	public boolean settingGated;
	public boolean randomFrame = true;
	int ambient;
	int contrast;
	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	short[] retextureTo;
	int scaleX = 128;
	int scaleY = 128;
	int scaleZ = 128;
	public String[] actions;
	public int[] actionParams;
	/** Stored times 1822281679, read with 41998127; -1 for none. */
	public int mapIconId = -1822281679;
	/** Stored times -524553943, read with 1638480665; -1 for none. */
	public int mapSceneId = 524553943;
	/** Stored times 1742998485, read with -1248406147. */
	public int mapSceneRotation;
	public boolean rotatesMapScene;
	int varbitId = -1;
	int varpId = -1;
	/** The loc ids the values 0..count select; the last, -1 (none), is the default. */
	public int[] transforms;
	/** Ambient sound id, stored times 1322666015, read with -1847118881; -1 for none. */
	public int spriteId = -1322666015;
	/** Sound range in tiles, stored times -596817319, read with 1443716585. */
	public int baseX;
	/** Fade, stored times 859085911, read with -1993076889. */
	public int offsetX;
	/** Minimum and maximum delay between random sounds; stored times 954976275 / -1532089109. */
	public int renderMode;
	public int lightLevel;
	/** Volume and rate, stored times -1448839117 / -194632411. */
	public int shadow;
	public int alpha;
	/** Far range in tiles, stored times 2114175133, read with -1969175115. */
	public int baseY;
	/** Sounds played at random; null for none. */
	public int[] animFrame;

	void decode(ByteBuffer2 buffer, int unused) {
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
			int count = buffer.readUnsignedByte(0);
			modelIds = new int[count];
			modelTypes = new int[count];
			for (int i = 0; i < count; i++) {
				modelIds[i] = buffer.readUnsignedShort((byte) 0);
				modelTypes[i] = buffer.readUnsignedByte(0);
			}
		} else if (opcode == 2) {
			name = buffer.readString(0);
		} else if (opcode == 14) {
			sizeX = buffer.readUnsignedByte(0) * 893977539;
		} else if (opcode == 15) {
			sizeY = buffer.readUnsignedByte(0) * -285786883;
		} else if (opcode == 17) {
			interactType = buffer.readByte(0) * 122314737;
		} else if (opcode == 19) {
			floorClip = buffer.readUnsignedByte(0) * -483769643;
		} else if (opcode == 21) {
			mergeNormals = true;
		} else if (opcode == 22) {
			occludes = true;
		} else if (opcode == 23) {
			keepInLowDetail = true;
		} else if (opcode == 24) {
			lowDetailHidden = true;
		} else if (opcode == 25) {
			int count = buffer.readUnsignedByte(0);
			animations = new int[count];
			animationWeights = new int[count];
			animationWeightTotal = 0;
			for (int i = 0; i < count; i++) {
				int animation = buffer.readUnsignedShort((byte) 0);
				animations[i] = animation == 65535 ? -1 : animation;
				animationWeights[i] = buffer.readUnsignedShort((byte) 0);
				animationWeightTotal += animationWeights[i];
			}
		} else if (opcode == 26) {
			resetFrame = true;
		} else if (opcode == 27) {
			settingGated = true;
		} else if (opcode == 28) {
			decorOffset = buffer.readUnsignedByte(0) * 625806555;
		} else if (opcode == 29) {
			ambient = buffer.readByte(0);
		} else if (opcode >= 30 && opcode < 35) {
			if (actions == null) {
				actions = new String[5];
			}
			actions[opcode - 30] = buffer.readString(0);
		} else if (opcode == 35) {
			animateInLowDetail = true;
		} else if (opcode == 36) {
			randomFrame = false;
		} else if (opcode == 39) {
			contrast = buffer.readByte(0);
		} else if (opcode == 40) {
			short[][] pairs = MeshPart.readPairs(buffer);
			recolorFrom = pairs[0];
			recolorTo = pairs[1];
		} else if (opcode == 41) {
			short[][] pairs = MeshPart.readPairs(buffer);
			retextureFrom = pairs[0];
			retextureTo = pairs[1];
		} else if (opcode == 60) {
			mapIconId = buffer.readUnsignedShort((byte) 0) * 1822281679;
		} else if (opcode == 62) {
			mirrored = true;
		} else if (opcode == 64) {
			hasShadow = false;
		} else if (opcode == 65) {
			scaleX = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 66) {
			scaleY = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 67) {
			scaleZ = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 68) {
			mapSceneId = buffer.readUnsignedShort((byte) 0) * -524553943;
		} else if (opcode == 69) {
			interactMode = buffer.readUnsignedByte(0) * -682133257;
		} else if (opcode == 70) {
			blockType = buffer.readUnsignedShort((byte) 0) * -1822781911;
		} else if (opcode == 71) {
			blockFlags = buffer.readShortSigned() * -991266307;
		} else if (opcode == 72) {
			mapSceneRotation = buffer.readUnsignedByte(0) * 1742998485;
		} else if (opcode == 73) {
			rotatesMapScene = true;
		} else if (opcode == 74) {
			restricted = true;
		} else if (opcode == 75) {
			sortMode = (SortOrder) EnumLookup.forId(SortOrder.values(), buffer.readUnsignedByte(0), 0);
		} else if (opcode == 77) {
			varbitId = buffer.readUnsignedShort((byte) 0);
			if (varbitId == 65535) {
				varbitId = -1;
			}
			varpId = buffer.readUnsignedShort((byte) 0);
			if (varpId == 65535) {
				varpId = -1;
			}
			int count = buffer.readUnsignedByte(0);
			transforms = new int[count + 2];
			for (int i = 0; i <= count; i++) {
				int value = buffer.readUnsignedShort((byte) 0);
				transforms[i] = value == 65535 ? -1 : value;
			}
			transforms[count + 1] = -1;
		} else if (opcode == 78) {
			spriteId = buffer.readUnsignedShort((byte) 0) * 1322666015;
			baseX = buffer.readUnsignedByte(0) * -596817319;
			offsetX = buffer.readUnsignedByte(0) * 859085911;
			renderMode = buffer.readUnsignedShort((byte) 0) * 954976275;
			lightLevel = buffer.readUnsignedShort((byte) 0) * -1532089109;
			shadow = buffer.readUnsignedByte(0) * -1448839117;
			alpha = buffer.readUnsignedByte(0) * -194632411;
			baseY = buffer.readUnsignedByte(0) * 2114175133;
			int count = buffer.readUnsignedByte(0);
			if (count > 0) {
				animFrame = new int[count];
				for (int i = 0; i < count; i++) {
					animFrame[i] = buffer.readUnsignedShort((byte) 0);
				}
			}
		} else if (opcode == 79) {
			members = true;
		} else if (opcode == 80) {
			resetCounter = true;
		} else if (opcode == 81) {
			counter = buffer.readUnsignedShort((byte) 0);
		} else if (opcode == 82) {
			hasVarTransform = true;
		} else if (opcode == 83) {
			actionParams = new int[5];
			for (int i = 0; i < 5; i++) {
				actionParams[i] = buffer.readUnsignedShort((byte) 0);
			}
		}
	}

	/** Settles what the decoded fields imply. */
	void postDecode(int unused) {
		hasSounds = spriteId * -1847118881 != -1 || animFrame != null;
		if (hasVarTransform && transforms == null) {
			hasVarTransform = false;
		}
	}

	/** The loc this one turns into for the current varbit or varp value; null when it shows nothing. */
	public final EntityDef resolveTransform(TileSource tiles, ValueResolver resolver, int unused) {
		int index = -1;
		if (varbitId != -1) {
			FileEntry varbit = tiles.getTileAt2D(varbitId, 0);
			if (varbit != null) {
				index = resolver.getRowStride(varbit, 0);
			}
		} else if (varpId != -1) {
			BaseComponent varp = tiles.getObjectAt2D(ActionType.GROUP_FIVE, varpId, 0);
			if (varp != null) {
				index = resolver.getComponentY(varp, 0);
			}
		}
		int target;
		if (index >= 0 && index < transforms.length - 1) {
			target = transforms[index];
		} else {
			target = transforms[transforms.length - 1];
		}
		return target == -1 ? null : loader.getDefinition(target, 0);
	}

	public final EntityDef transform(TileSource tiles, ValueResolver resolver, int unused) {
		return resolveTransform(tiles, resolver, unused);
	}

	public boolean hasAmbientSound(int unused) {
		return hasSounds;
	}

	public boolean hasAnimation(byte unused) {
		if (animations == null) {
			return false;
		}
		for (int animation : animations) {
			if (animation != -1) {
				return true;
			}
		}
		return false;
	}

	public boolean isAnimated(byte unused) {
		return hasAnimation(unused);
	}

	public boolean containsAnimation(int animation, int unused) {
		if (animations == null || animation == -1) {
			return false;
		}
		for (int candidate : animations) {
			if (candidate == animation) {
				return true;
			}
		}
		return false;
	}

	/** One of the animations, picked by weight; -1 for none. */
	public int getAnimationId(byte unused) {
		if (animations == null) {
			return -1;
		}
		if (animations.length == 1 || animationWeightTotal <= 0) {
			return animations[0];
		}
		int pick = (int) (Math.random() * animationWeightTotal);
		for (int i = 0; i < animations.length; i++) {
			pick -= animationWeights[i];
			if (pick < 0) {
				return animations[i];
			}
		}
		return animations[animations.length - 1];
	}

	public boolean resetsFrame(int unused) {
		return resetFrame;
	}

	/**
	 * Whether the loc has a model for shape type; a loc with models but no shape list only has type 10.
	 * A loc with no models waits for none: the callers (named isObjectReady and isLoaded at the first
	 * commit) ask whether a loc change can be put in place.
	 */
	public boolean supportsType(int type, int unused) {
		if (modelIds == null) {
			return true;
		}
		int[] types = modelTypes == null ? NO_TYPES : modelTypes;
		for (int candidate : types) {
			if (candidate == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True once every model of the loc is in the store; otherwise the first missing model goes into
	 * missing (times -1314352397, as IntRef values are kept).
	 */
	public boolean isReady(IntRef missing, int unused) {
		if (modelIds == null) {
			return true;
		}
		boolean ready = true;
		for (int model : modelIds) {
			if (!loader.secondaryStore.isFileReady(model, 0, 0)) {
				if (ready) {
					missing.value = model * -1314352397;
				}
				ready = false;
			}
		}
		return ready;
	}

	/**
	 * The model for shape type turned by rotation (quarter turns of 4096; 4 added for a diagonal shape,
	 * which turns 2048 further; type 11 arrives as 10 with 4 added),
	 * with the sequence's frame applied when one is given; null while a mesh is not loaded. The
	 * grids and the height would bend the model to the ground; the model API has no call for it.
	 */
	public final SceneTile buildModel(Graphics2 graphics, int flags, int type, int rotation, InterpolatedGrid ground, InterpolatedGrid upper, int x, int height, int z, SequencePlayer sequence, ModelData data, int unused) {
		int required = flags;
		if (sequence != null) {
			required |= sequence.getFlags(0);
		}
		SceneTile model = baseModel(graphics, required | 0x7, type, data);
		if (model == null) {
			return null;
		}
		model = model.derive((byte) 1, required | 0x7, true);
		if (sequence != null) {
			sequence.renderOverlay(model, 0, -659254108);
		}
		place(model, rotation);
		model.setFlags(flags);
		return model;
	}

	/**
	 * The still model for shape type and rotation, with the key of its shadow when shadow is set
	 * (first the model, second the key); null while a mesh is not loaded.
	 */
	public final LinkNode2 buildCachedModel(Graphics2 graphics, int flags, int type, int rotation, InterpolatedGrid ground, InterpolatedGrid upper, int x, int height, int z, boolean shadow, ModelData data, int unused) {
		SceneTile model = baseModel(graphics, flags | 0x7, type, data);
		if (model == null) {
			return null;
		}
		model = model.derive((byte) 1, flags | 0x7, true);
		place(model, rotation);
		model.setFlags(flags);
		AbstractSlotBase key = shadow && hasShadow ? model.updateKey(null) : null;
		return new LinkNode2(model, key);
	}

	void place(SceneTile model, int rotation) {
		if (scaleX != 128 || scaleY != 128 || scaleZ != 128) {
			model.scale(scaleX, scaleY, scaleZ);
		}
		int angle = (rotation & 3) * 4096 + (rotation >> 2) * 2048 & 16383;
		if (angle != 0) {
			model.rotateY(angle);
		}
	}

	/**
	 * The untransformed model for shape type, built once per loc, override and renderer and kept in the
	 * loader's model table. The server's override of a loc (data, as LOC_ADD_A makes it: models, recolours,
	 * retextures) takes the place of the loc's own, as the NPC models take theirs (LocType.buildModel).
	 */
	SceneTile baseModel(Graphics2 graphics, int flags, int type, ModelData data) {
		// As the placing code asks supportsType: 11 is drawn with the 10 model, 5 to 8 with the 4 model.
		int shape = type == 11 ? 10 : type >= 5 && type <= 8 ? 4 : type;
		int[] ids = data != null && data.indexes != null ? data.indexes : modelIds;
		int modelId = -1;
		if (ids != null) {
			if (modelTypes == null) {
				modelId = ids[0];
			} else {
				for (int i = 0; i < modelTypes.length; i++) {
					if (modelTypes[i] == shape) {
						modelId = ids[i];
						break;
					}
				}
			}
		}
		if (modelId == -1) {
			return null;
		}
		// The model is built with this loc's recolours, retextures and light, and with the override's, so
		// the key holds the loc's id and the override's number (from 1, fresh for each override), as the
		// item, NPC and spot-animation model keys hold their type's id and the NPC key its override's seed.
		long key = (long) (-358448249 * id) << 32 | (long) (graphics.rendererId * 446993835) << 29 | (long) shape << 24;
		if (data != null) {
			key |= data.timestamp * 7503428313492270897L & 0xffffffL;
		}
		SceneTile model;
		synchronized (loader.modelCache) {
			model = (SceneTile) loader.modelCache.lookup(key);
		}
		if (model != null && graphics.isStale(model.getFlags(), flags) == 0) {
			return model;
		}
		int required = model == null ? flags : graphics.mergeFlags(flags, model.getFlags());
		model = MeshPart.buildModel(graphics, loader.secondaryStore, modelId, required, loader.stamp * 2053634881,
				ambient + 64, contrast * 5 + 850, recolorFrom, data != null && data.colorsA != null ? data.colorsA : recolorTo,
				retextureFrom, data != null && data.colorsB != null ? data.colorsB : retextureTo);
		if (model == null) {
			return null;
		}
		synchronized (loader.modelCache) {
			loader.modelCache.put(model, key);
		}
		return model;
	}

	/**
	 * The name a targeting component shows after its verb in the selection text (PlayerUpdate's
	 * target option): its display name, null when it has none.
	 */
	static String getName(NpcDefinition component, byte guard) {
		return component.displayName;
	}
}
