package unnamed;

/**
 * One element of a sky (SceneNode2.tiles): a textured sprite such as a sun or a moon, placed at a
 * point of the sky relative to the sky's origin. SceneNode2 asks each element whether it is
 * visible (which also sets sortKey, its distance from the origin, so farther elements are drawn
 * first), prepares the visible ones (loads their sprite) and draws them over the sky. Sprites are
 * shared by texture id and size in a static cache that reset() empties.
 */
public class SceneElement {

	/** Sprites made so far, by texture id << 16 | size. */
	static final java.util.HashMap<Integer, ModelHandle> sprites = new java.util.HashMap<Integer, ModelHandle>();

	/** The texture drawn. */
	final int textureId;
	/** Offset from the sky's origin, in world units. */
	final int x;
	final int y;
	final int z;
	/** Size on screen, in sixteenths of the sky's tile size. */
	final int size;
	/** Tint (0xRRGGBB). */
	final int colour;
	/** Distance from the origin seen in the last isVisible call. */
	int sortKey;
	/** The sprite in use, set by prepare. */
	ModelHandle sprite;
	/** The side of the sprite in pixels: the level's highest set bit, as SceneNode2 sizes its own texture. */
	int spriteSize;

	SceneElement(int textureId, int x, int y, int z, int size, int colour) {
		this.textureId = textureId;
		this.x = x;
		this.y = y;
		this.z = z;
		this.size = size;
		this.colour = colour;
	}

	/** Empties the shared sprite cache (the toolkit changed). */
	static void reset() {
		sprites.clear();
	}

	/**
	 * Measures the element's distance from the sky's origin into sortKey. An element at the
	 * origin has no direction and is not shown; so is one with no texture.
	 */
	boolean isVisible(int originX, int originZ, int originY, int level) {
		long dx = this.x - originX;
		long dy = this.y - originY;
		long dz = this.z - originZ;
		long distance = (long) Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
		this.sortKey = distance > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) distance;
		int sizePower = ComponentBase.highestSetBit(level, 0);
		this.spriteSize = sizePower > 512 ? 512 : sizePower <= 0 ? 1 : sizePower;
		return this.textureId >= 0 && distance > 0L;
	}

	/**
	 * Loads the element's sprite; false while its texture is not ready yet. anchor is the sky's
	 * anchor element (null when it has none): an element that is not the anchor takes the
	 * anchor's sprite size, so the pieces of one sky match.
	 */
	boolean prepare(Graphics2 graphics, SceneElement anchor) {
		int side = anchor != null && anchor != this && anchor.spriteSize > 0 ? anchor.spriteSize : this.spriteSize;
		Integer key = this.textureId << 16 | side;
		ModelHandle cached = sprites.get(key);
		if (cached == null) {
			if (!TextureSources.cache.isReady(this.textureId, ScriptOps9.ZERO, 0.7F, side, side, false, 0)) {
				return false;
			}
			int[] pixels = TextureSources.cache.sampleAmbient(this.textureId, 0.7F, side, side, false, (byte) 0);
			cached = graphics.createSprite(pixels, 0, side, side, side, (byte) 0);
			sprites.put(key, cached);
		}
		this.sprite = cached;
		return true;
	}

	/**
	 * Draws the sprite where the element's direction from the origin falls in the sky view: the
	 * view spans tileSize pixels per 4096 angle units (a quarter turn) and is centred on the
	 * direction the camera's yaw and pitch look along (as the look-at sets them: yaw -atan2(dx, dz),
	 * pitch atan2(dy, horizontal), y growing downward); the element moves with the view as
	 * SceneNode2 scrolls its background (right as yaw grows, up as pitch grows).
	 */
	void draw(Graphics2 graphics, int left, int top, int width, int tileSize, int pitch, int yaw, int originX, int originZ, int originY, int alpha) {
		if (this.sprite == null) {
			return;
		}
		double dx = this.x - originX;
		double dy = this.y - originY;
		double dz = this.z - originZ;
		int elementYaw = (int) (Math.atan2(dx, dz) * 8192.0 / Math.PI) & 0x3fff;
		int elementPitch = (int) (Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz)) * 8192.0 / Math.PI);
		int deltaYaw = (elementYaw + yaw + 8192 & 0x3fff) - 8192;
		int deltaPitch = elementPitch + pitch;
		if (deltaYaw < -8192 || deltaYaw > 8192) {
			return;
		}
		int side = this.size * tileSize / 16;
		if (side <= 0) {
			return;
		}
		int centreX = left + width / 2 + deltaYaw * tileSize / 4096;
		int centreY = top + tileSize / 2 - deltaPitch * tileSize / 4096;
		this.sprite.drawTinted(centreX - side / 2, centreY - side / 2, side, side, 0, alpha << 24 | this.colour & 0xffffff, 1);
	}
}
