package unnamed;

/**
 * A cursor definition: the sprite a custom cursor shows and its hot spot (PositionKey.setCursor).
 * Decoded by CursorLoader; the origin fields are stored multiplied as PositionKey reads them.
 * <p>
 * The record layout is not shown by any caller, so it is settled here (opcode records, 0 ends):
 * 1 = sprite id (big smart), 2 = hot spot x and y (unsigned byte each).
 */
public class CacheFile {

	/** Sprite file id; -1 = no sprite. */
	int spriteId = -1;
	/** The hot spot inside the sprite, read as originX * 1934416241 and originY * -1573321939. */
	int originX;
	int originY;
	/** The sprite archive, set by the loader. */
	FileStore2 sprites;

	void decode(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.spriteId = buffer.readBigSmart2(-1935637507);
			} else if (opcode == 2) {
				this.originX = buffer.readUnsignedByte(0) * 311609233;
				this.originY = buffer.readUnsignedByte(0) * 598557861;
			}
		}
	}

	/** The cursor's image, or null when there is no sprite or its file is not there yet. */
	Buffer2 getFrame(int guard) {
		if (this.spriteId < 0 || !this.sprites.isFileReady(this.spriteId, 0)) {
			return null;
		}
		return SpriteFactory.load(this.sprites, this.spriteId);
	}
}
