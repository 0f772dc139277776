/*
 * Reads a definition from opcode-tagged bytes into scalar fields and six asset ids, then turns
 * those ids into sprite renderers cached by id. Parsing applies readField to each opcode until a
 * zero byte. Loading runs loadObject for each id, which adds an entry to cache.handles only when
 * the store reports the file ready. Lookups check the cache first and, on a miss, load all six
 * assets again and retry, so an asset appears once its file is ready. The class also holds static
 * script ops that pop ints and apply them to components, actors and preferences.
 */
package unnamed;

public class ObjectLoader {

	/**
	 * Fields are stored scaled. readField multiplies each value read by one constant, and every
	 * use multiplies by another, so any new code touching a field must use that field's same
	 * constants.
	 */
	public int fourthAssetId;
	public int sixthAssetId;
	public int firstAssetId;
	public int secondaryByte;
	public int optionalShort;
	public int initialValue;
	public int primaryByte;
	public int primaryShort;
	public int secondAssetId;
	public int thirdAssetId;
	static final int CONSTANT_VALUE = 70;
	public int fifthAssetId;
	/**
	 * Holds the file store and the handle table. The constructor does not set it, so it must be
	 * assigned before any load or lookup.
	 */
	LoaderCache cache;

	/**
	 * Tries each of the six assets. Skipped ones cost only a lookup and a readiness check, so
	 * repeated calls load files as they become ready.
	 */
	void refreshAll(Graphics2 graphics) {
		this.loadObject(graphics, 262343729 * this.firstAssetId, 899622505);
		this.loadObject(graphics, this.secondAssetId * 148759673, 899622505);
		this.loadObject(graphics, -395683531 * this.thirdAssetId, 899622505);
		this.loadObject(graphics, this.fourthAssetId * -292372033, 899622505);
		this.loadObject(graphics, 775958885 * this.fifthAssetId, 899622505);
		this.loadObject(graphics, 2122391997 * this.sixthAssetId, 899622505);
	}

