/*
 * Draws a SceneRegion's map model as a scene object and otherwise does nothing. The three render
 * paths start from a transform made by the rasterizer and set it from the object's transform. They
 * lift it by the height offset of the ground tile under the object, render the map model with no
 * target tile and return null. Frame queries give the map model's frame count, or 0 without one.
 * The remaining overrides are empty or return fixed answers.
 */
package unnamed;

public class StaticObject extends SceneObject {

    /**
     * Its mapModel may be null, and every render path and frame query checks that first.
     */
    SceneRegion source;


    StaticObject(final SceneData app, final SceneRegion scenery, final int tilePlane, final int level, final int x, final int y, final int z) {
        // x >> 9 and z >> 9 divide by 512 (1536 >> 9 = 3), and each result is passed twice.
        // buildFrame applies the same shift to the translation to find the tile.
        super(app, tilePlane, level, x, y, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte) 0);
        this.source = scenery;
    }


    @Override
    void copyTo(final Graphics2 modelRasterizer2, final SceneNode other, final int x, final int y, final int z, final boolean flag, final int extra) {
    }

    /**
     * Hidden, flagged and empty are always true here; runnable, open, locked, solid and redraw are
     * always false.
     */
    @Override
    boolean isHidden() {
        return true;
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

    @Override
    public Model getLocalModel(final Graphics2 modelRasterizer2, int index) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.fo(" + ')');
        }
    }

    /**
     * Same value as getSize: the map model's frame count, or 0 when there is no map model.
     */
    @Override
    public int getRawAngle(byte dummy) {
        try {
            if (this.source.mapModel == null) {
                return 0;
            } else {
                return this.source.mapModel.getFrameCount();
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.bd(" + ')');
        }
    }

    @Override
    boolean isRunnable(byte dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.fz(" + ')');
        }
    }

    @Override
    boolean canEnter(Graphics2 modelRasterizer2, int x, int y) {
        return false;
    }

    @Override
    void setState(byte dummy) {
        try {
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.ff(" + ')');
        }
    }

    @Override
    void clearAll() {
    }

    @Override
    void update(Graphics2 modelRasterizer2) {
    }

    @Override
    boolean isFlagged(int dummy) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.bn(" + ')');
        }
    }

    @Override
    void attachTo(Graphics2 modelRasterizer2, SceneNode node, int x, int y, int z, boolean flag) {
    }

    @Override
    void finish(Graphics2 modelRasterizer2) {
    }

    @Override
    void prepare(Graphics2 modelRasterizer2) {

    }

    @Override
    boolean isOpen(byte dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.bk(" + ')');
        }
    }

    /**
     * Renders the map model and returns null, so callers get no PathChecker from this object.
     */
    @Override
    PathChecker getFrame(final Graphics2 modelRasterizer2, final byte dummy) {
        try {
            if (null == this.source.mapModel) {
                return null;
            }

            // The height lift goes onto this rasterizer-created transform, set from the object's
            // transform, rather than onto getTransform's result.
            final ModelTransform2 modelTransform2 = modelRasterizer2.createTransform();
            final ModelTransform2 modelTransform3 = this.getTransform();
            final EntityState state = this.getState();

            modelTransform2.set(modelTransform3);

            // Raise the model by the height offset of the ground tile it stands on.
            final ScriptOps8 tile = PaletteRenderer.tiles[this.plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
            // With no tile or no tile animation, the model is drawn at the object's own height.
            if (null != tile && null != tile.animation) {
                // Subtracts heightOffset from y.
                modelTransform2.translate(0.0F, -tile.animation.heightOffset, 0.0F);
            }

            // Rendered with a null target tile and 0.
            this.source.mapModel.render(modelTransform2, null, 0);
            return null;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "apz.fi(" + ')');
        }
    }

    @Override
    boolean isEmpty() {
        return true;
    }

    /**
     * Same steps as getFrame without the exception wrapper.
     */
    @Override
    PathChecker getAnimationOverride(Graphics2 modelRasterizer2) {
        if (null == this.source.mapModel) {
            return null;
        }

        final ModelTransform2 modelTransform2 = modelRasterizer2.createTransform();

        final ModelTransform2 modelTransform3 = this.getTransform();
        final EntityState state = this.getState();
        modelTransform2.set(modelTransform3);

        final ScriptOps8 tile = PaletteRenderer.tiles[this.plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
        if (null != tile && null != tile.animation) {
            modelTransform2.translate(0.0F, -tile.animation.heightOffset, 0.0F);
        }

        this.source.mapModel.render(modelTransform2, null, 0);
        return null;
    }

    @Override
    boolean needsRedraw() {
        return false;
    }

    @Override
    void applyPose(Graphics2 modelRasterizer2, byte dummy) {
        try {
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.fj(" + ')');
        }
    }

    @Override
    boolean isLocked() {
        return false;
    }

    /**
     * Same steps as getFrame without the exception wrapper.
     */
    @Override
    PathChecker getWorldModel(Graphics2 modelRasterizer2) {
        if (null == this.source.mapModel) {
            return null;
        }

        final ModelTransform2 modelTransform2 = modelRasterizer2.createTransform();
        final ModelTransform2 modelTransform3 = this.getTransform();
        final EntityState state = this.getState();
        modelTransform2.set(modelTransform3);

        final ScriptOps8 tile = PaletteRenderer.tiles[this.plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
        if (null != tile && null != tile.animation) {
            modelTransform2.translate(0.0F, -tile.animation.heightOffset, 0.0F);
        }

        this.source.mapModel.render(modelTransform2, null, 0);
        return null;
    }

    @Override
    void reset() {
    }

    @Override
    boolean isSolid() {
        return false;
    }

    @Override
    boolean canPlace(Graphics2 modelRasterizer2, int x, int y, byte dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apz.fg(" + ')');
        }
    }

    /**
     * The map model's frame count, or 0 when there is none.
     */
    @Override
    public int getSize() {
        if (this.source.mapModel == null) {
            return 0;
        } else {
            return this.source.mapModel.getFrameCount();
        }
    }

    @Override
    boolean canExit(Graphics2 modelRasterizer2, int x, int y) {
        return false;
    }

    @Override
    void clearLinks() {
    }
}
