// Stand-in: the shadow model drawn under an actor from a shadow model id (NpcEntity, Player). The
// toolkits here are stand-ins that draw no shadows (Graphics2.supportsShadows() is false for both),
// so no shadow model is built and the callers, which skip a null shadow, draw none.
package unnamed;

public class TexturedShadow {
	/**
	 * The shadow of model, posed like it (yaw, pitch, roll, height offset, and the sequence that
	 * animates it), from shadow model shadowId at size; null: none is built (see above).
	 */
	static SceneTile create(Graphics2 graphics, int yaw, int pitch, int roll, int height, SceneTile model, int shadowId,
			int size, SequencePlayer sequence, byte guard) {
		return null;
	}
}
