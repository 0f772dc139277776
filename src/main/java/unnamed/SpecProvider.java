package unnamed;

/**
 * The decoded description of one loading-screen element: it knows which kind of element it
 * describes, and ComponentFactory builds the element from it.
 */
public interface SpecProvider {
	AssetLoader resolveState(int guard);
}
