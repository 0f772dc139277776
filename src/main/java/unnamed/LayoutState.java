package unnamed;

/**
 * Holds the vertical offset of the tooltip box, stored multiplied; read it as
 * layoutY * 1192079271.
 */
public class LayoutState {
	static int layoutY;

	// A chat payload record (LoaderState.readRecord): the phrase id, stored times 2111050405
	// (read back with 1385530669), and the phrase it names.
	int id;
	GroupDefinition definition;
	/** The phrase's slot values, written by definition.writeSlots (ModelHolder/ClientOptions.sendPacket). */
	int[] arguments;
}
