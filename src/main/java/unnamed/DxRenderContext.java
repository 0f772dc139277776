// Stand-in: the Direct3D toolkit's device state that its textures use: the device handle, a
// direct upload buffer in native memory and the list of live resources; nothing is drawn. The
// Direct3D toolkit is not rebuilt, so nothing makes one.
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DxRenderContext {
	/** The jagdx device handle. */
	long nativeDevice;
	/** Staging bytes for uploads. */
	ByteBuffer buffer;
	/** Native memory that the uploads read from. */
	long uploadPointer;
	/** Resources made on this device that are still registered. */
	final List<Object> resources = new ArrayList<Object>();

	/** The D3D format code of a layout stored with a data type. */
	static int resolveFormat(TextureTarget format, ScriptRunner type) {
		int channels = format.channels * -137271299;
		if (type.glType == 5126) {
			return channels == 1 ? 114 : channels == 2 ? 115 : 116;
		}
		return channels == 1 ? 28 : channels == 2 ? 51 : 21;
	}

	void register(Object resource) {
		this.resources.add(resource);
	}

	void unregister(Object resource) {
		this.resources.remove(resource);
	}
}
