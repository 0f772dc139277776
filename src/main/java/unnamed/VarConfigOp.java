package unnamed;

/**
 * The opcodes a script variable's definition block shares across its kinds (BaseComponent.decodeOps
 * switches on id): 0 the value type, 1 the sync mode, 2 a name string, 3 none handled (corrupt),
 * 4 not enabled, 5 an extra kind byte, 6 a flag without payload. Each is written as opcode id + 1,
 * since opcode 0 ends the block; the other opcodes are the subclass's (readVariant).
 */
public class VarConfigOp implements EnumValue {

	static final VarConfigOp TYPE = new VarConfigOp(0);
	static final VarConfigOp MODE = new VarConfigOp(1);
	static final VarConfigOp NAME = new VarConfigOp(2);
	static final VarConfigOp UNUSED = new VarConfigOp(3);
	static final VarConfigOp DISABLED = new VarConfigOp(4);
	static final VarConfigOp EXTRA = new VarConfigOp(5);
	static final VarConfigOp MARKER = new VarConfigOp(6);

	/** The switch key; stored times 1959218407, read with 1434912471. */
	final int id;

	VarConfigOp(int id) {
		this.id = id * 1959218407;
	}

	static VarConfigOp[] values(int guard) {
		return new VarConfigOp[] { TYPE, MODE, NAME, UNUSED, DISABLED, EXTRA, MARKER };
	}

	/** The opcode that stands for this kind. */
	@Override
	public int getId() {
		return this.id * 1434912471 + 1;
	}

	@Override
	public int getIdFor(int guard) {
		return this.getId();
	}
}
