// Stand-in: the handle the GL toolkit gives out for a vertex buffer made through Graphics2.createBuffer.
package unnamed;

public class GlBufferHandle extends SceneUtil {
	final GlArrayBuffer buffer;

	GlBufferHandle(GlArrayBuffer buffer) {
		this.buffer = buffer;
	}
}
