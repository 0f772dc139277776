/*
 * Computes a 0..1 falloff for a point near an actor-defined rectangle, and holds a few static list
 * and script helpers. The three FloatOperation methods cast the target to ActorStateMachine, take
 * the rectangle centre and two radii from it, take the point from the manager, read width and
 * height from args[0] and args[1], and write the same result to out[0] and out[1]. Only applyRange
 * wraps runtime failures. linkNodes and removeHintsAt work on linked lists of AbstractEngine and
 * EffectQueue entries.
 */
package unnamed;

class FalloffEvaluator implements FloatOperation {

    /**
     * Source of the point tested in every falloff computation, through originAlt3.
     */
    final ProjectileManager manager;
    public static int cacheVersion;

    /**
     * Rules for all three falloff methods: out needs at least two slots, and args[0] and args[1]
     * must hold Float values, since the cast to float unboxes and anything else throws
     * ClassCastException.
     */
    @Override
    public void applyForward(Object target, float[] out, Object[] args) {
        ActorStateMachine actor = (ActorStateMachine) target;
        ColorVector center = actor.getPath(
                (byte) 7
        );
        float innerRadius = actor.getSpeed(1200128413);
        float outerRadius = actor.getThreshold(1018466109);
        ColorVector point = manager.originAlt3((byte) 1);
        // Only the length of this difference is used, as a first cutoff before the rectangle test.
        ColorVector delta = ColorVector.subtract(center, point);
        float falloff = 0.0F;

        // A point at or beyond outerRadius from the centre gets 0 whatever the rectangle says.
        if (
                delta.length() >= outerRadius
        ) {
            falloff = 0.0F;
        } else {
            float width = (float) args[0];
            float height = (float) args[1];

            // The rectangle spans width along x and height along z, centred on the centre point;
            // the comparisons are strict, so a point on an edge or outside the rectangle keeps
            // falloff 0.
            if (
                    point.x > center.x - width / 2.0F && point.x < center.x + width / 2.0F && point.z > center.z - height / 2.0F && point.z < center.z + height / 2.0F
            ) {
                // Distances from the point to each of the four edges; the nearest edge on each
                // axis decides the result.
                float distRight = Math.abs(point.x - (width / 2.0F + center.x));
                float distLeft = Math.abs(point.x - (center.x - width / 2.0F));
                float distTop = Math.abs(point.z - (center.z + height / 2.0F));
                float distBottom = Math.abs(point.z - (center.z - height / 2.0F));
                // The fade band is outerRadius minus innerRadius. If the radii are equal, 1/range
                // is infinite and any positive edge distance clamps to 1; if innerRadius is
                // larger, the band is negative and both terms clamp to 0.
                float range = outerRadius - innerRadius;
                float minX = Math.min(distRight, distLeft);
                float minY = Math.min(distTop, distBottom);

                // Each axis gives its nearest edge distance divided by the band, clamped to 0..1,
                // and the smaller of the two wins. Example: centre (0,0), width 10, height 6,
                // point (3,1), inner 2, outer 6: band 4, minX = |3-5| = 2, minY = |1-3| = 2, so
                // both give 0.5 and falloff is 0.5.
                falloff = Math.min(
                        Math.min(
                                Math.max(minX * (1.0F / range), 0.0F),
                                1.0F
                        ),
                        Math.min(
                                Math.max(1.0F / range * minY, 0.0F),
                                1.0F
                        )
                );
            }
        }

        // Both outputs always carry the same value.
        out[0] = falloff;
        out[1] = falloff;
    }

    FalloffEvaluator(ProjectileManager manager) {
        this.manager = manager;
    }

    /**
     * Computes exactly the same falloff as applyForward, with the same rules for target, args and
     * out.
     */
    @Override
    public void applyInverse(Object target, float[] out, Object[] args) {
        ActorStateMachine actor = (ActorStateMachine) target;
        ColorVector center = actor.getPath(
                (byte) 43
        );
        float innerRadius = actor.getSpeed(-977203104);
        float outerRadius = actor.getThreshold(1413519221);
        ColorVector point = manager.originAlt3((byte) 1);
        ColorVector delta = ColorVector.subtract(center, point);
        float falloff = 0.0F;

        if (
                delta.length() >= outerRadius
        ) {
            falloff = 0.0F;
        } else {
            float width = (float) args[0];
            float height = (float) args[1];

            if (
                    point.x > center.x - width / 2.0F && point.x < center.x + width / 2.0F && point.z > center.z - height / 2.0F && point.z < center.z + height / 2.0F
            ) {
                float distRight = Math.abs(point.x - (width / 2.0F + center.x));
                float distLeft = Math.abs(point.x - (center.x - width / 2.0F));
                float distTop = Math.abs(point.z - (center.z + height / 2.0F));
                float distBottom = Math.abs(point.z - (center.z - height / 2.0F));
                float range = outerRadius - innerRadius;
                float minX = Math.min(distRight, distLeft);
                float minY = Math.min(distTop, distBottom);

                falloff = Math.min(
                        Math.min(
                                Math.max(minX * (1.0F / range), 0.0F),
                                1.0F
                        ),
                        Math.min(
                                Math.max(1.0F / range * minY, 0.0F),
                                1.0F
                        )
                );
            }
        }

        out[0] = falloff;
        out[1] = falloff;
    }

