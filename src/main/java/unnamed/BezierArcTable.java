/*
 * Holds the four control points of a 3D cubic Bezier curve and caches a table of per-segment chord
 * lengths, so that a distance along the curve can be turned into a curve parameter. Points come
 * from bezierPoint, and computeArcLengths samples the curve twice: once to estimate its length,
 * then again to fill arcLengths and totalLength. The cache is lazy: a totalLength of -1 means
 * stale, each length or fraction query rebuilds it first, and setting a control point resets it.
 * Several methods repeat the same body under different names, so a change to one does not reach
 * the others.
 */
package unnamed;

public class BezierArcTable {
	
    /**
     * Always four entries, P0 to P3, where P0 and P3 are the curve's ends. Each slot holds its own
     * ColorVector created in the constructor, and the setters call copyFrom on that object rather
     * than replacing the slot, so references returned by the getters stay attached to the curve.
     */
    final ColorVector[] controlPoints = new ColorVector[4];
    /**
     * Sum of all entries in arcLengths, or -1 as a sentinel meaning the table must be rebuilt
     * before use. A degenerate curve can give a real 0 here, which is not the sentinel.
     */
    float totalLength;
    /**
     * Chord length of each equal-parameter segment, in order, so entry k covers t from k/n to
     * (k+1)/n, where n is the array length. Null whenever totalLength is -1.
     */
    float[] arcLengths;

    BezierArcTable() {
        for (int i = 0; i < 4; ++i) {
            this.controlPoints[i] = new ColorVector();
        }
        // Starts with the cache stale, so the first query computes lengths from whatever points
        // have been set by then.
        this.invalidate();
    }

    /**
     * Must run after any change to a control point. The getters hand out the live point objects,
     * so editing one directly keeps the old lengths cached until this, markDirty or resetCache
     * runs.
     */
    void invalidate() {
        this.totalLength = -1.0f;
        this.arcLengths = null;
    }

    // Evaluates the cubic Bezier curve at parameter t.
    double[] bezierPoint(float t) {
        double[] result = new double[3];
        float t2 = t * t;
        float t3 = t2 * t;
        // Power-basis form: with a = 3(P1-P0) and b = 3(P2-P1) - a, the cubic coefficient is
        // P3-P0-a-b. So t=0 gives P0, and t=1 gives a+b+(P3-P0-a-b)+P0 = P3. Each axis repeats
        // this with its own coordinates, t is not clamped, and every call returns a new array.
        double a = 3.0f * (this.controlPoints[1].x - this.controlPoints[0].x);
        double b = 3.0f * (this.controlPoints[2].x - this.controlPoints[1].x) - a;
        result[0] = (this.controlPoints[3].x - this.controlPoints[0].x - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].x;
        a = 3.0f * (this.controlPoints[1].y - this.controlPoints[0].y);
        b = 3.0f * (this.controlPoints[2].y - this.controlPoints[1].y) - a;
        result[1] = (this.controlPoints[3].y - this.controlPoints[0].y - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].y;
        a = 3.0f * (this.controlPoints[1].z - this.controlPoints[0].z);
        b = 3.0f * (this.controlPoints[2].z - this.controlPoints[1].z) - a;
        result[2] = (this.controlPoints[3].z - this.controlPoints[0].z - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].z;
        return result;
    }

