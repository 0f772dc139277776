package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One index of the on-disk cache. All indexes share one data file of 520-byte sectors; each index
 * has its own index file of 6-byte entries (3-byte length, 3-byte first sector) by group id. A
 * sector holds a 10-byte header (int group, ushort part, 3-byte next sector, index id byte) and
 * 510 bytes of the group. Reads and writes lock the shared data file.
 */
public class DataFile {

	static final int SECTOR_SIZE = 520;

	static final int HEADER_SIZE = 10;

	static final int ENTRY_SIZE = 6;

	final int indexId;

	final RandomAccessFile data;

	final RandomAccessFile index;

	// Largest group the index accepts; bigger entries count as damaged.
	final int maxSize;

	final byte[] sector = new byte[SECTOR_SIZE];

	DataFile(int indexId, RandomAccessFile data, RandomAccessFile index, int maxSize) {
		this.indexId = indexId;
		this.data = data;
		this.index = index;
		this.maxSize = maxSize;
	}

	// The stored group, or null when it is absent or its sectors do not chain up.
	byte[] read(int group) {
		synchronized (this.data) {
			try {
				if (this.index.length() < (long) ENTRY_SIZE * group + ENTRY_SIZE) {
					return null;
				}
				this.index.seek((long) ENTRY_SIZE * group);
				this.index.readFully(this.sector, 0, ENTRY_SIZE);
				int size = (this.sector[0] & 255) << 16 | (this.sector[1] & 255) << 8 | this.sector[2] & 255;
				int next = (this.sector[3] & 255) << 16 | (this.sector[4] & 255) << 8 | this.sector[5] & 255;
				if (size < 0 || size > this.maxSize || next <= 0 || (long) next > this.data.length() / SECTOR_SIZE) {
					return null;
				}
				byte[] result = new byte[size];
				int done = 0;
				for (int part = 0; done < size; ++part) {
					if (next == 0) {
						return null;
					}
					int length = Math.min(size - done, SECTOR_SIZE - HEADER_SIZE);
					this.data.seek((long) SECTOR_SIZE * next);
					this.data.readFully(this.sector, 0, HEADER_SIZE + length);
					int sectorGroup = (this.sector[0] & 255) << 24 | (this.sector[1] & 255) << 16 | (this.sector[2] & 255) << 8 | this.sector[3] & 255;
					int sectorPart = (this.sector[4] & 255) << 8 | this.sector[5] & 255;
					int sectorNext = (this.sector[6] & 255) << 16 | (this.sector[7] & 255) << 8 | this.sector[8] & 255;
					int sectorIndex = this.sector[9] & 255;
					if (sectorGroup != group || sectorPart != part || sectorIndex != this.indexId) {
						return null;
					}
					if (sectorNext < 0 || (long) sectorNext > this.data.length() / SECTOR_SIZE) {
						return null;
					}
					System.arraycopy(this.sector, HEADER_SIZE, result, done, length);
					done += length;
					next = sectorNext;
				}
				return result;
			} catch (IOException e) {
				return null;
			}
		}
	}

	// Stores a group, over its old sectors where they still chain up, else at the end of the file.
	boolean write(int group, byte[] bytes, int length) {
		synchronized (this.data) {
			if (this.writeAt(group, bytes, length, true)) {
				return true;
			}
			return this.writeAt(group, bytes, length, false);
		}
	}

