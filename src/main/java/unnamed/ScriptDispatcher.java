// Stand-in: the texture source; textures are not built from the archives, each is blank and ready at once.
// executeOpcode is no stand-in: it is the script interpreter's op body (the first commit calls it here).
package unnamed;

/**
 * The texture source the toolkits and the scene's effects take their textures from, made by the
 * start-up loader from the texture definition and texture sprite archives. How a texture is built
 * from those archives is not in the tree, so every texture is ready at once and blank: transparent
 * pixels of the asked size, in the asked form (ints, or four floats a pixel).
 */
public class ScriptDispatcher implements LightingSource {

	public ScriptDispatcher(FileStore2 definitions, FileStore2 sprites) {
	}

	@Override
	public float[] sampleColor(int textureId, float brightness, int width, int height, boolean flag) {
		return new float[width * height * 4];
	}

	@Override
	public float[] sampleTint(int textureId, float brightness, int width, int height, boolean flag, byte guard) {
		return new float[width * height * 4];
	}

	@Override
	public int[] sampleDirect(int textureId, float brightness, int width, int height, boolean flag) {
		return new int[width * height];
	}

	@Override
	public int[] sampleAmbient(int textureId, float brightness, int width, int height, boolean flag, byte guard) {
		return new int[width * height];
	}

	@Override
	public int[] sampleNormals(int textureId, float brightness, int width, int height, boolean flag) {
		return new int[width * height];
	}

	@Override
	public int[] sampleDepth(int textureId, float brightness, int width, int height, boolean flag) {
		return new int[width * height];
	}

	@Override
	public int[] sampleMixed(int textureId, float brightness, int width, int height, boolean flag, int guard) {
		return new int[width * height];
	}

	/** Nothing is kept between calls, so there is nothing to clear. */
	@Override
	public void clearSamples(int flagMask) {
	}

	@Override
	public boolean isReady(int textureId, ScriptOps9 form, float brightness, int width, int height, boolean flag, int guard) {
		return true;
	}

	@Override
	public boolean testVisible(int textureId, ScriptOps9 form, float brightness, int width, int height, boolean flag) {
		return true;
	}

	@Override
	public boolean testShadow(int textureId, ScriptOps9 form, float brightness, int width, int height, boolean flag) {
		return true;
	}

	/** Nothing is kept between calls, so there is nothing to flush. */
	@Override
	public void flushSamples() {
	}

	/**
	 * Runs one script op at state.programCounter: the operand pushes the script decoder stores
	 * (ObjectDecoder.readOperand), the variable reads and writes, and END inside a nested frame.
	 * TYPED_OBJECT / TILE_OBJECT push a variable / bit range, the _PARAM forms pop a value into it;
	 * the operand byte picks the domain map (0 actionValues, else playerValues). The interpreter's
	 * other ops have no handler in the tree: they throw, and executeScript reports them.
	 */
	static void executeOpcode(IdConstant op, ScriptState state, int unused) throws ResolveException {
		int pc = state.programCounter * 2015319449;
		if (op == IdConstant.INT_CONSTANT) {
			RequirementPair.opPushLocal(state, 0);
		} else if (op == IdConstant.LONG_CONSTANT) {
			ToggleState.opLoadLong(state, 0);
		} else if (op == IdConstant.CONSTANT) {
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = state.script.constants[pc];
		} else if (op == IdConstant.TYPED_OBJECT_PARAM) {
			ScriptRunner2.executeScriptOp(state, (byte) 0);
		} else if (op == IdConstant.TYPED_OBJECT) {
			BaseComponent var = (BaseComponent) state.script.constants[pc];
			ValueAccessor accessor = (ValueAccessor) (0 == state.intOperands[pc] ? state.actionValues.get(var.owner) : state.playerValues.get(var.owner));
			DataType type = var.handler.getBaseType((byte) 118);
			if (DataType.INT == type)
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = accessor.getComponentY(var, 0);
			else if (DataType.LONG == type)
				state.longStack[(state.longSp += -641685569) * -405321665 - 1] = accessor.getLongByIndex(var, 0);
			else if (DataType.STRING == type)
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = accessor.getShortValue(var, (short) 0);
			else
				throw new RuntimeException();
		} else if (op == IdConstant.TILE_OBJECT || op == IdConstant.TILE_OBJECT_PARAM) {
			FileEntry bits = (FileEntry) state.script.constants[pc];
			ActionType domain = bits.baseVar.owner;
			ValueAccessor accessor = (ValueAccessor) (0 == state.intOperands[pc] ? state.actionValues.get(domain) : state.playerValues.get(domain));
			if (op == IdConstant.TILE_OBJECT)
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = accessor.getRowStride(bits, 0);
			else
				accessor.writeIntPair(bits, state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 0);
		} else if (op == IdConstant.END) {
			ScriptOps6.loadScriptFrame(state, (byte) 0);
		} else {
			throw new RuntimeException("no handler for script op " + op.id * 181329);
		}
	}
}
