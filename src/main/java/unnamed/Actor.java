package unnamed;

/**
 * Subclasses supply the render id, identifiers and hint markers; a render id of -1 makes every
 * render-definition lookup here fall back to DefinitionCache.defaultEntry instead of the cache.
 */
public abstract class Actor extends SceneObject implements ModelSource {
    /**
     * Six model entries: the slot model loaders write entry slot + 1 for each of the five
     * equipment slots and set it to null when that slot is empty or its animator still has a delay
     * pending; entry 0 is not written in this class.
     */
    public SceneTile[] models;
    /**
     * First of five parallel hit-slot arrays (slotIds, slotStarts, slotFlags, slotPriority,
     * slotExpiry), all sized to the shared loader's hit slot count; queueHit writes the same index
     * of each together, and a slot counts as free once its expiry is at or before the cycle passed
     * in.
     */
    public int[] slotFlags;
    public byte modeByte;
    public int movementType;
    public int lastMovementType;
    int movementCounter;
    /** Client cycle the actor was built at (ModelHolder), kept multiplied: read through 733306167. */
    int spawnCycle;
    /** Instance id ModelHolder gives each actor it builds, kept multiplied: read through -731146041. */
    int instanceId;
    int customHeight;
    EntityManager renderer;
    public int waitTicks;
    public int faceEntity;
    /**
     * pathX, pathZ and pathTypes share the capacity given to the constructor (10 through the
     * two-argument constructor); clearPath, resetPath and resetPathState empty the path only by
     * zeroing pathLength and pathProgress, leaving the arrays' contents in place.
     */
    public int[] pathX;
    int tiltPitch;
    int tiltRoll;
    public int[] slotIds;
    static final int MAX_QUEUE = 20;
    /**
     * Overhead text marker, created on the first showHint or setHint; the countdown methods null
     * its text when the count runs out but keep the marker object, so the next hint reuses it.
     */
    HintMarker hint;
    /**
     * Round-robin cursor into the hit slots: queueHit resets it to 0 when every slot is free and
     * otherwise resumes probing where the previous free slot was found, advancing it once per
     * probe.
     */
    byte nextHitSlot;
    public ChannelSource channelSource;
    public int[] slotStarts;
    public int[] slotExpiry;
    /**
     * Yaw the body turns toward, stored multiplied; turnTowards can leave it outside 0..16383 so
     * the mover takes the shorter way round, while setTargetYaw masks it into range and snaps the
     * mover onto it.
     */
    public int targetYaw;
    public int[] slotPriority;
    /**
     * Active spot animations: addSpotAnimation links each new node relative to the last node whose
     * definition's primaryByte is at or below its own, and caps the list at the shared loader's
     * block count by evicting the heaviest entry.
     */
    public CacheStore spotAnimations;
    public int animationId;
    /**
     * Per-slot override values with -1 for none, rebuilt from value and bit-mask pairs by
     * updateSkillkMasks, applySlotMasks and assignSlotMasks; null whenever no values were given.
     */
    public int[] slotOverrides;
    public int[] animationParams;
    /**
     * Footprint in tiles, stored multiplied, so set it through setSize and read it through
     * getSize; each tile above one widens the bounds radius by 256 units.
     */
    int size;
    public int[] pathZ;
    /**
     * Five slot states, each with its own animator; slot i is drawn through models[i + 1] and
     * keyed to a fixed model type by the slot model loaders.
     */
    public SlotState[] equipmentSlots;
    public int primaryValue;
    public int secondaryValue;
    public int tertiaryValue;
    public int quaternaryValue;
    /**
     * Read by getYOffset and getRawAngle, which return 0 while this field reads as -32768 and its
     * read value otherwise.
     */
    int verticalOffset;
    public MoveBehavior movementAnimation;
    /**
     * Returned by isLocked, isOpen and isSolid; the constructor sets it to false and nothing in
     * this class sets it again.
     */
    boolean frozen;
    public int tintStart;
    public int tintHue;
    public int tintSaturation;
    public int tintLightness;
    public byte tintAmount;
    /** Typed values keyed by field id, set by the update blocks (0x400000 replaces, 0x80000 adds). */
    public FieldSet attributes = new FieldSet(Loaders.source);
    /** A script's accessor of attributes (OpacitySource.executeScript, with this actor as target). */
    public final ActorVars reference = new ActorVars(this.attributes);
    int heightOffset;
    int lastDrawnCycle;
    public int pathDelay;
    boolean modelsCached;
    public int readyAnimation;
    public byte teamByte;
    public byte modeFlags;
    public int tintEnd;
    public byte combatFlag;
    int fadeStart;
    int graphicCount;
    public int index;
    /**
     * Sized to Constants.layout.slotKinds.length at construction; this class fixes only the array
     * length and never fills its elements.
     */
    public final Slot[] slots;
    /**
     * Per-slot yaw in 0..16383, with -1 meaning the slot follows the body; allocated on the first
     * real turn request and set back to null once every slot has been walked back to the body
     * heading.
     */
    public int[] slotYaws;
    /**
     * Set to 0 whenever a rotation step leaves the yaw unchanged, otherwise stepped by a fixed
     * multiplied amount on each tick the yaw moves.
     */
    public int turnCounter;
    /**
     * Fallback turn rate, used as both speed and acceleration when the render definition's
     * yawSpeed is 0; when both are 0 the turnTowards family does nothing and setTargetYaw needs
     * force to act.
     */
    public int turnSpeed;
    public int hitCycle;
    /**
     * Body yaw, pitch lean and roll lean movers; their positions are read multiplied by -976215411
     * throughout this class, and applyTilt bends the model by the pitch and roll positions.
     */
    public Mover yawMover;
    public Mover pitchMover;
    /**
     * Equal to the five equipment slots the constructor allocates.
     */
    static final int SLOT_COUNT = 5;
    public int pathLength;
    public byte[] pathTypes;
    public boolean visible;
    public int moveSpeed;
    public int moveStartCycle;
    public int pathProgress;
    public int moveEndCycle;
    /** The forced move's start and end tiles (scene-local) and the direction faced when it ends. */
    public int moveStartX;
    public int moveStartY;
    public int moveEndX;
    public int moveEndY;
    public int moveDirection;
    /** MoveState.moveTowardTarget's step bookkeeping: run steps left, ticks lost to a stalled animation, current speed. */
    public int runCount;
    public int stallTicks;
    public int currentSpeed;
    int tiltHeight;
    /**
     * Set true once prepareRenderer or setupRenderer has fed merged parts to a renderer; nothing
     * in this class clears it again.
     */
    boolean rendererPrepared;
    public SequencePlayer attachment;
    public Mover rollMover;
    public final EntryList entries;
    /**
     * Group id requested through setPendingWidget or queueWidget; ensureWidget and its twins load
     * it on demand, while widgetId records which group is actually loaded into widgetGroup.
     */
    int pendingWidgetId;
    public int widgetId;
    public int effectId;
    /**
     * Decoded group for widgetId; a failed load sets it to null while widgetId keeps its previous
     * value.
     */
    public ModelList widgetGroup;

    @Override
    boolean isLocked() {
        return this.frozen;
    }

    /**
     * Uses a path capacity of 10 entries for pathX, pathZ and pathTypes.
     */
    Actor(SceneData world, AbstractValueTable source) {
        this(world, 10, source);
    }

