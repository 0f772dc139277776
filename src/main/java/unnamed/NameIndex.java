package unnamed;

/**
 * Maps name hashes to ids: the group names of a reference table, or the file names of one group.
 * Open addressing over a power-of-two table; lookup gives -1 for an unknown hash.
 */
public class NameIndex {

	final int[] hashes;

	final int[] ids;

	final int mask;

	// ids[i] is the id of hashes[i]; with ids null the hash at position i names id i.
	NameIndex(int[] nameHashes, int[] idsFor) {
		int size = 1;
		while (size <= nameHashes.length + (nameHashes.length >> 1)) {
			size <<= 1;
		}
		this.mask = size - 1;
		this.hashes = new int[size];
		this.ids = new int[size];
		for (int i = 0; i < size; ++i) {
			this.ids[i] = -1;
		}
		for (int i = 0; i < nameHashes.length; ++i) {
			int slot = nameHashes[i] & this.mask;
			while (this.ids[slot] != -1) {
				slot = slot + 1 & this.mask;
			}
			this.hashes[slot] = nameHashes[i];
			this.ids[slot] = null == idsFor ? i : idsFor[i];
		}
	}

	int lookup(int hash, byte unused) {
		int slot = hash & this.mask;
		while (this.ids[slot] != -1) {
			if (this.hashes[slot] == hash) {
				return this.ids[slot];
			}
			slot = slot + 1 & this.mask;
		}
		return -1;
	}
}
