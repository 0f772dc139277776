package unnamed;

/**
 * One group of an ObjectIndex: its frames and whether they are handed out shuffled (looping).
 */
public class FrameGroup {
	final boolean looping;
	final ModelDimensions[] frames;

	FrameGroup(boolean looping, ModelDimensions[] frames) {
		this.looping = looping;
		this.frames = frames;
	}
}
