// Stand-in for the maker's native prinevio library (OpenGL): a plain GL device. It initialises on
// a canvas, hands out names, keeps buffer contents in NativeHeap memory and answers the queries
// its callers make; nothing is drawn.
package prinevio;

import jaclib.memory.heap.NativeHeap;

import java.awt.Canvas;
import java.util.HashMap;
import java.util.Map;

public class OpenGL {
	private static int nextName = 1;
	private static long nextSurface = 1L;
	private static final Map<Integer, Integer> bound = new HashMap<Integer, Integer>();
	/** Buffer name to its storage: {address, size}. */
	private static final Map<Integer, long[]> buffers = new HashMap<Integer, long[]>();
	private static final float[] IDENTITY = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	private long surface;

	public long init(Canvas canvas, int red, int green, int blue, int depth, int stencil, int samples) {
		return canvas == null ? 0L : this.prepareSurface(canvas);
	}

	public synchronized long prepareSurface(Canvas canvas) {
		return nextSurface++;
	}

	public void setSurface(long surface) {
		this.surface = surface;
	}

	public void surfaceResized(long surface) {
	}

	public void releaseSurface(Canvas canvas, long surface) {
		if (this.surface == surface) {
			this.surface = 0L;
		}
	}

	/**
	 * Nothing is shown in this stub, unlike OpenGL, where swapping buffers presents the drawn
	 * frame.
	 */
	public void swapBuffers(long surface) {
	}

	private static synchronized void gen(int count, int[] names, int offset) {
		for (int i = 0; i < count; i++) {
			names[offset + i] = nextName++;
		}
	}

	public static void glGenBuffersARB(int count, int[] names, int offset) {
		gen(count, names, offset);
	}

	public static void glGenRenderbuffersEXT(int count, int[] names, int offset) {
		gen(count, names, offset);
	}

	/**
	 * The names are not deleted in this stub, unlike OpenGL, which frees the renderbuffers and
	 * their storage.
	 */
	public static synchronized void glDeleteRenderbuffersEXT(int count, int[] names, int offset) {
	}

	public static synchronized void glDeleteBuffersARB(int count, int[] names, int offset) {
		for (int i = 0; i < count; i++) {
			long[] block = buffers.remove(names[offset + i]);
			if (block != null) {
				NativeHeap.free(block[0]);
			}
		}
	}

	public static synchronized void glBindBufferARB(int target, int name) {
		bound.put(target, name);
	}

	public static synchronized void glBindRenderbufferEXT(int target, int name) {
		bound.put(target, name);
	}

	private static long[] store(int target, int size) {
		long[] old = buffers.remove(bound.get(target));
		if (old != null) {
			NativeHeap.free(old[0]);
		}
		long[] block = { NativeHeap.allocate(size), size };
		buffers.put(bound.get(target), block);
		return block;
	}

	public static synchronized void glBufferDataARBa(int target, int size, long data, int usage) {
		long[] block = store(target, size);
		if (data != 0L) {
			byte[] bytes = new byte[size];
			NativeHeap.read(data, bytes, 0, size);
			NativeHeap.write(block[0], bytes, 0, size);
		}
	}

	public static synchronized void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
		long[] block = store(target, size);
		if (data != null) {
			NativeHeap.write(block[0], data, offset, size);
		}
	}

	public static synchronized void glBufferSubDataARBa(int target, int offset, int length, long data) {
		byte[] bytes = new byte[length];
		NativeHeap.read(data, bytes, 0, length);
		NativeHeap.write(buffers.get(bound.get(target))[0] + offset, bytes, 0, length);
	}

	public static synchronized void glBufferSubDataARBub(int target, int offset, int length, byte[] data, int dataOffset) {
		NativeHeap.write(buffers.get(bound.get(target))[0] + offset, data, dataOffset, length);
	}

	/** The address of the bound buffer's storage. */
	public static synchronized long glMapBufferARB(int target, int access) {
		long[] block = buffers.get(bound.get(target));
		return block == null ? 0L : block[0];
	}

	public static synchronized boolean glUnmapBufferARB(int target) {
		return buffers.containsKey(bound.get(target));
	}

	/**
	 * No storage is made in this stub; OpenGL allocates the bound renderbuffer's image here.
	 */
	public static void glRenderbufferStorageEXT(int target, int format, int width, int height) {
	}

	public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int format, int width, int height) {
	}

	public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
	}

	public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget, int texture, int level) {
	}

	/**
	 * The pixels are ignored in this stub, unlike OpenGL, which copies them into the bound
	 * texture.
	 */
	public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth,
			int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glCopyTexSubImage3D(int target, int level, int x, int y, int z, int sourceX, int sourceY,
			int width, int height) {
	}

	public static void glPixelStorei(int name, int value) {
	}

	public static void glEnable(int capability) {
	}

	public static void glDisable(int capability) {
	}

	public static void glFlush() {
	}

	public static void glNormal3f(float x, float y, float z) {
	}

	public static void glUseProgram(int program) {
	}

	/** The matrices are never changed here, so every matrix query answers the identity. */
	public static void glGetFloatv(int name, float[] values, int offset) {
		System.arraycopy(IDENTITY, 0, values, offset, 16);
	}
}
