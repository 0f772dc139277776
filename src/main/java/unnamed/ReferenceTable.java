package unnamed;

import java.util.zip.CRC32;

/**
 * The reference table of one index: which groups it holds, each group's CRC, optional 64-byte
 * hash, version tag and files. It arrives as a container (group 255, file index) and decodes to:
 * int version; byte flags (1 names, 2 hashes); ushort count of listed groups; per group a ushort
 * id delta; with names an int name hash per group; an int CRC per group; with hashes 64 bytes
 * per group; an int version tag per group; a ushort file count per group; per group a ushort file
 * id delta for each file; with names an int name hash for each file.
 */
public class ReferenceTable {

	/** The displays made so far (Display.all), as the id lookup ScriptOps3.findByIdCode walks them. */
	static Display[] values(byte guard) {
		return Display.all.toArray(new Display[0]);
	}

	// Kept multiplied: read back through -854580133.
	int version;

	// CRC32 of the whole container, kept multiplied: read back through -613653661.
	int checksum;

	// Number of listed groups, kept multiplied: read back through -1183748787.
	int size;

	// Highest group id plus one, kept multiplied: read back through 319019697.
	int groupCount;

	// Group ids in the order listed.
	int[] activeGroups;

	// Per group id: highest file id plus one; 0 for a group the index does not hold.
	int[] slotCounts;

	// Per group id: number of files.
	int[] fileCounts;

	// Per group id: the file ids, or null when they run from 0 to fileCounts - 1.
	int[][] fileIds;

	int[] crcs;

	byte[][] hashes;

	int[] tags;

	// Name hashes, null without names: per group id, and per group id and file id.
	int[] groupNames;

	int[][] fileIdsPerGroup;

	NameIndex nameIndex;

	NameIndex[] fileNameIndex;

	/**
	 * Checks the container against the digest the master table gives (when one is given) and the
	 * table's version against the expected one, then decodes it.
	 */
	ReferenceTable(byte[] container, int expectedVersion, byte[] expectedHash) {
		CRC32 crc = new CRC32();
		crc.update(container, 0, container.length);
		this.checksum = (int) crc.getValue() * 588789323;
		if (null != expectedHash) {
			if (expectedHash.length != 64) {
				throw new RuntimeException();
			}
			byte[] digest = ScriptUtil.hashBytes(container, 0, container.length, (byte) 0);
			for (int i = 0; i < 64; ++i) {
				if (digest[i] != expectedHash[i]) {
					throw new RuntimeException();
				}
			}
		}
		this.decode(GameTimer.decompressBuffer(container, (byte) 1));
		if (this.version * -854580133 != expectedVersion) {
			throw new RuntimeException();
		}
	}

	void decode(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		this.version = buffer.readIntBE((byte) 1) * 1568697299;
		int flags = buffer.readUnsignedByte(0);
		boolean named = (flags & 1) != 0;
		boolean hashed = (flags & 2) != 0;
		int listed = buffer.readUnsignedShort((byte) 0);
		this.size = listed * 604738437;
		this.activeGroups = new int[listed];
		int last = -1;
		for (int i = 0, id = 0; i < listed; ++i) {
			id += buffer.readUnsignedShort((byte) 0);
			this.activeGroups[i] = id;
			if (id > last) {
				last = id;
			}
		}
		int capacity = last + 1;
		this.groupCount = capacity * -650367407;
		this.slotCounts = new int[capacity];
		this.fileCounts = new int[capacity];
		this.fileIds = new int[capacity][];
		this.crcs = new int[capacity];
		this.tags = new int[capacity];
		if (named) {
			this.groupNames = new int[capacity];
			for (int i = 0; i < capacity; ++i) {
				this.groupNames[i] = -1;
			}
			int[] hashesListed = new int[listed];
			for (int i = 0; i < listed; ++i) {
				hashesListed[i] = this.groupNames[this.activeGroups[i]] = buffer.readIntBE((byte) 1);
			}
			this.nameIndex = new NameIndex(hashesListed, this.activeGroups);
		}
		for (int i = 0; i < listed; ++i) {
			this.crcs[this.activeGroups[i]] = buffer.readIntBE((byte) 1);
		}
		if (hashed) {
			this.hashes = new byte[capacity][];
			for (int i = 0; i < listed; ++i) {
				byte[] hash = new byte[64];
				buffer.readBytes(hash, 0, 64, 0);
				this.hashes[this.activeGroups[i]] = hash;
			}
		}
		for (int i = 0; i < listed; ++i) {
			this.tags[this.activeGroups[i]] = buffer.readIntBE((byte) 1);
		}
		for (int i = 0; i < listed; ++i) {
			this.fileCounts[this.activeGroups[i]] = buffer.readUnsignedShort((byte) 0);
		}
		for (int i = 0; i < listed; ++i) {
			int group = this.activeGroups[i];
			int count = this.fileCounts[group];
			int[] ids = new int[count];
			boolean contiguous = true;
			int top = -1;
			for (int j = 0, id = 0; j < count; ++j) {
				id += buffer.readUnsignedShort((byte) 0);
				ids[j] = id;
				if (id != j) {
					contiguous = false;
				}
				if (id > top) {
					top = id;
				}
			}
			this.slotCounts[group] = top + 1;
			this.fileIds[group] = contiguous ? null : ids;
		}
		if (named) {
			this.fileIdsPerGroup = new int[capacity][];
			this.fileNameIndex = new NameIndex[capacity];
			for (int i = 0; i < listed; ++i) {
				int group = this.activeGroups[i];
				int count = this.fileCounts[group];
				int[] names = new int[this.slotCounts[group]];
				int[] listedNames = new int[count];
				int[] ids = new int[count];
				for (int j = 0; j < count; ++j) {
					ids[j] = null == this.fileIds[group] ? j : this.fileIds[group][j];
					listedNames[j] = names[ids[j]] = buffer.readIntBE((byte) 1);
				}
				this.fileIdsPerGroup[group] = names;
				this.fileNameIndex[group] = new NameIndex(listedNames, ids);
			}
		}
	}
}
