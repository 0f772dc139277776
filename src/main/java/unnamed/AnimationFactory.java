package unnamed;

/**
 * The presence bits of an entity update block, in the order the fields follow the flags
 * (EntityUpdate reads all of them from a short, AnimationFrame the first eight from a byte).
 * Field n has bit n; the numbering is this client's own (see the stand-in server's notes).
 */
public class AnimationFactory {
	static final AnimationFactory MODEL_INDEX = new AnimationFactory(0);
	static final AnimationFactory OFFSET_X = new AnimationFactory(1);
	static final AnimationFactory OFFSET_Y = new AnimationFactory(2);
	static final AnimationFactory SCALE = new AnimationFactory(3);
	static final AnimationFactory TARGET_NODE = new AnimationFactory(4);
	static final AnimationFactory CHAT_ID = new AnimationFactory(5);
	static final AnimationFactory ANIM_FRAME = new AnimationFactory(6);
	static final AnimationFactory TURN_RATE = new AnimationFactory(7);
	static final AnimationFactory SPEED_X = new AnimationFactory(8);
	static final AnimationFactory SPEED_Y = new AnimationFactory(9);
	static final AnimationFactory SPEED_Z = new AnimationFactory(10);
	static final AnimationFactory PATH = new AnimationFactory(11);
	static final AnimationFactory SLOT_0 = new AnimationFactory(12);
	static final AnimationFactory SLOT_1 = new AnimationFactory(13);
	static final AnimationFactory SLOT_2 = new AnimationFactory(14);

	// Stored scaled: read back as mask * 1333236737.
	int mask;

	AnimationFactory(int bit) {
		this.mask = (1 << bit) * 1578658817;
	}
}
