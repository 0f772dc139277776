/*
 * Plays a sequence from a cached definition as a scene object. The constructor looks up the
 * definition by index and, when it names a sequence, creates a SequencePlayer and starts it. The
 * build methods fetch the definition again and have it build a SceneTile from the plane grids, the
 * object's position and the player while it still runs. The apply methods put the transform on
 * that tile and pass its regions and textures to a reused EntityManager. The render paths then
 * draw the tile, record finished and frameCount from it and release it. stepAll moves each listed
 * object on by one tick, or removes it once its player is done; many structural overrides return
 * fixed answers or throw IllegalStateException.
 */
package unnamed;

public class AnimatedObject extends SceneObject {

    /**
     * The running sequence, or null when the definition has none; every model check treats null as
     * done or absent.
     */
    SequencePlayer model;
    /**
     * Set from rotation in the constructor; when baseFrame * 481901299 is non-zero, the render
     * paths add 5 to the build flags, and baseFrame * -908617728 goes to buildModel.
     */
    int baseFrame = 0;
    /**
     * Definition key, always read back as -15049543 * index for the sprite cache lookup.
     */
    int index;
    /**
     * Set from startFrame; getAngle and getIndex both return -324652279 * angle.
     */
    int angle = 0;
    /**
     * Written after each render from the tile's frame count, and read by getRawAngle and getSize,
     * which return 0 until the first render.
     */
    int frameCount = 0;
    /**
     * Starts true and is overwritten by tile.isFinished() after each render; isLocked, isSolid and
     * isOpen return it.
     */
    boolean finished = true;
    /**
     * Taken from EntityManager.obtainInstance when a built tile has regions or textures, and kept
     * until it reports finished; pausing it does not drop it.
     */
    EntityManager renderer;

    /**
     * Position and shape arguments go to SceneObject; options, rotation and startFrame are stored
     * scaled; the player exists only if the definition has a sequence.
     */
    public AnimatedObject(final SceneData scene, final int options, final int amount, final int y, final int localHash, final int direction, final int flipped, final int speed, final int id, final int animation, final int canEnter, final int yDiff, final int rotation,
                          final boolean localHash2, final int startFrame) {
        super(scene, y, localHash, direction, flipped, speed, id, animation, canEnter, yDiff, false, (byte) 0);
        this.index = options * 545319305;
        this.baseFrame = rotation * 1725525563;
        this.angle = startFrame * 1769163577;
        // The same definition lookup that every build path repeats, so the index must stay valid
        // for the object's lifetime.
        final CachedPage sprite = RequirementPair.spriteCache.getPageChecked(-15049543 * this.index, -1340095541);
        final int mode = -1547443421 * sprite.animationId;
        // With mode -1, model stays null, so isModelReady is true and the next stepAll removes the
        // object at once.
        if (-1 != mode) {
            this.model = new MoveBehavior(this, false);
            // The start mode is 0 for a replayable definition and 2 otherwise (as SPOT_ANIM's
            // actor branches and Actor.setSlot). localHash2 forces it to 1, whatever the flag says.
            int isDynamic = sprite.replayable ? 0 : 2;
            if (localHash2) {
                isDynamic = 1;
            }
            // Starts sequence mode with amount and the chosen start mode; once finished, the build
            // paths stop passing the player.
            this.model.applySequenceAt(mode, amount, isDynamic, false, (byte) 2);


        }

        // Runs whether or not a sequence was started.
        this.initTiles(1, -2044868375);
    }


    /**
     * True only when a player exists and hasDelay reports false; hasModel and isModelAvailable
     * compute exactly the same.
     */
    public final boolean isAnimating() {
        return null != this.model && !this.model.hasDelay(5950011);
    }


    /**
     * Advances the player by offset only while it exists and is not finished; setAnimation and
     * setPosition do the same, and setPosition ignores y.
     */
    public final void setRotation(final int offset) {
        if (this.model != null && !this.model.isFinished((byte) -23)) {
            this.model.advanceBy(offset, (byte) 126);
        }
    }

    /**
     * stepAll calls this with 1 each tick for every object that is not yet done.
     */
    public final void setAnimation(final int n) {
        if (this.model != null && !this.model.isFinished((byte) -84)) {
            this.model.advanceBy(n, (byte) 116);
        }
    }

