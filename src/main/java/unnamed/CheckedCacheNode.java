package unnamed;

/**
 * A request to the disk worker (ArchiveLoader): read a group of a DataFile, or write one. A read
 * stays open until the worker has filled data; its bytes still have to pass the reference
 * table's checks, which is why ResourceFileCache tells these nodes apart from network ones.
 */
public class CheckedCacheNode extends AbstractBufferSource {

	// 1 read, 2 write.
	int type;

	DataFile file;

	int group;

	byte[] data;

	@Override
	int getLength() {
		return this.open ? 0 : 100;
	}

	@Override
	byte[] getBytes() {
		if (this.open) {
			throw new RuntimeException();
		}
		return this.data;
	}

	@Override
	byte[] readBytes(int unused) {
		if (this.open) {
			throw new RuntimeException();
		}
		return this.data;
	}

	@Override
	int getOffset() {
		return this.open ? 0 : 100;
	}

	@Override
	int getByteAt(byte unused) {
		return this.open ? 0 : 100;
	}

	@Override
	int getPosition() {
		return this.open ? 0 : 100;
	}
}
