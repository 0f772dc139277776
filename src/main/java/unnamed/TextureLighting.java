package unnamed;

/**
 * The shade table of the Texture lighting; the client reset gives it the same zeroed
 * 256-entry table as SpriteSpec.recolorTable, LocType.colorTable and AnimationEntry.scratchShorts.
 */
public class TextureLighting {
	static short[] shadeTable;
}
