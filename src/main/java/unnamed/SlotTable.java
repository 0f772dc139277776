/*
 * Exposes a fixed array of ScrollLimiter slots and a StatusHolder through the ValueResolver,
 * TileSource and StatSource interfaces, plus static handlers that move values between a
 * ScriptState's stacks and client preferences, packets or the render scene. Slot reads differ only
 * in which ScrollLimiter accessor they call and whether they pass the standard or alternate
 * ByteChecksum, which is picked from client.useAlternate on each call. Tile lookups load a
 * FileEntry copy through the ModelLoader, and object lookups go to the AbstractValueTable. Many
 * methods catch RuntimeException and rethrow it through SegmentState.wrapException with a short
 * tag string naming the method.
 */
package unnamed;

import java.awt.Dimension;

/**
 * Every slot read goes through one ScrollLimiter in slots. The tile and object lookups answer only
 * for ActionType.GROUP_FIVE and return null for any other type.
 */
public class SlotTable implements ValueResolver, TileSource, StatSource {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;
	/**
	 * Supplies the FileEntry copies returned by the tile lookups.
	 */
	final ModelLoader loader;
	/**
	 * Allocated with slotCount entries by the constructor; a slot index must lie in 0..slotCount-1
	 * and its entry must be set before any read, or the read throws.
	 */
	final ScrollLimiter[] slots;
	/**
	 * Supplies the definitions returned by getObjectAt and getObjectAt2D.
	 */
	final AbstractValueTable registry;
	/**
	 * Created fresh per table; all file and component position queries resolve through it.
	 */
	public final StatusHolder index;
	public static FileStore2 fontCache;

	/**
	 * Clamped read that uses ByteChecksum.alternate when client.useAlternate is set and
	 * ByteChecksum.standard otherwise; the byte argument is not read.
	 */
	public int readSlotValue(int slot, byte unused) {
		try {
			return slots[slot].getClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, 1990471589);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.v(" + ')');
		}
	}

