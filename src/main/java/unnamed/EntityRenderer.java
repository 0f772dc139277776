/*
 * Keeps the animation state of one scene entity and builds its model for each frame, optionally
 * keeping a key for that model attached to the scene data at the entity's position. The
 * constructor and the set* methods start a sequence on path right away or queue one on nextPath.
 * updatePath and its copies advance path by the cycles elapsed since lastTick and swap in the
 * queued player. loadFrame and fetchFrame resolve the definition, advance the path, detach the old
 * key and build either an animated model from path or a static one cached in pending, then
 * re-attach the key. lastTag keeps the definition id of the last frame, so a change of resolved
 * definition restarts the definition's own animation. Static helpers act on script stacks, play
 * tile effects and list the entities drawn in a frame.
 */
package unnamed;

public class EntityRenderer {
    /**
     * Static model from the last buildCachedModel call, reused while the requested flags are a
     * subset of its flags and the definition id is unchanged; cleared whenever a sequence starts
     * or an animated model is built.
     */
    SceneTile pending;
    /**
     * Cycle at which path was last started or advanced; advanceBy receives client.cycle minus this
     * value as the elapsed time.
     */
    int lastTick;
    /**
     * Key attached to the scene data for the current model; loadFrame detaches it before
     * rebuilding, and releaseKey detaches and drops it.
     */
    AbstractSlotBase cacheKey;
    DefinitionCache2 cache;
    boolean moving;
    /**
     * Definition id used by the last frame, compared with the newly resolved id to detect a
     * change; reset to its constructor value when the definition resolves to null.
     */
    int lastTag;
    SceneNode scene;
    /**
     * Fixed at construction: only true when the graphics support shadows, the definition has
     * hasShadow and the entity is not fixed; it gates every key registration.
     */
    boolean ready;
    /**
     * Height offset of the last built model, or 0 when the last build returned nothing; read back
     * through getCounter and its copies.
     */
    int counter;
    /**
     * Player for the current sequence; created in the constructor and replaced only by a promoted
     * nextPath.
     */
    SequencePlayer path;
    byte level;
    int sizeX;
    int sizeY;
    /**
     * True while a key is attached for the current model; loadFrame then skips detach and attach,
     * until startPath, a definition change or shadow mode 2 in updatePath clears it.
     */
    boolean dirty;
    /**
     * Queued player waiting for its delay; null when nothing is queued.
     */
    SequencePlayer nextPath;
    int tileKey;
    EntityManager manager;
    /**
     * Four-entry array passed to attach and detach with animated models; cached models attach with
     * null and leave this null.
     */
    boolean[] dirtyFlags;
    /**
     * Model data handed to both model builders.
     */
    ModelData callback;
    /**
     * When true, the upper grid for model building is sceneData.baseLevels[0] rather than the next
     * level, and ready is forced false.
     */
    boolean fixed = false;

    /**
     * Any earlier queued player is dropped. A positive speed queues a new player, which updatePath
     * swaps in once hasDelay reports false; otherwise the sequence starts at once on path from
     * frame 0 with loop mode 1, and moving is set so a definition change does not replace it.
     */
    public void setDestination(int sequence, int speed) {
        nextPath = null;
        if (speed > 0) {
            nextPath = new MoveBehavior(scene, false);
            nextPath.applySequenceAt(sequence, speed, 1, false, (byte) 2);
            lastTick = -637370543 * client.cycle;
        } else {
            moving = true;
            startPath(false, sequence, 1, 0, -117622198);
        }
    }

