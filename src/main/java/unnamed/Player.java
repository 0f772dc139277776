/*
 * Models one player on top of Actor: readUpdate decodes the player's update block from a
 * ByteBuffer2 into fields, passing the appearance part to readAppearance, and readSlots decodes a
 * separate eight-slot block. The draw methods (getFrame and its twins) rebuild the models through
 * updateModel on each call. They then draw an optional shadow, plus hint arrows for the local
 * player (PackedRecordTable.instance), render the models and clear the models array, so every draw
 * or pick must rebuild first. Movement keeps a path queue with the head at index 0: pushWaypoint
 * pushes tiles, and the teleport methods empty the queue and snap the position to the tile centre.
 * Many overrides return constants, the index or the combat code, or throw IllegalStateException,
 * and several methods repeat others line for line.
 */
package unnamed;

public class Player extends Actor {
	/**
	 * Set in readUpdate from a byte equal to 1, then forced false when the widget cache is LIVE
	 * and the rights value is 2 or more.
	 */
	public boolean muted;

	/** The random numbers a script draws on this player's side (ScriptOps11.pushRandomShifted), seeded when made. */
	final SeededRandom source = new SeededRandom(new int[] {(int) System.nanoTime(), (int) (System.nanoTime() >>> 32)});

	/**
	 * Bit 0 of the update flags, stored by readAppearance; a value of 1 is passed on to
	 * setModelData as a boolean.
	 */
	public byte kind;

	public boolean pendingDisplay;

	/**
	 * Optional text appended after the name by getFullName; null when bit 7 of the update flags is
	 * clear.
	 */
	String suffix;

	/**
	 * Eight entries filled by readSlots alongside slotValues; -1 marks a slot whose mask bit was
	 * clear, and clearSlots sets all of them to -1.
	 */
	public int[] slotIds;

	/**
	 * Created by the first appearance block and never set back to null in this class; while null,
	 * nothing is drawn or picked and the has-appearance checks return false.
	 */
	public AnimFrameSet appearance;

	/**
	 * readUpdate sets this to the same string as displayName, and the name getters choose between
	 * the two with a boolean.
	 */
	public String name;

	public int attackLevel;

	public int strengthLevel;

	public int defenceLevel;

	public int prayerLevel;

	public int magicLevel;

	/**
	 * Reset to 0 at the start of each appearance block, then set from the npc-form byte or from a
	 * slot component's nonzero priority value.
	 */
	public int team;

	public String displayName;

	/** The player type byte of the login reply. */
	public byte playerType;

	public int[] slotValues;

	public int faceAngle;

	/**
	 * Unsigned short read at the end of each appearance block and returned by several getters; it
	 * stays 0 until the first block is read.
	 */
	int combatCode;

	/**
	 * When true, updateModel drops the movement animation and skips the slot models.
	 */
	public boolean hidden;

	public ScaleMode mode;

	public int startFrame;

	public int idleTicks;

	/**
	 * Byte read in readUpdate; zero means no level values follow.
	 */
	public int updateFlag;

	public int frameIndex;

	public int baseOffset;

	/**
	 * Optional text placed before the name; null when bit 6 of the update flags is clear.
	 */
	String prefix;

