package unnamed;

/**
 * A start-up step that waits for one named group of an archive, reporting its progress.
 */
public class NamedArchiveLoader implements IndexedSource {

	final FileStore2 archive;

	final String name;

	NamedArchiveLoader(FileStore2 archive, String name) {
		this.archive = archive;
		this.name = name;
	}

	int progress() {
		return this.archive.isNamedLoaded(this.name, (byte) 0) ? 100 : this.archive.getNamedFileProgress(this.name, (short) 0);
	}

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
