package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class ViewConfig {

	static FileStore2 archive;

	// The camera yaw, 0-16383. Stored scaled: read back as cameraYaw * 1553083325.
	static int cameraYaw;

	// An instance is one member of the clan channel list (WorldSelector.sprites, sorted by
	// normalizedName).
	String name;

	String displayName;

	String normalizedName;

	// The member's world, kept multiplied: read back through 426841351.
	int world;

	byte rank;

	String worldName;
}
