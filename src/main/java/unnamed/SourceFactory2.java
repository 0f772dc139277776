package unnamed;

/**
 * The type of the `kits` source NpcDefinition's model builders take and hand on to
 * AnimFrameSet.buildModelFromParts, which does not use it. No file calls a member of it or passes
 * a value of it, so it declares none.
 */
public interface SourceFactory2 {
}
