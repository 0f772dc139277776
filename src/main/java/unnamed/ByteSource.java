package unnamed;

/**
 * Where a SoundPlayer in block-source mode fetches its data: block 0 is the header, later blocks
 * are fetched by the ids the header lists. A block that is not there yet comes back null, and the
 * player asks again on a later pass.
 */
public interface ByteSource {

	byte[] getBlock(int id, int guard);
}
