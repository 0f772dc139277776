// Stand-in: the GL toolkit's sky box. It keeps the texture it shows, or the two sky boxes it is
// blended from and how far; nothing is drawn.
package unnamed;

public class GlSkyBox extends Skin {
	final int textureId;
	Skin from;
	Skin to;
	float progress;

	GlSkyBox(int textureId) {
		this.textureId = textureId;
	}
}
