package unnamed;

/**
 * A three-component float vector (positions, velocities, directions, colours). Scratch vectors
 * come from a small pool through create and copy, and go back to it through release.
 */
public class ColorVector {
	static final int POOL_CAPACITY = 64;
	static ColorVector[] pool = new ColorVector[POOL_CAPACITY];
	static int poolSize = 0;

	public float x;
	public float y;
	public float z;

	public ColorVector() {
	}

	public ColorVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static ColorVector create() {
		synchronized (pool) {
			if (poolSize == 0) {
				return new ColorVector();
			}
			ColorVector v = pool[--poolSize];
			pool[poolSize] = null;
			v.reset();
			return v;
		}
	}

	public static ColorVector create(float x, float y, float z) {
		ColorVector v = create();
		v.set(x, y, z);
		return v;
	}

	public static ColorVector copy(ColorVector other) {
		ColorVector v = create();
		v.copyFrom(other);
		return v;
	}

	/** Reads x, y and z as three big-endian floats into a new vector. */
	public static ColorVector read(ByteBuffer2 buffer) {
		ColorVector v = create();
		v.readFrom(buffer);
		return v;
	}

	/** Hands this vector back to the pool; it must not be used afterwards. */
	public void release() {
		synchronized (pool) {
			if (poolSize < POOL_CAPACITY) {
				pool[poolSize++] = this;
			}
		}
	}

	public void readFrom(ByteBuffer2 buffer) {
		this.x = buffer.readFloat(0);
		this.y = buffer.readFloat(0);
		this.z = buffer.readFloat(0);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void copyFrom(ColorVector other) {
		set(other.x, other.y, other.z);
	}

	public void reset() {
		this.x = 0.0F;
		this.y = 0.0F;
		this.z = 0.0F;
	}

	public boolean equalTo(ColorVector other) {
		return this.x == other.x && this.y == other.y && this.z == other.z;
	}

	public void add(ColorVector other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	public void subtract(ColorVector other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	/** Adds other scaled by factor. */
	public void addScaled(ColorVector other, float factor) {
		this.x += other.x * factor;
		this.y += other.y * factor;
		this.z += other.z * factor;
	}

	public void scale(float factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	/** Moves this vector toward target by the given weight (0 keeps it, 1 takes target). */
	public void lerp(ColorVector target, float weight) {
		this.x += (target.x - this.x) * weight;
		this.y += (target.y - this.y) * weight;
		this.z += (target.z - this.z) * weight;
	}

	/** Takes the absolute value of each component. */
	public void abs() {
		this.x = Math.abs(this.x);
		this.y = Math.abs(this.y);
		this.z = Math.abs(this.z);
	}

	public float length() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	/** Scales to unit length; a zero vector stays zero. */
	public void normalize() {
		float len = length();
		if (len != 0.0F) {
			scale(1.0F / len);
		}
	}

	/** Rotates this vector by the rotation quaternion q (q v q*). */
	public void rotate(Matrix q) {
		float tx = q.w * this.x + q.y * this.z - q.z * this.y;
		float ty = q.w * this.y + q.z * this.x - q.x * this.z;
		float tz = q.w * this.z + q.x * this.y - q.y * this.x;
		float tw = -q.x * this.x - q.y * this.y - q.z * this.z;
		this.x = tx * q.w - tw * q.x - ty * q.z + tz * q.y;
		this.y = ty * q.w - tw * q.y - tz * q.x + tx * q.z;
		this.z = tz * q.w - tw * q.z - tx * q.y + ty * q.x;
	}

	/** Same as rotate: the matrix of this client is a rotation quaternion. */
	public void transform(Matrix q) {
		rotate(q);
	}

	public static ColorVector add(ColorVector a, ColorVector b) {
		return create(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	public static ColorVector subtract(ColorVector a, ColorVector b) {
		return create(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	/** Component-wise product. */
	public static ColorVector multiply(ColorVector a, ColorVector b) {
		return create(a.x * b.x, a.y * b.y, a.z * b.z);
	}

	/** Component-wise quotient. */
	public static ColorVector divide(ColorVector a, ColorVector b) {
		return create(a.x / b.x, a.y / b.y, a.z / b.z);
	}

	public static ColorVector scaled(ColorVector a, float factor) {
		return create(a.x * factor, a.y * factor, a.z * factor);
	}

	public static float dot(ColorVector a, ColorVector b) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}

	public static ColorVector cross(ColorVector a, ColorVector b) {
		return create(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	/** The angle in radians between a and b, 0 to pi. */
	public static float angleBetween(ColorVector a, ColorVector b) {
		float lengths = a.length() * b.length();
		if (lengths == 0.0F) {
			return 0.0F;
		}
		float cos = dot(a, b) / lengths;
		if (cos > 1.0F) {
			cos = 1.0F;
		} else if (cos < -1.0F) {
			cos = -1.0F;
		}
		return (float) Math.acos(cos);
	}
}