    // Estimates the curve length, then samples it into segments of roughly 20 units.
    void computeArcLengths() {
        // First pass: 20 fixed steps give a rough length that is used only to choose the table
        // size.
        int samples = 20;
        int i;
        double[] prev = this.bezierPoint(0.0f);
        float total = 0.0f;
        ColorVector segment = ColorVector.create();
        for (i = 1; i <= samples; ++i) {
            double[] cur = this.bezierPoint((float)i / (float)samples);
            segment.x = (float)(cur[0] - prev[0]);
            segment.y = (float)(cur[1] - prev[1]);
            segment.z = (float)(cur[2] - prev[2]);
            total += segment.length();
            prev = cur;
        }
        // One segment per 20 units of estimated length, never fewer than 20. An estimate of 1000
        // gives 50 segments, while 300 would give 15 and is raised to 20.
        i = (int)(total / 20.0f);
        if (i < samples) {
            i = samples;
        }
        // The second pass resamples at the chosen count, so each entry spans an equal step in t
        // rather than an equal distance. Each entry stores its own chord length, not a running
        // sum.
        this.arcLengths = new float[i];
        prev = this.bezierPoint(0.0f);
        float accumulated = 0.0f;
        for (int i2 = 1; i2 <= i; ++i2) {
            double[] cur = this.bezierPoint((float)i2 / (float)i);
            segment.x = (float)(cur[0] - prev[0]);
            segment.y = (float)(cur[1] - prev[1]);
            segment.z = (float)(cur[2] - prev[2]);
            float segLen = segment.length();
            accumulated += segLen;
            this.arcLengths[i2 - 1] = segLen;
            prev = cur;
        }
        // totalLength is set last, so the cache counts as valid only once arcLengths is fully
        // filled.
        this.totalLength = accumulated;
    }

    // Maps a distance along the curve to the curve parameter.
    float lengthToFraction(float targetLength) {
        // After this, arcLengths is non-null because totalLength is a sum of lengths and no longer
        // the sentinel.
        if (this.totalLength == -1.0f) {
            this.computeArcLengths();
        }
        // Distances at or before the start clamp to 0, and those at or past the end clamp to 1, so
        // on a zero-length curve any positive distance gives 1.
        if (targetLength <= 0.0f) {
            return 0.0f;
        }
        if (targetLength >= this.totalLength) {
            return 1.0f;
        }
        // Walks the running sum segEnd until the target falls inside a segment, then interpolates
        // linearly within it. With 20 segments of length 5, target 12 lands in the third segment
        // (10 to 15), localT = 0.4, and the result is 0.10 + 0.05 * 0.4 = 0.12.
        float accumulated = 0.0f;
        float segEnd = this.arcLengths[0];
        for (int i = 1; i < this.arcLengths.length; ++i) {
            if (targetLength < segEnd) {
                float localT = (targetLength - accumulated) / (segEnd - accumulated);
                float fracStart = (float)(i - 1) / (float)this.arcLengths.length;
                float fracEnd = (float)i / (float)this.arcLengths.length;
                return fracStart + (fracEnd - fracStart) * localT;
            }
            accumulated = segEnd;
            segEnd += this.arcLengths[i];
        }
        // Reached when the target lies in the final segment, which the loop never tests, so that
        // segment's end fraction is 1.
        float localT = (targetLength - accumulated) / (segEnd - accumulated);
        float fracStart = (float)(this.arcLengths.length - 1) / (float)this.arcLengths.length;
        return fracStart + (1.0f - fracStart) * localT;
    }

    /**
     * Returns the cached total and computes it first if stale. getLength, getCurveLength and
     * getSplineLength do exactly the same.
     */
    float getArcLength() {
        if (this.totalLength == -1.0f) {
            this.computeArcLengths();
        }
        return this.totalLength;
    }

    /**
     * Copies value into the existing slot object and resets the cache. index must be 0 to 3, or
     * the array access throws.
     */
    void setPoint(int index, ColorVector value) {
        this.controlPoints[index].copyFrom(value);
        this.invalidate();
    }

    /**
     * Returns the live control point, so a caller that mutates it must call invalidate afterwards.
     */
    ColorVector getPoint(int index) {
        return this.controlPoints[index];
    }

    /**
     * Same effect as invalidate and resetCache.
     */
    void markDirty() {
        this.totalLength = -1.0f;
        this.arcLengths = null;
    }

    float getLength() {
        if (this.totalLength == -1.0f) {
            this.computeArcLengths();
        }
        return this.totalLength;
    }

    /**
     * Same as setPoint.
     */
    void assignPoint(int index, ColorVector value) {
        this.controlPoints[index].copyFrom(value);
        this.invalidate();
    }

