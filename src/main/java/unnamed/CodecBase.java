package unnamed;

/**
 * One record of a ClanChannelDelta: decode reads its fields from the buffer, apply writes them into
 * a ClanChannel (a member entry, or the channel's text and offsets). The unguarded variants do the
 * same steps; records override them with identical bodies.
 */
public abstract class CodecBase extends AbstractEngine {
	/** The loaded ClientVars definitions WorldSelector.findDefinition scans by id (none until loaded). */
	static ClientVars[] definitions = new ClientVars[0];

	static ClientVars[] getDefinitions(int guard) {
		return definitions;
	}

	abstract void decode(ByteBuffer2 buffer, int guard);

	abstract void apply(ClanChannel sink, byte guard);

	void read(ByteBuffer2 buffer) {
		this.decode(buffer, 0);
	}

	void parse(ByteBuffer2 buffer) {
		this.decode(buffer, 0);
	}

	void load(ByteBuffer2 buffer) {
		this.decode(buffer, 0);
	}

	void applyTo(ClanChannel sink) {
		this.apply(sink, (byte) 0);
	}

	void copyTo(ClanChannel sink) {
		this.apply(sink, (byte) 0);
	}

	void writeTo(ClanChannel sink) {
		this.apply(sink, (byte) 0);
	}
}
