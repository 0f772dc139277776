/*
 * Holds the fixed sizes and preallocated work arrays for a block-based decoder, along with
 * counters for its position in the input and the output. None of the decoding steps appear here,
 * so the constructor only sets the constants and sizes the tables. A static helper takes one int
 * from a script state's int stack and passes it, with an NPC definition, to PacketType.apply.
 */
package unnamed;

public final class BlockDecoder
{
	final int ringSize;

	final int blockSizeBits;
	final int maxMatchLength;

	final int tableCount;
	final int groupSize;

	final int maxBlockBufferSize;
	boolean[] inUseBits;
	boolean[] seqToUnseq;

	byte[] window;
	byte[] blockBuffer;
	byte[] bufferCopy;
	byte[] mtfValues;
	byte[] selectors;
	byte[] tt;
	byte[][] codeLengths;
	byte lastByte;

	int[] cftab;
	int[] groupCounts;
	int[] unzftab;
	int[] minLens;
	int[][] limit;
	int[][] base;
	int[][] perm;

	int bufferPos;
	int origPtr;

	int blockEnd;
	int checksum;
	int depth;
	int runLength;
	int groupPos;
	int nBlocksRandomised;

	int bitBuffer;
	int bitCount;
	int flushCount;
	int streamPos;
	int nextOut;
	int blockNo;

	BlockDecoder()
	{
		// The sizes follow the constants above. tt and bufferCopy match maxBlockBufferSize
		// (18002), and window matches ringSize (4096). The four per-table arrays are tableCount by
		// maxMatchLength, which is 6 by 258.
		try {
			this.ringSize = 4096;
			this.blockSizeBits = 16;
			this.maxMatchLength = 258;
			this.tableCount = 6;
			this.groupSize = 50;
			this.maxBlockBufferSize = 18002;

			this.bitCount = 0;
			this.outputIndex = 0;

			this.cftab = new int[256];
			this.unzftab = new int[257];
			this.seqToUnseq = new boolean[256];
			this.inUseBits = new boolean[16];
			this.selectors = new byte[256];
			this.window = new byte[4096];
			this.groupCounts = new int[16];

			this.tt = new byte[18002];
			this.bufferCopy = new byte[18002];

			this.codeLengths = new byte[6][258];
			this.limit = new int[6][258];
			this.base = new int[6][258];
			this.perm = new int[6][258];
			this.minLens = new int[6];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xh.<init>(" + ')');
		}
	}

	int outputIndex;

	final static void writeOpcode(NpcDefinition npc, ScriptState state, int unused) {
		try {
			PacketType.apply(npc, 10, state.intStack[(state.intStackSize -= 1649055365) * 2086400589], state, -1421044539);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xh.jx(" + ')');
		}
	}
}
