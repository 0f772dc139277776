package unnamed;

/**
 * An effector placed on a model (SceneTile.getTextures): the id of its effector definition, kept
 * multiplied (read through 1799060815), and, for an effector copied into a derived model, the one
 * it was copied from. EntityManager gives each effector one ActorEntry and matches an entry to an
 * effector or to that effector's parent, so a model rebuilt every frame keeps its entries.
 */
public class Texture2 {
	public int id;
	public Texture2 parent;

	/** The effector definition, loaded through its cache. */
	public Definition getDefinition(int guard) {
		return UrlResource.loadCached(this.id * 1799060815, -1);
	}
}