	/**
	 * Rewinds the buffer to 0, so the buffer must hold only this block. One mask byte says which
	 * of the eight slots follow; each set bit brings a byte id and an unsigned short value, read
	 * in slot order. For example, mask 0x05 reads slots 0 and 2 and sets the other six to -1. The
	 * eight bits of the mask match the eight-entry arrays made in the constructor.
	 */
	public void readSlots(ByteBuffer2 buffer, int index) {
		try {
			buffer.position = 0;
			int mask = buffer.readUnsignedByte(1392277137);
			for (int slot = 0; slot < slotIds.length; slot++) {
				if ((mask & 1 << slot) != 0) {
					int id = buffer.readUnsignedByte(850066447);
					int value = buffer.readUnsignedShort((byte) -19);
					slotIds[slot] = id;
					slotValues[slot] = value;
				} else {
					slotIds[slot] = -1;
					slotValues[slot] = -1;
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Wraps any runtime failure with a tag naming this method; the other wrapped methods
			// here do the same.
			throw SegmentState.wrapException(runtimeexception, "alw.is(" + ')');
		}
	}

	/**
	 * Gives the player fields their starting values; the level and angle fields get fixed starting
	 * constants that readUpdate replaces later.
	 */
	public Player(SceneData world, int i) {
		super(world, i, Loaders.source);
		try {
			kind = (byte) 0;
			slotIds = new int[8];
			slotValues = new int[8];
			baseOffset = 0;
			startFrame = 0;
			faceAngle = -865813595;
			frameIndex = 0;
			idleTicks = 1455309845;
			hidden = false;
			team = 0;
			strengthLevel = 1458797453;
			attackLevel = -1917573309;
			defenceLevel = 538306397;
			magicLevel = 2066980589;
			updateFlag = 0;
			prayerLevel = 1284590219;
			mode = ScaleMode.Alternate;
			muted = false;
			pendingDisplay = false;
			// Needs slotIds and slotValues allocated above, or its loops would reach null arrays.
			clearSlots(1264804906);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.<init>(" + ')');
		}
	}

	@Override
	public int getHeading() {
		// While the appearance takes an npc form (npcId not -1), the value comes from that npc
		// definition's scale; otherwise it comes from Actor. This is the same rule getSize uses.
		if (appearance != null && appearance.npcId * 1003401793 != -1)
			return ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, 1949808149).scale * -638158213;
		return super.getSize(-1843922);
	}

	public final void readUpdate(ByteBuffer2 buffer, int i) {
		try {
			// Reading starts from position 0, so the buffer holds one update block only.
			buffer.position = 0;
			// Flag bits: bit 0 is the appearance type, bit 2 picks the frame layout, bits 3 to 5
			// hold size minus one, bit 6 announces a prefix and bit 7 a suffix. For example, 0x4D
			// gives type 1, the frame layout, size 2 and a prefix.
			int flags = buffer.readUnsignedByte(1359720867);
			byte type = (byte) (flags & 1);
			int hasFrame = 0 != (flags & 4) ? 1 : 0;
			// The base size from before the change is kept so the position can be shifted by the
			// difference.
			int size = super.getSize(-398980217);
			// Three bits give sizes 1 to 8.
			setSize(1 + (flags >> 3 & 7), 342197982);
			int hasPrefix = ((flags & 0x40) != 0 ? 1 : 0);
			int hasSuffix = ((flags & 0x80) != 0 ? 1 : 0);
			ColorVector position = ColorVector.copy(getState().position);
			// Each size step moves the centre by 256 units, half of a 512-unit tile, so the same
			// corner tile is kept; going from size 1 to 2 adds 256 to both x and z. getSize here
			// is the override, which uses the npc scale when the appearance already has an npc
			// form.
			position.x += (float) (getSize(686766138) - size << 8);
			position.z += (float) (getSize(732627696) - size << 8);
			setPosition(position);
			position.release();
			if (hasPrefix != 0)
				prefix = buffer.readCString6(-1736417545);
			else
				prefix = null;
			if (hasSuffix != 0)
				suffix = buffer.readCString6(1079958328);
			else
				suffix = null;
			// A byte of 1 mutes; any other value unmutes.
			muted = buffer.readByte(188678207) == 1;
			if (ScriptOps10.LIVE == WidgetSyncEntry.widgetCache && client.rights * -947659515 >= 2)
				muted = false;
			// The block order is fixed: appearance data, then the name string, then the frame
			// bytes, then the flag and levels. Reading them out of order would misread every field
			// after.
			readAppearance(buffer, type, 1727116958);
			displayName = buffer.readString(-1653801909);
			name = displayName;
			// Only the local player's name is copied into WrappedException.userName.
			if (this == PackedRecordTable.instance)
				WrappedException.userName = displayName;
			baseOffset = buffer.readUnsignedByte(-832366147) * 1774454751;
			// In the frame layout, only a short frame index is read and the start frame is taken
			// from baseOffset. Otherwise the start frame and the face angle come as two bytes and
			// the frame index is 0.
			if (hasFrame != 0) {
				frameIndex = buffer.readUnsignedShort((byte) 69) * -1488145905;
				// A short of 65535 is replaced by a fixed value instead of being stored as read.
				if (frameIndex * 1358036207 == 65535)
					frameIndex = 1488145905;
				startFrame = baseOffset * 16157665;
				faceAngle = -865813595;
			} else {
				frameIndex = 0;
				startFrame = buffer.readUnsignedByte(-2057319145) * -170196993;
				faceAngle = buffer.readUnsignedByte(1370603652) * 865813595;
				// A face byte of 255 falls back to the constructor's starting value.
				if (255 == faceAngle * 234900435)
					faceAngle = -865813595;
			}
			// The old flag and the old levels are kept so that a change can be detected after
			// reading.
			int previousFlag = 204639113 * updateFlag;
			updateFlag = buffer.readUnsignedByte(1553750290) * -2058134855;
			// A zero flag carries no levels: the old levels stay, and ClientSync.releaseCachedNode
			// is called for this player instead.
			if (0 != updateFlag * 204639113) {
				int previousStrength = strengthLevel * -2128101189;
				int previousAttack = attackLevel * -1462443371;
				int previousDefence = defenceLevel * -2063246581;
				int previousMagic = magicLevel * 460493083;
				int previousPrayer = prayerLevel * -448277027;
				// Wire order is strength, attack, defence and magic as shorts, then prayer as one
				// byte.
				strengthLevel = buffer.readUnsignedShort((byte) -55) * -1458797453;
				attackLevel = buffer.readUnsignedShort((byte) -14) * 1917573309;
				defenceLevel = buffer.readUnsignedShort((byte) 17) * -538306397;
				magicLevel = buffer.readUnsignedShort((byte) 81) * -2066980589;
				prayerLevel = buffer.readUnsignedByte(-1746649647) * 1285106293;
				// ImageLoader.notifyChange runs only when the flag or one of the five levels
				// differs from before, so an identical repeated block causes no call.
				if (204639113 * updateFlag != previousFlag
						|| previousStrength != strengthLevel * -2128101189
						|| attackLevel * -1462443371 != previousAttack
						|| previousDefence != defenceLevel * -2063246581
						|| previousMagic != magicLevel * 460493083
						|| previousPrayer != prayerLevel * -448277027)
					ImageLoader.notifyChange(this, -57414947);
			} else
				ClientSync.releaseCachedNode(this, 51070840);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.hs(" + ')');
		}
	}

	/**
	 * Returns the combat code from the last appearance block; getAnimationIndex, getDefinitionId,
	 * getBaseId, getNodeId and getSequenceId return the same value.
	 */
	@Override
	int getRenderId(int i) {
		try {
			return combatCode * 498136467;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.bv(" + ')');
		}
	}

	/**
	 * Empties the path queue and snaps to the tile, putting the centre at 512 units per tile plus
	 * 256 per size step. For tile (10, 20) at size 1 the position becomes x 5376, z 10496; size 2
	 * adds 256 to each. The height is kept from the copied state.
	 */
	public void teleportTo(int tileX, int tileZ) {
		pathLength = 0;
		pathProgress = 0;
		pathDelay = 0;
		pathX[0] = tileX;
		pathZ[0] = tileZ;
		int size = getSize(326457995);
		// The state position is copied, edited and passed to setPosition, and the copy is then
		// released.
		ColorVector position = ColorVector.copy(getState().position);
		position.x = 256 * size + 512 * pathX[0];
		position.z = size * 256 + pathZ[0] * 512;
		setPosition(position);
		position.release();
		// Only a move of the local player invalidates the map view.
		if (PackedRecordTable.instance == this)
			client.scene.getMapView(657190251).invalidate(-1294294029);
		// The renderer is reset after every position jump, here and in the appearance readers.
		if (renderer != null)
			renderer.reset();
	}

	/**
	 * Always null for players.
	 */
	@Override
	public Model getLocalModel(Graphics2 graphics, int i) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.fo(" + ')');
		}
	}

	/**
	 * Rebuilds the models with flag 2048, eases the height offset, draws an optional shadow and,
	 * for the local player, the hint arrows, then renders every model and clears the array.
	 * Returns null when there is no appearance or the build fails; otherwise it returns a
	 * PathChecker from obtain(true).
	 */
	@Override
	PathChecker getFrame(Graphics2 graphics, byte type) {
		try {
			if (appearance == null || !updateModel(graphics, 2048, (byte) 15))
				return null;
			ModelTransform2 transform = graphics.createTransform();
			ModelTransform2 baseTransform = getTransform();
			EntityState state = getState();
			int cameraYaw = yawMover.getPosition((byte) 1);
			// The tile lookup uses position >> 9, which is the tile holding the entity at 512
			// units per tile.
			ScriptOps8 tile = PaletteRenderer.tiles[plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
			// The height offset moves a tenth of the way toward the tile animation's height on
			// each call, or toward 0 when there is none. For example, offset 100 with target 40
			// becomes 100 - 6 = 94; with no target it becomes 90. The int cast truncates the
			// result.
			if (tile != null && null != tile.animation) {
				int delta = heightOffset * -1276403105 - tile.animation.heightOffset;
				heightOffset = 1826699679 * (int) (heightOffset * -1276403105 - delta / 10.0F);
			} else
				heightOffset = 1826699679 * (int) (heightOffset * -1276403105 - -1276403105 * heightOffset / 10.0F);
			transform.set(baseTransform);
			// The shadow and the arrows are lifted by 20 plus the height offset; the models later
			// use 5.
			transform.translate(0.0F, -20 - heightOffset * -1276403105, 0.0F);
			PathChecker result = null;
			// Cleared on each draw; set again when a shadow is drawn or any model has
			// transparency.
			frozen = false;
			// A shadow needs the shadow option at mode 1 and a casting render definition; for an
			// npc form, the npc definition must also cast.
			if (CachePersistence.preferences.shadows.getModeValue(-161791495) == 1 && getRenderDefinition((byte) -29).castsShadow
					&& (1003401793 * appearance.npcId == -1
							|| ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, -1396785410).castsShadow)) {
				SequencePlayer sequence = attachment.hasSequence(1027413859) && attachment.hasDelay(5950011) ? attachment : null;
				MoveBehavior movement = movementAnimation.hasSequence(-2043350471) && (!movementAnimation.active || null == sequence) ? movementAnimation : null;
				// The shadow model and scale default to the shared loader's values and are
				// replaced by the npc definition's values when an npc form is active.
				short shadowModel = ObjectDefinition4.sharedLoader.flagValue;
				byte shadowScale = ObjectDefinition4.sharedLoader.rotation;
				if (1003401793 * appearance.npcId != -1) {
					shadowModel = ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, -1827619113).ambientIndexShort;
					shadowScale = ResolvedValue.definitions.loadComponent(appearance.npcId * 1003401793, 28379067).ambientIndex;
				}
				Object material = null;
				SceneTile shadow;
				// The textured shadow is used only when a shadow model id exists and the detail
				// level is 1; otherwise the generic shadow is built with fixed parameters.
				if (shadowModel > -1 && CachePersistence.preferences.detailLevel.getValue(1147949931) == 1)
					shadow = TexturedShadow.create(graphics, cameraYaw, 1577234835 * tiltPitch, 1328782449 * tiltRoll, tiltHeight * -1680741503, models[0], shadowModel, shadowScale, null != movement ? movement : sequence, (byte) -108);
				else
					shadow = Target.createShadow(graphics, cameraYaw, 1577234835 * tiltPitch, 1328782449 * tiltRoll, -1680741503 * tiltHeight, 1, models[0], 0, 0, 160, 240, null != movement ? movement : sequence, 511009232);
				if (null != shadow) {
					// The shadow uses one extra tile slot after the models, so tiles must hold
					// models.length + 1 entries.
					if (tiles == null || tiles.length < models.length + 1)
						initTiles(models.length + 1, -1936122867);
					result = PathChecker.obtain(true);
					frozen = true;
					// Depth writes are off while the shadow draws and are restored right after, so
					// the shadow writes no depth for the models drawn later.
					graphics.setDepthWrite(false);
					shadow.render(transform, tiles[models.length], 0);
					graphics.setDepthWrite(true);
				}
			}
			// Hint arrows are drawn only around the local player, scanning the array from last to
			// first.
			if (PackedRecordTable.instance == this) {
				for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; arrowIndex--) {
					Caches arrow = client.hintArrows[arrowIndex];
					if (null != arrow && -1 != arrow.modelId * 219086999) {
						// Type 1 points at an npc looked up by target index in the npc table;
						// nothing is drawn when the node is gone.
						if (1476500155 * arrow.type == 1) {
							EntityNode node = (EntityNode) client.npcTable.findNode(705264447 * arrow.targetIndex);
							if (node != null) {
								ColorVector offset = ColorVector.subtract(((NpcEntity) node.value).getState().position, PackedRecordTable.instance.getState().position);
								int dx = (int) offset.x;
								int dz = (int) offset.z;
								drawProjectile(graphics, transform, models[0], dx, dz, arrow.modelId * 219086999, 92160000L);
							}
						}
						// Type 2 points at a fixed point. Its range in tiles becomes units through
						// << 9 and is squared to match the squared-distance test in
						// drawProjectile.
						if (1476500155 * arrow.type == 2) {
							ColorVector origin = PackedRecordTable.instance.getState().position;
							long dx = -1861986463 * arrow.x - (int) origin.x;
							long dz = -1280798039 * arrow.y - (int) origin.z;
							long range = arrow.range * -881176281 << 9;
							drawProjectile(graphics, transform, models[0], dx, dz, 219086999 * arrow.modelId, range * range);
						}
						// Type 10 points at a player; the index is checked against the players
						// array before use.
						if (1476500155 * arrow.type == 10
								&& arrow.targetIndex * 705264447 >= 0
								&& 705264447 * arrow.targetIndex < client.players.length) {
							Player player = client.players[arrow.targetIndex * 705264447];
							if (player != null) {
								ColorVector offset = ColorVector.subtract(player.getState().position, PackedRecordTable.instance.getState().position);
								int dx = (int) offset.x;
								int dz = (int) offset.z;
								drawProjectile(graphics, transform, models[0], dx, dz, arrow.modelId * 219086999, 92160000L);
							}
						}
					}
				}
			}
			// The transform is rebuilt from the base, so the lift used for shadow and arrows
			// doesn't carry into the models.
			transform.set(baseTransform);
			transform.translate(0.0F, -5 - -1276403105 * heightOffset, 0.0F);
			if (null == tiles || tiles.length < models.length)
				initTiles(models.length, -1985201929);
			if (result == null)
				result = PathChecker.obtain(true);
			prepareRenderer(graphics, models, transform, false, 758324398);
			// Each model renders into its own tile, and a null model hides its tile. The last
			// argument is 1 only for the local player.
			for (int m = 0; m < models.length; m++) {
				if (null != models[m])
					models[m].render(transform, tiles[m], PackedRecordTable.instance == this ? 1 : 0);
				else
					tiles[m].visible = false;
			}
			if (null != renderer)
				graphics.bindDrawCache(renderer.prepareDrawCache());
			// The models are cleared after drawing, so the next call must rebuild them through
			// updateModel.
			for (int m = 0; m < models.length; m++) {
				if (null != models[m])
					frozen |= models[m].hasTransparency();
				models[m] = null;
			}
			// Records the frame cycle of this draw.
			lastDrawnCycle = client.frameCycle * -1981105103;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.fi(" + ')');
		}
	}

	@Override
	void applyPose(Graphics2 graphics, byte type) {
		try {
			if (appearance == null)
				return;
			if (!modelsCached && !updateModel(graphics, 0, (byte) 15))
				return;
			ModelTransform2 transform = graphics.createTransform();
			transform.setFrom(getState());
			transform.translate(0.0F, -5.0F, 0.0F);
			prepareRenderer(graphics, models, transform, modelsCached, 758324398);
			for (int i = 0; i < models.length; i++)
				models[i] = null;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.fj(" + ')');
		}
	}

	/**
	 * Draws one arrow model only when the squared horizontal distance lies between 262144 (one
	 * 512-unit tile, squared) and maxDistance. The direction is atan2(dx, dz) times 2607.59, which
	 * is 16384 / 2π, so a full turn is 16384 units; the camera yaw is subtracted and the result
	 * masked to 0..16383. For dx 1024, dz 0 the angle is 4096 before the yaw.
	 */
	void drawProjectile(Graphics2 graphics, ModelTransform2 transform, SceneTile model, long dx, long dz, int modelId, long maxDistance) {
		try {
			long distance = dz * dz + dx * dx;
			if (distance >= 262144L && distance <= maxDistance) {
				SceneTile arrow = AnimFrameSet.loadCachedModel(graphics, (int) (Math.atan2(dx, dz) * 2607.5945876176133 - yawMover.getPosition((byte) 1)) & 0x3fff,
						1577234835 * tiltPitch, 1328782449 * tiltRoll, tiltHeight * -1680741503, modelId, 824808347);
				if (arrow != null) {
					// Depth writes are off while the arrow draws and are turned back on
					// afterwards.
					graphics.setDepthWrite(false);
					arrow.render(transform, null, 0);
					graphics.setDepthWrite(true);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.if(" + ')');
		}
	}

	/**
	 * Builds the main model into models[0] from the appearance, animations, tint and tilt, and
	 * returns false when the build yields null; callers clear models after use. On every call it
	 * also keeps the reserve buffer pool in step with memory use, even when the build fails.
	 */
	boolean updateModel(Graphics2 graphics, int flags, byte type) {
		try {
			// The original flags are kept for the slot models, which don't get the tilt and tint
			// bits added below.
			int requestedFlags = flags;
			DefinitionEntry definition = getRenderDefinition((byte) 82);
			// The main attachment is passed on only while it plays and isn't paused. The movement
			// attachment is dropped when hidden, or when it is active and a main attachment is
			// already used.
			SequencePlayer sequence = (attachment.hasSequence(1935713293) && !attachment.hasDelay(5950011) ? attachment : null);
			MoveBehavior movement = (movementAnimation.hasSequence(1718777661) && !hidden && (!movementAnimation.active || sequence == null) ? movementAnimation : null);
			int footprintX = definition.footprintX * -127695943;
			int footprintZ = -987077643 * definition.footprintZ;
			// A nonzero footprint, pitch target or roll target adds bits 0x7 to the build flags.
			if (0 != footprintX || footprintZ != 0 || -1605460641 * definition.pitchTarget != 0 || definition.rollTarget * -203546505 != 0)
				flags |= 0x7;
			int cameraYaw = yawMover.getPosition((byte) 1);
			// Tint is active only while tintAmount is nonzero and the cycle lies in [tintStart,
			// tintEnd); the end cycle itself is outside.
			boolean tinted = (0 != tintAmount && client.cycle >= -1518364541 * tintStart && client.cycle < tintEnd * -736041483);
			if (tinted)
				flags |= 0x80000;
			SceneTile model = models[0] = appearance.buildModelWithAnim(graphics, flags, ScoreComparator.definitionCache, ServerRequest.configCache, ResolvedValue.definitions, ObjectTypeTable.defs, Constants2.activeContext, Constants2.activeContext, sequence, movement, slots, slotYaws, cameraYaw, true, Constants.layout, (byte) -60);
			int memory = CachePersistence.memoryPercent(-19441764);
			// When availableMemory is below 96 and memoryPercent is above 50, the widgets are set
			// up again.
			if (KeyState.availableMemory * -104893917 < 96 && memory > 50)
				Constants.initWidgets(-1563426423);
			// keep a pool of spare buffers sized by the free memory share
			if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE && memory < 50) {
				// The pool holds 50 - memory entries of 102400 bytes each, so memory 30 gives 20
				// buffers. The two loops grow or shrink it one entry at a time, keeping
				// reservedBuffers and the filled slots in step.
				int wanted = 50 - memory;
				while (wanted > client.reservedBuffers * -320516255) {
					RecordReader.reserve[-320516255 * client.reservedBuffers] = new byte[102400];
					client.reservedBuffers += 84251809;
				}
				while (wanted < -320516255 * client.reservedBuffers) {
					client.reservedBuffers -= 84251809;
					RecordReader.reserve[client.reservedBuffers * -320516255] = null;
				}
			} else if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
				RecordReader.reserve = new byte[50][];
				client.reservedBuffers = 0;
			}
			// Checked after the pool work, so a failed build still adjusts the pool.
			if (model == null)
				return false;
			// Top and radius are taken from the model before any tilt rotation is applied below.
			verticalOffset = model.getTop() * 1451200093;
			customHeight = model.getRadius() * 1357929413;
			model.computeBounds();
			applyTilt(model, (byte) -44);
			// Without a footprint, computeTilt uses the entity size in units (size << 9) with no
			// alignment, and the model isn't rotated here. With a footprint, the footprint and
			// alignment drive computeTilt, and the resulting pitch, roll and height are applied to
			// the model.
			if (0 == footprintX && 0 == footprintZ)
				computeTilt(cameraYaw, getSize(-524726966) << 9, getSize(-1449717249) << 9, 0, 0, 1098872499);
			else {
				computeTilt(cameraYaw, footprintX, footprintZ, definition.alignX * -1189431483, definition.alignZ * -180255939, 304707646);
				if (tiltPitch * 1577234835 != 0)
					model.rotateX(1577234835 * tiltPitch);
				if (0 != tiltRoll * 1328782449)
					model.rotateZ(1328782449 * tiltRoll);
				if (tiltHeight * -1680741503 != 0)
					model.translate(0, -1680741503 * tiltHeight, 0);
			}
			// Only the low 8 bits of tintAmount set the overlay strength.
			if (tinted)
				model.setColorOverlay(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
			// Hidden players skip the slot models; the movement animation was already dropped
			// above for them.
			if (!hidden)
				updateSlotModels(graphics, definition, requestedFlags, footprintX, footprintZ, cameraYaw, (byte) 1);
			return true;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.ia(" + ')');
		}
	}

	/**
	 * Joins prefix, one of the two names and suffix, skipping a null prefix or suffix. With prefix
	 * "Sir " and no suffix it returns "Sir " followed by the name. A null chosen name is appended
	 * as the text "null" by Java string concatenation.
	 */
	public String getFullName(boolean show, byte type) {
		try {
			String string = "";
			if (null != prefix)
				string = prefix;
			if (show)
				string += displayName;
			else
				string += name;
			if (suffix != null)
				string += suffix;
			return string;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.ij(" + ')');
		}
	}

	/**
	 * Returns displayName when show is true and name otherwise; readUpdate sets both to the same
	 * string.
	 */
	public String getName(boolean show, byte type) {
		try {
			if (show)
				return displayName;
			return name;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.in(" + ')');
		}
	}

	/**
	 * Before moving, it stops the main sequence and any equipment-slot animation whose sequence
	 * has an animationSpeed value of 1, then resets idleTicks. It walks by queueing a waypoint
	 * when both the target and the current head tile lie inside the scene. Otherwise it teleports,
	 * so a target at tileX -1, or a head outside the scene, snaps the player instead.
	 */
	public final void moveTo(int tileX, int tileZ, byte type, int i) {
		try {
			if (attachment.hasSequence(1390888168) && attachment.getSequenceC(-709193497).animationSpeed * 480681049 == 1) {
				animationParams = null;
				attachment.setSequenceF(-1, (byte) 9);
			}
			for (int slot = 0; slot < equipmentSlots.length; slot++) {
				if (-375040989 * equipmentSlots[slot].itemId != -1) {
					CachedPage page = RequirementPair.spriteCache.getPageChecked(-375040989 * equipmentSlots[slot].itemId, -1941493897);
					// Only replayable pages whose animation has a speed value of 1 are stopped;
					// the slot's item id is then set to a fixed value.
					if (page.replayable && -1 != page.animationId * -1547443421
							&& OutgoingPacket.resourceStore.loadEntry(page.animationId * -1547443421, 1545952518).animationSpeed * 480681049 == 1) {
						equipmentSlots[slot].animator.setSequenceF(-1, (byte) -72);
						equipmentSlots[slot].itemId = 1734345845;
					}
				}
			}
			idleTicks = 1455309845;
			// The bounds come from the scene's getSizeX and getHeight, with 0 as the lower bound
			// on both axes.
			if (tileX >= 0 && tileX < client.scene.getSizeX((byte) 9) && tileZ >= 0 && tileZ < client.scene.getHeight((byte) 0)) {
				if (pathX[0] >= 0 && pathX[0] < client.scene.getSizeX((byte) -1) && pathZ[0] >= 0 && pathZ[0] < client.scene.getHeight((byte) 0))
					pushWaypoint(tileX, tileZ, type, (byte) 0);
				else
					teleportToTile(tileX, tileZ, 2011429);
			} else
				teleportToTile(tileX, tileZ, -505750950);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.il(" + ')');
		}
	}

	/**
	 * Same snap as teleportTo, with the same position formula.
	 */
	public void setTile(int tileX, int tileZ) {
		pathLength = 0;
		pathProgress = 0;
		pathDelay = 0;
		pathX[0] = tileX;
		pathZ[0] = tileZ;
		int size = getSize(-61127649);
		ColorVector position = ColorVector.copy(getState().position);
		position.x = 256 * size + 512 * pathX[0];
		position.z = size * 256 + pathZ[0] * 512;
		setPosition(position);
		position.release();
		if (PackedRecordTable.instance == this)
			client.scene.getMapView(1573248973).invalidate(-817753394);
		if (renderer != null)
			renderer.reset();
	}

	/**
	 * Pushes a tile onto the head of the path queue. pathLength grows by one until it reaches
	 * pathX.length - 1 and then stays there, so the oldest entry falls off. For example,
	 * pathLength 2 becomes 3, entries 2..0 move to 3..1 and the new tile goes into 0. The kind
	 * byte is stored in pathTypes next to the tile.
	 */
	final void pushWaypoint(int tileX, int tileZ, byte kind, byte i) {
		try {
			if (pathLength * -12262019 < pathX.length - 1)
				pathLength -= 1691190315;
			// The shift runs from the end down, so no entry is overwritten before it has been
			// copied.
			for (int step = -12262019 * pathLength; step > 0; step--) {
				pathX[step] = pathX[step - 1];
				pathZ[step] = pathZ[step - 1];
				pathTypes[step] = pathTypes[step - 1];
			}
			pathX[0] = tileX;
			pathZ[0] = tileZ;
			pathTypes[0] = kind;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.iw(" + ')');
		}
	}

	/**
	 * True once an appearance block has created the appearance object.
	 */
	public final boolean hasModelLoaded(int i) {
		try {
			if (appearance == null)
				return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.ib(" + ')');
		}
	}

	/**
	 * Players can't be attached; any call throws.
	 */
	@Override
	final void attachTo(Graphics2 graphics, SceneNode node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	/**
	 * Unsupported for players; any call throws IllegalStateException.
	 */
	@Override
	final void reset() {
		throw new IllegalStateException();
	}

	/**
	 * Players report no render index.
	 */
	@Override
	public int getRenderIndex(int i) {
		try {
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.cn(" + ')');
		}
	}

	/**
	 * Hit test of the screen point (x, y): it builds the models with flag 131072, tests each one
	 * against the transform and stops at the first hit. The models are cleared either way, and
	 * false comes back when there is no appearance or the build fails.
	 */
	@Override
	boolean canPlace(Graphics2 graphics, int x, int y, byte type) {
		try {
			if (appearance == null
					|| !updateModel(graphics, 131072, (byte) 15))
				return false;
			ModelTransform2 transform = getTransform();
			boolean hit = false;
			for (int m = 0; m < models.length; m++) {
				if (models[m] != null
						&& models[m].pick(x, y, transform, true, 0)) {
					hit = true;
					break;
				}
			}
			for (int m = 0; m < models.length; m++)
				models[m] = null;
			return hit;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.fg(" + ')');
		}
	}

	/**
	 * Always false for players.
	 */
	@Override
	final boolean isRunnable(byte type) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.fz(" + ')');
		}
	}

	/**
	 * Follows the shared loader's clipping flag, as isVisible and usesSharedSettings do.
	 */
	@Override
	public boolean isValid() {
		return ObjectDefinition4.sharedLoader.clipping;
	}

	/**
	 * Decodes the appearance block and hands the result to appearance.setModelData. The block
	 * holds one entry per slot not of kind 1, then an optional override mask, ten clamped bytes
	 * and a short combat code. A slot 0 value of 65535 switches to an npc form instead of slot
	 * data. When the npc form changes, the entity is recentred on its head tile with the new size,
	 * and the local player's definition cache is cleared if any of the ten values changed.
	 */
	public void readAppearance(ByteBuffer2 buffer, byte type, int i) {
		try {
			this.kind = type;
			int componentId = -1;
			// team is reset for each block; the npc form or a slot component may set it again
			// below.
			team = 0;
			int[] componentIds = new int[Constants.layout.slotKinds.length];
			AppearanceData[] overrides = new AppearanceData[Constants.layout.slotKinds.length];
			SpriteSpec[] components = new SpriteSpec[Constants.layout.slotKinds.length];
			for (int slot = 0; slot < Constants.layout.slotKinds.length; slot++) {
				// Slots of kind 1 carry no bytes in the block.
				if (1 != Constants.layout.slotKinds[slot]) {
					int idByte = buffer.readUnsignedByte(-1946236730);
					// A zero first byte marks an empty slot, and only one byte is read for it.
					if (idByte == 0)
						componentIds[slot] = 0;
					else {
						int value = buffer.readUnsignedByte(2084979067) + (idByte << 8);
						// 65535 in slot 0 means an npc form: its id and a team byte follow, and
						// the remaining slots stay 0 without any bytes being read.
						if (slot == 0 && 65535 == value) {
							componentId = buffer.readBigSmart2(-1935637507);
							team = buffer.readUnsignedByte(-2036202388) * 1655490299;
							break;
						}
						// Values of 16384 and up carry a component id tagged with 0x40000000. For
						// example, bytes 0x40 0x05 give 16389, which is id 5. Lower values are
						// shifted down by 256 and tagged with 0x80000000. A slot that also sets a
						// nonzero render id overrides team, and the last such slot wins.
						if (value >= 16384) {
							int id = value - 16384;
							componentIds[slot] = id | 0x40000000;
							components[slot] = ObjectTypeTable.defs.getDefinition(id, -1286678528);
							int renderId = components[slot].priority * 1791474951;
							if (renderId != 0)
								team = renderId * 1655490299;
						} else
							componentIds[slot] = value - 256 | 0x80000000;
					}
				}
			}
			// The override mask is read only without an npc form. Its bits count only kind-0
			// slots: for kinds [0, 1, 0], slot 0 uses bit 0 and slot 2 uses bit 1. The component
			// passed along is null when the slot used a low value or was empty.
			if (componentId == -1) {
				int mask = buffer.readUnsignedShort((byte) 8);
				int bit = 0;
				for (int slot = 0; slot < Constants.layout.slotKinds.length; slot++) {
					if (Constants.layout.slotKinds[slot] == 0) {
						if (0 != (mask & 1 << bit))
							overrides[slot] = ClientOptions.decodeAppearance(components[slot], buffer, (byte) -87);
						bit++;
					}
				}
			}
			int[] anims = new int[10];
			// Ten bytes are always read; a value at or past the length of frameTable[part][0], or
			// any value when frameTable is empty, becomes 0.
			for (int part = 0; part < 10; part++) {
				int value = buffer.readUnsignedByte(1777098663);
				if (CachePersistence.frameTable.length < 1 || value < 0 || value >= CachePersistence.frameTable[part][0].length)
					value = 0;
				anims[part] = value;
			}
			combatCode = buffer.readUnsignedShort((byte) 37) * 1321824411;
			if (appearance == null)
				appearance = new AnimFrameSet();
			// The npc id and the frame indices are captured before setModelData replaces them, for
			// the comparisons below.
			int previousId = appearance.npcId * 1003401793;
			int[] anots = appearance.frameIndices;
			appearance.setModelData(getRenderId(-123935161), componentIds, overrides, anims, 1 == this.kind, componentId, -1481925321);
			// The recentring uses the new size, since getSize now sees the new npc form; tile 10
			// at size 1 gives 5120 + 256 = 5376.
			if (componentId != previousId) {
				ColorVector position = ColorVector.copy(getState().position);
				position.x = (pathX[0] << 9) + (getSize(-882931690) << 8);
				position.z = (pathZ[0] << 9) + (getSize(-741800340) << 8);
				setPosition(position);
				position.release();
			}
			// Only the local player, and only after an earlier block, compares the ten values; the
			// first difference clears the cache once and stops the scan.
			if (client.localIndex * -990134679 == index * -1604359187 && anots != null) {
				for (int part = 0; part < anims.length; part++) {
					if (anots[part] != anims[part]) {
						ObjectTypeTable.defs.clearCache((byte) 4);
						break;
					}
				}
			}
			if (renderer != null)
				renderer.reset();
			// A running movement attachment that the new definition no longer allows is stopped, so
			// it doesn't play on an incompatible model.
			if (movementAnimation.hasSequence(983084683) && movementAnimation.active
					&& !getRenderDefinition((byte) -45).allows(movementAnimation.getSequenceIdC((short) -21946), (byte) 98)) {
				movementAnimation.setSequenceF(-1, (byte) 81);
				movementAnimation.active = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.hc(" + ')');
		}
	}

	@Override
	public boolean isVisible(byte type) {
		try {
			return ObjectDefinition4.sharedLoader.clipping;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.ck(" + ')');
		}
	}

	/**
	 * Returns null when the marker has no text. Modes 0 and 3 always show it. Mode 1 shows
	 * it only when the name is listed. Any other mode shows nothing.
	 */
	@Override
	public HintMarker getHint(byte type) {
		try {
			if (null != hint) {
				if (hint.text == null)
					return null;
				if (0 == -979200803 * client.overheadMode || 3 == client.overheadMode * -979200803
						|| client.overheadMode * -979200803 == 1 && UpdateBlockReader.isListedName(name, -1926079966))
					return hint;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.cz(" + ')');
		}
	}

	/**
	 * Passes the text, colour and effect to showHint, with a fourth value of FrameRate.getTarget
	 * times the shared loader's zoneId value; showSpeechBubble, showSpeechBubbleShort and
	 * showSpeechBubbleLong do the same.
	 */
	public void showSpeech(String text, int color, int effect) {
		showHint(text, color, effect, FrameRate.getTarget((short) 6134) * (-760902745 * ObjectDefinition4.sharedLoader.zoneId), 1784543060);
	}

	/**
	 * Always ToggleState.ZERO, as getAnimation() is.
	 */
	@Override
	public ToggleState getPose(int i) {
		try {
			return ToggleState.ZERO;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.v(" + ')');
		}
	}

	/**
	 * Returns the player's index; getFaceCount, getHeight, getDepth and getWidth return the same.
	 */
	@Override
	public int getSubmesh(int i) {
		try {
			return index * -1604359187;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.t(" + ')');
		}
	}

	/**
	 * Builds an Item from the plane and the position shifted by the scene base tile on x and z,
	 * with the height negated; getFrames and getTextures compute the same Item.
	 */
	@Override
	public Item getSkin(byte type) {
		try {
			Tile origin = client.scene.getBaseTile(-1773563437);
			return new Item(plane, (int) getState().position.x + origin.x * 1615688192, -(int) getState().position.y, (int) getState().position.z + -956248576 * origin.y);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.h(" + ')');
		}
	}

	/**
	 * Returns a new matrix rotated by the yaw position converted to radians; getColors,
	 * getLighting and getAlpha build the same one.
	 */
	@Override
	public Matrix getVertexSet(int i) {
		try {
			Matrix matrix = Matrix.create();
			matrix.rotate(TrigTables.toRadians(-976215411 * yawMover.position), 0.0F, 0.0F);
			return matrix;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.a(" + ')');
		}
	}

	/**
	 * Returns a fresh vector on each call; getNormals and getTangents do the same.
	 */
	@Override
	public ColorVector getBoneSet(byte type) {
		try {
			return ColorVector.create();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.n(" + ')');
		}
	}

	/**
	 * Maps index i to -i - 1, so index 0 gives -1 and index 5 gives -6; the result is negative for
	 * any non-negative index. getTypeId and getSlotIndex return the same value.
	 */
	@Override
	public int getIdentifier(int i) {
		try {
			return -(-1604359187 * index) - 1;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.cc(" + ')');
		}
	}

	@Override
	public ToggleState getAnimation() {
		return ToggleState.ZERO;
	}

	/**
	 * Players give no model here; getAnimation(Graphics2) and getPoseFrame also return null.
	 */
	@Override
	public Model getPose(Graphics2 graphics) {
		return null;
	}

	/**
	 * Same choice between the two names as getName.
	 */
	public String getPlainName(boolean full) {
		return (full ? displayName : name);
	}

	@Override
	public int getFaceCount() {
		return index * -1604359187;
	}

	@Override
	public int getHeight() {
		return index * -1604359187;
	}

	@Override
	public Item getFrames() {
		Tile origin = client.scene.getBaseTile(-1711672002);
		return new Item(plane, (int) getState().position.x + origin.x * 1615688192, -(int) getState().position.y, (int) getState().position.z + -956248576 * origin.y);
	}

	@Override
	public Item getTextures() {
		Tile origin = client.scene.getBaseTile(-1773478256);
		return new Item(plane, (int) getState().position.x + origin.x * 1615688192, -(int) getState().position.y, (int) getState().position.z + -956248576 * origin.y);
	}

	/**
	 * Same test as hasModelLoaded; hasAppearance and isAppearanceSet repeat it.
	 */
	public final boolean isModelAvailable() {
		if (appearance == null)
			return false;
		return true;
	}

	/**
	 * Pushes a tile onto the path queue exactly as pushWaypoint does; nothing is reset or snapped.
	 */
	final void teleportToTileRaw(int tileX, int tileZ, byte type) {
		if (pathLength * -12262019 < pathX.length - 1)
			pathLength -= 1691190315;
		for (int step = -12262019 * pathLength; step > 0; step--) {
			pathX[step] = pathX[step - 1];
			pathZ[step] = pathZ[step - 1];
			pathTypes[step] = pathTypes[step - 1];
		}
		pathX[0] = tileX;
		pathZ[0] = tileZ;
		pathTypes[0] = type;
	}

	@Override
	public Matrix getColors() {
		Matrix matrix = Matrix.create();
		matrix.rotate(TrigTables.toRadians(-976215411 * yawMover.position), 0.0F, 0.0F);
		return matrix;
	}

	@Override
	public ColorVector getNormals() {
		return ColorVector.create();
	}

	@Override
	public Matrix getLighting() {
		Matrix matrix = Matrix.create();
		matrix.rotate(TrigTables.toRadians(-976215411 * yawMover.position), 0.0F, 0.0F);
		return matrix;
	}

	/**
	 * Sets every id and value to -1, the same empty marker that readSlots writes.
	 */
	void clearSlots(int i) {
		try {
			for (int slot = 0; slot < slotIds.length; slot++)
				slotIds[slot] = -1;
			for (int slot = 0; slot < slotValues.length; slot++)
				slotValues[slot] = -1;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.id(" + ')');
		}
	}

	/**
	 * Unsupported for players; the thrown IllegalStateException is itself wrapped by the catch
	 * below.
	 */
	@Override
	final void setState(byte type) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.ff(" + ')');
		}
	}

	@Override
	public Model getAnimation(Graphics2 graphics) {
		return null;
	}

	/**
	 * Same drawing sequence as getFrame.
	 */
	@Override
	PathChecker getWorldModel(Graphics2 graphics) {
		if (appearance == null
				|| !updateModel(graphics, 2048, (byte) 15))
			return null;
		ModelTransform2 transform = graphics.createTransform();
		ModelTransform2 baseTransform = getTransform();
		EntityState state = getState();
		int cameraYaw = yawMover.getPosition((byte) 1);
		ScriptOps8 tile = PaletteRenderer.tiles[plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
		if (tile != null && null != tile.animation) {
			int delta = heightOffset * -1276403105 - tile.animation.heightOffset;
			heightOffset = 1826699679 * (int) (heightOffset * -1276403105 - delta / 10.0F);
		} else
			heightOffset = 1826699679 * (int) (heightOffset * -1276403105 - -1276403105 * heightOffset / 10.0F);
		transform.set(baseTransform);
		transform.translate(0.0F, -20 - heightOffset * -1276403105, 0.0F);
		PathChecker result = null;
		frozen = false;
		if (CachePersistence.preferences.shadows.getModeValue(-579218844) == 1 && getRenderDefinition((byte) -68).castsShadow
				&& (1003401793 * appearance.npcId == -1
						|| ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, -522253446).castsShadow)) {
			SequencePlayer sequence = attachment.hasSequence(-1328413241) && attachment.hasDelay(5950011) ? attachment : null;
			MoveBehavior movement = movementAnimation.hasSequence(1655888296) && (!movementAnimation.active || null == sequence) ? movementAnimation : null;
			short shadowModel = ObjectDefinition4.sharedLoader.flagValue;
			byte shadowScale = ObjectDefinition4.sharedLoader.rotation;
			if (1003401793 * appearance.npcId != -1) {
				shadowModel = ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, 1249993859).ambientIndexShort;
				shadowScale = ResolvedValue.definitions.loadComponent(appearance.npcId * 1003401793, 303430434).ambientIndex;
			}
			Object material = null;
			SceneTile shadow;
			if (shadowModel > -1 && CachePersistence.preferences.detailLevel.getValue(1147949931) == 1)
				shadow = TexturedShadow.create(graphics, cameraYaw, 1577234835 * tiltPitch, 1328782449 * tiltRoll, tiltHeight * -1680741503, models[0], shadowModel, shadowScale, null != movement ? movement : sequence, (byte) -116);
			else
				shadow = Target.createShadow(graphics, cameraYaw, 1577234835 * tiltPitch, 1328782449 * tiltRoll, -1680741503 * tiltHeight, 1, models[0], 0, 0, 160, 240, null != movement ? movement : sequence, -2007177191);
			if (null != shadow) {
				if (tiles == null || tiles.length < models.length + 1)
					initTiles(models.length + 1, -2139142372);
				result = PathChecker.obtain(true);
				frozen = true;
				graphics.setDepthWrite(false);
				shadow.render(transform, tiles[models.length], 0);
				graphics.setDepthWrite(true);
			}
		}
		if (PackedRecordTable.instance == this) {
			for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; arrowIndex--) {
				Caches arrow = client.hintArrows[arrowIndex];
				if (null != arrow && -1 != arrow.modelId * 219086999) {
					if (1476500155 * arrow.type == 1) {
						EntityNode node = (EntityNode) client.npcTable.findNode(705264447 * arrow.targetIndex);
						if (node != null) {
							ColorVector offset = ColorVector.subtract(((NpcEntity) node.value).getState().position, PackedRecordTable.instance.getState().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							drawProjectile(graphics, transform, models[0], dx, dz, arrow.modelId * 219086999, 92160000L);
						}
					}
					if (1476500155 * arrow.type == 2) {
						ColorVector origin = PackedRecordTable.instance.getState().position;
						long dx = -1861986463 * arrow.x - (int) origin.x;
						long dz = -1280798039 * arrow.y - (int) origin.z;
						long range = arrow.range * -881176281 << 9;
						drawProjectile(graphics, transform, models[0], dx, dz, 219086999 * arrow.modelId, range * range);
					}
					if (1476500155 * arrow.type == 10
							&& arrow.targetIndex * 705264447 >= 0
							&& 705264447 * arrow.targetIndex < client.players.length) {
						Player player = client.players[arrow.targetIndex * 705264447];
						if (player != null) {
							ColorVector offset = ColorVector.subtract(player.getState().position, PackedRecordTable.instance.getState().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							drawProjectile(graphics, transform, models[0], dx, dz, arrow.modelId * 219086999, 92160000L);
						}
					}
				}
			}
		}
		transform.set(baseTransform);
		transform.translate(0.0F, -5 - -1276403105 * heightOffset, 0.0F);
		if (null == tiles || tiles.length < models.length)
			initTiles(models.length, -1950155589);
		if (result == null)
			result = PathChecker.obtain(true);
		prepareRenderer(graphics, models, transform, false, 758324398);
		for (int m = 0; m < models.length; m++) {
			if (null != models[m])
				models[m].render(transform, tiles[m], PackedRecordTable.instance == this ? 1 : 0);
			else
				tiles[m].visible = false;
		}
		if (null != renderer)
			graphics.bindDrawCache(renderer.prepareDrawCache());
		for (int m = 0; m < models.length; m++) {
			if (null != models[m])
				frozen |= models[m].hasTransparency();
			models[m] = null;
		}
		lastDrawnCycle = client.frameCycle * -1981105103;
		return result;
	}

	/**
	 * Players report -1, as getGroupId, getVariant and getFlags do.
	 */
	@Override
	public int getLevel() {
		return -1;
	}

	/**
	 * Rebuilds the models only when modelsCached is false, places the transform at the state
	 * raised by 5, passes modelsCached on to prepareRenderer and clears models. finish, prepare
	 * and applyPose follow the same steps.
	 */
	@Override
	void update(Graphics2 graphics) {
		if (appearance == null) {
			return;
		} else if (!modelsCached && !updateModel(graphics, 0, (byte) 15)) {
			return;
		}
		ModelTransform2 transform = graphics.createTransform();
		transform.setFrom(getState());
		transform.translate(0.0F, -5.0F, 0.0F);
		prepareRenderer(graphics, models, transform, modelsCached, 758324398);

		for (int i = 0; i < models.length; i++) {
			models[i] = null;
		}
	}

	@Override
	void finish(Graphics2 graphics) {
		if (appearance == null) {
			return;
		} else if (!modelsCached && !updateModel(graphics, 0, (byte) 15)) {
			return;
		}
		ModelTransform2 transform = graphics.createTransform();
		transform.setFrom(getState());
		transform.translate(0.0F, -5.0F, 0.0F);
		prepareRenderer(graphics, models, transform, modelsCached, 758324398);

		for (int i = 0; i < models.length; i++) {
			models[i] = null;
		}
	}

	@Override
	void prepare(Graphics2 graphics) {
		if (appearance == null) {
			return;
		} else if (!modelsCached && !updateModel(graphics, 0, (byte) 15)) {
			return;
		}
		ModelTransform2 transform = graphics.createTransform();
		transform.setFrom(getState());
		transform.translate(0.0F, -5.0F, 0.0F);
		prepareRenderer(graphics, models, transform, modelsCached, 758324398);

		for (int i = 0; i < models.length; i++) {
			models[i] = null;
		}
	}

	/**
	 * Same hit test as canPlace; canExit is identical as well.
	 */
	@Override
	boolean canEnter(Graphics2 graphics, int x, int y) {
		if (appearance == null || !updateModel(graphics, 131072, (byte) 15)) {
			return false;
		}
		ModelTransform2 transform = getTransform();
		boolean hit = false;

		for (int i = 0; i < models.length; i++) {
			if (models[i] != null && models[i].pick(x, y, transform, true, 0)) {
				hit = true;
				break;
			}
		}

		for (int i = 0; i < models.length; i++) {
			models[i] = null;
		}
		return hit;
	}

	@Override
	boolean canExit(Graphics2 graphics, int x, int y) {
		if (appearance == null || !updateModel(graphics, 131072, (byte) 15)) {
			return false;
		}
		ModelTransform2 transform = getTransform();
		boolean hit = false;

		for (int i = 0; i < models.length; i++) {
			if (models[i] != null && models[i].pick(x, y, transform, true, 0)) {
				hit = true;
				break;
			}
		}

		for (int i = 0; i < models.length; i++) {
			models[i] = null;
		}
		return hit;
	}

	@Override
	public Model getPoseFrame(Graphics2 graphics) {
		return null;
	}

	/**
	 * Unsupported; any call throws, as clearAll does.
	 */
	@Override
	final void clearLinks() {
		throw new IllegalStateException();
	}

	@Override
	final void clearAll() {
		throw new IllegalStateException();
	}

	/**
	 * Same joining of prefix, name and suffix as getFullName.
	 */
	public String getDisplayNameLong(boolean full) {
		String result = "";
		if (null != prefix) {
			result = prefix;
		}

		if (full) {
			result = result + displayName;
		} else {
			result = result + name;
		}

		if (suffix != null) {
			result = result + suffix;
		}

		return result;
	}

	/**
	 * Same drawing sequence as getFrame.
	 */
	@Override
	PathChecker getAnimationOverride(Graphics2 graphics) {
		if (appearance == null || !updateModel(graphics, 2048, (byte) 15)) {
			return null;
		}
		ModelTransform2 transform = graphics.createTransform();
		ModelTransform2 baseTransform = getTransform();
		EntityState state = getState();
		int cameraYaw = yawMover.getPosition((byte) 1);
		ScriptOps8 tile = PaletteRenderer.tiles[plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
		if (tile != null && null != tile.animation) {
			int delta = heightOffset * -1276403105 - tile.animation.heightOffset;
			heightOffset = 1826699679 * (int) (heightOffset * -1276403105 - delta / 10.0F);
		} else {
			heightOffset = 1826699679 * (int) (heightOffset * -1276403105 - -1276403105 * heightOffset / 10.0F);
		}

		transform.set(baseTransform);
		transform.translate(0.0F, -20 - heightOffset * -1276403105, 0.0F);
		PathChecker result = null;
		frozen = false;
		if (CachePersistence.preferences.shadows.getModeValue(-1408674675) == 1 && getRenderDefinition((byte) -72).castsShadow
				&& (1003401793 * appearance.npcId == -1
						|| ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, 857082909).castsShadow)) {
			SequencePlayer sequence = attachment.hasSequence(1159952776) && attachment.hasDelay(5950011) ? attachment : null;
			MoveBehavior movement = movementAnimation.hasSequence(1354200464) && (!movementAnimation.active || null == sequence) ? movementAnimation : null;
			short shadowModel = ObjectDefinition4.sharedLoader.flagValue;
			byte shadowScale = ObjectDefinition4.sharedLoader.rotation;
			if (1003401793 * appearance.npcId != -1) {
				shadowModel = ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, -160500723).ambientIndexShort;
				shadowScale = ResolvedValue.definitions.loadComponent(appearance.npcId * 1003401793, 1718844156).ambientIndex;
			}

			Object material = null;
			SceneTile shadow;
			if (shadowModel > -1 && CachePersistence.preferences.detailLevel.getValue(1147949931) == 1) {
				shadow = TexturedShadow.create(graphics, cameraYaw, 1577234835 * tiltPitch, 1328782449 * tiltRoll,
						tiltHeight * -1680741503, models[0], shadowModel, shadowScale, null != movement ? movement : sequence, (byte) -78);
			} else {
				shadow = Target.createShadow(graphics, cameraYaw, 1577234835 * tiltPitch, 1328782449 * tiltRoll,
						-1680741503 * tiltHeight, 1, models[0], 0, 0, 160, 240,
						null != movement ? movement : sequence, -650592149);
			}

			if (null != shadow) {
				if (tiles == null || tiles.length < models.length + 1) {
					initTiles(models.length + 1, -2047505931);
				}

				result = PathChecker.obtain(true);
				frozen = true;
				graphics.setDepthWrite(false);
				shadow.render(transform, tiles[models.length], 0);
				graphics.setDepthWrite(true);
			}
		}

		if (PackedRecordTable.instance == this) {
			for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; arrowIndex--) {
				Caches arrow = client.hintArrows[arrowIndex];
				if (null != arrow && -1 != arrow.modelId * 219086999) {
					if (1476500155 * arrow.type == 1) {
						EntityNode node = (EntityNode) client.npcTable.findNode(705264447 * arrow.targetIndex);
						if (node != null) {
							ColorVector offset = ColorVector.subtract(
								((NpcEntity) node.value).getState().position, PackedRecordTable.instance.getState().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							drawProjectile(graphics, transform, models[0], dx, dz, arrow.modelId * 219086999, 92160000L);
						}
					}

					if (1476500155 * arrow.type == 2) {
						ColorVector origin = PackedRecordTable.instance.getState().position;
						long dx = -1861986463 * arrow.x - (int) origin.x;
						long dz = -1280798039 * arrow.y - (int) origin.z;
						long range = arrow.range * -881176281 << 9;
						drawProjectile(graphics, transform, models[0], dx, dz, 219086999 * arrow.modelId, range * range);
					}

					if (1476500155 * arrow.type == 10
						&& arrow.targetIndex * 705264447 >= 0
						&& 705264447 * arrow.targetIndex < client.players.length) {
						Player player = client.players[arrow.targetIndex * 705264447];
						if (player != null) {
							ColorVector offset = ColorVector.subtract(
								player.getState().position, PackedRecordTable.instance.getState().position);
							int dx = (int) offset.x;
							int dz = (int) offset.z;
							drawProjectile(graphics, transform, models[0], dx, dz, arrow.modelId * 219086999, 92160000L);
						}
					}
				}
			}
		}

		transform.set(baseTransform);
		transform.translate(0.0F, -5 - -1276403105 * heightOffset, 0.0F);
		if (null == tiles || tiles.length < models.length) {
			initTiles(models.length, -2111645725);
		}

		if (result == null) {
			result = PathChecker.obtain(true);
		}

		prepareRenderer(graphics, models, transform, false, 758324398);

		for (int i = 0; i < models.length; i++) {
			if (models[i] != null) {
				models[i].render(transform, tiles[i], PackedRecordTable.instance == this ? 1 : 0);
			} else {
				tiles[i].visible = false;
			}
		}

		if (renderer != null) {
			graphics.bindDrawCache(renderer.prepareDrawCache());
		}

		for (int i = 0; i < models.length; i++) {
			if (models[i] != null) {
				frozen |= models[i].hasTransparency();
			}

			models[i] = null;
		}

		lastDrawnCycle = client.frameCycle * -1981105103;
		return result;
	}

	@Override
	int getAnimationIndex() {
		return combatCode * 498136467;
	}

	@Override
	public ColorVector getTangents() {
		return ColorVector.create();
	}

	@Override
	int getDefinitionId() {
		return combatCode * 498136467;
	}

	@Override
	int getBaseId() {
		return combatCode * 498136467;
	}

	/**
	 * An npc form takes its size from the npc definition's scale; other players use the Actor size
	 * set through setSize in readUpdate. The recentring in the appearance readers and the teleport
	 * snaps all read this value.
	 */
	@Override
	public int getSize(int i) {
		try {
			if (appearance != null && appearance.npcId * 1003401793 != -1) {
				return ResolvedValue.definitions.loadComponent(1003401793 * appearance.npcId, 1033699334).scale * -638158213;
			}
			return super.getSize(-1279892141);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.ad(" + ')');
		}
	}

	@Override
	public int getGroupId() {
		return -1;
	}

	@Override
	int getNodeId() {
		return combatCode * 498136467;
	}

	@Override
	public int getVariant() {
		return -1;
	}

	@Override
	public int getFlags() {
		return -1;
	}

	@Override
	public int getDepth() {
		return index * -1604359187;
	}

	/**
	 * Same snap as teleportTo; moveTo calls it when the target or the head tile lies outside the
	 * scene.
	 */
	public void teleportToTile(int tileX, int tileZ, int i) {
		try {
			pathLength = 0;
			pathProgress = 0;
			pathDelay = 0;
			pathX[0] = tileX;
			pathZ[0] = tileZ;
			int size = getSize(205124943);
			ColorVector position = ColorVector.copy(getState().position);
			position.x = 256 * size + 512 * pathX[0];
			position.z = size * 256 + pathZ[0] * 512;
			setPosition(position);
			position.release();
			if (PackedRecordTable.instance == this) {
				client.scene.getMapView(1039478945).invalidate(-1753554169);
			}

			if (renderer != null) {
				renderer.reset();
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.iu(" + ')');
		}
	}

	/**
	 * Same visibility rule as getHint; currentHint, activeHint and pendingHint match it too.
	 */
	@Override
	public HintMarker getHintMarker() {
		if (null != hint) {
			if (hint.text == null) {
				return null;
			}

			if (0 == -979200803 * client.overheadMode || 3 == client.overheadMode * -979200803
				|| client.overheadMode * -979200803 == 1 && UpdateBlockReader.isListedName(
				   name, -1926079966)) {
				return hint;
			}
		}

		return null;
	}

	@Override
	public HintMarker currentHint() {
		if (null != hint) {
			if (hint.text == null) {
				return null;
			}

			if (0 == -979200803 * client.overheadMode || 3 == client.overheadMode * -979200803
				|| client.overheadMode * -979200803 == 1 && UpdateBlockReader.isListedName(
				   name, -1926079966)) {
				return hint;
			}
		}

		return null;
	}

	@Override
	public HintMarker activeHint() {
		if (null != hint) {
			if (hint.text == null) {
				return null;
			}

			if (0 == -979200803 * client.overheadMode || 3 == client.overheadMode * -979200803
				|| client.overheadMode * -979200803 == 1 && UpdateBlockReader.isListedName(
				   name, -1926079966)) {
				return hint;
			}
		}

		return null;
	}

	@Override
	public HintMarker pendingHint() {
		if (null != hint) {
			if (hint.text == null) {
				return null;
			}

			if (0 == -979200803 * client.overheadMode || 3 == client.overheadMode * -979200803
				|| client.overheadMode * -979200803 == 1 && UpdateBlockReader.isListedName(
				   name, -1926079966)) {
				return hint;
			}
		}

		return null;
	}

	@Override
	public int getTypeId() {
		return -(-1604359187 * index) - 1;
	}

	@Override
	public int getSlotIndex() {
		return -(-1604359187 * index) - 1;
	}

	@Override
	final boolean isSolid() {
		return false;
	}

	/**
	 * Decodes the same appearance block as readAppearance, byte for byte, with the same side
	 * effects, without the exception wrapping.
	 */
	public void readLook(ByteBuffer2 buffer, byte type) {
		this.kind = type;
		int componentId = -1;
		team = 0;
		int[] componentIds = new int[Constants.layout.slotKinds.length];
		AppearanceData[] overrides = new AppearanceData[Constants.layout.slotKinds.length];
		SpriteSpec[] components = new SpriteSpec[Constants.layout.slotKinds.length];

		for (int slot = 0; slot < Constants.layout.slotKinds.length; slot++) {
			if (1 != Constants.layout.slotKinds[slot]) {
				int idByte = buffer.readUnsignedByte(-1751515308);
				if (idByte == 0) {
					componentIds[slot] = 0;
				} else {
					int value = buffer.readUnsignedByte(-1062750510) + (idByte << 8);
					if (slot == 0 && 65535 == value) {
						componentId = buffer.readBigSmart2(-1935637507);
						team = buffer.readUnsignedByte(1494528233) * 1655490299;
						break;
					}

					if (value >= 16384) {
						int id = value - 16384;
						componentIds[slot] = id | 0x40000000;
						components[slot] = ObjectTypeTable.defs.getDefinition(id, -1608044376);
						int renderId = components[slot].priority * 1791474951;
						if (renderId != 0) {
							team = renderId * 1655490299;
						}
					} else {
						componentIds[slot] = value - 256 | 0x80000000;
					}
				}
			}
		}

		if (componentId == -1) {
			int mask = buffer.readUnsignedShort((byte) -72);
			int bit = 0;

			for (int slot = 0; slot < Constants.layout.slotKinds.length; slot++) {
				if (Constants.layout.slotKinds[slot] == 0) {
					if (0 != (mask & 1 << bit)) {
						overrides[slot] = ClientOptions.decodeAppearance(components[slot], buffer, (byte) 20);
					}

					bit++;
				}
			}
		}

		int[] anims = new int[10];

		for (int part = 0; part < 10; part++) {
			int value = buffer.readUnsignedByte(1269613673);
			if (CachePersistence.frameTable.length < 1 || value < 0
			    || value >= CachePersistence.frameTable[part][0].length) {
				value = 0;
			}

			anims[part] = value;
		}

		combatCode = buffer.readUnsignedShort((byte) -90) * 1321824411;
		if (appearance == null) {
			appearance = new AnimFrameSet();
		}

		int previousId = appearance.npcId * 1003401793;
		int[] anots = appearance.frameIndices;
		appearance.setModelData(getRenderId(1081542334), componentIds, overrides, anims,
					 1 == this.kind, componentId, -1734670131);
		if (componentId != previousId) {
			ColorVector position = ColorVector.copy(getState().position);
			position.x = (pathX[0] << 9) + (getSize(-196812863) << 8);
			position.z = (pathZ[0] << 9) + (getSize(-1602599292) << 8);
			setPosition(position);
			position.release();
		}

		if (client.localIndex * -990134679 == index * -1604359187 && anots != null) {
			for (int part = 0; part < anims.length; part++) {
				if (anots[part] != anims[part]) {
					ObjectTypeTable.defs.clearCache((byte) 4);
					break;
				}
			}
		}

		if (renderer != null) {
			renderer.reset();
		}

		if (movementAnimation.hasSequence(949048583) && movementAnimation.active
		    && !getRenderDefinition((byte) -36).allows(movementAnimation.getSequenceIdC((short) 2653), (byte) 77)) {
			movementAnimation.setSequenceF(-1, (byte) -18);
			movementAnimation.active = false;
		}
	}

	@Override
	public Matrix getAlpha() {
		Matrix matrix = Matrix.create();
		matrix.rotate(TrigTables.toRadians(-976215411 * yawMover.position), 0.0F, 0.0F);
		return matrix;
	}

	/**
	 * Same snap as teleportTo.
	 */
	public void setTileAlt(int tileX, int tileZ) {
		pathLength = 0;
		pathProgress = 0;
		pathDelay = 0;
		pathX[0] = tileX;
		pathZ[0] = tileZ;
		int size = getSize(-1909164511);
		ColorVector position = ColorVector.copy(getState().position);
		position.x = 256 * size + 512 * pathX[0];
		position.z = size * 256 + pathZ[0] * 512;
		setPosition(position);
		position.release();
		if (PackedRecordTable.instance == this) {
			client.scene.getMapView(-2125695474).invalidate(-1126416121);
		}

		if (renderer != null) {
			renderer.reset();
		}
	}

	/**
	 * Another copy of readAppearance's decoding and side effects.
	 */
	public void readLookUpdate(ByteBuffer2 buffer, byte type) {
		this.kind = type;
		int componentId = -1;
		team = 0;
		int[] componentIds = new int[Constants.layout.slotKinds.length];
		AppearanceData[] overrides = new AppearanceData[Constants.layout.slotKinds.length];
		SpriteSpec[] components = new SpriteSpec[Constants.layout.slotKinds.length];

		for (int slot = 0; slot < Constants.layout.slotKinds.length; slot++) {
			if (1 != Constants.layout.slotKinds[slot]) {
				int idByte = buffer.readUnsignedByte(-1134102336);
				if (idByte == 0) {
					componentIds[slot] = 0;
				} else {
					int value = buffer.readUnsignedByte(-1677891479) + (idByte << 8);
					if (slot == 0 && 65535 == value) {
						componentId = buffer.readBigSmart2(-1935637507);
						team = buffer.readUnsignedByte(-1149144774) * 1655490299;
						break;
					}

					if (value >= 16384) {
						int id = value - 16384;
						componentIds[slot] = id | 0x40000000;
						components[slot] = ObjectTypeTable.defs.getDefinition(id, -1335466511);
						int renderId = components[slot].priority * 1791474951;
						if (renderId != 0) {
							team = renderId * 1655490299;
						}
					} else {
						componentIds[slot] = value - 256 | 0x80000000;
					}
				}
			}
		}

		if (componentId == -1) {
			int mask = buffer.readUnsignedShort((byte) -86);
			int bit = 0;

			for (int slot = 0; slot < Constants.layout.slotKinds.length; slot++) {
				if (Constants.layout.slotKinds[slot] == 0) {
					if (0 != (mask & 1 << bit)) {
						overrides[slot] = ClientOptions.decodeAppearance(components[slot], buffer, (byte) 20);
					}

					bit++;
				}
			}
		}

		int[] anims = new int[10];

		for (int part = 0; part < 10; part++) {
			int value = buffer.readUnsignedByte(-1091125439);
			if (CachePersistence.frameTable.length < 1 || value < 0
			    || value >= CachePersistence.frameTable[part][0].length) {
				value = 0;
			}

			anims[part] = value;
		}

		combatCode = buffer.readUnsignedShort((byte) -44) * 1321824411;
		if (appearance == null) {
			appearance = new AnimFrameSet();
		}

		int previousId = appearance.npcId * 1003401793;
		int[] anots = appearance.frameIndices;
		appearance.setModelData(getRenderId(-5056925), componentIds, overrides, anims,
					 1 == this.kind, componentId, -1734859012);
		if (componentId != previousId) {
			ColorVector position = ColorVector.copy(getState().position);
			position.x = (pathX[0] << 9) + (getSize(-1935562330) << 8);
			position.z = (pathZ[0] << 9) + (getSize(-1681891662) << 8);
			setPosition(position);
			position.release();
		}

		if (client.localIndex * -990134679 == index * -1604359187 && anots != null) {
			for (int part = 0; part < anims.length; part++) {
				if (anots[part] != anims[part]) {
					ObjectTypeTable.defs.clearCache((byte) 4);
					break;
				}
			}
		}

		if (renderer != null) {
			renderer.reset();
		}

		if (movementAnimation.hasSequence(-1954813117) && movementAnimation.active
		    && !getRenderDefinition((byte) -9).allows(movementAnimation.getSequenceIdC((short) -23352), (byte) 13)) {
			movementAnimation.setSequenceF(-1, (byte) 18);
			movementAnimation.active = false;
		}
	}

	/**
	 * Same steps as updateModel, including the reserve pool work, without the exception wrapping.
	 */
	boolean updateModelAlt(Graphics2 graphics, int flags) {
		int requestedFlags = flags;
		DefinitionEntry definition = getRenderDefinition((byte) -20);
		SequencePlayer sequence = attachment.hasSequence(2127575535) && !attachment.hasDelay(5950011) ? attachment : null;
		MoveBehavior movement = movementAnimation.hasSequence(-549108343) && !hidden && (!movementAnimation.active || sequence == null) ? movementAnimation : null;
		int footprintX = definition.footprintX * -127695943;
		int footprintZ = -987077643 * definition.footprintZ;
		if (0 != footprintX || footprintZ != 0 || -1605460641 * definition.pitchTarget != 0
		    || definition.rollTarget * -203546505 != 0) {
			flags |= 7;
		}

		int cameraYaw = yawMover.getPosition((byte) 1);
		boolean tinted =
			0 != tintAmount && client.cycle >= -1518364541 * tintStart
			&& client.cycle < tintEnd * -736041483;
		if (tinted) {
			flags |= 0x80000;
		}

		SceneTile model = models[0] = appearance
			.buildModelWithAnim(graphics, flags, ScoreComparator.definitionCache, ServerRequest.configCache, ResolvedValue.definitions,
			   ObjectTypeTable.defs, Constants2.activeContext, Constants2.activeContext, sequence,
			   movement, slots, slotYaws, cameraYaw, true, Constants.layout, (byte) -66);

		int memory = CachePersistence.memoryPercent(-1957938666);
		if (KeyState.availableMemory * -104893917 < 96 && memory > 50) {
			Constants.initWidgets(-1563426423);
		}

		if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE && memory < 50) {
			int wanted = 50 - memory;

			while (wanted > client.reservedBuffers * -320516255) {
				RecordReader.reserve[-320516255 * client.reservedBuffers] = new byte[102400];
				client.reservedBuffers += 84251809;
			}

			while (wanted < -320516255 * client.reservedBuffers) {
				client.reservedBuffers -= 84251809;
				RecordReader.reserve[client.reservedBuffers * -320516255] = null;
			}
		} else if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
			RecordReader.reserve = new byte[50][];
			client.reservedBuffers = 0;
		}

		if (model == null) {
			return false;
		}

		verticalOffset = model.getTop() * 1451200093;
		customHeight = model.getRadius() * 1357929413;
		model.computeBounds();
		applyTilt(model, (byte) 0);
		if (0 == footprintX && 0 == footprintZ) {
			computeTilt(cameraYaw, getSize(-1137632240) << 9, getSize(826113082) << 9,
						 0, 0, 715810026);
		} else {
			computeTilt(cameraYaw, footprintX, footprintZ, definition.alignX * -1189431483,
						 definition.alignZ * -180255939, -350146379);
			if (tiltPitch * 1577234835 != 0) {
				model.rotateX(1577234835 * tiltPitch);
			}

			if (0 != tiltRoll * 1328782449) {
				model.rotateZ(1328782449 * tiltRoll);
			}

			if (tiltHeight * -1680741503 != 0) {
				model.translate(0, -1680741503 * tiltHeight, 0);
			}
		}

		if (tinted) {
			model.setColorOverlay(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
		}

		if (!hidden) {
			updateSlotModels(graphics, definition, requestedFlags, footprintX, footprintZ, cameraYaw, (byte) 1);
		}

		return true;
	}

	public void showSpeechBubble(String text, int color, int effect) {
		showHint(text, color, effect, FrameRate.getTarget((short) 25678) * (-760902745 * ObjectDefinition4.sharedLoader.zoneId),
		 1335287028);
	}

	/**
	 * Same starting values as the two-argument constructor, but it calls the Actor constructor
	 * that takes no int.
	 */
	public Player(SceneData world) {
		super(world, Loaders.source);
		try {
			kind = (byte) 0;
			slotIds = new int[8];
			slotValues = new int[8];
			baseOffset = 0;
			startFrame = 0;
			faceAngle = -865813595;
			frameIndex = 0;
			idleTicks = 1455309845;
			hidden = false;
			team = 0;
			strengthLevel = 1458797453;
			attackLevel = -1917573309;
			defenceLevel = 538306397;
			magicLevel = 2066980589;
			updateFlag = 0;
			prayerLevel = 1284590219;
			mode = ScaleMode.Alternate;
			muted = false;
			pendingDisplay = false;
			clearSlots(767654785);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.<init>(" + ')');
		}
	}

	public String getShortName(boolean full) {
		return full ? displayName : name;
	}

	@Override
	final void copyTo(Graphics2 graphics, SceneNode node, int x, int y, int z, boolean flag, int i) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.fv(" + ')');
		}
	}

	@Override
	int getSequenceId() {
		return combatCode * 498136467;
	}

	public final boolean hasAppearance() {
		if (appearance == null)
			return false;
		return true;
	}

	public void showSpeechBubbleLong(String text, int color, int effect, int i) {
		try {
			showHint(text, color, effect, FrameRate.getTarget((short) 26470) * (-760902745 * ObjectDefinition4.sharedLoader.zoneId),
			 200283019);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.ig(" + ')');
		}
	}

	public final boolean isAppearanceSet() {
		if (appearance == null)
			return false;
		return true;
	}

	@Override
	public boolean usesSharedSettings() {
		return ObjectDefinition4.sharedLoader.clipping;
	}

	public void showSpeechBubbleShort(String text, int color, int effect) {
		showHint(text, color, effect, FrameRate.getTarget((short) 26943) * (-760902745 * ObjectDefinition4.sharedLoader.zoneId),
		 -346489835);
	}

	@Override
	public int getWidth() {
		return index * -1604359187;
	}

	/**
	 * Script op: pops the top int from the int stack, stores it as the opacity preference and then
	 * saves through ClientSync.saveWorldData. The stack size is decremented before indexing, so
	 * the slot read is the old top.
	 */
	static final void handleOpcode(ScriptState state, int i) {
		try {
			CachePersistence.preferences.setOption(CachePersistence.preferences.opacity, state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 1888276940);
			ClientSync.saveWorldData();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "alw.aoi(" + ')');
		}
	}
}
