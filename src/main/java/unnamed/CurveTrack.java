/*
 * Moves a position along the inherited segments array, one segment at a time, with a start and an
 * end float per segment read from a buffer. The advance methods add to position and clamp it at
 * the current segment's length. The getters then sample that segment, either as a three-component
 * point from pointAt or as one value from valueAt, or blend its start and end floats by how far
 * position has come through it. Each buffer reader sets segmentIndex to 0, so sampling starts at
 * the first segment.
 */
package unnamed;

public class CurveTrack extends KeyframeTrack {

	/**
	 * Selects the current segment; every read multiplies it by -39814953 before indexing segments,
	 * startValues or endValues.
	 */
	int segmentIndex;

	float[] startValues;

	float[] endValues;

	@Override
	public ColorVector getCurrentLayer() {
		ColorVector layer = ColorVector.create();
		// pointAt must return at least three values; any values past the third are ignored, and
		// each value is narrowed from double to float.
		double[] sample = this.segments[this.segmentIndex * -39814953].pointAt(this.position);
		layer.x = (float) sample[0];
		layer.y = (float) sample[1];
		layer.z = (float) sample[2];
		return layer;
	}

	@Override
	void onSegmentChange(final int unused) {
		try {
			// Changes the segment selection but leaves position as it is; reset makes the same
			// change without the exception wrapping.
			this.segmentIndex += 1211628263;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.an(").append(')').toString());
		}
	}

	@Override
	float ease(final float from, final float to, final float weight) {
		// Blends the current segment's start and end values linearly, using position and segment
		// length rather than the arguments: start 2, end 6, position 1 and length 4 give progress
		// 0.25 and a result of 3. A zero length gives an infinite or NaN progress under float
		// division.
		float progress = this.position / this.segments[this.segmentIndex * -39814953].length();
		return (this.endValues[-39814953 * this.segmentIndex] - this.startValues[this.segmentIndex * -39814953]) * progress + this.startValues[-39814953 * this.segmentIndex];
	}

	@Override
	void advanceClamped(final float delta, final float scale, final int unused) {
		try {
			this.position += delta;
			// The clamp applies only at the upper end: with length 10, position 8 and delta 5, the
			// sum 13 is cut to 10, while a negative delta can take position below 0.
			if (this.position > this.segments[this.segmentIndex * -39814953].length()) {
				this.position = this.segments[this.segmentIndex * -39814953].length();
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.ad(").append(')').toString());
		}
	}

	@Override
	public ColorVector getLayer(final int unused) {
		try {
			ColorVector layer = ColorVector.create();
			double[] sample = this.segments[this.segmentIndex * -39814953].pointAt(this.position);
			layer.x = (float) sample[0];
			layer.y = (float) sample[1];
			layer.z = (float) sample[2];
			return layer;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.h(").append(')').toString());
		}
	}

	@Override
	public double[] getCoefficients(final int unused) {
		try {
			return this.segments[-39814953 * this.segmentIndex].pointAt(this.position);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.a(").append(')').toString());
		}
	}

	@Override
	float interpolate(final float from, final float to, final float weight, final int unused) {
		try {
			float progress = this.position / this.segments[this.segmentIndex * -39814953].length();
			return (this.endValues[-39814953 * this.segmentIndex] - this.startValues[this.segmentIndex * -39814953]) * progress + this.startValues[-39814953 * this.segmentIndex];
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.at(").append(')').toString());
		}
	}

	@Override
	public float getScale(final byte unused) {
		try {
			// Returns a single value sampled from the current segment at position; getAlpha,
			// getDepth, getRotation, getSpeed and getWidth compute the same thing.
			return this.segments[this.segmentIndex * -39814953].valueAt(this.position);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.e(").append(')').toString());
		}
	}

	@Override
	void readParams(final ByteBuffer2 buffer, final int count, final short unused) {
		try {
			// Replaces both arrays with new ones of length count, so a negative count throws
			// NegativeArraySizeException and a count of 0 leaves no entry that any segment lookup
			// can reach.
			this.startValues = new float[count];
			this.endValues = new float[count];
			this.segmentIndex = 0;
			for (int index = 0; index < count; ++index) {
				// Each segment's pair is read from the buffer as start, then end, so swapping
				// these two reads would swap every pair.
				this.startValues[index] = buffer.readFloat(-2038849930);
				this.endValues[index] = buffer.readFloat(284353717);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.as(").append(')').toString());
		}
	}

	@Override
	public float getAlpha() {
		return this.segments[this.segmentIndex * -39814953].valueAt(this.position);
	}

	@Override
	void reset() {
		this.segmentIndex += 1211628263;
	}

	@Override
	public double[] getRawData() {
		return this.segments[-39814953 * this.segmentIndex].pointAt(this.position);
	}

	@Override
	public double[] getParameters() {
		return this.segments[-39814953 * this.segmentIndex].pointAt(this.position);
	}

	@Override
	public float getDepth() {
		return this.segments[this.segmentIndex * -39814953].valueAt(this.position);
	}

	public CurveTrack(final CameraController2 camera) {
		super(camera);
		try {
			// A new track starts at the first segment; the start and end arrays stay null until a
			// buffer reader runs, so blending before then throws NullPointerException.
			this.segmentIndex = 0;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.<init>(").append(')').toString());
		}
	}

	@Override
	public float getRotation() {
		return this.segments[this.segmentIndex * -39814953].valueAt(this.position);
	}

	@Override
	public float getSpeed() {
		return this.segments[this.segmentIndex * -39814953].valueAt(this.position);
	}

	@Override
	public float getMaxValue() {
		return this.position;
	}

	@Override
	public float getWidth() {
		return this.segments[this.segmentIndex * -39814953].valueAt(this.position);
	}

	@Override
	public float getValue(final short unused) {
		try {
			// Returns the raw position built up by the advance methods; getMinValue, getMaxValue,
			// getStartValue and getEndValue return the same value.
			return this.position;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alt.am(").append(')').toString());
		}
	}

	@Override
	public float getMinValue() {
		return this.position;
	}

	@Override
	public float getEndValue() {
		return this.position;
	}

	@Override
	public float getStartValue() {
		return this.position;
	}

	@Override
	void advanceLimited(final float delta, final float scale) {
		// Applies the same upward-only clamp as advanceClamped, without the exception wrapping.
		this.position += delta;
		if (this.position > this.segments[this.segmentIndex * -39814953].length()) {
			this.position = this.segments[this.segmentIndex * -39814953].length();
		}
	}

	@Override
	void attachDefinitionAlt(final ByteBuffer2 buffer, final int count) {
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.segmentIndex = 0;
		for (int index = 0; index < count; ++index) {
			this.startValues[index] = buffer.readFloat(451112778);
			this.endValues[index] = buffer.readFloat(-680710221);
		}
	}

	@Override
	void decodeSegments(final ByteBuffer2 buffer, final int count) {
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.segmentIndex = 0;
		for (int index = 0; index < count; ++index) {
			this.startValues[index] = buffer.readFloat(-2138901208);
			this.endValues[index] = buffer.readFloat(-1215196992);
		}
	}
}
