/*
 * Holds a two-member id type, FIRST built from 0 and SECOND from 1, together with two static
 * routines that act on shared client state. pushScriptString serves the script interpreter. It
 * picks the active frame of a ScriptState and pushes one string parameter of that frame's
 * definition onto the string stack. moveTowardTarget advances an Actor by one tick toward the
 * waypoint at the end of its path arrays. It chooses a facing, a step size and a speed. It writes
 * the outcome of each tick into the shared CursorState.mode and WidgetHelper.counter fields.
 */
package unnamed;

public class MoveState implements EnumValue {

    /**
     * Set only in the constructor from its argument. getId and getIdFor both return a fixed
     * product of it, so equal arguments give equal ids.
     */
    int value;

    public static final MoveState SECOND;

    static final MoveState FIRST = new MoveState(0);

    static {
        // SECOND is assigned in the static block, which runs after FIRST's initializer, so both
        // constants are set once class initialization ends.
        SECOND = new MoveState(1);
    }

    @Override
    public int getId() {
        return -196839015 * this.value;
    }

    @Override
    public int getIdFor(int guard) {
        // The guard argument is ignored, and the result is the same as getId.
        try {
            return -196839015 * this.value;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rj.t(" + ')');
        }
    }

    MoveState(int value) {
        try {
            this.value = -280900951 * value;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rj.<init>(" + ')');
        }
    }

    /**
     * Builds a fresh array on each call, FIRST before SECOND, so a caller can change it without
     * touching the constants.
     */
    static MoveState[] values() {
        return new MoveState[]{FIRST, SECOND};
    }

    static final void pushScriptString(ScriptState state, short guard) {
        try {
            // useSecondary picks which of the state's two frames supplies the definition whose
            // string params are read.
            NpcDefinition definition = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
            int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The script passes a 1-based parameter number, so 1 reads stringParams[0].
            --index;
            // A definition with no params, a number past the end and a null slot each push an
            // empty string, so a string is pushed in every case.
            if (null != definition.stringParams && index < definition.stringParams.length && definition.stringParams[index] != null) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = definition.stringParams[index];
            } else {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rj.qa(" + ')');
        }
    }

    /**
     * walkOnly turns off the long-distance jump and the faster steps used for longer paths. A call
     * with an empty path only resets the stall counter and the shared mode and counter.
     */
    static final void moveTowardTarget(Actor entity, boolean walkOnly, int guard) {
        try {
            DefinitionEntry definition = entity.getRenderDefinition((byte) -56);
            if (-12262019 * entity.pathLength == 0) {
                entity.stallTicks = 0;
                CursorState.mode = 1732533171 * PlayerSettings.DEFAULT.value;
                WidgetHelper.counter = 0;
            } else {
                ModelDefinition slotData;
                // While the attachment plays a sequence with no delay, the actor is held in place
                // for this tick: when running, a zero animationFrame holds it; otherwise a zero
                // animationSpeed does. A held actor gains a stall tick, which later lets it catch
                // up at step 32.
                if (entity.attachment.hasSequence(583198214) && !entity.attachment.hasDelay(5950011)) {
                    slotData = entity.attachment.getSequenceC(-709193497);
                    if (927004021 * entity.runCount > 0 && slotData.animationFrame * 510501815 == 0) {
                        entity.stallTicks += 1759028147;
                        CursorState.mode = PlayerSettings.DEFAULT.value * 1732533171;
                        WidgetHelper.counter = 0;
                        return;
                    }

                    if (entity.runCount * 927004021 <= 0 && slotData.animationSpeed * 480681049 == 0) {
                        entity.stallTicks += 1759028147;
                        CursorState.mode = PlayerSettings.DEFAULT.value * 1732533171;
                        WidgetHelper.counter = 0;
                        return;
                    }
                }

                // The same hold applies to each equipped slot whose animator has a delay and whose
                // cached page is replayable with an animation. The first slot that blocks ends the
                // tick.
                for(int slotIndex = 0; slotIndex < entity.equipmentSlots.length; ++slotIndex) {
                    if (-1 != entity.equipmentSlots[slotIndex].itemId * -375040989 && entity.equipmentSlots[slotIndex].animator.hasDelay(5950011)) {
                        CachedPage page = RequirementPair.spriteCache.getPageChecked(entity.equipmentSlots[slotIndex].itemId * -375040989, -1305637552);
                        if (page.replayable && -1 != -1547443421 * page.animationId) {
                            slotData = ScriptLoader.loader.loadEntry(-1547443421 * page.animationId, 1318537444);
                            if (927004021 * entity.runCount > 0 && 0 == slotData.animationFrame * 510501815) {
                                entity.stallTicks += 1759028147;
                                CursorState.mode = 1732533171 * PlayerSettings.DEFAULT.value;
                                WidgetHelper.counter = 0;
                                return;
                            }

                            if (entity.runCount * 927004021 <= 0 && 0 == 480681049 * slotData.animationSpeed) {
                                entity.stallTicks += 1759028147;
                                CursorState.mode = PlayerSettings.DEFAULT.value * 1732533171;
                                WidgetHelper.counter = 0;
                                return;
                            }
                        }
                    }
                }

                // The working copy is released at the end of both branches below. The actor only
                // sees changes through setPosition or placeAt.
                ColorVector position = ColorVector.copy(entity.getState().position);
                int currentX = (int)position.x;
                int currentY = (int)position.z;
                // Waypoints are in tile units: the target is the waypoint times 512 plus 256 per
                // unit of size, so waypoint 3 with size 1 gives 1792.
                int targetX = 512 * entity.pathX[entity.pathLength * -12262019 - 1] + entity.getSize(-928719832) * 256;
                int targetY = 512 * entity.pathZ[entity.pathLength * -12262019 - 1] + entity.getSize(76252701) * 256;
                // Picks one of eight facings, 2048 apart, from the signs of the x and z gaps. A
                // target ahead on both axes gives 10240. A target already reached leaves the
                // facing unchanged.
                if (currentX < targetX) {
                    if (currentY < targetY) {
                        entity.turnToward(10240, -2073864915);
                    } else if (currentY > targetY) {
                        entity.turnToward(14336, -2073864915);
                    } else {
                        entity.turnToward(12288, -2073864915);
                    }
                } else if (currentX > targetX) {
                    if (currentY < targetY) {
                        entity.turnToward(6144, -2073864915);
                    } else if (currentY > targetY) {
                        entity.turnToward(2048, -2073864915);
                    } else {
                        entity.turnToward(4096, -2073864915);
                    }
                } else if (currentY < targetY) {
                    entity.turnToward(8192, -2073864915);
                } else if (currentY > targetY) {
                    entity.turnToward(0, -2073864915);
                }

                byte moveSpeed = entity.pathTypes[entity.pathLength * -12262019 - 1];
                // too far from the next waypoint: jump straight to it
                if (!walkOnly && (targetX - currentX > 1024 || targetX - currentX < -1024 || targetY - currentY > 1024 || targetY - currentY < -1024)) {
                    // The actor is placed on the target at its current height, its yaw is snapped
                    // to targetYaw, and the waypoint is consumed in the same tick, so a gap over
                    // 1024 on either axis is never animated.
                    entity.placeAt(targetX, position.y, targetY);
                    entity.setTargetYaw(-1865798451 * entity.targetYaw, false, 1829384117);
                    entity.pathLength -= -1691190315;
                    if (entity.runCount * 927004021 > 0) {
                        entity.runCount -= -412716323;
                    }

                    CursorState.mode = PlayerSettings.DEFAULT.value * 1732533171;
                    WidgetHelper.counter = 0;
                    position.release();
                } else {
                    // The base step is 16 per tick. Non-NPC actors and rotatable NPCs use 8 while
                    // turning with no animation, 24 with more than two waypoints left and 32 with
                    // more than three. Non-rotatable NPCs reach 24 and 32 one waypoint sooner.
                    int step = 16;
                    boolean tileSized = true;
                    if (entity instanceof NpcEntity) {
                        tileSized = ((NpcEntity)entity).definition.rotatable;
                    }

                    if (tileSized) {
                        if (0 != entity.targetYaw * -1865798451 - entity.yawMover.position * -976215411 && -212833235 * entity.animationId == -1 && entity.turnSpeed * -307364523 != 0) {
                            step = 8;
                        }

                        if (!walkOnly && -12262019 * entity.pathLength > 2) {
                            step = 24;
                        }

                        if (!walkOnly && -12262019 * entity.pathLength > 3) {
                            step = 32;
                        }
                    } else {
                        if (!walkOnly && -12262019 * entity.pathLength > 1) {
                            step = 24;
                        }

                        if (!walkOnly && entity.pathLength * -12262019 > 2) {
                            step = 32;
                        }
                    }

                    // A stalled actor with more than one waypoint left catches up at 32 and pays
                    // back one stall tick for each such tick.
                    if (entity.stallTicks * 1005110139 > 0 && entity.pathLength * -12262019 > 1) {
                        step = 32;
                        entity.stallTicks -= 1759028147;
                    }

                    // The waypoint's move type then scales the step: TYPE_TWO doubles it and
                    // TYPE_ZERO halves it, so 24 becomes 48 or 12.
                    if (PlayerSettings.TYPE_TWO_SETTINGS.value == moveSpeed) {
                        step <<= 1;
                    } else if (moveSpeed == PlayerSettings.TYPE_ZERO_SETTINGS.value) {
                        step >>= 1;
                    }

                    // accelerate or brake smoothly when the definition has a turn rate
                    if (-1 != -1225949959 * definition.turnRate) {
                        // With a turn rate set, the step is replaced by a speed that changes by
                        // the turn rate each tick. The speed is capped at the step shifted left 9,
                        // so a step of 16 gives a cap of 8192.
                        int maxSpeed = step << 9;
                        // On the final waypoint, the squared speed is tested against the larger
                        // axis gap, also shifted left 9. Depending on the result, the actor halves
                        // its speed, brakes or accelerates so that it stops on the target. On
                        // other waypoints it only accelerates toward the cap or slows toward zero.
                        if (1 == -12262019 * entity.pathLength) {
                            int speedSquared = entity.currentSpeed * -591789947 * (-591789947 * entity.currentSpeed);
                            int distX = ((int)position.x > targetX ? (int)position.x - targetX : targetX - (int)position.x) << 9;
                            int distY = ((int)position.z > targetY ? (int)position.z - targetY : targetY - (int)position.z) << 9;
                            int maxDist = distX > distY ? distX : distY;
                            if (speedSquared > definition.turnRate * 1843067378 * maxDist) {
                                entity.currentSpeed = -591789947 * entity.currentSpeed / 2 * -244713395;
                            } else if (speedSquared / 2 > maxDist) {
                                entity.currentSpeed -= -1046425883 * definition.turnRate;
                                if (entity.currentSpeed * -591789947 < 0) {
                                    entity.currentSpeed = 0;
                                }
                            } else if (entity.currentSpeed * -591789947 < maxSpeed) {
                                entity.currentSpeed += -1046425883 * definition.turnRate;
                                if (-591789947 * entity.currentSpeed > maxSpeed) {
                                    entity.currentSpeed = maxSpeed * -244713395;
                                }
                            }
                        } else if (entity.currentSpeed * -591789947 < maxSpeed) {
                            entity.currentSpeed += -1046425883 * definition.turnRate;
                            if (entity.currentSpeed * -591789947 > maxSpeed) {
                                entity.currentSpeed = maxSpeed * -244713395;
                            }
                        } else if (entity.currentSpeed * -591789947 > 0) {
                            entity.currentSpeed -= -1046425883 * definition.turnRate;
                            if (-591789947 * entity.currentSpeed < 0) {
                                entity.currentSpeed = 0;
                            }
                        }

                        // The speed shifted right 9 becomes the step, with a floor of 1. A speed
                        // of 8192 moves 16, and a speed near zero still moves 1, so the actor
                        // keeps closing the gap.
                        step = -591789947 * entity.currentSpeed >> 9;
                        if (step < 1) {
                            step = 1;
                        }
                    }

                    // The counter is cleared, then gains a flag for each axis moved: 4 for x up, 8
                    // for x down, 1 for z up and 2 for z down.
                    WidgetHelper.counter = 0;
                    if (targetX == currentX && targetY == currentY) {
                        CursorState.mode = PlayerSettings.DEFAULT.value * 1732533171;
                    } else {
                        if (currentX < targetX) {
                            position.x += (float)step;
                            WidgetHelper.counter = (WidgetHelper.counter * -1235739695 | 4) * 1228676401;
                            // Each axis is clamped at the target, so a large step lands exactly on
                            // it instead of passing it. The arrival test below depends on that
                            // exact match.
                            if (position.x > targetX) {
                                position.x = targetX;
                            }
                        } else if (currentX > targetX) {
                            position.x -= (float)step;
                            WidgetHelper.counter = (WidgetHelper.counter * -1235739695 | 8) * 1228676401;
                            if (position.x < targetX) {
                                position.x = targetX;
                            }
                        }

                        if (currentY < targetY) {
                            position.z += (float)step;
                            WidgetHelper.counter = 1228676401 * (WidgetHelper.counter * -1235739695 | 1);
                            if (position.z > targetY) {
                                position.z = targetY;
                            }
                        } else if (currentY > targetY) {
                            position.z -= (float)step;
                            WidgetHelper.counter = (-1235739695 * WidgetHelper.counter | 2) * 1228676401;
                            if (position.z < targetY) {
                                position.z = targetY;
                            }
                        }

                        entity.setPosition(position);
                        // Steps of 32 or more report the TYPE_TWO mode whatever the waypoint's own
                        // type. Smaller steps report the waypoint's type.
                        if (step >= 32) {
                            CursorState.mode = PlayerSettings.TYPE_TWO_SETTINGS.value * 1732533171;
                        } else {
                            CursorState.mode = moveSpeed * 1732533171;
                        }
                    }

                    // The waypoint is consumed only when both axes match the target after the
                    // move, and runCount drops with it while it is positive.
                    if ((int)position.x == targetX && (int)position.z == targetY) {
                        entity.pathLength -= -1691190315;
                        if (927004021 * entity.runCount > 0) {
                            entity.runCount -= -412716323;
                        }
                    }

                    position.release();
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rj.gp(" + ')');
        }
    }
}
