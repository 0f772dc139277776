/*
 * Maps int indices to DefLoaders for one ScriptHandler. addEntry, createEntry and insertEntry
 * return null for an index already present. Otherwise they resolve an optional parent, get a state
 * object from the handler's createEntryState and store a new DefLoader pointing back at this
 * table. The loop methods send update to every loader, each with a different byte code. The static
 * helpers load sprites, draw item slots with pooled hit areas and push names for scripts.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SlotTable2 {
	/**
	 * Boxed int keys to DefLoader values; as a HashMap it gives the update loops no fixed order.
	 */
	Map entries;
	ScriptHandler handler;
	public static int tableCount;
	/** Made by the start-up loader. */
	public static ClientSource source;

	/**
	 * Sends update code 29 to every loader; the other loops differ only in their code (91, 9, 15,
	 * -118). If update changed the map mid-loop, HashMap's iterator would throw
	 * ConcurrentModificationException.
	 */
	public void refreshEntries() {
		for(DefLoader loader : (Collection<DefLoader>) entries.values()) {
			loader.update((byte) 29);
		}
	}

	public SlotTable2(ScriptHandler handler) {
		try {
			this.entries = new HashMap();
			this.handler = handler;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.<init>(" + ')');
		}
	}

	/**
	 * parentIndex -1 means no parent, and an unknown parentIndex also yields a null parent.
	 * Example: with entry 5 present, addEntry(5, ...) returns null, and addEntry(6, 5, ...) stores
	 * loader 6 with loader 5 as its parent.
	 */
	public DefLoader addEntry(int index, int parentIndex, float speed, Layer layer, byte fade) {
		try {
			if(this.getEntry(index, (byte) 0) != null) {
				return null;
			} else {
				DefLoader parentLoader = null;
				if(parentIndex != -1) {
					parentLoader = this.getEntry(parentIndex, (byte) 0);
				}

				// The state is built before the loader exists, so the handler sees only the
				// parent.
				Object state = this.handler.createEntryState(parentLoader, 1685449522);
				DefLoader loader = new DefLoader(index, speed, state, this, layer, parentLoader);
				this.entries.put(index, loader);
				return loader;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.t(" + ')');
		}
	}

	/**
	 * Plain map lookup; returns null for an absent id.
	 */
	public DefLoader getEntry(int id, byte opcode) {
		try {
			return (DefLoader) this.entries.get(id);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.h(" + ')');
		}
	}

	public void resetEntries() {
		for(DefLoader loader : (Collection<DefLoader>) entries.values()) {
			loader.update((byte) 91);
		}
	}

	/**
	 * Behaves like addEntry under other names: parentIndex is the new entry's own key, volume
	 * selects the parent (-1 for none) and pan becomes the loader's float.
	 */
	public DefLoader createEntry(int parentIndex, int volume, float pan, Layer layer) {
		if(this.getEntry(parentIndex, (byte) 0) != null) {
			return null;
		} else {
			DefLoader parentLoader = null;
			if(volume != -1) {
				parentLoader = this.getEntry(volume, (byte) 0);
			}

			Object state = this.handler.createEntryState(parentLoader, -2005287981);
			DefLoader loader = new DefLoader(parentIndex, pan, state, this, layer, parentLoader);
			this.entries.put(parentIndex, loader);
			return loader;
		}
	}

	public void clearEntries() {
		for(DefLoader loader : (Collection<DefLoader>) entries.values()) {
			loader.update((byte) 9);
		}
	}

	public void flushEntries() {
		for(DefLoader loader : (Collection<DefLoader>) entries.values()) {
			loader.update((byte) 15);
		}
	}

	public void refreshEntriesBy(int dummy) {
		try {
			for(DefLoader loader : (Collection<DefLoader>) entries.values()) {
				loader.update((byte) -118);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.v(" + ')');
		}
	}

	/**
	 * Same behaviour as createEntry, apart from the constant passed to createEntryState.
	 */
	public DefLoader insertEntry(int parentIndex, int volume, float pan, Layer layer) {
		if(this.getEntry(parentIndex, (byte) 0) != null) {
			return null;
		} else {
			DefLoader parentLoader = null;
			if(volume != -1) {
				parentLoader = this.getEntry(volume, (byte) 0);
			}

			Object state = this.handler.createEntryState(parentLoader, -1184981258);
			DefLoader loader = new DefLoader(parentIndex, pan, state, this, layer, parentLoader);
			this.entries.put(parentIndex, loader);
			return loader;
		}
	}

	public DefLoader findEntry(int index) {
		return (DefLoader) this.entries.get(index);
	}

	/**
	 * Pops an index and fetches that entry from PersistentLruCache.currentGroup.getEntries(). It
	 * casts the entry to LoaderState and pushes its text onto the string stack.
	 */
	static final void pushEntryName(ScriptState state, int opcode) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = ((LoaderState) PersistentLruCache.currentGroup.getEntries((short) 11408).get(index)).getTextAt(52950647);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.zo(" + ')');
		}
	}

	/**
	 * Fills five static slots lazily. A null slot is loaded only when its file is ready. A slot
	 * that isn't ready makes the result false, but the later slots are still tried. Four slots
	 * come from TextFormatter.fontSource, and ModelHolder.cache comes from FontLoader.archive. The
	 * scaled ScriptOps5.counter is the file id for both of the last two slots.
	 */
	static boolean loadSpriteArrays(byte fade) {
		try {
			boolean loaded = true;
			if(TooltipRenderer.borderSprite == null) {
				if(TextFormatter.fontSource.isFileReady(ArrayIterator.sharedCounter * -1786588429, 1724244750)) {
					TooltipRenderer.borderSprite = SpriteFactory.load(TextFormatter.fontSource, -1786588429 * ArrayIterator.sharedCounter);
				} else {
					loaded = false;
				}
			}

			if(ResourceStore.sharedStore == null) {
				if(TextFormatter.fontSource.isFileReady(-1274339389 * SizeState.sizeValue, 1131004847)) {
					ResourceStore.sharedStore = SpriteFactory.load(TextFormatter.fontSource, SizeState.sizeValue * -1274339389);
				} else {
					loaded = false;
				}
			}

			if(null == AbstractListener.panelBuffer) {
				if(TextFormatter.fontSource.isFileReady(ViewState.viewValue * -1414124185, 1503501014)) {
					AbstractListener.panelBuffer = SpriteFactory.load(TextFormatter.fontSource, ViewState.viewValue * -1414124185);
				} else {
					loaded = false;
				}
			}

			if(null == ModelHolder.cache) {
				if(FontLoader.archive.isFileReady(773407399 * ScriptOps5.counter, 1540438869)) {
					ModelHolder.cache = ArrayUtil.load(FontLoader.archive, ScriptOps5.counter * 773407399, (byte) -85);
				} else {
					loaded = false;
				}
			}

			if(null == ProgressWidget.sharedCache) {
				if(TextFormatter.fontSource.isFileReady(773407399 * ScriptOps5.counter, 1905860208)) {
					ProgressWidget.sharedCache = SpriteFactory.loadSprites(TextFormatter.fontSource, 773407399 * ScriptOps5.counter);
				} else {
					loaded = false;
				}
			}

			return loaded;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.t(" + ')');
		}
	}

	/**
	 * A sprite id of -1 draws nothing. A sprite not yet cached is built from the first image
	 * SpriteFactory.loadAll returns and stored in client.itemSprites. If no images are returned,
	 * nothing is drawn on this call. A pooled PoolEntry records the target and the corners (drawX,
	 * drawY) and (drawX + 16, drawY + 16) in client.slotEntries.
	 */
	static final void drawItemSlot(Actor actor, Actor target, int slot, int offsetX, int offsetY, int reserved1, int reserved2, int reserved3, int reserved4, int reserved5) {
		try {
			int spriteId = target.getRenderIndex(1306212223);
			if(-1 == spriteId) {
				return;
			}

			ModelHandle placeholder = null;
			ModelHandle sprite = (ModelHandle) client.itemSprites.lookup(spriteId);
			if(sprite == null) {
				Buffer2[] images = SpriteFactory.loadAll(TextFormatter.fontSource, spriteId, 0);
				if(null == images) {
					return;
				}

				sprite = SceneBase.activeCache.getSpriteRenderer(images[0], true);
				client.itemSprites.put(sprite, spriteId);
			}

			ColorVector position = actor.getState().position;
			ClientPackets.computeMinimapOffset(actor.plane, (int) position.x, (int) position.z, actor.getSize(-166665270) * 256, 0, false, false, (byte) 0);
			// After ClientPackets.computeMinimapOffset, the base point sits 18 px left of and 70
			// px (16 + 54) above client.screenPoint, plus the caller's offsets.
			int drawX = (int) (client.screenPoint[0] + (float) offsetX - 18.0F);
			int drawY = (int) (client.screenPoint[1] + (float) offsetY - 16.0F - 54.0F);
			// Slots are laid out in columns of four, 18 pixels apart
			drawX += 18 * (slot / 4);
			// Example: slot 6 is column 1, row 2, so 18 px right and 36 px down from the base
			// point.
			drawY += slot % 4 * 18;
			sprite.drawAt(drawX, drawY);
			// Only the actor's own slot gets the outline drawn around it.
			if(actor == target) {
				SceneBase.activeCache.drawRect(drawX - 1, drawY - 1, 18, 18, -256, (byte) 78);
			}

			PoolEntry entry = DefinitionCache2.acquirePooled(-1795213873);
			entry.owner = target;
			entry.tileX = 604984075 * drawX;
			entry.tileY = -1614750771 * drawY;
			entry.tileZ = (drawX + 16) * 279550457;
			entry.tileLevel = (drawY + 16) * -601534191;
			client.slotEntries.add(entry, (byte) 116);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.ih(" + ')');
		}
	}

	/**
	 * Clears the owner and returns the entry to PoolEntry.pool only while the scaled pool size is
	 * under 20; past that, the entry is simply dropped.
	 */
	static void clearDragState(PoolEntry entry, byte flag) {
		try {
			entry.owner = null;
			if(1171110389 * PoolEntry.poolSize < 20) {
				PoolEntry.pool.push(entry, (byte) 87);
				PoolEntry.poolSize -= 1045140899;
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.a(" + ')');
		}
	}

	/**
	 * Pushes friends[index].value when the scaled entryListState is 2 and the index is below the
	 * scaled friend count; otherwise it pushes an empty string.
	 */
	static final void pushPlayerName(ScriptState state, int opcode) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			if((-131171419 * client.entryListState == 2) && (index < 1209341549 * client.friendCount)) {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = client.friends[index].value;
			} else {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kj.xh(" + ')');
		}
	}
}
