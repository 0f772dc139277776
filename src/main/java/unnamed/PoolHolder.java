package unnamed;

/**
 * Holds one of the client's pools: GlBufferCallbacks.resetSubsystems empties it and
 * ToneSynth.initSlots ages it, in the same place of their lists.
 */
public class PoolHolder {

	static CacheTable cache = new CacheTable(64);
}
