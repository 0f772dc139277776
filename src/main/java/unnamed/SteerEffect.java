/*
 * Computes a two-channel output from a projectile's position relative to the owner's origin. A
 * strength is non-zero only when the origin lies within startDist and strictly inside a box around
 * the projectile. A split between the channels follows the horizontal direction to the origin,
 * measured against a camera heading. Three FloatOperation entry points share the calculation, and
 * only applyRange wraps exceptions. Static helpers pass a popped opcode, or a frame's location and
 * region, to GameUtils.setItemLink, clear or query the shared camera state, and turn off AWT
 * repaint on a canvas through reflection.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

class SteerEffect implements FloatOperation {

    /**
     * Computes the two output channels from the distance to the owner's origin, the position
     * inside the projectile's box and the current angle.
     *
     * @param projectile   projectile object
     * @param velocity     float[2] output
     * @param targetPos    box size {width, depth} as Float values
     * @param targetIndex  unused
     */
    @Override
    public void applyRange(Object projectile, float[] velocity, Object[] targetPos, int targetIndex) {
        try {
            // Unchecked cast — if projectile isn't ActorStateMachine, ClassCastException propagates
            // into the catch which wraps with "ef.v(" + ")".
            ActorStateMachine proj = (ActorStateMachine) projectile;
            ColorVector projectilePos = proj.getPath((byte) -27);
            float maxRange = proj.getSpeed(-679782276);
            float startDist = proj.getThreshold(1952943446);
            ColorVector targetSource = owner.originAlt3((byte) 1);
            // The full length of this difference decides whether any output is produced; only its
            // x and z feed the heading.
            ColorVector toTarget = ColorVector.subtract(projectilePos, targetSource);

            float leafEffect = 0.0F;
            int mappedSteer = 8192; // neutral angle

            float dist = toTarget.length();
            float angleRad = 0.0F;

            // At or beyond startDist, leafEffect stays 0 and angleRad stays 0, so both channels
            // come out 0.
            if (dist < startDist) {
                // targetPos: {width, depth} of the box around the projectile
                float halfW = ((Float) targetPos[0]).floatValue();
                float halfH = ((Float) targetPos[1]).floatValue();
                // deltaX and deltaY are the origin's own x and z. They are tested against a box of
                // full size width by depth centred on the projectile. The tests are strict, so an
                // origin exactly on an edge gives strength 0.
                float deltaX = targetSource.x;
                float deltaY = targetSource.z;

                boolean insideX = deltaX > projectilePos.x - halfW / 2.0f
                        && deltaX < projectilePos.x + halfW / 2.0f;
                if (insideX) {
                    boolean insideY = deltaY > projectilePos.z - halfH / 2.0f
                            && deltaY < projectilePos.z + halfH / 2.0f;
                    if (insideY) {
                        float deltaRight = Math.abs(deltaX - (projectilePos.x + halfW / 2.0f));
                        float deltaLeft  = Math.abs(deltaX - (projectilePos.x - halfW / 2.0f));
                        float deltaTop   = Math.abs(deltaY - (projectilePos.z + halfH / 2.0f));
                        float deltaBot   = Math.abs(deltaY - (projectilePos.z - halfH / 2.0f));

                        // Example: width 200 with the origin 30 from the nearer x edge, depth 200
                        // with it 80 from the nearer z edge, and startDist - maxRange = 60, gives
                        // min(0.5, 1) = 0.5.
                        float moveWeight = startDist - maxRange;
                        // linear falloff from the nearest edge over moveWeight, clamped to [0, 1]
                        leafEffect = Math.min(
                                Math.min(Math.max(Math.min(deltaRight, deltaLeft) * (1.0f / moveWeight), 0.0f), 1.0f),
                                Math.min(Math.max(Math.min(deltaTop, deltaBot) * (1.0f / moveWeight), 0.0f), 1.0f));
                    }
                }

                // When x and z are both 0, the heading step is skipped and angleRad stays 0, so
                // all of the strength goes to channel 0.
                if (toTarget.x != 0.0f || 0.0f != toTarget.z) {
                    // When this product equals 5, the heading comes from
                    // CameraController.cameraState.getAngle; otherwise it comes from ViewConfig.cameraYaw.
                    // Both paths negate the heading and subtract the atan2 term.
                    if (5 == OpcodeHelper.threadCount * 700615679) {
                        float initialAngle = CameraController.cameraState.getYawAngle((byte) 44);
                        if (toTarget.x != 0.0f || 0.0f != toTarget.z) {
                            // 2607.5945876176133 equals 16384 / (2π), converting radians into
                            // 16384 steps per turn. The & 0x3FFF wraps the sum into 0..16383; for
                            // example, -5000 becomes 11384.
                            int steer = ((int) (initialAngle * -1.0F * 2607.5945876176133)
                                    - (int) (Math.atan2(toTarget.x, toTarget.z) * 2607.5945876176133) - 4096) & 0x3FFF;
                            // Folding makes the value symmetric around 8192, so steer lies in
                            // 0..8192; for example, 12000 becomes 4384.
                            if (steer > 8192) {
                                steer = 16384 - steer;
                            }

                            // speedWeight rises linearly from 8192 at distance 0 to 16384 at
                            // distance 4096 and stays there beyond; a distance of 2048 gives
                            // 12288.
                            int speedWeight;
                            if (dist <= 0.0f) {
                                speedWeight = 8192;
                            } else if (dist >= 4096.0f) {
                                speedWeight = 16384;
                            } else {
                                speedWeight = (int) (((float) 8192 * (dist / 4096.0f)) + (float) 8192);
                            }
                            // mappedSteer spans 4096..12288 when speedWeight is 8192 and 0..16384
                            // when it is 16384, so near origins keep the split closer to even.
                            // With speedWeight 12288, steer 0 gives 2048, steer 4096 gives 8192
                            // and steer 8192 gives 14336.
                            mappedSteer = ((16384 - speedWeight) >> 1) + speedWeight * steer / 8192;
                        }
                        // 6.1035156e-05 is 1/16384, so angleRad is mappedSteer as a fraction from
                        // 0 to 1.
                        angleRad = 6.1035156e-05F * mappedSteer;
                    } else {
                        // Same folding and mixing, with the heading taken from
                        // ViewConfig.cameraYaw. The terms in the mix are ordered differently from
                        // the branch above, but the integer result is the same.
                        int steer = (-(ViewConfig.cameraYaw * 1553083325)
                                - (int) (Math.atan2(toTarget.x, toTarget.z) * 2607.5945876176133) - 4096) & 0x3FFF;
                        if (steer > 8192) {
                            steer = 16384 - steer;
                        }

                        int speedWeight;
                        if (dist <= 0.0f) {
                            speedWeight = 8192;
                        } else if (dist >= 4096.0f) {
                            speedWeight = 16384;
                        } else {
                            speedWeight = (int) (((float) 8192 + (float) 8192 * (dist / 4096.0f)));
                        }
                        mappedSteer = steer * speedWeight / 8192 + ((16384 - speedWeight) >> 1);
                        angleRad = 6.1035156e-05F * mappedSteer;
                    }
                }
            }

            // This is an equal-power split: the squares of the two channels add up to leafEffect
            // squared. With strength 1, angleRad 0.875 gives about 0.354 and 0.935, and angleRad
            // 0.5 gives about 0.707 on each channel.
            velocity[0] = (float) (mappedSteer < 0 ? leafEffect : leafEffect * Math.sqrt(1.0F - angleRad));
            velocity[1] = (float) (mappedSteer < 0 ? -leafEffect : leafEffect * Math.sqrt(angleRad));
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ef.v(" + ')');
        }
    }

    @Override
    public void applyInverse(Object projectile, float[] velocity, Object[] targetPos) {
        // Same result as applyRange, with different accessor arguments and no wrapping, so a
        // ClassCastException from any of the casts reaches the caller unchanged.
        ActorStateMachine proj = (ActorStateMachine) projectile;
        ColorVector projectilePos = proj.getPath((byte) 2);
        float maxRange = proj.getSpeed(2049522933);
        float startDist = proj.getThreshold(647300486);
        ColorVector targetSource = owner.originAlt3((byte) 1);
        ColorVector toTarget = ColorVector.subtract(projectilePos, targetSource);

        float leafEffect = 0.0F;
        int mappedSteer = 8192; // neutral angle

        float dist = toTarget.length();
        float angleRad = 0.0F;

        if (dist < startDist) {
            float halfW = ((Float) targetPos[0]).floatValue();
            float halfH = ((Float) targetPos[1]).floatValue();
            float deltaX = targetSource.x;
            float deltaY = targetSource.z;

            boolean insideX = deltaX > projectilePos.x - halfW / 2.0f
                    && deltaX < projectilePos.x + halfW / 2.0f;
            if (insideX) {
                boolean insideY = deltaY > projectilePos.z - halfH / 2.0f
                        && deltaY < projectilePos.z + halfH / 2.0f;
                if (insideY) {
                    float deltaRight = Math.abs(deltaX - (projectilePos.x + halfW / 2.0f));
                    float deltaLeft  = Math.abs(deltaX - (projectilePos.x - halfW / 2.0f));
                    float deltaTop   = Math.abs(deltaY - (projectilePos.z + halfH / 2.0f));
                    float deltaBot   = Math.abs(deltaY - (projectilePos.z - halfH / 2.0f));

                    float moveRange = startDist - maxRange;
                    leafEffect = Math.min(
                            Math.min(Math.max(Math.min(deltaRight, deltaLeft) * (1.0f / moveRange), 0.0f), 1.0f),
                            Math.min(Math.max(Math.min(deltaTop, deltaBot) * (1.0f / moveRange), 0.0f), 1.0f));
                }
            }

            if (toTarget.x != 0.0f || 0.0f != toTarget.z) {
                if (5 == OpcodeHelper.threadCount * 700615679) {
                    float scripAngle = CameraController.cameraState.getYawAngle((byte) 54);
                    if (toTarget.x != 0.0f || 0.0f != toTarget.z) {
                        int steer = ((int) (scripAngle * -1.0F * 2607.5945876176133)
                                - (int) (Math.atan2(toTarget.x, toTarget.z) * 2607.5945876176133) - 4096) & 0x3FFF;
                        if (steer > 8192) {
                            steer = 16384 - steer;
                        }

                        int speedWeight;
                        if (dist <= 0.0f) {
                            speedWeight = 8192;
                        } else if (dist >= 4096.0f) {
                            speedWeight = 16384;
                        } else {
                            speedWeight = (int) (((float) 8192 * (dist / 4096.0f)) + (float) 8192);
                        }
                        mappedSteer = ((16384 - speedWeight) >> 1) + speedWeight * steer / 8192;
                    }
                    angleRad = 6.1035156e-05F * mappedSteer;
                } else {
                    int steer = (-(ViewConfig.cameraYaw * 1553083325)
                            - (int) (Math.atan2(toTarget.x, toTarget.z) * 2607.5945876176133) - 4096) & 0x3FFF;
                    if (steer > 8192) {
                        steer = 16384 - steer;
                    }

                    int speedWeight;
                    if (dist <= 0.0f) {
                        speedWeight = 8192;
                    } else if (dist >= 4096.0f) {
                        speedWeight = 16384;
                    } else {
                        speedWeight = (int) (((float) 8192 + (float) 8192 * (dist / 4096.0f)));
                    }
                    mappedSteer = steer * speedWeight / 8192 + ((16384 - speedWeight) >> 1);
                    angleRad = 6.1035156e-05F * mappedSteer;
                }
            }
        }

        velocity[0] = (float) (mappedSteer < 0 ? leafEffect : leafEffect * Math.sqrt(1.0F - angleRad));
        velocity[1] = (float) (mappedSteer < 0 ? -leafEffect : leafEffect * Math.sqrt(angleRad));
    }

    @Override
    public void applyForward(Object projectile, float[] velocity, Object[] targetPos) {
        // The calculation is identical a third time; a formula change has to be repeated in all
        // three apply methods.
        ActorStateMachine proj = (ActorStateMachine) projectile;
        ColorVector projectilePos = proj.getPath((byte) 12);
        float maxRange = proj.getSpeed(1216177613);
        float startDist = proj.getThreshold(1894707590);
        ColorVector targetSource = owner.originAlt3((byte) 1);
        ColorVector toTarget = ColorVector.subtract(projectilePos, targetSource);

        float leafEffect = 0.0F;
        int mappedSteer = 8192; // neutral angle

        float dist = toTarget.length();
        float angleRad = 0.0F;

        if (dist < startDist) {
            float halfW = ((Float) targetPos[0]).floatValue();
            float halfH = ((Float) targetPos[1]).floatValue();
            float deltaX = targetSource.x;
            float deltaY = targetSource.z;

            boolean insideX = deltaX > projectilePos.x - halfW / 2.0f
                    && deltaX < projectilePos.x + halfW / 2.0f;
            if (insideX) {
                boolean insideY = deltaY > projectilePos.z - halfH / 2.0f
                        && deltaY < projectilePos.z + halfH / 2.0f;
                if (insideY) {
                    float deltaRight = Math.abs(deltaX - (projectilePos.x + halfW / 2.0f));
                    float deltaLeft  = Math.abs(deltaX - (projectilePos.x - halfW / 2.0f));
                    float deltaTop   = Math.abs(deltaY - (projectilePos.z + halfH / 2.0f));
                    float deltaBot   = Math.abs(deltaY - (projectilePos.z - halfH / 2.0f));

                    float moveRange = startDist - maxRange;
                    leafEffect = Math.min(
                            Math.min(Math.max(Math.min(deltaRight, deltaLeft) * (1.0f / moveRange), 0.0f), 1.0f),
                            Math.min(Math.max(Math.min(deltaTop, deltaBot) * (1.0f / moveRange), 0.0f), 1.0f));
                }
            }

            if (toTarget.x != 0.0f || 0.0f != toTarget.z) {
                if (5 == OpcodeHelper.threadCount * 700615679) {
                    float scripAngle = CameraController.cameraState.getYawAngle((byte) 48);
                    if (toTarget.x != 0.0f || 0.0f != toTarget.z) {
                        int steer = ((int) (scripAngle * -1.0F * 2607.5945876176133)
                                - (int) (Math.atan2(toTarget.x, toTarget.z) * 2607.5945876176133) - 4096) & 0x3FFF;
                        if (steer > 8192) {
                            steer = 16384 - steer;
                        }

                        int speedWeight;
                        if (dist <= 0.0f) {
                            speedWeight = 8192;
                        } else if (dist >= 4096.0f) {
                            speedWeight = 16384;
                        } else {
                            speedWeight = (int) (((float) 8192 * (dist / 4096.0f)) + (float) 8192);
                        }
                        mappedSteer = ((16384 - speedWeight) >> 1) + speedWeight * steer / 8192;
                    }
                    angleRad = 6.1035156e-05F * mappedSteer;
                } else {
                    int steer = (-(ViewConfig.cameraYaw * 1553083325)
                            - (int) (Math.atan2(toTarget.x, toTarget.z) * 2607.5945876176133) - 4096) & 0x3FFF;
                    if (steer > 8192) {
                        steer = 16384 - steer;
                    }

                    int speedWeight;
                    if (dist <= 0.0f) {
                        speedWeight = 8192;
                    } else if (dist >= 4096.0f) {
                        speedWeight = 16384;
                    } else {
                        speedWeight = (int) (((float) 8192 + (float) 8192 * (dist / 4096.0f)));
                    }
                    mappedSteer = steer * speedWeight / 8192 + ((16384 - speedWeight) >> 1);
                    angleRad = 6.1035156e-05F * mappedSteer;
                }
            }
        }

        velocity[0] = (float) (mappedSteer < 0 ? leafEffect : leafEffect * Math.sqrt(1.0F - angleRad));
        velocity[1] = (float) (mappedSteer < 0 ? -leafEffect : leafEffect * Math.sqrt(angleRad));
    }

    /**
     * Provides the origin that all three apply methods measure against.
     */
    final ProjectileManager owner;

    SteerEffect(ProjectileManager manager) {
        owner = manager;
    }

    static final void invokeFromStack(ScriptState state, byte unused) {
        try {
            int opcode = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // opcode >> 16 indexes KeyCodec.groups, while the full opcode goes to
            // AbstractEngine.resolve. A negative opcode gives a negative index and throws.
            GameUtils.setItemLink(AbstractEngine.resolve(opcode, -311081630), KeyCodec.groups[opcode >> 16], state, 65535);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ef.in(" + ')');
        }
    }

    public static int sharedCount;

    static final void runWidgetAction(ScriptState state, int unused) {
        try {
            // When useSecondary is set, the secondary frame is used; its location and region take
            // the places that the resolved opcode and group fill in invokeFromStack. A null frame
            // throws, and the wrapper adds the tag.
            WorldSelector widget = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            GameUtils.setItemLink(widget.location, widget.region, state, 1980708679);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ef.iy(" + ')');
        }
    }

    static final void updateCamera(ScriptState state, byte unused) {
        try {
            // The whole update is delegated to clearObjects on the shared camera state; the
            // ScriptState is not read.
            CameraController.cameraState.clearObjects(-863273715);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ef.alo(" + ')');
        }
    }

    static final void pushSelectedId(ScriptState state, int unused) {
        try {
            // Pushes -1 when there is no view type, otherwise its id.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] =
                    CameraController.cameraState.getViewType(1068383593) == null ? -1
                            : CameraController.cameraState.getViewType(1068383593).id * 1454305591;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ef.alp(" + ')');
        }
    }

    public static void disableRepaint(Canvas canvas, int unused) {
        try {
            try {
                // The method is looked up and invoked by reflection, and every exception is
                // swallowed, so if setIgnoreRepaint cannot be invoked, the canvas is left
                // unchanged and no error is raised.
                Class<?> canvasClass = Class.forName("java.awt.Canvas");
                Method setIgnoreRepaint = canvasClass.getMethod("setIgnoreRepaint", boolean.class);
                setIgnoreRepaint.invoke(canvas, Boolean.TRUE);
            } catch (Exception e) {
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ef.u(" + ')');
        }
    }

}
