package unnamed;

/**
 * One piece of a camera or track path: a cubic Bezier curve (BezierArcTable) with an angle and a
 * value that run from their start to their end figure along it. Every query takes a distance
 * along the curve, from 0 to length().
 */
public class CurveSegment {
	final BezierArcTable curve = new BezierArcTable();
	float startAngle;
	float endAngle;
	float startValue;
	float endValue;

	/**
	 * Reads the four control points (three floats each), then the start and end angle and the
	 * start and end value (a float each).
	 */
	public CurveSegment(ByteBuffer2 buffer) {
		for (int i = 0; i < 4; i++) {
			float x = buffer.readFloat(2001531578);
			float y = buffer.readFloat(2001531578);
			float z = buffer.readFloat(2001531578);
			ColorVector point = ColorVector.create(x, y, z);
			this.curve.setPoint(i, point);
			point.release();
		}
		this.startAngle = buffer.readFloat(2001531578);
		this.endAngle = buffer.readFloat(2001531578);
		this.startValue = buffer.readFloat(2001531578);
		this.endValue = buffer.readFloat(2001531578);
	}

	public float length() {
		return this.curve.getArcLength();
	}

	/** The point at a distance along the curve, as x, y and z. */
	public double[] pointAt(float distance) {
		return this.curve.bezierPoint(this.curve.lengthToFraction(distance));
	}

	public float angleAt(float distance) {
		return this.startAngle + (this.endAngle - this.startAngle) * this.fractionAt(distance);
	}

	public float valueAt(float distance) {
		return this.startValue + (this.endValue - this.startValue) * this.fractionAt(distance);
	}

	float fractionAt(float distance) {
		float length = this.curve.getArcLength();
		if (length <= 0.0F || distance >= length) {
			return 1.0F;
		}
		return distance <= 0.0F ? 0.0F : distance / length;
	}
}