	/**
	 * Starts every field at a fixed stored value, which stays in place when the definition stream
	 * never sets that field.
	 */
	ObjectLoader() {
		try {
			this.primaryByte = 2111096187;
			this.secondaryByte = -1910518451;
			this.optionalShort = -1914229969;
			this.initialValue = 636644837;
			this.primaryShort = -569677538;
			this.firstAssetId = 504574767;
			this.secondAssetId = -973817289;
			this.thirdAssetId = -2117464349;
			this.fourthAssetId = -359542335;
			this.fifthAssetId = 1442080659;
			this.sixthAssetId = -878059925;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.<init>(" + ')');
		}
	}

	// Applies one opcode of the definition stream to this object.
	void readField(ByteBuffer2 buffer, int opcode, int key) {
		try {
			// Opcodes 1 and 6 read and drop a short and a byte, so the next opcode is read from
			// the right place. An opcode outside 1..13 reads nothing and changes nothing.
			if(1 == opcode) {
				buffer.readUnsignedShort((byte) 0);
			} else if(2 == opcode) {
				this.primaryByte = buffer.readUnsignedByte(1416234917) * 1827323781;
			} else if(3 == opcode) {
				this.secondaryByte = buffer.readUnsignedByte(2092503539) * 935716275;
			} else if(4 == opcode) {
				// Opcode 4 sets optionalShort to 0, while opcode 11 reads it from the stream;
				// whichever comes later wins.
				this.optionalShort = 0;
			} else if(opcode == 5) {
				this.primaryShort = buffer.readUnsignedShort((byte) 62) * -1357985115;
			} else if(6 == opcode) {
				buffer.readUnsignedByte(459852652);
			} else if(7 == opcode) {
				this.firstAssetId = buffer.readBigSmart2(-1935637507) * -504574767;
			} else if(8 == opcode) {
				this.secondAssetId = buffer.readBigSmart2(-1935637507) * 973817289;
			} else if(opcode == 9) {
				this.thirdAssetId = buffer.readBigSmart2(-1935637507) * 2117464349;
			} else if(opcode == 10) {
				this.fourthAssetId = buffer.readBigSmart2(-1935637507) * 359542335;
			} else if(opcode == 11) {
				this.optionalShort = buffer.readUnsignedShort((byte) 70) * 1914229969;
			} else if(opcode == 12) {
				this.fifthAssetId = buffer.readBigSmart2(-1935637507) * -1442080659;
			} else if(13 == opcode) {
				this.sixthAssetId = buffer.readBigSmart2(-1935637507) * 878059925;
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.t(" + ')');
		}
	}

	public ModelHandle getObject(Graphics2 graphics, int id, int key) {
		try {
			// Negative ids return null without touching the cache.
			if(id < 0) {
				return null;
			} else {
				ModelHandle handle = (ModelHandle) this.cache.handles.lookup(id);
				// On a miss, all six assets are loaded, not only id, and then the cache is asked
				// once more. The result stays null when id is none of the six or its file is not
				// ready yet.
				if(handle == null) {
					this.reloadAll(graphics, (byte) -73);
					handle = (ModelHandle) this.cache.handles.lookup(id);
				}

				return handle;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.h(" + ')');
		}
	}

	/**
	 * Loads only when id is non-negative, not yet cached and its file is ready, so a second call
	 * for the same id does nothing. The renderer from graphics.getSpriteRenderer(data, true) is
	 * stored under id.
	 */
	void loadObject(Graphics2 graphics, int id, int key) {
		try {
			FileStore2 store = this.cache.store;
			if(id >= 0 && this.cache.handles.lookup(id) == null && store.isFileReady(id, 1559986611)) {
				Buffer2 data = SpriteFactory.load(store, id);
				this.cache.handles.put(graphics.getSpriteRenderer(data, true), id);
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.a(" + ')');
		}
	}

	/**
	 * The same six loads as refreshAll, under the RuntimeException handler. getObject relies on it
	 * to fill a miss.
	 */
	void reloadAll(Graphics2 graphics, byte key) {
		try {
			this.loadObject(graphics, 262343729 * this.firstAssetId, 899622505);
			this.loadObject(graphics, this.secondAssetId * 148759673, 899622505);
			this.loadObject(graphics, -395683531 * this.thirdAssetId, 899622505);
			this.loadObject(graphics, this.fourthAssetId * -292372033, 899622505);
			this.loadObject(graphics, 775958885 * this.fifthAssetId, 899622505);
			this.loadObject(graphics, 2122391997 * this.sixthAssetId, 899622505);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.n(" + ')');
		}
	}

	/**
	 * Applies opcodes until a 0 byte, which is consumed and ends the definition. readFieldsB,
	 * readFieldsC, readFieldsD and readLoop run the same loop.
	 */
	void readFieldsA(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(1189289058);
			if(opcode == 0) {
				return;
			}

			this.readField(buffer, opcode, 1808360991);
		}
	}

	void readFieldsB(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(555568623);
			if(opcode == 0) {
				return;
			}

			this.readField(buffer, opcode, -1172425812);
		}
	}

	void readFieldsC(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(-508224450);
			if(opcode == 0) {
				return;
			}

			this.readField(buffer, opcode, -1841531300);
		}
	}

	void readFieldsD(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(1552162842);
			if(opcode == 0) {
				return;
			}

			this.readField(buffer, opcode, 1958883494);
		}
	}

	void refreshAllB(Graphics2 graphics) {
		this.loadObject(graphics, 262343729 * this.firstAssetId, 899622505);
		this.loadObject(graphics, this.secondAssetId * 148759673, 899622505);
		this.loadObject(graphics, -395683531 * this.thirdAssetId, 899622505);
		this.loadObject(graphics, this.fourthAssetId * -292372033, 899622505);
		this.loadObject(graphics, 775958885 * this.fifthAssetId, 899622505);
		this.loadObject(graphics, 2122391997 * this.sixthAssetId, 899622505);
	}

	/**
	 * The same lookup and reload-on-miss as getObject, without the handler; getObjectP, getObjectD
	 * and getObjectQ match it.
	 */
	public ModelHandle getObjectO(Graphics2 graphics, int id) {
		if(id < 0) {
			return null;
		} else {
			ModelHandle handle = (ModelHandle) this.cache.handles.lookup(id);
			if(handle == null) {
				this.reloadAll(graphics, (byte) -35);
				handle = (ModelHandle) this.cache.handles.lookup(id);
			}

			return handle;
		}
	}

	public ModelHandle getObjectP(Graphics2 graphics, int id) {
		if(id < 0) {
			return null;
		} else {
			ModelHandle handle = (ModelHandle) this.cache.handles.lookup(id);
			if(handle == null) {
				this.reloadAll(graphics, (byte) -20);
				handle = (ModelHandle) this.cache.handles.lookup(id);
			}

			return handle;
		}
	}

	void readLoop(ByteBuffer2 buffer, int key) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte(1116004174);
				if(opcode == 0) {
					return;
				}

				this.readField(buffer, opcode, 1051826251);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.v(" + ')');
		}
	}

	public ModelHandle getObjectD(Graphics2 graphics, int id) {
		if(id < 0) {
			return null;
		} else {
			ModelHandle handle = (ModelHandle) this.cache.handles.lookup(id);
			if(handle == null) {
				this.reloadAll(graphics, (byte) -18);
				handle = (ModelHandle) this.cache.handles.lookup(id);
			}

			return handle;
		}
	}

	/**
	 * The same guarded load as loadObject, without the handler; loadObjectR matches it.
	 */
	void loadObjectF(Graphics2 graphics, int id) {
		FileStore2 store = this.cache.store;
		if(id >= 0 && this.cache.handles.lookup(id) == null && store.isFileReady(id, 946740631)) {
			Buffer2 data = SpriteFactory.load(store, id);
			this.cache.handles.put(graphics.getSpriteRenderer(data, true), id);
		}

	}

	void loadObjectR(Graphics2 graphics, int id) {
		FileStore2 store = this.cache.store;
		if(id >= 0 && this.cache.handles.lookup(id) == null && store.isFileReady(id, 1756081121)) {
			Buffer2 data = SpriteFactory.load(store, id);
			this.cache.handles.put(graphics.getSpriteRenderer(data, true), id);
		}

	}

	public ModelHandle getObjectQ(Graphics2 graphics, int id) {
		if(id < 0) {
			return null;
		} else {
			ModelHandle handle = (ModelHandle) this.cache.handles.lookup(id);
			if(handle == null) {
				this.reloadAll(graphics, (byte) -53);
				handle = (ModelHandle) this.cache.handles.lookup(id);
			}

			return handle;
		}
	}

	void refreshAllL(Graphics2 graphics) {
		this.loadObject(graphics, 262343729 * this.firstAssetId, 899622505);
		this.loadObject(graphics, this.secondAssetId * 148759673, 899622505);
		this.loadObject(graphics, -395683531 * this.thirdAssetId, 899622505);
		this.loadObject(graphics, this.fourthAssetId * -292372033, 899622505);
		this.loadObject(graphics, 775958885 * this.fifthAssetId, 899622505);
		this.loadObject(graphics, 2122391997 * this.sixthAssetId, 899622505);
	}

	/**
	 * The same opcode table as readField, without the handler. When adding an opcode, keep the two
	 * tables in step.
	 */
	void readFieldById(ByteBuffer2 buffer, int opcode) {
		if(1 == opcode) {
			buffer.readUnsignedShort((byte) 34);
		} else if(2 == opcode) {
			this.primaryByte = buffer.readUnsignedByte(-1113216163) * 1827323781;
		} else if(3 == opcode) {
			this.secondaryByte = buffer.readUnsignedByte(258649326) * 935716275;
		} else if(4 == opcode) {
			this.optionalShort = 0;
		} else if(opcode == 5) {
			this.primaryShort = buffer.readUnsignedShort((byte) 29) * -1357985115;
		} else if(6 == opcode) {
			buffer.readUnsignedByte(-2135305771);
		} else if(7 == opcode) {
			this.firstAssetId = buffer.readBigSmart2(-1935637507) * -504574767;
		} else if(8 == opcode) {
			this.secondAssetId = buffer.readBigSmart2(-1935637507) * 973817289;
		} else if(opcode == 9) {
			this.thirdAssetId = buffer.readBigSmart2(-1935637507) * 2117464349;
		} else if(opcode == 10) {
			this.fourthAssetId = buffer.readBigSmart2(-1935637507) * 359542335;
		} else if(opcode == 11) {
			this.optionalShort = buffer.readUnsignedShort((byte) -19) * 1914229969;
		} else if(opcode == 12) {
			this.fifthAssetId = buffer.readBigSmart2(-1935637507) * -1442080659;
		} else if(13 == opcode) {
			this.sixthAssetId = buffer.readBigSmart2(-1935637507) * 878059925;
		}

	}

	/**
	 * Pops one int and passes ModelData.setDisplayName both its resolved form and the group picked
	 * by its upper 16 bits. Example: 0x00050003 >> 16 selects KeyCodec.groups[5].
	 */
	static final void runComponentOp(ScriptState script, int key) {
		try {
			script.intStackSize -= 1649055365;
			int value = script.intStack[script.intStackSize * 2086400589];
			ModelData.setDisplayName(AbstractEngine.resolve(value, 519678794), KeyCodec.groups[value >> 16], script, -1322135490);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.ds(" + ')');
		}
	}

	/**
	 * Reads three ints from the lowered stack top: the slot, then two values narrowed to short,
	 * which keeps only their low 16 bits.
	 */
	static final void runSetSlot(NpcDefinition actor, ModelList models, ScriptState script, int key) {
		try {
			script.intStackSize -= 652198799;
			int slot = script.intStack[script.intStackSize * 2086400589];
			short first = (short)script.intStack[1 + 2086400589 * script.intStackSize];
			short second = (short)script.intStack[script.intStackSize * 2086400589 + 2];
			// Slots outside 0..4 are skipped, with the values already removed from the stack.
			if(slot >= 0 && slot < 5) {
				actor.setRecolor(slot, first, second, -1031738615);
				PlayerMover.invalidate(actor, 1610351787);
				// The extra queue call happens only when childIndex reads as -1 and models is not
				// writable.
				if(1853260671 * actor.childIndex == -1 && !models.writable) {
					QueuedTask.queueSeventeen(actor.hashSaltA * -1462015615, slot);
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.gm(" + ')');
		}
	}

	/**
	 * Leaves the stacks unchanged and only calls ActionType.sendClientMessage.
	 */
	static final void runSendPending(ScriptState script, byte key) {
		try {
			ActionType.sendClientMessage(2106158494);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.ary(" + ')');
		}
	}

	/**
	 * Pops one int, stores it as the option keyed by preferences.scale, then calls
	 * ClientSync.saveWorldData.
	 */
	static final void runSetValue(ScriptState script, int key) {
		try {
			CachePersistence.preferences.setOption(CachePersistence.preferences.scale, script.intStack[(script.intStackSize -= 1649055365) * 2086400589], 1995324017);
			ClientSync.saveWorldData();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rt.aow(" + ')');
		}
	}
}
