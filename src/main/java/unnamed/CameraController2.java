/*
 * Holds the state of a scripted camera: primary and alternate eye and target points, the mode-two
 * eye and focus with their scalars, pitch and yaw, a near/far distance range, offsets, inversion
 * flags and a hash table of AnimationChannel objects. Setters first pass isModeValid, which
 * compares the camera kind with the camera type. Many also require state.enabled to be true or
 * false, and they throw ScriptException otherwise. setControllerType and setViewType build a
 * Renderer4 and a ModelLoader2 bound to this camera. Each frame, render advances both controllers
 * and every channel, and draw renders them and loads a perspective or orthographic projection into
 * the matrix. updateView picks a solver by state, and the angle helpers derive heading and
 * elevation from the view's layer point and the controller's sprite point.
 */
package unnamed;

import java.util.Iterator;

public abstract class CameraController2 {

    /**
     * Float division 1/0 gives positive infinity; reset uses it to mark targetPoint and
     * lookAtPoint as not yet placed, and it is the starting value of both TrackLimit fields.
     */
    public static final float UNBOUNDED = 1.0F / 0.0F;

    /**
     * Same value as the literal that reset assigns to minDistance and that the distance setters
     * substitute for a near value below 1; those methods use the literal rather than this field.
     */
    static final int DEFAULT_MIN_DISTANCE = 50;

    /**
     * Same value as the literal that reset assigns to maxDistance and that the distance setters
     * substitute for a far value below 1.
     */
    static final int DEFAULT_MAX_DISTANCE = 10000;

    /**
     * Primary eye point, passed to the mode ZERO and ONE solvers when alternate is false; reset
     * puts it at (100, 100, 100) and setEyeChecked, setEyeVector, setEyeOnly and setTargetPoint
     * overwrite it.
     */
    final ColorVector eyePosition = new ColorVector();

    /**
     * Alternate counterpart of eyePosition, passed to the solvers when alternate is true; written
     * by setLookAtPoint and setAltPosition.
     */
    final ColorVector altPosition = new ColorVector();

    /**
     * Far end of the distance range, handed to both projection setups in draw; the distance
     * setters only store it when it is strictly greater than minDistance.
     */
    float maxDistance;

    /**
     * Stored value is multiplied by a constant before it reaches setOrthographic; reset assigns it
     * a fixed constant and nothing else in this class changes it.
     */
    int rotationStep;

    /**
     * Holds the argument of the track-index setters multiplied by one constant, and the solvers
     * receive it multiplied by another constant; it is 0 after construction and after reset.
     */
    int trackedIndex;

    /**
     * Passed as the last argument of setPerspective; reset sets it to 1.5707964, which is about
     * pi/2, and setAngles and setPitchYaw store any float without a range check.
     */
    float yaw;

    /**
     * Passed to setPerspective just before yaw; getPitch, getAtAngleAlt and getPitchAngle return
     * this stored value, not the elevation computed by getAngleX.
     */
    float pitch;

    /**
     * reset turns both inversion flags on; only setInversion and setInversionChecked change them,
     * and the getters return them unchanged.
     */
    boolean invertX;

    boolean invertY;

    /**
     * Primary target point for the mode ZERO and ONE solvers; reset sets every axis to UNBOUNDED,
     * and setFocusPoint, setPosition, setLookAtOnlyAlt and setFocusOnly copy into it.
     */
    final ColorVector targetPoint = new ColorVector();

    /**
     * Selects the solver in updateView, renderView and renderScene. Its enabled flag splits the
     * setters: the point and track setters need enabled true, and the mode-two zoom setters need
     * it false.
     */
    ModeType state;

    /**
     * Holds AnimationChannel objects keyed by a value derived from each channel's frameCount; the
     * constructor creates it with 8 as its size argument before reset clears it.
     */
    NodeHashTable cameraObjects;

    /**
     * Null until setControllerType or changeController builds one, and cleared again by reset;
     * every method that uses it checks for null first.
     */
    Renderer4 controller;

    /**
     * Null until setViewType or changeViewType builds one; reset clears it, and isReady requires
     * it to be non-null and enabled before draw uses it.
     */
    ModelLoader2 viewController;

    /**
     * Together with cameraKind, decides isModeValid; while it is OFF, the controller and view
     * builders throw unless their force argument is true.
     */
    FlagState cameraType;

    /**
     * Fixed at construction. reset reads it, so the constructor assigns it before calling reset.
     */
    final CameraKind cameraKind;

    /**
     * Alternate counterpart of targetPoint, used when alternate is true; setEyePosition,
     * setLookAtChecked, setLookAtWithCheck and setLookAtOnly copy into it.
     */
    final ColorVector lookAtPoint = new ColorVector();

    /**
     * reset is the only place in this class that assigns it; with PERSPECTIVE, draw calls
     * setPerspective, and with any other value it calls setOrthographic.
     */
    ScriptOps4 projection;

    /**
     * Records the last tier passed to a controller builder, even a tier that matches no branch and
     * so leaves controller unchanged.
     */
    MemberTier controllerType;

    /**
     * Records the last view type passed to a view builder; a value that matches no branch is still
     * stored while viewController keeps its previous object.
     */
    ViewType viewType;

    /**
     * Near end of the distance range; the distance setters replace a value below 1 with 50 and
     * reject it if it is not strictly below the far value.
     */
    float minDistance;

    /**
     * Same value as the initial offsetX and the value the offset-reset methods restore; it is
     * never assigned again.
     */
    final float maxDistanceLimit = 5120.0F;

    final float minPitch = 10.0F;

    final float defaultScale = 1.0F;

    /**
     * Scalar paired with cameraEye for ModeTwoSolver when alternate is false; reset sets it to
     * 1.1.
     */
    float fieldOfView;

    /**
     * offsetX and offsetY go to the mode ZERO and ONE solvers, and offsetX and offsetZ go to
     * ModeTwoSolver. reset does not touch the three offsets; only resetOffsets,
     * resetOffsetsChecked, resetDistance and resetScale restore these starting values.
     */
    float offsetX = 5120.0F;

    float offsetY = 10.0F;

    float offsetZ = 1.0F;

    /**
     * Primary point for ModeTwoSolver, used when alternate is false; reset sets it to (1, 1, 1).
     */
    final ColorVector cameraEye = new ColorVector();

    /**
     * reset sets it to 0.05; setZoomRate, setZoomRateChecked, setZoomRateSafe and setOffsetsAlt
     * store any float without a range check.
     */
    float zoomRate;

    /**
     * Assigned once by the constructor and returned by getOwner and getOwnerId.
     */
    final SourceFactory owner;

    /**
     * Alternate counterpart of fieldOfView, paired with cameraFocus for ModeTwoSolver when
     * alternate is true.
     */
    float zoomFactor;

    /**
     * Alternate counterpart of cameraEye for ModeTwoSolver; setZoomFocus changes only this point
     * and zoomFactor.
     */
    final ColorVector cameraFocus = new ColorVector();

    /**
     * Passed to the mode ZERO and ONE solvers; set together with trackedIndex by the track-index
     * setters and restored to 1 by reset.
     */
    float trackSpeed = 1.0F;

    /** Acceleration and top speed of the speed-limited view track; unbounded until set. */
    final TrackLimit acceleration = new TrackLimit(UNBOUNDED);

    final TrackLimit maxSpeed = new TrackLimit(UNBOUNDED);

    /**
     * Ignores its index and returns the same field object each time, so a caller that changes it
     * changes the limit this camera holds.
     */
    public TrackLimit getAcceleration(int i) {
        return this.acceleration;
    }

    public TrackLimit getMaxSpeed(int i) {
        return this.maxSpeed;
    }


    /**
     * Stores both angles after only the mode check; any float, including NaN, is accepted.
     */
    public void setAngles(float pitch, float yaw) throws ScriptException {
        if (!(this.isModeValid(1648180970)))
            throw new ScriptException();
        this.pitch = pitch;
        this.yaw = yaw;
    }