    /**
     * Same falloff again; here any RuntimeException, such as a bad cast or a short args array, is
     * rethrown through SegmentState.wrapException.
     */
    @Override
    public void applyRange(Object target, float[] out, Object[] args, int flags) {
        try {
            ActorStateMachine actor = (ActorStateMachine) target;
            ColorVector center = actor.getPath(
                    (byte) 17
            );
            float innerRadius = actor.getSpeed(1530977339);
            float outerRadius = actor.getThreshold(1839056580);
            ColorVector point = manager.originAlt3((byte) 1);
            ColorVector delta = ColorVector.subtract(center, point);
            float falloff = 0.0F;

            if (
                    delta.length() >= outerRadius
            ) {
                falloff = 0.0F;
            } else {
                float width = (float) args[0];
                float height = (float) args[1];

                if (
                        point.x > center.x - width / 2.0F && point.x < center.x + width / 2.0F && point.z > center.z - height / 2.0F && point.z < center.z + height / 2.0F
                ) {
                    float distRight = Math.abs(point.x - (width / 2.0F + center.x));
                    float distLeft = Math.abs(point.x - (center.x - width / 2.0F));
                    float distTop = Math.abs(point.z - (center.z + height / 2.0F));
                    float distBottom = Math.abs(point.z - (center.z - height / 2.0F));
                    float range = outerRadius - innerRadius;
                    float minX = Math.min(distRight, distLeft);
                    float minY = Math.min(distTop, distBottom);

                    falloff = Math.min(
                            Math.min(
                                    Math.max(minX * (1.0F / range), 0.0F),
                                    1.0F
                            ),
                            Math.min(
                                    Math.max(1.0F / range * minY, 0.0F),
                                    1.0F
                            )
                    );
                }
            }

            out[0] = falloff;
            out[1] = falloff;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "ea.v(" + ')'
            );
        }
    }

    static final void opApplyWidgetLink(ScriptState state, byte flags) {
        try {
            // useSecondary picks which frame supplies the location and region passed on.
            WorldSelector selectedFrame = state.useSecondary
                    ? state.secondaryFrame
                    : state.primaryFrame;

            WeakIdentityMap.updatePlayerState(
                    selectedFrame.location,
                    selectedFrame.region,
                    state,
                    270638631
            );
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "ea.ex(" + ')'
            );
        }
    }

    /**
     * Places node directly after other in a doubly linked list of AbstractEngine.
     */
    public static void linkNodes(
            AbstractEngine node,
            AbstractEngine other,
            int flags
    ) {
        try {
            // A node that is already linked is detached first, so it never sits in two places at
            // once.
            if (node.next != null) {
                node.unlink(-595587098);
            }

            // The node's own links must be set before its neighbours are updated, since the two
            // lines below reach those neighbours through node.next and node.prev. other.next must
            // be non-null, or the update below throws.
            node.next = other.next;
            node.prev = other;
            node.next.prev = node;
            node.prev.next = node;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "ea.h(" + ')'
            );
        }
    }

    /**
     * Writes a value derived from LoginManager.lastRequestB into the int stack slot reached after
     * intStackSize is updated.
     */
    static final void opPushHintValue(ScriptState state, byte flags) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1
                    ] = -196265307 * LoginManager.lastRequestB;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "ea.amn(" + ')'
            );
        }
    }

    /**
     * Removes the first EffectQueue.objectSounds entry that matches the group, tile position and
     * definition, and releases its sound handle.
     */
    public static void removeHintsAt(
            int group,
            int x,
            int y,
            EntityDef def,
            byte flags
    ) {
        try {
            for (EffectQueue entry = (EffectQueue) EffectQueue.objectSounds.first(762891379);
                 null != entry;
                 entry = (EffectQueue) EffectQueue.objectSounds.next(1018479447)
            ) {
                // The tile coordinates are shifted left by 9 before comparing, so x = 3 matches a
                // stored baseX of 1536. def is read only after the first three tests pass, so a
                // null def throws only once a group and position match.
                if (
                        entry.effectId * 813333573 == group
                                && -1559686287 * entry.baseX == x << 9
                                && 838023259 * entry.baseY == y << 9
                                && def.id * -358448249
                                == -358448249 * entry.definition.id
                ) {
                    // An entry with no handle is still unlinked, only without the settle and
                    // addEffect steps.
                    if (entry.handle != null) {
                        entry.handle.settleStateWith(
                                100,
                                1422458923
                        );
                        TrackedUpdater.cache.addEffect(
                                entry.handle,
                                (byte) 8
                        );
                        // The handle is cleared after being passed on, so the entry no longer
                        // refers to it.
                        entry.handle = null;
                    }

                    // Returning right after unlink stops the loop, so at most one entry is removed
                    // per call even when several match.
                    entry.unlink(-595587098);
                    return;
                }
            }

        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "ea.n(" + ')'
            );
        }
    }
}
