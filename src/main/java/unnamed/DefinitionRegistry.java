package unnamed;

import java.util.HashMap;

/**
 * Loads ComponentDef entries by id from one archive group on first use and keeps them. Also holds
 * the shared param definition loader.
 */
public class DefinitionRegistry {
	public static DefinitionRegistry registry;
	public static DefinitionLoader2 definitions;

	final FileStore2 archive;
	final int group;
	final HashMap cache = new HashMap();

	public DefinitionRegistry(FileStore2 archive, int group) {
		this.archive = archive;
		this.group = group;
	}

	/**
	 * The definition with this id; an id without data gives a definition with every field at its
	 * default.
	 */
	public ComponentDef getComponent(int id, int guard) {
		Integer key = Integer.valueOf(id);
		ComponentDef definition;
		synchronized (this.cache) {
			definition = (ComponentDef) this.cache.get(key);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(this.group, id, -1886370516);
		}
		definition = new ComponentDef();
		if (data != null) {
			definition.readAllOpcodes(new ByteBuffer2(data));
		}
		synchronized (this.cache) {
			this.cache.put(key, definition);
		}
		return definition;
	}
}
