package unnamed;

/**
 * Holds the sprite archive, opened when the client starts; tooltips, fonts and interface sprites
 * are loaded from it.
 */
public class TextFormatter {
	static FileStore2 fontSource;
}