	boolean writeAt(int group, byte[] bytes, int length, boolean overwrite) {
		try {
			int next;
			if (overwrite) {
				if (this.index.length() < (long) ENTRY_SIZE * group + ENTRY_SIZE) {
					return false;
				}
				this.index.seek((long) ENTRY_SIZE * group);
				this.index.readFully(this.sector, 0, ENTRY_SIZE);
				next = (this.sector[3] & 255) << 16 | (this.sector[4] & 255) << 8 | this.sector[5] & 255;
				if (next <= 0 || (long) next > this.data.length() / SECTOR_SIZE) {
					return false;
				}
			} else {
				next = (int) ((this.data.length() + SECTOR_SIZE - 1) / SECTOR_SIZE);
				if (next == 0) {
					next = 1;
				}
			}
			this.sector[0] = (byte) (length >> 16);
			this.sector[1] = (byte) (length >> 8);
			this.sector[2] = (byte) length;
			this.sector[3] = (byte) (next >> 16);
			this.sector[4] = (byte) (next >> 8);
			this.sector[5] = (byte) next;
			this.index.seek((long) ENTRY_SIZE * group);
			this.index.write(this.sector, 0, ENTRY_SIZE);
			int done = 0;
			for (int part = 0; done < length; ++part) {
				int current = next;
				int following = 0;
				if (overwrite) {
					// Follows the old chain while its headers still belong to this group.
					if ((long) SECTOR_SIZE * current + HEADER_SIZE <= this.data.length()) {
						this.data.seek((long) SECTOR_SIZE * current);
						this.data.readFully(this.sector, 0, HEADER_SIZE);
						int sectorGroup = (this.sector[0] & 255) << 24 | (this.sector[1] & 255) << 16 | (this.sector[2] & 255) << 8 | this.sector[3] & 255;
						int sectorPart = (this.sector[4] & 255) << 8 | this.sector[5] & 255;
						following = (this.sector[6] & 255) << 16 | (this.sector[7] & 255) << 8 | this.sector[8] & 255;
						int sectorIndex = this.sector[9] & 255;
						if (sectorGroup != group || sectorPart != part || sectorIndex != this.indexId) {
							return false;
						}
						if (following < 0 || (long) following > this.data.length() / SECTOR_SIZE) {
							return false;
						}
					} else {
						overwrite = false;
					}
				}
				int length2 = Math.min(length - done, SECTOR_SIZE - HEADER_SIZE);
				if (length - done > SECTOR_SIZE - HEADER_SIZE) {
					if (following == 0) {
						overwrite = false;
						following = (int) ((this.data.length() + SECTOR_SIZE - 1) / SECTOR_SIZE);
						if (following == 0) {
							++following;
						}
						if (following == current) {
							++following;
						}
					}
				} else {
					following = 0;
				}
				this.sector[0] = (byte) (group >> 24);
				this.sector[1] = (byte) (group >> 16);
				this.sector[2] = (byte) (group >> 8);
				this.sector[3] = (byte) group;
				this.sector[4] = (byte) (part >> 8);
				this.sector[5] = (byte) part;
				this.sector[6] = (byte) (following >> 16);
				this.sector[7] = (byte) (following >> 8);
				this.sector[8] = (byte) following;
				this.sector[9] = (byte) this.indexId;
				System.arraycopy(bytes, done, this.sector, HEADER_SIZE, length2);
				this.data.seek((long) SECTOR_SIZE * current);
				this.data.write(this.sector, 0, HEADER_SIZE + length2);
				done += length2;
				next = following;
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Reads and applies at most one server packet (PersistentLruCache.processPacket); false when no
	 * whole packet was there or the packet ends the tick's reading. A read failure marks the
	 * connection lost, which the next tick handles first (ClientState2.processFrame).
	 */
	static boolean readPacket(PacketSender sender, byte guard) {
		try {
			return PersistentLruCache.processPacket(sender, guard);
		} catch (IOException e) {
			sender.connectionLost = true;
			return false;
		}
	}

	/**
	 * Points the lobby server entry (EntryTable2.cursor, the one LoginManager opens for the lobby
	 * mode) at host with world id, its ports worked out as EntryTable2.createHeader does for the game
	 * server; the game server entry stays as it was.
	 */
	static void setLobbyAddress(String host, int id, int guard) {
		PageState game = ColourSource.cachedSprite;
		EntryTable2.createHeader(id, host);
		EntryTable2.cursor = ColourSource.cachedSprite;
		ColourSource.cachedSprite = game;
	}
}
