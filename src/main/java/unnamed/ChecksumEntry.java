package unnamed;

/**
 * One archive's line in the master table: the CRC and revision its reference table must have, its
 * group count and size, and the 64-byte digest of the table.
 */
public class ChecksumEntry {

	final int checksum;

	final int fileCount;

	final int revision;

	final int totalSize;

	final byte[] hash;

	ChecksumEntry(int checksum, int fileCount, int revision, int totalSize, byte[] hash) {
		this.checksum = checksum;
		this.fileCount = fileCount;
		this.revision = revision;
		this.totalSize = totalSize;
		this.hash = hash;
	}
}
