package unnamed;

public class MarkerSprites {
	/**
	 * The minimap dot sprites, by dot kind, each given a small random colour offset when loaded.
	 */
	static ModelHandle[] sprites;
}