    /**
     * Same two-pass sampling as computeArcLengths, but it runs unconditionally, so it rebuilds
     * even a valid cache.
     */
    void rebuildArcLengths() {
        double[] prev;
        int i;
        i = 20;
        prev = this.bezierPoint(0.0f);
        float total = 0.0f;
        ColorVector segment = ColorVector.create();
        for (i = 1; i <= 20; ++i) {
            double[] cur = this.bezierPoint((float)i / 20.0f);
            segment.x = (float)(cur[0] - prev[0]);
            segment.y = (float)(cur[1] - prev[1]);
            segment.z = (float)(cur[2] - prev[2]);
            total += segment.length();
            prev = cur;
        }
        i = (int)(total / 20.0f);
        if (i < 20) {
            i = 20;
        }
        this.arcLengths = new float[i];
        prev = this.bezierPoint(0.0f);
        float accumulated = 0.0f;
        for (int i2 = 1; i2 <= i; ++i2) {
            double[] cur = this.bezierPoint((float)i2 / (float)i);
            segment.x = (float)(cur[0] - prev[0]);
            segment.y = (float)(cur[1] - prev[1]);
            segment.z = (float)(cur[2] - prev[2]);
            float segLen = segment.length();
            accumulated += segLen;
            this.arcLengths[i2 - 1] = segLen;
            prev = cur;
        }
        this.totalLength = accumulated;
    }

    void resetCache() {
        this.totalLength = -1.0f;
        this.arcLengths = null;
    }

    float getCurveLength() {
        if (this.totalLength == -1.0f) {
            this.computeArcLengths();
        }
        return this.totalLength;
    }

    float getSplineLength() {
        if (this.totalLength == -1.0f) {
            this.computeArcLengths();
        }
        return this.totalLength;
    }

    /**
     * Same mapping as lengthToFraction. It returns a curve parameter from 0 to 1, not a length.
     */
    float lengthAt(float targetLength) {
        if (this.totalLength == -1.0f) {
            this.computeArcLengths();
        }
        if (targetLength <= 0.0f) {
            return 0.0f;
        }
        if (targetLength >= this.totalLength) {
            return 1.0f;
        }
        float accumulated = 0.0f;
        float segEnd = this.arcLengths[0];
        for (int i = 1; i < this.arcLengths.length; ++i) {
            if (targetLength < segEnd) {
                float localT = (targetLength - accumulated) / (segEnd - accumulated);
                float fracStart = (float)(i - 1) / (float)this.arcLengths.length;
                float fracEnd = (float)i / (float)this.arcLengths.length;
                return fracStart + (fracEnd - fracStart) * localT;
            }
            accumulated = segEnd;
            segEnd += this.arcLengths[i];
        }
        float localT = (targetLength - accumulated) / (segEnd - accumulated);
        float fracStart = (float)(this.arcLengths.length - 1) / (float)this.arcLengths.length;
        return fracStart + (1.0f - fracStart) * localT;
    }

    /**
     * Same mapping as lengthToFraction.
     */
    float fractionForLength(float targetLength) {
        if (this.totalLength == -1.0f) {
            this.computeArcLengths();
        }
        if (targetLength <= 0.0f) {
            return 0.0f;
        }
        if (targetLength >= this.totalLength) {
            return 1.0f;
        }
        float accumulated = 0.0f;
        float segEnd = this.arcLengths[0];
        for (int i = 1; i < this.arcLengths.length; ++i) {
            if (targetLength < segEnd) {
                float localT = (targetLength - accumulated) / (segEnd - accumulated);
                float fracStart = (float)(i - 1) / (float)this.arcLengths.length;
                float fracEnd = (float)i / (float)this.arcLengths.length;
                return fracStart + (fracEnd - fracStart) * localT;
            }
            accumulated = segEnd;
            segEnd += this.arcLengths[i];
        }
        float localT = (targetLength - accumulated) / (segEnd - accumulated);
        float fracStart = (float)(this.arcLengths.length - 1) / (float)this.arcLengths.length;
        return fracStart + (1.0f - fracStart) * localT;
    }

