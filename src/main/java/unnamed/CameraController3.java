/*
 * Builds a standalone camera scene and, on each update, turns mouse drags into rotations and held
 * keys into moves before rendering the scene over the client's terrain. Either initSceneA or
 * initSceneB must run before updateCamera, because updateCamera reads scene directly; reset clears
 * it and the initialized flag. tickBase and frameBase keep the mouse position from the previous
 * update, so that a drag delta can be computed. The rest of the class holds a decoder keyed by a
 * leading type byte, two script-stack operations and a login-phase getter.
 */
package unnamed;

public class CameraController3 {
    /**
     * Scene shared between the init methods and updateCamera; it is null again after reset.
     */
    static UpdateBlockReader scene;
    static boolean initialized = false;
    static int tickBase;
    static int frameBase;
    static int pendingCount;

    /**
     * Always throws, so no instance is ever made; every member is static.
     */
    CameraController3() throws Throwable {
        throw new Error();
    }

    /**
     * Makes a fresh scene with a position tracker placed at pos and a third-tier camera node with
     * a zero transform. The look-at, eye, target and focus points are all pushed far away, to
     * 99999 or infinity. If one of these setters throws ScriptException, the rest are skipped, but
     * the scene is still kept and marked initialized.
     */
    static void initSceneA(Item pos) {
        scene = new UpdateBlockReader(client.renderContext);
        scene.setCameraType(FlagState.ON, (byte) 0);
        try {
            PositionTracker positionTracker = (PositionTracker) scene.setViewType(ViewType.DEFAULT, false, -742992994);
            CameraNode cameraNode = (CameraNode) scene.setControllerType(MemberTier.THIRD, false, 16711935);
            positionTracker.applyStateWithTime(pos, 2020595641);
            cameraNode.setTransform(new Matrix(0.0F, 0.0F, 0.0F), (byte) 44);
            scene.setLookAtPoint(ColorVector.create(99999.0F, 99999.0F, 99999.0F), (short) 255);
            scene.setEyePosition(ColorVector.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), (byte) 98);
            scene.setTargetPoint(ColorVector.create(99999.0F, 99999.0F, 99999.0F), (byte) 52);
            scene.setFocusOnly(ColorVector.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), (byte) 1);
        } catch (ScriptException e) {
            // the scene keeps whatever was set up before the failure
        }
        // Stores the current mouse position as the baseline, so the first drag in updateCamera
        // starts from zero movement instead of jumping.
        tickBase = TextureTarget.mouse.getX(1773313378) * 837236085;
        frameBase = TextureTarget.mouse.getY(780937145) * 350107315;
        initialized = true;
    }

    /**
     * Same steps as initSceneA, differing only in the trailing arguments passed to some of the
     * calls.
     */
    static void initSceneB(Item pos) {
        scene = new UpdateBlockReader(client.renderContext);
        scene.setCameraType(FlagState.ON, (byte) 0);
        try {
            PositionTracker positionTracker = (PositionTracker) scene.setViewType(ViewType.DEFAULT, false, 1026098908);
            CameraNode cameraNode = (CameraNode) scene.setControllerType(MemberTier.THIRD, false, 16711935);
            positionTracker.applyStateWithTime(pos, 2013878421);
            cameraNode.setTransform(new Matrix(0.0F, 0.0F, 0.0F), (byte) 0);
            scene.setLookAtPoint(ColorVector.create(99999.0F, 99999.0F, 99999.0F), (short) 255);
            scene.setEyePosition(ColorVector.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), (byte) 86);
            scene.setTargetPoint(ColorVector.create(99999.0F, 99999.0F, 99999.0F), (byte) -75);
            scene.setFocusOnly(ColorVector.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), (byte) 1);
        } catch (ScriptException e) {
            // the scene keeps whatever was set up before the failure
        }
        tickBase = TextureTarget.mouse.getX(1762009452) * 837236085;
        frameBase = TextureTarget.mouse.getY(780937145) * 350107315;
        initialized = true;
    }

    static void reset() {
        scene = null;
        initialized = false;
    }

    static boolean isInitialized() {
        return initialized;
    }

    /**
     * Reads the tracker's position and the node's transform, sets the view angles from the
     * viewport size, applies any drag rotation, applies key moves along the camera's axes, writes
     * the position back and renders.
     */
    static void updateCamera() {
        PositionTracker positionTracker = (PositionTracker) scene.getViewController((byte) -53);
        CameraNode cameraNode = (CameraNode) scene.getControllerObject(-636100958);
        ColorVector cameraPos = positionTracker.getLayer(321009011);
        Matrix matrix = cameraNode.getTransform((byte) -24);
        if (client.viewportComponent != null) {
            int width = client.viewportComponent.tileX * 2003669791;
            int height = 218097133 * client.viewportComponent.tileY;
            float fov1 = 1000.0F;
            // Each angle is twice atan(half the extent / 1000), a fixed focal distance of 1000.
            // For example, a width of 800 gives atan(0.4) ≈ 0.381, so about 0.761 radians.
            float fov2 = (float) (Math.atan((double) (width / 2.0F / fov1)) * 2.0D);
            float fov3 = (float) (Math.atan((double) (height / 2.0F / fov1)) * 2.0D);

            try {
                // On ScriptException the angles from the previous call are left in place.
                scene.setPitchYaw(fov2, fov3, -405321665);
            } catch (ScriptException e) {
            }
        }

        // dragging rotates the camera by the mouse movement since the last update
        if (TextureTarget.mouse.checkStateA((byte) 64)) {
            Matrix rot = Matrix.create();
            // Pitches about the x axis by the vertical mouse movement since the last update
            // divided by 200; a movement of 100 gives 0.5 radians.
            rot.setAxisAngle(1.0F, 0.0F, 0.0F, (TextureTarget.mouse.getY(780937145) - 980510843 * frameBase) / 200.0F);
            matrix.multiply(rot);
            ColorVector axis = ColorVector.create(0.0F, 1.0F, 0.0F);
            // The y axis is rotated by the already-pitched matrix, so the yaw turns about the
            // camera's current up direction rather than the world's.
            axis.rotate(matrix);
            Matrix yawRot = Matrix.create();
            yawRot.setAxisAngle(axis, (1516122845 * tickBase - TextureTarget.mouse.getX(1857013651)) / 200.0F);
            matrix.multiply(yawRot);
            cameraNode.setTransform(matrix, (byte) 104);
        }

        // The baseline is refreshed on every call, dragging or not, so mouse movement made without
        // a drag is never applied later.
        tickBase = 837236085 * TextureTarget.mouse.getX(1751715589);
        frameBase = 350107315 * TextureTarget.mouse.getY(780937145);
        // Inverted after the rotation has been handed to the node; each step offset below is
        // rotated by it so that moves follow the camera's orientation.
        matrix.invert();
        ColorVector shiftVec;
        // keys 96 to 99 move the camera along its own axes
        if (ClientContext.keyboard.isKeyDown(98, 457932220)) {
            // Key 98 steps 25 units along +z and key 99 along -z, while key 96 steps along -x and
            // key 97 along +x. Several keys held together add up.
            shiftVec = ColorVector.create(0.0F, 0.0F, 25.0F);
            shiftVec.rotate(matrix);
            // The rotated step's y is mirrored before it is added; for example, a rotated step (0,
            // 10, 23) moves the position by (0, -10, 23).
            shiftVec.y *= -1.0F;
            cameraPos.add(shiftVec);
        }

        if (ClientContext.keyboard.isKeyDown(99, 1526627404)) {
            shiftVec = ColorVector.create(0.0F, 0.0F, -25.0F);
            shiftVec.rotate(matrix);
            shiftVec.y *= -1.0F;
            cameraPos.add(shiftVec);
        }

        if (ClientContext.keyboard.isKeyDown(96, 1682887987)) {
            shiftVec = ColorVector.create(-25.0F, 0.0F, 0.0F);
            shiftVec.rotate(matrix);
            shiftVec.y *= -1.0F;
            cameraPos.add(shiftVec);
        }

        if (ClientContext.keyboard.isKeyDown(97, -98301422)) {
            shiftVec = ColorVector.create(25.0F, 0.0F, 0.0F);
            shiftVec.rotate(matrix);
            shiftVec.y *= -1.0F;
            cameraPos.add(shiftVec);
        }

        // The position is truncated to whole units when written back, so fractional moves are
        // dropped each update.
        positionTracker.applyStateWithTime(new Item(0, (int) cameraPos.x, (int) cameraPos.y, (int) cameraPos.z), 2028049661);
        Tile currentLand = client.scene.getBaseTile(43124854);
        // The base tile's coordinates are multiplied by 512 (shift by 9) to give the render
        // origin; for example, tile 3 gives 1536.
        int x = -223336775 * currentLand.x << 9;
        int y = 2078507111 * currentLand.y << 9;
        scene.render(0.02F, client.scene.getTerrain(1986413618).tileHeights, client.scene.getTileFlags(717735298), x, y, (byte) -90);
    }

    public static OptionFilter createForType(ByteBuffer2 buffer, int check) {
        try {
            // Consumes one unsigned byte and dispatches on its type to one of three readers. Any
            // other type returns null with just that byte consumed. Any RuntimeException is
            // rethrown through SegmentState.wrapException with a short method tag, as in the other
            // methods here.
            int typeId = buffer.readUnsignedByte(576560116);
            GroupType type = GroupType.findById(typeId);
            if (type == GroupType.TYPE_ZERO) {
                return ResourceFileCache.readReferenceInfo(buffer, (byte) 117);
            } else if (type == GroupType.TYPE_ONE) {
                return CacheManager.readRange(buffer, 1296047197);
            } else {
                return GroupType.TYPE_TWO == type ? ActiveDialog.decode(buffer, 2087519731) : null;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "m.v(" + ')');
        }
    }

    static final void lowerCharTop(ScriptState state, byte check) {
        try {
            // Pops the top int and pushes its lowercase char code back in the same slot, so the
            // stack size ends unchanged; for example, 65 becomes 97.
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Character.toLowerCase((char) value);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "m.add(" + ')');
        }
    }

    static final void pushFlagResult(ScriptState state, int check) {
        try {
            // Pushes 1 when the fog preference value is 1, and 0 for any other value.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.fog.getValue(584783868) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "m.apy(" + ')');
        }
    }

    public static LoginPhase getPhase(int check) {
        try {
            // Never returns null: NONE stands in when no login phase is set.
            return SessionManager.loginPhase == null ? LoginPhase.NONE : SessionManager.loginPhase;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "m.j(" + ')');
        }
    }
}
