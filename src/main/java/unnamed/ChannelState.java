package unnamed;

/**
 * One of the eight light slots of the toolkit that SceneRenderer fills each frame from the
 * scene's point lights (SceneData.objects, ToneSynth).
 */
public class ChannelState {

	/** How many candidate lights SceneRenderer weighs per frame (its per-value arrays). */
	static final int valueCount = 64;
	/** Light ids run 0..65535 (SceneData stores at most 65535 lights): SceneRenderer maps each to a slot or -1. */
	static final int typeCount = 65536;

	final SceneContext owner;

	ChannelState(SceneContext owner) {
		this.owner = owner;
	}
}
