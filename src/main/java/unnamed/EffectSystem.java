package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * The shared state of the effect managers (EntityManager): the live managers, the ring of
 * finished ones kept for reuse (LinkMode.entries, sized by the quality mode through MaskTable),
 * and the table of registered kind-1 effectors, at most 32 at once.
 */
public class EffectSystem {
	/** Every manager updated this pass; finished ones leave it for the reuse ring. */
	public static List managers = new LinkedList();
	/** The quality mode (0..2) picking the ring's size in MaskTable. */
	public static int poolMaskIndex;
	/** Read position in the reuse ring. */
	public static int poolIndex;
	/** Write position in the reuse ring. */
	public static int poolSize;
	public static NodeHashTable registry = new NodeHashTable(32);
	public static int registeredCount;
	/** Live managers counted this pass, and in the pass before. */
	public static int count;
	public static int previousCount;
}
