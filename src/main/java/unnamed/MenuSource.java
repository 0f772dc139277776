package unnamed;

/**
 * The reader the loader makes once from the sprite-spec archive (stage EIGHT) and installs
 * through Controls.install; its files are read by group and file id.
 */
public class MenuSource {
	final FileStore2 archive;

	MenuSource(FileStore2 archive) {
		this.archive = archive;
	}

	/** Whether every group of its archive has arrived (the console's check, command 14). */
	boolean isEnabled(int guard) {
		int count = this.archive.getGroupCount();
		if (count < 0) {
			return false;
		}
		for (int group = 0; group < count; group++) {
			if (!this.archive.isFileReady(group, guard)) {
				return false;
			}
		}
		return true;
	}
}
