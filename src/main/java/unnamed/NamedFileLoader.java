package unnamed;

/**
 * A start-up step that waits for one named file of an archive: 100 once it is in, else 0.
 */
public class NamedFileLoader implements IndexedSource {

	final FileStore2 archive;

	final String name;

	NamedFileLoader(FileStore2 archive, String name) {
		this.archive = archive;
		this.name = name;
	}

	int progress() {
		return this.archive.ensureNamed(this.name, (byte) 0) ? 100 : 0;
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
