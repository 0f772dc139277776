/*
 * Maps the distance between a projectile's path position and the owner's origin to an opacity
 * between 0 and 1, and writes it into both slots of the output array. Three FloatOperation entry
 * points compute the same result. The owner ProjectileManager is set at construction and supplies
 * the origin for every call. Static helpers in the file resolve and probe a named cache file,
 * caching successful lookups in CacheFiles.files. Two script handlers act on the shared camera
 * state or pass a popped opcode to LineCache.runOp.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

class FadeEffect implements FloatOperation {

    /**
     * Compute the fade effect — linear distance-based opacity (applyRange variant).
     */
    @Override
    public void applyRange(Object projectile, float[] velocity, Object[] targetPos, int targetIndex) {
        // Only this entry point wraps a RuntimeException, including a failed cast of projectile,
        // with SegmentState.wrapException and its tag; applyInverse and applyForward let it reach
        // the caller unchanged.
        try {
            ActorStateMachine proj = (ActorStateMachine) projectile;
            ColorVector projectilePos = proj.getPath((byte) 70);
            // maxRange = start fade—full visibility below this
            float maxRange = proj.getSpeed(1274737974);
            // fadeRange = target distance where opacity reaches 0
            float fadeRange = proj.getThreshold(-1442957700);
            ColorVector targetSource = owner.originAlt3((byte) 1);
            // Only the length of this difference is used, so the order of subtraction does not
            // affect the opacity.
            ColorVector toTarget = ColorVector.subtract(projectilePos, targetSource);

            float opacity = 0.0F;
            float distance = toTarget.length();

            // The if/else below always sets opacity again. For distances at or beyond fadeRange,
            // the zero comes from the clamp instead: with maxRange 100, fadeRange 300 and distance
            // 400, t = -0.5, which is clamped to 0.
            if (distance >= fadeRange) {
                opacity = 0.0F;
            }
            if (distance <= maxRange) {
                opacity = 1.0F;
            } else {
                // Linear ramp from 1 at maxRange down to 0 at fadeRange. With maxRange 100,
                // fadeRange 300 and distance 200, t = 1 - 100 * (1/200) = 0.5. If fadeRange equals
                // maxRange, the reciprocal is infinite, t becomes negative infinity and the clamp
                // gives 0.
                float t = 1.0F - (distance - maxRange) * (1.0f / (fadeRange - maxRange));
                if (t < 0.0 || t > 1.0) {
                    t = Math.min(Math.max(t, 0.0F), 1.0F);
                }
                opacity = t;
            }

            // Both slots get the same value, so the output array needs at least two elements.
            velocity[0] = opacity;
            velocity[1] = opacity;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eh.v(" + ')');
        }
    }

    @Override
    public void applyInverse(Object projectile, float[] velocity, Object[] targetPos) {
        // Same calculation as applyRange, with different accessor arguments and no exception
        // wrapping.
        ActorStateMachine proj = (ActorStateMachine) projectile;
        ColorVector projectilePos = proj.getPath((byte) -56);
        // maxRange = start fade—full visibility below this
        float maxRange = proj.getSpeed(473091924);
        // fadeRange = target distance where opacity reaches 0
        float fadeRange = proj.getThreshold(1116612073);
        ColorVector targetSource = owner.originAlt3((byte) 1);
        ColorVector toTarget = ColorVector.subtract(projectilePos, targetSource);

        float opacity = 0.0F;
        float distance = toTarget.length();

        if (distance >= fadeRange) {
            opacity = 0.0F;
        }
        if (distance <= maxRange) {
            opacity = 1.0F;
        } else {
            float t = 1.0F - (distance - maxRange) * (1.0f / (fadeRange - maxRange));
            if (t < 0.0 || t > 1.0) {
                t = Math.min(Math.max(t, 0.0F), 1.0F);
            }
            opacity = t;
        }

        velocity[0] = opacity;
        velocity[1] = opacity;
    }

    @Override
    public void applyForward(Object projectile, float[] velocity, Object[] targetPos) {
        // Same calculation again; a change to the ramp has to be made in all three apply methods
        // to keep them in step.
        ActorStateMachine proj = (ActorStateMachine) projectile;
        ColorVector projectilePos = proj.getPath((byte) -26);
        // maxRange = start fade—full visibility below this
        float maxRange = proj.getSpeed(1583123841);
        // fadeRange = target distance where opacity reaches 0
        float fadeRange = proj.getThreshold(20673008);
        ColorVector targetSource = owner.originAlt3((byte) 1);
        ColorVector toTarget = ColorVector.subtract(projectilePos, targetSource);

        float opacity = 0.0F;
        float distance = toTarget.length();

        if (distance >= fadeRange) {
            opacity = 0.0F;
        }
        if (distance <= maxRange) {
            opacity = 1.0F;
        } else {
            float t = 1.0F - (distance - maxRange) * (1.0f / (fadeRange - maxRange));
            if (t < 0.0 || t > 1.0) {
                t = Math.min(Math.max(t, 0.0F), 1.0F);
            }
            opacity = t;
        }

        velocity[0] = opacity;
        velocity[1] = opacity;
    }

    /**
     * Supplies the origin that every apply method measures the projectile's distance from.
     */
    final ProjectileManager owner;

    FadeEffect(ProjectileManager manager) {
        owner = manager;
    }

    /**
     * Returns the File for name under ComponentSet.cacheDir, reusing the CacheFiles.files entry
     * when there is one. A new file is stored in that map only after it opens for read-write
     * access, so a failed lookup is attempted again on the next call.
     */
    public static File getCacheFile(String name, int unused) {
        try {
            // When caching is disabled, the call always fails; the outer catch adds the tag.
            if (!CacheFiles.enabled) {
                throw new RuntimeException("");
            } else {
                File existing = (File) CacheFiles.files.get(name);
                if (existing != null) {
                    return existing;
                } else {
                    File cacheFile = new File(ComponentSet.cacheDir, name);

                    RandomAccessFile raf = null;
                    try {
                        File parent = new File(cacheFile.getParent());
                        // The parent directory is not created here, so a missing directory makes
                        // the lookup fail.
                        if (!parent.exists()) {
                            throw new RuntimeException("");
                        }

                        // Mode rw creates the file if it is absent. Reading the first byte and
                        // writing it back checks read and write access. On an empty file, read
                        // returns -1 and write keeps its low eight bits, so the file gains one
                        // byte 0xFF.
                        raf = new RandomAccessFile(cacheFile, "rw");
                        int firstByte = raf.read();
                        raf.seek(0L);
                        raf.write(firstByte);
                        raf.seek(0L);
                        raf.close();
                        CacheFiles.files.put(name, cacheFile);
                        return cacheFile;
                    } catch (Exception ex) {
                        try {
                            if (raf != null) {
                                raf.close();
                                raf = null;
                            }
                        } catch (Exception ex2) {
                            // ignore
                        }

                        throw new RuntimeException();
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eh.t(" + ')');
        }
    }


    /**
     * Adds CachePersistence.defaultSegment to the camera's view controller and sets
     * client.cameraChanged, but only when the controller object reports ready; otherwise it throws
     * and the wrapper adds the tag. The view controller must be a KeyframeTrack, or the cast
     * fails.
     */
    static final void activateMenuOption(ScriptState scriptState, int unknown) {
        try {
            Renderer4 state = CameraController.cameraState.getControllerObject(1068383593);
            if (state.isReady()) {
                KeyframeTrack track = (KeyframeTrack) CameraController.cameraState.getViewController((byte) -120);
                track.addSegment(CachePersistence.defaultSegment, -1, 0.0F, 921784054);
                client.cameraChanged = true;
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eh.akl(" + ')');
        }
    }

    static final void runCompareOp(ScriptState scriptState, int unknown) {
        try {
            // Pops the opcode like SteerEffect.invokeFromStack. opcode >> 16 selects the
            // KeyCodec.groups entry, while the full opcode goes to AbstractEngine.resolve.
            int opcode = scriptState.intStack[(scriptState.intStackSize -= 1649055365) * 2086400589];
            // A negative opcode gives a negative index into KeyCodec.groups, and the resulting
            // exception is wrapped with this method's tag.
            LineCache.runOp(AbstractEngine.resolve(opcode, -1226914084), KeyCodec.groups[opcode >> 16], scriptState, (byte) -68);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eh.ce(" + ')');
        }
    }
}
