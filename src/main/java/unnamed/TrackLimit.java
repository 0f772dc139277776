package unnamed;

/**
 * One limit of the camera's speed-limited view track (CameraController2.getAcceleration and
 * getMaxSpeed): a float in track units per time unit. An infinite value means no limit, which
 * SpeedLimitedTrack treats as a jump, the same way Physics.applyCollision snaps on an infinite
 * acceleration.
 */
public class TrackLimit {
    float baseValue;

    TrackLimit(float baseValue) {
        this.baseValue = baseValue;
    }

    public float getValue() {
        return this.baseValue;
    }
}
