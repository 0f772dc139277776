package unnamed;

/**
 * Four floats handed to shaders as one vector: a direction or colour with a fourth term, a
 * plane, or a box as x, y, z, w.
 */
public class Vector4 {
	public float x;
	public float y;
	public float z;
	public float w;

	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
