/*
 * Keyframe track that stores parallel start, end and span arrays, one entry per segment, and
 * computes a value for the segment selected by cursor. decodeSegments, readParams and
 * attachDefinitionAlt each allocate fresh arrays of count entries. They read three floats per
 * segment and reset cursor. ease and interpolate turn position over target into a fraction clamped
 * to [0, 1], interpolate between the current segment's start and end, and scale the result by
 * target over span. reset and onSegmentChange change cursor by a fixed amount.
 */
package unnamed;

import java.awt.Frame;

public class Envelope extends KeyframeTrack {

    public Envelope(CameraController2 controller) {
        super(controller);

        try {
            // A cursor of zero makes the segment index zero, selecting the first segment.
            this.cursor = 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "alc.<init>(" + ')');
        }
    }

    @Override
    float ease(float target, float speed, float delta) {
        // Example: position 5 and target 10 give progress 0.5. With start 2, end 6 and span 4, the
        // result is (0.5 * 4 + 2) * (10 / 4) = 10. A target of zero makes progress infinite, which
        // clamps to 1, unless position is also zero, in which case NaN passes both clamps.
        float progress = this.position / target;
        if(progress < 0.0F) {
            progress = 0.0F;
        }

        if(progress > 1.0F) {
            progress = 1.0F;
        }

        // Every array read uses cursor times the same constant as the index; it must land inside
        // the arrays or an ArrayIndexOutOfBoundsException is thrown. A span of zero makes the
        // scale factor infinite.
        return (progress * (this.ends[-136894329 * this.cursor] - this.starts[-136894329 * this.cursor]) + this.starts[-136894329 * this.cursor]) * (target / this.spans[-136894329 * this.cursor]);
    }

    @Override
    void reset() {
        // Changes cursor by a fixed amount, which moves the segment index read through the
        // multiplier; nothing here bounds it against the array length.
        this.cursor += 874061111;
    }

    @Override
    void decodeSegments(ByteBuffer2 buffer, int count) {
        // Replaces any earlier arrays. A count of zero leaves empty arrays, and any later ease
        // call will then fail on the index.
        this.starts = new float[count];
        this.ends = new float[count];
        this.spans = new float[count];
        this.cursor = 0;

        for(int i = 0; i < count; ++i) {
            // Each segment takes three consecutive floats from the buffer, in start, end, span
            // order.
            this.starts[i] = buffer.readFloat(1954233211);
            this.ends[i] = buffer.readFloat(1733329194);
            this.spans[i] = buffer.readFloat(510709424);
        }

    }

    @Override
    void onSegmentChange(int n) {
        try {
            cursor += 874061111;
        } catch (RuntimeException runtimeException) {
            throw SegmentState.wrapException(runtimeException, "alc.an(" + ')');
        }
    }

    @Override
    void readParams(ByteBuffer2 buffer, int count, short dummy) {
        try {
            // Same parsing as decodeSegments, with runtime exceptions wrapped.
            this.starts = new float[count];
            this.ends = new float[count];
            this.spans = new float[count];
            this.cursor = 0;

            for(int i = 0; i < count; ++i) {
                this.starts[i] = buffer.readFloat(163151244);
                this.ends[i] = buffer.readFloat(1962248484);
                this.spans[i] = buffer.readFloat(-1845765522);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "alc.as(" + ')');
        }
    }

    @Override
    void attachDefinitionAlt(ByteBuffer2 buffer, int count) {
        this.starts = new float[count];
        this.ends = new float[count];
        this.spans = new float[count];
        this.cursor = 0;

        for(int i = 0; i < count; ++i) {
            this.starts[i] = buffer.readFloat(868023567);
            this.ends[i] = buffer.readFloat(174229849);
            this.spans[i] = buffer.readFloat(-1488922325);
        }

    }

    @Override
    float interpolate(float target, float speed, float delta, int dummy) {
        try {
            // Same computation as ease, with runtime exceptions wrapped.
            float progress = this.position / target;
            if(progress < 0.0F) {
                progress = 0.0F;
            }

            if(progress > 1.0F) {
                progress = 1.0F;
            }

            return (progress * (this.ends[-136894329 * this.cursor] - this.starts[-136894329 * this.cursor]) + this.starts[-136894329 * this.cursor]) * (target / this.spans[-136894329 * this.cursor]);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "alc.at(" + ')');
        }
    }

    /**
     * Closes the host first, then hides and disposes the frame, which releases its native window
     * resources.
     */
    public static void dispose(DisplayHost host, Frame frame, int dummy) {
        try {
            host.close(1140428915);
            frame.setVisible(false);
            frame.dispose();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "alc.h(" + ')');
        }
    }

    float[] starts;
    float[] ends;
    float[] spans;
    int cursor;

    /**
     * The second value from the top is a quest definition id. The top value is the index of the
     * skill requirement that definition checks (meetsSkillRequirement).
     */
    static void evalCompare(ScriptState state, int dummy) {
        try {
            // replaces the top two stack values with the comparison result
            state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 2016).meetsSkillRequirement(Constants2.activeContext, state.intStack[state.intStackSize * 2086400589 - 1], (byte) -17)?1:0;
            state.intStackSize -= 1649055365;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "alc.f(" + ')');
        }
    }
}
