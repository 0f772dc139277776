/*
 * Holds a 3D point together with a target and a velocity, and reports the point as integer Item
 * bounds, as a vector, or as a three-element double array. position and target start as NaN
 * vectors. A NaN in position.x means the point is unset, so isEnabled, isDirty and isVisible all
 * report false until position is filled. The first state given to applyState or applyStateWithTime
 * copies target into position and resets velocity; later states only replace target. Each render
 * hook passes position, target and velocity to engine.updateView. The buffer-reading overrides
 * replace target only.
 */
package unnamed;

public class PositionTracker extends ModelLoader2 {
    /**
     * Current point; NaN in x marks the tracker as unset, and every visibility query tests only x.
     */
    final ColorVector position;
    /**
     * Written by the applyState methods and the buffer readers; it is copied into position only
     * while position is unset.
     */
    final ColorVector target;
    /**
     * Stored already multiplied by a fixed constant in applyState, and multiplied by another
     * constant when packed into an Item.
     */
    int heading;
    final ColorVector velocity;

    @Override
    public Item getSubBounds(int dummy) {
        try {
            // The int casts truncate toward zero (12.9 becomes 12, -12.9 becomes -12), and a NaN
            // coordinate becomes 0, so an unset tracker reports 0, 0, 0.
            return (new Item(heading * -32627275, (int)position.x,
                            (int)position.y, (int)position.z));
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("aev.n(").append(')').toString());
        }
    }

    public PositionTracker(CameraController2 controller) {
        super(controller);
        try {
            // NaN rather than zero, so an unset tracker cannot be confused with one placed at the
            // origin.
            position = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
            target = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
            velocity = new ColorVector();
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("aev.<init>(").append(')').toString());
        }
    }

    @Override
    public void renderFrame(float deltaTime, int[][][] tileState, Utf8Reader reader, int positionX, int positionY, byte dummy) {
        try {
            // The orientation is fetched anew on every call; the same three vector objects are
            // passed each time.
            engine.updateView(true, deltaTime, position,
                              engine.getOrientation((byte) -89), target,
                              velocity, (byte) 25);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aev.v(").append(')').toString());
        }
    }

    @Override
    public boolean isEnabled(int dummy) {
        try {
            // Testing x alone is enough because applyState writes all three target components
            // before copying them into position.
            return !Float.isNaN(position.x);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aev.t(").append(')').toString());
        }
    }

    @Override
    public ColorVector getLayer(int dummy) {
        try {
            return ColorVector.copy(position);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aev.h(").append(')').toString());
        }
    }

    @Override
    public double[] getCoefficients(int dummy) {
        try {
            double[] result = new double[3];
            // Reads position through getLayer and unpacks x, y and z into slots 0, 1 and 2.
            ColorVector pos = getLayer(-803688876);
            result[0] = pos.x;
            result[1] = pos.y;
            result[2] = pos.z;
            return result;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aev.a(").append(')').toString());
        }
    }

    @Override
    public boolean isDirty() {
        return !Float.isNaN(position.x);
    }

    @Override
    public Item getBoundsCopy() {
        return new Item((heading * -32627275), (int)position.x, (int)position.y, (int)position.z);
    }

    @Override
    public void drawSprite(OpcodeHelper skeleton, int bx, int by, int bz) {
        try {
            // x is offset by bx and z by by, y is negated with no offset, and each int result is
            // multiplied by a fixed constant before it is stored.
            skeleton.sizeX = (((int)position.x - bx) * -1830050055);
            skeleton.sizeY = (int)(-position.y) * -415291027;
            skeleton.sizeZ = 467188615 * (((int)position.z) - by);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("aev.y(").append(')').toString());
        }
    }

    @Override
    public float getDepth() {
        // These float queries all return 0 whatever the state.
        return 0.0F;
    }

    public void applyState(Item state) {
        // Each incoming int is multiplied by a fixed constant in int arithmetic, so overflow
        // wraps, and the product is then widened to float.
        target.x = state.x * -225615565;
        target.y = state.y * -1595048173;
        target.z = -2070437997 * state.z;
        // Only the first state takes this branch: position jumps straight to target and velocity
        // is reset, so later updates start from the target instead of from NaN.
        if (Float.isNaN(position.x)) {
            position.copyFrom(target);
            velocity.reset();
        }
        heading = state.plane * 2082098243;
    }

    @Override
    public void attachDefinition(ByteBuffer2 buffer) {
        // Only target changes; position, velocity and heading are left as they are, so an unset
        // tracker stays unset.
        target.readFrom(buffer);
    }

    @Override
    public void renderShadow(float deltaTime, int[][][] tileState, Utf8Reader reader, int posX, int posY) {
        engine.updateView(true, deltaTime, position,
                          engine.getOrientation((byte) 43),
                          target, velocity, (byte) -46);
    }

    @Override
    public float getScale(byte dummy) {
        try {
            return 0.0F;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aev.e(").append(')').toString());
        }
    }

    @Override
    public boolean isVisible() {
        return !Float.isNaN(position.x);
    }

    @Override
    public ColorVector getCurrentLayer() {
        return ColorVector.copy(position);
    }

    public void applyStateWithTime(Item state, int dummy) {
        try {
            // Same steps as applyState, with a RuntimeException rethrown wrapped with a method
            // tag.
            target.x = state.x * -225615565;
            target.y = state.y * -1595048173;
            target.z = -2070437997 * state.z;
            if (Float.isNaN(position.x)) {
                position.copyFrom(target);
                velocity.reset();
            }
            heading = state.plane * 2082098243;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aev.ae(").append(')').toString());
        }
    }

    @Override
    public double[] getRawData() {
        double[] result = new double[3];
        // Same unpacking as getCoefficients.
        ColorVector pos = getLayer(-1819654127);
        result[0] = pos.x;
        result[1] = pos.y;
        result[2] = pos.z;
        return result;
    }

    @Override
    public void applyDefinition(ByteBuffer2 buffer, int dummy) {
        try {
            target.readFrom(buffer);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aev.b(").append(')').toString());
        }
    }

    @Override
    public Item getMaxBounds() {
        return (new Item((heading * -32627275), (int)position.x,
                         (int)position.y, (int)position.z));
    }

    @Override
    public Item getBounds() {
        return (new Item((heading * -32627275), (int)position.x,
                         (int)position.y, (int)position.z));
    }

    @Override
    public float getWidth() {
        return 0.0F;
    }

    @Override
    public float getAlpha() {
        return 0.0F;
    }

    @Override
    public float getRotation() {
        return 0.0F;
    }

    @Override
    public float getSpeed() {
        return 0.0F;
    }

    @Override
    public double[] getParameters() {
        double[] result = new double[3];
        ColorVector pos = getLayer(-463539337);
        result[0] = pos.x;
        result[1] = pos.y;
        result[2] = pos.z;
        return result;
    }

    @Override
    public void renderOverlay(float deltaTime, int[][][] tileState, Utf8Reader reader, int posX, int posY) {
        engine.updateView(true, deltaTime, position,
                          engine.getOrientation((byte) 51),
                          target, velocity, (byte) 48);
    }

    @Override
    public void drawAt(OpcodeHelper skeleton, int bx, int by) {
        // Same writes as drawSprite; z is offset by by here as well.
        skeleton.sizeX = (((int)position.x - bx) * -1830050055);
        skeleton.sizeY = (int)(-position.y) * -415291027;
        skeleton.sizeZ = 467188615 * (((int)position.z) - by);
    }

    @Override
    public void attachOverride(ByteBuffer2 buffer) {
        target.readFrom(buffer);
    }

    @Override
    public void attachExtra(ByteBuffer2 buffer) {
        target.readFrom(buffer);
    }

    @Override
    public Item getCurrentBounds() {
        return (new Item((heading * -32627275), (int)position.x,
                         (int)position.y, (int)position.z));
    }
}
