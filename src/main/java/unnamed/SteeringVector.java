/*
 * Turns an actor's offset from a manager's origin into two output values. A distance falloff
 * between two actor-supplied thresholds scales both outputs, and the bearing of the offset
 * relative to the camera yaw splits them. The three overridden methods run the same computation,
 * and only applyRange wraps it in exception handling. Static helpers pop values from the script
 * int stack, send a name query packet, and start a login.
 */
package unnamed;

class SteeringVector implements FloatOperation {
    /**
     * Supplies the reference point through originAlt3, which each apply method subtracts from the
     * actor's path vector.
     */
    final ProjectileManager manager;
    static int frameCounter;

    // Angles are measured in units of 16384 per full turn (2607.59... = 16384 / 2pi).
    @Override
    public void applyInverse(Object target, float[] output, Object[] extra) {
        // target must be an ActorStateMachine; any other object throws ClassCastException here,
        // and this method does not wrap it.
        ActorStateMachine actor = (ActorStateMachine) target;
        ColorVector pathVector = actor.getPath((byte) -53);
        // getSpeed gives the near distance, where the factor is 1, and getThreshold gives the far
        // distance, where it reaches 0.
        float nearThreshold = actor.getSpeed(1922838797);
        float farThreshold = actor.getThreshold(-767759115);
        ColorVector offset = ColorVector.subtract(pathVector, manager.originAlt3((byte) 1));
        float zero = 0.0F;
        float distance = offset.length();
        if (distance >= farThreshold) {
            zero = 0.0F;
        }

        float resistanceFactor;
        if (distance <= nearThreshold) {
            resistanceFactor = 1.0F;
        } else {
            // Linear falloff, clamped to 0..1. Example: near 100, far 500 and distance 300 give 1
            // - 200/400 = 0.5, while distance 600 gives -0.25, which clamps to 0. If far equals
            // near, the division yields infinity and the factor clamps to 0.
            resistanceFactor = 1.0F - 1.0F / (farThreshold - nearThreshold) * (distance - nearThreshold);
            if (resistanceFactor < zero || resistanceFactor > 1.0F) {
                resistanceFactor = Math.min(Math.max(resistanceFactor, 0.0F), 1.0F);
            }
        }

        // 8192 is half a turn, so steering is 0.5 and both outputs are equal when the offset has
        // no x or z component.
        int targetAngle = 8192;
        float stepAngle = 0.0F;
        float steering;
        // The scaled thread count picks the yaw source. Mode 5 reads a float yaw converted with
        // the same factor as the atan2 radians; otherwise ViewConfig.cameraYaw, times its
        // multiplier, is used without conversion.
        if (700615679 * OpcodeHelper.threadCount == 5) {
            float cameraYaw = CameraController.cameraState.getYawAngle((byte) -58);
            if (offset.x != 0.0F || offset.z != 0.0F) {
                // The & binds after the subtractions, so the whole bearing, shifted by a quarter
                // turn (4096), wraps into 0..16383.
                int currentAngle = (int) (2607.5945876176133D * (double) (cameraYaw * -1.0F)) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
                // Folds to 0..8192, so angles mirrored about half a turn match: 12288 becomes
                // 4096.
                if (currentAngle > 8192) {
                    currentAngle = 16384 - currentAngle;
                }

                int weight;
                if (distance <= 0.0F) {
                    weight = 8192;
                } else if (distance >= 4096.0F) {
                    weight = 16384;
                } else {
                    // The weight grows as 8192 + 2 × distance, from 8192 at distance 0 to 16384 at
                    // 4096. A NaN distance fails both tests and casts to 0.
                    weight = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                }

                // Maps the folded angle into a band around 8192 whose width grows with weight:
                // weight 8192 spans 4096..12288, and weight 16384 spans 0..16384. Example: angle 0
                // at distance 1024 gives weight 10240, so the result is 3072 + 0 = 3072.
                targetAngle = (16384 - weight >> 1) + currentAngle * weight / 8192;
            }

            steering = (float) targetAngle / 16384.0F;
        } else {
            if (zero != offset.x || zero != offset.z) {
                int currentAngle = -(1553083325 * ViewConfig.cameraYaw) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
                if (currentAngle > 8192) {
                    currentAngle = 16384 - currentAngle;
                }

                int weight;
                if (distance <= 0.0F) {
                    weight = 8192;
                } else if (distance >= 4096.0F) {
                    weight = 16384;
                } else {
                    weight = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                }

                targetAngle = (16384 - weight >> 1) + currentAngle * weight / 8192;
            }

            steering = (float) targetAngle / 16384.0F;
        }

        // output needs at least two slots. The outputs are factor × sqrt(2(1 - s)) and factor ×
        // sqrt(2s), so their squares sum to 2 × factor². Example: 3072 gives s = 0.1875, so the
        // outputs are about 1.275 and 0.612 times the factor.
        output[0] = (float) (targetAngle < 0 ? (double) resistanceFactor : (double) resistanceFactor * Math.sqrt((double) (2.0F * (1.0F - steering))));
        output[1] = (float) (targetAngle < 0 ? (double) (-resistanceFactor) : (double) resistanceFactor * Math.sqrt((double) (2.0F * steering)));
    }

