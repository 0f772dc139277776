package unnamed;

/**
 * A start-up step's loader that answers every IndexedSource reading with its progress (0 to 100,
 * 100 when done): NamedArchiveLoader, NamedFileLoader and NativeLibraryLoader say how far they are.
 */
abstract class ProgressStep implements IndexedSource {

	abstract int progress();

	@Override
	public int getLength() {
		return progress();
	}

	@Override
	public ClientController getEntry(int index) {
		return ClientController.instance;
	}

	@Override
	public int getDefaultIndex() {
		return progress();
	}

	@Override
	public ClientController getCurrentEntry() {
		return ClientController.instance;
	}

	@Override
	public int getSize() {
		return progress();
	}

	@Override
	public int getValueAt(int index) {
		return progress();
	}

	@Override
	public int getFlags() {
		return progress();
	}
}
