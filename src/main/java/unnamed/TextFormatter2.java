package unnamed;

/**
 * A saved call frame of a running script: the caller's script, its program counter (kept
 * multiplied, read back through -1771430623 into ScriptState.programCounter) and its locals,
 * restored when the callee returns.
 */
public class TextFormatter2 {
	ObjectDecoder script;
	int programCounter;
	int[] intLocals;
	String[] stringLocals;
	long[] longLocals;
}
