package unnamed;

/** A table of ints looked up by index (ScriptState.source, PacketSender.remapIndex). */
final class IndexTable {
	int[] values;

	int[] getValues(int guard) {
		return this.values;
	}
}
