package unnamed;

/**
 * Text of the loading screen: the current stage's label, with its percent when the stage shows one.
 */
public class Display {

	static String text;
	/** The map edge marker sprites, made by the hint/news model loaders: the minimap's edge arrows (WorldRenderer.drawHintArrow). */
	static ModelHandle[] hintModels;
	/** Every display made, in order (ReferenceTable.values lists them for ScriptOps3.findByIdCode); what makes one is not in the tree. */
	static final java.util.List<Display> all = new java.util.ArrayList<>();
	/** Kept multiplied: read back through -1729693881. */
	int id;
}
