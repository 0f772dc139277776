package unnamed;

/**
 * The bases the animation definitions name (ModelDefinition opcode 24): one file per id in the
 * config archive group Build.animationBases, decoded by StreamDecoder on first use and cached. A
 * base the archive lacks decodes as an empty one. The static holds the enum tables the start-up
 * loader makes.
 */
public class DataLookup extends CachedArchive {

	static WorldStore worldStore;

	DataLookup(ClientContext context, ComponentInfo language, FileStore2 archive) {
		super(archive);
	}

	public StreamDecoder loadEntry(int id, int guard) {
		synchronized (this.cache) {
			StreamDecoder base = (StreamDecoder) this.cache.lookup(id);
			if (base == null) {
				base = new StreamDecoder();
				byte[] data = this.archive.getFileData(Build.animationBases.revision * -889377757, id, -1384143672);
				if (data != null) {
					base.readAll(new ByteBuffer2(data), 0);
				}
				this.cache.put(base, id);
			}
			return base;
		}
	}
}
