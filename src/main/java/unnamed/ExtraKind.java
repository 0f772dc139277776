package unnamed;

/**
 * The kind byte of a script variable's opcode 6 (BaseComponent.decodeOps): looked up by id and
 * otherwise unused by the client. Its meanings are not in the tree; the constants are the ids
 * the lookup accepts.
 */
public class ExtraKind implements EnumValue {

	static final ExtraKind FIRST = new ExtraKind(0);
	static final ExtraKind SECOND = new ExtraKind(1);
	static final ExtraKind THIRD = new ExtraKind(2);

	final int id;

	ExtraKind(int id) {
		this.id = id;
	}

	static ExtraKind[] values(byte guard) {
		return new ExtraKind[] { FIRST, SECOND, THIRD };
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getIdFor(int guard) {
		return this.id;
	}
}
