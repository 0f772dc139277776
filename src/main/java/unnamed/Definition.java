package unnamed;

/**
 * An effector definition (UrlResource.loadCached, Texture2.getDefinition), loaded from file id of
 * group 1 of its archive and cached by id. kind is kept multiplied (read through 1940328789):
 * kind-1 effectors are registered in EffectSystem.registry, kind-2 ones in Definition.entries in
 * load order (indexMap maps an id to its position there).
 * Record format: opcodes until a 0 byte; 1 is followed by the kind byte.
 */
public class Definition {
	static FileStore2 archive;
	static final CacheTable cache = new CacheTable(64);
	/** Id to position in entries, for kind-2 definitions. */
	static final NodeHashTable indexMap = new NodeHashTable(16);
	/** The kind-2 definitions in load order; count of them kept multiplied (read through -1832358457). */
	static Definition[] entries = new Definition[256];
	static int count;

	/** Kept multiplied; read back through -663395367. */
	int id;
	public int kind;

	void decode(ByteBuffer2 buffer, int guard) {
		while (true) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.kind = buffer.readUnsignedByte(0) * 2003854333;
			} else {
				throw new IllegalStateException("effector opcode " + opcode);
			}
		}
	}

	/** Makes room in entries before a kind-2 definition is appended to it. */
	void postDecode(byte guard) {
		if (this.kind * 1940328789 == 2 && count * -1832358457 == entries.length) {
			entries = java.util.Arrays.copyOf(entries, entries.length * 2);
		}
	}
}
