/*
 * Holds the working state of one scene renderer: buffers, eight pairs of channel states, transform
 * objects and a RenderHelper built from the same SceneContext, all allocated once in the
 * constructor. Beside it sit static routines that act on shared client state: script operations
 * that pop or push the ScriptState int stack, canvas sizing from the display-mode preference, a
 * login reconnect step, a noise-based level and a count of missing entries for an item id. The
 * instance methods only replace the callback or rebuild the helper from the current source.
 */
package unnamed;

public class SceneRenderer {

	RenderHelper helper;

	SceneContext source;

	boolean dirty;

	int lastX;

	int lastY;

	boolean ready;

	int mode;

	boolean enabled;


	static final float MAX_ALPHA = 255.0F;

	float gain;

	float zoom;

	float pitch;

	Runnable callback;
	
	void setCallback(Runnable cb, int i) {
		try {
			this.callback = cb;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.t(" + ')');
		}
	}
	
	/**
	 * Builds a new helper from the current source and this renderer, replacing the one the
	 * constructor made; the old helper is simply dropped.
	 */
	void createHelper(byte b) {
		try {
			this.helper = new RenderHelper(this.source, this);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.v(" + ')');
		}
	}

	float[] ambientBuffer;

	float[] floatBufferA;

	float[] floatBufferB;
	
	ChannelState[] channelsB;

	ChannelState[] channelsA;
	
	float damping;

	/**
	 * Set by the constructor to 1 - damping, so the default damping of 0.85 gives 0.15; change
	 * both together.
	 */
	float inverseDamping;

	ModelTransform2 offsetA;

	ModelTransform2 offsetB;

	Matrix4 velocityC;

	Matrix4 velocityB;

	Matrix4 velocityA;

	int[] indexBufferA;

	int[] indexBufferB;

	int[] indexBufferD;

	int[] indexBufferC;

	float[] weightBuffer;
	
	int[] slotA;
	
	int[] slotB;
	
	int counter;
	
	float angleA;
	
	float angleB;
	
	float angleC;
	
	int[] targetIndices;
	
	float[] scratch;
	
	float[] targetWeights;
	
	float[] smoothX;
	
	float[] smoothY;
	
	float fogMode;
	
	float[] gammaBuffer;
	
	float[] colorBuffer;
	
	float[] pairBuffer;
	
	int frameCount;

	SceneRenderer(SceneContext source) {
		try {
			// inverseDamping is computed from damping right away, so damping must be assigned
			// first.
			this.damping = 0.85F;
			this.inverseDamping = 1.0F - this.damping;
			this.lastX = 0;
			this.lastY = 0;
			this.dirty = false;
			this.mode = 0;
			this.frameCount = 0;
			this.enabled = true;
			this.velocityC = new Matrix4();
			this.offsetA = new ModelTransform2();
			this.offsetB = new ModelTransform2();
			this.velocityB = new Matrix4();
			this.velocityA = new Matrix4();

			this.targetIndices = new int[ChannelState.valueCount];
			this.scratch = new float[ChannelState.valueCount];
			this.targetWeights = new float[ChannelState.valueCount];
			this.smoothX = new float[ChannelState.valueCount];
			this.smoothY = new float[ChannelState.valueCount];

			this.slotA = new int[8];
			this.slotB = new int[8];
			this.indexBufferD = new int[8];
			this.indexBufferC = new int[10000];
			this.indexBufferA = new int[10000];

			this.gain = 1.0F;
			this.pitch = 0.0F;
			this.zoom = 1.0F;
			this.pairBuffer = new float[2];

			this.channelsB = new ChannelState[8];
			this.channelsA = new ChannelState[8];

			this.floatBufferA = new float[64];
			this.floatBufferB = new float[64];
			this.gammaBuffer = new float[64];
			this.colorBuffer = new float[64];
			this.weightBuffer = new float[64];
			this.ambientBuffer = new float[3];

			// The source must be stored before the channel loop, because each ChannelState is
			// built from this.source and would otherwise receive null.
			this.source = source;
			this.helper = new RenderHelper(source, this);

			for (int i = 0; i < 8; i++) {
				this.channelsB[i] = new ChannelState(this.source);
				this.channelsA[i] = new ChannelState(this.source);
			}
			// Sized by the channel type count and filled with -1 below, so every type starts with
			// no index assigned.
			this.indexBufferB = new int[ChannelState.typeCount];

			for (int i = 0; i < ChannelState.typeCount; i++) {
				this.indexBufferB[i] = -1;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.<init>(" + ')');
		}
	}
	
	/**
	 * Returns 0 whenever legacyFlag is set. Otherwise, with no mapping, it returns the loaded
	 * table's version as decoded; with a mapping, it counts keys equal to -1 and adds how far the
	 * version exceeds the key count. Example: 5 keys, two of them -1, and a version of 8 give 2 +
	 * (8 - 5) = 5.
	 */
	public static int countMissingItems(int itemId, boolean legacyFlag, int param2) {
		try {
			int missing = 0;
			if (!legacyFlag) {
				IntArrayCache mapping = UpdateRecord.getMapping(itemId, legacyFlag, -1611161424);
				if (null == mapping) {
					PaletteData indexTable = DataType.configLoader.loadDefinition(itemId, 945191501);
					return indexTable.version * 492445171;
				} else {
					for (int i = 0; i < mapping.keys.length; i++) {
						if (-1 == mapping.keys[i]) {
							missing++;
						}
					}

					PaletteData indexTable = DataType.configLoader.loadDefinition(itemId, -821245756);
					return missing + (indexTable.version * 492445171 - mapping.keys.length);
				}
			} else {
				return 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.e(" + ')');
		}
	}

	/**
	 * Closes the current stream first. While fewer than two retries are counted, it switches port,
	 * resets the idle counter, counts one more retry and restarts the session at Sentinel.FIRST;
	 * after that it drops the session and moves the client to state 9.
	 */
	static void tickLoginState(int i) {
		try {
			client.connection.closeStream(
					(byte) -70);
			if (-341548403 * SessionManager.retryCount < 2) {
				EntryTable2.cursor.switchPort(1310249674);
				SessionManager.idleTicks = 0;
				SessionManager.retryCount += 819146821;
				SessionManager.session = Sentinel.FIRST;
			} else {
				SessionManager.session = null;
				StateHolder.state = ValueKind.minusFive;
				ClientController.setClientState(9, (byte) 92);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.s(" + ')');
		}
	}
	
	// Sums three noise octaves and clamps the result to [10, 60]
	static final int computeSmoothingLevel(int x, int y, int b) {
		try {
			int noise = SceneUtil.bilinear(x + 45365, 91923 + y, 4, -2119054757) - 128 + (SceneUtil.bilinear(x + 10294, 37821 + y, 2, 316483362) - 128 >> 1) + (SceneUtil.bilinear(x, y, 1, -1670139324) - 128 >> 2);
			// The cast truncates toward zero: noise 0 gives 35, noise -100 gives 35 - 30 = 5,
			// which the check below raises to 10.
			int level = 35 + (int) (0.3 * noise);
			if (level < 10) {
				level = 10;
			} else if (level > 60) {
				level = 60;
			}

			return level;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.s(" + ')');
		}
	}
	
	static final void pushCompositeSetting(ScriptState state, int i) {
		try {
			// Pops one int as the id, resolves it and hands the result with the same state to
			// openMenuIfHover.
			int id = (state.intStack)[(state.intStackSize -= 1649055365) * 2086400589];
			NpcDefinition tree = AbstractEngine.resolve(id, -529959612);
			ScriptOps.openMenuIfHover(tree, state, -1903179095);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.bl(" + ')');
		}
	}
	
	// Clamp the canvas to the selected fixed size and center it horizontally
	static void applyCanvasSize(byte b) {
		try {
			// With no preferences loaded the mode stays 0, which takes the full-viewport branch.
			int displayMode = 0;
			if (CachePersistence.preferences != null) {
				displayMode = CachePersistence.preferences.displayMode.getValue(
						(byte) -110);
			}

			if (2 == displayMode) {
				// Mode 2 caps the canvas at 800 by 600; a 1000-wide viewport gives width 800 and
				// an x offset of (1000 - 800) / 2 = 100 before it is stored.
				int width = client.viewportWidth * 2031119709 > 800 ? 800 : client.viewportWidth * 2031119709;
				int height = -1808990081 * ScriptParser.viewportHeight > 600 ? 600 : -1808990081 * ScriptParser.viewportHeight;
				LoaderState.baseOffset = width * 1566534179;
				client.canvasX = (2031119709 * client.viewportWidth - width) / 2 * -1757400729;
				ScriptOpcodes.sessionCount = height * -2070679059;
				client.canvasY = 0;
			} else if (1 == displayMode) {
				// Mode 1 applies the same centring with a 1024 by 768 cap.
				int width = client.viewportWidth * 2031119709 > 1024 ? 1024 : 2031119709 * client.viewportWidth;
				int height = ScriptParser.viewportHeight * -1808990081 > 768 ? 768 : ScriptParser.viewportHeight * -1808990081;
				LoaderState.baseOffset = width * 1566534179;
				client.canvasX = -1757400729 * ((client.viewportWidth * 2031119709 - width) / 2);
				ScriptOpcodes.sessionCount = -2070679059 * height;
				client.canvasY = 0;
			} else {
				// Any other mode uses the whole viewport with no offset.
				LoaderState.baseOffset = client.viewportWidth * -1190496841;
				client.canvasX = 0;
				ScriptOpcodes.sessionCount = 1343095955 * ScriptParser.viewportHeight;
				client.canvasY = 0;
			}

		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.fa(" + ')');
		}
	}
	
	static final void pushOptionEnabled(ScriptState scriptStateItem, byte b) {
		try {
			(scriptStateItem.intStack)[(scriptStateItem.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.bloom.getValue(-1949730247) == 1 ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.api(" + ')');
		}
	}
	
	/**
	 * Clears every entry of the shared IntArrayCache, so later lookups through it start empty.
	 */
	static void flushStore(int i) {
		try {
			IntArrayCache.cache.clearAll(
					(byte) -72);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ab.r(" + ')');
		}
	}
}
