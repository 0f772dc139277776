package unnamed;

/**
 * A 4x4 float matrix stored column by column, as the GL calls take it: element (row, column)
 * is values[column * 4 + row], and a point p maps to M p.
 */
public class Matrix4 {
	/** Angles given as ints run 0 to 16383 for one full turn. */
	static final double ANGLE_UNIT = Math.PI * 2.0 / 16384.0;

	public final float[] values = new float[16];

	public Matrix4() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) {
			values[i] = 0.0F;
		}
		values[0] = values[5] = values[10] = values[15] = 1.0F;
	}

	public void copyFrom(Matrix4 other) {
		System.arraycopy(other.values, 0, values, 0, 16);
	}

	/** A scale by x, y, z and w along the diagonal. */
	public void setScale(float x, float y, float z, float w) {
		setIdentity();
		values[0] = x;
		values[5] = y;
		values[10] = z;
		values[15] = w;
	}

	/**
	 * A turn about z by angle (0 to 16383 for a full turn), scaled by scaleX and scaleY, then
	 * moved by (x, y, z).
	 */
	public void setRotationScale(int angle, int scaleX, int scaleY, float x, float y, float z) {
		double radians = angle * ANGLE_UNIT;
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		setIdentity();
		values[0] = cos * scaleX;
		values[1] = sin * scaleX;
		values[4] = -sin * scaleY;
		values[5] = cos * scaleY;
		values[12] = x;
		values[13] = y;
		values[14] = z;
	}

	/** This becomes other times this: the old transform applies first, then other. */
	public void multiply(Matrix4 other) {
		multiply(other, copyOf(this));
	}

	/** This becomes a times b: b applies first, then a. */
	public void multiply(Matrix4 a, Matrix4 b) {
		float[] result = new float[16];
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0.0F;
				for (int k = 0; k < 4; k++) {
					sum += a.values[k * 4 + row] * b.values[column * 4 + k];
				}
				result[column * 4 + row] = sum;
			}
		}
		System.arraycopy(result, 0, values, 0, 16);
	}

	/** Maps the direction (x, y, z) without the translation, into out[0..2]. */
	public void transformVector(float x, float y, float z, float[] out) {
		float rx = values[0] * x + values[4] * y + values[8] * z;
		float ry = values[1] * x + values[5] * y + values[9] * z;
		float rz = values[2] * x + values[6] * y + values[10] * z;
		out[0] = rx;
		out[1] = ry;
		out[2] = rz;
	}

	/** A perspective projection from the near and far planes and the two fields of view (radians). */
	public void setPerspective(float near, float far, float fovX, float fovY) {
		for (int i = 0; i < 16; i++) {
			values[i] = 0.0F;
		}
		values[0] = (float) (1.0 / Math.tan(fovX / 2.0F));
		values[5] = (float) (1.0 / Math.tan(fovY / 2.0F));
		values[10] = (far + near) / (near - far);
		values[11] = -1.0F;
		values[14] = 2.0F * far * near / (near - far);
	}

	/**
	 * A perspective projection given in pixels: the eye axis meets the target at (centreX,
	 * centreY), a unit at depth 1 covers scaleX by scaleY pixels, and the target is width by
	 * height pixels.
	 */
	public void setPerspective(float centreX, float centreY, float scaleX, float scaleY, float near, float far,
			int width, int height) {
		for (int i = 0; i < 16; i++) {
			values[i] = 0.0F;
		}
		values[0] = 2.0F * scaleX / width;
		values[5] = 2.0F * scaleY / height;
		values[8] = 2.0F * centreX / width - 1.0F;
		values[9] = 2.0F * centreY / height - 1.0F;
		values[10] = (far + near) / (far - near);
		values[11] = 1.0F;
		values[14] = -2.0F * far * near / (far - near);
	}

	/** An orthographic projection of a cube size units across, between near and far. */
	public void setOrthographic(float near, float far, int size) {
		setIdentity();
		values[0] = 2.0F / size;
		values[5] = 2.0F / size;
		values[10] = 2.0F / (far - near);
		values[14] = -(far + near) / (far - near);
	}

	static Matrix4 copyOf(Matrix4 source) {
		Matrix4 copy = new Matrix4();
		copy.copyFrom(source);
		return copy;
	}
}
