package unnamed;

/**
 * The var definitions of one ActionType domain. Each id is one file in the config archive group
 * of the domain's kind; a definition is decoded on first use and kept in a cache that the
 * client's cache sweeps clear (purge), trim (update) and age (setCapacity).
 */
public class ClientSource extends AbstractValueTable {

	final FileStore2 archive;
	final CacheTable cache = new CacheTable(64);

	public ClientSource(ClientContext context, ActionType key, ComponentInfo language, FileStore2 archive) {
		super(context, key, language, archive != null ? archive.getFileCountOf(key.kind.revision * -889377757, -606727651) : 0);
		this.archive = archive;
	}

	/**
	 * Missing data still gives a definition: it has no handler, so it reads as unlinked.
	 */
	@Override
	public BaseComponent getDefinition(int id, int guard) {
		synchronized (this.cache) {
			ConfigHandler definition = (ConfigHandler) this.cache.lookup(id);
			if (definition == null) {
				definition = new ConfigHandler(this.key, id);
				byte[] data = this.archive.getFileData(this.key.kind.revision * -889377757, id, -1384143672);
				if (data != null) {
					definition.decodeOps(new ByteBuffer2(data), 0);
				}
				this.cache.put(definition, id);
			}
			return definition;
		}
	}

	@Override
	public BaseComponent findDefinition(int id) {
		return this.getDefinition(id, 420240598);
	}

	@Override
	public BaseComponent findDefinitionAlt(int id) {
		return this.getDefinition(id, 420240598);
	}

	public void purge(int guard) {
		synchronized (this.cache) {
			this.cache.purgeTable(-1868949522);
		}
	}

	public void update(int guard) {
		synchronized (this.cache) {
			this.cache.dropLinked((byte) 17);
		}
	}

	public void setCapacity(int maxAge, int guard) {
		synchronized (this.cache) {
			this.cache.expireAged(maxAge, (byte) 39);
		}
	}
}
