package unnamed;

/**
 * The FBase definitions by id (ScoreComparator.sharedSf). A missing id gets an empty definition, cached as
 * ConfigCache caches an id its store has no data for.
 */
public class WeightedValueTable {
	final CacheTable entries = new CacheTable(64);

	FBase lookup(int id, int guard) {
		synchronized (this.entries) {
			FBase definition = (FBase) this.entries.lookup(id);
			if (definition == null) {
				definition = new FBase();
				this.entries.put(definition, id);
			}
			return definition;
		}
	}
}