    /**
     * Same polynomial as bezierPoint, as is bezierPointCopy, and each call returns a new array.
     */
    double[] bezierPointAlt(float t) {
        double a;
        double b;
        double[] result = new double[3];
        float t2 = t * t;
        float t3 = t2 * t;
        a = 3.0f * (this.controlPoints[1].x - this.controlPoints[0].x);
        b = 3.0f * (this.controlPoints[2].x - this.controlPoints[1].x) - a;
        result[0] = (this.controlPoints[3].x - this.controlPoints[0].x - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].x;
        a = 3.0f * (this.controlPoints[1].y - this.controlPoints[0].y);
        b = 3.0f * (this.controlPoints[2].y - this.controlPoints[1].y) - a;
        result[1] = (this.controlPoints[3].y - this.controlPoints[0].y - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].y;
        a = 3.0f * (this.controlPoints[1].z - this.controlPoints[0].z);
        b = 3.0f * (this.controlPoints[2].z - this.controlPoints[1].z) - a;
        result[2] = (this.controlPoints[3].z - this.controlPoints[0].z - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].z;
        return result;
    }

    double[] bezierPointCopy(float t) {
        double[] result = new double[3];
        float t2 = t * t;
        float t3 = t2 * t;
        double a = 3.0f * (this.controlPoints[1].x - this.controlPoints[0].x);
        double b = 3.0f * (this.controlPoints[2].x - this.controlPoints[1].x) - a;
        result[0] = (this.controlPoints[3].x - this.controlPoints[0].x - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].x;
        a = 3.0f * (this.controlPoints[1].y - this.controlPoints[0].y);
        b = 3.0f * (this.controlPoints[2].y - this.controlPoints[1].y) - a;
        result[1] = (this.controlPoints[3].y - this.controlPoints[0].y - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].y;
        a = 3.0f * (this.controlPoints[1].z - this.controlPoints[0].z);
        b = 3.0f * (this.controlPoints[2].z - this.controlPoints[1].z) - a;
        result[2] = (this.controlPoints[3].z - this.controlPoints[0].z - a - b) * t3 + b * t2 + a * t + this.controlPoints[0].z;
        return result;
    }

    /**
     * Like getPoint and getControlPoint, returns the live object rather than a copy.
     */
    ColorVector getPointAt(int index) {
        return this.controlPoints[index];
    }

    ColorVector getControlPoint(int index) {
        return this.controlPoints[index];
    }

    /**
     * Identical to rebuildArcLengths, and it also runs when the cache is valid.
     */
    void refreshArcLengths() {
        double[] prev;
        int i;
        i = 20;
        prev = this.bezierPoint(0.0f);
        float total = 0.0f;
        ColorVector segment = ColorVector.create();
        for (i = 1; i <= 20; ++i) {
            double[] cur = this.bezierPoint((float)i / 20.0f);
            segment.x = (float)(cur[0] - prev[0]);
            segment.y = (float)(cur[1] - prev[1]);
            segment.z = (float)(cur[2] - prev[2]);
            total += segment.length();
            prev = cur;
        }
        i = (int)(total / 20.0f);
        if (i < 20) {
            i = 20;
        }
        this.arcLengths = new float[i];
        prev = this.bezierPoint(0.0f);
        float accumulated = 0.0f;
        for (int i2 = 1; i2 <= i; ++i2) {
            double[] cur = this.bezierPoint((float)i2 / (float)i);
            segment.x = (float)(cur[0] - prev[0]);
            segment.y = (float)(cur[1] - prev[1]);
            segment.z = (float)(cur[2] - prev[2]);
            float segLen = segment.length();
            accumulated += segLen;
            this.arcLengths[i2 - 1] = segLen;
            prev = cur;
        }
        this.totalLength = accumulated;
    }
}
