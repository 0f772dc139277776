package unnamed;

/**
 * A start-up step that waits for one named file of an archive: 100 once it is in, else 0.
 */
public class NamedFileLoader extends ProgressStep {

	final FileStore2 archive;

	final String name;

	NamedFileLoader(FileStore2 archive, String name) {
		this.archive = archive;
		this.name = name;
	}

	@Override
	int progress() {
		return this.archive.ensureNamed(this.name, (byte) 0) ? 100 : 0;
	}
}
