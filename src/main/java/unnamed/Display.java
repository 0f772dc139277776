package unnamed;

/**
 * Text of the loading screen: the current stage's label, with its percent when the stage shows one.
 */
public class Display {

	static String text;
	/** The map edge marker sprites, made by the hint/news model loaders. */
	static ModelHandle[] hintModels;
}
