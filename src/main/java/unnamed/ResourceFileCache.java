/*
 * Keeps one archive's records available by reading them from a local DataFile when a verified copy
 * exists, and otherwise requesting them through persistence or the store, checking each record
 * against the archive's ReferenceTable. The table arrives through pendingNode and is polled by
 * loadReferenceTable (or loadTable and loadTableCopy) until it parses; only then is fileStates
 * allocated, so the record paths assume the table is loaded. loadRecord and its copies keep
 * in-flight and finished nodes in nodeTable keyed by file id, return null while a node is still
 * open, and write downloaded records back to the data file. pumpRequests is the periodic driver:
 * it works through requestQueue and prefetchQueue, walks every slot with cursor, and evicts idle
 * nodes when streaming is set. Loading calls return null instead of blocking, so callers poll.
 */
package unnamed;

import java.util.zip.CRC32;

public class ResourceFileCache extends CacheBase {

	/**
	 * Stored scaled; every read in this class multiplies it by -974992201 before passing it to the
	 * loaders and the store, so any new read must use that same factor.
	 */
	int indexId;
	/**
	 * Local copy of the records; when null, no per-file states are kept, request queueing is
	 * ignored and mode 0 reads always go to persistence or the store.
	 */
	DataFile dataFile;
	/**
	 * Local copy of the reference table; the constructor starts the table load from it, and a
	 * table downloaded through the store is written back to it.
	 */
	DataFile indexFile;
	SceneBase store;
	CachePersistence persistence;
	ArchiveLoader archiveLoader;
	/**
	 * The outstanding request for the reference table; null once the table has parsed, or when the
	 * store reported overflow and no retry was started.
	 */
	AbstractBufferSource pendingNode;
	int cacheId;
	/**
	 * Passed with cacheId to the ReferenceTable constructor, and compared byte for byte by
	 * checkKey and validateKey.
	 */
	byte[] key;
	/**
	 * Stored scaled; compared with the parsed table's checksum only when the table node is a
	 * CheckedCacheNode.
	 */
	int expectedChecksum;
	ReferenceTable referenceTable;
	// per file: 0 not checked yet, 1 verified, -1 failed verification
	byte[] fileStates;
	/**
	 * Counts files that reached state 1; it changes by a fixed step on each first success and is
	 * read back through -1059631943 by the getters.
	 */
	int loadedCount;
	/**
	 * Nodes for the table-less record requests, keyed by file id, so repeated polls for the same
	 * id reuse one in-flight request.
	 */
	NodeHashTable nodeTable;
	/**
	 * True from construction whenever dataFile exists; pumpRequests then checks every local file
	 * once and clears it when nothing is left outstanding.
	 */
	boolean prefetchMode;
	/**
	 * File ids still waiting in the current pumpRequests phase; while null, the request-queue
	 * walkers and pumpRequests do no queue work.
	 */
	CacheStore prefetchQueue;
	/**
	 * Next slot pumpRequests examines, kept in scaled form; set back to 0 when a phase completes
	 * so the next phase starts from the first slot.
	 */
	int cursor;
	boolean prefetchActive;
	/**
	 * Ids asked for through enqueueRecord, release and enqueueKey, each at most once; a node
	 * leaves once its file verifies or its id is out of range or names an empty slot.
	 */
	CacheStore requestQueue;
	/**
	 * Scaled time at or after which the next streaming eviction pass runs; starting at 0 makes the
	 * first pass run on the first pumpRequests call.
	 */
	long lastUpdate;
	boolean streaming;
	/**
	 * Set by the enable methods and cleared nowhere in this class; the isReady getters only report
	 * it.
	 */
	boolean readyFlag;
	static final byte STATE_EMPTY = (byte)0;
	static final byte STATE_LOADED = (byte)1;
	static final byte STATE_NOT_LOADED = (byte) -1;
	static final int MAX_PREFETCH = 250;
	static final int MAX_WAIT_MS = 1000;
	/**
	 * Shared by every instance through the static initializer; each check resets it before feeding
	 * it a record.
	 */
	static CRC32 crc32;
	static final int MAX_FILES = 2;
	static final int FLAG_ONE = 1;
	static final int FLAG_NONE = 0;


	/**
	 * The last parameter is ignored. The int arguments are stored scaled, and prefetchMode follows
	 * whether a dataFile is given.
	 */
	ResourceFileCache(int cacheId, DataFile dataFile, DataFile indexFile, SceneBase store, CachePersistence persistence, ArchiveLoader archiveLoader, int archiveId, byte[] key, int checksum, boolean streaming, int unused) {
		super();
		try {
			loadedCount = 0;
			// Sixteen buckets for the per-id nodes; nodes are found by file id.
			nodeTable = new NodeHashTable(1 << 4);
			cursor = 0;
			requestQueue = new CacheStore();
			lastUpdate = 0L;
			indexId = cacheId * -1699884793;
			this.dataFile = dataFile;
			if(null == this.dataFile) {
				prefetchMode = false;
			}else{
				prefetchMode = true;
				prefetchQueue = new CacheStore();
			}

			this.indexFile = indexFile;
			this.store = store;
			this.persistence = persistence;
			this.archiveLoader = archiveLoader;
			this.cacheId = archiveId * 319171081;
			this.key = key;
			expectedChecksum = checksum * -1850917911;
			this.streaming = streaming;
			// With an index file the first table attempt reads the local copy; without one,
			// loadReferenceTable creates a store request on its first call instead.
			if(this.indexFile != null) {
				pendingNode = this.archiveLoader.fetch(indexId * -974992201, this.indexFile, (byte) 103);
			}
		} catch(RuntimeException e) {
			// Failures are rethrown through SegmentState.wrapException with a short method tag;
			// the same pattern recurs in the other wrapped methods.
			throw SegmentState.wrapException(e, "afi.<init>(" + ')');
		}

	}

	/**
	 * Queues a file id for the request-queue walkers, doing nothing when there is no dataFile
	 * because those files would have no state to track.
	 */
	@Override
	void enqueueRecord(int id) {
		if(null == dataFile) {
		}else {
			// Linear scan of the queue: an id already present is not added again; stored keys are
			// compared after multiplying by the read factor.
			for(AbstractEngine node = requestQueue.first(-1272817576); null != node; node = requestQueue.next(-1416963841)) {
				if(-1217890216061950703L * node.key == (long)id) {
					return;
				}
			}

			AbstractEngine node = new AbstractEngine();
			node.key = -3685036439743271951L * (long)id;
			requestQueue.addLast(node, -374109463);
		}

	}