    public final boolean hasModel(final int n) {
        try {
            return null != this.model && !this.model.hasDelay(5950011);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.h(" + ')');
        }
    }

    /**
     * True with no player or a finished one, which is stepAll's removal test; isModelIdle,
     * hasNoModel and isModelLocked give the same result.
     */
    public final boolean isModelReady() {
        return this.model == null || this.model.isFinished((byte) -48);
    }

    public final boolean isModelIdle(int n) {
        try {
            return this.model == null || this.model.isFinished((byte) -17);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.a(" + ')');
        }
    }

    public final boolean isModelAvailable() {
        return null != this.model && !this.model.hasDelay(5950011);
    }

    public final boolean hasNoModel() {
        return this.model == null || this.model.isFinished((byte) -91);
    }

    public final boolean isModelLocked() {
        return this.model == null || this.model.isFinished((byte) -47);
    }

    public final void setPosition(int n, int y) {
        try {
            if (this.model != null && !this.model.isFinished((byte) -120)) {
                this.model.advanceBy(n, (byte) 123);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.t(" + ')');
        }
    }

    @Override
    boolean isEmpty() {
        return false;
    }

    @Override
    boolean isFlagged(int n) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.bn(" + ')');
        }
    }

    @Override
    public Model getAnimation(final Graphics2 modelRasterizer2) {
        return null;
    }

    @Override
    public Model getPoseFrame(final Graphics2 modelRasterizer2) {
        return null;
    }

    @Override
    public Model getPose(final Graphics2 modelRasterizer2) {
        return null;
    }

    /**
     * Fixed answers: this object is never runnable, empty, flagged, hidden or in need of a redraw,
     * and it reports no models.
     */
    @Override
    final boolean isRunnable(byte n) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.fz(" + ')');
        }
    }

    @Override
    final void copyTo(Graphics2 modelRasterizer2, SceneNode node, int x, int y, int z, boolean flag, int n) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.fv(" + ')');
        }
    }

    @Override
    public Model getLocalModel(Graphics2 modelRasterizer2, int n) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.fo(" + ')');
        }
    }

