package unnamed;

/**
 * The map data of one region sent with MAP_UPDATE. Its layout (settled here for the stand-in
 * server): an int hash naming the region and its version, an unsigned short length, then that
 * many bytes of map data.
 */
public class RegionData {

	int hash = -1;

	byte[] data;

	/**
	 * Reads the region from the buffer. False when it carries no map data (length 0); the hash is
	 * read in either case, so the caller can still name the region.
	 */
	boolean decode(ByteBuffer2 buffer, int guard) {
		this.hash = buffer.readIntBE((byte) 1);
		int length = buffer.readUnsignedShort((byte) 0);
		if (length == 0) {
			this.data = null;
			return false;
		}
		this.data = new byte[length];
		buffer.readBytes(this.data, 0, length, 0);
		return true;
	}

	int getHash(int guard) {
		return this.hash;
	}
}
