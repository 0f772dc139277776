/*
 * Builds an appearance record from a SpriteSpec and then patches it from a ByteBuffer2. The
 * constructor copies the sprite's three body models, three alternate body models, four level ids
 * and any recolor and retexture arrays. decode then overwrites parts of that copy as a flag byte
 * directs. The other static methods share no state with the record: each either works on a
 * ScriptState's stacks or frames, or builds an OutgoingPacket through ActionType.createLoader and
 * enqueues it on a PacketSender.
 */
package unnamed;

public class AppearanceData {

	static final int FLAG_8 = 8;

	public short[] recolors;

	static final int FLAG_1 = 1;

	public int[] altIds;

	public int[] altIdsSecond;

	public int[] altBodyModels;

	public int[] bodyModels;

	public short[] retextures;

	static final int FLAG_2 = 2;

	static final int FLAG_4 = 4;

	/**
	 * The arrays are allocated fresh and the short arrays are filled with System.arraycopy, so
	 * decode can overwrite entries without touching the SpriteSpec.
	 */
	AppearanceData(SpriteSpec sprite) {
		try {
			bodyModels = new int[3];
			altBodyModels = new int[3];
			altIds = new int[2];
			altIdsSecond = new int[2];
			bodyModels[0] = -243634555 * sprite.baseModelA;
			bodyModels[1] = -1713488953 * sprite.baseModelB;
			bodyModels[2] = 1813463639 * sprite.baseModelC;
			altBodyModels[0] = 2021269255 * sprite.altModelA;
			altBodyModels[1] = 189878191 * sprite.altModelB;
			altBodyModels[2] = -1399032325 * sprite.altModelC;
			altIds[0] = 1905975123 * sprite.modelLevelA;
			altIds[1] = 976446045 * sprite.modelLevelB;
			altIdsSecond[0] = 1932527561 * sprite.modelLevelC;
			altIdsSecond[1] = -1931326483 * sprite.modelLevelD;
			if (null != sprite.recolorTo) {
				recolors = new short[sprite.recolorTo.length];
				System.arraycopy(sprite.recolorTo, 0, recolors, 0, recolors.length);
			}

			if (sprite.retextureTo != null) {
				retextures = new short[sprite.retextureTo.length];
				System.arraycopy(sprite.retextureTo, 0, retextures, 0, retextures.length);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zr.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads one flag byte, then one section per set bit in the order 1, 2, 4, 8. Each section
	 * advances the buffer, so the bytes that follow depend on both the flags and the sprite's
	 * models. Example: bit 1 set, model B present and model C absent reads four big smarts, a body
	 * and alternate pair for slot 0 and another for slot 1.
	 */
	public static AppearanceData decode(SpriteSpec sprite, ByteBuffer2 buffer) {
		AppearanceData appearance = new AppearanceData(sprite);
		int flag = buffer.readUnsignedByte(1807372057);
		int check = FLAG_1 & flag;
		boolean hasPrimaryIds = check != 0;
		boolean hasAltIds = 0 != (flag & FLAG_2);
		boolean hasRecolors = 0 != (flag & FLAG_4);
		boolean hasRetextures = 0 != (flag & FLAG_8);
		int index;
		if (hasPrimaryIds) {
			appearance.bodyModels[0] = buffer.readBigSmart2(-1935637507);
			appearance.altBodyModels[0] = buffer.readBigSmart2(-1935637507);

			// The stream has no marker for the slot 1 pair; it is read only when the sprite has a
			// base or alternate model B other than -1, and slot 2 follows the same rule for model
			// C.
			if (-1 != sprite.baseModelB * -1713488953 || -1 != 189878191 * sprite.altModelB) {
				appearance.bodyModels[1] = buffer.readBigSmart2(-1935637507);
				appearance.altBodyModels[1] = buffer.readBigSmart2(-1935637507);
			}

			if (1813463639 * sprite.baseModelC != -1 || -1399032325 * sprite.altModelC != -1) {
				appearance.bodyModels[2] = buffer.readBigSmart2(-1935637507);
				appearance.altBodyModels[2] = buffer.readBigSmart2(-1935637507);
			}
		}

		if (hasAltIds) {
			appearance.altIds[0] = buffer.readBigSmart2(-1935637507);
			appearance.altIdsSecond[0] = buffer.readBigSmart2(-1935637507);
			// The second altIds and altIdsSecond pair is read only if modelLevelB or modelLevelD
			// is set.
			if (-1 != 976446045 * sprite.modelLevelB || -1931326483 * sprite.modelLevelD != -1) {
				appearance.altIds[1] = buffer.readBigSmart2(-1935637507);
				appearance.altIdsSecond[1] = buffer.readBigSmart2(-1935637507);
			}
		}

		// Each nibble names a slot to overwrite; 15 marks an unused nibble.
		if (hasRecolors) {
			// Example: 0xFF21 gives slots 1, 2, 15 and 15, so two shorts follow, written to
			// recolors[1] and then recolors[2]. A slot past the end of recolors, or a null
			// recolors, throws out of decode.
			index = buffer.readUnsignedShort((byte) 24);
			int[] slots = new int[4];
			slots[0] = index & 15;
			slots[1] = index >> 4 & 15;
			slots[2] = index >> 8 & 15;
			slots[3] = index >> 12 & 15;
			for (int slot_idx = 0; slot_idx < 4; slot_idx++) {
				if (15 != slots[slot_idx]) {
					appearance.recolors[slots[slot_idx]] = (short) buffer.readUnsignedShort((byte) -56);
				}
			}
		}

		if (hasRetextures) {
			// Two nibbles on the same pattern: 0xF3 writes one short to retextures[3].
			index = buffer.readUnsignedByte(1231502458);
			int[] slots = new int[2];
			slots[0] = index & 15;
			slots[1] = index >> 4 & 15;
			for (int slot_idx = 0; slot_idx < 2; slot_idx++) {
				if (slots[slot_idx] != 15) {
					appearance.retextures[slots[slot_idx]] = (short) buffer.readUnsignedShort((byte) 34);
				}
			}
		}

		return appearance;
	}

	/**
	 * Takes the secondary frame when useSecondary is set, else the primary frame, and passes its
	 * location and region with the state to GameUtil.setStringField.
	 */
	static final void runWidgetUpdate(ScriptState state, byte unused) {
		try {
			WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			GameUtil.setStringField(selector.location, selector.region, state, 380992437);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zr.oo(").append(')').toString());
		}
	}

	/**
	 * Only previousName is cut to 30 characters; name goes out at full length. The packet carries
	 * one byte with both encoded lengths summed, then previousName, then name.
	 */
	public static final void addFriend(String name, String previousName, int unused) {
		try {
			PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
			OutgoingPacket packet = ActionType.createLoader(PacketType.ADD_FRIEND, sender.cipher, (byte) 8);
			if (previousName.length() > 30) {
				previousName = previousName.substring(0, 30);
			}

			packet.buffer.writeByte(StringCodec.encodedLength(name, -1420025004) + StringCodec.encodedLength(previousName, -1242048752), (byte) -121);
			packet.buffer.writeString(previousName, 341560924);
			packet.buffer.writeString(name, 341560924);
			sender.enqueue(packet, (short) -14882);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zr.lg(").append(')').toString());
		}
	}

	/**
	 * Pops an index and pushes that definition's sizeZ into the same slot, so the stack depth
	 * stays the same. An index outside slotDefinitions throws and is wrapped.
	 */
	static final void pushObjectField(ScriptState state, int unused) {
		try {
			ObjectDefinition3 type = client.slotDefinitions[state.intStack[(state.intStackSize -= 1649055365) * 2086400589]];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -182663865 * type.sizeZ;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zr.abg(").append(')').toString());
		}
	}

	static final void runTaskUpdate(ScriptState state, byte unused) {
		try {
			WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			SceneUtil.handleTask(selector.location, selector.region, state, 82968254);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zr.np(").append(')').toString());
		}
	}

	/**
	 * Does nothing while gameMode reads 3 or 4. When preserve is false, it first calls onHit on
	 * every entry of DefinitionCache.locales and plays the saved handle if one is set. It then
	 * resets world state and sends LEAVE_WORLD carrying 1 when preserve is true and 0 otherwise.
	 */
	public static void leaveWorld(boolean preserve, int unused) {
		try {
			if (!(3 == -1666531997 * client.gameMode || 4 == client.gameMode * -1666531997)) {
				if (!preserve) {
					if (null != DefinitionCache.locales) {
						EffectBase[] effects = DefinitionCache.locales;

						for (int i = 0; i < effects.length; ++i) {
							effects[i].onHit(-772126162);
						}
					}

					if (-1 != 1639022147 * WorldDataLoader.savedHandle) {
						TrackedUpdater.cache.playIdDefault(1639022147 * WorldDataLoader.savedHandle, 255, (short) 764);
					}
				}

				client.gameMode = -1220672287;
				ClientCache.defaultAppearance = null;
				client.worldActive = false;
				if (-868304765 * WorldDataLoader.loadedId > 0) {
					EffectHandle.drawTile(ItemTypeTable.table, -868304765 * WorldDataLoader.loadedId, -1, 1847073930);
				}

				WorldDataLoader.reset();
				OutgoingPacket packet = ActionType.createLoader(PacketType.LEAVE_WORLD, client.connection.cipher, (byte) 75);
				packet.buffer.writeByte(preserve ? 1 : 0, (byte) -30);
				client.connection.enqueue(packet, (short) -12227);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zr.n(").append(')').toString());
		}
	}

	/**
	 * Sends only when gameState reads 14, and then sets subState to PENDING; in any other state
	 * the message is dropped.
	 */
	public static void sendPrivateMessage(String message, byte unused) {
		try {
			if (2088456883 * client.gameState == 14) {
				OutgoingPacket packet = ActionType.createLoader(PacketType.PRIVATE_MESSAGE, client.connection.cipher, (byte) 29);
				// A zero short reserves room ahead of the message, and start marks where the
				// message bytes begin.
				packet.buffer.writeShort(0, -1126644881);
				int start = packet.buffer.position * 1704009187;
				packet.buffer.writeString(message, 341560924);
				packet.buffer.position += 1607036557;
				// Runs only after the string is written: the bytes from start to the current
				// position go to xteaEncryptRange with SessionManager.keys, and writeShortBack
				// gets the byte count since start.
				packet.buffer.xteaEncryptRange(SessionManager.keys, start, packet.buffer.position * 1704009187, (byte) 8);
				packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - start, (byte) 43);
				client.connection.enqueue(packet, (short) -28945);
				SessionManager.subState = SubState.PENDING;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zr.a(").append(')').toString());
		}
	}
}
