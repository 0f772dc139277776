package unnamed;

/**
 * An affine transform of model space: a 3x3 rotation and scale part and a translation. A point p
 * goes to p * rotation + translation (row vectors); combining with multiply, rotate or translate
 * applies the new step after the steps already held.
 */
public class ModelTransform2 {
	public float m00 = 1.0F;
	public float m01;
	public float m02;
	public float m10;
	public float m11 = 1.0F;
	public float m12;
	public float m20;
	public float m21;
	public float m22 = 1.0F;
	public float tx;
	public float ty;
	public float tz;

	public ModelTransform2() {
	}

	public void reset() {
		this.m00 = 1.0F;
		this.m01 = 0.0F;
		this.m02 = 0.0F;
		this.m10 = 0.0F;
		this.m11 = 1.0F;
		this.m12 = 0.0F;
		this.m20 = 0.0F;
		this.m21 = 0.0F;
		this.m22 = 1.0F;
		this.tx = 0.0F;
		this.ty = 0.0F;
		this.tz = 0.0F;
	}

	public void set(ModelTransform2 other) {
		this.m00 = other.m00;
		this.m01 = other.m01;
		this.m02 = other.m02;
		this.m10 = other.m10;
		this.m11 = other.m11;
		this.m12 = other.m12;
		this.m20 = other.m20;
		this.m21 = other.m21;
		this.m22 = other.m22;
		this.tx = other.tx;
		this.ty = other.ty;
		this.tz = other.tz;
	}

	public void setTranslation(float x, float y, float z) {
		this.tx = x;
		this.ty = y;
		this.tz = z;
	}

	public void translate(float x, float y, float z) {
		this.tx += x;
		this.ty += y;
		this.tz += z;
	}

	/** this = this, then other. */
	public void multiply(ModelTransform2 other) {
		float n00 = this.m00 * other.m00 + this.m01 * other.m10 + this.m02 * other.m20;
		float n01 = this.m00 * other.m01 + this.m01 * other.m11 + this.m02 * other.m21;
		float n02 = this.m00 * other.m02 + this.m01 * other.m12 + this.m02 * other.m22;
		float n10 = this.m10 * other.m00 + this.m11 * other.m10 + this.m12 * other.m20;
		float n11 = this.m10 * other.m01 + this.m11 * other.m11 + this.m12 * other.m21;
		float n12 = this.m10 * other.m02 + this.m11 * other.m12 + this.m12 * other.m22;
		float n20 = this.m20 * other.m00 + this.m21 * other.m10 + this.m22 * other.m20;
		float n21 = this.m20 * other.m01 + this.m21 * other.m11 + this.m22 * other.m21;
		float n22 = this.m20 * other.m02 + this.m21 * other.m12 + this.m22 * other.m22;
		float nx = this.tx * other.m00 + this.ty * other.m10 + this.tz * other.m20 + other.tx;
		float ny = this.tx * other.m01 + this.ty * other.m11 + this.tz * other.m21 + other.ty;
		float nz = this.tx * other.m02 + this.ty * other.m12 + this.tz * other.m22 + other.tz;
		this.m00 = n00;
		this.m01 = n01;
		this.m02 = n02;
		this.m10 = n10;
		this.m11 = n11;
		this.m12 = n12;
		this.m20 = n20;
		this.m21 = n21;
		this.m22 = n22;
		this.tx = nx;
		this.ty = ny;
		this.tz = nz;
	}

	/** Applies the rotation q after the steps already held. */
	public void multiply(Matrix q) {
		ModelTransform2 rotation = new ModelTransform2();
		rotation.setRotation(q);
		multiply(rotation);
	}

