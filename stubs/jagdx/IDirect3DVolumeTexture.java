// Stand-in for the maker's native jagdx library (Direct3D): uploads a box of texels from native
// memory into a volume texture's storage.
package jagdx;

import jaclib.memory.heap.NativeHeap;

public class IDirect3DVolumeTexture {
	/** Returns 0 on success, as the device's calls do, and -1 for an unknown handle. */
	public static synchronized int Upload(long texture, int level, int x, int y, int z, int width, int height,
			int depth, int rowPitch, int slicePitch, long source) {
		byte[] storage = IDirect3DDevice.textures.get(texture);
		if (storage == null) {
			return -1;
		}
		int length = Math.min(storage.length, rowPitch * height * depth);
		NativeHeap.read(source, storage, 0, length);
		return 0;
	}
}
