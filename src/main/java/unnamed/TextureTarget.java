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

	/** The local player's form of the look-at camera op (EntityDef2): see SceneData.runForEntity. */
	static void runPlayerOp(ScriptState state, Player player, byte guard) {
		SceneData.runForEntity(state, player, guard);
	}
}