    /**
     * Builds an actor with empty path, hit, slot and spot-animation state; the shared loader and
     * Constants.layout are dereferenced here, so both must be loaded before any actor is
     * constructed.
     */
    Actor(SceneData world, int pathCapacity, AbstractValueTable source) {
        super(world, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
        try {
            // These literals are the stored forms of the initial values, matching the multipliers
            // their readers use, so a new initial value must be written in the same stored form.
            this.index = -1129949669;
            this.size = -543835661;
            this.verticalOffset = 953253888;
            this.customHeight = -769818624;
            this.visible = true;
            this.waitTicks = 0;
            this.faceEntity = 44520781;
            this.movementType = 0;
            this.movementCounter = 0;
            this.nextHitSlot = 0;
            // All five hit arrays take the same length from the shared loader, because queueHit
            // indexes all of them with one slot index.
            this.slotIds = new int[1243801593 * ObjectDefinition4.sharedLoader.hitSlotCount];
            this.slotStarts = new int[1243801593 * ObjectDefinition4.sharedLoader.hitSlotCount];
            this.slotExpiry = new int[ObjectDefinition4.sharedLoader.hitSlotCount * 1243801593];
            this.slotFlags = new int[ObjectDefinition4.sharedLoader.hitSlotCount * 1243801593];
            this.slotPriority = new int[ObjectDefinition4.sharedLoader.hitSlotCount * 1243801593];
            this.spotAnimations = new CacheStore();
            this.animationId = 1672166491;
            this.animationParams = null;
            // Two separate MoveBehavior instances bound to this actor, so the attachment and
            // movement animation advance independently.
            this.attachment = new MoveBehavior(this, false);
            this.movementAnimation = new MoveBehavior(this, false);
            this.tintStart = -2056746539;
            this.tintEnd = -2128272989;
            this.combatFlag = 0;
            this.fadeStart = 151798957;
            this.graphicCount = 0;
            this.moveSpeed = 0;
            this.turnCounter = 0;
            this.turnSpeed = 571997440;
            this.yawMover = new Mover();
            this.pitchMover = new Mover();
            this.rollMover = new Mover();
            this.pathLength = 0;
            this.moveStartCycle = 0;
            this.pathProgress = 0;
            this.moveEndCycle = 0;
            this.rendererPrepared = false;
            this.frozen = false;
            // widgetId and pendingWidgetId start from their own stored constants; closeWidget
            // later restores widgetId to this same constant.
            this.widgetId = 1997105483;
            this.pendingWidgetId = -1533291831;
            this.channelSource = new ActorChannelSource(this);
            this.pathX = new int[pathCapacity];
            this.pathZ = new int[pathCapacity];
            this.pathTypes = new byte[pathCapacity];
            // Six entries so that the five equipment slots can use indices 1..5.
            this.models = new SceneTile[6];
            this.equipmentSlots = new SlotState[5];
            // Each equipment slot gets its own SlotState, so each slot's animator and item are
            // independent of the others.
            for (int slot = 0; slot < 5; ++slot) {
                this.equipmentSlots[slot] = new SlotState(this);
            }
            // Only the length is fixed here; the elements stay null in this class.
            this.slots = new Slot[Constants.layout.slotKinds.length];
            this.entries = new ActorEntryList(source);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.<init>(" + ')');
        }
    }

    /**
     * Resets the renderer but keeps the reference, so prepareRenderer keeps feeding the same
     * instance unless its finished flag is set; freeRenderer, releaseRenderer and finalize do the
     * same reset.
     */
    void disposeRenderer() {
        if (null != this.renderer) {
            this.renderer.reset();
        }
    }

    /**
     * Same reset as disposeRenderer.
     */
    void freeRenderer() {
        if (null != this.renderer) {
            this.renderer.reset();
        }
    }

    /**
     * Same reset as disposeRenderer.
     */
    void releaseRenderer() {
        if (null != this.renderer) {
            this.renderer.reset();
        }
    }

    /**
     * Runs when the actor is garbage collected, so the renderer is reset even if none of the
     * dispose methods was called; failures are wrapped as elsewhere.
     */
    @Override
    protected void finalize() {
        try {
            if (null != this.renderer) {
                this.renderer.reset();
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.finalize(" + ')');
        }
    }

    /**
     * Recomputes the tile rectangle the actor covers from its fine position and size;
     * prepareRenderer and updateTilt both read these bounds, so this or a twin must run after the
     * actor moves.
     */
    @Override
    public void computeBounds() {
        // Shift binds looser than subtraction, so this is 240 + ((size - 1) << 8): a 1-tile actor
        // gets radius 240 and a 2-tile actor 496.
        int radius = 240 + (-745175237 * this.size - 1 << 8);
        ColorVector position = this.getState().position;
        // Tiles are 512 fine units wide, so shifting right by 9 gives tile indices. Example: x
        // 1024 with radius 240 gives minTileX (784 >> 9) = 1 and maxTileX (1264 >> 9) = 2; the
        // results are narrowed to short.
        this.minTileX = (short) ((int) position.x - radius >> 9);
        this.minTileZ = (short) ((int) position.z - radius >> 9);
        this.maxTileX = (short) ((int) position.x + radius >> 9);
        this.maxTileZ = (short) (radius + (int) position.z >> 9);
    }

    /**
     * Same rectangle as computeBounds, with failures wrapped.
     */
    @Override
    public void updateBounds(int dummy) {
        try {
            int radius = 240 + (-745175237 * this.size - 1 << 8);
            ColorVector position = this.getState().position;
            this.minTileX = (short) ((int) position.x - radius >> 9);
            this.minTileZ = (short) ((int) position.z - radius >> 9);
            this.maxTileX = (short) ((int) position.x + radius >> 9);
            this.maxTileZ = (short) (radius + (int) position.z >> 9);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.by(" + ')');
        }
    }

    /**
     * Stores the size in the multiplied form getSize reads; the bounds stay as they were until a
     * bounds method runs again.
     */
    public void setSize(int newSize, int dummy) {
        try {
            this.size = -543835661 * newSize;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.ae(" + ')');
        }
    }

    /**
     * Reads the size back through the inverse multiplier; same result as the no-argument getSize.
     */
    public int getSize(int dummy) {
        try {
            return this.size * -745175237;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.ad(" + ')');
        }
    }

    public int getSize() {
        return this.size * -745175237;
    }

    /**
     * Merges the regions and textures of every non-null source model into one renderer, after
     * applying transform to each model; with refreshOnly set it only stamps an existing renderer
     * with the current cycle. In both cases the renderer's depth is then set from the plane and
     * the current tile bounds.
     */
    void prepareRenderer(Graphics2 graphics, SceneTile[] sourceModels, ModelTransform2 transform, boolean refreshOnly,
            int dummy) {
        try {
            // Full rebuild path: gather per-model parts, then decide whether a renderer is needed
            // at all.
            if (!refreshOnly) {
                int partCount = 0;
                int partOwners = 0;
                int textureCount = 0;
                int textureOwners = 0;
                int lastPartOwner = -1;
                int lastTextureOwner = -1;
                Region2[][] partLists = new Region2[sourceModels.length][];
                Texture2[][] textureLists = new Texture2[sourceModels.length][];
                // The transform is applied before regions and textures are read, so the renderer
                // receives the transformed data.
                for (int index = 0; index < sourceModels.length; ++index) {
                    if (null != sourceModels[index]) {
                        sourceModels[index].applyTransform(transform);
                        partLists[index] = sourceModels[index].getRegions();
                        textureLists[index] = sourceModels[index].getTextures();
                        // partOwners and lastPartOwner count the contributing models, so a single
                        // owner's array can be handed over below without copying.
                        if (null != partLists[index]) {
                            lastPartOwner = index;
                            ++partOwners;
                            partCount += partLists[index].length;
                        }
                        if (null != textureLists[index]) {
                            lastTextureOwner = index;
                            ++textureOwners;
                            textureCount += textureLists[index].length;
                        }
                    }
                }
                // A new renderer is obtained only when something contributes and the old one is
                // missing or finished; an existing unfinished renderer is still fed when every
                // model is null, receiving empty arrays.
                if ((this.renderer == null || this.renderer.finished) && (partOwners > 0 || textureOwners > 0)) {
                    this.renderer = EntityManager.obtainInstance(client.cycle, true);
                }
                if (this.renderer != null) {
                    Object partsHolder = null;
                    Region2[] allParts;
                    // Example: models [A with 2 regions, null, B with 3] give partOwners 2, so a
                    // new 5-element array holds A's regions then B's; with only A present, A's own
                    // array is passed; with none, a zero-length array.
                    if (partOwners == 1) {
                        allParts = partLists[lastPartOwner];
                    } else {
                        allParts = new Region2[partCount];
                        int offset = 0;
                        for (int index = 0; index < sourceModels.length; ++index) {
                            if (partLists[index] != null) {
                                System.arraycopy(partLists[index], 0, allParts, offset, partLists[index].length);
                                offset += partLists[index].length;
                            }
                        }
                    }
                    Object texturesHolder = null;
                    Texture2[] allTextures;
                    // Textures are merged by the same rule as regions, counted separately, so a
                    // model may contribute one kind and not the other.
                    if (1 == textureOwners) {
                        allTextures = textureLists[lastTextureOwner];
                    } else {
                        allTextures = new Texture2[textureCount];
                        int offset = 0;
                        for (int index = 0; index < sourceModels.length; ++index) {
                            if (textureLists[index] != null) {
                                System.arraycopy(textureLists[index], 0, allTextures, offset,
                                        textureLists[index].length);
                                offset += textureLists[index].length;
                            }
                        }
                    }
                    // Feeds the merged arrays stamped with client.cycle; rendererPrepared then
                    // stays true.
                    this.renderer.updateState(graphics, client.cycle, allParts, allTextures, false);
                    this.rendererPrepared = true;
                }
            } else if (this.renderer != null) {
                // Refresh path: no gathering, only the existing renderer's timestamp moves to the
                // current cycle.
                this.renderer.setTimestamp(client.cycle);
            }
            // Depth uses the current plane and tile bounds, so a bounds method must run before
            // this call for the depth to match the position; this runs on both paths.
            if (null != this.renderer) {
                this.renderer.setDepth(this.plane, this.minTileX, this.maxTileX, this.minTileZ, this.maxTileZ);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.z(" + ')');
        }
    }

    /**
     * Same rectangle as computeBounds.
     */
    @Override
    public void recalcBounds() {
        int radius = 240 + (-745175237 * this.size - 1 << 8);
        ColorVector position = this.getState().position;
        this.minTileX = (short) ((int) position.x - radius >> 9);
        this.minTileZ = (short) ((int) position.z - radius >> 9);
        this.maxTileX = (short) ((int) position.x + radius >> 9);
        this.maxTileZ = (short) (radius + (int) position.z >> 9);
    }

    abstract int getAnimationIndex();

    /**
     * Steps one slot's yaw toward targetAngle by at most that slot's turn rate and reports whether
     * it has arrived, so repeated calls finish the turn; targetAngle -1 instead walks the slot
     * back to the body heading and then releases it.
     */
    public boolean turnSlot(int slot, int targetAngle) {
        // No slot yaws yet: a release request has nothing to undo, and a real target allocates the
        // array with every slot at -1, following the body.
        if (this.slotYaws == null) {
            if (-1 == targetAngle) {
                return true;
            }
            this.slotYaws = new int[Constants.layout.slotKinds.length];
            for (int index = 0; index < Constants.layout.slotKinds.length; ++index) {
                this.slotYaws[index] = -1;
            }
        }
        DefinitionEntry definition = this.getRenderDefinition((byte) 47);
        // Default step is 256 of the 16384 units in a full turn; a positive per-slot rate in the
        // render definition replaces it, and slotTurnRates must then cover this slot index.
        int turnRate = 256;
        if (null != definition.slotTurnRates && definition.slotTurnRates[slot] > 0) {
            turnRate = definition.slotTurnRates[slot];
        }
        // Release: the body heading from yawMover is the target; once within one step the slot
        // becomes -1, and when no slot is left turned the whole array goes back to null.
        if (-1 == targetAngle) {
            if (-1 == this.slotYaws[slot]) {
                return true;
            }
            int heading = this.yawMover.getPosition((byte) 1);
            int current = this.slotYaws[slot];
            int delta = heading - current;
            if (delta >= -turnRate && delta <= turnRate) {
                this.slotYaws[slot] = -1;
                for (int index = 0; index < Constants.layout.slotKinds.length; ++index) {
                    if (this.slotYaws[index] != -1) {
                        return true;
                    }
                }
                this.slotYaws = null;
                return true;
            }
            // Direction rule: a delta in (0, 8192] or at most -8192 steps upward, anything else
            // downward, and the mask wraps the result into 0..16383, so the slot always takes the
            // shorter way.
            if (delta > 0 && delta <= 8192 || delta <= -8192) {
                this.slotYaws[slot] = turnRate + current & 0x3fff;
            } else {
                this.slotYaws[slot] = current - turnRate & 0x3fff;
            }
            return false;
        }
        // A slot that was following the body starts from the body's current heading, so the first
        // step is measured from there.
        if (-1 == this.slotYaws[slot]) {
            this.slotYaws[slot] = this.yawMover.getPosition((byte) 1);
        }
        int current = this.slotYaws[slot];
        int delta = targetAngle - current;
        // Within one step the slot lands exactly on target and true is returned. Example: current
        // 16000, target 200 gives delta -15800, so the slot steps to 16256, then (16512 & 0x3fff)
        // = 128, then snaps to 200 with true.
        if (delta >= -turnRate && delta <= turnRate) {
            this.slotYaws[slot] = targetAngle;
            return true;
        }
        if (delta > 0 && delta <= 8192 || delta <= -8192) {
            this.slotYaws[slot] = current + turnRate & 0x3fff;
        } else {
            this.slotYaws[slot] = current - turnRate & 0x3fff;
        }
        return false;
    }

    /**
     * Same stepping and release rules as turnSlot.
     */
    public boolean updateTurnAngle(int slot, int targetAngle) {
        if (this.slotYaws == null) {
            if (-1 == targetAngle) {
                return true;
            }
            this.slotYaws = new int[Constants.layout.slotKinds.length];
            for (int index = 0; index < Constants.layout.slotKinds.length; ++index) {
                this.slotYaws[index] = -1;
            }
        }
        DefinitionEntry definition = this.getRenderDefinition((byte) 117);
        int turnRate = 256;
        if (null != definition.slotTurnRates && definition.slotTurnRates[slot] > 0) {
            turnRate = definition.slotTurnRates[slot];
        }
        if (-1 == targetAngle) {
            if (-1 == this.slotYaws[slot]) {
                return true;
            }
            int heading = this.yawMover.getPosition((byte) 1);
            int current = this.slotYaws[slot];
            int delta = heading - current;
            if (delta >= -turnRate && delta <= turnRate) {
                this.slotYaws[slot] = -1;
                for (int index = 0; index < Constants.layout.slotKinds.length; ++index) {
                    if (this.slotYaws[index] != -1) {
                        return true;
                    }
                }
                this.slotYaws = null;
                return true;
            }
            if (delta > 0 && delta <= 8192 || delta <= -8192) {
                this.slotYaws[slot] = turnRate + current & 0x3fff;
            } else {
                this.slotYaws[slot] = current - turnRate & 0x3fff;
            }
            return false;
        }
        if (-1 == this.slotYaws[slot]) {
            this.slotYaws[slot] = this.yawMover.getPosition((byte) 1);
        }
        int current = this.slotYaws[slot];
        int delta = targetAngle - current;
        if (delta >= -turnRate && delta <= turnRate) {
            this.slotYaws[slot] = targetAngle;
            return true;
        }
        if (delta > 0 && delta <= 8192 || delta <= -8192) {
            this.slotYaws[slot] = current + turnRate & 0x3fff;
        } else {
            this.slotYaws[slot] = current - turnRate & 0x3fff;
        }
        return false;
    }

    /**
     * Fills models[1..5] from the equipment slots for the frame: each filled slot whose animator
     * has no pending delay yields a model from the item's cached page, either bone-attached and
     * moved by the definition's offsets, or a plain model built with the ground tilt from
     * updateTilt. baseYaw is the body yaw that slot yaws are measured against.
     */
    void loadSlotModels(Graphics2 graphics, DefinitionEntry definition, int flags, int sceneX, int sceneZ,
            int baseYaw) {
        // Fixed slot-to-type mapping handed to the page: slot 0 uses 2, 1 uses 5, 2 uses 1, 3 uses
        // 7 and 4 uses 8.
        for (int slot = 0; slot < this.equipmentSlots.length; ++slot) {
            int modelType = 0;
            if (0 == slot) {
                modelType = 2;
            } else if (1 == slot) {
                modelType = 5;
            } else if (slot == 2) {
                modelType = 1;
            } else if (slot == 3) {
                modelType = 7;
            } else if (4 == slot) {
                modelType = 8;
            }
            SlotState state = this.equipmentSlots[slot];
            // An empty slot (item reads -1) or one whose animator still has a delay pending takes
            // the else branch and clears its model entry.
            if (-375040989 * state.itemId != -1 && !state.animator.hasDelay(5950011)) {
                CachedPage source = RequirementPair.spriteCache.getPageChecked(-375040989 * state.itemId, -915311934);
                int modelFlags = flags;
                // Extra flags are ORed onto the caller's: 0x5 for a rotated slot, 0x2 for a raised
                // one and 0x7 for a bone-attached one, so a bone slot always carries all three low
                // bits.
                if (0 != -102449867 * state.rotation) {
                    modelFlags |= 0x5;
                }
                if (state.heightOffset * -460926163 != 0) {
                    modelFlags |= 0x2;
                }
                if (893236005 * state.boneIndex >= 0) {
                    modelFlags |= 0x7;
                }
                // The bone path is taken only when the definition has an offset entry for this
                // bone; a bone index without one falls through to the plain model.
                if (state.boneIndex * 893236005 >= 0 && null != definition.slotOffsets
                        && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                    SceneTile model = source.getBoneModel(graphics, modelFlags, state.animator, (byte) modelType,
                            -1656025330);
                    this.models[slot + 1] = model;
                    if (null != model) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        // The offset is the bone's slotOffsets entry plus, when present, its
                        // slotTranslations entry, added component by component.
                        if (null != definition.slotOffsets && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                            offsetX += definition.slotOffsets[state.boneIndex * 893236005][0];
                            offsetY += definition.slotOffsets[state.boneIndex * 893236005][1];
                            offsetZ += definition.slotOffsets[state.boneIndex * 893236005][2];
                        }
                        if (null != definition.slotTranslations
                                && null != definition.slotTranslations[state.boneIndex * 893236005]) {
                            offsetX += definition.slotTranslations[state.boneIndex * 893236005][0];
                            offsetY += definition.slotTranslations[state.boneIndex * 893236005][1];
                            offsetZ += definition.slotTranslations[state.boneIndex * 893236005][2];
                        }
                        // horizontal offsets follow the slot's own yaw relative to the body
                        if (0 != offsetZ || 0 != offsetX) {
                            // A bone whose slot yaw is -1 or with no slot yaws at all uses
                            // baseYaw, which cancels out below.
                            int yaw = baseYaw;
                            if (this.slotYaws != null && -1 != this.slotYaws[state.boneIndex * 893236005]) {
                                yaw = this.slotYaws[state.boneIndex * 893236005];
                            }
                            // Slot angle relative to the body: its own yaw plus its stored
                            // rotation minus baseYaw, wrapped to 0..16383; a slot following the
                            // body with no rotation gives 0, so no rotateY call is made.
                            int angle = (yaw + state.rotation * 636069888 - baseYaw) & 0x3fff;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }
                            int sin = TrigTables.sin[angle];
                            int cos = TrigTables.cos[angle];
                            // The horizontal offset turns with the model, products shifted right
                            // by 14. Example: with cos 0 and sin 16384, offset x 100, z 0 becomes
                            // x 0, z -100.
                            int rotatedX = offsetX * cos + offsetZ * sin >> 14;
                            offsetZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                        }
                        // Offsets are applied after any rotation, so the model itself rotates
                        // about its own origin before being moved into place.
                        model.translate(offsetX, offsetY, offsetZ);
                        if (state.heightOffset * -460926163 != 0) {
                            // Height steps are four units each toward negative y. Unary minus
                            // binds before the shift, so heightOffset 10 gives (-10) << 2 = -40.
                            model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                        }
                    }
                } else {
                    // Plain model: rotation, tilt pitch, tilt roll and tilt height are handed to
                    // the page together with the slot's animator; updateTilt must have run for
                    // these tilt fields to match the ground.
                    SceneTile model = source.getModel(graphics, modelFlags, state.rotation * 636069888,
                            this.tiltPitch * 1577234835, 1328782449 * this.tiltRoll, -1680741503 * this.tiltHeight,
                            state.animator, (byte) modelType, (byte) 114);
                    this.models[slot + 1] = model;
                    if (model != null && state.heightOffset * -460926163 != 0) {
                        model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                    }
                }
            } else {
                // Cleared so a slot emptied or delayed since the last frame stops drawing its old
                // model.
                this.models[slot + 1] = null;
            }
        }
    }

    /**
     * Adds or restarts a spot animation: a running one with the same definition is restarted in
     * place; otherwise a new node is linked by primaryByte order, and when the list already holds
     * the block count the new one gets in only by evicting an entry whose secondaryByte is higher
     * than its own. startDelay and extraDelay are summed into one delay.
     */
    public final void addSpotAnimation(int spotAnimId, int startDelay, int slot, int extraDelay, int height,
            int rotation, int dummy) {
        try {
            ObjectLoader definition = SpriteStore.zoneLoader.get(spotAnimId, (byte) 47);
            SpotAnimation insertAfter = null;
            SpotAnimation replaceable = null;
            // The eviction threshold starts at the new definition's weight, so only an entry with
            // a strictly higher secondaryByte can become replaceable and ties never evict; the
            // heaviest such entry wins.
            int highestWeight = definition.secondaryByte * 2085572987;
            int count = 0;
            for (SpotAnimation node = (SpotAnimation) this.spotAnimations.first(-706911173); null != node;
                    node = (SpotAnimation) this.spotAnimations.next(2111777471)) {
                ++count;
                // Matching is by definition reference; a repeat request restarts the existing node
                // with the new delay, height, rotation and slot and adds nothing.
                if (node.definition == definition) {
                    node.restart(startDelay + extraDelay, height, rotation, slot, (short) -825);
                    return;
                }
                // insertAfter ends as the last node, in list order, whose primaryByte is at or
                // below the new one's; the new node is linked relative to it.
                if (1953980749 * node.definition.primaryByte <= definition.primaryByte * 1953980749) {
                    insertAfter = node;
                }
                if (node.definition.secondaryByte * 2085572987 > highestWeight) {
                    replaceable = node;
                    highestWeight = 2085572987 * node.definition.secondaryByte;
                }
            }
            // Full list with nothing heavier: the request is dropped. Example: limit 3, weights 2,
            // 5, 4 and a new weight 3 make the weight-5 node replaceable; a new weight 6 finds
            // none and returns here.
            if (null == replaceable && count >= ObjectDefinition4.sharedLoader.blockCount * 182287321) {
                return;
            }
            SpotAnimation created = new SpotAnimation(definition);
            // With no node at or below its primaryByte the new node goes in through the list's own
            // add.
            if (null == insertAfter) {
                this.spotAnimations.add(created, (byte) 14);
            } else {
                FalloffEvaluator.linkNodes(created, insertAfter, -1704195293);
            }
            created.restart(startDelay + extraDelay, height, rotation, slot, (short) 31647);
            // A full list reaches this point only with replaceable set, because the earlier return
            // covers the rest; the evicted node is unlinked after the new one is in, so the count
            // stays where it was.
            if (count >= ObjectDefinition4.sharedLoader.blockCount * 182287321) {
                replaceable.unlink(-125716000);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.ar(" + ')');
        }
    }

    /**
     * Unlinks only the first node whose definition is the same object the loader returns for
     * spotAnimId; nothing happens when no such node is running.
     */
    public final void removeSpotAnimation(int spotAnimId, byte dummy) {
        try {
            ObjectLoader definition = SpriteStore.zoneLoader.get(spotAnimId, (byte) 21);
            for (SpotAnimation node = (SpotAnimation) this.spotAnimations.first(-1509523084); null != node;
                    node = (SpotAnimation) this.spotAnimations.next(2114406910)) {
                if (node.definition == definition) {
                    node.unlink(-125716000);
                    return;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.al(" + ')');
        }
    }

    /**
     * Same removal as removeSpotAnimation, without wrapping failures.
     */
    public final void cancelSpotAnimation(int spotAnimId) {
        ObjectLoader definition = SpriteStore.zoneLoader.get(spotAnimId, (byte) 14);
        for (SpotAnimation node = (SpotAnimation) this.spotAnimations.first(-751251098); null != node;
                node = (SpotAnimation) this.spotAnimations.next(2131937104)) {
            if (node.definition == definition) {
                node.unlink(-125716000);
                return;
            }
        }
    }

    /**
     * Forgets the queued path by zeroing its length and progress; the coordinate and type arrays
     * keep their old contents.
     */
    public final void clearPath() {
        this.pathLength = 0;
        this.pathProgress = 0;
    }

    /**
     * Puts an item and its animation into one equipment slot unless the change is refused: the
     * same item may be ignored or only restarted depending on its animation's depth value, and a
     * different item is refused when both items have animations and the new one's priority is
     * lower. heightAndDelay packs a height in its upper 16 bits and a start delay in its lower 16.
     */
    public final void setSlot(int itemId, int heightAndDelay, int rotation, int boneIndex, boolean forceReplay,
            int slotIndex, byte dummy) {
        try {
            SlotState state = this.equipmentSlots[slotIndex];
            int currentItem = -375040989 * state.itemId;
            // These rules apply only when both the new and the current item are set; clearing a
            // slot (itemId -1) or filling an empty one always goes through.
            if (itemId != -1 && -1 != currentItem) {
                if (currentItem == itemId) {
                    CachedPage source = RequirementPair.spriteCache.getPageChecked(itemId, -1417309396);
                    // A replayable page with an animation decides by that animation's depth: 0
                    // keeps the running animation untouched, 2 restarts it, and any other value
                    // falls through to a full reassignment.
                    if (source.replayable && -1 != -1547443421 * source.animationId) {
                        int replayMode = 1597510721
                                * OutgoingPacket.resourceStore.loadEntry(-1547443421 * source.animationId, 2030822759).depth;
                        if (0 == replayMode) {
                            return;
                        }
                        if (replayMode == 2) {
                            state.animator.restart(-423122376);
                            return;
                        }
                    }
                } else {
                    CachedPage newSource = RequirementPair.spriteCache.getPageChecked(itemId, -929920453);
                    CachedPage oldSource = RequirementPair.spriteCache.getPageChecked(currentItem, -1477324454);
                    if (-1547443421 * newSource.animationId != -1 && -1547443421 * oldSource.animationId != -1) {
                        ModelDefinition newAnimation = OutgoingPacket.resourceStore.loadEntry(-1547443421 * newSource.animationId,
                                1569147249);
                        ModelDefinition oldAnimation = OutgoingPacket.resourceStore.loadEntry(-1547443421 * oldSource.animationId,
                                854447211);
                        // Lower priority loses: a new 3 against a running 5 leaves the slot as is,
                        // while equal or higher priority replaces it.
                        if (-1030885317 * newAnimation.priority < -1030885317 * oldAnimation.priority) {
                            return;
                        }
                    }
                }
            }
            // playMode is 0 for a replayable item, 2 for one that is not, and 1 whenever
            // forceReplay is set, which overrides both; clearing with -1 keeps 0.
            int playMode = 0;
            if (itemId != -1 && !RequirementPair.spriteCache.getPageChecked(itemId, -604634571).replayable) {
                playMode = 2;
            }
            if (-1 != itemId && forceReplay) {
                playMode = 1;
            }
            state.itemId = -1734345845 * itemId;
            state.boneIndex = -2102710099 * boneIndex;
            // Example: heightAndDelay 0x000A0005 gives height 10 here and delay 5 below; the shift
            // is signed, so a packed value with the top bit set yields a negative height.
            state.heightOffset = (heightAndDelay >> 16) * -2097154907;
            state.rotation = 642477341 * rotation;
            // The animator receives the page's animation id, or -1 when the slot is being cleared,
            // together with the low 16 bits as the delay.
            state.animator.applySequenceAt(
                    itemId != -1 ? RequirementPair.spriteCache.getPageChecked(itemId, -758358156).animationId * -1547443421 : -1,
                    heightAndDelay & 0xffff, playMode, false, (byte) 2);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.u(" + ')');
        }
    }

    /**
     * Same rules and effects as setSlot, without wrapping failures.
     */
    public final void setSlotTarget(int itemId, int heightAndDelay, int rotation, int boneIndex, boolean forceReplay,
            int slotIndex) {
        SlotState state = this.equipmentSlots[slotIndex];
        int currentItem = -375040989 * state.itemId;
        if (itemId != -1 && -1 != currentItem) {
            if (currentItem == itemId) {
                CachedPage source = RequirementPair.spriteCache.getPageChecked(itemId, -2040295727);
                if (source.replayable && -1 != -1547443421 * source.animationId) {
                    int replayMode = 1597510721
                            * OutgoingPacket.resourceStore.loadEntry(-1547443421 * source.animationId, 849177388).depth;
                    if (0 == replayMode) {
                        return;
                    }
                    if (replayMode == 2) {
                        state.animator.restart(-655343823);
                        return;
                    }
                }
            } else {
                CachedPage newSource = RequirementPair.spriteCache.getPageChecked(itemId, -1730992256);
                CachedPage oldSource = RequirementPair.spriteCache.getPageChecked(currentItem, -1639759534);
                if (-1547443421 * newSource.animationId != -1 && -1547443421 * oldSource.animationId != -1) {
                    ModelDefinition newAnimation = OutgoingPacket.resourceStore.loadEntry(-1547443421 * newSource.animationId,
                            1124253744);
                    ModelDefinition oldAnimation = OutgoingPacket.resourceStore.loadEntry(-1547443421 * oldSource.animationId,
                            1937993676);
                    if (-1030885317 * newAnimation.priority < -1030885317 * oldAnimation.priority) {
                        return;
                    }
                }
            }
        }
        int playMode = 0;
        if (itemId != -1 && !RequirementPair.spriteCache.getPageChecked(itemId, -866814878).replayable) {
            playMode = 2;
        }
        if (-1 != itemId && forceReplay) {
            playMode = 1;
        }
        state.itemId = -1734345845 * itemId;
        state.boneIndex = -2102710099 * boneIndex;
        state.heightOffset = (heightAndDelay >> 16) * -2097154907;
        state.rotation = 642477341 * rotation;
        state.animator.applySequenceAt(
                itemId != -1 ? RequirementPair.spriteCache.getPageChecked(itemId, -1629661362).animationId * -1547443421 : -1,
                heightAndDelay & 0xffff, playMode, false, (byte) 2);
    }

    /**
     * Same rules and effects as setSlot, without wrapping failures.
     */
    public final void assignSlot(int itemId, int heightAndDelay, int rotation, int boneIndex, boolean forceReplay,
            int slotIndex) {
        SlotState state = this.equipmentSlots[slotIndex];
        int currentItem = -375040989 * state.itemId;
        if (itemId != -1 && -1 != currentItem) {
            if (currentItem == itemId) {
                CachedPage source = RequirementPair.spriteCache.getPageChecked(itemId, -1379124552);
                if (source.replayable && -1 != -1547443421 * source.animationId) {
                    int replayMode = 1597510721
                            * OutgoingPacket.resourceStore.loadEntry(-1547443421 * source.animationId, 1407081922).depth;
                    if (0 == replayMode) {
                        return;
                    }
                    if (replayMode == 2) {
                        state.animator.restart(368811043);
                        return;
                    }
                }
            } else {
                CachedPage newSource = RequirementPair.spriteCache.getPageChecked(itemId, -1315623803);
                CachedPage oldSource = RequirementPair.spriteCache.getPageChecked(currentItem, -1302738934);
                if (-1547443421 * newSource.animationId != -1 && -1547443421 * oldSource.animationId != -1) {
                    ModelDefinition newAnimation = OutgoingPacket.resourceStore.loadEntry(-1547443421 * newSource.animationId,
                            1835426653);
                    ModelDefinition oldAnimation = OutgoingPacket.resourceStore.loadEntry(-1547443421 * oldSource.animationId,
                            1510750457);
                    if (-1030885317 * newAnimation.priority < -1030885317 * oldAnimation.priority) {
                        return;
                    }
                }
            }
        }
        int playMode = 0;
        if (itemId != -1 && !RequirementPair.spriteCache.getPageChecked(itemId, -372749554).replayable) {
            playMode = 2;
        }
        if (-1 != itemId && forceReplay) {
            playMode = 1;
        }
        state.itemId = -1734345845 * itemId;
        state.boneIndex = -2102710099 * boneIndex;
        state.heightOffset = (heightAndDelay >> 16) * -2097154907;
        state.rotation = 642477341 * rotation;
        state.animator.applySequenceAt(
                itemId != -1 ? RequirementPair.spriteCache.getPageChecked(itemId, -399087411).animationId * -1547443421 : -1,
                heightAndDelay & 0xffff, playMode, false, (byte) 2);
    }

    /**
     * Same gathering and renderer feeding as prepareRenderer, without wrapping failures.
     */
    void setupRenderer(Graphics2 graphics, SceneTile[] sourceModels, ModelTransform2 transform, boolean refreshOnly) {
        if (!refreshOnly) {
            int partCount = 0;
            int partOwners = 0;
            int textureCount = 0;
            int textureOwners = 0;
            int lastPartOwner = -1;
            int lastTextureOwner = -1;
            Region2[][] partLists = new Region2[sourceModels.length][];
            Texture2[][] textureLists = new Texture2[sourceModels.length][];
            for (int index = 0; index < sourceModels.length; ++index) {
                if (null != sourceModels[index]) {
                    sourceModels[index].applyTransform(transform);
                    partLists[index] = sourceModels[index].getRegions();
                    textureLists[index] = sourceModels[index].getTextures();
                    if (null != partLists[index]) {
                        lastPartOwner = index;
                        ++partOwners;
                        partCount += partLists[index].length;
                    }
                    if (null != textureLists[index]) {
                        lastTextureOwner = index;
                        ++textureOwners;
                        textureCount += textureLists[index].length;
                    }
                }
            }
            if ((this.renderer == null || this.renderer.finished) && (partOwners > 0 || textureOwners > 0)) {
                this.renderer = EntityManager.obtainInstance(client.cycle, true);
            }
            if (this.renderer != null) {
                Object partsHolder = null;
                Region2[] allParts;
                if (partOwners == 1) {
                    allParts = partLists[lastPartOwner];
                } else {
                    allParts = new Region2[partCount];
                    int offset = 0;
                    for (int index = 0; index < sourceModels.length; ++index) {
                        if (partLists[index] != null) {
                            System.arraycopy(partLists[index], 0, allParts, offset, partLists[index].length);
                            offset += partLists[index].length;
                        }
                    }
                }
                Object texturesHolder = null;
                Texture2[] allTextures;
                if (1 == textureOwners) {
                    allTextures = textureLists[lastTextureOwner];
                } else {
                    allTextures = new Texture2[textureCount];
                    int offset = 0;
                    for (int index = 0; index < sourceModels.length; ++index) {
                        if (textureLists[index] != null) {
                            System.arraycopy(textureLists[index], 0, allTextures, offset, textureLists[index].length);
                            offset += textureLists[index].length;
                        }
                    }
                }
                this.renderer.updateState(graphics, client.cycle, allParts, allTextures, false);
                this.rendererPrepared = true;
            }
        } else if (this.renderer != null) {
            this.renderer.setTimestamp(client.cycle);
        }
        if (null != this.renderer) {
            this.renderer.setDepth(this.plane, this.minTileX, this.maxTileX, this.minTileZ, this.maxTileZ);
        }
    }

    /**
     * Estimates the ground slope under the footprint: samples four corners of a width by length
     * rectangle turned by yaw around the position, derives pitch from the two length-wise pairs
     * and roll from the two width-wise pairs, clamps both to the given limits and sets tiltHeight
     * from the lower diagonal. The plain slot models read these three fields, so this must run
     * before a slot model loader for the tilt to show.
     */
    void updateTilt(int yaw, int width, int length, int maxPitch, int maxRoll) {
        ColorVector position = this.getState().position;
        // The middle tile of the current bounds is passed with every sample, so the bounds should
        // be recomputed for the current position first.
        int centerX = this.maxTileX + this.minTileX >> 1;
        int centerZ = this.maxTileZ + this.minTileZ >> 1;
        // yaw indexes the trig tables directly, so it must lie in 0..16383; each corner (x, z)
        // becomes x·cos + z·sin and z·cos − x·sin, shifted right by 14, then added to the
        // position.
        int sin = TrigTables.sin[yaw];
        int cos = TrigTables.cos[yaw];
        int x0 = -width / 2;
        int z0 = -length / 2;
        int h0 = TileEntry.sampleTileCost((int) position.x + (z0 * sin + x0 * cos >> 14),
                (z0 * cos - x0 * sin >> 14) + (int) position.z, centerX, centerZ, this.plane, 105092271);
        int x1 = width / 2;
        int z1 = -length / 2;
        int h1 = TileEntry.sampleTileCost((cos * x1 + sin * z1 >> 14) + (int) position.x,
                (cos * z1 - x1 * sin >> 14) + (int) position.z, centerX, centerZ, this.plane, -1073110073);
        int x2 = -width / 2;
        int z2 = length / 2;
        int h2 = TileEntry.sampleTileCost((int) position.x + (z2 * sin + x2 * cos >> 14),
                (int) position.z + (cos * z2 - sin * x2 >> 14), centerX, centerZ, this.plane, 309737347);
        int x3 = width / 2;
        int z3 = length / 2;
        int h3 = TileEntry.sampleTileCost((int) position.x + (sin * z3 + x3 * cos >> 14),
                (int) position.z + (cos * z3 - x3 * sin >> 14), centerX, centerZ, this.plane, -410817481);
        // frontMin and backMin are the lower samples of the -length/2 and +length/2 corner pairs;
        // leftMin and rightMin those of the -width/2 and +width/2 pairs, all treated as heights.
        int frontMin = h0 < h1 ? h0 : h1;
        int backMin = h2 < h3 ? h2 : h3;
        int rightMin = h1 < h3 ? h1 : h3;
        int leftMin = h0 < h2 ? h0 : h2;
        // atan2 of the height difference over the rectangle's length gives radians; 2607.59… is
        // 16384/(2π), turning them into the 16384-unit angle, and the mask wraps negative slopes
        // into the upper half. Example: a difference equal to length gives π/4, that is 2048.
        this.tiltPitch = ((int) (Math.atan2(frontMin - backMin, length) * 2607.5945876176133) & 0x3fff) * -1562045285;
        this.tiltRoll = ((int) (Math.atan2(leftMin - rightMin, width) * 2607.5945876176133) & 0x3fff) * -1035164527;
        // A zero limit disables clamping. Otherwise an angle in the upper half, a negative tilt,
        // is held at or above 16384 − limit, and a positive one at or below limit. Example with
        // limit 1024: 2000 becomes 1024, 10000 becomes 15360, 16000 stays.
        if (this.tiltPitch * 1577234835 != 0 && maxPitch != 0) {
            int limit = 16384 - maxPitch;
            if (1577234835 * this.tiltPitch > 8192) {
                if (this.tiltPitch * 1577234835 < limit) {
                    this.tiltPitch = -1562045285 * limit;
                }
            } else if (this.tiltPitch * 1577234835 > maxPitch) {
                this.tiltPitch = -1562045285 * maxPitch;
            }
        }
        if (0 != this.tiltRoll * 1328782449 && maxRoll != 0) {
            int limit = 16384 - maxRoll;
            if (this.tiltRoll * 1328782449 > 8192) {
                if (this.tiltRoll * 1328782449 < limit) {
                    this.tiltRoll = -1035164527 * limit;
                }
            } else if (this.tiltRoll * 1328782449 > maxRoll) {
                this.tiltRoll = -1035164527 * maxRoll;
            }
        }
        // tiltHeight is half the smaller diagonal sum, made relative to the actor's y. Example: h0
        // 10 and h3 30 sum 40, h1 20 and h2 14 sum 34, so it becomes 17 − position.y.
        this.tiltHeight = (h3 + h0) * -84781951;
        if (h2 + h1 < -1680741503 * this.tiltHeight) {
            this.tiltHeight = (h1 + h2) * -84781951;
        }
        this.tiltHeight = -84781951 * ((-1680741503 * this.tiltHeight >> 1) - (int) position.y);
    }

    /**
     * Same sampling, clamping and height rule as updateTilt, with failures wrapped.
     */
    void computeTilt(int yaw, int width, int length, int maxPitch, int maxRoll, int dummy) {
        try {
            ColorVector position = this.getState().position;
            int centerX = this.maxTileX + this.minTileX >> 1;
            int centerZ = this.maxTileZ + this.minTileZ >> 1;
            int sin = TrigTables.sin[yaw];
            int cos = TrigTables.cos[yaw];
            int x0 = -width / 2;
            int z0 = -length / 2;
            int h0 = TileEntry.sampleTileCost((int) position.x + (z0 * sin + x0 * cos >> 14),
                    (z0 * cos - x0 * sin >> 14) + (int) position.z, centerX, centerZ, this.plane, 135157679);
            int x1 = width / 2;
            int z1 = -length / 2;
            int h1 = TileEntry.sampleTileCost((cos * x1 + sin * z1 >> 14) + (int) position.x,
                    (cos * z1 - x1 * sin >> 14) + (int) position.z, centerX, centerZ, this.plane, 41314152);
            int x2 = -width / 2;
            int z2 = length / 2;
            int h2 = TileEntry.sampleTileCost((int) position.x + (z2 * sin + x2 * cos >> 14),
                    (int) position.z + (cos * z2 - sin * x2 >> 14), centerX, centerZ, this.plane, -1762208004);
            int x3 = width / 2;
            int z3 = length / 2;
            int h3 = TileEntry.sampleTileCost((int) position.x + (sin * z3 + x3 * cos >> 14),
                    (int) position.z + (cos * z3 - x3 * sin >> 14), centerX, centerZ, this.plane, 319288338);
            int frontMin = h0 < h1 ? h0 : h1;
            int backMin = h2 < h3 ? h2 : h3;
            int rightMin = h1 < h3 ? h1 : h3;
            int leftMin = h0 < h2 ? h0 : h2;
            this.tiltPitch = ((int) (Math.atan2(frontMin - backMin, length) * 2607.5945876176133) & 0x3fff)
                    * -1562045285;
            this.tiltRoll = ((int) (Math.atan2(leftMin - rightMin, width) * 2607.5945876176133) & 0x3fff)
                    * -1035164527;
            if (this.tiltPitch * 1577234835 != 0 && maxPitch != 0) {
                int limit = 16384 - maxPitch;
                if (1577234835 * this.tiltPitch > 8192) {
                    if (this.tiltPitch * 1577234835 < limit) {
                        this.tiltPitch = -1562045285 * limit;
                    }
                } else if (this.tiltPitch * 1577234835 > maxPitch) {
                    this.tiltPitch = -1562045285 * maxPitch;
                }
            }
            if (0 != this.tiltRoll * 1328782449 && maxRoll != 0) {
                int limit = 16384 - maxRoll;
                if (this.tiltRoll * 1328782449 > 8192) {
                    if (this.tiltRoll * 1328782449 < limit) {
                        this.tiltRoll = -1035164527 * limit;
                    }
                } else if (this.tiltRoll * 1328782449 > maxRoll) {
                    this.tiltRoll = -1035164527 * maxRoll;
                }
            }
            this.tiltHeight = (h3 + h0) * -84781951;
            if (h2 + h1 < -1680741503 * this.tiltHeight) {
                this.tiltHeight = (h1 + h2) * -84781951;
            }
            this.tiltHeight = -84781951 * ((-1680741503 * this.tiltHeight >> 1) - (int) position.y);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.bj(" + ')');
        }
    }

    /**
     * Same loading rule as loadWidget, without wrapping failures.
     */
    boolean openWidget(int id) {
        if (id == 1116743581 * this.widgetId) {
            return true;
        }
        this.widgetGroup = NpcDefinition.decodeGroup(id, null, null, true);
        if (this.widgetGroup == null) {
            return false;
        }
        this.widgetId = id * -1997105483;
        LoaderState.queueEntries(this.widgetGroup.items, 1943879905);
        return true;
    }

    /**
     * Same loading rule as loadWidget, without wrapping failures.
     */
    boolean attachWidget(int id) {
        if (id == 1116743581 * this.widgetId) {
            return true;
        }
        this.widgetGroup = NpcDefinition.decodeGroup(id, null, null, true);
        if (this.widgetGroup == null) {
            return false;
        }
        this.widgetId = id * -1997105483;
        LoaderState.queueEntries(this.widgetGroup.items, 1943879905);
        return true;
    }

    /**
     * Advances the body yaw one tick toward targetYaw and leans the model while it turns,
     * returning the signed change in yaw this tick. The definition's yawSpeed and yawAccel drive
     * the mover when yawSpeed is set; otherwise turnSpeed serves as both speed and acceleration.
     */
    public int updateMovement(int dummy) {
        try {
            DefinitionEntry definition = this.getRenderDefinition((byte) -54);
            int previousYaw = this.yawMover.position * -976215411;
            boolean turning;
            if (-1106363091 * definition.yawSpeed != 0) {
                turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -1106363091 * definition.yawSpeed,
                        870179657 * definition.yawAccel, (byte) 23);
            } else {
                turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -307364523 * this.turnSpeed,
                        -307364523 * this.turnSpeed, (byte) 97);
            }
            // turned is the signed change in the mover's position; zero means no movement this
            // tick, so the counter is cleared and the mover is pinned exactly on targetYaw.
            int turned = -976215411 * this.yawMover.position - previousYaw;
            if (turned != 0) {
                this.turnCounter -= 996911379;
            } else {
                this.turnCounter = 0;
                this.yawMover.resetTo(-1865798451 * this.targetYaw, -1287492385);
            }
            // While the mover reports turning, pitch leans toward +pitchTarget for a positive turn
            // and −pitchTarget otherwise, and roll leans toward rollTarget whichever way the turn
            // goes; each lean happens only when its speed is set.
            if (turning) {
                if (0 != 1200378969 * definition.pitchSpeed) {
                    if (turned > 0) {
                        this.pitchMover.moveTowardsChecked(-1605460641 * definition.pitchTarget, 1200378969 * definition.pitchSpeed,
                                -70898189 * definition.pitchAccel, (byte) 60);
                    } else {
                        this.pitchMover.moveTowardsChecked(-(definition.pitchTarget * -1605460641),
                                1200378969 * definition.pitchSpeed, -70898189 * definition.pitchAccel, (byte) 66);
                    }
                }
                if (0 != definition.rollSpeed * -2138796097) {
                    this.rollMover.moveTowardsChecked(-203546505 * definition.rollTarget, -2138796097 * definition.rollSpeed,
                            -336574683 * definition.rollAccel, (byte) 116);
                }
            } else {
                // Not turning: pitch and roll ease back to 0 at their own speeds, or snap to 0
                // when the definition gives them no speed.
                if (0 != definition.pitchSpeed * 1200378969) {
                    this.pitchMover.moveTowardsChecked(0, 1200378969 * definition.pitchSpeed, definition.pitchAccel * -70898189,
                            (byte) 97);
                } else {
                    this.pitchMover.resetTo(0, 1333904531);
                }
                if (0 != definition.rollSpeed * -2138796097) {
                    this.rollMover.moveTowardsChecked(0, -2138796097 * definition.rollSpeed, definition.rollAccel * -336574683,
                            (byte) 32);
                } else {
                    this.rollMover.resetTo(0, -208333560);
                }
            }
            return turned;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.m(" + ')');
        }
    }

    /**
     * False when no widget is pending; otherwise loads the pending id through loadWidget and
     * reports whether its group is available.
     */
    boolean hasWidget() {
        if (-1 == this.pendingWidgetId * 1158224007) {
            return false;
        }
        return this.loadWidget(1158224007 * this.pendingWidgetId, -341458801);
    }

    /**
     * Loads group id as the current widget group: asking for the already loaded id returns true at
     * once without decoding again; otherwise the group is decoded and, on success, recorded in
     * widgetId with its items handed to LoaderState.queueEntries. On failure it returns false with
     * widgetGroup set to null and widgetId left at its previous value.
     */
    boolean loadWidget(int id, int dummy) {
        try {
            if (id == 1116743581 * this.widgetId) {
                return true;
            }
            this.widgetGroup = NpcDefinition.decodeGroup(id, null, null, true);
            if (this.widgetGroup == null) {
                return false;
            }
            this.widgetId = id * -1997105483;
            LoaderState.queueEntries(this.widgetGroup.items, 1943879905);
            return true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cg(" + ')');
        }
    }

    /**
     * Draws nothing until the pending group has loaded; then renders the group's items through
     * client.renderWidgetGroup with parent index -1 inside the given rectangle and clip box.
     */
    public void drawWidgets(int x, int y, int width, int height, int clipLeft, int clipTop, int clipRight,
            int clipBottom, int dummy) {
        try {
            if (!this.ensureWidget(1372813839)) {
                return;
            }
            client.renderWidgetGroup(this.widgetGroup, this.widgetGroup.getItems((byte) 123), -1, x, y, width, height,
                    clipLeft, clipTop, clipRight, clipBottom);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cs(" + ')');
        }
    }

    /**
     * Gate used before every widget draw, input and layout call: false with nothing pending,
     * otherwise the result of loading the pending id.
     */
    boolean ensureWidget(int dummy) {
        try {
            if (-1 == this.pendingWidgetId * 1158224007) {
                return false;
            }
            return this.loadWidget(1158224007 * this.pendingWidgetId, -1140040179);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cv(" + ')');
        }
    }

    /**
     * Same check as ensureWidget, without wrapping failures.
     */
    boolean widgetReady() {
        if (-1 == this.pendingWidgetId * 1158224007) {
            return false;
        }
        return this.loadWidget(1158224007 * this.pendingWidgetId, -2144147277);
    }

    /**
     * Same check as ensureWidget, without wrapping failures.
     */
    boolean widgetLoaded() {
        if (-1 == this.pendingWidgetId * 1158224007) {
            return false;
        }
        return this.loadWidget(1158224007 * this.pendingWidgetId, -795492158);
    }

    /**
     * Same stepping and release rules as turnSlot, with failures wrapped.
     */
    public boolean updateFacing(int slot, int targetAngle, int dummy) {
        try {
            if (this.slotYaws == null) {
                if (-1 == targetAngle) {
                    return true;
                }
                this.slotYaws = new int[Constants.layout.slotKinds.length];
                for (int index = 0; index < Constants.layout.slotKinds.length; ++index) {
                    this.slotYaws[index] = -1;
                }
            }
            DefinitionEntry definition = this.getRenderDefinition((byte) -9);
            int turnRate = 256;
            if (null != definition.slotTurnRates && definition.slotTurnRates[slot] > 0) {
                turnRate = definition.slotTurnRates[slot];
            }
            if (-1 == targetAngle) {
                if (-1 == this.slotYaws[slot]) {
                    return true;
                }
                int heading = this.yawMover.getPosition((byte) 1);
                int current = this.slotYaws[slot];
                int delta = heading - current;
                if (delta >= -turnRate && delta <= turnRate) {
                    this.slotYaws[slot] = -1;
                    for (int index = 0; index < Constants.layout.slotKinds.length; ++index) {
                        if (this.slotYaws[index] != -1) {
                            return true;
                        }
                    }
                    this.slotYaws = null;
                    return true;
                }
                if (delta > 0 && delta <= 8192 || delta <= -8192) {
                    this.slotYaws[slot] = turnRate + current & 0x3fff;
                } else {
                    this.slotYaws[slot] = current - turnRate & 0x3fff;
                }
                return false;
            }
            if (-1 == this.slotYaws[slot]) {
                this.slotYaws[slot] = this.yawMover.getPosition((byte) 1);
            }
            int current = this.slotYaws[slot];
            int delta = targetAngle - current;
            if (delta >= -turnRate && delta <= turnRate) {
                this.slotYaws[slot] = targetAngle;
                return true;
            }
            if (delta > 0 && delta <= 8192 || delta <= -8192) {
                this.slotYaws[slot] = current + turnRate & 0x3fff;
            } else {
                this.slotYaws[slot] = current - turnRate & 0x3fff;
            }
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.s(" + ')');
        }
    }

    /**
     * Rebuilds slotOverrides from parallel value and bit-mask arrays: bit n of masks[i] assigns
     * values[i] to slot n, later pairs win and untouched slots read -1; null values removes all
     * overrides. masks must be at least as long as values.
     */
    public void updateSkillkMasks(int[] values, int[] masks, byte dummy) {
        try {
            if (this.slotOverrides == null && null != values) {
                this.slotOverrides = new int[Constants.layout.slotKinds.length];
            } else if (null == values) {
                this.slotOverrides = null;
                return;
            }
            // Every call starts from -1 in all slots, so overrides not repeated in this call are
            // dropped.
            for (int index = 0; index < this.slotOverrides.length; ++index) {
                this.slotOverrides[index] = -1;
            }
            for (int index = 0; index < values.length; ++index) {
                int mask = masks[index];
                // Only the low slotOverrides.length bits of each mask are read. Example: values
                // [7, 9] and masks [0b011, 0b110] give slot 0 = 7, slot 1 = 9 (the second pair
                // wins), slot 2 = 9, the rest -1.
                for (int slot = 0; slot < this.slotOverrides.length; ++slot) {
                    if (0 != (mask & 0x1)) {
                        this.slotOverrides[slot] = values[index];
                    }
                    mask >>= 1;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.i(" + ')');
        }
    }

    abstract int getDefinitionId();

    /**
     * When widgetId reads other than -1, removes its entry from ModelRenderer, drops widgetGroup
     * and restores widgetId to the constructor's constant; pendingWidgetId is left alone, so a
     * later ensureWidget decodes the pending group again.
     */
    void closeWidget(int dummy) {
        try {
            if (1116743581 * this.widgetId != -1) {
                ModelRenderer.removeEntry(1116743581 * this.widgetId, (byte) -63);
                this.widgetGroup = null;
                this.widgetId = 1997105483;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cd(" + ')');
        }
    }

    /**
     * Same unloading as closeWidget, without wrapping failures.
     */
    void releaseWidget() {
        if (1116743581 * this.widgetId != -1) {
            ModelRenderer.removeEntry(1116743581 * this.widgetId, (byte) -73);
            this.widgetGroup = null;
            this.widgetId = 1997105483;
        }
    }

    /**
     * Same unloading as closeWidget, without wrapping failures.
     */
    void clearWidget() {
        if (1116743581 * this.widgetId != -1) {
            ModelRenderer.removeEntry(1116743581 * this.widgetId, (byte) -73);
            this.widgetGroup = null;
            this.widgetId = 1997105483;
        }
    }

    /**
     * Sets targetYaw so the body turns the shorter way to angle, leaving the turning itself to
     * updateMovement and its twins; does nothing when neither the definition's yawSpeed nor
     * turnSpeed is set.
     */
    public void turnTowards(int angle) {
        if (this.getRenderDefinition((byte) -36).yawSpeed * -1106363091 == 0 && this.turnSpeed * -307364523 == 0) {
            return;
        }
        // The mover's position is wrapped first, and the target is then placed within half a turn
        // of that position.
        this.yawMover.wrapPosition((byte) -30);
        int delta = angle - this.yawMover.position * -976215411 & 0x3fff;
        // delta is the angle ahead modulo 16384; past half a turn the target is set behind the
        // current position instead, so it may be negative. Example: position 100, angle 16000
        // gives delta 15900, so target 100 − 484 = −384.
        if (delta > 8192) {
            this.targetYaw = (-976215411 * this.yawMover.position - (16384 - delta)) * 809607173;
        } else {
            this.targetYaw = (this.yawMover.position * -976215411 + delta) * 809607173;
        }
    }

    /**
     * Same target rule as turnTowards, with failures wrapped.
     */
    public void turnToward(int angle, int dummy) {
        try {
            if (this.getRenderDefinition((byte) 33).yawSpeed * -1106363091 == 0 && this.turnSpeed * -307364523 == 0) {
                return;
            }
            this.yawMover.wrapPosition((byte) 61);
            int delta = angle - this.yawMover.position * -976215411 & 0x3fff;
            if (delta > 8192) {
                this.targetYaw = (-976215411 * this.yawMover.position - (16384 - delta)) * 809607173;
            } else {
                this.targetYaw = (this.yawMover.position * -976215411 + delta) * 809607173;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.c(" + ')');
        }
    }

    /**
     * Records the group to show next; the loaded group is closed first only when widgetId differs
     * from the previously pending id, and the new group is loaded lazily by ensureWidget.
     */
    public void setPendingWidget(int id, int dummy) {
        try {
            if (this.widgetId * 1116743581 != this.pendingWidgetId * 1158224007) {
                this.closeWidget(219618353);
            }
            this.pendingWidgetId = id * 1533291831;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cp(" + ')');
        }
    }

    /**
     * Same as setPendingWidget, without wrapping failures.
     */
    public void queueWidget(int id) {
        if (this.widgetId * 1116743581 != this.pendingWidgetId * 1158224007) {
            this.closeWidget(-1937071955);
        }
        this.pendingWidgetId = id * 1533291831;
    }

    /**
     * Returning -1 makes getRenderDefinition and its twins fall back to the default entry.
     */
    abstract int getRenderId(int dummy);

    public abstract int getIdentifier(int dummy);

    public abstract int getRenderIndex(int dummy);

    /**
     * Returns a height above the tile: the definition's height when it is not -1, else 200 when
     * customHeight reads -32768, else customHeight negated; the heightOffset of an animation on
     * the tile under the actor is then added.
     */
    @Override
    public int getYaw() {
        DefinitionEntry definition = this.getRenderDefinition((byte) 36);
        int height;
        if (-1 != 1246217893 * definition.height) {
            height = definition.height * 1246217893;
        } else if (-32768 == this.customHeight * 1588620045) {
            height = 200;
        } else {
            height = -(1588620045 * this.customHeight);
        }
        EntityState transform = this.getState();
        int tileX = (int) transform.position.x >> 9;
        int tileZ = (int) transform.position.z >> 9;
        // Only interior tiles are checked, 1 up to one less than the scene size on each axis, and
        // a null world skips the tile term. Example: definition height -1 and customHeight reading
        // -150 give 150; a tile animation with heightOffset 20 makes it 170.
        if (null != this.world && tileX >= 1 && tileZ >= 1 && tileX <= client.scene.getSizeX((byte) -74) - 1
                && tileZ <= client.scene.getHeight((byte) 0) - 1) {
            ScriptOps8 tile = this.world.tiles[this.plane][tileX][tileZ];
            if (null != tile && null != tile.animation) {
                return height + tile.animation.heightOffset;
            }
        }
        return height;
    }

    /**
     * Same height rule as getYaw.
     */
    @Override
    public int getPitch() {
        DefinitionEntry definition = this.getRenderDefinition((byte) -2);
        int height;
        if (-1 != 1246217893 * definition.height) {
            height = definition.height * 1246217893;
        } else if (-32768 == this.customHeight * 1588620045) {
            height = 200;
        } else {
            height = -(1588620045 * this.customHeight);
        }
        EntityState transform = this.getState();
        int tileX = (int) transform.position.x >> 9;
        int tileZ = (int) transform.position.z >> 9;
        if (null != this.world && tileX >= 1 && tileZ >= 1 && tileX <= client.scene.getSizeX((byte) -111) - 1
                && tileZ <= client.scene.getHeight((byte) 0) - 1) {
            ScriptOps8 tile = this.world.tiles[this.plane][tileX][tileZ];
            if (null != tile && null != tile.animation) {
                return height + tile.animation.heightOffset;
            }
        }
        return height;
    }

    /**
     * Turns the scene-local position into world terms by adding the scene base tile, read through
     * its multipliers, to x and z; y and the plane pass through unchanged.
     */
    public Item getWorldPosition(byte dummy) {
        try {
            ColorVector position = this.getState().position;
            Tile base = client.scene.getBaseTile(-1464220918);
            int worldX = base.x * 1615688192 + (int) position.x;
            int worldY = (int) position.y;
            int worldZ = -956248576 * base.y + (int) position.z;
            return new Item(this.plane, worldX, worldY, worldZ);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cq(" + ')');
        }
    }

    /**
     * Same height rule as getYaw, with exceptions wrapped.
     */
    @Override
    public int getTurn(int dummy) {
        try {
            DefinitionEntry definition = this.getRenderDefinition((byte) 18);
            int height;
            if (-1 != 1246217893 * definition.height) {
                height = definition.height * 1246217893;
            } else if (-32768 == this.customHeight * 1588620045) {
                height = 200;
            } else {
                height = -(1588620045 * this.customHeight);
            }
            EntityState transform = this.getState();
            int tileX = (int) transform.position.x >> 9;
            int tileZ = (int) transform.position.z >> 9;
            if (null != this.world && tileX >= 1 && tileZ >= 1 && tileX <= client.scene.getSizeX((byte) -72) - 1
                    && tileZ <= client.scene.getHeight((byte) 0) - 1) {
                ScriptOps8 tile = this.world.tiles[this.plane][tileX][tileZ];
                if (null != tile && null != tile.animation) {
                    return height + tile.animation.heightOffset;
                }
            }
            return height;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.bq(" + ')');
        }
    }

    /**
     * Same height rule as getYaw.
     */
    @Override
    public int getHeading() {
        DefinitionEntry definition = this.getRenderDefinition((byte) -27);
        int height;
        if (-1 != 1246217893 * definition.height) {
            height = definition.height * 1246217893;
        } else if (-32768 == this.customHeight * 1588620045) {
            height = 200;
        } else {
            height = -(1588620045 * this.customHeight);
        }
        EntityState transform = this.getState();
        int tileX = (int) transform.position.x >> 9;
        int tileZ = (int) transform.position.z >> 9;
        if (null != this.world && tileX >= 1 && tileZ >= 1 && tileX <= client.scene.getSizeX((byte) -65) - 1
                && tileZ <= client.scene.getHeight((byte) 0) - 1) {
            ScriptOps8 tile = this.world.tiles[this.plane][tileX][tileZ];
            if (null != tile && null != tile.animation) {
                return height + tile.animation.heightOffset;
            }
        }
        return height;
    }

    /**
     * Same height rule as getYaw.
     */
    @Override
    public int getRoll() {
        DefinitionEntry definition = this.getRenderDefinition((byte) 5);
        int height;
        if (-1 != 1246217893 * definition.height) {
            height = definition.height * 1246217893;
        } else if (-32768 == this.customHeight * 1588620045) {
            height = 200;
        } else {
            height = -(1588620045 * this.customHeight);
        }
        EntityState transform = this.getState();
        int tileX = (int) transform.position.x >> 9;
        int tileZ = (int) transform.position.z >> 9;
        if (null != this.world && tileX >= 1 && tileZ >= 1 && tileX <= client.scene.getSizeX((byte) 5) - 1
                && tileZ <= client.scene.getHeight((byte) 0) - 1) {
            ScriptOps8 tile = this.world.tiles[this.plane][tileX][tileZ];
            if (null != tile && null != tile.animation) {
                return height + tile.animation.heightOffset;
            }
        }
        return height;
    }

    public abstract int getLevel();

    public abstract int getGroupId();

    public abstract int getVariant();

    public abstract int getFlags();

    /**
     * Leans the model by the pitch and roll movers about its mid-height: lowered by half its
     * height, rotated about X then Z, and raised back, so the pivot is its centre rather than its
     * base. Example: a model 200 high pivots 100 above its origin; zero pitch and roll leave it
     * untouched.
     */
    void applyTilt(SceneTile model, byte dummy) {
        try {
            int pitch = -976215411 * this.pitchMover.position;
            int roll = -976215411 * this.rollMover.position;
            if (0 != pitch || 0 != roll) {
                int halfHeight = model.getHeight() / 2;
                model.translate(0, -halfHeight, 0);
                // X is rotated before Z; swapping the order changes the result when both angles
                // are set.
                model.rotateX(pitch & 0x3fff);
                model.rotateZ(roll & 0x3fff);
                model.translate(0, halfHeight, 0);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.bz(" + ')');
        }
    }

    /**
     * Same lean as applyTilt, without wrapping failures.
     */
    void tiltModel(SceneTile model) {
        int pitch = -976215411 * this.pitchMover.position;
        int roll = -976215411 * this.rollMover.position;
        if (0 != pitch || 0 != roll) {
            int halfHeight = model.getHeight() / 2;
            model.translate(0, -halfHeight, 0);
            model.rotateX(pitch & 0x3fff);
            model.rotateZ(roll & 0x3fff);
            model.translate(0, halfHeight, 0);
        }
    }

    /**
     * Same lean as applyTilt, without wrapping failures.
     */
    void orientModel(SceneTile model) {
        int pitch = -976215411 * this.pitchMover.position;
        int roll = -976215411 * this.rollMover.position;
        if (0 != pitch || 0 != roll) {
            int halfHeight = model.getHeight() / 2;
            model.translate(0, -halfHeight, 0);
            model.rotateX(pitch & 0x3fff);
            model.rotateZ(roll & 0x3fff);
            model.translate(0, halfHeight, 0);
        }
    }

    /**
     * Same lean as applyTilt, without wrapping failures.
     */
    void alignModel(SceneTile model) {
        int pitch = -976215411 * this.pitchMover.position;
        int roll = -976215411 * this.rollMover.position;
        if (0 != pitch || 0 != roll) {
            int halfHeight = model.getHeight() / 2;
            model.translate(0, -halfHeight, 0);
            model.rotateX(pitch & 0x3fff);
            model.rotateZ(roll & 0x3fff);
            model.translate(0, halfHeight, 0);
        }
    }

    /**
     * Returns 0 while verticalOffset reads -32768, otherwise its read value.
     */
    @Override
    public int getYOffset() {
        if (-1291209227 * this.verticalOffset == -32768) {
            return 0;
        }
        return this.verticalOffset * -1291209227;
    }

    /**
     * Same result as getYOffset, with failures wrapped.
     */
    @Override
    public int getRawAngle(byte dummy) {
        try {
            if (-1291209227 * this.verticalOffset == -32768) {
                return 0;
            }
            return this.verticalOffset * -1291209227;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.bd(" + ')');
        }
    }

    /**
     * Looks up the render definition on each call from the subclass's render id; -1 returns
     * DefinitionCache.defaultEntry without touching the cache, so the turning and height code
     * always has an entry to read for that case.
     */
    public DefinitionEntry getRenderDefinition(byte dummy) {
        try {
            int renderId = this.getRenderId(-2098753399);
            if (renderId == -1) {
                return DefinitionCache.defaultEntry;
            }
            return ScoreComparator.definitionCache.getDefinition(renderId, -1595286356);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.bx(" + ')');
        }
    }

    /**
     * Same lookup as getRenderDefinition, without wrapping failures.
     */
    public DefinitionEntry renderDefinition() {
        int renderId = this.getRenderId(767670856);
        if (renderId == -1) {
            return DefinitionCache.defaultEntry;
        }
        return ScoreComparator.definitionCache.getDefinition(renderId, 1420947401);
    }

    /**
     * Same lookup as getRenderDefinition, without wrapping failures.
     */
    public DefinitionEntry currentRenderDefinition() {
        int renderId = this.getRenderId(-1593056723);
        if (renderId == -1) {
            return DefinitionCache.defaultEntry;
        }
        return ScoreComparator.definitionCache.getDefinition(renderId, 2069450105);
    }

    /**
     * Same lookup as getRenderDefinition, without wrapping failures.
     */
    public DefinitionEntry resolveRenderDefinition() {
        int renderId = this.getRenderId(-1482225135);
        if (renderId == -1) {
            return DefinitionCache.defaultEntry;
        }
        return ScoreComparator.definitionCache.getDefinition(renderId, -915444322);
    }

    abstract int getBaseId();

    /**
     * Same slot model building as loadSlotModels, without wrapping failures.
     */
    void rebuildSlotModels(Graphics2 graphics, DefinitionEntry definition, int flags, int sceneX, int sceneZ,
            int baseYaw) {
        for (int slot = 0; slot < this.equipmentSlots.length; ++slot) {
            int modelType = 0;
            if (0 == slot) {
                modelType = 2;
            } else if (1 == slot) {
                modelType = 5;
            } else if (slot == 2) {
                modelType = 1;
            } else if (slot == 3) {
                modelType = 7;
            } else if (4 == slot) {
                modelType = 8;
            }
            SlotState state = this.equipmentSlots[slot];
            if (-375040989 * state.itemId != -1 && !state.animator.hasDelay(5950011)) {
                CachedPage source = RequirementPair.spriteCache.getPageChecked(-375040989 * state.itemId, -1074895043);
                int modelFlags = flags;
                if (0 != -102449867 * state.rotation) {
                    modelFlags |= 0x5;
                }
                if (state.heightOffset * -460926163 != 0) {
                    modelFlags |= 0x2;
                }
                if (893236005 * state.boneIndex >= 0) {
                    modelFlags |= 0x7;
                }
                if (state.boneIndex * 893236005 >= 0 && null != definition.slotOffsets
                        && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                    SceneTile model = source.getBoneModel(graphics, modelFlags, state.animator, (byte) modelType,
                            -771224750);
                    this.models[slot + 1] = model;
                    if (null != model) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (null != definition.slotOffsets && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                            offsetX += definition.slotOffsets[state.boneIndex * 893236005][0];
                            offsetY += definition.slotOffsets[state.boneIndex * 893236005][1];
                            offsetZ += definition.slotOffsets[state.boneIndex * 893236005][2];
                        }
                        if (null != definition.slotTranslations
                                && null != definition.slotTranslations[state.boneIndex * 893236005]) {
                            offsetX += definition.slotTranslations[state.boneIndex * 893236005][0];
                            offsetY += definition.slotTranslations[state.boneIndex * 893236005][1];
                            offsetZ += definition.slotTranslations[state.boneIndex * 893236005][2];
                        }
                        if (0 != offsetZ || 0 != offsetX) {
                            int yaw = baseYaw;
                            // A bone with no turned slot yaw uses baseYaw, so only the stored
                            // rotation turns the model.
                            if (this.slotYaws != null && -1 != this.slotYaws[state.boneIndex * 893236005]) {
                                yaw = this.slotYaws[state.boneIndex * 893236005];
                            }
                            int angle = (yaw + state.rotation * 636069888 - baseYaw) & 0x3fff;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }
                            int sin = TrigTables.sin[angle];
                            int cos = TrigTables.cos[angle];
                            int rotatedX = offsetX * cos + offsetZ * sin >> 14;
                            offsetZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                        }
                        model.translate(offsetX, offsetY, offsetZ);
                        if (state.heightOffset * -460926163 != 0) {
                            model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                        }
                    }
                } else {
                    SceneTile model = source.getModel(graphics, modelFlags, state.rotation * 636069888,
                            this.tiltPitch * 1577234835, 1328782449 * this.tiltRoll, -1680741503 * this.tiltHeight,
                            state.animator, (byte) modelType, (byte) 124);
                    this.models[slot + 1] = model;
                    if (model != null && state.heightOffset * -460926163 != 0) {
                        model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                    }
                }
            } else {
                this.models[slot + 1] = null;
            }
        }
    }

    /**
     * Same path reset as clearPath, with failures wrapped.
     */
    public final void resetPathState(byte dummy) {
        try {
            this.pathLength = 0;
            this.pathProgress = 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.g(" + ')');
        }
    }

    /**
     * Places a hit in one hit slot at cycle: a free slot is found round-robin; when all are busy
     * the hit type's definition decides, with comparisonType 0 replacing the slot that expires
     * first, 1 replacing the slot with the smallest value only when the new value is larger, -1
     * (also every negative hitType) dropping the hit, and any other type overwriting slot 0. The
     * slot then expires at cycle + duration + delay.
     */
    public final void queueHit(int hitType, int value, int flags, int priority, int cycle, int delay) {
        // One pass sets allFree to 0 if any slot is busy and allBusy to 0 if any slot is free.
        int allFree = 1;
        int allBusy = 1;
        for (int index = 0; index < ObjectDefinition4.sharedLoader.hitSlotCount * 1243801593; ++index) {
            if (this.slotExpiry[index] > cycle) {
                allFree = 0;
            } else {
                allBusy = 0;
            }
        }
        int chosen = -1;
        int comparisonType = -1;
        int duration = 0;
        // Negative hit types skip the definition lookup, keeping comparisonType -1 and duration 0.
        if (hitType >= 0) {
            EntityDefinition definition = ArchiveSource2.sceneLoader.getDefinition(hitType, -370522108);
            comparisonType = definition.minimapSize * -1888774407;
            duration = definition.colourA * -1327633719;
        }
        if (0 == allBusy) {
            // With every slot free the rotation restarts at slot 0.
            if (0 != allFree) {
                this.nextHitSlot = 0;
            }
            // round-robin over the slots, taking the first free one
            for (int attempt = 0; attempt < ObjectDefinition4.sharedLoader.hitSlotCount * 1243801593; ++attempt) {
                // The cursor advances on every probe, so it ends one past the chosen slot.
                // Example: cycle 20, expiries [30, 10, 40, 50] and cursor 3: slots 3 and 0 are
                // busy, slot 1 is chosen and the cursor ends at 2.
                byte candidate = this.nextHitSlot;
                this.nextHitSlot = (byte) ((this.nextHitSlot + 1) % (ObjectDefinition4.sharedLoader.hitSlotCount * 1243801593));
                if (this.slotExpiry[candidate] <= cycle) {
                    chosen = candidate;
                    break;
                }
            }
        } else {
            // All slots busy and no comparison rule: the hit is lost.
            if (comparisonType == -1) {
                return;
            }
            chosen = 0;
            int lowest = 0;
            if (0 == comparisonType) {
                lowest = this.slotExpiry[0];
            } else if (comparisonType == 1) {
                lowest = this.slotStarts[0];
            }
            for (int index = 1; index < ObjectDefinition4.sharedLoader.hitSlotCount * 1243801593; ++index) {
                if (comparisonType == 0) {
                    if (this.slotExpiry[index] < lowest) {
                        chosen = index;
                        lowest = this.slotExpiry[index];
                    }
                } else if (1 == comparisonType && this.slotStarts[index] < lowest) {
                    chosen = index;
                    lowest = this.slotStarts[index];
                }
            }
            // For comparisonType 1 the new value must beat the smallest one held: values [5, 8]
            // against a new 5 are kept, while a new 6 replaces the 5.
            if (1 == comparisonType && lowest >= value) {
                return;
            }
        }
        if (chosen < 0) {
            return;
        }
        this.slotIds[chosen] = hitType;
        this.slotStarts[chosen] = value;
        this.slotFlags[chosen] = flags;
        this.slotPriority[chosen] = priority;
        // Example: cycle 100, duration 30, delay 5 gives expiry 135, after which the slot counts
        // as free again; slotStarts keeps the value for comparisonType 1.
        this.slotExpiry[chosen] = delay + (duration + cycle);
    }

    /**
     * Same slot choice and writes as queueHit, with failures wrapped.
     */
    public final void addHit(int hitType, int value, int flags, int priority, int cycle, int delay, int dummy) {
        try {
            int allFree = 1;
            int allBusy = 1;
            for (int index = 0; index < 1243801593 * ObjectDefinition4.sharedLoader.hitSlotCount; ++index) {
                if (this.slotExpiry[index] > cycle) {
                    allFree = 0;
                } else {
                    allBusy = 0;
                }
            }
            int chosen = -1;
            int comparisonType = -1;
            int duration = 0;
            if (hitType >= 0) {
                EntityDefinition definition = ArchiveSource2.sceneLoader.getDefinition(hitType, -370522108);
                comparisonType = definition.minimapSize * -1888774407;
                duration = definition.colourA * -1327633719;
            }
            if (allBusy == 0) {
                if (allFree != 0) {
                    this.nextHitSlot = 0;
                }
                for (int attempt = 0; attempt < 1243801593 * ObjectDefinition4.sharedLoader.hitSlotCount; ++attempt) {
                    byte candidate = this.nextHitSlot;
                    this.nextHitSlot = (byte) ((this.nextHitSlot + 1) % (1243801593 * ObjectDefinition4.sharedLoader.hitSlotCount));
                    if (this.slotExpiry[candidate] <= cycle) {
                        chosen = candidate;
                        break;
                    }
                }
            } else {
                if (comparisonType == -1) {
                    return;
                }
                chosen = 0;
                int lowest = 0;
                if (0 == comparisonType) {
                    lowest = this.slotExpiry[0];
                } else if (comparisonType == 1) {
                    lowest = this.slotStarts[0];
                }
                for (int index = 1; index < 1243801593 * ObjectDefinition4.sharedLoader.hitSlotCount; ++index) {
                    if (comparisonType == 0) {
                        if (this.slotExpiry[index] < lowest) {
                            chosen = index;
                            lowest = this.slotExpiry[index];
                        }
                    } else if (1 == comparisonType && this.slotStarts[index] < lowest) {
                        chosen = index;
                        lowest = this.slotStarts[index];
                    }
                }
                if (1 == comparisonType && lowest >= value) {
                    return;
                }
            }
            if (chosen < 0) {
                return;
            }
            this.slotIds[chosen] = hitType;
            this.slotStarts[chosen] = value;
            this.slotFlags[chosen] = flags;
            this.slotPriority[chosen] = priority;
            this.slotExpiry[chosen] = delay + (duration + cycle);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.x(" + ')');
        }
    }

    /**
     * Actors report false here.
     */
    @Override
    boolean isFlagged(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.bn(" + ')');
        }
    }

    /**
     * Reports frozen, like isLocked and isSolid.
     */
    @Override
    boolean isOpen(byte dummy) {
        try {
            return this.frozen;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.bk(" + ')');
        }
    }

    /**
     * Actors never report empty.
     */
    @Override
    boolean isEmpty() {
        return false;
    }

    @Override
    boolean isSolid() {
        return this.frozen;
    }

    /**
     * Actors never report hidden.
     */
    @Override
    boolean isHidden() {
        return false;
    }

    public abstract boolean isValid();

    public abstract HintMarker getHintMarker();

    public abstract HintMarker currentHint();

    public abstract HintMarker activeHint();

    public abstract HintMarker pendingHint();

    public abstract boolean isVisible(byte dummy);

    public abstract HintMarker getHint(byte dummy);

    public abstract boolean usesSharedSettings();

    public abstract int getSlotIndex();

    abstract int getNodeId();

    abstract int getSequenceId();

    public abstract int getTypeId();

    /**
     * Counts the hint down by one step while it has text, dropping the text when the count reads
     * zero; same step as tickHint.
     */
    public void expireHint() {
        if (null != this.hint && this.hint.text != null) {
            this.hint.remaining -= -1109940551;
            if (0 == this.hint.remaining * -638419063) {
                this.hint.text = null;
            }
        }
    }

    /**
     * Same countdown step as expireHint.
     */
    public void decayHint() {
        if (null != this.hint && this.hint.text != null) {
            this.hint.remaining -= -1109940551;
            if (0 == this.hint.remaining * -638419063) {
                this.hint.text = null;
            }
        }
    }

    /**
     * Once a tick in the game (ClientState2): every player's and npc's overhead hint counts down,
     * its text dropped when the count runs out (tickHint; nothing else counts hints down).
     */
    static void updateHints(byte guard) {
        // Players sit in a fixed 2048-entry array scanned in full with empty entries skipped; npcs
        // are scanned only up to the live node count, and only node values that are Actors are
        // ticked.
        for (int index = 0; index < 2048; index++) {
            if (client.players[index] != null) {
                client.players[index].tickHint(guard);
            }
        }
        for (int index = 0; index < -969970667 * client.npcNodeCount; index++) {
            if (client.npcs[index] != null && client.npcs[index].value instanceof Actor) {
                ((Actor) client.npcs[index].value).tickHint(guard);
            }
        }
    }

    /**
     * The countdown step updateHints uses, with failures wrapped.
     */
    public void tickHint(int dummy) {
        try {
            if (null != this.hint && this.hint.text != null) {
                this.hint.remaining -= -1109940551;
                if (0 == this.hint.remaining * -638419063) {
                    this.hint.text = null;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cr(" + ')');
        }
    }

    /**
     * Same countdown step as expireHint.
     */
    public void updateHint() {
        if (null != this.hint && this.hint.text != null) {
            this.hint.remaining -= -1109940551;
            if (0 == this.hint.remaining * -638419063) {
                this.hint.text = null;
            }
        }
    }

    /**
     * Creates the marker on first use and replaces any current hint outright: text, color, effect
     * and duration are stored, and the countdown is seeded from the new stored duration.
     */
    public void showHint(String text, int color, int effect, int duration, int dummy) {
        try {
            if (this.hint == null) {
                this.hint = new HintMarker();
            }
            this.hint.text = text;
            this.hint.color = color * 2107184915;
            this.hint.effect = effect * -728922029;
            this.hint.remaining = (this.hint.duration = 953611871 * duration) * -1433794073;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cm(" + ')');
        }
    }

    /**
     * Same as showHint, without wrapping failures.
     */
    public void setHint(String text, int color, int effect, int duration) {
        if (this.hint == null) {
            this.hint = new HintMarker();
        }
        this.hint.text = text;
        this.hint.color = color * 2107184915;
        this.hint.effect = effect * -728922029;
        this.hint.remaining = (this.hint.duration = 953611871 * duration) * -1433794073;
    }

    /**
     * Same path reset as clearPath.
     */
    public final void resetPath() {
        this.pathLength = 0;
        this.pathProgress = 0;
    }

    /**
     * Same target rule as turnTowards.
     */
    public void turnTo(int angle) {
        if (this.getRenderDefinition((byte) -26).yawSpeed * -1106363091 == 0 && this.turnSpeed * -307364523 == 0) {
            return;
        }
        this.yawMover.wrapPosition((byte) -5);
        int delta = angle - this.yawMover.position * -976215411 & 0x3fff;
        if (delta > 8192) {
            this.targetYaw = (-976215411 * this.yawMover.position - (16384 - delta)) * 809607173;
        } else {
            this.targetYaw = (this.yawMover.position * -976215411 + delta) * 809607173;
        }
    }

    /**
     * Same target rule as turnTowards.
     */
    public void rotateTowards(int angle) {
        if (this.getRenderDefinition((byte) 63).yawSpeed * -1106363091 == 0 && this.turnSpeed * -307364523 == 0) {
            return;
        }
        this.yawMover.wrapPosition((byte) -71);
        int delta = angle - this.yawMover.position * -976215411 & 0x3fff;
        if (delta > 8192) {
            this.targetYaw = (-976215411 * this.yawMover.position - (16384 - delta)) * 809607173;
        } else {
            this.targetYaw = (this.yawMover.position * -976215411 + delta) * 809607173;
        }
    }

    /**
     * Snaps the body to yaw at once: targetYaw and the mover are both set, wrapped into 0..16383
     * (20000 becomes 3616). Without force, an actor with no yawSpeed and no turnSpeed is left as
     * it is.
     */
    public void setTargetYaw(int yaw, boolean force, int dummy) {
        try {
            DefinitionEntry definition = this.getRenderDefinition((byte) 36);
            if (!force && 0 == definition.yawSpeed * -1106363091 && 0 == -307364523 * this.turnSpeed) {
                return;
            }
            this.targetYaw = 809607173 * (yaw & 0x3fff);
            this.yawMover.resetTo(-1865798451 * this.targetYaw, -5771063);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.w(" + ')');
        }
    }

    /**
     * Same snap as setTargetYaw, without wrapping failures.
     */
    public void setYaw(int yaw, boolean force) {
        DefinitionEntry definition = this.getRenderDefinition((byte) -15);
        if (!force && 0 == definition.yawSpeed * -1106363091 && 0 == -307364523 * this.turnSpeed) {
            return;
        }
        this.targetYaw = 809607173 * (yaw & 0x3fff);
        this.yawMover.resetTo(-1865798451 * this.targetYaw, 1272276125);
    }

    /**
     * Same snap as setTargetYaw, without wrapping failures.
     */
    public void applyYaw(int yaw, boolean force) {
        DefinitionEntry definition = this.getRenderDefinition((byte) 55);
        if (!force && 0 == definition.yawSpeed * -1106363091 && 0 == -307364523 * this.turnSpeed) {
            return;
        }
        this.targetYaw = 809607173 * (yaw & 0x3fff);
        this.yawMover.resetTo(-1865798451 * this.targetYaw, -712584352);
    }

    /**
     * Same per-tick turning and leaning as updateMovement, returning the same signed change in
     * yaw.
     */
    public int stepRotation() {
        DefinitionEntry definition = this.getRenderDefinition((byte) 54);
        int previousYaw = this.yawMover.position * -976215411;
        boolean turning;
        if (-1106363091 * definition.yawSpeed != 0) {
            turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -1106363091 * definition.yawSpeed,
                    870179657 * definition.yawAccel, (byte) 85);
        } else {
            turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -307364523 * this.turnSpeed,
                    -307364523 * this.turnSpeed, (byte) 57);
        }
        int turned = -976215411 * this.yawMover.position - previousYaw;
        if (turned != 0) {
            this.turnCounter -= 996911379;
        } else {
            this.turnCounter = 0;
            this.yawMover.resetTo(-1865798451 * this.targetYaw, -1374415989);
        }
        if (turning) {
            if (0 != 1200378969 * definition.pitchSpeed) {
                if (turned > 0) {
                    this.pitchMover.moveTowardsChecked(-1605460641 * definition.pitchTarget, 1200378969 * definition.pitchSpeed,
                            -70898189 * definition.pitchAccel, (byte) 48);
                } else {
                    this.pitchMover.moveTowardsChecked(-(definition.pitchTarget * -1605460641), 1200378969 * definition.pitchSpeed,
                            -70898189 * definition.pitchAccel, (byte) 51);
                }
            }
            if (0 != definition.rollSpeed * -2138796097) {
                this.rollMover.moveTowardsChecked(-203546505 * definition.rollTarget, -2138796097 * definition.rollSpeed,
                        -336574683 * definition.rollAccel, (byte) 104);
            }
        } else {
            if (0 != definition.pitchSpeed * 1200378969) {
                this.pitchMover.moveTowardsChecked(0, 1200378969 * definition.pitchSpeed, definition.pitchAccel * -70898189,
                        (byte) 108);
            } else {
                this.pitchMover.resetTo(0, -1562947617);
            }
            if (0 != definition.rollSpeed * -2138796097) {
                this.rollMover.moveTowardsChecked(0, -2138796097 * definition.rollSpeed, definition.rollAccel * -336574683,
                        (byte) 70);
            } else {
                this.rollMover.resetTo(0, 962225672);
            }
        }
        return turned;
    }

    /**
     * Same per-tick turning and leaning as updateMovement, returning the same signed change in
     * yaw.
     */
    public int advanceRotation() {
        DefinitionEntry definition = this.getRenderDefinition((byte) -72);
        int previousYaw = this.yawMover.position * -976215411;
        boolean turning;
        if (-1106363091 * definition.yawSpeed != 0) {
            turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -1106363091 * definition.yawSpeed,
                    870179657 * definition.yawAccel, (byte) 36);
        } else {
            turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -307364523 * this.turnSpeed,
                    -307364523 * this.turnSpeed, (byte) 119);
        }
        int turned = -976215411 * this.yawMover.position - previousYaw;
        if (turned != 0) {
            this.turnCounter -= 996911379;
        } else {
            this.turnCounter = 0;
            this.yawMover.resetTo(-1865798451 * this.targetYaw, 2032786998);
        }
        if (turning) {
            if (0 != 1200378969 * definition.pitchSpeed) {
                if (turned > 0) {
                    this.pitchMover.moveTowardsChecked(-1605460641 * definition.pitchTarget, 1200378969 * definition.pitchSpeed,
                            -70898189 * definition.pitchAccel, (byte) 109);
                } else {
                    this.pitchMover.moveTowardsChecked(-(definition.pitchTarget * -1605460641), 1200378969 * definition.pitchSpeed,
                            -70898189 * definition.pitchAccel, (byte) 70);
                }
            }
            if (0 != definition.rollSpeed * -2138796097) {
                this.rollMover.moveTowardsChecked(-203546505 * definition.rollTarget, -2138796097 * definition.rollSpeed,
                        -336574683 * definition.rollAccel, (byte) 89);
            }
        } else {
            if (0 != definition.pitchSpeed * 1200378969) {
                this.pitchMover.moveTowardsChecked(0, 1200378969 * definition.pitchSpeed, -70898189 * definition.pitchAccel,
                        (byte) 120);
            } else {
                this.pitchMover.resetTo(0, -635480628);
            }
            if (0 != definition.rollSpeed * -2138796097) {
                this.rollMover.moveTowardsChecked(0, -2138796097 * definition.rollSpeed, -336574683 * definition.rollAccel,
                        (byte) 98);
            } else {
                this.rollMover.resetTo(0, -1078042744);
            }
        }
        return turned;
    }

    /**
     * Same per-tick turning and leaning as updateMovement, returning the same signed change in
     * yaw.
     */
    public int tickRotation() {
        DefinitionEntry definition = this.getRenderDefinition((byte) -28);
        int previousYaw = this.yawMover.position * -976215411;
        boolean turning;
        if (-1106363091 * definition.yawSpeed != 0) {
            turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -1106363091 * definition.yawSpeed,
                    870179657 * definition.yawAccel, (byte) 49);
        } else {
            turning = this.yawMover.moveTowardsChecked(-1865798451 * this.targetYaw, -307364523 * this.turnSpeed,
                    -307364523 * this.turnSpeed, (byte) 84);
        }
        int turned = -976215411 * this.yawMover.position - previousYaw;
        if (turned != 0) {
            this.turnCounter -= 996911379;
        } else {
            this.turnCounter = 0;
            this.yawMover.resetTo(-1865798451 * this.targetYaw, -425550597);
        }
        if (turning) {
            if (0 != 1200378969 * definition.pitchSpeed) {
                if (turned > 0) {
                    this.pitchMover.moveTowardsChecked(-1605460641 * definition.pitchTarget, 1200378969 * definition.pitchSpeed,
                            -70898189 * definition.pitchAccel, (byte) 100);
                } else {
                    this.pitchMover.moveTowardsChecked(-(definition.pitchTarget * -1605460641), 1200378969 * definition.pitchSpeed,
                            -70898189 * definition.pitchAccel, (byte) 51);
                }
            }
            if (0 != definition.rollSpeed * -2138796097) {
                this.rollMover.moveTowardsChecked(-203546505 * definition.rollTarget, -2138796097 * definition.rollSpeed,
                        -336574683 * definition.rollAccel, (byte) 80);
            }
        } else {
            if (0 != definition.pitchSpeed * 1200378969) {
                this.pitchMover.moveTowardsChecked(0, 1200378969 * definition.pitchSpeed, -70898189 * definition.pitchAccel,
                        (byte) 127);
            } else {
                this.pitchMover.resetTo(0, -758096208);
            }
            if (0 != definition.rollSpeed * -2138796097) {
                this.rollMover.moveTowardsChecked(0, -2138796097 * definition.rollSpeed, -336574683 * definition.rollAccel,
                        (byte) 32);
            } else {
                this.rollMover.resetTo(0, -959345308);
            }
        }
        return turned;
    }

    /**
     * Passes a pointer position and press state to the loaded group's items through
     * Renderer.updateSprites with parent index -1; ignored until the pending group has loaded.
     */
    public void forwardWidgetInput(int x, int y, boolean pressed) {
        if (!this.ensureWidget(-785020465)) {
            return;
        }
        Renderer.updateSprites(this.widgetGroup.items, -1, x, y, pressed, (byte) -68);
    }

    /**
     * Same forwarding as forwardWidgetInput, with failures wrapped.
     */
    public void sendWidgetInput(int x, int y, boolean pressed, int dummy) {
        try {
            if (!this.ensureWidget(124443482)) {
                return;
            }
            Renderer.updateSprites(this.widgetGroup.items, -1, x, y, pressed, (byte) 110);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cx(" + ')');
        }
    }

    /**
     * Same rebuild of slotOverrides as updateSkillkMasks, without wrapping failures.
     */
    public void applySlotMasks(int[] values, int[] masks) {
        if (this.slotOverrides == null && null != values) {
            this.slotOverrides = new int[Constants.layout.slotKinds.length];
        } else if (null == values) {
            this.slotOverrides = null;
            return;
        }
        for (int index = 0; index < this.slotOverrides.length; ++index) {
            this.slotOverrides[index] = -1;
        }
        for (int index = 0; index < values.length; ++index) {
            int mask = masks[index];
            for (int slot = 0; slot < this.slotOverrides.length; ++slot) {
                if (0 != (mask & 0x1)) {
                    this.slotOverrides[slot] = values[index];
                }
                mask >>= 1;
            }
        }
    }

    /**
     * Same rebuild of slotOverrides as updateSkillkMasks, without wrapping failures.
     */
    public void assignSlotMasks(int[] values, int[] masks) {
        if (this.slotOverrides == null && null != values) {
            this.slotOverrides = new int[Constants.layout.slotKinds.length];
        } else if (null == values) {
            this.slotOverrides = null;
            return;
        }
        for (int index = 0; index < this.slotOverrides.length; ++index) {
            this.slotOverrides[index] = -1;
        }
        for (int index = 0; index < values.length; ++index) {
            int mask = masks[index];
            for (int slot = 0; slot < this.slotOverrides.length; ++slot) {
                if (0 != (mask & 0x1)) {
                    this.slotOverrides[slot] = values[index];
                }
                mask >>= 1;
            }
        }
    }

    /**
     * If the widget group cannot be loaded yet, marks the requested component dirty. When
     * componentIndex is -1, it marks all 100 entries. componentIndex must fit client.widgetDirty.
     */
    public void relayoutWidgets(int componentIndex, int x, int y, int width, int height, int parentWidth,
            int parentHeight) {
        if (!this.ensureWidget(-1349960456)) {
            if (-1 != componentIndex) {
                client.widgetDirty[componentIndex] = true;
            } else {
                for (int index = 0; index < 100; ++index) {
                    client.widgetDirty[index] = true;
                }
            }
            return;
        }
        // Once loaded, layout goes to LayoutState.update with the group's items, parent index -1,
        // the parent size and componentIndex as given.
        LayoutState.update(this.widgetGroup.getItems((byte) 54), -1, x, y, width, height, parentWidth, parentHeight,
                componentIndex, false, (byte) 108);
    }

    /**
     * Same dirty-marking fallback and layout call as relayoutWidgets.
     */
    public void updateWidgets(int componentIndex, int x, int y, int width, int height, int parentWidth,
            int parentHeight) {
        if (!this.ensureWidget(770240621)) {
            if (-1 != componentIndex) {
                client.widgetDirty[componentIndex] = true;
            } else {
                for (int index = 0; index < 100; ++index) {
                    client.widgetDirty[index] = true;
                }
            }
            return;
        }
        LayoutState.update(this.widgetGroup.getItems((byte) 72), -1, x, y, width, height, parentWidth, parentHeight,
                componentIndex, false, (byte) 78);
    }

    /**
     * Same dirty-marking fallback and layout call as relayoutWidgets.
     */
    public void refreshWidgets(int componentIndex, int x, int y, int width, int height, int parentWidth,
            int parentHeight) {
        if (!this.ensureWidget(2063007843)) {
            if (-1 != componentIndex) {
                client.widgetDirty[componentIndex] = true;
            } else {
                for (int index = 0; index < 100; ++index) {
                    client.widgetDirty[index] = true;
                }
            }
            return;
        }
        LayoutState.update(this.widgetGroup.getItems((byte) 13), -1, x, y, width, height, parentWidth, parentHeight,
                componentIndex, false, (byte) 110);
    }

    /**
     * Same dirty-marking fallback and layout call as relayoutWidgets, with failures wrapped.
     */
    public void layoutWidgets(int componentIndex, int x, int y, int width, int height, int parentWidth,
            int parentHeight, int dummy) {
        try {
            if (!this.ensureWidget(834529367)) {
                if (-1 != componentIndex) {
                    client.widgetDirty[componentIndex] = true;
                } else {
                    for (int index = 0; index < 100; ++index) {
                        client.widgetDirty[index] = true;
                    }
                }
                return;
            }
            LayoutState.update(this.widgetGroup.getItems((byte) 119), -1, x, y, width, height, parentWidth,
                    parentHeight, componentIndex, false, (byte) 116);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.ci(" + ')');
        }
    }

    /**
     * Absolute tile: the scene base tile, read through its multipliers, plus the local fine
     * position shifted right by 9. Example: local x 1536 adds 3 tiles to the base x.
     */
    public Tile tilePosition() {
        ColorVector position = this.getState().position;
        Tile base = client.scene.getBaseTile(197443348);
        int tileX = -223336775 * base.x + ((int) position.x >> 9);
        int tileZ = 2078507111 * base.y + ((int) position.z >> 9);
        return new Tile(this.plane, tileX, tileZ);
    }

    /**
     * Same tile as tilePosition, with failures wrapped.
     */
    public Tile getTilePosition(byte dummy) {
        try {
            ColorVector position = this.getState().position;
            Tile base = client.scene.getBaseTile(499720132);
            int tileX = -223336775 * base.x + ((int) position.x >> 9);
            int tileZ = 2078507111 * base.y + ((int) position.z >> 9);
            return new Tile(this.plane, tileX, tileZ);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.cf(" + ')');
        }
    }

    /**
     * Same drawing as drawWidgets, without wrapping failures.
     */
    public void displayWidgets(int x, int y, int width, int height, int clipLeft, int clipTop, int clipRight,
            int clipBottom) {
        if (!this.ensureWidget(2011524636)) {
            return;
        }
        client.renderWidgetGroup(this.widgetGroup, this.widgetGroup.getItems((byte) 31), -1, x, y, width, height,
                clipLeft, clipTop, clipRight, clipBottom);
    }

    /**
     * Same drawing as drawWidgets, without wrapping failures.
     */
    public void showWidgets(int x, int y, int width, int height, int clipLeft, int clipTop, int clipRight,
            int clipBottom) {
        if (!this.ensureWidget(1665478897)) {
            return;
        }
        client.renderWidgetGroup(this.widgetGroup, this.widgetGroup.getItems((byte) 81), -1, x, y, width, height,
                clipLeft, clipTop, clipRight, clipBottom);
    }

    /**
     * Same drawing as drawWidgets, without wrapping failures.
     */
    public void paintWidgets(int x, int y, int width, int height, int clipLeft, int clipTop, int clipRight,
            int clipBottom) {
        if (!this.ensureWidget(-649414234)) {
            return;
        }
        client.renderWidgetGroup(this.widgetGroup, this.widgetGroup.getItems((byte) 101), -1, x, y, width, height,
                clipLeft, clipTop, clipRight, clipBottom);
    }

    /**
     * Same slot model building as loadSlotModels.
     */
    void refreshSlotModels(Graphics2 graphics, DefinitionEntry definition, int flags, int sceneX, int sceneZ,
            int baseYaw) {
        for (int slot = 0; slot < this.equipmentSlots.length; ++slot) {
            int modelType = 0;
            if (0 == slot) {
                modelType = 2;
            } else if (1 == slot) {
                modelType = 5;
            } else if (slot == 2) {
                modelType = 1;
            } else if (slot == 3) {
                modelType = 7;
            } else if (4 == slot) {
                modelType = 8;
            }
            SlotState state = this.equipmentSlots[slot];
            if (-375040989 * state.itemId != -1 && !state.animator.hasDelay(5950011)) {
                CachedPage source = RequirementPair.spriteCache.getPageChecked(-375040989 * state.itemId, -937930295);
                int modelFlags = flags;
                if (0 != -102449867 * state.rotation) {
                    modelFlags |= 0x5;
                }
                if (state.heightOffset * -460926163 != 0) {
                    modelFlags |= 0x2;
                }
                if (893236005 * state.boneIndex >= 0) {
                    modelFlags |= 0x7;
                }
                if (state.boneIndex * 893236005 >= 0 && null != definition.slotOffsets
                        && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                    SceneTile model = source.getBoneModel(graphics, modelFlags, state.animator, (byte) modelType,
                            -1644048599);
                    this.models[slot + 1] = model;
                    if (null != model) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (null != definition.slotOffsets && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                            offsetX += definition.slotOffsets[state.boneIndex * 893236005][0];
                            offsetY += definition.slotOffsets[state.boneIndex * 893236005][1];
                            offsetZ += definition.slotOffsets[state.boneIndex * 893236005][2];
                        }
                        if (null != definition.slotTranslations
                                && null != definition.slotTranslations[state.boneIndex * 893236005]) {
                            offsetX += definition.slotTranslations[state.boneIndex * 893236005][0];
                            offsetY += definition.slotTranslations[state.boneIndex * 893236005][1];
                            offsetZ += definition.slotTranslations[state.boneIndex * 893236005][2];
                        }
                        if (0 != offsetZ || 0 != offsetX) {
                            int yaw = baseYaw;
                            if (this.slotYaws != null && -1 != this.slotYaws[state.boneIndex * 893236005]) {
                                yaw = this.slotYaws[state.boneIndex * 893236005];
                            }
                            int angle = (yaw + state.rotation * 636069888 - baseYaw) & 0x3fff;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }
                            int sin = TrigTables.sin[angle];
                            int cos = TrigTables.cos[angle];
                            int rotatedX = offsetX * cos + offsetZ * sin >> 14;
                            offsetZ = offsetZ * cos - offsetX * sin >> 14;
                            offsetX = rotatedX;
                        }
                        model.translate(offsetX, offsetY, offsetZ);
                        if (state.heightOffset * -460926163 != 0) {
                            model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                        }
                    }
                } else {
                    SceneTile model = source.getModel(graphics, modelFlags, state.rotation * 636069888,
                            this.tiltPitch * 1577234835, 1328782449 * this.tiltRoll, -1680741503 * this.tiltHeight,
                            state.animator, (byte) modelType, (byte) 54);
                    this.models[slot + 1] = model;
                    if (model != null && state.heightOffset * -460926163 != 0) {
                        model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                    }
                }
            } else {
                this.models[slot + 1] = null;
            }
        }
    }

    /**
     * Same slot model building as loadSlotModels, with failures wrapped.
     */
    void updateSlotModels(Graphics2 graphics, DefinitionEntry definition, int flags, int sceneX, int sceneZ,
            int baseYaw, byte dummy) {
        try {
            for (int slot = 0; slot < this.equipmentSlots.length; ++slot) {
                int modelType = 0;
                if (0 == slot) {
                    modelType = 2;
                } else if (1 == slot) {
                    modelType = 5;
                } else if (slot == 2) {
                    modelType = 1;
                } else if (slot == 3) {
                    modelType = 7;
                } else if (4 == slot) {
                    modelType = 8;
                }
                SlotState state = this.equipmentSlots[slot];
                if (-375040989 * state.itemId != -1 && !state.animator.hasDelay(5950011)) {
                    CachedPage source = RequirementPair.spriteCache.getPageChecked(-375040989 * state.itemId, -403949795);
                    int modelFlags = flags;
                    if (0 != -102449867 * state.rotation) {
                        modelFlags |= 0x5;
                    }
                    if (state.heightOffset * -460926163 != 0) {
                        modelFlags |= 0x2;
                    }
                    if (893236005 * state.boneIndex >= 0) {
                        modelFlags |= 0x7;
                    }
                    if (state.boneIndex * 893236005 >= 0 && null != definition.slotOffsets
                            && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                        SceneTile model = source.getBoneModel(graphics, modelFlags, state.animator, (byte) modelType,
                                -1398510133);
                        this.models[slot + 1] = model;
                        if (null != model) {
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;
                            if (null != definition.slotOffsets
                                    && null != definition.slotOffsets[state.boneIndex * 893236005]) {
                                offsetX += definition.slotOffsets[state.boneIndex * 893236005][0];
                                offsetY += definition.slotOffsets[state.boneIndex * 893236005][1];
                                offsetZ += definition.slotOffsets[state.boneIndex * 893236005][2];
                            }
                            if (null != definition.slotTranslations
                                    && null != definition.slotTranslations[state.boneIndex * 893236005]) {
                                offsetX += definition.slotTranslations[state.boneIndex * 893236005][0];
                                offsetY += definition.slotTranslations[state.boneIndex * 893236005][1];
                                offsetZ += definition.slotTranslations[state.boneIndex * 893236005][2];
                            }
                            if (0 != offsetZ || 0 != offsetX) {
                                int yaw = baseYaw;
                                if (this.slotYaws != null && -1 != this.slotYaws[state.boneIndex * 893236005]) {
                                    yaw = this.slotYaws[state.boneIndex * 893236005];
                                }
                                int angle = (yaw + state.rotation * 636069888 - baseYaw) & 0x3fff;
                                if (0 != angle) {
                                    model.rotateY(angle);
                                }
                                int sin = TrigTables.sin[angle];
                                int cos = TrigTables.cos[angle];
                                int rotatedX = offsetX * cos + offsetZ * sin >> 14;
                                offsetZ = offsetZ * cos - offsetX * sin >> 14;
                                offsetX = rotatedX;
                            }
                            model.translate(offsetX, offsetY, offsetZ);
                            if (state.heightOffset * -460926163 != 0) {
                                model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                            }
                        }
                    } else {
                        SceneTile model = source.getModel(graphics, modelFlags, state.rotation * 636069888,
                                this.tiltPitch * 1577234835, 1328782449 * this.tiltRoll,
                                -1680741503 * this.tiltHeight, state.animator, (byte) modelType, (byte) 29);
                        this.models[slot + 1] = model;
                        if (model != null && state.heightOffset * -460926163 != 0) {
                            model.translate(0, -(state.heightOffset * -460926163) << 2, 0);
                        }
                    }
                } else {
                    this.models[slot + 1] = null;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "adb.br(" + ')');
        }
    }

    /**
     * Same rectangle as computeBounds.
     */
    @Override
    public void refreshBounds() {
        int radius = 240 + (-745175237 * this.size - 1 << 8);
        ColorVector position = this.getState().position;
        this.minTileX = (short) ((int) position.x - radius >> 9);
        this.minTileZ = (short) ((int) position.z - radius >> 9);
        this.maxTileX = (short) ((int) position.x + radius >> 9);
        this.maxTileZ = (short) (radius + (int) position.z >> 9);
    }
}
