package unnamed;

/**
 * One of the config stores the loader makes at stage TEN (held by Tasks.taskFactory): its
 * definitions are read from the config archive in the client's language, their sprites from the
 * sprite archive.
 */
public class TaskFactory {
	final ClientContext context;
	final ComponentInfo language;
	final FileStore2 archive;
	final FileStore2 spriteArchive;

	TaskFactory(ClientContext context, ComponentInfo language, FileStore2 archive, FileStore2 spriteArchive) {
		this.context = context;
		this.language = language;
		this.archive = archive;
		this.spriteArchive = spriteArchive;
	}
}
