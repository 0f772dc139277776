/*
 * Packs a list of TileKind values into one long. Each append ORs the kind's order in, shifted by
 * TileKind.MASK times the current count, then bumps the count. Each read shifts back by the same
 * amount, keeps the low four bits and maps that code through TileKind.findByCode. Bits are only
 * ever ORed in, so nothing is removed once added.
 */
package unnamed;

public class PackedInts {

	long packed;
	int count;

	public final TileKind getValueObject(int index) {
		return TileKind.findByCode(this.readNibble(index));
	}

	final void pushPacked(TileKind kind) {
		this.packed |= (long) kind.order << TileKind.MASK * this.count++;
	}

	public final int size() {
		return this.count;
	}

	final int unpackAt(int index) {
		return (int) (this.packed >> TileKind.MASK * index) & 15;
	}

	public final TileKind valueAt(int index) {
		return TileKind.findByCode(this.readNibble(index));
	}

	final void appendPacked(TileKind kind) {
		this.packed |= (long) kind.order << TileKind.MASK * this.count++;
	}

	public final int count() {
		return this.count;
	}

	public final int length() {
		return this.count;
	}

	public final int capacity() {
		return this.count;
	}

	public final TileKind itemAt(int index) {
		return TileKind.findByCode(this.readNibble(index));
	}

	PackedInts(TileKind[] kinds) {
		for(int i = 0; i < kinds.length; ++i) {
			this.appendPacked(kinds[i]);
		}

	}

	PackedInts(TileKind kind) {
		// Stores the order unshifted at slot 0, the same place a first append would put it.
		this.packed = kind.order;
		this.count = 1;
	}

	final int readNibble(int index) {
		return (int) (this.packed >> TileKind.MASK * index) & 15;
	}

	final void addPacked(TileKind kind) {
		this.packed |= (long) kind.order << TileKind.MASK * this.count++;
	}
}
