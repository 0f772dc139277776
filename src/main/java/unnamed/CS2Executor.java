package unnamed;

/**
 * Holds the model variant read with the last sky effect (AnimationFrame) and used when the sky
 * box is drawn (WorldSelector).
 */
public class CS2Executor {
	public static int modelVariant;
}
