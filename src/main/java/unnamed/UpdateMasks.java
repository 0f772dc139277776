package unnamed;

/**
 * The bits of the 16-bit section mask in an update block (UpdateBlockReader). The bit numbers
 * are this client's own table, in the order the reader tests them (see the stand-in server's
 * notes).
 */
public class UpdateMasks {
	static final UpdateMasks MASK_V = new UpdateMasks(0);
	static final UpdateMasks MASK_T = new UpdateMasks(1);
	static final UpdateMasks MASK_H = new UpdateMasks(2);
	static final UpdateMasks MASK_A = new UpdateMasks(3);
	static final UpdateMasks MASK_N = new UpdateMasks(4);
	static final UpdateMasks MASK_E = new UpdateMasks(5);
	static final UpdateMasks MASK_Y = new UpdateMasks(6);
	static final UpdateMasks MASK_B = new UpdateMasks(7);
	static final UpdateMasks MASK_K = new UpdateMasks(8);
	static final UpdateMasks MASK_J = new UpdateMasks(9);
	static final UpdateMasks MASK_O = new UpdateMasks(10);
	static final UpdateMasks MASK_P = new UpdateMasks(11);
	static final UpdateMasks MASK_D = new UpdateMasks(12);
	static final UpdateMasks MASK_Q = new UpdateMasks(13);
	static final UpdateMasks MASK_F = new UpdateMasks(14);

	// Stored scaled: read back as bit * 2029650387.
	int bit;

	UpdateMasks(int bit) {
		this.bit = bit * 606535259;
	}
}