	/**
	 * Same queueing as enqueueRecord, with failures wrapped; the second argument is ignored.
	 */
	@Override
	void release(int id, int unused) {
		try {
			if(null == dataFile) {
			}else {
				for(AbstractEngine node = requestQueue.first(-80670490); null != node; node = requestQueue.next(1436026185)) {
					if(-1217890216061950703L * node.key == (long)id) {
						return;
					}
				}

				AbstractEngine node = new AbstractEngine();
				node.key = -3685036439743271951L * (long)id;
				requestQueue.addLast(node, -153834758);
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.h(" + ')');
		}

	}


	/**
	 * Reports readyFlag, which only the enable methods set.
	 */
	public boolean isReady() {
		return readyFlag;
	}

	public boolean isReadyAlt() {
		return readyFlag;
	}

	/**
	 * Returns the parsed table, or null while it is still arriving or after a failed attempt;
	 * callers poll. A first success clears pendingNode and allocates fileStates, so the record
	 * methods must not run before this returns non-null.
	 */
	@Override
	ReferenceTable loadReferenceTable(int package_name) {
		try {
			if(referenceTable != null) {
				return referenceTable;
			}else{
				if(null == pendingNode) {
					// On store overflow no request is made and null is returned; the next call
					// tries again.
					if(store.hasOverflow(-413446726)) {
						return null;
					}
					// Requests entry indexId of group 255 from the store.
					pendingNode = store.createEntry(255, indexId * -974992201, (byte) 0, true, (byte) -61);
				}
				byte[] bytes;
				// Still in flight: the node is kept so the next poll reads it.
				if(pendingNode.open) {
					return null;
				}else {
					bytes = pendingNode.readBytes(1068474287);
					// A CheckedCacheNode table must also match expectedChecksum; a table from any
					// other node is accepted once it parses, and is then saved to indexFile.
					if(pendingNode instanceof CheckedCacheNode) {
						try {
							if(null == bytes) {
								throw new RuntimeException();
							}

							// Parsing uses cacheId and key, so a table fetched before resetKey is
							// of no use after it.
							referenceTable = new ReferenceTable(bytes, 861176889 * cacheId, key);
							if((2146782297 * expectedChecksum) != (-613653661 * referenceTable.checksum)) {
								throw new RuntimeException();
							}
						} catch(RuntimeException e) {
							// Any parse or checksum failure discards the table and immediately
							// starts a store request, unless the store reports overflow.
							referenceTable = null;
							if(store.hasOverflow(1673138361)) {
								pendingNode = null;
							}else {
								pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -65);
							}

							return null;
						}
					}else{
						try {
							if(null == bytes) {
								throw new RuntimeException();
							}

							referenceTable = new ReferenceTable(bytes, cacheId * 861176889, key);
						} catch(RuntimeException e) {
							// A bad downloaded table is reported to store.applyRegion before a
							// fresh request is made.
							store.applyRegion(255, indexId * -974992201, -2003527685);
							referenceTable = null;
							if(store.hasOverflow(1378308876)) {
								pendingNode = null;
							}else {
								pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -98);
							}

							return null;
						}

						// Saves the good downloaded bytes so the next start reads the index
						// locally.
						if(null != indexFile) {
							archiveLoader.write(indexId * -974992201, bytes, indexFile, -1776229432);
						}
					}

					// Clearing pendingNode here lets the progress getters return 0 if the table is
					// later reset.
					pendingNode = null;
					if(dataFile != null) {
						// One state per group, all starting at 0 (not checked); reallocating on
						// every new table discards states from a previous key.
						fileStates = new byte[319019697 * referenceTable.groupCount];
						loadedCount = 0;
					}

					return referenceTable;
				}
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.v(" + ')');
		}
	}

	/**
	 * Reads loadedCount through its read factor; the argument is ignored.
	 */
	public int getLoadedCount(int package_name) {
		try {
			return loadedCount * -1059631943;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.m(" + ')');
		}
	}

	/**
	 * Returns the verified node for file id, or null while it loads or after a failed check. Mode
	 * 0 reads the local copy unless the file is marked -1; mode 1 forces a local reread; mode 2
	 * forces a store download of a file marked -1. Any other mode, or mode 1 or 2 without
	 * dataFile, throws. Needs the loaded table, since crcs, tags and fileStates are indexed by id.
	 */
	AbstractBufferSource loadRecord(int id, int mode, int package_name) {
		try {
			AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.findNode(id);
			// In mode 0, a cached node that is still open and has its ready flag clear is dropped
			// so a fresh request replaces it.
			if(buffer != null && 0 == mode && !buffer.ready && buffer.open) {
				buffer.unlink(-595587098);
				buffer = null;
			}

			if(buffer == null) {
				if(0 == mode) {
					// The dataFile test comes first, so fileStates, which is null without a data
					// file, is never indexed in that case.
					if((null == dataFile || -1 == fileStates[id])) {

						// Persistence is given the expected crc and tag; when it returns null
						// there is nothing to wait on and the caller polls again.
						if(persistence != null) {
							buffer = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], 189907368);
							if(null == buffer) {
								return null;
							}
						}else {
							if(store.hasOverflow(1620976331)) {
								return null;
							}
							buffer = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -62);
						}
					}else {
						// Local read; the file's state moves to 1 or -1 only when this node
						// completes and is checked below.
						buffer = archiveLoader.fetch(id, dataFile, (byte) 97);
					}
				}else {
					if(1 == mode) {
						if(null == dataFile) {
							throw new RuntimeException();
						}

						buffer = archiveLoader.reload(id, dataFile, -2123510344);
					}else {
						if(mode != 2) {
							throw new RuntimeException();
						}

						if(null == dataFile) {
							throw new RuntimeException();
						}

						if(-1 != fileStates[id]) {
							throw new RuntimeException();
						}

						// With persistence, mode 2 makes no request at all; such files are reached
						// only through mode 0.
						if(persistence != null) {
							return null;
						}

						// When store.isReady returns true the download is held back; pumpRequests
						// treats the same check as its stop signal.
						if(store.isReady((short) 2697)) {
							return null;
						}

						buffer = store.createEntry(indexId * -974992201, id, (byte) 2, false, (byte) -22);
					}
				}

				// Stored before reading so that an open node is found again by the next poll.
				nodeTable.insertNode(buffer, id);
			}

			byte[] bytes;
			// Still loading: null is returned and the node stays in nodeTable.
			if(buffer.open) {
				return null;
			}else {
				bytes = buffer.readBytes(1357128091);
				// CheckedCacheNode data must already end with the record's tag; any other node's
				// last two bytes are overwritten with the tag after its checks pass.
				if(buffer instanceof CheckedCacheNode) {
					try {
						// At least three bytes are needed: the last two are the tag and are
						// excluded from the CRC and hash.
						if(null == bytes || bytes.length <= 2) {
							throw new RuntimeException();
						}

						crc32.reset();
						// For a 10-byte record the CRC covers bytes 0 to 7; the cast keeps the low
						// 32 bits so they compare with the int stored in crcs.
						crc32.update(bytes, 0, bytes.length - 2);
						if((int) crc32.getValue() != referenceTable.crcs[id]) {
							throw new RuntimeException();
						}

						// The hash check runs only when the table carries a hash for this id; the
						// first 64 bytes of hashBytes' output must all match.
						if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
							byte[] hash = referenceTable.hashes[id];
							byte[] hashed = ScriptUtil.hashBytes(bytes, 0, bytes.length - 2, (byte) -20);
							for(int i = 0; i < 64; i++) {
								if(hashed[i] != hash[i]) {
									throw new RuntimeException();
								}
							}
						}

						// the last two bytes carry the record's tag
						if((255 & bytes[-1 + bytes.length]) + ((255 & bytes[bytes.length - 2]) << 8) != (referenceTable.tags[id] & '\uffff')) {
							throw new RuntimeException();
						}

						// Only the first success for a file changes loadedCount and sets state 1,
						// so repeated reads of a verified file are not counted twice.
						if(1 != fileStates[id]) {
							if(fileStates[id] == 0) {
							}

							loadedCount -= 127338103;
							fileStates[id] = 1;
						}

						// A node with its ready flag clear is dropped from nodeTable once handed
						// out, so a later call requests it anew; one with the flag set stays
						// cached.
						if(!buffer.ready) {
							buffer.unlink(-595587098);
						}

						return buffer;
					} catch(Exception e) {
						fileStates[id] = -1;
						buffer.unlink(-595587098);
						if(buffer.ready) {
							if(persistence != null) {
								// While persistence is blocked no replacement is made; a later
								// mode 0 call creates it.
								if(!persistence.isBlocked((byte) -56)) {
									FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], 568793816);
									if(null != loader) {
										nodeTable.insertNode(loader, id);
									}
								}
							}else if(!store.hasOverflow(-892465078)) {
								BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -103);
								nodeTable.insertNode(loader, id);
							}
						}

						return null;
					}
				}else {
					try {
						// Missing or too-short data: with persistence the node is just dropped and
						// null returned, leaving fileStates untouched; otherwise the failure path
						// below re-requests.
						if(bytes == null || bytes.length <= 2) {
							if(persistence != null) {
								buffer.unlink(-595587098);
								return null;
							}

							throw new RuntimeException();
						}

						crc32.reset();
						crc32.update(bytes, 0, -2 + bytes.length);

						if((int) crc32.getValue() != referenceTable.crcs[id]) {
							throw new RuntimeException();
						}

						if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
							byte[] hash = referenceTable.hashes[id];
							byte[] hashed = ScriptUtil.hashBytes(bytes, 0, -2 + bytes.length, (byte) -38);
							for(int i = 0; i < 64; i++) {
								if(hashed[i] != hash[i]) {
									throw new RuntimeException();
								}
							}
						}

						// A good record downloaded while persistence is set clears the store's
						// retryCount and state2.
						if(persistence != null) {
							store.retryCount = 0;
							store.state2 = 0;
						}
					} catch(RuntimeException e) {
						// A bad download is reported to store.applyRegion for this id, then
						// replaced in the same way as a bad local copy.
						store.applyRegion(indexId * -974992201, id, 552320169);
						buffer.unlink(-595587098);
						if(buffer.ready) {
							if(null != persistence) {
								if(!persistence.isBlocked((byte) -121)) {
									FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], -1533712963);
									if(loader != null) {
										nodeTable.insertNode(loader, id);
									}
								}
							}else if(!store.hasOverflow(-1828959568)) {
								BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -54);
								nodeTable.insertNode(loader, id);
							}
						}

						return null;
					}

					// Writes the expected tag over the last two bytes, high byte first: for
					// tags[id] of 0x51234 they become 0x12 and 0x34, the pair a later local read
					// checks.
					bytes[bytes.length - 2] = (byte)(referenceTable.tags[id] >>> 8);
					bytes[bytes.length - 1] = (byte)referenceTable.tags[id];
					// Saving the record makes the file readable locally next time and marks it
					// verified.
					if(dataFile != null) {
						archiveLoader.write(id, bytes, dataFile, -1776229432);
						if(1 != fileStates[id]) {
							loadedCount -= 127338103;
							fileStates[id] = 1;
						}
					}

					if(!buffer.ready) {
						buffer.unlink(-595587098);
					}

					return buffer;
				}
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.r(" + ')');
		}
	}

	/**
	 * Same steps and results as loadRecord, except that exceptions propagate unwrapped rather than
	 * through SegmentState.wrapException.
	 */
	AbstractBufferSource loadRecordVerified(int id, int mode) {
		AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.findNode(id);
		if(buffer != null && 0 == mode && !buffer.ready && buffer.open) {
			buffer.unlink(-595587098);
			buffer = null;
		}

		if(buffer == null) {
			if(0 == mode) {
				// Without a data file or for a file marked -1, the record comes from persistence,
				// or from the store if it reports no overflow.
				if((null == dataFile || -1 == fileStates[id])) {

					{
						if(persistence != null) {
							buffer = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], -493730812);
							if(null == buffer) {
								return null;
							}
						}else{
							if(store.hasOverflow(1796500270)) {
								return null;
							}

							buffer = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -43);
						}
					}
				}else{
					buffer = archiveLoader.fetch(id, dataFile, (byte) 41);
				}
			}else{
				if(1 == mode) {
					if(null == dataFile) {
						throw new RuntimeException();
					}

					buffer = archiveLoader.reload(id, dataFile, -1483231634);
				}else {
					if(mode != 2) {
						throw new RuntimeException();
					}

					if(null == dataFile) {
						throw new RuntimeException();
					}

					// Mode 2 is only for files already marked -1; a file at state 0 or 1 throws
					// here.
					if(-1 != fileStates[id]) {
						throw new RuntimeException();
					}

					if(persistence != null) {
						return null;
					}

					if(store.isReady((short) -5017)) {
						return null;
					}

					buffer = store.createEntry(indexId * -974992201, id, (byte) 2, false, (byte) -95);
				}
			}

			nodeTable.insertNode(buffer, id);
		}

		byte[] bytes;
		if(buffer.open) {
			return null;
		}else{
			bytes = buffer.readBytes(1173934830);
			if(buffer instanceof CheckedCacheNode) {
				try {
					if(null == bytes || bytes.length <= 2) {
						throw new RuntimeException();
					}

					crc32.reset();
					crc32.update(bytes, 0, bytes.length - 2);
					if((int) crc32.getValue() != referenceTable.crcs[id]) {
						throw new RuntimeException();
					}

					if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
						byte[] hash = referenceTable.hashes[id];
						byte[] hashed = ScriptUtil.hashBytes(bytes, 0, bytes.length - 2, (byte) 21);
						for(int i = 0; i < 64; i++) {
							if(hashed[i] != hash[i]) {
								throw new RuntimeException();
							}
						}
					}

					// Tag check, low byte last: a record ending 0x12, 0x34 gives 0x34 + (0x12 <<
					// 8) = 4660, which must equal tags[id] masked to 16 bits.
					if((255 & bytes[bytes.length - 1]) + ((255 & bytes[bytes.length - 2]) << 8) != (referenceTable.tags[id] & '\uffff')) {
						throw new RuntimeException();
					}

					if(1 != fileStates[id]) {
						if(fileStates[id] == 0) {
						}

						loadedCount -= 127338103;
						fileStates[id] = 1;
					}

					if(!buffer.ready) {
						buffer.unlink(-595587098);
					}

					return buffer;
				} catch(Exception e) {
					// Marking -1 before anything else means that, even when no replacement is
					// queued, the next mode 0 call goes to the remote source.
					fileStates[id] = -1;
					buffer.unlink(-595587098);
					if(buffer.ready) {
						if(persistence != null) {
							if(!persistence.isBlocked((byte) -4)) {
								FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], -1382210199);
								if(null != loader) {
									nodeTable.insertNode(loader, id);
								}
							}
						}else if(!store.hasOverflow(1456835911)) {
							BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -104);
							nodeTable.insertNode(loader, id);
						}
					}

					return null;
				}
			}else {
				try {
					if(bytes == null || bytes.length <= 2) {
						if(persistence != null) {
							buffer.unlink(-595587098);
							return null;
						}

						throw new RuntimeException();
					}

					crc32.reset();
					crc32.update(bytes, 0, bytes.length - 2);
					if((int) crc32.getValue() != referenceTable.crcs[id]) {
						throw new RuntimeException();
					}

					if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
						byte[] hash = referenceTable.hashes[id];
						byte[] hashed = ScriptUtil.hashBytes(bytes, 0, bytes.length - 2, (byte) 13);
						for(int i = 0; i < 64; i++) {
							if(hashed[i] != hash[i]) {
								throw new RuntimeException();
							}
						}
					}

					if(persistence != null) {
						store.retryCount = 0;
						store.state2 = 0;
					}
				} catch(RuntimeException e) {
					store.applyRegion(indexId * -974992201, id, -782413038);
					buffer.unlink(-595587098);
					if(buffer.ready) {
						if(null != persistence) {
							if(!persistence.isBlocked((byte) -7)) {
								FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], 17711024);
								if(loader != null) {
									nodeTable.insertNode(loader, id);
								}
							}
						}else if(!store.hasOverflow(-972596336)) {
							BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -17);
							nodeTable.insertNode(loader, id);
						}
					}

					return null;
				}

				// The tag is written only after the CRC and hash pass, so a saved record always
				// carries the tag the table expects.
				bytes[bytes.length - 2] = (byte)(referenceTable.tags[id] >>> 8);
				bytes[bytes.length - 1] = (byte)referenceTable.tags[id];
				if(dataFile != null) {
					archiveLoader.write(id, bytes, dataFile, -1776229432);
					if(1 != fileStates[id]) {
						loadedCount -= 127338103;
						fileStates[id] = 1;
					}
				}

				if(!buffer.ready) {
					buffer.unlink(-595587098);
				}

				return buffer;
			}
		}
	}

	/**
	 * Same lookup, checks and write-back as loadRecord, with exceptions left unwrapped; callers
	 * poll until it returns a node.
	 */
	AbstractBufferSource fetchRecord(int id, int mode) {
		AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.findNode(id);
		// Only mode 0 discards an unfinished cached node; modes 1 and 2 reuse whatever is cached
		// for the id.
		if(buffer != null && 0 == mode && !buffer.ready && buffer.open) {
			buffer.unlink(-595587098);
			buffer = null;
		}

		if(buffer == null) {
			if(0 == mode) {
				if((null == dataFile || -1 == fileStates[id])) {
					if(persistence != null) {
						buffer = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], -99071381);
						if(null == buffer) {
							return null;
						}
					}else{
						if(store.hasOverflow(-884847751)) {
							return null;
						}

						buffer = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -3);
					}
				}else{
					buffer = archiveLoader.fetch(id, dataFile, (byte) 88);
				}
			}else{
				if(1 == mode) {
					if(null == dataFile) {
						throw new RuntimeException();
					}

					buffer = archiveLoader.reload(id, dataFile, -1557574064);
				}else {
					if(mode != 2) {
						throw new RuntimeException();
					}

					if(null == dataFile) {
						throw new RuntimeException();
					}

					// Calling mode 2 on a file not marked -1 is a precondition failure and throws.
					if(-1 != fileStates[id]) {
						throw new RuntimeException();
					}

					if(persistence != null) {
						return null;
					}

					if(store.isReady((short) -15433)) {
						return null;
					}

					buffer = store.createEntry(indexId * -974992201, id, (byte) 2, false, (byte) -97);
				}
			}

			nodeTable.insertNode(buffer, id);
		}

		byte[] bytes;
		if(buffer.open) {
			return null;
		}else{
			bytes = buffer.readBytes(1433546285);
			// From here the cached or newly created node is checked exactly as in loadRecord.
			if(buffer instanceof CheckedCacheNode) {
				try {
					if(null == bytes || bytes.length <= 2) {
						throw new RuntimeException();
					}

					crc32.reset();
					crc32.update(bytes, 0, bytes.length - 2);
					if((int) crc32.getValue() != referenceTable.crcs[id]) {
						throw new RuntimeException();
					}

					if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
						byte[] hash = referenceTable.hashes[id];
						byte[] hashed = ScriptUtil.hashBytes(bytes, 0, bytes.length - 2, (byte) -55);
						for(int i = 0; i < 64; i++) {
							if(hashed[i] != hash[i]) {
								throw new RuntimeException();
							}
						}
					}

					if((255 & bytes[bytes.length - 1]) + ((255 & bytes[bytes.length - 2]) << 8) != (referenceTable.tags[id] & '\uffff')) {
						throw new RuntimeException();
					}

					// fileStates is indexed without a dataFile test; this branch assumes a data
					// file exists.
					if(1 != fileStates[id]) {
						if(fileStates[id] == 0) {
						}

						loadedCount -= 127338103;
						fileStates[id] = 1;
					}

					if(!buffer.ready) {
						buffer.unlink(-595587098);
					}

					return buffer;
				} catch(Exception e) {
					fileStates[id] = -1;
					buffer.unlink(-595587098);
					if(buffer.ready) {
						if(persistence != null) {
							if(!persistence.isBlocked((byte) -72)) {
								FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], 975535637);
								if(null != loader) {
									nodeTable.insertNode(loader, id);
								}
							}
						}else if(!store.hasOverflow(1804767300)) {
							BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -15);
							nodeTable.insertNode(loader, id);
						}
					}

					return null;
				}
			}else {
				try {
					// Short data with persistence returns null quietly; the node is already
					// dropped, so the next call requests it again.
					if(bytes == null || bytes.length <= 2) {
						if(persistence != null) {
							buffer.unlink(-595587098);
							return null;
						}

						throw new RuntimeException();
					}

					crc32.reset();
					crc32.update(bytes, 0, bytes.length - 2);
					if((int) crc32.getValue() != referenceTable.crcs[id]) {
						throw new RuntimeException();
					}

					if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
						byte[] hash = referenceTable.hashes[id];
						byte[] hashed = ScriptUtil.hashBytes(bytes, 0, bytes.length - 2, (byte) -57);
						for(int i = 0; i < 64; i++) {
							if(hashed[i] != hash[i]) {
								throw new RuntimeException();
							}
						}
					}

					// Resets the store counters only for downloads made while persistence is set.
					if(persistence != null) {
						store.retryCount = 0;
						store.state2 = 0;
					}
				} catch(RuntimeException e) {
					store.applyRegion(indexId * -974992201, id, -84728202);
					buffer.unlink(-595587098);
					if(buffer.ready) {
						if(null != persistence) {
							if(!persistence.isBlocked((byte) -52)) {
								FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], -1418976673);
								if(loader != null) {
									nodeTable.insertNode(loader, id);
								}
							}
						}else if(!store.hasOverflow(1694344771)) {
							BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -103);
							nodeTable.insertNode(loader, id);
						}
					}

					return null;
				}

				bytes[bytes.length - 2] = (byte)(referenceTable.tags[id] >>> 8);
				bytes[bytes.length - 1] = (byte)referenceTable.tags[id];
				// Without a data file the record is still returned but not saved, and no state is
				// recorded.
				if(dataFile != null) {
					archiveLoader.write(id, bytes, dataFile, -1776229432);
					if(1 != fileStates[id]) {
						loadedCount -= 127338103;
						fileStates[id] = 1;
					}
				}

				if(!buffer.ready) {
					buffer.unlink(-595587098);
				}

				return buffer;
			}
		}
	}

	/**
	 * Another copy of loadRecord's logic, unwrapped; returns the verified node or null.
	 */
	AbstractBufferSource requestRecord(int id, int mode) {
		AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.findNode(id);
		if(buffer != null && 0 == mode && !buffer.ready && buffer.open) {
			buffer.unlink(-595587098);
			buffer = null;
		}

		// A miss creates the request and caches it before its readiness is checked, so the first
		// call for an id usually returns null.
		if(buffer == null) {
			if(0 == mode) {
				if((null == dataFile || -1 == fileStates[id])) {
					if(persistence != null) {
						buffer = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], -999628236);
						if(null == buffer) {
							return null;
						}
					}else{
						if(store.hasOverflow(-2019007610)) {
							return null;
						}

						buffer = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -46);
					}
				}else{
					buffer = archiveLoader.fetch(id, dataFile, (byte) 96);
				}
			}else{
				if(1 == mode) {
					if(null == dataFile) {
						throw new RuntimeException();
					}

					buffer = archiveLoader.reload(id, dataFile, -1666291024);
				}else {
					if(mode != 2) {
						throw new RuntimeException();
					}

					if(null == dataFile) {
						throw new RuntimeException();
					}

					// Mode 2 also requires dataFile and a -1 state; persistence or store.isReady
					// makes it return null without a request.
					if(-1 != fileStates[id]) {
						throw new RuntimeException();
					}

					if(persistence != null) {
						return null;
					}

					if(store.isReady((short) -7151)) {
						return null;
					}

					buffer = store.createEntry(indexId * -974992201, id, (byte) 2, false, (byte) -28);
				}
			}

			nodeTable.insertNode(buffer, id);
		}

		byte[] bytes;
		if(buffer.open) {
			return null;
		}else{
			bytes = buffer.readBytes(878459059);
			if(buffer instanceof CheckedCacheNode) {
				try {
					if(null == bytes || bytes.length <= 2) {
						throw new RuntimeException();
					}

					crc32.reset();
					crc32.update(bytes, 0, bytes.length - 2);
					// CRC mismatch, hash mismatch or bad tag all take the same failure path below.
					if((int) crc32.getValue() != referenceTable.crcs[id]) {
						throw new RuntimeException();
					}

					if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
						byte[] hash = referenceTable.hashes[id];
						byte[] hashed = ScriptUtil.hashBytes(bytes, 0, bytes.length - 2, (byte) -94);
						for(int i = 0; i < 64; i++) {
							if(hashed[i] != hash[i]) {
								throw new RuntimeException();
							}
						}
					}

					if((255 & bytes[bytes.length - 1]) + ((255 & bytes[bytes.length - 2]) << 8) != (referenceTable.tags[id] & '\uffff')) {
						throw new RuntimeException();
					}

					// Moving a file from 0 or -1 to 1 bumps loadedCount once.
					if(1 != fileStates[id]) {
						if(fileStates[id] == 0) {
						}

						loadedCount -= 127338103;
						fileStates[id] = 1;
					}

					if(!buffer.ready) {
						buffer.unlink(-595587098);
					}

					return buffer;
				} catch(Exception e) {
					// A failed CheckedCacheNode check does not call store.applyRegion; only the
					// other branch reports the id.
					fileStates[id] = -1;
					buffer.unlink(-595587098);
					if(buffer.ready) {
						if(persistence != null) {
							if(!persistence.isBlocked((byte) -99)) {
								FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], 525828621);
								if(null != loader) {
									nodeTable.insertNode(loader, id);
								}
							}
						}else if(!store.hasOverflow(1502278583)) {
							BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -68);
							nodeTable.insertNode(loader, id);
						}
					}

					return null;
				}
			}else {
				try {
					// A downloaded record needs its two tag bytes; anything shorter fails.
					if(bytes == null || bytes.length <= 2) {
						if(persistence != null) {
							buffer.unlink(-595587098);
							return null;
						}

						throw new RuntimeException();
					}

					crc32.reset();
					crc32.update(bytes, 0, bytes.length - 2);
					if((int) crc32.getValue() != referenceTable.crcs[id]) {
						throw new RuntimeException();
					}

					if(referenceTable.hashes != null && referenceTable.hashes[id] != null) {
						byte[] hash = referenceTable.hashes[id];
						byte[] hashed = ScriptUtil.hashBytes(bytes, 0, bytes.length - 2, (byte) -25);
						for(int i = 0; i < 64; i++) {
							if(hashed[i] != hash[i]) {
								throw new RuntimeException();
							}
						}
					}

					if(persistence != null) {
						store.retryCount = 0;
						store.state2 = 0;
					}
				} catch(RuntimeException e) {
					store.applyRegion(indexId * -974992201, id, -915851704);
					buffer.unlink(-595587098);
					if(buffer.ready) {
						if(null != persistence) {
							if(!persistence.isBlocked((byte) -73)) {
								FutureLoader loader = persistence.load(indexId * -974992201, id, (byte) 2, true, referenceTable.crcs[id], referenceTable.tags[id], -337037405);
								if(loader != null) {
									nodeTable.insertNode(loader, id);
								}
							}
						}else if(!store.hasOverflow(1460252090)) {
							BufferLoader loader = store.createEntry(indexId * -974992201, id, (byte) 2, true, (byte) -34);
							nodeTable.insertNode(loader, id);
						}
					}

					return null;
				}

				// Big-endian tag placement, matching the check in the CheckedCacheNode branch.
				bytes[bytes.length - 2] = (byte)(referenceTable.tags[id] >>> 8);
				bytes[bytes.length - 1] = (byte)referenceTable.tags[id];
				if(dataFile != null) {
					archiveLoader.write(id, bytes, dataFile, -1776229432);
					if(1 != fileStates[id]) {
						loadedCount -= 127338103;
						fileStates[id] = 1;
					}
				}

				if(!buffer.ready) {
					buffer.unlink(-595587098);
				}

				return buffer;
			}
		}
	}

	/**
	 * Table size read through its factor, or 0 before the table has loaded.
	 */
	public int getDataSize(int package_name) {
		try {
			if(null == referenceTable) {
				return 0;
			}else {
				return referenceTable.size * -1183748787;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.w(" + ')');
		}
	}

	/**
	 * Same value as getLoadedCount.
	 */
	public int getPendingCount() {
		return -1059631943 * loadedCount;
	}

	/**
	 * Polls loadReferenceTable as a side effect, so calling it can start a table request; returns
	 * 100 once the table exists, else the pending node's getByteAt value, or 0 when no request is
	 * pending.
	 */
	public int getRemainingPercent() {
		if(loadReferenceTable(-532393659) == null) {
			return pendingNode == null ? 0 : pendingNode.getByteAt((byte) 59);
		}else{
			return 100;
		}
	}

	/**
	 * Same polling and result as getRemainingPercent.
	 */
	public int getProgressPercent() {
		if(loadReferenceTable(-1583150199) == null) {
			return pendingNode == null ? 0 : pendingNode.getByteAt((byte) 92);
		}else{
			return 100;
		}
	}

	/**
	 * Same value as getLoadedCount.
	 */
	public int getWriteCount() {
		return loadedCount * -1059631943;
	}

	/**
	 * Same polling and result as getRemainingPercent.
	 */
	public int getFillPercent() {
		if(loadReferenceTable(-300226529) == null) {
			return pendingNode == null ? 0 : pendingNode.getByteAt((byte) -79);
		}else{
			return 100;
		}
	}

	/**
	 * Same as getRemainingPercent, with failures wrapped.
	 */
	public int getPreloadPercent(byte package_name) {
		try {
			if(loadReferenceTable(-1373518385) == null) {
				return pendingNode == null ? 0 : pendingNode.getByteAt((byte) 41);
			}else{
				return 100;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.f(" + ')');
		}
	}

	/**
	 * Before the table, 0; outside prefetchMode, the table size; during it, the id in the first
	 * prefetch queue node, or 0 when that queue is empty.
	 */
	public int getAvailableSize(byte package_name) {
		try {
			if(referenceTable == null) {
				return 0;
			}else if(!prefetchMode) {
				return -1183748787 * referenceTable.size;
			}else {
				AbstractEngine node = prefetchQueue.first(1145840899);
				return null == node ? 0 : (int)(-1217890216061950703L * node.key);
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.i(" + ')');
		}
	}

	/**
	 * Same result as getAvailableSize, unwrapped.
	 */
	public int getNextIndex() {
		if(referenceTable == null) {
			return 0;
		}else if(!prefetchMode) {
			return -1183748787 * referenceTable.size;
		}else {
			AbstractEngine node = prefetchQueue.first(-1224951859);
			return null == node ? 0 : (int)(-1217890216061950703L * node.key);
		}
	}

	/**
	 * Same queueing and duplicate check as enqueueRecord.
	 */
	@Override
	void enqueueKey(int id) {
		if(null == dataFile) {
			return;
		}

		for(AbstractEngine node = requestQueue.first(-525008240); null != node; node = requestQueue.next(1088659236)) {
			if(id == -1217890216061950703L * node.key) {
				return;
			}
		}

		AbstractEngine node = new AbstractEngine();
		node.key = -3685036439743271951L * (long)id;
		requestQueue.addLast(node, 1969243064);
	}

	/**
	 * Starts the full-download phase of pumpRequests; no effect with persistence or without
	 * dataFile. An existing prefetchQueue is kept, so a running local check finishes first.
	 */
	public void enableCache() {
		if(null != persistence) {
			return;
		}

		if(dataFile == null) {
			return;
		}

		prefetchActive = true;
		readyFlag = true;
		if(null == prefetchQueue) {
			prefetchQueue = new CacheStore();
		}
	}

	/**
	 * Works through requestQueue once the table is loaded; nodes stay queued until their file
	 * verifies, so each call advances outstanding loads.
	 */
	void prefetchPending() {
		if(null == prefetchQueue) {
		}else if(loadReferenceTable(-679164646) == null) {
		}else {
			for(AbstractEngine node = requestQueue.first(44880213); null != node; node = requestQueue.next(813645130)) {
				int fileId = (int)(-1217890216061950703L * node.key);
				// An id outside the groups or with a slot count of 0 has nothing to load and is
				// dropped.
				if(fileId >= 0 && fileId < referenceTable.groupCount * 319019697 && referenceTable.slotCounts[fileId] != 0) {
					// Unchecked files get a local reread first.
					if(0 == fileStates[fileId]) {
						loadRecord(fileId, 1, -2564054);
					}

					// Checked right after the mode 1 call, so a local copy that fails at once goes
					// to the store in the same pass.
					if(fileStates[fileId] == -1) {
						loadRecord(fileId, 2, -2564054);
					}

					// Only verified files leave the queue; files still loading are retried on the
					// next call.
					if(1 == fileStates[fileId]) {
						node.unlink(-595587098);
					}
				}else {
					node.unlink(-595587098);
				}
			}

		}
	}

	/**
	 * Same walk as prefetchPending, with failures wrapped and an ignored argument.
	 */
	void processPending(int package_name) {
		try {
			if(null == prefetchQueue) {
				return;
			}

			if(loadReferenceTable(-1369072217) == null) {
				return;
			}

			for(AbstractEngine node = requestQueue.first(-731923388); null != node; node = requestQueue.next(-1485650010)) {
				int fileId = (int)(node.key * -1217890216061950703L);
				if(fileId >= 0 && fileId < 319019697 * referenceTable.groupCount && referenceTable.slotCounts[fileId] != 0) {
					if(0 == fileStates[fileId]) {
						loadRecord(fileId, 1, -2564054);
					}

					if(fileStates[fileId] == -1) {
						loadRecord(fileId, 2, -2564054);
					}

					if(1 == fileStates[fileId]) {
						node.unlink(-595587098);
					}
				}else {
					node.unlink(-595587098);
				}
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.l(" + ')');
		}

	}

	/**
	 * Same walk as prefetchPending, returning early when there is no prefetch queue or no table
	 * yet.
	 */
	void pollRequestQueue() {
		if(null == prefetchQueue) {
			return;
		}

		if(loadReferenceTable(-547360152) == null) {
			return;
		}

		for(AbstractEngine node = requestQueue.first(1416485869); null != node; node = requestQueue.next(309943911)) {
			int fileId = (int)(node.key * -1217890216061950703L);
			if(fileId >= 0 && fileId < referenceTable.groupCount * 319019697 && referenceTable.slotCounts[fileId] != 0) {
				if(0 == fileStates[fileId]) {
					loadRecord(fileId, 1, -2564054);
				}

				if(fileStates[fileId] == -1) {
					loadRecord(fileId, 2, -2564054);
				}

				if(1 == fileStates[fileId]) {
					node.unlink(-595587098);
				}
			}else {
				node.unlink(-595587098);
			}
		}

	}

	/**
	 * Periodic driver, in order: the local check phase while prefetchMode, then the download phase
	 * while prefetchActive, then dropping prefetchQueue; afterwards the streaming eviction pass.
	 * It waits for the table first.
	 */
	void pumpRequests(int unused) {
		try {
			if(prefetchQueue != null) {
				if(loadReferenceTable(-1550789496) == null) {
					return;
				}

				if(prefetchMode) {
					boolean done = true;

					// Retries queued files; a node leaves once its state is no longer 0, whether
					// the local copy verified or failed.
					for(AbstractEngine node = prefetchQueue.first(955111394); node != null; node = prefetchQueue.next(1612766457)) {
						int fileId = (int)(-1217890216061950703L * node.key);
						if(fileStates[fileId] == 0) {
							loadRecord(fileId, 1, -2564054);
						}

						// Leaving on -1 is enough here: the download phase or the request walkers
						// fetch those files.
						if(0 != fileStates[fileId]) {
							node.unlink(-595587098);
						}else {
							done = false;
						}
					}

					// Resumes the slot walk where the last call stopped; slots with a count of 0
					// are stepped over.
					while(cursor * -66982575 < referenceTable.slotCounts.length) {
						if(0 == referenceTable.slotCounts[-66982575 * cursor]) {
							cursor -= 32146511;
						}else {
							// At 250 active loads the walk pauses, keeping the cursor so the next
							// call continues from this slot.
							if(-148799211 * archiveLoader.activeLoads >= 250) {
								done = false;
								break;
							}

							if(0 == fileStates[cursor * -66982575]) {
								loadRecord(-66982575 * cursor, 1, -2564054);
							}

							// A file still at 0 is loading; it joins the queue so the retry loop
							// above sees it.
							if(fileStates[cursor * -66982575] == 0) {
								AbstractEngine node = new AbstractEngine();
								node.key = 3583675798204990529L * (long)cursor;
								prefetchQueue.addLast(node, 32667906);
								done = false;
							}

							cursor -= 32146511;
						}
					}

					// Only when no file is waiting does the local phase end and the cursor rewind
					// for the download phase.
					if(done) {
						prefetchMode = false;
						cursor = 0;
					}
				}else if(prefetchActive) {
					// Download phase: same structure, but files are fetched with mode 2 until
					// verified rather than merely checked.
					boolean done = true;

					for(AbstractEngine node = prefetchQueue.first(358411740); null != node; node = prefetchQueue.next(-1625824745)) {
						int fileId = (int)(node.key * -1217890216061950703L);
						// Mode 2 throws for a file at state 0; this phase assumes the local phase
						// left no such files.
						if(fileStates[fileId] != 1) {
							loadRecord(fileId, 2, -2564054);
						}

						if(fileStates[fileId] == 1) {
							node.unlink(-595587098);
						}else {
							done = false;
						}
					}

					while(cursor * -66982575 < referenceTable.slotCounts.length) {
						if(referenceTable.slotCounts[-66982575 * cursor] == 0) {
							cursor -= 32146511;
						}else {
							// The walk pauses while store.isReady returns true, keeping the cursor
							// for the next call.
							if(store.isReady((short) -8938)) {
								done = false;
								break;
							}

							if(1 != fileStates[cursor * -66982575]) {
								loadRecord(-66982575 * cursor, 2, -2564054);
							}

							// Any file not yet at state 1 is queued so the retry loop keeps
							// requesting it.
							if(fileStates[cursor * -66982575] != 1) {
								AbstractEngine node = new AbstractEngine();
								node.key = 3583675798204990529L * (long)cursor;
								prefetchQueue.addLast(node, -104685138);
								done = false;
							}

							cursor -= 32146511;
						}
					}

					// Ends the download phase; with both flags cleared, the next call drops
					// prefetchQueue.
					if(done) {
						prefetchActive = false;
						cursor = 0;
					}
				}else {
					// With no phase left, the queue goes, and with it the work of the
					// request-queue walkers, until an enable method recreates it.
					prefetchQueue = null;
				}
			}

			// once a second, release cached nodes that were not used since the last pass
			if(streaming && Clock.now(-780946302) >= -7830434653235579575L * lastUpdate) {
				// Two-step eviction: a finished node is first marked closing and unlinked on a
				// later pass if still marked; open nodes are left alone.
				for(AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.firstNodeAt(1934262831); buffer != null; buffer = (AbstractBufferSource)nodeTable.nextNode(1190186675)) {
					if(!buffer.open) {
						if(buffer.closing) {
							// A closing node whose ready flag is clear throws, and the exception
							// is wrapped below.
							if(!buffer.ready) {
								throw new RuntimeException();
							}

							buffer.unlink(-595587098);
						}else {
							buffer.closing = true;
						}
					}
				}

				// Schedules the next pass MILLIS_PER_SECOND after now, in the scaled form compared
				// above.
				lastUpdate = 6284695416180509945L * (DateFormatter.MILLIS_PER_SECOND + Clock.now(-330166978));
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.c(" + ')');
		}

	}

	/**
	 * Same as enableCache, with failures wrapped and an ignored argument.
	 */
	public void enablePrefetch(int unused) {
		try {
			if(null != persistence) {
				return;
			}

			if(dataFile == null) {
				return;
			}

			prefetchActive = true;
			readyFlag = true;
			if(null == prefetchQueue) {
				prefetchQueue = new CacheStore();
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.s(" + ')');
		}
	}

	/**
	 * Same as enableCache.
	 */
	public void enableDelayed() {
		if(null != persistence) {
			return;
		}

		if(dataFile == null) {
			return;
		}

		prefetchActive = true;
		readyFlag = true;
		if(null == prefetchQueue) {
			prefetchQueue = new CacheStore();
		}
	}

	/**
	 * Forwards the flag to persistence.update; needs persistence to be set, which hasPersistence
	 * reports.
	 */
	void setLocked(boolean state) {
		persistence.update(state, 30929309);
	}

	/**
	 * Same forwarding as setLocked, with failures wrapped.
	 */
	void setLoaded(boolean state, int unused) {
		try {
			persistence.update(state, -1261022357);
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.u(" + ')');
		}
	}

	/**
	 * Same forwarding as setLocked.
	 */
	void setReady(boolean state) {
		persistence.update(state, -731879791);
	}

	/**
	 * Same forwarding as setLocked.
	 */
	void setBusy(boolean state) {
		persistence.update(state, -770936090);
	}

	/**
	 * Same forwarding as setLocked.
	 */
	void updateState(boolean state) {
		persistence.update(state, 92218328);
	}

	/**
	 * The record paths use persistence instead of the store whenever this is true.
	 */
	boolean hasPersistence() {
		return persistence != null;
	}

	boolean hasPersistentStore(byte unused) {
		try {
			return persistence != null;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.g(" + ')');
		}
	}

	boolean hasHandle() {
		return persistence != null;
	}

	public void enableStreaming() {
		if(null != persistence) {
			return;
		}

		if(dataFile == null) {
			return;
		}

		prefetchActive = true;
		readyFlag = true;
		if(null == prefetchQueue) {
			prefetchQueue = new CacheStore();
		}
	}

	/**
	 * Switches to a new table identity unless checkKey finds it unchanged; the table is dropped
	 * and re-requested, and record loads must wait until loadReferenceTable returns a table again.
	 */
	void resetKeyWithByte(int id, byte[] key, int len, int checksum, byte v) {
		try {
			if(checkKey(id, key, len, checksum, -1037172146)) {
				return;
			}

			// len is stored as the expected checksum, the same value checkKey compares len
			// against.
			this.cacheId = 319171081 * id;
			this.key = key;
			this.expectedChecksum = len * -1850917911;
			// Dropping the table makes the next loadReferenceTable build it again and reallocate
			// fileStates.
			referenceTable = null;
			pendingNode = null;
			// On store overflow pendingNode stays null and loadReferenceTable makes the request
			// later.
			if(!store.hasOverflow(1847716533)) {
				pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -80);
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.d(" + ')');
		}

	}

	/**
	 * Same reset as resetKeyWithByte, unwrapped.
	 */
	void resetKey(int id, byte[] key, int len, int checksum) {
		if(checkKey(id, key, len, checksum, -1541857344)) {
			return;
		}

		this.cacheId = 319171081 * id;
		this.key = key;
		this.expectedChecksum = len * -1850917911;
		referenceTable = null;
		pendingNode = null;
		if(!store.hasOverflow(343949949)) {
			pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -79);
		}

	}

	/**
	 * Same reset as resetKeyWithByte, unwrapped.
	 */
	void setKey(int id, byte[] key, int len, int checksum) {
		if(checkKey(id, key, len, checksum, -1386929551)) {
			return;
		}

		this.cacheId = 319171081 * id;
		this.key = key;
		this.expectedChecksum = len * -1850917911;
		referenceTable = null;
		pendingNode = null;
		if(!store.hasOverflow(-250678430)) {
			pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -35);
		}

	}

	/**
	 * True only when id and len match the stored values and keyBytes equals key over key's length;
	 * a shorter keyBytes throws when indexed.
	 */
	boolean checkKey(int id, byte[] keyBytes, int len, int checksum, int unused) {
		try {
			if(id == cacheId * 861176889 && len == 2146782297 * expectedChecksum) {
				boolean match = true;

				// Stops at the first differing byte; extra bytes in keyBytes beyond key's length
				// are not compared.
				for(int i = 0; i < key.length; i++) {
					if(key[i] != keyBytes[i]) {
						match = false;
						break;
					}
				}

				if(match) {
					return true;
				}
			}

			return false;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.q(" + ')');
		}
	}

	/**
	 * The archive's load state for the scripts: 0 while its reference table is missing, 1 while the
	 * archive is being fetched whole (prefetchActive; readyFlag stays set after, for the loader's
	 * percentage), 2 otherwise.
	 */
	public int getState(byte unused) {
		if (null == referenceTable) {
			return 0;
		}
		return prefetchActive ? 1 : 2;
	}

	/**
	 * Reports readyFlag, with failures wrapped.
	 */
	public boolean isReadyChecked(int unused) {
		try {
			return readyFlag;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.z(" + ')');
		}
	}

	/**
	 * The cached node's getByteAt value for the id, or 0 when nothing is cached; it never starts a
	 * request.
	 */
	@Override
	int getNodeSize(int id) {
		AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.findNode(id);
		if(null != buffer) {
			return buffer.getByteAt((byte) 39);
		}else{
			return 0;
		}
	}

	/**
	 * Same lookup as getNodeSize.
	 */
	@Override
	int getNodeValue(int id) {
		AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.findNode(id);
		if(null != buffer) {
			return buffer.getByteAt((byte) -42);
		}else{
			return 0;
		}
	}

	/**
	 * Same lookup as getNodeSize, with failures wrapped.
	 */
	@Override
	int progressOf(int id, int unused) {
		try {
			AbstractBufferSource buffer = (AbstractBufferSource)nodeTable.findNode(id);
			if(null != buffer) {
				return buffer.getByteAt((byte) -21);
			}else{
				return 0;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.a(" + ')');
		}
	}

	/**
	 * Reads through loadRecord in mode 0 and unlinks the node after copying out its bytes; null
	 * means still loading or rejected, so callers retry.
	 */
	@Override
	byte[] readRecord(int id) {
		AbstractBufferSource buffer = loadRecord(id, 0, -2564054);
		if(buffer == null) {
			return null;
		}else{
			byte[] bytes = buffer.readBytes(1930196432);
			buffer.unlink(-595587098);
			return bytes;
		}
	}

	/**
	 * Same polling, verification and fileStates allocation as loadReferenceTable, unwrapped.
	 */
	@Override
	ReferenceTable loadTable() {
		if(referenceTable != null) {
			return referenceTable;
		}else{
			if(null == pendingNode) {
				if(store.hasOverflow(-43621293)) {
					return null;
				}

				pendingNode = store.createEntry(255, indexId * -974992201, (byte) 0, true, (byte) -73);
			}
			byte[] bytes;
			if(pendingNode.open) {
				return null;
			}else{
				bytes = pendingNode.readBytes(1150868810);
				// Only the CheckedCacheNode branch compares expectedChecksum; a table from any
				// other node is accepted once it parses.
				if(pendingNode instanceof CheckedCacheNode) {
					try {
						if(null == bytes) {
							throw new RuntimeException();
						}

						referenceTable = new ReferenceTable(bytes, 861176889 * cacheId, key);
						if(2146782297 * expectedChecksum != -613653661 * referenceTable.checksum) {
							throw new RuntimeException();
						}
					} catch(RuntimeException e) {
						referenceTable = null;
						if(store.hasOverflow(484478591)) {
							pendingNode = null;
						}else {
							pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -119);
						}

						return null;
					}
				}else{
					try {
						if(null == bytes) {
							throw new RuntimeException();
						}

						referenceTable = new ReferenceTable(bytes, 861176889 * cacheId, key);
					} catch(RuntimeException e) {
						// A bad downloaded table is reported to store.applyRegion before a new
						// request.
						store.applyRegion(255, -974992201 * indexId, 458628491);
						referenceTable = null;
						if(store.hasOverflow(-654199494)) {
							pendingNode = null;
						}else {
							pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -28);
						}

						return null;
					}

					if(null != indexFile) {
						archiveLoader.write(indexId * -974992201, bytes, indexFile, -1776229432);
					}
				}

				pendingNode = null;
				// Each newly parsed table resets every file state to 0 and loadedCount to 0.
				if(dataFile != null) {
					fileStates = new byte[319019697 * referenceTable.groupCount];
					loadedCount = 0;
				}

				return referenceTable;
			}
		}
	}

	/**
	 * Reads three unsigned bytes, then as many more as the third one says: bytes 5, 7, 2, 10, 20
	 * give first 5, second 7 and values [10, 20]. Input that runs short fails in the buffer and is
	 * wrapped.
	 */
	static RuleCondition readReferenceInfo(ByteBuffer2 buffer, byte unused) {
		try {
			int first = buffer.readUnsignedByte(184081651);
			int second = buffer.readUnsignedByte(-1361415615);
			int count = buffer.readUnsignedByte(944634978);
			int[] values = new int[count];

			for(int i = 0; i < count; i++) {
				values[i] = buffer.readUnsignedByte(186997982);
			}

			RuleCondition condition = new RuleCondition(first, second, values);
			return condition;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.h(" + ')');
		}
	}

	/**
	 * Same as readRecord, with failures wrapped.
	 */
	@Override
	byte[] readRaw(int id, int unused) {
		try {
			AbstractBufferSource buffer = loadRecord(id, 0, -2564054);
			if(buffer == null) {
				return null;
			}else{
				byte[] bytes = buffer.readBytes(852707852);
				buffer.unlink(-595587098);
				return bytes;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "afi.t(" + ')');
		}
	}

	/**
	 * Same as readRecord.
	 */
	@Override
	byte[] readRecordBytes(int id) {
		AbstractBufferSource buffer = loadRecord(id, 0, -2564054);
		if(buffer == null) {
			return null;
		}else{
			byte[] bytes = buffer.readBytes(1588962944);
			buffer.unlink(-595587098);
			return bytes;
		}
	}

	/**
	 * Same as loadReferenceTable, unwrapped; it returns the shared table itself rather than a
	 * copy.
	 */
	@Override
	ReferenceTable loadTableCopy() {
		if(referenceTable != null) {
			return referenceTable;
		}else {
			if(null == pendingNode) {
				if(store.hasOverflow(734045361)) {
					return null;
				}

				pendingNode = store.createEntry(255, indexId * -974992201, (byte) 0, true, (byte) -54);
			}
			byte[] bytes;
			if(pendingNode.open) {
				return null;
			}else {
				bytes = pendingNode.readBytes(1162777959);
				if(pendingNode instanceof CheckedCacheNode) {
					try {
						if(null == bytes) {
							throw new RuntimeException();
						}

						referenceTable = new ReferenceTable(bytes, 861176889 * cacheId, key);
						if(2146782297 * expectedChecksum != -613653661 * referenceTable.checksum) {
							throw new RuntimeException();
						}
					} catch(RuntimeException e) {
						referenceTable = null;
						if(store.hasOverflow(1951304417)) {
							pendingNode = null;
						}else {
							pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -118);
						}

						return null;
					}
				}else{
					try {
						if(null == bytes) {
							throw new RuntimeException();
						}

						referenceTable = new ReferenceTable(bytes, 861176889 * cacheId, key);
					} catch(RuntimeException e) {
						store.applyRegion(255, indexId * -974992201, -2003413018);
						referenceTable = null;
						if(store.hasOverflow(1329002799)) {
							pendingNode = null;
						}else {
							pendingNode = store.createEntry(255, -974992201 * indexId, (byte) 0, true, (byte) -5);
						}

						return null;
					}

					if(null != indexFile) {
						archiveLoader.write(indexId * -974992201, bytes, indexFile, -1776229432);
					}
				}

				pendingNode = null;
				if(dataFile != null) {
					fileStates = new byte[319019697 * referenceTable.groupCount];
					loadedCount = 0;
				}

				return referenceTable;
			}
		}
	}

	static {
		crc32 = new CRC32();
	}

	/**
	 * Same comparison as checkKey, unwrapped.
	 */
	boolean validateKey(int id, byte[] buffer, int len, int checksum) {
		if(id == cacheId * 861176889 && len == 2146782297 * expectedChecksum) {
			boolean match = true;

			for(int i = 0; i < key.length; i++) {
				if(key[i] != buffer[i]) {
					match = false;
					break;
				}
			}

			if(match) {
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
}
