package unnamed;

/**
 * An effector definition (UrlResource.loadCached, Texture2.getDefinition). Only the field the
 * effect managers read is declared here; its record layout and cache belong to the cache part.
 * kind is kept multiplied (read through 1940328789): kind-1 effectors are registered in
 * EffectSystem.registry, kind-2 ones in Definition.entries.
 */
public class Definition {
	public int kind;
}
