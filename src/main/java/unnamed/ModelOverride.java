package unnamed;

/**
 * The server's per-NPC model changes (NPC_RECOLOR): for each model slot the model id to use and a
 * colour to apply, starting from the NPC type's own models. A colour of -1 leaves the slot's
 * colours as they are; a model of -1 is an empty slot.
 */
public class ModelOverride {

	/** Slots a packet can address (the slot is a byte). */
	static final int SLOTS = 256;

	final int[] models;

	final short[] colors;

	ModelOverride(int[] baseModels) {
		this.models = new int[SLOTS];
		this.colors = new short[SLOTS];
		java.util.Arrays.fill(this.models, -1);
		java.util.Arrays.fill(this.colors, (short) -1);
		if (baseModels != null) {
			System.arraycopy(baseModels, 0, this.models, 0, Math.min(baseModels.length, SLOTS));
		}
	}
}
