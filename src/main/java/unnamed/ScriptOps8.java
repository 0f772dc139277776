/*
 * Holds a node of scene references linked through parent, plus static handlers for script
 * instructions. Each handler pops its operands from a ScriptState's int or string stack, does one
 * lookup, measurement or action, and pushes any result back. Any RuntimeException is rewrapped
 * with a tag naming the handler.
 */
package unnamed;

public class ScriptOps8
{

	public RenderableB animation;
	public Renderable mover;
	SpriteLoader spriteLoader;
	public BlockedTileEntity positionA;
	public BlockedTileEntity positionB;
	public Renderable velocity;
	public byte value;
	public ScriptOps8 parent;
	public RecycledNode handler;
	short offsetX;
	short offsetY;
	short sizeX;
	short sizeY;
	public static int lastValue;


	/**
	 * place is cast to a byte, so 300 is stored as 44 and 200 as -56.
	 */
	public ScriptOps8(int place) {
		super();
		try {
			value = (byte)place;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.<init>(").append(')').toString());
		}
	}

	static final void runOp(ScriptState state, int unused) {
		try {
			// The popped id selects its group by the high 16 bits, so 0x00050003 uses
			// KeyCodec.groups[5]; a negative id gives a negative index and fails.
			int opIndex = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			CollisionSweep.applyStackFlag(AbstractEngine.resolve(opIndex, -1161307242), KeyCodec.groups[opIndex >> 16], state, -1628763516);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.do(").append(')').toString());
		}
	}

	static final void opLookupString(ScriptState state, int unused) {
		try {
			// Pops the text first, then two ints: the lower int goes to measureMaxLineWidth with
			// the text, and the upper one picks what ArrayUtil.load reads from FontLoader.archive.
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			state.intStackSize -= -996856566;
			int charCount = state.intStack[state.intStackSize * 2086400589];
			int fontParam = state.intStack[2086400589 * state.intStackSize + 1];
			ArrayUtil fontArray = ArrayUtil.load(FontLoader.archive, fontParam, 0, -951889029);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = fontArray.measureMaxLineWidth(text, charCount, CollisionMap.nameModels, 2053220509);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.acy(").append(')').toString());
		}
	}

	static final void opGetBoolean(ScriptState state, int unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// A missing entry makes the enabled read throw, and that exception is wrapped like any
			// other.
			GroupDefinition def = ChatFormats.registry.get(index, -1993276257);
			// Pushes 1 or 0 from the entry's enabled flag.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = def.enabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.aey(").append(')').toString());
		}
	}
	public static void openFrame(int unused) {
		try {
			// Opens the store file named "2" in the client's cache, and the render state then
			// writes its changes to it.
			StoreFile file = SoundEffectEntry.openPreferences("2", client.context.cacheName, true, -1619800609);
			StoreFile.renderState.writeChangesChecked(file, (short) 8448);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.fz(").append(')').toString());
		}
	}

	static final void opPushZero(ScriptState state, int unused) {
		try {
			// Pushes a constant 0 without popping anything.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.agg(").append(')').toString());
		}
	}

	static final void opHandleWindow(ScriptState state, byte mode) {
		try {
			// The alternate frame supplies location and region only while useSecondary is set.
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			WindowHandler.handle(frame.location, frame.region, state, (byte)51);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.ib(").append(')').toString());
		}
	}

	static final void opPushPlayerId(ScriptState state, int unused) {
		try {
			// Pushes the owner's count, read through its multiplier; nothing is popped.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.owner.count * 1518518595;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sj.zk(").append(')').toString());
		}
	}
}
