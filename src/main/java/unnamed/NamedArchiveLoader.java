package unnamed;

/**
 * A start-up step that waits for one named group of an archive, reporting its progress.
 */
public class NamedArchiveLoader extends ProgressStep {

	final FileStore2 archive;

	final String name;

	NamedArchiveLoader(FileStore2 archive, String name) {
		this.archive = archive;
		this.name = name;
	}

	@Override
	int progress() {
		return this.archive.isNamedLoaded(this.name, (byte) 0) ? 100 : this.archive.getNamedFileProgress(this.name, (short) 0);
	}
}
