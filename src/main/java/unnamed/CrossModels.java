package unnamed;

public class CrossModels {
	/** The click cross sprites, one per animation frame. */
	static ModelHandle[] models;
}