    /**
     * Same computation as applyInverse, but any RuntimeException, including a failed cast of
     * target, is rethrown through SegmentState.wrapException.
     */
    @Override
    public void applyRange(Object target, float[] output, Object[] extra, int unused) {
        try {
            ActorStateMachine actor = (ActorStateMachine) target;
            ColorVector pathVector = actor.getPath((byte) 1);
            float nearThreshold = actor.getSpeed(76735706);
            float farThreshold = actor.getThreshold(865546474);
            ColorVector offset = ColorVector.subtract(pathVector, manager.originAlt3((byte) 1));
            float zero = 0.0F;
            float distance = offset.length();
            if (distance >= farThreshold) {
                zero = 0.0F;
            }

            float resistanceFactor;
            if (distance <= nearThreshold) {
                resistanceFactor = 1.0F;
            } else {
                resistanceFactor = 1.0F - 1.0F / (farThreshold - nearThreshold) * (distance - nearThreshold);
                if (resistanceFactor < zero || resistanceFactor > 1.0F) {
                    resistanceFactor = Math.min(Math.max(resistanceFactor, 0.0F), 1.0F);
                }
            }

            int targetAngle = 8192;
            float stepAngle = 0.0F;
            float steering;
            // The yaw-source choice matches applyInverse; keep all three methods in step when
            // changing the angle math.
            if (700615679 * OpcodeHelper.threadCount == 5) {
                float cameraYaw = CameraController.cameraState.getYawAngle((byte) -42);
                if (offset.x != 0.0F || offset.z != 0.0F) {
                    int currentAngle = (int) (2607.5945876176133D * (double) (cameraYaw * -1.0F)) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
                    if (currentAngle > 8192) {
                        currentAngle = 16384 - currentAngle;
                    }

                    int weight;
                    if (distance <= 0.0F) {
                        weight = 8192;
                    } else if (distance >= 4096.0F) {
                        weight = 16384;
                    } else {
                        weight = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                    }

                    targetAngle = (16384 - weight >> 1) + currentAngle * weight / 8192;
                }

                steering = (float) targetAngle / 16384.0F;
            } else {
                if (zero != offset.x || zero != offset.z) {
                    int currentAngle = -(1553083325 * ViewConfig.cameraYaw) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
                    if (currentAngle > 8192) {
                        currentAngle = 16384 - currentAngle;
                    }

                    int weight;
                    if (distance <= 0.0F) {
                        weight = 8192;
                    } else if (distance >= 4096.0F) {
                        weight = 16384;
                    } else {
                        weight = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                    }

                    targetAngle = (16384 - weight >> 1) + currentAngle * weight / 8192;
                }

                steering = (float) targetAngle / 16384.0F;
            }

            output[0] = (float) (targetAngle < 0 ? (double) resistanceFactor : (double) resistanceFactor * Math.sqrt((double) (2.0F * (1.0F - steering))));
            output[1] = (float) (targetAngle < 0 ? (double) (-resistanceFactor) : (double) resistanceFactor * Math.sqrt((double) (2.0F * steering)));
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "en.v(" + ')');
        }
    }

    /**
     * Matches applyInverse line for line apart from the constant arguments to the getters, and
     * likewise has no exception wrapping.
     */
    @Override
    public void applyForward(Object target, float[] output, Object[] extra) {
        ActorStateMachine actor = (ActorStateMachine) target;
        ColorVector pathVector = actor.getPath((byte) 79);
        float nearThreshold = actor.getSpeed(-13813645);
        float farThreshold = actor.getThreshold(-1946043);
        ColorVector offset = ColorVector.subtract(pathVector, manager.originAlt3((byte) 1));
        float zero = 0.0F;
        float distance = offset.length();
        if (distance >= farThreshold) {
            zero = 0.0F;
        }

        float resistanceFactor;
        if (distance <= nearThreshold) {
            resistanceFactor = 1.0F;
        } else {
            resistanceFactor = 1.0F - 1.0F / (farThreshold - nearThreshold) * (distance - nearThreshold);
            if (resistanceFactor < zero || resistanceFactor > 1.0F) {
                resistanceFactor = Math.min(Math.max(resistanceFactor, 0.0F), 1.0F);
            }
        }

        int targetAngle = 8192;
        float stepAngle = 0.0F;
        float steering;
        if (700615679 * OpcodeHelper.threadCount == 5) {
            float cameraYaw = CameraController.cameraState.getYawAngle((byte) 16);
            if (offset.x != 0.0F || offset.z != 0.0F) {
                int currentAngle = (int) (2607.5945876176133D * (double) (cameraYaw * -1.0F)) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
                if (currentAngle > 8192) {
                    currentAngle = 16384 - currentAngle;
                }

                int weight;
                if (distance <= 0.0F) {
                    weight = 8192;
                } else if (distance >= 4096.0F) {
                    weight = 16384;
                } else {
                    weight = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                }

                targetAngle = (16384 - weight >> 1) + currentAngle * weight / 8192;
            }

            steering = (float) targetAngle / 16384.0F;
        } else {
            if (zero != offset.x || zero != offset.z) {
                int currentAngle = -(1553083325 * ViewConfig.cameraYaw) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
                if (currentAngle > 8192) {
                    currentAngle = 16384 - currentAngle;
                }

                int weight;
                if (distance <= 0.0F) {
                    weight = 8192;
                } else if (distance >= 4096.0F) {
                    weight = 16384;
                } else {
                    weight = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                }

                targetAngle = (16384 - weight >> 1) + currentAngle * weight / 8192;
            }

            steering = (float) targetAngle / 16384.0F;
        }

        output[0] = (float) (targetAngle < 0 ? (double) resistanceFactor : (double) resistanceFactor * Math.sqrt((double) (2.0F * (1.0F - steering))));
        output[1] = (float) (targetAngle < 0 ? (double) (-resistanceFactor) : (double) resistanceFactor * Math.sqrt((double) (2.0F * steering)));
    }

    SteeringVector(ProjectileManager projectileManager) {
        manager = projectileManager;
    }

    static final void runScriptOp(ScriptState state, int unused) {
        try {
            // Pops one int: intStackSize drops by a fixed scaled step, and the slot at the new
            // size is read.
            int packedState = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The high 16 bits index KeyCodec.groups while the full value goes to
            // AbstractEngine.resolve; for example, 0x00050012 selects groups[5]. A negative value
            // shifts to a negative index, and the exception that follows is rethrown wrapped.
            GameTimer.applyComponentDefinition(AbstractEngine.resolve(packedState, 2063211933), KeyCodec.groups[packedState >> 16], false, 1, state, (byte) -84);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "en.hj(" + ')');
        }
    }

    static final void storeValueFromStack(ScriptState scriptState, int unused) {
        try {
            int popValue = scriptState.intStack[(scriptState.intStackSize -= 1649055365) * 2086400589];
            // The popped value is stored multiplied by a fixed constant, not as read.
            DialogState.storedValue = popValue * 1754114327;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "en.ajb(" + ')');
        }
    }

    public static final void sendNameQuery(String name, byte unused) {
        try {
            // Nothing is sent while WorldSelector.sprites is null.
            if (null != WorldSelector.sprites) {
                PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
                // The packet is built with this sender's cipher, which ties it to the connection
                // it is enqueued on.
                OutgoingPacket packet = ActionType.createLoader(PacketType.nameQuery, sender.cipher, (byte) 16);
                // The payload is one byte of StringCodec's encoded length, followed by the string.
                packet.buffer.writeByte(StringCodec.encodedLength(name, -1168078622), (byte) -37);
                packet.buffer.writeString(name, 341560924);
                sender.enqueue(packet, (short) 2289);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "en.lu(" + ')');
        }
    }

    static boolean checkLoginReady(int unused) {
        try {
            // The mode and connection are set before login runs, so login sees the client's
            // current connection.
            LoginManager.mode = 1480966958;
            LoginManager.loginConnection = client.connection;
            // The first argument is true only when sessionToken times its multiplier equals -1.
            // That same token is passed with two empty strings, and login's result is returned as
            // is.
            return ScriptOpcodes.login(-1L == LoginManager.sessionToken * -6260097417776852257L, true, "", "", LoginManager.sessionToken * -6260097417776852257L);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "en.c(" + ')');
        }
    }
}
