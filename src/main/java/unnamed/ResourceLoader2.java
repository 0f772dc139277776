/*
 * Builds one FrameDecoder per file of a single archive, loading in stages so it can be polled
 * until ready. tryLoad first copies the archive's file bytes from ArchiveSource2.store, then waits
 * until every file those entries refer to is ready in ViewMode2.cache, then builds the decoders
 * and drops the raw bytes. Both stores are static and are set through setStores or
 * setStoreHandles, which do the same thing. The per-index queries read flags from frames, so they
 * need a tryLoad call that returned true first.
 */
package unnamed;

public class ResourceLoader2 extends LinkNode {

	int archiveId;

	byte[][] rawEntries;
	FrameDecoder[] frames;

	public ResourceLoader2(int id) {
		try {
			archiveId = id * 858429645;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ank.<init>(").append(')').toString());
		}
	}

	public boolean tryLoad(byte unused) {
		try {
			// Once the decoders exist, later calls return at once.
			if(this.frames != null) {
				return true;
			}

			// The raw bytes survive a false return, so a retry skips copying them again.
			if(this.rawEntries == null) {
				synchronized(ArchiveSource2.store) {
					if(!ArchiveSource2.store.ensureEntryLoaded(-114879483 * this.archiveId, 1167041484)) {
						return false;
					}

					int[] fileIds = ArchiveSource2.store.getFileIds(-114879483 * this.archiveId, 51510461);
					this.rawEntries = new byte[fileIds.length][];

					for(int index = 0; index < fileIds.length; ++index) {
						this.rawEntries[index] = ArchiveSource2.store.getFileData(-114879483 * this.archiveId, fileIds[index], -1227205480);
					}
				}
			}

			// every file referenced by an entry must be ready in the cache store first
			boolean ready = true;

			for(int index = 0; index < this.rawEntries.length; ++index) {
				byte[] entry = this.rawEntries[index];
				ByteBuffer2 buffer = new ByteBuffer2(entry);
				// Each entry holds the id of the file it depends on as an unsigned short at a
				// fixed position.
				buffer.position = 229576651;
				int fileId = buffer.readUnsignedShort((byte)99);
				synchronized(ViewMode2.cache) {
					// &= keeps checking the remaining entries after one is not ready, and the
					// result is false if any file is missing.
					ready &= ViewMode2.cache.isFileReady(fileId, 859242544);
				}
			}

			if(!ready) {
				return false;
			}

			CacheStore loaded = new CacheStore();
			int[] fileIds;
			synchronized(ArchiveSource2.store) {
				this.frames = new FrameDecoder[ArchiveSource2.store.getFileCountOf(-114879483 * this.archiveId, -606727651)];
				fileIds = ArchiveSource2.store.getFileIds(-114879483 * this.archiveId, 51510461);
			}

			for(int index = 0; index < fileIds.length; ++index) {
				byte[] entry = this.rawEntries[index];
				ByteBuffer2 buffer = new ByteBuffer2(entry);
				buffer.position = 229576651;
				int fileId = buffer.readUnsignedShort((byte)-63);
				TileFlagData flagData = null;

				// Entries naming the same file share one TileFlagData; the list of those already
				// built is searched linearly by plane.
				for(TileFlagData candidate = (TileFlagData)loaded.first(877834223); candidate != null; candidate = (TileFlagData)loaded.next(292842967)) {
					if(candidate.plane * -702305875 == fileId) {
						flagData = candidate;
						break;
					}
				}

				if(null == flagData) {
					synchronized(ViewMode2.cache) {
						flagData = new TileFlagData(fileId, ViewMode2.cache.getFile(fileId, -237077345));
					}

					loaded.addLast(flagData, 180138627);
				}

				// Slots are indexed by file id, not by loop position, in an array sized by the
				// archive's file count.
				this.frames[fileIds[index]] = new FrameDecoder(entry, flagData);
			}

			// The raw bytes are no longer needed once every decoder holds its entry.
			this.rawEntries = (byte[][])null;
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ank.t(").append(')').toString());
		}
	}

	/**
	 * Like isLoaded, isCached, isHidden, isLocked and isVisible, this reports hasOverlay;
	 * isLockedAt and isMember report hasPolygons, and isDirty and the two isTransparent methods
	 * report hasRotation.
	 */
	public boolean isLoadedAt(int index, int unused) {
		try {
			return this.frames[index].hasOverlay;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ank.h(").append(')').toString());
		}
	}

	public boolean isLoaded(int index) {
		return this.frames[index].hasOverlay;
	}

	public boolean isCached(int index) {
		return this.frames[index].hasOverlay;
	}

	public boolean isLockedAt(int index, int unused) {
		try {
			return this.frames[index].hasPolygons;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ank.n(").append(')').toString());
		}
	}

	public static void setStores(FileStore2 archiveStore, FileStore2 cacheStore, int unused) {
		ArchiveSource2.store = archiveStore;
		ViewMode2.cache = cacheStore;
	}

	public boolean isDirty(int index) {
		return this.frames[index].hasRotation;
	}

	public boolean isHidden(int index) {
		return this.frames[index].hasOverlay;
	}

	public boolean isTransparentAt(int index, byte unused) {
		try {
			return this.frames[index].hasRotation;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ank.a(").append(')').toString());
		}
	}

	public boolean isLocked(int index) {
		return this.frames[index].hasOverlay;
	}

	public static void setStoreHandles(FileStore2 archiveStore, FileStore2 cacheStore, int unused) {
		ArchiveSource2.store = archiveStore;
		ViewMode2.cache = cacheStore;
	}

	public boolean isVisible(int index) {
		return this.frames[index].hasOverlay;
	}

	public boolean isTransparent(int index) {
		return this.frames[index].hasRotation;
	}

	public boolean isMember(int index) {
		return this.frames[index].hasPolygons;
	}
}
