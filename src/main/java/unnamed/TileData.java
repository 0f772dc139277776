/*
 * Keeps a level, a size exponent, three sets of four ints and two grid points derived from them,
 * plus script helpers. The constructor shifts the first and third values of the first and last
 * sets down by the scene's tile shift to get the points. The helpers drive the viewport, camera
 * and definition text from ScriptState stacks.
 */
package unnamed;

public class TileData {

	final short[] frameIds;

	/**
	 * The type constants are distinct powers of two, so they can be combined with bitwise or.
	 */
	public static final int TYPE_WALL = 2;

	public static final int TYPE_DECOR = 8;

	final int[] valuesA;

	public static final int TYPE_ROOF = 16;

	final byte level;

	final byte sizeLog;

	final short xA;

	final short yA;

	final short xB;

	final short yB;

	public static final int TYPE_FLOOR = 4;

	final int[] valuesB;

	final int[] valuesC;

	public static final int TYPE_NONE = 1;

	final short[] shortsA;

	final short[] shortsB;

	TileData(SceneData sceneData, int level, int sizeLog, int a0, int a1, int a2, int a3, int b0, int b1, int b2, int b3, int c0, int c1, int c2, int c3) {
		super();
		try {
			this.level = (byte)level;
			this.sizeLog = (byte)sizeLog;
			this.valuesA = new int[4];
			this.valuesB = new int[4];
			this.valuesC = new int[4];
			this.valuesA[0] = a0;
			this.valuesA[1] = a1;
			this.valuesA[2] = a2;
			this.valuesA[3] = a3;
			this.valuesB[0] = b0;
			this.valuesB[1] = b1;
			this.valuesB[2] = b2;
			this.valuesB[3] = b3;
			this.valuesC[0] = c0;
			this.valuesC[1] = c1;
			this.valuesC[2] = c2;
			this.valuesC[3] = c3;
			// Arithmetic shift and then a cast to short: an a0 of 1000 with a shift of 7 gives an
			// xA of 7, and negative values stay negative.
			this.xA = (short)(a0 >> sceneData.tileShift * -740412293);
			this.yA = (short)(a2 >> -740412293 * sceneData.tileShift);
			this.xB = (short)(c0 >> sceneData.tileShift * -740412293);
			this.yB = (short)(c2 >> -740412293 * sceneData.tileShift);
			this.frameIds = new short[4];
			this.shortsA = new short[4];
			this.shortsB = new short[4];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sn.<init>(").append(')').toString());
		}
	}

	static final void opDrawTile(ScriptState state, int unused) {
		try {
			state.intStackSize -= -996856566;
			int x = state.intStack[2086400589 * state.intStackSize];
			int packed = state.intStack[1 + state.intStackSize * 2086400589];
			// The packed int holds two 14-bit fields: (3 << 14) | 7 = 49159 passes 3 and then 7
			// after x.
			LabelWidget.setViewport(x, packed >> 14 & 0x3fff, packed & 0x3fff, true, -2007950539);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sn.ahv(").append(')').toString());
		}
	}

	static final void opSetReady(ScriptState state, int unused) {
		try {
			// A controller that is not visible throws, and that exception is wrapped like any
			// other.
			if (!CameraController.cameraState.getControllerObject(1049734823).isVisible(1484576480)) {
				throw new RuntimeException();
			} else {
				((KeyframeTrack)CameraController.cameraState.peekViewController()).addSegment(CachePersistence.defaultSegment, -1, 0.0F, 1495994877);
				client.cameraChanged = true;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sn.aku(").append(')').toString());
		}
	}

	static int mapIconType(int type, int unused) {
		try {
			// Types 9 and 10 map to 1 and 11 maps to 8; every other type passes through, so 4
			// stays 4.
			return type != 9 && 10 != type ? (type == 11 ? 8 : type) : 1;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sn.t(").append(')').toString());
		}
	}

	static final void opSetText(NpcDefinition def, ModelList modelList, ScriptState state, byte unused) {
		try {
			String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// When findSuffix finds a suffix, the last character is dropped before the arguments
			// are parsed from the text.
			if (ScriptParser.findSuffix(text, state, (byte)-14) != null) {
				text = text.substring(0, text.length() - 1);
			}

			def.scriptArgs = XpTable.popScriptArgs(text, state, (byte)-25);
			def.usesScripts = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sn.lu(").append(')').toString());
		}
	}
}
