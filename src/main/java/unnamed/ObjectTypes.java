package unnamed;

/**
 * A map-scene definition: the sprite a loc shows on the minimap (EntityDef.mapSceneId picks it).
 * Decoded by ResourceCache (Mover.resourceCache, whose entries are WidgetTable); fields are stored
 * multiplied as WorldRenderer reads them.
 * <p>
 * The record layout is not shown by any caller, so it is settled here (opcode records, 0 ends):
 * 1 = sprite id (big smart), 2 = tint (medium rgb, 0 = none), 3 = scale the sprite to the loc's
 * size (no payload).
 */
public class ObjectTypes {

	/** Sprite file id; -1 = no sprite (read as spriteId * -575641869). */
	int spriteId = -497295931;
	/** 24-bit tint, 0 = drawn untinted (read as tint * -500151461). */
	int tint = 0;
	/** Stretch the sprite to 4 pixels per tile of the loc. */
	boolean scaleToSize;
	/** The loader: its second archive holds the sprites, its second table the sprites made. */
	ResourceCache owner;

	void decode(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.spriteId = buffer.readBigSmart2(-1935637507) * 497295931;
			} else if (opcode == 2) {
				this.tint = buffer.readMedium() * -179376941;
			} else if (opcode == 3) {
				this.scaleToSize = true;
			}
		}
	}

	/** True when there is no sprite or its file is in the sprite archive. */
	boolean isLoaded(short guard) {
		int id = this.spriteId * -575641869;
		return id == -1 || this.owner.auxArchive.isFileReady(id, 0);
	}

	/**
	 * The sprite turned by rotation quarter turns (clockwise) and mirrored across when mirrored is
	 * set; each of the eight forms is made once and kept. Null while the file is not there.
	 */
	ModelHandle getSprite(Graphics2 graphics, int rotation, boolean mirrored, int guard) {
		int id = this.spriteId * -575641869;
		if (id < 0) {
			return null;
		}
		long key = (long) id << 3 | (long) (rotation & 3) << 1 | (mirrored ? 1 : 0);
		ModelHandle sprite = (ModelHandle) this.owner.cacheB.lookup(key);
		if (sprite != null) {
			return sprite;
		}
		if (!this.owner.auxArchive.isFileReady(id, 0)) {
			return null;
		}
		Buffer2 image = SpriteFactory.load(this.owner.auxArchive, id);
		if (image == null) {
			return null;
		}
		// The whole frame, the drawn part at its offset, as the toolkit makes every sprite of an image.
		int width = image.getFullWidth();
		int height = image.getFullHeight();
		int[] pixels = image.toArray(true);
		if (mirrored) {
			int[] flipped = new int[pixels.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					flipped[y * width + (width - 1 - x)] = pixels[y * width + x];
				}
			}
			pixels = flipped;
		}
		for (int turn = 0; turn < (rotation & 3); turn++) {
			int[] turned = new int[pixels.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					turned[x * height + (height - 1 - y)] = pixels[y * width + x];
				}
			}
			pixels = turned;
			int swap = width;
			width = height;
			height = swap;
		}
		sprite = graphics.createSprite(pixels, 0, width, width, height, (byte) 0);
		this.owner.cacheB.put(sprite, key);
		return sprite;
	}
}