    /**
     * Returns the height offset held in counter by the last model build, 0 after a build that
     * produced nothing.
     */
    int getCounter(byte dummy) {
        try {
            return 1837270123 * counter;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.t(" + ')');
        }
    }

    boolean isReady() {
        return ready;
    }

    /**
     * Clearing pending makes the next static frame rebuild with the new model data, since the
     * pending reuse check does not look at the callback.
     */
    void setCallback(ModelData modelData, int dummy) {
        try {
            callback = modelData;
            pending = null;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.h(" + ')');
        }
    }

    /**
     * Negation of getCounter.
     */
    int getInvCounter(int dummy) {
        try {
            return -getCounter((byte) -43);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.a(" + ')');
        }
    }

    /**
     * A new EntityManager is obtained only when there is none or the current one has finished, and
     * the tile has regions or textures; the definition is resolved here only to check that it is
     * not null, and on null the previous manager is kept. With a manager, the transform is
     * applied, then either a full state update or just a timestamp at client.cycle, then the depth
     * for this level, position and rotation.
     */
    void drawModel(Graphics2 graphics, SceneTile tile, ModelTransform2 transform, int x, int y, int z, int rotation, boolean update, int dummy) {
        try {
            Region2[] regions = tile.getRegions();
            Texture2[] textures = tile.getTextures();
            // Both conditions are required: a manager still running is reused, and a tile with
            // neither regions nor textures never gets one.
            if ((null == manager || manager.finished) && (null != regions || null != textures)) {
                EntityDef def = cache.getDefinition(1260322703 * tileKey, -1897804625);
                if (def.transforms != null) {
                    def = def.resolveTransform(Constants2.activeContext, (client.gameMode * -1666531997) == 1 ? WorldDataLoader.fallback : Constants2.activeContext, 1170519145);
                }
                if (null != def) manager = EntityManager.obtainInstance(client.cycle, true);
            }
            if (null != manager) {
                tile.applyTransform(transform);
                if (update) manager.updateState(graphics, client.cycle, regions, textures, false); else manager.setTimestampAlt(client.cycle);
                manager.setDepth(level, x, y, z, rotation);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.y(" + ')');
        }
    }

    /**
     * Builds the model for this frame and returns it, or null when the definition resolves to null
     * or shadowOnly is set while no key registration is due.
     */
    final SceneTile loadFrame(Graphics2 graphics, int flags, boolean shadowOnly, boolean shadow, byte dummy) {
        try {
            EntityDef def = cache.getDefinition(1260322703 * tileKey, -910211822);
            // Transforms are resolved against the active context, or against
            // WorldDataLoader.fallback depending on client.gameMode; the same choice appears
            // wherever a definition is resolved here.
            if (null != def.transforms) def = def.resolveTransform(Constants2.activeContext, (-1666531997 * client.gameMode == 1 ? WorldDataLoader.fallback : Constants2.activeContext), 423658079);
            if (def == null) {
                // With no definition the scene key is detached and lastTag reset, so the next
                // non-null definition counts as changed.
                releaseKey(graphics, (byte) -14);
                lastTag = 601177179;
                return null;
            }
            // A sequence set from outside (moving) survives a definition change; otherwise the new
            // definition's animation starts, skipIfSame keeping the current one if the new
            // definition contains it.
            if (!moving && -358448249 * def.id != lastTag * -1349882835) {
                startPath(true, -1, 0, 0, -117622198);
                dirty = false;
                pending = null;
            }
            updatePath(scene, (byte) -67);
            // Registration needs all of: requested, ready, no key already attached for this model,
            // and a non-zero shadow preference mode.
            if (shadow) shadow &= ready & !dirty & CachePersistence.preferences.shadows.getModeValue(-1760534297) != 0;
            // Refresh calls stop here when no registration is due, still recording the definition
            // id so a change is not seen twice.
            if (shadowOnly && !shadow) {
                lastTag = def.id * -1659593981;
                return null;
            }
            ColorVector position = scene.getState().position;
            SceneData sceneData = client.scene.getScene(2030184045);
            if (shadow) {
                // The old key is detached before the new model is built, so a failed build leaves
                // nothing attached.
                sceneData.detach(cacheKey, level, (int) position.x, (int) position.z, dirtyFlags, -97083341);
                dirty = false;
            }
            InterpolatedGrid grid = sceneData.levels[level];
            InterpolatedGrid upperGrid;
            // Level 3 has no next level, so its upper grid is null unless fixed.
            if (fixed) upperGrid = sceneData.baseLevels[0]; else upperGrid = level < 3 ? sceneData.levels[level + 1] : null;
            SceneTile model = null;
            if (path.hasSequence(357928811)) {
                // The same bit the refresh methods pass is added when a key will be registered.
                if (shadow) flags |= 262144;
                // A stored sizeX of 11 builds as 10 with sizeY raised by 4: sizes 11 and 2 build
                // as 10 and 6, while 9 and 2 stay unchanged. The height is sampled from the level
                // grid at the entity's x and z.
                model = def.buildModel(graphics, flags, 1553854245 * sizeX != 11 ? 1553854245 * sizeX : 10, 1553854245 * sizeX == 11 ? 4 + -972800607 * sizeY : -972800607 * sizeY, grid, upperGrid, (int) position.x, grid.sampleBounded((int) position.x, (int) position.z, (byte) -25), (int) position.z, path, callback, -379247276);
                if (model != null) {
                    if (shadow) {
                        if (null == dirtyFlags) {
                            // Allocated once and then kept for later animated frames; updateKey is
                            // handed the previous key.
                            dirtyFlags = new boolean[4];
                        }
                        cacheKey = model.updateKey(cacheKey);
                        sceneData.attach(cacheKey, level, (int) position.x, (int) position.z, dirtyFlags, -542147684);
                        dirty = true;
                    }
                    counter = model.getHeightOffset() * 354158659;
                    model.finish();
                } else {
                    dirtyFlags = null;
                    cacheKey = null;
                    counter = 0;
                }
                // An animated model is never cached, so the static cache is dropped.
                pending = null;
            } else if (pending != null && (flags & pending.getFlags()) == flags && -1349882835 * lastTag == -358448249 * def.id) model = pending; else {
                // The rebuild requests the union of flags, 0b111 in that example, so the new
                // cached model serves both requests.
                if (pending != null) flags |= pending.getFlags();
                LinkNode2 pair = def.buildCachedModel(graphics, flags, 1553854245 * sizeX != 11 ? sizeX * 1553854245 : 10, sizeX * 1553854245 == 11 ? 4 + sizeY * -972800607 : -972800607 * sizeY, grid, upperGrid, (int) position.x, grid.sampleBounded((int) position.x, (int) position.z, (byte) -96), (int) position.z, shadow, callback, 1909975112);
                if (null != pair) {
                    // The pair holds the model first and, when registering, its scene key second.
                    pending = model = (SceneTile) pair.first;
                    if (shadow) {
                        cacheKey = (AbstractSlotBase) pair.second;
                        dirtyFlags = null;
                        sceneData.attach(cacheKey, level, (int) position.x, (int) position.z, null, 517717268);
                        dirty = true;
                    }
                    counter = model.getHeightOffset() * 354158659;
                    model.finish();
                } else {
                    dirtyFlags = null;
                    cacheKey = null;
                    pending = null;
                    counter = 0;
                }
            }
            // Recorded only after a successful resolve, so the next frame compares against this
            // definition.
            lastTag = -1659593981 * def.id;
            return model;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.e(" + ')');
        }
    }

    EntityRenderer(Graphics2 graphics, DefinitionCache2 cache, EntityDef def, int sizeX, int sizeY, int level, SceneNode scene, boolean fixed, int sequence, int frame) {
        try {
            lastTag = 601177179;
            counter = 0;
            moving = false;
            dirty = false;
            this.cache = cache;
            tileKey = 39338121 * def.id;
            this.sizeX = -1850436435 * sizeX;
            this.sizeY = -280566175 * sizeY;
            this.scene = scene;
            moving = sequence != -1;
            this.level = (byte) level;
            this.fixed = fixed;
            ready = graphics.supportsShadows() && def.hasShadow && !this.fixed;
            path = new MoveBehavior(scene, false);
            startPath(false, sequence, 1, moving ? frame : 0, -117622198);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.<init>(" + ')');
        }
    }

    /**
     * Same steps as loadFrame, without wrapping runtime exceptions.
     */
    final SceneTile fetchFrame(Graphics2 graphics, int flags, boolean shadowOnly, boolean shadow) {
        EntityDef def = cache.getDefinition(1260322703 * tileKey, -1210990158);
        if (null != def.transforms) def = def.resolveTransform(Constants2.activeContext, (-1666531997 * client.gameMode == 1 ? WorldDataLoader.fallback : Constants2.activeContext), -510525532);
        if (def == null) {
            releaseKey(graphics, (byte) -3);
            lastTag = 601177179;
            return null;
        }
        // As in loadFrame, only a definition change with no externally set sequence restarts the
        // definition's animation.
        if (!moving && -358448249 * def.id != lastTag * -1349882835) {
            startPath(true, -1, 0, 0, -117622198);
            dirty = false;
            pending = null;
        }
        updatePath(scene, (byte) 18);
        if (shadow) shadow &= ready & !dirty & CachePersistence.preferences.shadows.getModeValue(2053931073) != 0;
        if (shadowOnly && !shadow) {
            lastTag = def.id * -1659593981;
            return null;
        }
        ColorVector position = scene.getState().position;
        SceneData sceneData = client.scene.getScene(563065651);
        if (shadow) {
            sceneData.detach(cacheKey, level, (int) position.x, (int) position.z, dirtyFlags, -142734944);
            dirty = false;
        }
        InterpolatedGrid grid = sceneData.levels[level];
        InterpolatedGrid upperGrid;
        if (fixed) upperGrid = sceneData.baseLevels[0]; else upperGrid = level < 3 ? sceneData.levels[level + 1] : null;
        SceneTile model = null;
        if (path.hasSequence(708596751)) {
            if (shadow) flags |= 262144;
            model = def.buildModel(graphics, flags, 1553854245 * sizeX != 11 ? 1553854245 * sizeX : 10, 1553854245 * sizeX == 11 ? 4 + -972800607 * sizeY : -972800607 * sizeY, grid, upperGrid, (int) position.x, grid.sampleBounded((int) position.x, (int) position.z, (byte) -58), (int) position.z, path, callback, -696546343);
            if (model != null) {
                if (shadow) {
                    if (null == dirtyFlags) {
                        dirtyFlags = new boolean[4];
                    }
                    cacheKey = model.updateKey(cacheKey);
                    sceneData.attach(cacheKey, level, (int) position.x, (int) position.z, dirtyFlags, -550751787);
                    dirty = true;
                }
                counter = model.getHeightOffset() * 354158659;
                model.finish();
            } else {
                dirtyFlags = null;
                cacheKey = null;
                counter = 0;
            }
            pending = null;
        } else if (pending != null && (flags & pending.getFlags()) == flags && -1349882835 * lastTag == -358448249 * def.id) model = pending; else {
            if (pending != null) flags |= pending.getFlags();
            LinkNode2 pair = def.buildCachedModel(graphics, flags, 1553854245 * sizeX != 11 ? sizeX * 1553854245 : 10, sizeX * 1553854245 == 11 ? sizeY * -972800607 + 4 : -972800607 * sizeY, grid, upperGrid, (int) position.x, grid.sampleBounded((int) position.x, (int) position.z, (byte) -30), (int) position.z, shadow, callback, 1909975112);
            if (null != pair) {
                pending = model = (SceneTile) pair.first;
                if (shadow) {
                    cacheKey = (AbstractSlotBase) pair.second;
                    dirtyFlags = null;
                    sceneData.attach(cacheKey, level, (int) position.x, (int) position.z, null, 1302175970);
                    dirty = true;
                }
                counter = model.getHeightOffset() * 354158659;
                model.finish();
            } else {
                dirtyFlags = null;
                cacheKey = null;
                pending = null;
                counter = 0;
            }
        }
        lastTag = -1659593981 * def.id;
        return model;
    }

    /**
     * Runs loadFrame only for its side effects: the path advances, and a key is registered when
     * one is due; the model is discarded.
     */
    void refreshFrame(Graphics2 graphics, byte dummy) {
        try {
            loadFrame(graphics, 262144, true, true, (byte) 2);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.k(" + ')');
        }
    }

    /**
     * Detaches using the entity's current position and the current dirtyFlags, then drops both so
     * nothing is detached twice.
     */
    void releaseKey(Graphics2 graphics, byte dummy) {
        try {
            if (null != cacheKey) {
                ColorVector position = scene.getState().position;
                client.scene.getScene(897802760).detach(cacheKey, level, (int) position.x, (int) position.z, dirtyFlags, -1121110120);
                dirtyFlags = null;
                cacheKey = null;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.j(" + ')');
        }
    }

    void updatePath(SceneNode node, byte dummy) {
        try {
            // A queued sequence replaces the current one once it is no longer delayed, and leaves
            // the queue; the current path is then not advanced this tick.
            if (null != nextPath && nextPath.hasSequence(1490601234)) {
                // The queued player is advanced by the cycles since lastTick, which is not reset
                // while it waits.
                nextPath.advanceBy(client.cycle - -1690162767 * lastTick, (byte) 23);
                if (!nextPath.hasDelay(5950011)) {
                    path = nextPath;
                    nextPath = null;
                    moving = true;
                    lastTick = -637370543 * client.cycle;
                    return;
                }
            }
            if (path.hasSequence(-655738977)) {
                // Only when advanceBy reports true are the shadow mode and the end of the sequence
                // checked.
                if (path.advanceBy(client.cycle - -1690162767 * lastTick, (byte) 16)) {
                    if (CachePersistence.preferences.shadows.getModeValue(874769757) == 2) {
                        // In shadow mode 2 clearing dirty lets the next loadFrame detach and
                        // re-register a key for the new frame.
                        dirty = false;
                    }
                    if (path.isFinished((byte) -31)) {
                        path.setSequenceF(-1, (byte) -46);
                        moving = false;
                        // A finished sequence falls back to the definition's own animation, and
                        // moving is cleared so definition changes restart it again.
                        startPath(false, -1, 0, 0, -117622198);
                    }
                }
            } else startPath(false, -1, 0, 0, -117622198);
            // Resetting here makes each call measure elapsed cycles only since the previous one.
            lastTick = -637370543 * client.cycle;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.o(" + ')');
        }
    }

    /**
     * Same steps as setDestination.
     */
    public void setRoute(int sequence, int speed) {
        nextPath = null;
        if (speed > 0) {
            nextPath = new MoveBehavior(scene, false);
            nextPath.applySequenceAt(sequence, speed, 1, false, (byte) 2);
            lastTick = -637370543 * client.cycle;
        } else {
            moving = true;
            startPath(false, sequence, 1, 0, -117622198);
        }
    }

    /**
     * Same steps as setDestination, wrapping runtime exceptions.
     */
    public void setRouteTimed(int sequence, int speed, int dummy) {
        try {
            nextPath = null;
            if (speed > 0) {
                nextPath = new MoveBehavior(scene, false);
                nextPath.applySequenceAt(sequence, speed, 1, false, (byte) 2);
                // Its delay counts from now, as startPath's start resets the tick base.
                lastTick = -637370543 * client.cycle;
            } else {
                moving = true;
                startPath(false, sequence, 1, 0, -117622198);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.v(" + ')');
        }
    }

    /**
     * Same steps as setDestination.
     */
    public void setTarget(int sequence, int speed) {
        nextPath = null;
        if (speed > 0) {
            nextPath = new MoveBehavior(scene, false);
            nextPath.applySequenceAt(sequence, speed, 1, false, (byte) 2);
            lastTick = -637370543 * client.cycle;
        } else {
            moving = true;
            startPath(false, sequence, 1, 0, -117622198);
        }
    }

    /**
     * Same value as getCounter.
     */
    int getTick() {
        return 1837270123 * counter;
    }

    /**
     * Same steps as setDestination.
     */
    public void setGoal(int sequence, int speed) {
        nextPath = null;
        if (speed > 0) {
            nextPath = new MoveBehavior(scene, false);
            nextPath.applySequenceAt(sequence, speed, 1, false, (byte) 2);
            lastTick = -637370543 * client.cycle;
        } else {
            moving = true;
            startPath(false, sequence, 1, 0, -117622198);
        }
    }

    /**
     * Same value as getCounter.
     */
    int getStep() {
        return 1837270123 * counter;
    }

    /**
     * Same value as getCounter.
     */
    int getPhase() {
        return 1837270123 * counter;
    }

    /**
     * Same steps as drawModel, without wrapping runtime exceptions.
     */
    void drawSprite(Graphics2 graphics, SceneTile tile, ModelTransform2 transform, int x, int y, int z, int rotation, boolean update) {
        Region2[] regions = tile.getRegions();
        Texture2[] textures = tile.getTextures();
        if ((null == manager || manager.finished) && (null != regions || null != textures)) {
            EntityDef def = cache.getDefinition(1260322703 * tileKey, -1919577877);
            if (def.transforms != null) def = def.resolveTransform(Constants2.activeContext, (client.gameMode * -1666531997) == 1 ? WorldDataLoader.fallback : Constants2.activeContext, -1477071089);
            if (null != def) manager = EntityManager.obtainInstance(client.cycle, true);
        }
        if (null != manager) {
            tile.applyTransform(transform);
            if (update) manager.updateState(graphics, client.cycle, regions, textures, false); else manager.setTimestampAlt(client.cycle);
            manager.setDepth(level, x, y, z, rotation);
        }
    }

    /**
     * Returns ready.
     */
    boolean isActive(byte dummy) {
        try {
            return ready;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.b(" + ')');
        }
    }

    /**
     * Negation of getCounter.
     */
    int getNegCounter() {
        return -getCounter((byte) -62);
    }

    // A sequence of -1 takes the animation from the entity definition.
    void startPath(boolean skipIfSame, int sequence, int loopMode, int frame, int dummy) {
        try {
            int seq = sequence;
            boolean randomStart = false;
            // Only a sequence of -1 consults the definition; an explicit sequence keeps the
            // caller's loop mode.
            if (seq == -1) {
                EntityDef entityDef = cache.getDefinition(1260322703 * tileKey, -1216037226);
                EntityDef baseDef = entityDef;
                if (entityDef.transforms != null) entityDef = entityDef.resolveTransform(Constants2.activeContext, -1666531997 * client.gameMode == 1 ? WorldDataLoader.fallback : Constants2.activeContext, 905387057);
                // If the definition resolves to null the path is left untouched.
                if (null == entityDef) return;
                // baseDef stays set only when a transform produced a different definition, so it
                // serves as a fallback just for transformed entities.
                if (baseDef == entityDef) baseDef = null;
                if (entityDef.hasAnimation((byte) 0)) {
                    // A settingGated definition animates only when the farming preference is 1;
                    // otherwise seq stays -1 and the sequence is cleared below.
                    if (!entityDef.settingGated || CachePersistence.preferences.farming.getValue(897980000) == 1) {
                        // With skipIfSame, a playing sequence that the definition already lists is
                        // kept, avoiding a restart from its first frame.
                        if (skipIfSame && path.hasSequence(-1798976608) && entityDef.containsAnimation(path.getSequenceIdC((short) 25094), -43544869)) return;
                        // A random start frame is chosen only when the definition id differs from
                        // lastTag and the definition allows it.
                        randomStart = -358448249 * entityDef.id != -1349882835 * lastTag && entityDef.randomFrame;
                        seq = entityDef.getAnimationId((byte) -60);
                        // A definition that resetsFrame gets loop mode 0, any other 1, overriding
                        // the caller's value.
                        if (entityDef.resetsFrame(-1098264477)) loopMode = 0; else loopMode = 1;
                    }
                } else if (null != baseDef && baseDef.hasAnimation((byte) 0) && (!baseDef.settingGated || CachePersistence.preferences.farming.getValue(-97821509) == 1)) {
                    if (skipIfSame && path.hasSequence(-1467965881) && baseDef.containsAnimation(path.getSequenceIdC((short) 1594), 134785278)) return;
                    randomStart = -358448249 * entityDef.id != -1349882835 * lastTag && baseDef.randomFrame;
                    seq = baseDef.getAnimationId((byte) 29);
                    if (baseDef.resetsFrame(-1098264477)) loopMode = 0; else loopMode = 1;
                }
            }
            // Clearing a sequence leaves lastTick, dirty and pending alone; starting one resets
            // all three so elapsed time, key registration and the static cache begin afresh.
            if (-1 == seq) path.setSequenceO(-1, false, -437822671); else {
                path.applySequenceAt(seq, frame, loopMode, randomStart, (byte) 2);
                lastTick = -637370543 * client.cycle;
                dirty = false;
                pending = null;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.p(" + ')');
        }
    }

    /**
     * Same call as refreshFrame.
     */
    void refreshSprite(Graphics2 graphics) {
        loadFrame(graphics, 262144, true, true, (byte) 2);
    }

    /**
     * Same steps as drawModel, without wrapping runtime exceptions.
     */
    void drawOverlay(Graphics2 graphics, SceneTile tile, ModelTransform2 transform, int x, int y, int z, int rotation, boolean update) {
        Region2[] regions = tile.getRegions();
        Texture2[] textures = tile.getTextures();
        if ((null == manager || manager.finished) && (null != regions || null != textures)) {
            EntityDef def = cache.getDefinition(1260322703 * tileKey, -934484858);
            if (def.transforms != null) def = def.resolveTransform(Constants2.activeContext, (client.gameMode * -1666531997) == 1 ? WorldDataLoader.fallback : Constants2.activeContext, 741074339);
            if (null != def) manager = EntityManager.obtainInstance(client.cycle, true);
        }
        if (null != manager) {
            tile.applyTransform(transform);
            if (update) manager.updateState(graphics, client.cycle, regions, textures, false); else manager.setTimestampAlt(client.cycle);
            manager.setDepth(level, x, y, z, rotation);
        }
    }

    /**
     * Returns ready.
     */
    boolean isPlayable() {
        return ready;
    }

    /**
     * Returns the cached definition without resolving transforms.
     */
    EntityDef lookupTile(byte dummy) {
        try {
            return cache.getDefinition(1260322703 * tileKey, -657199254);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.n(" + ')');
        }
    }

    /**
     * Negation of getCounter.
     */
    int getNegTick() {
        return -getCounter((byte) -118);
    }

    /**
     * Same call as refreshFrame.
     */
    void refreshAll(Graphics2 graphics) {
        loadFrame(graphics, 262144, true, true, (byte) 2);
    }

    /**
     * Same call as refreshFrame.
     */
    void refreshEntity(Graphics2 graphics) {
        loadFrame(graphics, 262144, true, true, (byte) 2);
    }

    /**
     * Same steps as updatePath, without wrapping runtime exceptions.
     */
    void updateRoute(SceneNode node) {
        if (null != nextPath && nextPath.hasSequence(-562761512)) {
            nextPath.advanceBy(client.cycle - -1690162767 * lastTick, (byte) 30);
            if (!nextPath.hasDelay(5950011)) {
                path = nextPath;
                nextPath = null;
                moving = true;
                lastTick = -637370543 * client.cycle;
                return;
            }
        }
        if (path.hasSequence(1259313307)) {
            if (path.advanceBy(client.cycle - -1690162767 * lastTick, (byte) 99)) {
                if (CachePersistence.preferences.shadows.getModeValue(2081839582) == 2) {
                    dirty = false;
                }
                if (path.isFinished((byte) -10)) {
                    path.setSequenceF(-1, (byte) -66);
                    moving = false;
                    startPath(false, -1, 0, 0, -117622198);
                }
            }
        } else startPath(false, -1, 0, 0, -117622198);
        lastTick = -637370543 * client.cycle;
    }

    /**
     * Same steps as updatePath, without wrapping runtime exceptions.
     */
    void advancePath(SceneNode node) {
        if (null != nextPath && nextPath.hasSequence(2015263948)) {
            nextPath.advanceBy(client.cycle - -1690162767 * lastTick, (byte) 14);
            if (!nextPath.hasDelay(5950011)) {
                path = nextPath;
                nextPath = null;
                moving = true;
                lastTick = -637370543 * client.cycle;
                return;
            }
        }
        if (path.hasSequence(1462970257)) {
            if (path.advanceBy(client.cycle - -1690162767 * lastTick, (byte) 14)) {
                if (CachePersistence.preferences.shadows.getModeValue(751206954) == 2) {
                    dirty = false;
                }
                if (path.isFinished((byte) -51)) {
                    path.setSequenceF(-1, (byte) 21);
                    moving = false;
                    startPath(false, -1, 0, 0, -117622198);
                }
            }
        } else startPath(false, -1, 0, 0, -117622198);
        lastTick = -637370543 * client.cycle;
    }

    /**
     * Same steps as startPath, without wrapping runtime exceptions.
     */
    void startRoute(boolean skipIfSame, int sequence, int loopMode, int frame) {
        int seq = sequence;
        boolean randomStart = false;
        if (seq == -1) {
            EntityDef entityDef = cache.getDefinition(1260322703 * tileKey, -1139773614);
            EntityDef baseDef = entityDef;
            if (entityDef.transforms != null) entityDef = entityDef.resolveTransform(Constants2.activeContext, -1666531997 * client.gameMode == 1 ? WorldDataLoader.fallback : Constants2.activeContext, -1835300497);
            if (null == entityDef) return;
            if (baseDef == entityDef) baseDef = null;
            if (entityDef.hasAnimation((byte) 0)) {
                if (!entityDef.settingGated || CachePersistence.preferences.farming.getValue(227494627) == 1) {
                    if (skipIfSame && path.hasSequence(1245678323) && entityDef.containsAnimation(path.getSequenceIdC((short) 263), -1585343533)) return;
                    randomStart = -358448249 * entityDef.id != lastTag * -1349882835 && entityDef.randomFrame;
                    seq = entityDef.getAnimationId((byte) -29);
                    if (entityDef.resetsFrame(-1098264477)) loopMode = 0; else loopMode = 1;
                }
            } else if (null != baseDef && baseDef.hasAnimation((byte) 0) && (!baseDef.settingGated || CachePersistence.preferences.farming.getValue(-778616313) == 1)) {
                if (skipIfSame && path.hasSequence(992802584) && baseDef.containsAnimation(path.getSequenceIdC((short) -25653), 352018934)) return;
                randomStart = -358448249 * entityDef.id != -1349882835 * lastTag && baseDef.randomFrame;
                seq = baseDef.getAnimationId((byte) -6);
                if (baseDef.resetsFrame(-1098264477)) loopMode = 0; else loopMode = 1;
            }
        }
        if (-1 == seq) path.setSequenceO(-1, false, -437822671); else {
            path.applySequenceAt(seq, frame, loopMode, randomStart, (byte) 2);
            lastTick = -637370543 * client.cycle;
            dirty = false;
            pending = null;
        }
    }

    /**
     * Only state.longSp changes; no value is read from the long stack.
     */
    static final void popInt(ScriptState state, int dummy) {
        try {
            state.longSp -= -641685569;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.aq(" + ')');
        }
    }

    /**
     * Pushes 1 or 0 onto the int stack, defaulting to 1.
     */
    static final void pushFlag(ScriptState state, int dummy) {
        try {
            boolean flag = true;
            if (client.bridgeEnabled) try {
                Object result = Messages.handler.query(511346287);
                // Any Throwable from the query or the cast is ignored and the default kept; a
                // failing cast throws before flag is assigned.
                if (null != result) flag = (Boolean) result;
            } catch (Throwable ignored) {
            }
            // intStackSize is raised first, and the value is written to the slot just below the
            // new size.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = flag ? 1 : 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.ato(" + ')');
        }
    }

    static final void invokeScript(ScriptState state, int dummy) {
        try {
            // intStackSize is lowered first, then three consecutive ints are read from the new
            // size upward.
            int type = state.intStack[(state.intStackSize -= 652198799) * 2086400589];
            int x = state.intStack[2086400589 * state.intStackSize + 1];
            int y = state.intStack[2 + state.intStackSize * 2086400589];
            // The first int's upper 16 bits select the group and its lower 16 bits the child:
            // 0x00050003 gives group 5, component 3.
            GameTimer.addChildComponent(KeyCodec.groups[type >>> 16], type & 65535, x, y, state.useSecondary, state, -800348519);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.aue(" + ')');
        }
    }

    static void playEffect(int code, int x, int y, byte dummy) {
        try {
            // Codes 1008 to 1012 draw option1 to option5 at x and y, so 1010 draws option3; any
            // other code does nothing.
            if (code == 1008) EffectHandle.drawTile(ItemTypeTable.option1, x, y, 1465794871); else if (code == 1009) EffectHandle.drawTile(ItemTypeTable.option2, x, y, 1976567167); else if (code == 1010) EffectHandle.drawTile(ItemTypeTable.option3, x, y, 1983921580); else if (code == 1011) EffectHandle.drawTile(ItemTypeTable.option4, x, y, 1620899921); else if (code == 1012) EffectHandle.drawTile(ItemTypeTable.option5, x, y, 1821825373);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qi.ep(" + ')');
        }
    }

    /**
     * Lists the players, npcs, projectiles and spot animations on the scene's tiles for the frame about to be drawn (WorldSelector);
     * SceneData.finishFrame takes them off after the draw.
     */
    static void prepareEntities(int guard) {
        SceneData scene = client.scene.getScene(guard);
        // All 2048 player slots are scanned, skipping empty ones.
        for (int index = 0; index < 2048; index++) {
            if (client.players[index] != null) {
                scene.addFrameObject(client.players[index], guard);
            }
        }
        // Only the first npcNodeCount entries are scanned, and only those whose value is an Actor
        // are added.
        for (int index = 0; index < -969970667 * client.npcNodeCount; index++) {
            if (client.npcs[index] != null && client.npcs[index].value instanceof Actor) {
                scene.addFrameObject((Actor) client.npcs[index].value, guard);
            }
        }
        // Projectiles once their start cycle (FollowingObject.size) has come.
        for (AppHolder holder = (AppHolder) client.projectiles.first(guard); holder != null; holder = (AppHolder) client.projectiles.next(guard)) {
            if (client.cycle >= -1702107449 * holder.owner.size) {
                scene.addFrameObject(holder.owner, guard);
            }
        }
        // Spot animations on tiles past their start delay (isAnimating).
        for (java.util.Iterator it = client.graphicObjects.iterator(); it.hasNext();) {
            AnimatedObject object = ((LocEntry) it.next()).object;
            if (object.isAnimating()) {
                scene.addFrameObject(object, guard);
            }
        }
    }
}