	/** Sets a pure rotation of angle radians about the unit axis (ax, ay, az). */
	public void setRotation(float ax, float ay, float az, float angle) {
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		float t = 1.0F - c;
		reset();
		this.m00 = t * ax * ax + c;
		this.m01 = t * ax * ay + s * az;
		this.m02 = t * ax * az - s * ay;
		this.m10 = t * ax * ay - s * az;
		this.m11 = t * ay * ay + c;
		this.m12 = t * ay * az + s * ax;
		this.m20 = t * ax * az + s * ay;
		this.m21 = t * ay * az - s * ax;
		this.m22 = t * az * az + c;
	}

	/** Sets the pure rotation held by the quaternion q. */
	void setRotation(Matrix q) {
		float xx = q.x * q.x;
		float yy = q.y * q.y;
		float zz = q.z * q.z;
		float xy = q.x * q.y;
		float xz = q.x * q.z;
		float yz = q.y * q.z;
		float wx = q.w * q.x;
		float wy = q.w * q.y;
		float wz = q.w * q.z;
		reset();
		this.m00 = 1.0F - 2.0F * (yy + zz);
		this.m01 = 2.0F * (xy + wz);
		this.m02 = 2.0F * (xz - wy);
		this.m10 = 2.0F * (xy - wz);
		this.m11 = 1.0F - 2.0F * (xx + zz);
		this.m12 = 2.0F * (yz + wx);
		this.m20 = 2.0F * (xz + wy);
		this.m21 = 2.0F * (yz - wx);
		this.m22 = 1.0F - 2.0F * (xx + yy);
	}

	/** Applies a rotation of angle radians about the unit axis (ax, ay, az) after the steps held. */
	public void rotate(float ax, float ay, float az, float angle) {
		ModelTransform2 rotation = new ModelTransform2();
		rotation.setRotation(ax, ay, az, angle);
		multiply(rotation);
	}

	/**
	 * Applies the turn Matrix.rotate(yaw, pitch, roll) makes (radians: roll about z first, then
	 * pitch about x, then yaw about y) after the steps held.
	 */
	public void rotate(float yaw, float pitch, float roll) {
		rotate(0.0F, 0.0F, 1.0F, roll);
		rotate(1.0F, 0.0F, 0.0F, pitch);
		rotate(0.0F, 1.0F, 0.0F, yaw);
	}

	/**
	 * Sets the view transform of an eye at (eyeX, eyeY, eyeZ) looking at (targetX, targetY,
	 * targetZ) with the given up direction: the target ends up on the +z axis, up on +y.
	 */
	public void lookAt(double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ,
			double upX, double upY, double upZ) {
		double fx = targetX - eyeX;
		double fy = targetY - eyeY;
		double fz = targetZ - eyeZ;
		double len = Math.sqrt(fx * fx + fy * fy + fz * fz);
		if (len != 0.0) {
			fx /= len;
			fy /= len;
			fz /= len;
		}
		// right = up x forward
		double rx = upY * fz - upZ * fy;
		double ry = upZ * fx - upX * fz;
		double rz = upX * fy - upY * fx;
		len = Math.sqrt(rx * rx + ry * ry + rz * rz);
		if (len != 0.0) {
			rx /= len;
			ry /= len;
			rz /= len;
		}
		// true up = forward x right
		double ux = fy * rz - fz * ry;
		double uy = fz * rx - fx * rz;
		double uz = fx * ry - fy * rx;
		this.m00 = (float) rx;
		this.m10 = (float) ry;
		this.m20 = (float) rz;
		this.m01 = (float) ux;
		this.m11 = (float) uy;
		this.m21 = (float) uz;
		this.m02 = (float) fx;
		this.m12 = (float) fy;
		this.m22 = (float) fz;
		this.tx = (float) -(eyeX * rx + eyeY * ry + eyeZ * rz);
		this.ty = (float) -(eyeX * ux + eyeY * uy + eyeZ * uz);
		this.tz = (float) -(eyeX * fx + eyeY * fy + eyeZ * fz);
	}

	/** Sets the transform of an entity's state: its rotation, then its position. */
	public void setFrom(EntityState state) {
		setRotation(state.transform);
		ColorVector position = state.position;
		setTranslation(position.x, position.y, position.z);
	}
}
