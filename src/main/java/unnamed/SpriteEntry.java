package unnamed;

/**
 * One sprite queued for the sprite renderer: a position and size in fixed point with 12 fractional
 * bits, a rotation, an ARGB colour and the texture it is drawn with.
 */
public class SpriteEntry extends ListNode {
	int posX;
	int posY;
	int posZ;
	int size;
	int rotation;
	int colour;
	int textureId;
	boolean useBrightness;
}
