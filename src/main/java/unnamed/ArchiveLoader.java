package unnamed;

/**
 * The disk worker: one daemon thread that reads and writes cache groups for every index in the
 * order asked. A read of a group with a write still queued is answered from that write.
 */
public class ArchiveLoader implements Runnable {

	/**
	 * Each archive's file in the local cache by id, and the file that keeps their reference tables;
	 * null while there is no local cache. The start-up opens them.
	 */
	static DataFile[] dataFiles;

	static DataFile tableFile;

	/**
	 * Opens an archive: its cache is made from its line of the master table, put in client.slots and
	 * read through a FileStore2. A prefetched archive is fetched whole into the local cache and kept;
	 * the others release groups that are not used. keepOnDisk false keeps it out of the local cache.
	 */
	static FileStore2 load(GameLoaderIds archive, boolean discardRaw, int mode, boolean prefetch, boolean keepOnDisk, int guard) {
		int id = archive.getIndex(0);
		DataFile dataFile = null;
		DataFile tableFile = null;
		if (keepOnDisk && null != dataFiles) {
			dataFile = dataFiles[id];
			tableFile = ArchiveLoader.tableFile;
		}
		ResourceFileCache cache = Range.regionLookup.createCache(id, dataFile, tableFile, !prefetch);
		if (prefetch) {
			cache.enableCache();
		}
		client.slots[id] = cache;
		return new FileStore2(cache, discardRaw, mode);
	}

	final NodeList2 queue = new NodeList2();

	final Thread thread;

	// Queued reads and writes, kept multiplied: read back through -148799211.
	int activeLoads;

	ArchiveLoader() {
		this.thread = new Thread(this);
		this.thread.setDaemon(true);
		this.thread.start();
	}

	// Reads a group for immediate use.
	CheckedCacheNode fetch(int group, DataFile file, byte unused) {
		return this.enqueueRead(group, file, true);
	}

	// Reads a group in the background, to check what is already on disk.
	CheckedCacheNode reload(int group, DataFile file, int unused) {
		return this.enqueueRead(group, file, false);
	}

	void write(int group, byte[] bytes, DataFile file, int unused) {
		CheckedCacheNode node = new CheckedCacheNode();
		node.type = 2;
		node.file = file;
		node.group = group;
		node.data = bytes;
		node.ready = false;
		synchronized (this.queue) {
			this.queue.append2(node, (byte) 0);
			this.activeLoads += -973683139;
			this.queue.notifyAll();
		}
	}

	CheckedCacheNode enqueueRead(int group, DataFile file, boolean urgent) {
		CheckedCacheNode node = new CheckedCacheNode();
		node.type = 1;
		node.file = file;
		node.group = group;
		node.ready = urgent;
		synchronized (this.queue) {
			for (LinkNode queued = this.queue.first(0); null != queued; queued = this.queue.nextCursor((byte) 0)) {
				CheckedCacheNode other = (CheckedCacheNode) queued;
				if (other.type == 2 && other.file == file && other.group == group) {
					node.data = other.data;
					node.open = false;
					return node;
				}
			}
			this.queue.append2(node, (byte) 0);
			this.activeLoads += -973683139;
			this.queue.notifyAll();
		}
		return node;
	}

	@Override
	public void run() {
		while (true) {
			CheckedCacheNode node;
			synchronized (this.queue) {
				while (true) {
					node = (CheckedCacheNode) this.queue.first(0);
					if (null != node) {
						break;
					}
					try {
						this.queue.wait();
					} catch (InterruptedException ignored) {
						;
					}
				}
			}
			if (node.type == 1) {
				node.data = node.file.read(node.group);
			} else {
				node.file.write(node.group, node.data, node.data.length);
			}
			synchronized (this.queue) {
				node.unlink((byte) 0);
				this.activeLoads -= -973683139;
				node.open = false;
			}
		}
	}
}
