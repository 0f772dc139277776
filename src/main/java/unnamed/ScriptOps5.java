/*
 * Script-opcode helpers that read and write a ScriptState's int stack, plus a memory trim that
 * flushes Caches.cache while holding its monitor. counter, after scaling, serves as a file id in
 * SlotTable2.loadSpriteArrays.
 */
package unnamed;

public class ScriptOps5 {

	public static final ScriptOps5 INSTANCE;
	public static final ScriptOps5 DEFAULT = new ScriptOps5();
	static int counter;

	static {
		INSTANCE = new ScriptOps5();
	}

	ScriptOps5() {
		try {
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ko.<init>(" + ')');
		}
	}

	/**
	 * Reads the top two ints, a component id below an index, and fetches that component from
	 * DefinitionRegistry.registry. Its extraInts entry at the index overwrites the lower slot, and
	 * the stack then shrinks, leaving the result on top.
	 */
	static void popIndexedValue(ScriptState state, int sentinel) {
		try {
			state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) -5553).extraInts[state.intStack[(state.intStackSize * 2086400589) - 1]];
			state.intStackSize -= 1649055365;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ko.b(" + ')');
		}
	}

	/**
	 * Pushes 1 while the keyboard reports key code 81 held, else 0.
	 */
	static final void pushBoolFlag(ScriptState state, byte flag) {
		try {
			if(ClientContext.keyboard.isKeyDown(81, 1555508670)) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ko.agl(" + ')');
		}
	}

	/**
	 * Pops a packed position. A value of -1 sets ConditionGate.timerTicks and BlendTier.tickCount
	 * to fixed constants. Otherwise each coordinate is made relative to the scene's base tile and
	 * clamped to the range 0..scene size. It is then turned into the tile's centre in 512-unit
	 * steps before scaling.
	 */
	static final void setCameraPosition(ScriptState state, int dummy) {
		try {
			int packed = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			if(-1 != packed) {
				// Position is packed as two 14-bit coordinates
				int tileX = packed >> 14 & 16383;
				int tileY = packed & 16383;
				Tile base = client.scene.getBaseTile(-480439809);
				tileX -= base.x * -223336775;
				if(tileX < 0) {
					tileX = 0;
				} else if(tileX >= client.scene.getSizeX((byte) -61)) {
					tileX = client.scene.getSizeX((byte) 64);
				}

				tileY -= base.y * 2078507111;
				if(tileY < 0) {
					tileY = 0;
				} else if(tileY >= client.scene.getHeight((byte) 0)) {
					tileY = client.scene.getHeight((byte) 0);
				}

				// Example: a relative x of 4 gives (4 << 9) + 256 = 2304, the middle of that tile.
				ConditionGate.timerTicks = -1892442087 * ((tileX << 9) + 256);
				BlendTier.tickCount = ((tileY << 9) + 256) * -2099069843;
			} else {
				ConditionGate.timerTicks = 1892442087;
				BlendTier.tickCount = 2099069843;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ko.akp(" + ')');
		}
	}

	/**
	 * Pushes the scaled id of a copy of CameraController.cameraState's camera type.
	 */
	static final void pushTabIndex(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CameraController.cameraState.getCameraTypeCopy(1560023431).id * 318858093;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ko.ako(" + ')');
		}
	}

	/**
	 * Replaces the top int with the preferences' screenSize.getMode result for it; the pop and
	 * push leave the stack size unchanged.
	 */
	static final void pushStatValue(ScriptState state, byte flag) {
		try {
			int statId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.screenSize.getMode(statId, -498080891);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ko.aum(" + ')');
		}
	}

	/**
	 * The trim of the shared queue when memory runs short (ToneSynth, beside the other caches'
	 * trims at the same age): the queue keeps no ages, so it is flushed as flushSyncLock does.
	 */
	static void resizeCache(int age, int guard) {
		flushSyncLock((byte) 0);
	}

	static void flushSyncLock(byte flag) {
		try {
			// Holding the cache's monitor keeps other threads that lock the same instance from
			// running during the flush.
			synchronized(Caches.cache) {
				Caches.cache.dropLinked((byte) -16);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ko.e(" + ')');
		}
	}
}
