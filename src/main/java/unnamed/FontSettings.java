package unnamed;

/**
 * The clip mask of the interface hover text (GameUtil, Font2.drawWrapped): the text is drawn only
 * where the mask placed at the text box's corner covers it. Nothing sets one yet, so the text is
 * drawn unclipped.
 */
public class FontSettings {
	static MaskData current;
}