    /**
     * Same value as getSize: the frame count of the last rendered tile, 0 before any render.
     */
    @Override
    public int getRawAngle(byte n) {
        try {
            return this.frameCount * 1035544953;

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.bd(" + ')');
        }
    }

    /**
     * Reflects the last render, and is true before any render because finished starts true.
     */
    @Override
    boolean isLocked() {
        return this.finished;
    }

    @Override
    final void reset() {
        throw new IllegalStateException();
    }

    @Override
    final boolean needsRedraw() {
        return false;
    }

    @Override
    final void setState(byte n) {
        try {
            throw new IllegalStateException();

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.ff(" + ')');
        }
    }

    /**
     * getIndex returns this same value.
     */
    public int getAngle() {
        return -324652279 * this.angle;
    }

    @Override
    boolean canEnter(Graphics2 modelRasterizer2, int x, int y) {
        return false;
    }

    /**
     * Builds with flags 0 and applies the transform and renderer state, but does not render, so
     * finished and frameCount stay as they were; prepare, finish and applyPose(byte) do the same.
     */
    @Override
    void update(Graphics2 modelRasterizer2) {
        // A null tile skips the renderer update for this call.
        SceneTile tile = this.buildSequence(modelRasterizer2, 0, -15049543 * this.index, -594932529);
        if (tile != null) {
            this.applySequence(modelRasterizer2, tile, this.getTransform(), -1381726631);
        }
    }

    @Override
    final void attachTo(Graphics2 modelRasterizer2, SceneNode node, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    boolean isSolid() {
        return this.finished;
    }

    @Override
    void applyPose(Graphics2 modelRasterizer2, byte n) {
        try {
            SceneTile tile = this.buildSequence(modelRasterizer2, 0, -15049543 * this.index, 126929371);
            if (tile != null) {
                this.applySequence(modelRasterizer2, tile, this.getTransform(), -688597622);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.fj(" + ')');
        }
    }

    /**
     * Builds, applies, renders into tiles[0], binds the renderer's draw cache and records state;
     * getAnimationOverride and getWorldModel repeat these steps without the exception wrapper.
     */
    @Override
    PathChecker getFrame(final Graphics2 modelRasterizer2, final byte n) {
        try {
            // With baseFrame zero the flags are 0x800; otherwise 0x800 | 5 = 0x805.
            int flags = 0x800 | (0 != baseFrame * 481901299 ? 5 : 0);
            final SceneTile tile = buildSequence(modelRasterizer2, flags, this.index * -15049543, -1005464851);
            if (null == tile) {
                return null;
            }
            // The same transform goes to applySequence and to render, so the renderer's depth and
            // the drawn model match.
            final ModelTransform2 modelTransform2 = this.getTransform();
            this.applySequence(modelRasterizer2,tile, modelTransform2,877362856);
            // Obtained from PathChecker.obtain(false) before the render and returned by this
            // method without further change.
            final PathChecker checker = PathChecker.obtain(false);
            tile.render(modelTransform2, this.tiles[0], 0);

            // Bound only after the render, and only when applySequence has left a renderer in
            // place.
            if (null != this.renderer) {
                modelRasterizer2.bindDrawCache(this.renderer.getDrawCacheFor());
            }

            // State is read from the tile before release, since the tile is not touched after
            // release.
            finished = tile.isFinished();
            frameCount = tile.getFrameCount() * -966397751;

            tile.release();

            return checker;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "apx.fi(" + ')');
        }
    }

    @Override
    boolean isHidden() {
        return false;
    }

    @Override
    boolean isOpen(byte n) {
        try {
            return this.finished;

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.bk(" + ')');
        }
    }

    /**
     * Builds a tile for definition index (already a raw key) at the object's position; the caller
     * checks for null, and n is not read.
     */
    SceneTile buildSequence(Graphics2 modelRasterizer2, int flags, int index, int n) {
        try {
            final CachedPage sprite = RequirementPair.spriteCache.getPageChecked(index, -404087948);
            // The object's own plane grid is always used; the second grid is added only for the
            // mode cases below.
            InterpolatedGrid palette = PaletteRenderer.planeGrids[plane];
            InterpolatedGrid palette2 = null;
            // Limiting this to this.mode below 3 keeps the second grid index at most 3.
            if (this.mode < 3) {
                palette2 = PaletteRenderer.planeGrids[1 + this.mode];
            }

            // The position is truncated to int for buildModel.
            final ColorVector vertex = getState().position;
            SequencePlayer model2 = null;
            // A missing or finished player is passed as null, so the definition builds without the
            // sequence.
            if (null != model && !model.isFinished((byte) -48)) {
                model2 = model;
            }

            return sprite.buildModel(modelRasterizer2, flags, baseFrame * -908617728, palette, palette2, (int) vertex.x, (int) vertex.y, (int) vertex.z, model2, (byte) 2, 366036729);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.n(" + ')');
        }
    }

    /**
     * Applies the transform first, so the regions and textures read next come from the transformed
     * tile.
     */
    void applySequence(Graphics2 modelRasterizer2, SceneTile animatedTile, ModelTransform2 modelTransform, int n) {
        try {
            animatedTile.applyTransform(modelTransform);

            Region2[] regions = animatedTile.getRegions();
            Texture2[] textures = animatedTile.getTextures();


            // A new renderer is taken only when there is none or the old one has finished, and
            // only if the tile has regions or textures; a live renderer is reused even for a tile
            // with neither.
            if ((renderer == null || renderer.finished) && (regions != null || null != textures)) {
                renderer = EntityManager.obtainInstance(client.cycle, true);
            }

            // Example: with no renderer and a tile whose regions and textures are both null,
            // nothing below runs.
            if (null != renderer) {
                // The renderer gets the current client.cycle and the object's plane and tile
                // bounds on every apply.
                renderer.updateState(modelRasterizer2, client.cycle, regions, textures, false);
                renderer.setDepth(plane, minTileX, maxTileX, minTileZ, this.maxTileZ);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.e(" + ')');
        }
    }

    @Override
    final void clearLinks() {
        throw new IllegalStateException();
    }

    @Override
    final void clearAll() {
        throw new IllegalStateException();
    }

    /**
     * Same build, apply, render and state recording as getFrame.
     */
    @Override
    PathChecker getAnimationOverride(Graphics2 modelRasterizer2) {
        final int flags = 0x800 | (0 != baseFrame * 481901299 ? 5 : 0);
        final SceneTile tile = buildSequence(modelRasterizer2, flags, this.index * -15049543, 1606266739);
        if (null == tile) {
            return null;
        }

        final ModelTransform2 modelTransform2 = this.getTransform();
        applySequence(modelRasterizer2, tile, modelTransform2, -583096385);

        final PathChecker checker = PathChecker.obtain(false);
        tile.render(modelTransform2, this.tiles[0], 0);

        if (null != this.renderer) {
            modelRasterizer2.bindDrawCache(this.renderer.getDrawCacheFor());
        }

        finished = tile.isFinished();
        frameCount = tile.getFrameCount() * -966397751;

        tile.release();
        return checker;

    }

    /**
     * Same build, apply, render and state recording as getFrame.
     */
    @Override
    PathChecker getWorldModel(Graphics2 modelRasterizer2) {
        final int flags = 0x800 | (0 != baseFrame * 481901299 ? 5 : 0);
        final SceneTile tile = buildSequence(modelRasterizer2, flags, this.index * -15049543, 1969230278);
        if (null == tile) {
            return null;
        }

        final ModelTransform2 modelTransform2 = this.getTransform();
        applySequence(modelRasterizer2, tile, modelTransform2, -1168012606);

        final PathChecker checker = PathChecker.obtain(false);
        tile.render(modelTransform2, this.tiles[0], 0);

        if (null != this.renderer) {
            modelRasterizer2.bindDrawCache(this.renderer.getDrawCacheFor());
        }

        finished = tile.isFinished();
        frameCount = tile.getFrameCount() * -966397751;

        tile.release();
        return checker;

    }

    /**
     * Returns the frame count recorded by the last render.
     */
    @Override
    public int getSize() {
        return frameCount * 1035544953;
    }

    /**
     * Same steps as the four-argument buildSequence; createFrameSequence and createCachedSequence
     * are identical too.
     */
    SceneTile buildSequence(Graphics2 modelRasterizer2, int flags, int index) {
        final CachedPage sprite = RequirementPair.spriteCache.getPageChecked(index, -652147492);
        InterpolatedGrid palette = PaletteRenderer.planeGrids[plane];
        InterpolatedGrid palette2 = null;
        if (this.mode < 3) {
            palette2 = PaletteRenderer.planeGrids[1 + this.mode];
        }

        final ColorVector vertex = getState().position;
        SequencePlayer model2 = null;
        if (null != model && !model.isFinished((byte) -70)) {
            model2 = model;
        }

        return sprite.buildModel(modelRasterizer2, flags, baseFrame * -908617728, palette, palette2, (int) vertex.x, (int) vertex.y, (int) vertex.z, model2, (byte) 2, 366036729);
    }

    /**
     * Same steps as applySequence; applyTransform and applyModel are identical too.
     */
    void applyPose(Graphics2 modelRasterizer2, SceneTile animatedTile, ModelTransform2 modelTransform) {
        animatedTile.applyTransform(modelTransform);

        Region2[] regions = animatedTile.getRegions();
        Texture2[] textures = animatedTile.getTextures();


        if ((renderer == null || renderer.finished) && (regions != null || null != textures)) {
            renderer = EntityManager.obtainInstance(client.cycle, true);
        }

        if (null != renderer) {
            renderer.updateState(modelRasterizer2, client.cycle, regions, textures, false);
            renderer.setDepth(plane, minTileX, maxTileX, minTileZ, this.maxTileZ);
        }
    }

    /**
     * Pauses the renderer but keeps the reference, so a later apply reuses it unless it reports
     * finished; resetAll and stopRenderer do the same.
     */
    public void resetRenderer(int n) {
        try {
            if (renderer != null) {
                renderer.pause();
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.y(" + ')');
        }
    }

    public void resetAll() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    public void stopRenderer() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    /**
     * Returns the same value as getAngle.
     */
    public int getIndex(byte n) {
        try {
            return -324652279 * this.angle;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.v(" + ')');
        }
    }

    /**
     * Placing, entering and exiting are all refused for this object.
     */
    @Override
    boolean canPlace(Graphics2 modelRasterizer2, int x, int y, byte n) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apx.fg(" + ')');
        }
    }

    @Override
    boolean canExit(Graphics2 modelRasterizer2, int x, int y) {
        return false;
    }

    /**
     * Same build and apply without a render as update.
     */
    @Override
    void finish(Graphics2 modelRasterizer2) {
        SceneTile tile = this.buildSequence(modelRasterizer2, 0, -15049543 * this.index, 1491379704);
        if (tile != null) {
            this.applySequence(modelRasterizer2, tile, this.getTransform(), 1119740472);
        }
    }

    @Override
    void prepare(Graphics2 modelRasterizer2) {
        SceneTile tile = this.buildSequence(modelRasterizer2, 0, -15049543 * this.index, 1650480470);
        if (tile != null) {
            this.applySequence(modelRasterizer2, tile, this.getTransform(), 1072007909);
        }
    }

    /**
     * Same body as buildSequence.
     */
    SceneTile createFrameSequence(Graphics2 modelRasterizer2, int flags, int index) {
        final CachedPage sprite = RequirementPair.spriteCache.getPageChecked(index, -848404452);
        InterpolatedGrid palette = PaletteRenderer.planeGrids[plane];
        InterpolatedGrid palette2 = null;
        if (this.mode < 3) {
            palette2 = PaletteRenderer.planeGrids[1 + this.mode];
        }

        final ColorVector vertex = getState().position;
        SequencePlayer model2 = null;
        if (null != model && !model.isFinished((byte) -53)) {
            model2 = model;
        }

        return sprite.buildModel(modelRasterizer2, flags, baseFrame * -908617728, palette, palette2, (int) vertex.x, (int) vertex.y, (int) vertex.z, model2, (byte) 2, 366036729);
    }

    /**
     * Same body as buildSequence.
     */
    SceneTile createCachedSequence(Graphics2 modelRasterizer2, int flags, int index) {
        final CachedPage sprite = RequirementPair.spriteCache.getPageChecked(index, -1290116443);
        InterpolatedGrid palette = PaletteRenderer.planeGrids[plane];
        InterpolatedGrid palette2 = null;
        if (this.mode < 3) {
            palette2 = PaletteRenderer.planeGrids[1 + this.mode];
        }

        final ColorVector vertex = getState().position;
        SequencePlayer model2 = null;
        if (null != model && !model.isFinished((byte) -18)) {
            model2 = model;
        }

        return sprite.buildModel(modelRasterizer2, flags, baseFrame * -908617728, palette, palette2, (int) vertex.x, (int) vertex.y, (int) vertex.z, model2, (byte) 2, 366036729);
    }

    /**
     * Same body as applySequence.
     */
    void applyTransform(Graphics2 modelRasterizer2, SceneTile animatedTile, ModelTransform2 modelTransform) {
        animatedTile.applyTransform(modelTransform);

        Region2[] regions = animatedTile.getRegions();
        Texture2[] textures = animatedTile.getTextures();


        if ((renderer == null || renderer.finished) && (regions != null || null != textures)) {
            renderer = EntityManager.obtainInstance(client.cycle, true);
        }

        if (null != renderer) {
            renderer.updateState(modelRasterizer2, client.cycle, regions, textures, false);
            renderer.setDepth(plane, minTileX, maxTileX, minTileZ, this.maxTileZ);
        }


    }

    /**
     * Same body as applySequence.
     */
    void applyModel(Graphics2 modelRasterizer2, SceneTile animatedTile, ModelTransform2 modelTransform) {
        animatedTile.applyTransform(modelTransform);

        Region2[] regions = animatedTile.getRegions();
        Texture2[] textures = animatedTile.getTextures();


        if ((renderer == null || renderer.finished) && (regions != null || null != textures)) {
            renderer = EntityManager.obtainInstance(client.cycle, true);
        }

        if (null != renderer) {
            renderer.updateState(modelRasterizer2, client.cycle, regions, textures, false);
            renderer.setDepth(plane, minTileX, maxTileX, minTileZ, this.maxTileZ);
        }
    }

    /**
     * The game tick's step of the spot animations on tiles (client.graphicObjects): one whose
     * sequence has finished, or that has none (isModelReady), leaves; the others play one tick on.
     */
    static void stepAll() {
        // Removal goes through the iterator itself, so the list can shrink during the loop.
        for (java.util.Iterator it = client.graphicObjects.iterator(); it.hasNext();) {
            // Each element of client.graphicObjects must be a LocEntry, or the cast fails.
            AnimatedObject object = ((LocEntry) it.next()).object;
            if (object.isModelReady()) {
                // As a removal by the zone update: the renderer is paused, then the entry unlinked.
                object.resetRenderer(0);
                it.remove();
            } else {
                // One tick per pass; a player that finishes here is removed on the next pass.
                object.setAnimation(1);
            }
        }
    }
}