    /**
     * Restores the camera defaults and drops both controllers. It leaves the offsets and the two
     * TrackLimit objects as they are. cameraObjects must already exist, because the last step
     * clears it.
     */
    public void reset(boolean allowOn, byte i) {
        try {
            this.projection = ScriptOps4.PERSPECTIVE;
            this.controllerType = null;
            this.controller = null;
            this.viewType = null;
            this.viewController = null;
            // Example: kind DEFAULT always gets OFF, and kind FIRST with allowOn true gets ON;
            // both combinations then satisfy isModeValid, but FIRST with allowOn false gets OFF
            // and fails it.
            if (this.cameraKind == CameraKind.DEFAULT || !allowOn)
                this.cameraType = FlagState.OFF;
            else
                this.cameraType = FlagState.ON;
            this.state = ModeType.ONE;
            this.eyePosition.set(100.0F, 100.0F, 100.0F);
            this.altPosition.set(100.0F, 100.0F, 100.0F);
            this.zoomRate = 0.05F;
            this.targetPoint.set(UNBOUNDED, UNBOUNDED, UNBOUNDED);
            this.lookAtPoint.set(UNBOUNDED, UNBOUNDED, UNBOUNDED);
            this.cameraEye.set(1.0F, 1.0F, 1.0F);
            this.cameraFocus.set(1.0F, 1.0F, 1.0F);
            this.fieldOfView = 1.1F;
            this.zoomFactor = 1.1F;
            this.minDistance = 50.0F;
            this.maxDistance = 10000.0F;
            this.yaw = 1.5707964F;
            this.pitch = 1.5707964F;
            this.rotationStep = -1471860863;
            this.invertX = true;
            this.invertY = true;
            this.trackedIndex = 0;
            this.trackSpeed = 1.0F;
            // Empties the channel table, so channels added before a reset are no longer iterated
            // by render or draw.
            this.cameraObjects.clearAll((byte) 3);
        } catch (RuntimeException exception) {
            // Any RuntimeException from the steps above is rethrown as whatever
            // SegmentState.wrapException returns for it, tagged with a short label; the other
            // wrapped methods follow the same pattern.
            throw SegmentState.wrapException(exception, "ij.v(" + ')');
        }
    }

