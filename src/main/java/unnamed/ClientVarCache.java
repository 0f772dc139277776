package unnamed;

/**
 * Holder of the client variable cache the server opens (VAR_CACHE_INIT), fills value by value
 * (VAR_CACHE_SET, which also opens it when needed) and drops (VAR_CACHE_CLEAR).
 */
public class ClientVarCache {
	/** The open cache over Messages.valueTable's variables, or null while none is open. */
	static SyncBase instance;
}
