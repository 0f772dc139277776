package unnamed;

/**
 * A rotation held as a quaternion (x, y, z, w); ColorVector.rotate applies it. Scratch rotations
 * come from a small pool through create and copyOf, and go back to it through release.
 */
public class Matrix {
	static final int POOL_CAPACITY = 64;
	static Matrix[] pool = new Matrix[POOL_CAPACITY];
	static int poolSize = 0;

	public float x;
	public float y;
	public float z;
	public float w = 1.0F;

	public Matrix() {
	}

	/** The turn (yaw radians about y) * (pitch about x) * (roll about z), as rotate makes it. */
	public Matrix(float yaw, float pitch, float roll) {
		rotate(yaw, pitch, roll);
	}

	/** An identity rotation, from the pool when it holds one. */
	public static Matrix create() {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Matrix();
			}
			Matrix m = pool[--poolSize];
			pool[poolSize] = null;
			m.reset();
			return m;
		}
	}

	public static Matrix copyOf(Matrix other) {
		Matrix m = create();
		m.set(other);
		return m;
	}

	/** Hands this rotation back to the pool; it must not be used afterwards. */
	public void release() {
		synchronized (pool) {
			if (poolSize < POOL_CAPACITY) {
				pool[poolSize++] = this;
			}
		}
	}

	public void reset() {
		this.x = 0.0F;
		this.y = 0.0F;
		this.z = 0.0F;
		this.w = 1.0F;
	}

	public void set(Matrix other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	/**
	 * Becomes the turn of an actor's three movers (UpdateHandler's actor tick passes its roll, pitch and
	 * yaw in that order): the pitch about x first, then the roll about z, as Actor.applyTilt turns the
	 * actor's model by the same two movers, then the yaw about y, as rotate takes its yaw (NpcEntity /
	 * Player.getVertexSet).
	 */
	public void set(float roll, float pitch, float yaw) {
		reset();
		rotate(0.0F, pitch, 0.0F);
		rotate(0.0F, 0.0F, roll);
		rotate(yaw, 0.0F, 0.0F);
	}

	/** Reads x, y, z and w as four big-endian floats. */
	public void read(ByteBuffer2 buffer) {
		this.x = buffer.readFloat(0);
		this.y = buffer.readFloat(0);
		this.z = buffer.readFloat(0);
		this.w = buffer.readFloat(0);
	}

	/** Sets a turn of angle radians about the axis (ax, ay, az), which must be of unit length. */
	public void setAxisAngle(float ax, float ay, float az, float angle) {
		float s = (float) Math.sin(angle * 0.5F);
		this.x = ax * s;
		this.y = ay * s;
		this.z = az * s;
		this.w = (float) Math.cos(angle * 0.5F);
	}

	public void setAxisAngle(ColorVector axis, float angle) {
		setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	/**
	 * Multiplies in (as multiply) the turn (yaw radians about y) * (pitch about x) * (roll about z):
	 * the roll is applied first, then the pitch, then the yaw.
	 */
	public void rotate(float yaw, float pitch, float roll) {
		float cy = (float) Math.cos(yaw * 0.5F);
		float sy = (float) Math.sin(yaw * 0.5F);
		float cp = (float) Math.cos(pitch * 0.5F);
		float sp = (float) Math.sin(pitch * 0.5F);
		float cr = (float) Math.cos(roll * 0.5F);
		float sr = (float) Math.sin(roll * 0.5F);
		// (yaw about y) * (pitch about x) * (roll about z)
		float ex = cy * sp * cr + sy * cp * sr;
		float ey = sy * cp * cr - cy * sp * sr;
		float ez = cy * cp * sr - sy * sp * cr;
		float ew = cy * cp * cr + sy * sp * sr;
		multiply(ex, ey, ez, ew);
	}

	/**
	 * this = other * this: this turn is applied first, then other's, about the world axes (the first
	 * commit's callers turn an axis into world space by this rotation before they multiply in a turn
	 * about it, and FollowingObject.advance applies its pitch before the heading it multiplies in).
	 */
	public void multiply(Matrix other) {
		multiply(other.x, other.y, other.z, other.w);
	}

	void multiply(float ox, float oy, float oz, float ow) {
		float nx = this.w * ox + this.x * ow - this.y * oz + this.z * oy;
		float ny = this.w * oy + this.x * oz + this.y * ow - this.z * ox;
		float nz = this.w * oz - this.x * oy + this.y * ox + this.z * ow;
		float nw = this.w * ow - this.x * ox - this.y * oy - this.z * oz;
		this.x = nx;
		this.y = ny;
		this.z = nz;
		this.w = nw;
	}

	/** Turns this rotation into its reverse (the conjugate of a unit quaternion). */
	public void invert() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	public void normalize() {
		float len = (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w);
		if (len == 0.0F) {
			reset();
			return;
		}
		float inv = 1.0F / len;
		this.x *= inv;
		this.y *= inv;
		this.z *= inv;
		this.w *= inv;
	}

	/** Turns this rotation toward target by the fraction t (0 keeps it, 1 reaches target). */
	public void blend(Matrix target, float t) {
		float tx = target.x;
		float ty = target.y;
		float tz = target.z;
		float tw = target.w;
		float cos = this.x * tx + this.y * ty + this.z * tz + this.w * tw;
		// q and -q are the same rotation: take the shorter way round.
		if (cos < 0.0F) {
			cos = -cos;
			tx = -tx;
			ty = -ty;
			tz = -tz;
			tw = -tw;
		}
		float from;
		float to;
		if (cos > 0.9995F) {
			from = 1.0F - t;
			to = t;
		} else {
			double angle = Math.acos(cos);
			double sin = Math.sin(angle);
			from = (float) (Math.sin((1.0F - t) * angle) / sin);
			to = (float) (Math.sin(t * angle) / sin);
		}
		this.x = from * this.x + to * tx;
		this.y = from * this.y + to * ty;
		this.z = from * this.z + to * tz;
		this.w = from * this.w + to * tw;
		normalize();
	}
}