    /**
     * Advances one frame by f. It sets the controller speed, runs the view controller's
     * renderFrame with the tile array and reader, then gives f to every channel's setWeight. A
     * missing controller or view is skipped, but the channels are still updated.
     */
    public void render(float f, int[][][] tiles, Utf8Reader reader, int i, int j, byte unused) {
        try {
            if (this.controller != null)
                this.controller.setSpeed(f, 1407490821);
            if (this.viewController != null)
                this.viewController.renderFrame(f, tiles, reader, i, j, (byte) 92);
            // Visits every channel in the table, including those added with addObject or
            // addChannel.
            Iterator iterator = this.cameraObjects.iterator();
            while (iterator.hasNext()) {
                AnimationChannel channel = (AnimationChannel) iterator.next();
                channel.setWeight(f, (byte) 0);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.t(" + ')');
        }
    }

    /**
     * Computes the camera for one step by handing position, orientation, source and destination to
     * a solver chosen by state. alternate picks the alternate point set over the primary one. For
     * a state other than ZERO, ONE or TWO, or a null state, nothing is called.
     */
    public void updateView(boolean alternate, float f, ColorVector position, Matrix orientation, ColorVector source, ColorVector destination, byte i) {
        try {
            // Example: with alternate true in mode ZERO the solver gets lookAtPoint and
            // altPosition, and with it false it gets targetPoint and eyePosition.
            if (this.state == ModeType.ZERO)
                Physics.applyCollision(f, position, source, destination, alternate ? this.lookAtPoint : this.targetPoint, alternate ? this.altPosition : this.eyePosition, -1330950737 * this.trackedIndex, this.trackSpeed, this.offsetX, this.offsetY);
            else if (ModeType.ONE == this.state)
                EffectHandle.resolveCollisionSlide(f, position, orientation, source, destination, alternate ? this.lookAtPoint : this.targetPoint, alternate ? this.altPosition : this.eyePosition, -1330950737 * this.trackedIndex, this.trackSpeed, this.offsetX, this.offsetY, -123996521);
            else if (ModeType.TWO == this.state)
                ModeTwoSolver.solve(f, position, orientation, source, destination, alternate ? this.cameraFocus : this.cameraEye, alternate ? this.zoomFactor : this.fieldOfView, this.offsetX, this.offsetZ, (byte) 26);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.h(" + ')');
        }
    }

    /**
     * No mode check here, so changing the type can turn isModeValid on or off for every guarded
     * setter.
     */
    public void setCameraType(FlagState type, byte i) {
        try {
            this.cameraType = type;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.a(" + ')');
        }
    }

    /**
     * Refuses with ScriptException when cameraType is OFF and force is false. Otherwise it builds
     * a new controller for the tier, passes this camera to it, and drops the previous controller;
     * the result is returned for further setup.
     */
    public Renderer4 setControllerType(MemberTier tier, boolean force, int i) throws ScriptException {
        try {
            if (FlagState.OFF == this.cameraType && !force)
                throw new ScriptException();
            this.controllerType = tier;
            if (MemberTier.FIRST == tier)
                this.controller = new AnchoredLink(this);
            else if (MemberTier.THIRD == tier)
                this.controller = new CameraNode(this);
            else if (MemberTier.DEFAULT == tier)
                this.controller = new RopeEntity(this);
            else if (tier == MemberTier.SECOND)
                this.controller = new SecondTierController(this);
            else if (MemberTier.FOURTH == tier)
                this.controller = new FourthTierController(this);
            else if (tier == MemberTier.FIFTH)
                this.controller = new TransformedMesh(this);
            else if (tier == MemberTier.SIXTH)
                this.controller = new SixthTierController(this);
            return this.controller;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.n(" + ')');
        }
    }

    /**
     * Same gate as setControllerType; ViewType values FIRST, DEFAULT, SECOND, THIRD and FOURTH
     * each build a new view controller bound to this camera.
     */
    public ModelLoader2 setViewType(ViewType type, boolean force, int i) throws ScriptException {
        try {
            if (FlagState.OFF == this.cameraType && !force)
                throw new ScriptException();
            this.viewType = type;
            if (ViewType.FIRST == type)
                this.viewController = new AnimatedActor(this);
            else if (type == ViewType.DEFAULT)
                this.viewController = new PositionTracker(this);
            else if (ViewType.SECOND == type)
                this.viewController = new SpeedLimitedTrack(this);
            else if (ViewType.THIRD == type)
                this.viewController = new Envelope(this);
            else if (ViewType.FOURTH == type)
                this.viewController = new CurveTrack(this);
            return this.viewController;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.e(" + ')');
        }
    }

    // Editing is only allowed while the camera type matches the camera kind.
    boolean isModeValid(int i) {
        // Example: kind FIRST with type OFF returns false, and any kind other than DEFAULT or
        // FIRST returns false whatever the type.
        try {
            if (this.cameraKind == CameraKind.DEFAULT && this.cameraType == FlagState.OFF)
                return true;
            return this.cameraKind == CameraKind.FIRST && FlagState.ON == this.cameraType;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.y(" + ')');
        }
    }

    /**
     * Throws ScriptException when the mode check fails and otherwise returns with no change.
     */
    public void ensureEditable(float f, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(-1009339598)))
                throw new ScriptException();
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.b(" + ')');
        }
    }

    public MemberTier getControllerType(int i) {
        try {
            return this.controllerType;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.as(" + ')');
        }
    }

    /**
     * Changing the state also changes which setters pass, because many of them test state.enabled.
     */
    public void setState(ModeType mode, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(1079003604)))
                throw new ScriptException();
            this.state = mode;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.j(" + ')');
        }
    }

    public void setCameraPosition(ColorVector vector, float f) throws ScriptException {
        // If state is null and the mode check passes, reading state.enabled throws
        // NullPointerException; the same applies to every setter that tests state.enabled.
        if (!(this.isModeValid(17641412)) || this.state.enabled)
            throw new ScriptException();
        // Copies the vector into both mode-two points and the float into both scalars, so the
        // primary and alternate mode-two inputs become identical.
        this.cameraEye.copyFrom(vector);
        this.cameraFocus.copyFrom(vector);
        this.fieldOfView = f;
        this.zoomFactor = f;
    }

    public Renderer4 getController() {
        return this.controller;
    }

    /**
     * Stores all three offsets together with no range check; the solvers read them on the next
     * call.
     */
    public void setOffset(float offsetX, float offsetY, float offsetZ, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(1444174723)))
                throw new ScriptException();
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.offsetZ = offsetZ;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.d(" + ')');
        }
    }

    /**
     * Only allowed while state.enabled is true, the opposite of the zoom setters; the index is
     * stored multiplied by a constant, as in every track-index setter.
     */
    public void setTrackIndex(int i, float f) throws ScriptException {
        if (!(this.isModeValid(-1053207212)) || !this.state.enabled)
            throw new ScriptException();
        this.trackedIndex = 502147407 * i;
        this.trackSpeed = f;
    }

    /**
     * Always 0; the orientation builders pass it as the third argument of Matrix.rotate.
     */
    float getFloorHeight(short i) {
        try {
            return 0.0F;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.aa(" + ')');
        }
    }

    /**
     * Copies the vector into altPosition, the alternate eye point, and requires state.enabled to
     * be true.
     */
    public void setLookAtPoint(ColorVector vector, short i) throws ScriptException {
        try {
            if (!(this.isModeValid(-1615596977)) || !this.state.enabled)
                throw new ScriptException();
            this.altPosition.copyFrom(vector);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.r(" + ')');
        }
    }

    /**
     * Same writes and same enabled-false requirement as setCameraPosition.
     */
    public void setZoomTarget(ColorVector vector, float f, byte i) throws ScriptException {
        try {
            if (!(this.isModeValid(1215785552)) || this.state.enabled)
                throw new ScriptException();
            this.cameraEye.copyFrom(vector);
            this.cameraFocus.copyFrom(vector);
            this.fieldOfView = f;
            this.zoomFactor = f;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.l(" + ')');
        }
    }

    /**
     * Changes only the primary mode-two point and fieldOfView, leaving cameraFocus and zoomFactor
     * as they were.
     */
    public void setZoomEye(ColorVector vector, float f, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(2122934288)) || this.state.enabled)
                throw new ScriptException();
            this.cameraEye.copyFrom(vector);
            this.fieldOfView = f;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.c(" + ')');
        }
    }

    /**
     * Changes only the alternate mode-two point and zoomFactor.
     */
    public void setZoomFocus(ColorVector vector, float f, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(36415124)) || this.state.enabled)
                throw new ScriptException();
            this.cameraFocus.copyFrom(vector);
            this.zoomFactor = f;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.w(" + ')');
        }
    }

    /**
     * Substitutes defaults for values below 1, then requires near < far. Example: near 0.5 and far
     * 20 give near 50, and 50 >= 20 throws. Near 0 and far 0 give 50 and 10000, which are stored.
     * NaN fails both tests and is stored as given.
     */
    public void setDistanceRange(float near, float far, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(2032066692)))
                throw new ScriptException();
            if (near < 1.0F)
                near = 50.0F;
            if (far < 1.0F)
                far = 10000.0F;
            if (near >= far)
                throw new ScriptException();
            this.minDistance = near;
            this.maxDistance = far;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.m(" + ')');
        }
    }

    /**
     * Returns null when there is no controller or it is not visible; otherwise it returns the
     * controller's sprite point.
     */
    public ColorVector getControllerPoint() {
        if (this.controller == null || !this.controller.isVisible(-779041788))
            return null;
        return this.controller.getSprite(303287369);
    }

    /**
     * Only the mode check guards the flags; state is not consulted.
     */
    public void setInversion(boolean invertX, boolean invertY, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(-1535994944)))
                throw new ScriptException();
            this.invertX = invertX;
            this.invertY = invertY;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.s(" + ')');
        }
    }

    /**
     * Does nothing unless isReady holds. It draws the controller at the view controller's scale,
     * then the view sprite, then loads the projection into matrix. Each channel is applied only
     * after that, so every channel sees this frame's projection.
     */
    public void draw(OpcodeHelper helper, ModelTransform2 transform, Matrix4 matrix, int i, int j, int unused) {
        try {
            if (this.isReady(-918833048)) {
                this.controller.draw(helper, transform, i, j, this.viewController.getScale((byte) 1), (byte) -95);
                this.viewController.drawSprite(helper, i, j, -720185196);
                // Both branches use the same near/far range; only the perspective call also takes
                // pitch and yaw.
                if (ScriptOps4.PERSPECTIVE == this.projection)
                    matrix.setPerspective(this.minDistance, this.maxDistance, this.pitch, this.yaw);
                else
                    matrix.setOrthographic(this.minDistance, this.maxDistance, 1180127877 * this.rotationStep);
                Iterator iterator = this.cameraObjects.iterator();
                while (iterator.hasNext()) {
                    AnimationChannel channel = (AnimationChannel) iterator.next();
                    channel.applyAt(helper, transform, matrix, 96004469);
                }
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ae(" + ')');
        }
    }

    /**
     * The table key is the channel's frameCount multiplied by a constant, so channels whose
     * frameCount gives the same key share a key.
     */
    public void addObject(AnimationChannel channel, int i) {
        try {
            this.cameraObjects.insertNode(channel, -1190654357 * channel.frameCount);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.u(" + ')');
        }
    }

    /**
     * Looks the channel up by key and unlinks it; a key with no channel does nothing.
     */
    public void disposeObjectAt(int i, int unused) {
        try {
            AnimationChannel channel = ((AnimationChannel) this.cameraObjects.findNode(i));
            if (null != channel)
                channel.unlink(-595587098);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.g(" + ')');
        }
    }

    /** Same as addObject. */
    public void addChannel(AnimationChannel channel, int unused) {
        this.addObject(channel, unused);
    }

    /**
     * Returns what the table lookup gives for the key, cast to AnimationChannel.
     */
    public AnimationChannel getObject(int i, int unused) {
        try {
            return (AnimationChannel) this.cameraObjects.findNode(i);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.x(" + ')');
        }
    }

    /**
     * Removes every channel; controllers and camera settings are untouched.
     */
    public void clearObjects(int i) {
        try {
            this.cameraObjects.clearAll((byte) -104);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ar(" + ')');
        }
    }

    /**
     * True only when both controllers exist, the controller is visible and the view controller is
     * enabled; draw and drawScene skip all work otherwise.
     */
    public boolean isReady(int i) {
        try {
            if (this.controller == null || null == this.viewController)
                return false;
            if (!(this.controller.isVisible(-779041788)))
                return false;
            if (!(this.viewController.isEnabled(323003166)))
                return false;
            return true;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.al(" + ')');
        }
    }

    /**
     * Returns the field object itself, so a caller that changes it changes the camera's eye point
     * directly.
     */
    public ColorVector getEyePosition() {
        return this.eyePosition;
    }

    /**
     * Unlinks the given channel without looking it up, so it does not check which table holds it.
     */
    public void removeObject(AnimationChannel channel) {
        channel.unlink(-595587098);
    }

    public ModelLoader2 getViewController(byte i) {
        try {
            return this.viewController;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.at(" + ')');
        }
    }

    public Renderer4 getControllerObject(int i) {
        try {
            return this.controller;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.an(" + ')');
        }
    }

    /**
     * Same state dispatch and point-set choice as updateView, without the exception wrapping.
     */
    public void renderView(boolean alternate, float f, ColorVector position, Matrix orientation, ColorVector source, ColorVector destination) {
        if (this.state == ModeType.ZERO)
            Physics.applyCollision(f, position, source, destination, alternate ? this.lookAtPoint : this.targetPoint, alternate ? this.altPosition : this.eyePosition, -1330950737 * this.trackedIndex, this.trackSpeed, this.offsetX, this.offsetY);
        else if (ModeType.ONE == this.state)
            EffectHandle.resolveCollisionSlide(f, position, orientation, source, destination, alternate ? this.lookAtPoint : this.targetPoint, alternate ? this.altPosition : this.eyePosition, -1330950737 * this.trackedIndex, this.trackSpeed, this.offsetX, this.offsetY, -925147787);
        else if (ModeType.TWO == this.state)
            ModeTwoSolver.solve(f, position, orientation, source, destination, alternate ? this.cameraFocus : this.cameraEye, alternate ? this.zoomFactor : this.fieldOfView, this.offsetX, this.offsetZ, (byte) 93);
    }

    /**
     * Copies the values at once, exactly as setCameraPosition does; no interpolation happens here.
     */
    public void setCameraPositionSmooth(ColorVector vector, float f) throws ScriptException {
        if (!(this.isModeValid(1390978515)) || this.state.enabled)
            throw new ScriptException();
        this.cameraEye.copyFrom(vector);
        this.cameraFocus.copyFrom(vector);
        this.fieldOfView = f;
        this.zoomFactor = f;
    }

    public ViewType getViewType(int i) {
        try {
            return this.viewType;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.aw(" + ')');
        }
    }

    /**
     * Returns null unless a view controller exists and is enabled; otherwise it returns that
     * controller's layer point, which the angle helpers use as the eye.
     */
    public ColorVector getViewPosition(byte i) {
        try {
            if (null == this.viewController || !(this.viewController.isEnabled(-1836202046)))
                return null;
            return this.viewController.getLayer(341938988);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ay(" + ')');
        }
    }

    public float getPitch() {
        return this.pitch;
    }

    /**
     * Elevation from the view point to the controller point: atan2 of minus the height difference
     * over the horizontal distance. Example: eye (0, 0, 0) and controller (3, -4, 0) give
     * horizontal 3 and atan2(4, 3), about 0.927, so a point below is positive. It returns 0 when
     * either point is missing.
     */
    public float getAngleX(int i) {
        try {
            ColorVector eye = this.getViewPosition((byte) -28);
            ColorVector ctrl = this.getController2((byte) -119);
            float pitch = 0.0F;
            if (null != eye && null != ctrl) {
                ColorVector delta = ColorVector.subtract(ctrl, eye);
                float horizDist = (float) Math.sqrt(
                    delta.x * delta.x + delta.z * delta.z
                );
                pitch = (float) Math.atan2(-delta.y, horizDist);
                // Both vectors are released only on this path, after their coordinates have been
                // read.
                eye.release();
                ctrl.release();
            }
            return pitch;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.af(" + ')');
        }
    }

    public void clearAllObjects() {
        this.cameraObjects.clearAll((byte) 110);
    }

    /**
     * Heading from the controller point to the view point in the x/z plane, returned as pi minus
     * atan2(dz, dx). Example: diff (1, 0, 0) gives pi, and diff (0, 0, 1) gives pi/2. When either
     * point is missing, the angle stays 0 and the result is pi.
     */
    public float getYawAngle(byte i) {
        try {
            ColorVector eye = this.getViewPosition((byte) -25);
            ColorVector ctrl = this.getController2((byte) -95);
            float angle = 0.0F;
            if (null != eye && ctrl != null) {
                ColorVector diff = ColorVector.subtract(eye, ctrl);
                diff.y = 0.0F;
                angle = (float) Math.atan2(diff.z, diff.x);
                eye.release();
                ctrl.release();
            }
            return (float) (3.141592653589793 - (double) angle);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ap(" + ')');
        }
    }

    /**
     * Copies the vector into targetPoint and is allowed only while state.enabled is true.
     */
    public void setFocusPoint(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(132344257)) || !this.state.enabled)
            throw new ScriptException();
        this.targetPoint.copyFrom(vector);
    }

    /**
     * Builds a new matrix from getYawAngle, getAngleX and getFloorHeight, passed to rotate in that
     * order, so the third angle is always 0.
     */
    public Matrix getOrientation(byte i) {
        try {
            Matrix result = Matrix.create();
            result.rotate(this.getYawAngle((byte) -26),
                     this.getAngleX(747641192),
                     this.getFloorHeight((short) -25435));
            return result;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.au(" + ')');
        }
    }

    /**
     * Returns targetPoint itself, not a copy.
     */
    public ColorVector getPosition(int i) {
        try {
            return this.targetPoint;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ax(" + ')');
        }
    }

    /**
     * Returns the alternate target point object itself.
     */
    public ColorVector getLookAt(int i) {
        try {
            return this.lookAtPoint;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.aj(" + ')');
        }
    }

    public Renderer4 peekController() {
        return this.controller;
    }

    /**
     * Returns the same eyePosition object as getEyePosition.
     */
    public ColorVector getEye(short i) {
        try {
            return this.eyePosition;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ao(" + ')');
        }
    }

    public float getMaxDistance() {
        return this.maxDistance;
    }

    /**
     * Returns the stored near distance, 50 after reset unless a distance setter changed it.
     */
    public float getMinDistance(int i) {
        try {
            return this.minDistance;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.av(" + ')');
        }
    }

    public float getDistanceMax(int i) {
        try {
            return this.maxDistance;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ah(" + ')');
        }
    }

    /**
     * Copies the vector into lookAtPoint, the alternate target, and requires state.enabled to be
     * true.
     */
    public void setEyePosition(ColorVector vector, byte i) throws ScriptException {
        try {
            if (!(this.isModeValid(-360163363)) || !this.state.enabled)
                throw new ScriptException();
            this.lookAtPoint.copyFrom(vector);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.p(" + ')');
        }
    }

    public boolean isInvertX(int i) {
        try {
            return this.invertX;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ai(" + ')');
        }
    }

    public boolean isInvertY(int i) {
        try {
            return this.invertY;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.az(" + ')');
        }
    }

    /**
     * Returns zoomRate unchanged; this class does not use it in any calculation.
     */
    public float getZoomRate() {
        return this.zoomRate;
    }

    /**
     * Same per-frame sequence as render, without the exception wrapping.
     */
    public void renderAll(float f, int[][][] tiles, Utf8Reader reader, int i, int j) {
        if (this.controller != null)
            this.controller.setSpeed(f, 1407490821);
        if (this.viewController != null)
            this.viewController.renderFrame(f, tiles, reader, i, j, (byte) 62);
        Iterator iterator = this.cameraObjects.iterator();
        while (iterator.hasNext()) {
            AnimationChannel channel = (AnimationChannel) iterator.next();
            channel.setWeight(f, (byte) 0);
        }
    }

    /**
     * Returns the owner given to the constructor.
     */
    public SourceFactory getOwner(int i) {
        try {
            return this.owner;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.am(" + ')');
        }
    }

    public Renderer4 getActiveController() {
        return this.controller;
    }

    /**
     * Same direct assignment as setCameraType, with no mode check.
     */
    public void applyCameraType(FlagState type) {
        this.cameraType = type;
    }

    /**
     * Same gate and tier-to-controller mapping as setControllerType, without the exception
     * wrapping.
     */
    public Renderer4 changeController(MemberTier tier, boolean force) throws ScriptException {
        if (FlagState.OFF == this.cameraType && !force)
            throw new ScriptException();
        this.controllerType = tier;
        if (MemberTier.FIRST == tier)
            this.controller = new AnchoredLink(this);
        else if (MemberTier.THIRD == tier)
            this.controller = new CameraNode(this);
        else if (MemberTier.DEFAULT == tier)
            this.controller = new RopeEntity(this);
        else if (tier == MemberTier.SECOND)
            this.controller = new SecondTierController(this);
        else if (MemberTier.FOURTH == tier)
            this.controller = new FourthTierController(this);
        else if (tier == MemberTier.FIFTH)
            this.controller = new TransformedMesh(this);
        else if (tier == MemberTier.SIXTH)
            this.controller = new SixthTierController(this);
        return this.controller;
    }

    /**
     * Same gate and mapping as setViewType, without the exception wrapping.
     */
    public ModelLoader2 changeViewType(ViewType type, boolean force) throws ScriptException {
        if (FlagState.OFF == this.cameraType && !force)
            throw new ScriptException();
        this.viewType = type;
        if (ViewType.FIRST == type)
            this.viewController = new AnimatedActor(this);
        else if (type == ViewType.DEFAULT)
            this.viewController = new PositionTracker(this);
        else if (ViewType.SECOND == type)
            this.viewController = new SpeedLimitedTrack(this);
        else if (ViewType.THIRD == type)
            this.viewController = new Envelope(this);
        else if (ViewType.FOURTH == type)
            this.viewController = new CurveTrack(this);
        return this.viewController;
    }

    /**
     * Evaluates the same kind/type test as isModeValid.
     */
    boolean isConsistent() {
        return this.cameraKind == CameraKind.DEFAULT && this.cameraType == FlagState.OFF
            || this.cameraKind == CameraKind.FIRST && FlagState.ON == this.cameraType;
    }

    public MemberTier getCurrentControllerType() {
        return this.controllerType;
    }

    public void requireDistance(float f) throws ScriptException {
        if (!(this.isModeValid(-1744728008)))
            throw new ScriptException();
    }

    public void requireTilt(float f) throws ScriptException {
        if (!(this.isModeValid(-1638548015)))
            throw new ScriptException();
    }

    /**
     * Stores the zoom rate after only the mode check.
     */
    public void setZoomRateChecked(float f) throws ScriptException {
        if (!(this.isModeValid(-2075209584)))
            throw new ScriptException();
        this.zoomRate = f;
    }

    /**
     * Same table lookup as getObject.
     */
    public AnimationChannel getObjectAt(int i) {
        return (AnimationChannel) this.cameraObjects.findNode(i);
    }

    public void setZoomRateSafe(float f) throws ScriptException {
        if (!(this.isModeValid(-575838527)))
            throw new ScriptException();
        this.zoomRate = f;
    }

    /**
     * Same effect as setState, without the exception wrapping.
     */
    public void setStateChecked(ModeType mode) throws ScriptException {
        if (!(this.isModeValid(85010178)))
            throw new ScriptException();
        this.state = mode;
    }

    public void removeObjectRef(AnimationChannel channel) {
        channel.unlink(-595587098);
    }

    /**
     * Copies the vector into targetPoint, like setFocusPoint.
     */
    public void setPosition(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(666747302)) || !this.state.enabled)
            throw new ScriptException();
        this.targetPoint.copyFrom(vector);
    }

    /**
     * Same lookup as getViewPosition: the view controller's layer point, or null.
     */
    public ColorVector findViewPosition() {
        if (null == this.viewController || !(this.viewController.isEnabled(-249209396)))
            return null;
        return this.viewController.getLayer(-378315904);
    }

    /**
     * Copies the vector into lookAtPoint while state.enabled is true.
     */
    public void setLookAtChecked(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(-1054837271)) || !this.state.enabled)
            throw new ScriptException();
        this.lookAtPoint.copyFrom(vector);
    }

    public void setPitchCheckedStub(float f) throws ScriptException {
        if (!(this.isModeValid(-2058529468)))
            throw new ScriptException();
    }

    public void setLookAtWithCheck(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(-143875861)) || !this.state.enabled)
            throw new ScriptException();
        this.lookAtPoint.copyFrom(vector);
    }

    /**
     * Same writes as setOffset, without the exception wrapping.
     */
    public void setOffsets(float offsetX, float offsetY, float offsetZ) throws ScriptException {
        if (!(this.isModeValid(-1936798112)))
            throw new ScriptException();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /**
     * Returns the altPosition object itself.
     */
    public ColorVector getViewPoint2(int i) {
        try {
            return this.altPosition;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.aq(" + ')');
        }
    }

    /**
     * Same checks and writes as setTrackIndex, with the exception wrapping.
     */
    public void setTrackIndexChecked2(int i, float f, int unused) throws ScriptException {
        try {
            if (!(this.isModeValid(1363604077)) || !this.state.enabled)
                throw new ScriptException();
            this.trackedIndex = 502147407 * i;
            this.trackSpeed = f;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.z(" + ')');
        }
    }

    /**
     * Restores the three offsets to their starting values; the distance range and other fields are
     * not changed.
     */
    public void resetOffsets() throws ScriptException {
        if (!(this.isModeValid(-1112233465)))
            throw new ScriptException();
        this.offsetX = 5120.0F;
        this.offsetY = 10.0F;
        this.offsetZ = 1.0F;
    }

    public void resetOffsetsChecked() throws ScriptException {
        if (!(this.isModeValid(448978118)))
            throw new ScriptException();
        this.offsetX = 5120.0F;
        this.offsetY = 10.0F;
        this.offsetZ = 1.0F;
    }

    /**
     * Copies the vector into eyePosition while state.enabled is true.
     */
    public void setEyeChecked(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(562370607)) || !this.state.enabled)
            throw new ScriptException();
        this.eyePosition.copyFrom(vector);
    }

    /**
     * The order matters: the table must exist before reset clears it, and cameraKind must be set
     * before reset reads it to choose the camera type.
     */
    CameraController2(CameraKind kind, SourceFactory owner) {
        try {
            this.trackedIndex = 0;
            this.cameraObjects = new NodeHashTable(8);
            this.cameraKind = kind;
            this.owner = owner;
            // allowOn is true here, so any kind other than DEFAULT starts with cameraType ON.
            this.reset(true, (byte) 6);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.<init>(" + ')');
        }
    }

    /**
     * Same write to eyePosition as setEyeChecked.
     */
    public void setEyeVector(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(1287785940)) || !this.state.enabled)
            throw new ScriptException();
        this.eyePosition.copyFrom(vector);
    }

    /**
     * Same write to altPosition as setLookAtPoint, without the exception wrapping.
     */
    public void setAltPosition(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(-1520466105)) || !this.state.enabled)
            throw new ScriptException();
        this.altPosition.copyFrom(vector);
    }

    /**
     * Returns the stored pitch field, not a computed angle.
     */
    public float getAtAngleAlt(int i) {
        try {
            return this.pitch;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ak(" + ')');
        }
    }

    /**
     * Same writes as setCameraPosition.
     */
    public void setZoomAll(ColorVector vector, float f) throws ScriptException {
        if (!(this.isModeValid(1470594962)) || this.state.enabled)
            throw new ScriptException();
        this.cameraEye.copyFrom(vector);
        this.cameraFocus.copyFrom(vector);
        this.fieldOfView = f;
        this.zoomFactor = f;
    }

    /**
     * Copies the vector into lookAtPoint while state.enabled is true.
     */
    public void setLookAtOnly(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(-2077374184)) || !this.state.enabled)
            throw new ScriptException();
        this.lookAtPoint.copyFrom(vector);
    }

    public ModelLoader2 getViewControllerCopy() {
        return this.viewController;
    }

    /**
     * Returns targetPoint itself, not a copy.
     */
    public ColorVector getLookAtCopy() {
        return this.targetPoint;
    }

    /**
     * Same writes as setZoomEye: cameraEye and fieldOfView only.
     */
    public void setZoomEyeOnly(ColorVector vector, float f) throws ScriptException {
        if (!(this.isModeValid(1515094689)) || this.state.enabled)
            throw new ScriptException();
        this.cameraEye.copyFrom(vector);
        this.fieldOfView = f;
    }

    /**
     * Same writes as setCameraPosition.
     */
    public void setZoomPair(ColorVector vector, float f) throws ScriptException {
        if (!(this.isModeValid(-206352900)) || this.state.enabled)
            throw new ScriptException();
        this.cameraEye.copyFrom(vector);
        this.cameraFocus.copyFrom(vector);
        this.fieldOfView = f;
        this.zoomFactor = f;
    }

    /**
     * Same substitution and ordering rules as setDistanceRange, worked on local copies.
     */
    public void setDistanceRangeChecked(float near, float far) throws ScriptException {
        if (!(this.isModeValid(1416802216)))
            throw new ScriptException();
        float min = near;
        float max = far;
        if (min < 1.0F)
            min = 50.0F;
        if (max < 1.0F)
            max = 10000.0F;
        if (min >= max)
            throw new ScriptException();
        this.minDistance = min;
        this.maxDistance = max;
    }

    /**
     * Returns the view controller's coefficient array when the view is enabled, and null
     * otherwise.
     */
    public double[] getViewAngles() {
        if (this.viewController == null || !(this.viewController.isEnabled(626860549)))
            return null;
        return this.viewController.getCoefficients(-814708251);
    }

    /**
     * Same effect as setInversion, without the exception wrapping.
     */
    public void setInversionChecked(boolean invertX, boolean invertY) throws ScriptException {
        if (!(this.isModeValid(221295607)))
            throw new ScriptException();
        this.invertX = invertX;
        this.invertY = invertY;
    }

    /**
     * Same as setTrackIndex.
     */
    public void setTrackIndexChecked(int i, float f) throws ScriptException {
        if (!(this.isModeValid(-400950759)) || !this.state.enabled)
            throw new ScriptException();
        this.trackedIndex = 502147407 * i;
        this.trackSpeed = f;
    }

    /**
     * Same as getViewAngles, with the exception wrapping.
     */
    public double[] getViewArray(int i) {
        try {
            if (this.viewController == null || !(this.viewController.isEnabled(-1160700672)))
                return null;
            return this.viewController.getCoefficients(-814708251);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ag(" + ')');
        }
    }

    public void setTrackIndexAlt(int i, float f) throws ScriptException {
        if (!(this.isModeValid(-1087140973)) || !this.state.enabled)
            throw new ScriptException();
        this.trackedIndex = 502147407 * i;
        this.trackSpeed = f;
    }

    /**
     * Returns the eyePosition object itself.
     */
    public ColorVector getEyePoint() {
        return this.eyePosition;
    }

    /**
     * Unlinks the channel directly, like removeObject.
     */
    public void removeObjectAlt(AnimationChannel channel) {
        channel.unlink(-595587098);
    }

    /**
     * Same owner reference as getOwner.
     */
    public SourceFactory getOwnerId() {
        return this.owner;
    }

    /**
     * Same lookup-then-unlink as disposeObjectAt; a missing key does nothing.
     */
    public void disposeAt(int i) {
        AnimationChannel channel
            = (AnimationChannel) this.cameraObjects.findNode(i);
        if (null != channel)
            channel.unlink(-595587098);
    }

    /**
     * Same as disposeAt.
     */
    public void releaseObjectAt(int i) {
        AnimationChannel channel
            = (AnimationChannel) this.cameraObjects.findNode(i);
        if (null != channel)
            channel.unlink(-595587098);
    }

    /**
     * Copies the vector into eyePosition while state.enabled is true.
     */
    public void setEyeOnly(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(509709858)) || !this.state.enabled)
            throw new ScriptException();
        this.eyePosition.copyFrom(vector);
    }

    /**
     * Same table lookup as getObject.
     */
    public AnimationChannel getObjectCopy(int i) {
        return (AnimationChannel) this.cameraObjects.findNode(i);
    }

    /**
     * Returns altPosition itself, not targetPoint.
     */
    public ColorVector getFocusPointAlt() {
        return this.altPosition;
    }

    /**
     * Same per-frame sequence as render.
     */
    public void renderFrame(float f, int[][][] tiles, Utf8Reader reader, int i, int j) {
        if (this.controller != null)
            this.controller.setSpeed(f, 1407490821);
        if (this.viewController != null)
            this.viewController.renderFrame(f, tiles, reader, i, j, (byte) 127);
        Iterator iterator = this.cameraObjects.iterator();
        while (iterator.hasNext()) {
            AnimationChannel channel = (AnimationChannel) iterator.next();
            channel.setWeight(f, (byte) 0);
        }
    }

    /**
     * Same four conditions as isReady.
     */
    public boolean hasControllerAndView() {
        if (this.controller == null || null == this.viewController)
            return false;
        if (!(this.controller.isVisible(-779041788)))
            return false;
        if (!(this.viewController.isEnabled(455838818)))
            return false;
        return true;
    }

    /**
     * Copies the vector into targetPoint while state.enabled is true.
     */
    public void setLookAtOnlyAlt(ColorVector vector) throws ScriptException {
        if (!(this.isModeValid(415943033)) || !this.state.enabled)
            throw new ScriptException();
        this.targetPoint.copyFrom(vector);
    }

    /**
     * Same four conditions as isReady.
     */
    public boolean isFullyReady() {
        if (this.controller == null || null == this.viewController)
            return false;
        if (!(this.controller.isVisible(-779041788)))
            return false;
        if (!(this.viewController.isEnabled(172737221)))
            return false;
        return true;
    }

    /**
     * Same drawing order as draw: controller, view sprite, projection, then channels.
     */
    public void drawScene(OpcodeHelper helper, ModelTransform2 transform, Matrix4 matrix, int i, int j) {
        if (this.isReady(-734489001)) {
            this.controller.draw(helper, transform, i, j, this.viewController.getScale((byte) 1), (byte) -33);
            this.viewController.drawSprite(helper, i, j, -248471977);
            if (ScriptOps4.PERSPECTIVE == this.projection)
                matrix.setPerspective(this.minDistance, this.maxDistance, this.pitch, this.yaw);
            else
                matrix.setOrthographic(this.minDistance, this.maxDistance, 1180127877 * this.rotationStep);
            Iterator iterator = this.cameraObjects.iterator();
            while (iterator.hasNext()) {
                AnimationChannel channel = (AnimationChannel) iterator.next();
                channel.applyAt(helper, transform, matrix, -2076249765);
            }
        }
    }

    /**
     * Returns the current camera type, which isModeValid and the controller builders test.
     */
    public FlagState getCameraType() {
        return this.cameraType;
    }

    /**
     * Returns the same field as getCameraType.
     */
    public FlagState getCameraMode() {
        return this.cameraType;
    }

    /**
     * Restores the three offsets to their starting values; minDistance and maxDistance are left
     * unchanged.
     */
    public void resetDistance() throws ScriptException {
        if (!(this.isModeValid(-1206135300)))
            throw new ScriptException();
        this.offsetX = 5120.0F;
        this.offsetY = 10.0F;
        this.offsetZ = 1.0F;
    }

    /**
     * Despite taking only one float, it writes zoomRate and nothing else.
     */
    public void setOffsetsAlt(float f, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(2142004749)))
                throw new ScriptException();
            this.zoomRate = f;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.k(" + ')');
        }
    }

    public ModelLoader2 peekViewController() {
        return this.viewController;
    }

    /**
     * Copies the vector into targetPoint while state.enabled is true.
     */
    public void setFocusOnly(ColorVector vector, byte i) throws ScriptException {
        try {
            if (!(this.isModeValid(-106728910)) || !this.state.enabled)
                throw new ScriptException();
            this.targetPoint.copyFrom(vector);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.o(" + ')');
        }
    }

    /**
     * Copies the vector into eyePosition, not targetPoint, and requires state.enabled to be true.
     */
    public void setTargetPoint(ColorVector vector, byte i) throws ScriptException {
        try {
            if (!(this.isModeValid(-1106842483)) || !this.state.enabled)
                throw new ScriptException();
            this.eyePosition.copyFrom(vector);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.f(" + ')');
        }
    }

    /**
     * Same dispatch as updateView.
     */
    public void renderScene(boolean alternate, float f, ColorVector position, Matrix orientation, ColorVector source, ColorVector destination) {
        if (this.state == ModeType.ZERO)
            Physics.applyCollision(f, position, source, destination, alternate ? this.lookAtPoint : this.targetPoint, alternate ? this.altPosition : this.eyePosition, -1330950737 * this.trackedIndex, this.trackSpeed, this.offsetX, this.offsetY);
        else if (ModeType.ONE == this.state)
            EffectHandle.resolveCollisionSlide(f, position, orientation, source, destination, alternate ? this.lookAtPoint : this.targetPoint, alternate ? this.altPosition : this.eyePosition, -1330950737 * this.trackedIndex, this.trackSpeed, this.offsetX, this.offsetY, -244569812);
        else if (ModeType.TWO == this.state)
            ModeTwoSolver.solve(f, position, orientation, source, destination, alternate ? this.cameraFocus : this.cameraEye, alternate ? this.zoomFactor : this.fieldOfView, this.offsetX, this.offsetZ, (byte) 96);
    }

    /**
     * Same construction as getOrientation.
     */
    public Matrix getViewOrientation() {
        Matrix result = Matrix.create();
        result.rotate(this.getYawAngle((byte) -56),
                 this.getAngleX(-175434275),
                 this.getFloorHeight((short) -22160));
        return result;
    }

    /**
     * Same heading formula as getYawAngle, returning pi when either point is missing.
     */
    public float computeYaw() {
        ColorVector eye = this.getViewPosition((byte) -99);
        ColorVector ctrl = this.getController2((byte) -51);
        float angle = 0.0F;
        if (null != eye && ctrl != null) {
            ColorVector diff = ColorVector.subtract(eye, ctrl);
            diff.y = 0.0F;
            angle = (float) Math.atan2(diff.z, diff.x);
            eye.release();
            ctrl.release();
        }
        return (float) (3.141592653589793 - (double) angle);
    }

    public ModelLoader2 peekView() {
        return this.viewController;
    }

    /**
     * Same four conditions as isReady.
     */
    public boolean hasFullState() {
        if (this.controller == null || null == this.viewController)
            return false;
        if (!(this.controller.isVisible(-779041788)))
            return false;
        if (!(this.viewController.isEnabled(915271614)))
            return false;
        return true;
    }

    /**
     * Returns the controller tier, not the view type.
     */
    public MemberTier getViewTypeCopyTier() {
        return this.controllerType;
    }

    public MemberTier getFirstControllerType() {
        return this.controllerType;
    }

    /**
     * Returns the view controller object, not its ViewType.
     */
    public ModelLoader2 peekViewType() {
        return this.viewController;
    }

    public ViewType getViewTypeValue() {
        return this.viewType;
    }

    /**
     * Returns the stored ViewType.
     */
    public ViewType getViewTypeCopy() {
        return this.viewType;
    }

    /**
     * Same value as getZoomRate.
     */
    public float getZoom() {
        return this.zoomRate;
    }

    /**
     * Computes the x/z heading exactly as getYawAngle does, not the elevation that getAngleX
     * computes.
     */
    public float computePitch() {
        ColorVector eye = this.getViewPosition((byte) -97);
        ColorVector ctrl = this.getController2((byte) -89);
        float angle = 0.0F;
        if (null != eye && ctrl != null) {
            ColorVector diff = ColorVector.subtract(eye, ctrl);
            diff.y = 0.0F;
            angle = (float) Math.atan2(diff.z, diff.x);
            eye.release();
            ctrl.release();
        }
        return (float) (3.141592653589793 - (double) angle);
    }

    /**
     * Reads the view controller's layer point, not the controller's sprite.
     */
    public ColorVector findControllerPoint2() {
        if (null == this.viewController || !(this.viewController.isEnabled(-2022501323)))
            return null;
        return this.viewController.getLayer(-509055130);
    }

    public ViewType getViewTypeOnly() {
        return this.viewType;
    }

    /**
     * Same as getViewAngles.
     */
    public double[] getViewAnglesCopy() {
        if (this.viewController == null || !(this.viewController.isEnabled(925997869)))
            return null;
        return this.viewController.getCoefficients(-814708251);
    }

    /**
     * Same visibility check and getSprite call as getControllerPoint; only the int argument passed
     * to getSprite differs.
     */
    public ColorVector findControllerPoint() {
        if (this.controller == null || !this.controller.isVisible(-779041788))
            return null;
        return this.controller.getSprite(51559504);
    }

    /**
     * Same pattern as findControllerPoint.
     */
    public ColorVector findControllerLookAt() {
        if (this.controller == null || !this.controller.isVisible(-779041788))
            return null;
        return this.controller.getSprite(32174227);
    }

    /**
     * Same pattern as findControllerPoint.
     */
    public ColorVector findControllerTarget() {
        if (this.controller == null || !this.controller.isVisible(-779041788))
            return null;
        return this.controller.getSprite(1867366563);
    }

    /**
     * Restores the three offsets to their starting values, with the exception wrapping.
     */
    public void resetScale(byte i) throws ScriptException {
        try {
            if (!(this.isModeValid(-894716467)))
                throw new ScriptException();
            this.offsetX = 5120.0F;
            this.offsetY = 10.0F;
            this.offsetZ = 1.0F;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.q(" + ')');
        }
    }

    /**
     * Same pattern as findControllerPoint.
     */
    public ColorVector findControllerLookAtAlt() {
        if (this.controller == null || !this.controller.isVisible(-779041788))
            return null;
        return this.controller.getSprite(509814127);
    }

    /**
     * Same elevation formula as getAngleX, returning 0 when either point is missing.
     */
    public float computePitchAngle() {
        ColorVector eye = this.getViewPosition((byte) -85);
        ColorVector ctrl = this.getController2((byte) -119);
        float angle = 0.0F;
        if (null != eye && null != ctrl) {
            ColorVector diff = ColorVector.subtract(ctrl, eye);
            float horizDist = (float) Math.sqrt(
                diff.x * diff.x + diff.z * diff.z
            );
            angle = (float) Math.atan2(-diff.y, horizDist);
            eye.release();
            ctrl.release();
        }
        return angle;
    }

    /**
     * Same table lookup as getObject.
     */
    public AnimationChannel getObjectRef(int i) {
        return (AnimationChannel) this.cameraObjects.findNode(i);
    }

    /**
     * Same elevation formula as getAngleX.
     */
    public float computeTilt() {
        ColorVector eye = this.getViewPosition((byte) 46);
        ColorVector ctrl = this.getController2((byte) -108);
        float angle = 0.0F;
        if (null != eye && null != ctrl) {
            ColorVector diff = ColorVector.subtract(ctrl, eye);
            float horizDist = (float) Math.sqrt(
                diff.x * diff.x + diff.z * diff.z
            );
            angle = (float) Math.atan2(-diff.y, horizDist);
            eye.release();
            ctrl.release();
        }
        return angle;
    }

    /**
     * Same rules as setDistanceRange.
     */
    public void setDistanceRangeAlt(float near, float far) throws ScriptException {
        if (!(this.isModeValid(2065991418)))
            throw new ScriptException();
        float min = near;
        float max = far;
        if (min < 1.0F)
            min = 50.0F;
        if (max < 1.0F)
            max = 10000.0F;
        if (min >= max)
            throw new ScriptException();
        this.minDistance = min;
        this.maxDistance = max;
    }

    /**
     * Same heading formula as getYawAngle.
     */
    public float computeHeading() {
        ColorVector eye = this.getViewPosition((byte) 78);
        ColorVector ctrl = this.getController2((byte) -125);
        float angle = 0.0F;
        if (null != eye && ctrl != null) {
            ColorVector diff = ColorVector.subtract(eye, ctrl);
            diff.y = 0.0F;
            angle = (float) Math.atan2(diff.z, diff.x);
            eye.release();
            ctrl.release();
        }
        return (float) (3.141592653589793 - (double) angle);
    }

    /**
     * Returns zoomRate, with the exception wrapping.
     */
    public float getZoomValue(byte i) {
        try {
            return this.zoomRate;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ab(" + ')');
        }
    }

    /**
     * Same heading formula as getYawAngle.
     */
    public float computeRoll() {
        ColorVector eye = this.getViewPosition((byte) 12);
        ColorVector ctrl = this.getController2((byte) -90);
        float angle = 0.0F;
        if (null != eye && ctrl != null) {
            ColorVector diff = ColorVector.subtract(eye, ctrl);
            diff.y = 0.0F;
            angle = (float) Math.atan2(diff.z, diff.x);
            eye.release();
            ctrl.release();
        }
        return (float) (3.141592653589793 - (double) angle);
    }

    /**
     * Same writes as setZoomEye.
     */
    public void setZoomEyeAndFov(ColorVector vector, float f) throws ScriptException {
        if (!(this.isModeValid(-467613321)) || this.state.enabled)
            throw new ScriptException();
        this.cameraEye.copyFrom(vector);
        this.fieldOfView = f;
    }

    /**
     * Same heading formula as getYawAngle; nothing here makes it absolute beyond that.
     */
    public float computeYawAbsolute() {
        ColorVector eye = this.getViewPosition((byte) -16);
        ColorVector ctrl = this.getController2((byte) -62);
        float angle = 0.0F;
        if (null != eye && ctrl != null) {
            ColorVector diff = ColorVector.subtract(eye, ctrl);
            diff.y = 0.0F;
            angle = (float) Math.atan2(diff.z, diff.x);
            eye.release();
            ctrl.release();
        }
        return (float) (3.141592653589793 - (double) angle);
    }

    /**
     * Always 0.
     */
    float getBaseHeight() {
        return 0.0F;
    }

    /**
     * Same as getCameraType, with the exception wrapping.
     */
    public FlagState getCameraTypeCopy(int i) {
        try {
            return this.cameraType;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ad(" + ')');
        }
    }

    /**
     * Same construction as getOrientation.
     */
    public Matrix buildOrientation() {
        Matrix result = Matrix.create();
        result.rotate(this.getYawAngle((byte) 7),
                 this.getAngleX(1190558667),
                 this.getFloorHeight((short) -29531));
        return result;
    }

    /**
     * Same as setAngles, with the exception wrapping.
     */
    public void setPitchYaw(float pitch, float yaw, int i) throws ScriptException {
        try {
            if (!(this.isModeValid(-630921421)))
                throw new ScriptException();
            this.pitch = pitch;
            this.yaw = yaw;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.i(" + ')');
        }
    }

    /**
     * Returns the targetPoint object itself.
     */
    public ColorVector getFocusPoint() {
        return this.targetPoint;
    }

    /**
     * Returns the lookAtPoint object itself.
     */
    public ColorVector getLookAtDirection() {
        return this.lookAtPoint;
    }

    public ColorVector getLookAtReference() {
        return this.lookAtPoint;
    }

    /**
     * Same lookup as getViewPosition.
     */
    public ColorVector findViewTarget() {
        if (null == this.viewController || !(this.viewController.isEnabled(1748379014)))
            return null;
        return this.viewController.getLayer(-1737217989);
    }

    /**
     * Same pattern as findControllerPoint.
     */
    public ColorVector findControllerOrigin() {
        if (this.controller == null || !this.controller.isVisible(-779041788))
            return null;
        return this.controller.getSprite(-1551607135);
    }

    /**
     * Controller point used by every angle helper; it is null when there is no controller or the
     * controller is not visible.
     */
    public ColorVector getController2(byte i) {
        try {
            if (this.controller == null || !this.controller.isVisible(-779041788))
                return null;
            return this.controller.getSprite(-1021671152);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.ac(" + ')');
        }
    }

    /**
     * Returns the eyePosition object itself.
     */
    public ColorVector getEyeReference() {
        return this.eyePosition;
    }

    /**
     * Writes the three offsets rather than any look-at point.
     */
    public void setLookAtPointScalar(float offsetX, float offsetY, float offsetZ) throws ScriptException {
        if (!(this.isModeValid(-1483366168)))
            throw new ScriptException();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /**
     * Stores zoomRate after only the mode check.
     */
    public void setZoomRate(float f) throws ScriptException {
        if (!(this.isModeValid(-610655699)))
            throw new ScriptException();
        this.zoomRate = f;
    }

    /**
     * Same heading formula as getYawAngle.
     */
    public float computeAzimuth() {
        ColorVector eye = this.getViewPosition((byte) 59);
        ColorVector ctrl = this.getController2((byte) -38);
        float angle = 0.0F;
        if (null != eye && ctrl != null) {
            ColorVector diff = ColorVector.subtract(eye, ctrl);
            diff.y = 0.0F;
            angle = (float) Math.atan2(diff.z, diff.x);
            eye.release();
            ctrl.release();
        }
        return (float) (3.141592653589793 - (double) angle);
    }

    /**
     * Returns the altPosition object itself.
     */
    public ColorVector getAltReference() {
        return this.altPosition;
    }

    /**
     * Returns the near distance.
     */
    public float getMinDistanceValue() {
        return this.minDistance;
    }

    public float getZoomRateValue() {
        return this.zoomRate;
    }

    /**
     * Returns the stored pitch.
     */
    public float getPitchAngle() {
        return this.pitch;
    }

    /**
     * Returns the stored invertX flag.
     */
    public boolean isInvertedX() {
        return this.invertX;
    }

    public boolean isInvertedXAlt() {
        return this.invertX;
    }

    /**
     * True for 2, 3, 4, 5, 6, 1001 and 1002, and false for every other value, including 0 and
     * negatives.
     */
    static boolean isPersistentType(int i, int unused) {
        try {
            if (i == 3 || i == 4
                || 5 == i || 6 == i
                || 1001 == i || i == 1002)
                return true;
            if (i == 2)
                return true;
            return false;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.bu(" + ')');
        }
    }

    // Drops a shared cache once its reference count reaches zero.
    public static void clearPendingFlags(boolean releaseFirst, boolean releaseSecond, byte i) {
        // Each flag works alone. The matching counter is adjusted by a constant, then multiplied
        // by another constant and compared with zero. Only when that product is zero is the
        // matching cache reference nulled.
        try {
            if (releaseFirst) {
                CacheRefs.firstRefCount -= 897307415;
                if (0 == 1230017703 * CacheRefs.firstRefCount)
                    CameraKind.cache = null;
            }
            if (releaseSecond) {
                CacheRefs.secondRefCount -= -1538288769;
                if (1456745599 * CacheRefs.secondRefCount == 0)
                    CacheRefs.secondCache = null;
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.t(" + ')');
        }
    }

    /**
     * Applies the mode read from the preference. Mode 0 clears the scene's tile data and allocates
     * arrays of size 0. Mode 1 fills the tile flags with 0, allocates 512, and scans scene pieces
     * only when tile data exists. Any other mode derives the flag from the frame counter. The
     * refresh cycle is recorded in every case.
     */
    public static final void refreshCameraState(byte i) {
        try {
            int mode = CachePersistence.preferences.tradeListView.getModeValue(-1035157247);
            if (0 == mode) {
                client.scene.setTileData((byte[][][]) null, (byte) 10);
                ChatMessages.allocateArrays(0, 1122149710);
            } else if (1 == mode) {
                Sentinel.fillTileFlags((byte) 0, 1616131803);
                ChatMessages.allocateArrays(512, 1068467656);
                if (client.scene.getTileData(1036484583) != null)
                    SceneScanner.scanScenePieces(1485089927);
            } else {
                // The low byte of the scaled frame counter minus 4 is cast to byte. Example: 10
                // gives 6, 2 gives -2, and 255 gives 251, which wraps to -5.
                Sentinel
                    .fillTileFlags(
                     (byte) (-4 + (1902888527 * client.frameCounter & 0xff)), 1616131803);
                ChatMessages.allocateArrays(2, 1043594873);
            }
            // Recorded after every branch, so it also follows a mode-0 clear.
            client.sceneRefreshCycle = -744644329 * client.cycle;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.hi(" + ')');
        }
    }

    // Formats a fixed-point number with the separators of the given language.
    public static String formatLong(long l, int i, boolean grouping, ComponentInfo language, byte unused) {
        try {
            // Starts with ',' as the decimal separator and '.' for grouping, swaps them for the
            // DEFAULT language, and uses the no-break space (160) for grouping in FRENCH.
            int decimalSep = 44;
            int groupSep = 46;
            if (language == ComponentInfo.DEFAULT) {
                decimalSep = 46;
                groupSep = 44;
            }
            if (ComponentInfo.FRENCH == language)
                groupSep = 160;
            int negative = 0;
            long remaining = l;
            if (l < 0L) {
                negative = 1;
                remaining = -l;
            }
            // Digits are appended least significant first, and the whole buffer is reversed once
            // at the end.
            StringBuilder sb = new StringBuilder(26);
            // The lowest i digits become the fraction, followed by the decimal separator; for i of
            // 0 or less no separator is written. Example: 1234567 with i 2, grouping and DEFAULT
            // appends 7, 6, '.', 5, 4, 3, ',', 2, 1, which reverses to 12,345.67.
            if (i > 0) {
                for (int d = 0; d < i; d++) {
                    int rem = (int) remaining;
                    remaining /= 10L;
                    // Both int casts keep the low 32 bits of their values, so the difference still
                    // equals the digit remaining mod 10 even for values too large for an int.
                    sb.append((char) (rem + 48 - (int) remaining * 10));
                }
                sb.append((char) decimalSep);
            }
            int groupCount = 0;
            while (true) {
                int digit = (int) remaining;
                remaining /= 10L;
                sb.append((char) (digit + 48 - (int) remaining * 10));
                if (0L == remaining) {
                    // The minus sign is appended last so that it leads after the reversal.
                    if (negative != 0)
                        sb.append('-');
                    return sb.reverse().toString();
                }
                if (grouping) {
                    groupCount++;
                    // A group separator is appended only after a digit that leaves more digits to
                    // come, so no separator appears before the leading digit.
                    if (0 == groupCount % 3)
                        sb.append((char) groupSep);
                }
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.n(" + ')');
        }
    }

    static final void pushMessage(ScriptState script, byte i) {
        try {
            // Uses the name from PackedRecordTable when the instance and its entries exist, and an
            // empty string otherwise.
            String text = (null != PackedRecordTable.instance
                           && null
                                  != PackedRecordTable.instance.entries
                               ? PackedRecordTable.instance.getName(false,
                                                                    (byte) 1)
                               : "");
            // The compound assignment changes objectStackSize before the slot index is computed
            // from it; the text is then stored in stringStack at that index.
            script.stringStack[((script.objectStackSize += 727162719) * -237077345 - 1)]
                = text;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ij.aff(" + ')');
        }
    }
}
