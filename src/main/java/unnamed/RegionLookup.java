package unnamed;

import java.math.BigInteger;

/**
 * The master table of the update server: for every archive the CRC, revision and digest its
 * reference table must match. It is requested as group 255 of archive 255 and checked against the
 * RSA signature at its end; once it is in, each archive's cache is made from its line.
 */
public class RegionLookup {

	final SceneBase store;

	final CachePersistence persistence;

	final ArchiveLoader archiveLoader;

	final BigInteger exponent;

	final BigInteger modulus;

	BufferLoader request;

	RsaKeyTable table;

	RegionLookup(SceneBase store, CachePersistence persistence, ArchiveLoader archiveLoader, BigInteger exponent, BigInteger modulus) {
		this.store = store;
		this.persistence = persistence;
		this.archiveLoader = archiveLoader;
		this.exponent = exponent;
		this.modulus = modulus;
	}

	/**
	 * Requests the master table when needed and reports whether it has arrived and passed its
	 * signature check. A table that fails the check is reported to the store and asked for again.
	 */
	boolean isReady(int guard) {
		if (null != this.table) {
			return true;
		}
		if (null == this.request) {
			if (this.store.hasOverflow(0)) {
				return false;
			}
			this.request = this.store.createEntry(255, 255, (byte) 0, true, (byte) 0);
		}
		if (this.request.open) {
			return false;
		}
		byte[] data = this.request.readBytes(0);
		this.request = null;
		try {
			this.table = new RsaKeyTable(new ByteBuffer2(data), this.exponent, this.modulus);
		} catch (RuntimeException ex) {
			this.store.applyRegion(255, 255, 0);
			return false;
		}
		return true;
	}

	/**
	 * After the update server has changed, a master table still on its way is asked for again.
	 */
	void refresh(byte guard) {
		if (null == this.table) {
			this.request = null;
		}
	}

	/**
	 * The cache of one archive, checked against its line of the master table. dataFile and
	 * indexFile may be null when there is no local cache.
	 */
	ResourceFileCache createCache(int archive, DataFile dataFile, DataFile indexFile, boolean streaming) {
		ChecksumEntry entry = this.table.entries[archive];
		return new ResourceFileCache(archive, dataFile, indexFile, this.store, this.persistence, this.archiveLoader, entry.revision, entry.hash, entry.checksum, streaming, 0);
	}
}
