package unnamed;

/**
 * An archive held in memory for tests: one reference table listing one group (0 unless given)
 * with the given file ids, and every group read as one uncompressed container of the given bytes.
 * With no table the archive has no index, and every file reads as missing.
 */
final class MemoryArchive extends CacheBase {

	private final byte[] table;
	private final byte[][] groups;

	private MemoryArchive(byte[] table, byte[]... groups) {
		this.table = table;
		this.groups = groups;
	}

	/** An archive whose group 0 holds the one file fileId, of the bytes given. */
	static FileStore2 withFile(int fileId, byte... data) {
		return inGroup(0, fileId, data);
	}

	/** An archive whose one group, groupId, holds the one file fileId, of the bytes given. */
	static FileStore2 inGroup(int groupId, int fileId, byte... data) {
		byte[] table = {0, 0, 0, 0, 0, 0, 1, (byte) (groupId >> 8), (byte) groupId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, (byte) (fileId >> 8), (byte) fileId};
		return new FileStore2(new MemoryArchive(container(table), container(data)), true, 0);
	}

	/** An archive whose one group, groupId, holds the files 0, 1, ... of the bytes given, in one chunk. */
	static FileStore2 inGroupFiles(int groupId, byte[]... files) {
		int n = files.length;
		java.nio.ByteBuffer table = java.nio.ByteBuffer.allocate(19 + 2 * n);
		table.put(new byte[5]).putShort((short) 1).putShort((short) groupId).putLong(0).putShort((short) n);
		for (int i = 0; i < n; i++)
			table.putShort((short) (i == 0 ? 0 : 1));
		return new FileStore2(new MemoryArchive(container(table.array()), container(chunk(files))), true, 0);
	}

	/** The files' bytes, then each file's size as a delta from the one before, then the chunk count. */
	private static byte[] chunk(byte[]... files) {
		int n = files.length, size = 0;
		for (byte[] file : files)
			size += file.length;
		java.nio.ByteBuffer group = java.nio.ByteBuffer.allocate(size + 4 * n + 1);
		for (byte[] file : files)
			group.put(file);
		for (int i = 0; i < n; i++)
			group.putInt(files[i].length - (i == 0 ? 0 : files[i - 1].length));
		return group.put((byte) 1).array();
	}

	/** An archive whose groups 0, 1, ... each hold the one file 0, of the bytes given in order. */
	static FileStore2 withGroups(byte[]... groups) {
		int n = groups.length;
		byte[] table = new byte[7 + 14 * n];
		table[6] = (byte) n;
		// Group id deltas 0, 1, 1, ...; after the crcs and tags each group counts one file.
		for (int i = 1; i < n; i++)
			table[8 + 2 * i] = 1;
		for (int i = 0; i < n; i++)
			table[8 + 10 * n + 2 * i] = 1;
		byte[][] containers = new byte[n][];
		for (int i = 0; i < n; i++)
			containers[i] = container(groups[i]);
		return new FileStore2(new MemoryArchive(container(table), containers), true, 0);
	}

	/** An archive whose groups 0, 1, ... are named names[i] and each hold the one file 0 of groups[i] (null: not yet in). */
	static FileStore2 named(String[] names, byte[]... groups) {
		return hashed(hashes(names), groups);
	}

	/** The same, the groups named by the hashes given (a key the client looks a group up by). */
	static FileStore2 hashed(int[] hashes, byte[]... groups) {
		byte[][][] files = new byte[groups.length][][];
		for (int i = 0; i < groups.length; i++)
			files[i] = groups[i] == null ? null : new byte[][] { groups[i] };
		return hashedFiles(hashes, files);
	}

	/** An archive whose groups 0, 1, ... are named names[i] and hold the files 0, 1, ... of files[i] (null: one, not yet in). */
	static FileStore2 namedFiles(String[] names, byte[][]... files) {
		return hashedFiles(hashes(names), files);
	}

	private static int[] hashes(String[] names) {
		return java.util.stream.Stream.of(names).mapToInt(name -> PacketSender.hashString(name, 0)).toArray();
	}

	private static FileStore2 hashedFiles(int[] hashes, byte[][]... files) {
		int n = hashes.length, total = 0;
		for (byte[][] group : files)
			total += group == null ? 1 : group.length;
		java.nio.ByteBuffer table = java.nio.ByteBuffer.allocate(7 + 16 * n + 6 * total).putInt(0).put((byte) 1).putShort((short) n);
		for (int i = 0; i < n; i++)
			table.putShort((short) (i == 0 ? 0 : 1));
		for (int hash : hashes)
			table.putInt(hash);
		// Then the crcs and tags (0), the file counts, the file ids (0, 1, ...: deltas 0, 1, ...) and the files' names (0).
		table.put(new byte[8 * n]);
		for (byte[][] group : files)
			table.putShort((short) (group == null ? 1 : group.length));
		for (byte[][] group : files)
			for (int j = 0; j < (group == null ? 1 : group.length); j++)
				table.putShort((short) (j == 0 ? 0 : 1));
		byte[][] containers = new byte[n][];
		for (int i = 0; i < n; i++)
			containers[i] = files[i] == null ? null : container(files[i].length == 1 ? files[i][0] : chunk(files[i]));
		return new FileStore2(new MemoryArchive(container(table.array()), containers), true, 0);
	}

	/** An archive with no files. */
	static FileStore2 empty() {
		return new FileStore2(new MemoryArchive(null, (byte[]) null), true, 0);
	}

	/** Compression 0, the length, the bytes (none for a group not yet in). */
	private static byte[] container(byte[] data) {
		if (data == null)
			return null;
		byte[] container = new byte[5 + data.length];
		container[3] = (byte) (data.length >> 8);
		container[4] = (byte) data.length;
		System.arraycopy(data, 0, container, 5, data.length);
		return container;
	}

	ReferenceTable loadReferenceTable(int unused) { return table == null ? null : new ReferenceTable(table, 0, null); }
	ReferenceTable loadTable() { return loadReferenceTable(0); }
	ReferenceTable loadTableCopy() { return loadReferenceTable(0); }
	byte[] readRaw(int group, int unused) { return this.groups[this.groups.length == 1 ? 0 : group]; }
	byte[] readRecord(int group) { return this.groups[this.groups.length == 1 ? 0 : group]; }
	byte[] readRecordBytes(int group) { return this.groups[this.groups.length == 1 ? 0 : group]; }
	int progressOf(int group, int unused) { return 100; }
	int getNodeSize(int group) { return 0; }
	int getNodeValue(int group) { return 0; }
	void release(int group, int unused) { }
	void enqueueRecord(int group) { }
	void enqueueKey(int group) { }
}