	/**
	 * Same checksum choice as readSlotValue, but without the exception wrapping.
	 */
	public int readSlotFlags(int slot) {
		return slots[slot].getClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, 1567809548);
	}

	/**
	 * Returns the slot's stored value with no checksum; an out-of-range index surfaces as a
	 * wrapped exception.
	 */
	public int readSlotSize(int i, int dummy) {
		try {
			return slots[i].getStored((byte) -1);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.t(" + ')');
		}
	}

	@Override
	public FileEntry getTileByIndex(int id) {
		FileEntry file = loader.loadFileCopy(id, (byte) -110);
		// loadFileCopy must not return null, because its owner is read without a check. Only
		// entries owned by GROUP_FIVE are handed out.
		if (file.baseVar.owner != ActionType.GROUP_FIVE) {
			return null;
		}
		return file;
	}

	@Override
	public int readSlotCount(int littleSlot) {
		// Uses the cached clamped accessor, with the checksum again picked from
		// client.useAlternate at call time.
		return slots[littleSlot].getCachedClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, -1364536819);
	}

	public int readSlotLength(int littleSlot, int dummy) {
		try {
			// Returns the slot's cached value, no checksum involved.
			return slots[littleSlot].getCachedValue(2029870565);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.n(" + ')');
		}
	}

	/**
	 * Same lookup as getObjectAt, but failures are wrapped; a type other than GROUP_FIVE gives
	 * null without touching the registry.
	 */
	@Override
	public BaseComponent getObjectAt2D(ActionType type, int id, int dummy) {
		try {
			if (ActionType.GROUP_FIVE != type) {
				return null;
			} else {
				return this.registry.getDefinition(id, 420240598);
			}
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.e(" + ')');
		}
	}

	/**
	 * Same ownership filter as getTileAt, with failures wrapped.
	 */
	@Override
	public FileEntry getTileAt2D(int id, int dummy) {
		try {
			FileEntry file = this.loader.loadFileCopy(id, (byte) -60);
			if (file.baseVar.owner != ActionType.GROUP_FIVE) {
				return null;
			} else {
				return file;
			}
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.y(" + ')');
		}
	}

	/**
	 * Plain value read, with no checksum.
	 */
	public int readSlotIndex(int i, byte unused) {
		try {
			return slots[i].getValue(20278725);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.a(" + ')');
		}
	}

	/**
	 * Component position comes from the StatusHolder's componentIndex, the same lookup
	 * getComponentX uses.
	 */
	@Override
	public int getComponentY(BaseComponent component, int dummy) {
		try {
			return this.index.componentIndex(component, -2058589081);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.b(" + ')');
		}
	}

	public int readSlotOffset(int slot) {
		return slots[slot].getCachedValue(534871310);
	}

	public int readSlotBase(int slot) {
		return slots[slot].getClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, 1890651007);
	}

	/**
	 * Only allocates the slot array; the registry and loader are kept by reference.
	 */
	public SlotTable(AbstractValueTable registry, ModelLoader loader, int slotCount) {
		try {
			this.slots = new ScrollLimiter[slotCount];
			this.index = new StatusHolder();
			this.registry = registry;
			this.loader = loader;
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.<init>(" + ')');
		}
	}

	public int readSlotMax(int slot) {
		return slots[slot].getClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, 1051294455);
	}

	public int readSlotMin(int slot) {
		return slots[slot].getValue(-439726800);
	}

	public int readSlotTag(int slot) {
		return slots[slot].getStored((byte) -26);
	}

	/**
	 * getLeftOffset, getRowStride, getHeight and getDepth all return the same fileIndex lookup for
	 * a file.
	 */
	@Override
	public int getLeftOffset(FileEntry file) {
		return this.index.fileIndex(file, 460700079);
	}

	public int readSlotLimit(int slot) {
		return slots[slot].getValue(467860214);
	}

	/**
	 * Same read as readSlotCount, with failures wrapped.
	 */
	@Override
	public int getStatLevel(int slot, int dummy) {
		try {
			return slots[slot].getCachedClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, -2119050018);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.h(" + ')');
		}
	}

	public int readSlotHeight(int slot) {
		return slots[slot].getValue(-1062754059);
	}

	public int readSlotDepth(int slot) {
		return slots[slot].getCachedValue(924300305);
	}

	public int readSlotScale(int slot) {
		return slots[slot].getClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, 1896420338);
	}

	/**
	 * Identical to getHeight and getDepth apart from the exception wrapping.
	 */
	@Override
	public int getRowStride(FileEntry file, int dummy) {
		try {
			return this.index.fileIndex(file, 367096947);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.k(" + ')');
		}
	}

	public int readSlotOrigin(int slot) {
		return slots[slot].getCachedValue(-798461149);
	}

	/**
	 * Only GROUP_FIVE types reach the registry, so any other type yields null even for a valid id.
	 */
	@Override
	public BaseComponent getObjectAt(ActionType type, int id) {
		if (ActionType.GROUP_FIVE != type) {
			return null;
		} else {
			return this.registry.getDefinition(id, 420240598);
		}
	}

	public int readSlotBias(int slot) {
		return slots[slot].getClamped(client.useAlternate ? ByteChecksum.alternate : ByteChecksum.standard, 1991878931);
	}

	/**
	 * A loaded file whose base variable is owned by any type other than GROUP_FIVE is dropped and
	 * null is returned.
	 */
	@Override
	public FileEntry getTileAt(int id) {
		FileEntry file = this.loader.loadFileCopy(id, (byte) -19);
		if (file.baseVar.owner != ActionType.GROUP_FIVE) {
			return null;
		} else {
			return file;
		}
	}

	/**
	 * Same filter as getTileAt; the loader is called for every id, so each call yields a newly
	 * loaded copy.
	 */
	@Override
	public FileEntry getTileByKey(int id) {
		FileEntry file = this.loader.loadFileCopy(id, (byte) -126);
		if (file.baseVar.owner != ActionType.GROUP_FIVE) {
			return null;
		} else {
			return file;
		}
	}

	@Override
	public int getComponentX(BaseComponent component) {
		return this.index.componentIndex(component, -2025065348);
	}

	@Override
	public int getHeight(FileEntry file) {
		return this.index.fileIndex(file, 308888175);
	}

	public int readSlotAlpha(int slot) {
		return slots[slot].getCachedValue(723655554);
	}

	@Override
	public int getDepth(FileEntry file) {
		return this.index.fileIndex(file, 944440636);
	}

	/**
	 * Gives null when no renderer is set; otherwise asks the renderer's controller for the entry
	 * with this id.
	 */
	public static DefLoader loadModel(int id, int dummy) {
		try {
			return Renderer3.renderer != null ? Renderer3.renderer.getController(2136148621).getEntry(id, (byte) 0) : null;
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.e(" + ')');
		}
	}

	static final void pushSlotLength(ScriptState script, int dummy) {
		try {
			// Reads a component id from the int stack, shrinking the stack size first.
			int componentId = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
			// The high 16 bits of the id select the group passed alongside the resolved component;
			// for id 0x00030005 that is groups[3].
			ScriptStack.setScriptString(AbstractEngine.resolve(componentId, -1663807459), KeyCodec.groups[componentId >> 16], script, 650098943);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.mn(" + ')');
		}
	}

	static final void pushSlotCount(ScriptState script, int dummy) {
		try {
			// Grows the int stack and writes the quests preference into its new top entry.
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.quests.getValue((byte) -45);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.apv(" + ')');
		}
	}

	static final void pushSlotValue(ScriptState script, byte dummy) {
		try {
			// Takes the key from the int stack; the next line grows the stack again so the result
			// lands where the key was.
			int key = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.clanChat.getMode(key, -498080891);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.aui(" + ')');
		}
	}

	// draws rows of models until the time limit passes and returns models drawn per second
	public static int measureFrameRate(int maxCycles, int maxMillis, int dummy) {
		try {
			// Returns 1 at once when the shared loader has no model offset, so no benchmark runs.
			if (ObjectDefinition4.sharedLoader.offsetIndex * 1585713317 == -1) {
				return 1;
			}
			// The renderer is switched to maxCycles when it differs; if the switch does not take
			// effect, -1 is returned.
			if (maxCycles != CachePersistence.preferences.activeRenderer.getValue(1526939581)) {
				ArrayUtil.reloadScene(maxCycles, Strings.statusText.get(EffectBase.sharedCache, -1263171317), true, -2041327291);
				if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != maxCycles) {
					return -1;
				}
			}
			try {
				// Everything from here runs under a catch of Throwable, so any render failure
				// yields -1.
				Dimension size = ClientHolder.canvas.getSize();
				StreamDecoder.drawTextBox(Strings.statusText.get(EffectBase.sharedCache, 33756480), true, SceneBase.activeCache, OutgoingPacket.iconFont, TileEntry.defaultType, 1047386437);
				MeshPart mesh = MeshPart.load(DefinitionLoader.archive, 1585713317 * ObjectDefinition4.sharedLoader.offsetIndex, 0);
				long start = Clock.now(-1174554725);
				SceneBase.activeCache.resetState();
				// Camera sits 256 units up at the origin; rows of models are later placed in front
				// of it along z.
				client.cameraTransform.setTranslation(0.0F, 256.0F, 0.0F);
				SceneBase.activeCache.setTransform(client.cameraTransform);
				Matrix4 projection = SceneBase.activeCache.getProjection();
				// Projection centre is half the canvas size, e.g. (400, 300) for an 800x600
				// canvas.
				projection.setPerspective(size.width / 2, size.height / 2, 512.0F, 512.0F, CameraController.cameraState.getMinDistance(1113529609),
						CameraController.cameraState.getDistanceMax(-829310513), size.width, size.height);
				SceneBase.activeCache.setProjection(projection);
				SceneBase.activeCache.setAmbientIntensity(1.0F);
				SceneBase.activeCache.setLighting(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
				SceneTile model = SceneBase.activeCache.createModel(mesh, 2048, 64, 64, 768);
				// drawn counts every model render across all passes and is the numerator of the
				// returned rate.
				int drawn = 0;
				int pass = 0;
				// Runs at most 500 passes; each pass draws 16+15+...+1 = 136 models, so at most
				// 68000 models are drawn.
				while (true) {
					if (pass < 500) {
						SceneBase.activeCache.clearBuffers(3, 0);
						for (int row = 15; row >= 0; --row) {
							for (int column = 0; column <= row; ++column) {
								// Row r holds r+1 models centred on x=0 at depth 512*(r+1); for
								// row 2 the x values are -512, 0 and 512.
								client.modelMatrix.setTranslation((int) (512.0F * (column - row / 2.0F)), 0.0F, 512 * (1 + row));
								model.render(client.modelMatrix, null, 0);
								++drawn;
								// The time limit is checked after every single model, so the run
								// can stop mid-row.
								if (Clock.now(1562948233) - start >= maxMillis) {
									SceneBase.activeCache.flush();
									// Models per second: 3000 drawn in 1500 ms gives 2000; if no
									// time has elapsed, the division throws and the catch returns
									// -1.
									long rate = drawn * 1000 / (Clock.now(1501756852) - start);
									SceneBase.activeCache.clearBuffers(3, 0);
									return (int) rate;
								}
							}
						}
						++pass;
						continue;
					}
					// Reached only when all 500 passes finish before maxMillis passes; the rate is
					// computed the same way.
					SceneBase.activeCache.flush();
					long rate = drawn * 1000 / (Clock.now(1501756852) - start);
					SceneBase.activeCache.clearBuffers(3, 0);
					return (int) rate;
				}
			} catch (Throwable e) {
				e.printStackTrace();
				return -1;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ar.fy(" + ')');
		}
	}

	static final void sendSpecialMessage(ScriptState script, int dummy) {
		try {
			// Takes one string and three ints off the script stacks.
			script.objectStackSize -= 727162719;
			script.intStackSize -= 652198799;
			final String message = (String) script.stringStack[script.objectStackSize * -237077345];
			// Each int counts as set only if it equals exactly 1; any other value clears that
			// flag.
			int firstFlag = 1 == script.intStack[script.intStackSize * 2086400589] ? 1 : 0;
			int secondFlag = 1 == script.intStack[1 + 2086400589 * script.intStackSize] ? 1 : 0;
			int thirdFlag = 1 == script.intStack[2 + 2086400589 * script.intStackSize] ? 1 : 0;
			int flags = 0;
			OutgoingPacket packet = ActionType.createLoader(PacketType.specialMessage, client.connection.cipher, (byte) 58);
			// The length field is one more than the encoded length of the message, and the message
			// itself follows it.
			packet.buffer.writeShort(StringCodec.encodedLength(message, -1272180833) + 1, -1219191455);
			packet.buffer.writeString(message, 341560924);
			// Flags map to bits 1, 2 and 4; flags 1,0,1 give the byte 5.
			if (firstFlag != 0) {
				flags |= 1;
			}

			if (secondFlag != 0) {
				flags |= 2;
			}

			if (thirdFlag != 0) {
				flags |= 4;
			}

			packet.buffer.writeByte(flags, (byte) -94);
			// The packet is only enqueued on the connection here, not written out.
			client.connection.enqueue(packet, (short) 7198);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ar.xm(" + ')');
		}
	}

	/**
	 * Cancels any pending use; the script stack is left untouched.
	 */
	static final void clearPending(ScriptState script, byte dummy) {
		try {
			BrightnessProvider.cancelPendingUse(-1679740270);
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "ar.ama(" + ')');
		}
	}
}
