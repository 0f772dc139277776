/*
 * Keyframe track that carries no segment data of its own. ease and interpolate compute a new speed
 * from the distance left to target and from the engine's acceleration and maximum-speed settings.
 * The parsing and cursor hooks do nothing. The engine settings are fetched again on every step
 * rather than kept here.
 */
package unnamed;

public class SpeedLimitedTrack extends KeyframeTrack {
    public SpeedLimitedTrack(CameraController2 owner) {
        super(owner);
    }

    @Override
    float ease(float target, float speed, float delta) {
        // Three cases are checked in order. An infinite base acceleration jumps straight to max
        // speed. Otherwise, if the stopping distance speed² / (2 * accel) exceeds what remains,
        // speed drops by accel * delta, floored at zero. Otherwise, below max speed, it rises by
        // accel * delta, capped at max. Example: speed 4, accel 2 and remaining 3 give a stopping
        // distance of 4 > 3, so with delta 0.5 speed drops to 3. At or above max with room left,
        // speed is returned unchanged.
        float remaining = target - this.position;
        if(this.engine.getAcceleration(1152403880).baseValue == Float.POSITIVE_INFINITY) {
            speed = this.engine.getMaxSpeed(-426543762).getValue();
        } else if(speed / 2.0F * (speed / this.engine.getAcceleration(-1952170320).getValue()) > remaining) {
            // braking distance exceeds what is left, so slow down
            speed -= this.engine.getAcceleration(927637407).getValue() * delta;
            if(speed < 0.0F) {
                speed = 0.0F;
            }
        } else if(speed < this.engine.getMaxSpeed(-2095074484).getValue()) {
            speed += this.engine.getAcceleration(135898895).getValue() * delta;
            if(speed > this.engine.getMaxSpeed(-1030658616).getValue()) {
                speed = this.engine.getMaxSpeed(796820045).getValue();
            }
        }

        return speed;
    }

    /**
     * Nothing to reset; this track keeps no per-segment state.
     */
    @Override
    void reset() {
    }

    @Override
    void decodeSegments(ByteBuffer2 buffer, int count) {
    }

    @Override
    void onSegmentChange(int n) {
    }

    @Override
    void readParams(ByteBuffer2 buffer, int count, short dummy) {
        try {
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "all.as(" + ')');
        }
    }

    @Override
    float interpolate(float target, float speed, float delta, int dummy) {
        try {
            // Same rule as ease, with runtime exceptions wrapped.
            float remaining = target - this.position;
            if(this.engine.getAcceleration(2099722716).baseValue == Float.POSITIVE_INFINITY) {
                speed = this.engine.getMaxSpeed(442655067).getValue();
            } else if(speed / 2.0F * (speed / this.engine.getAcceleration(-1232804980).getValue()) > remaining) {
                speed -= this.engine.getAcceleration(928320982).getValue() * delta;
                if(speed < 0.0F) {
                    speed = 0.0F;
                }
            } else if(speed < this.engine.getMaxSpeed(-218707251).getValue()) {
                speed += this.engine.getAcceleration(-1640868732).getValue() * delta;
                if(speed > this.engine.getMaxSpeed(1797812203).getValue()) {
                    speed = this.engine.getMaxSpeed(-173410932).getValue();
                }
            }

            return speed;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "all.at(" + ')');
        }
    }

    @Override
    void attachDefinitionAlt(ByteBuffer2 buffer, int count) {
    }
}
