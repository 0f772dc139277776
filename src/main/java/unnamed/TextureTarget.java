package unnamed;

/**
 * The pixel layouts the toolkits store textures and render buffers in, each with its channel count.
 * The class also keeps the client's mouse input, which the camera and scene code read.
 */
public class TextureTarget {
	/** One channel: a shade or coverage value per texel. */
	public static final TextureTarget defaultFormat = new TextureTarget(6406, 1);
	/** Two channels: luminance and alpha. */
	public static final TextureTarget COLOUR = new TextureTarget(6410, 2);
	/** Four channels: red, green, blue and alpha. */
	public static final TextureTarget DEFAULT = new TextureTarget(6408, 4);

	/** The mouse input of the client canvas; it is replaced when the canvas is rebuilt. */
	public static Renderer2 mouse;

	/** The GL pixel format enum of this layout. */
	final int glFormat;
	/** Channels per texel, stored multiplied; read it as channels * -137271299. */
	final int channels;

	TextureTarget(int glFormat, int channels) {
		this.glFormat = glFormat;
		this.channels = channels * -1253757611;
	}

	/**
	 * The camera op that aims the entity-following look-at controller (MemberTier.FIRST,
	 * AnchoredLink, whose setTarget had no caller) at an entity: the local player (EntityDef2) or
	 * the script's target (ModelData). Pops the offset from the entity (x, y, z) and the attached
	 * flag (1 = attached); the pops and their order are settled here, no caller shows them. Like
	 * the other camera ops, it throws when the controller is of another kind.
	 */
	static void runPlayerOp(ScriptState state, SceneNode entity, byte guard) {
		state.intStackSize -= -1993713132;
		int x = state.intStack[state.intStackSize * 2086400589];
		int y = state.intStack[state.intStackSize * 2086400589 + 1];
		int z = state.intStack[state.intStackSize * 2086400589 + 2];
		boolean attached = state.intStack[state.intStackSize * 2086400589 + 3] == 1;
		if (CameraController.cameraState.getControllerType(guard) != MemberTier.FIRST) {
			throw new RuntimeException();
		}
		ColorVector offset = ColorVector.create(x, y, z);
		((AnchoredLink) CameraController.cameraState.getControllerObject(guard)).setTarget((ModelSource) entity, offset,
				attached, guard);
		offset.release();
		client.cameraChanged = true;
	}

	/**
	 * A script op's hook setter (SceneRegion.executeScriptSlot, by the active frame). Which of the
	 * component's hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op
	 * sets: it pops the hook as its siblings do (ScriptParser.popHook) and marks the component as
	 * using scripts.
	 */
	static final void handle(NpcDefinition component, ModelList group, ScriptState state, byte guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
