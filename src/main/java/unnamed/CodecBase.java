package unnamed;

/**
 * One record of a SyncEntrySet: decode reads its fields from the buffer, apply writes them into
 * a ByteSink (the options slots, or the sink's text and offsets). The unguarded variants do the
 * same steps; records override them with identical bodies.
 */
public abstract class CodecBase extends AbstractEngine {
	/** The loaded ClientVars definitions WorldSelector.findDefinition scans by id (none until loaded). */
	static ClientVars[] definitions = new ClientVars[0];

	static ClientVars[] getDefinitions(int guard) {
		return definitions;
	}

	abstract void decode(ByteBuffer2 buffer, int guard);

	abstract void apply(ByteSink sink, byte guard);

	void read(ByteBuffer2 buffer) {
		this.decode(buffer, 0);
	}

	void parse(ByteBuffer2 buffer) {
		this.decode(buffer, 0);
	}

	void load(ByteBuffer2 buffer) {
		this.decode(buffer, 0);
	}

	void applyTo(ByteSink sink) {
		this.apply(sink, (byte) 0);
	}

	void copyTo(ByteSink sink) {
		this.apply(sink, (byte) 0);
	}

	void writeTo(ByteSink sink) {
		this.apply(sink, (byte) 0);
	}
}
