package unnamed;

/**
 * A bit range of one variable: ModelLoader loads it from the config archive and caches it by id.
 * It names the variable (by its domain and id in the owner's tables) and the bits of its value
 * that it stands for.
 */
public class FileEntry {
	/** Stored scaled: read back as id * 987886467. */
	public int id;
	/** The loader that made this entry; its tables resolve the base variable. */
	public ModelLoader owner;
	/** The variable whose value holds the bits. */
	public BaseComponent baseVar;
	public int startBit;
	public int endBit;

	/**
	 * Reads opcode records until opcode 0: 1 gives the domain id (a byte) and the variable id (an
	 * unsigned short), 2 the lowest and highest bit (a byte each).
	 */
	void load(ByteBuffer2 buffer, boolean unused, int guard) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1141459668);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				int domainId = buffer.readUnsignedByte(-1141459668);
				int varId = buffer.readUnsignedShort((byte) 1);
				ActionType domain = null;
				for (ActionType type : ActionType.values((byte) 0)) {
					if (type.getId() == domainId) {
						domain = type;
					}
				}
				AbstractValueTable table = domain == null ? null : (AbstractValueTable) this.owner.loaders.get(domain);
				if (table == null) {
					throw new IllegalStateException();
				}
				this.baseVar = table.getDefinition(varId, 420240598);
			} else if (opcode == 2) {
				this.startBit = buffer.readUnsignedByte(-1141459668);
				this.endBit = buffer.readUnsignedByte(-1141459668);
			} else {
				throw new IllegalStateException();
			}
		}
	}

	/** The bits startBit..endBit of the base variable's value, shifted down to bit 0. */
	public int apply(int value, int guard) {
		return value >>> this.startBit & this.mask();
	}

	/**
	 * Returns current with bits startBit..endBit replaced by value. A value that does not fit in
	 * those bits is refused.
	 */
	public int resolveValue(int current, int value, int guard) throws ResolveException {
		int mask = this.mask();
		if ((value & ~mask) != 0) {
			throw new ResolveException();
		}
		return current & ~(mask << this.startBit) | value << this.startBit;
	}

	private int mask() {
		int width = this.endBit - this.startBit + 1;
		return width >= 32 ? -1 : (1 << width) - 1;
	}
}
