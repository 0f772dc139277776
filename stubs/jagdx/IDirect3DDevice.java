// Stand-in for the maker's native jagdx library (Direct3D): hands out resource handles and keeps
// each volume texture's storage; nothing is drawn.
package jagdx;

import java.util.HashMap;
import java.util.Map;

public class IDirect3DDevice {
	static final Map<Long, byte[]> textures = new HashMap<Long, byte[]>();
	private static long nextHandle = 1L;

	public static synchronized long CreateVolumeTexture(long device, int width, int height, int depth, int levels,
			int usage, int format, int pool) {
		long handle = nextHandle++;
		textures.put(handle, new byte[width * height * depth * 4]);
		return handle;
	}
}
