/*
 * Keeps one scene layer that is drawn either as a loaded 3D model or, when no model is present, as
 * a tiled sprite or a flat colour fill. The usual order is an update call (updateTiles,
 * updateTilesAlt or updateTilesIndexed), then a draw call that goes through drawLayers or
 * drawChildren into drawInternal. The update call filters and sorts the element array, prepares
 * the visible elements, and loads or drops the model. Drawing reads the children list, sprite and
 * model that the update left behind. A node can be paired with a parent node, and the pair is
 * drawn cross-faded, with the blend weight taken from depth. The static setup methods install the
 * file store, definition table and texture source that loading and drawing read.
 */
package unnamed;

public class SceneNode2 {

    /**
     * Equals the clamp that the update methods apply to the derived sprite size, although those
     * methods compare against the literal 512.
     */
    static final int MAX_TILE = 512;
    public static ArchiveLoader sharedCache;
    /**
     * Partner node for cross-fade drawing. An update clears the partner's state and then updates
     * the partner once, so a chain is never walked further than one step.
     */
    SceneNode2 parent;
    int size;
    final int originZ;
    final int definitionId;
    /**
     * Edge colours taken from the first and last sampled texture pixels when the sprite is built.
     * Strip mode uses them to fill the space above and below the strip.
     */
    int topFill;
    int bottomFill;
    int childCount;
    final int originY;
    /**
     * Visible subset of tiles, sorted by each element's sortKey. It has the same length as tiles,
     * so every element can pass the visibility test without overflow. Only the first childCount
     * entries are meaningful.
     */
    SceneElement[] children;
    /**
     * Starting point of the depth interpolation in setDepthFromSlope. attachTo sets it.
     */
    int baseOffset;
    /**
     * MoveState.SECOND selects single-strip sprite drawing. Any other value tiles the sprite in
     * both directions.
     */
    MoveState type;
    /**
     * Separate copy of the model's data array. It is handed back to applyFrame whenever the frame
     * state changes.
     */
    byte[] modelBytes;
    SceneTile model;
    /**
     * Sprite built lazily from sampled texture pixels. It is set to null whenever the size
     * changes, so the next draw rebuilds it at the new size.
     */
    ModelHandle cachedModel;
    /**
     * A negative value, as read back, means the node has no model, so the update methods never try
     * to load one.
     */
    int fileId;
    final int originX;
    /**
     * When set, depth drives the cross-fade weight in drawLayers and drawChildren. When clear, the
     * weight stays 0.
     */
    boolean active;
    /**
     * Element passed to every child's prepare call. The constructor picks it from tiles.
     */
    SceneElement anchor;
    /**
     * Full candidate element array. Each level change re-tests every entry for visibility.
     */
    SceneElement[] tiles;
    /**
     * Blend weight used as transparency when the node is active. attachTo resets it to 0, and
     * setDepthFromSlope sets it.
     */
    int depth;
    /**
     * Frame state last applied to the model. Drawing skips applyFrame while the requested state
     * matches it.
     */
    int lastFlags;
    /**
     * Level seen by the last update. A different incoming level triggers the size recompute and
     * the visibility rebuild.
     */
    int lastLevel = -1791708155;
    /**
     * Starts true so that the first update runs a prepare pass. It stays true while any child
     * reports that it is not ready.
     */
    boolean dirty = true;

    public SceneNode2 getParent() {
        return parent;
    }

    /**
     * Returns true if any child prepare or the partner's update reported a change. The update runs
     * in four steps: rebuild the visible list on a level change, retry prepares while dirty, load
     * or drop the model, then update the partner.
     */
    public boolean updateTiles(Graphics2 graphics, int level, int visibleFlag) {
        if (this.lastLevel * 1736705843 != level) {
            this.lastLevel = 1791708155 * level;
            // The sprite size comes from ComponentBase.highestSetBit(level) and is clamped to
            // 1..512. For example, a result of 1024 becomes 512, and a result of 0 or less becomes
            // 1.
            int quadCount = ComponentBase.highestSetBit(level, -1483656341);
            if (quadCount > 512) {
                quadCount = 512;
            }

            if (quadCount <= 0) {
                quadCount = 1;
            }

            // A size change invalidates the sprite, because the sprite was sampled at the old
            // size.
            if (this.size * -309263363 != quadCount) {
                this.size = 2057531733 * quadCount;
                this.cachedModel = null;
            }

            // When tiles is null, both childCount and children are left untouched.
            if (null != this.tiles) {
                this.childCount = 0;
                // Sort keys gathered in parallel with children, so the key at index i belongs to
                // children[i].
                int[] distances = new int[this.tiles.length];

                for (int index = 0; index < this.tiles.length; ++index) {
                    SceneElement tile = this.tiles[index];
                    // Each element decides its own visibility from the node origin and the new
                    // level. Visible elements are appended in tiles order.
                    if (tile.isVisible(this.originX * 241892299, this.originZ * 48637759, this.originY * 621680859, this.lastLevel * 1736705843)) {
                        distances[this.childCount * -19896191] = tile.sortKey;
                        this.children[(this.childCount += 1572329345) * -19896191 - 1] = tile;
                    }
                }

                // Keys and children are passed together over the range 0..childCount-1. With no
                // visible elements the range is 0..-1.
                ResourceStore.sortPairs(distances, this.children, 0, this.childCount * -19896191 - 1, (byte) 103);
            }

            // Forces every visible child to be prepared again against the new list.
            this.dirty = true;
        }

        boolean changed = false;
        if (this.dirty) {
            this.dirty = false;

            // Walks from the last child to the first. A child returning false keeps dirty set, so
            // the next update retries the whole list, including the children that already
            // succeeded.
            for (int index = -19896191 * this.childCount - 1; index >= 0; --index) {
                boolean updated = this.children[index].prepare(graphics, this.anchor);
                this.dirty |= !updated;
                changed |= updated;
            }
        }

        // A model is kept only while visibleFlag is nonzero and the graphics supports models.
        // Otherwise it is dropped, and drawing falls back to the sprite or fill path. Loading is
        // attempted only while the model is null, so a failed load is retried on the next update.
        if (0 != visibleFlag && graphics.hasModelSupport()) {
            if (null == this.model && this.fileId * 274711045 >= 0) {
                loadModel(graphics, -2107651511);
            }
        } else {
            this.model = null;
        }

        // The partner's parent link and active flag are cleared before its update. Its own parent
        // check then fails, so the recursion stops after one level, and it also ends on a
        // self-link.
        if (null != this.parent && this != this.parent) {
            this.parent.clearStateWith(1371377632);
            changed |= this.parent.updateTilesIndexed(graphics, level, visibleFlag, -390498100);
        }

        return changed;
    }

    /**
     * Resets blending: the node becomes inactive, its partner link is dropped and depth returns to
     * 0.
     */
    public void clearState() {
        active = false;
        parent = null;
        depth = 0;
    }

    /**
     * Delegates to setDepthFromSlope.
     */
    public void setDepth(int alpha, int value) { setDepthFromSlope(alpha, value); }

    /**
     * Links newParent as the partner and starts a fresh fade. The current blend position is
     * carried into baseOffset so that the fade continues from where it stood.
     */
    public void attachTo(SceneNode2 newParent, int ignored) {
        try {
            // An active node bases its offset on its own current depth. Otherwise the offset is
            // derived from an active new parent's depth, or it is 0.
            if (active) {
                baseOffset = 180759283 * depth;
            } else if (newParent != null && newParent.active) {
                baseOffset = 107492651 - newParent.depth * 180759283;
            } else {
                baseOffset = 0;
            }

            // These assignments come after baseOffset is computed, because that computation reads
            // the old active flag and the old depth.
            active = true;
            this.parent = newParent;
            depth = 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.a(" + ')');
        }
    }

    /**
     * Builds the model from the file store entry fileId, but only once the store reports that the
     * file is ready. Any exception is swallowed, so a failed load leaves the state as it was, and
     * the update methods try again later.
     */
    void loadModel(Graphics2 graphics, int ignored) {
        try {
            try {
                // When the file is not ready, nothing changes. The model stays null, and the next
                // update calls this method again.
                if (ObjectLinkSync.linkCache.isFileReady(fileId * 274711045, -1709307053)) {
                    graphics.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                    this.model = graphics.createModel(MeshPart.load(ObjectLinkSync.linkCache, 274711045 * fileId, 0), 1099776, 0, 255, 1);
                    // The arraycopy makes modelBytes an array separate from the one getData
                    // returned.
                    byte[] data = this.model.getData();
                    if (data == null) {
                        this.modelBytes = null;
                    } else {
                        this.modelBytes = new byte[data.length];
                        System.arraycopy(data, 0, this.modelBytes, 0, data.length);
                    }
                }
            } catch (Exception loadFailure) {}
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.k(" + ')');
        }
    }

    /**
     * Installs the globals that loading and drawing read: the file store for model files, the
     * definition table for tile entries, and the texture source for sprites. Drawing and loading
     * dereference these, so they need to be set before either runs.
     */
    public static void setupResources(FileStore2 store, LocDefinitionTable table, LightingSource input) {
        ObjectLinkSync.linkCache = store;
        DefinitionTables.locTable = table;
        TextureSources.cache = input;
    }

    /**
     * Performs the same three assignments as setupResources.
     */
    public static void setupResourcesAlt(FileStore2 store, LocDefinitionTable table, LightingSource input) {
        ObjectLinkSync.linkCache = store;
        DefinitionTables.locTable = table;
        TextureSources.cache = input;
    }

    /**
     * Performs the same steps as loadModel, without the RuntimeException wrapping.
     */
    void reloadModel(Graphics2 graphics) {
        try {
            if (ObjectLinkSync.linkCache.isFileReady(fileId * 274711045, 564961828)) {
                graphics.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                this.model = graphics.createModel(MeshPart.load(ObjectLinkSync.linkCache, 274711045 * fileId, 0), 1099776, 0, 255, 1);
                byte[] data = this.model.getData();
                if (data == null) {
                    this.modelBytes = null;
                } else {
                    this.modelBytes = new byte[data.length];
                    System.arraycopy(data, 0, this.modelBytes, 0, data.length);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Forwards to SceneElement.reset.
     */
    public static void clearCache() { SceneElement.reset(); }

    /**
     * Applies the same reset as clearState. The update methods call it on the partner before
     * updating it.
     */
    public void clearStateWith(int ignored) {
        try {
            active = false;
            parent = null;
            depth = 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.n(" + ')');
        }
    }

    /**
     * Performs the same steps as loadModel, without the RuntimeException wrapping.
     */
    void refreshModel(Graphics2 graphics) {
        try {
            if (ObjectLinkSync.linkCache.isFileReady(fileId * 274711045, 1120283126)) {
                graphics.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                this.model = graphics.createModel(MeshPart.load(ObjectLinkSync.linkCache, 274711045 * fileId, 0), 1099776, 0, 255, 1);
                byte[] data = this.model.getData();
                if (data == null) {
                    this.modelBytes = null;
                } else {
                    this.modelBytes = new byte[data.length];
                    System.arraycopy(data, 0, this.modelBytes, 0, data.length);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Applies the same reset as clearState.
     */
    public void clearAll() {
        active = false;
        parent = null;
        depth = 0;
    }

    public boolean isActive() { return active; }

    public void clearAllState() {
        active = false;
        parent = null;
        depth = 0;
    }

    /**
     * Draws this node, or the node and its partner cross-faded. The transparency weight comes from
     * depth when the node is active, and is 0 otherwise.
     */
    public void drawLayers(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int roll, int colour, boolean withFill, boolean useCopy, byte unusedByte) {
        try {
            int transparency = 0;
            if (this.active) {
                transparency = -2092708953 * depth;
            }

            if (this.parent != null) {
                // draw the pair in a stable order so both nodes blend the same way
                SceneNode2 first = this;
                SceneNode2 second = this.parent;
                // Swapping the roles also flips the weight, so each node keeps the same share of
                // the blend whichever node draws first.
                if (first.hashCode() > second.hashCode()) {
                    first = this.parent;
                    second = this;
                    transparency = 255 - transparency;
                }

                // The first node draws with alpha 255 - transparency and may fill the background.
                // The second node draws with the complement and never fills. For example,
                // transparency 64 gives alpha 191 for the first node and alpha 64 for the second.
                first.drawInternal(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, roll, colour, withFill, useCopy, transparency, (byte) -93);
                second.drawInternal(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, roll, colour, false, useCopy, 255 - transparency, (byte) -92);
            } else {
                // A node without a definition, read back as -1, gets an opaque background first.
                // The OR with 0xff000000 forces the alpha byte to full.
                if (975337099 * definitionId == -1) {
                    graphics.fillRect(left, top, width, tileSize, 0xff000000 | colour, 0);
                }

                drawInternal(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, roll, colour, withFill, useCopy, transparency, (byte) -8);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.o(" + ')');
        }
    }

    /**
     * Performs the same steps as drawModelAt, without the exception wrapping.
     */
    void drawRotatedModelAt(Graphics2 graphics, int pitch, int yaw, int roll, int state) {
        ModelTransform2 oldTransform = graphics.getTransform();
        ModelTransform2 rotation = new ModelTransform2();
        rotation.setTranslation(0.0F, 0.0F, 0.0F);
        rotation.rotate(0.0F, -1.0F, 0.0F, TrigTables.toRadians(-yaw & 0x3fff));
        rotation.rotate(-1.0F, 0.0F, 0.0F, TrigTables.toRadians(-pitch & 0x3fff));
        rotation.rotate(0.0F, 0.0F, -1.0F, TrigTables.toRadians(-roll & 0x3fff));
        graphics.setTransform(rotation);
        ModelTransform2 animTransform = new ModelTransform2();
        if (state != 1895789637 * lastFlags) {
            this.model.applyFrame((byte) state, modelBytes);
            lastFlags = state * -864584051;
        }

        this.model.render(animTransform, null, 0);
        graphics.setTransform(oldTransform);
    }

    /**
     * Performs the same steps as drawInternal, without the exception wrapping.
     */
    void drawFrame(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int roll, int colour, boolean withFill, boolean useCopy, int transparency) {
        int alpha = 255 - transparency;
        graphics.pushState();
        if (this.model == null) {
            graphics.setRenderMode(2, 0);
            yaw = yaw + baseYaw & 0x3fff;
            boolean validTile = -1 != 975337099 * definitionId && -309263363 * size != 0;
            if (validTile) {
                ClientState state = DefinitionTables.locTable.getEntry(975337099 * definitionId, (byte) 19);

                if (null == this.cachedModel && TextureSources.cache.isReady(1149438545 * state.flags, state.type == ModeType3.HIGH ? ScriptOps9.ONE : ScriptOps9.ZERO, 0.7F, -309263363 * this.size, this.size * -309263363, false, 332586242)) {
                    int[] pixels =
                        ModeType3.HIGH == state.type
                            ? TextureSources.cache.sampleMixed(1149438545 * state.flags, 0.7F, this.size * -309263363, this.size * -309263363, false, 265205787)
                            : TextureSources.cache.sampleAmbient(1149438545 * state.flags, 0.7F, this.size * -309263363, -309263363 * this.size, false, (byte) 0);
                    this.topFill = pixels[0] * 1877177275;
                    this.bottomFill = -1320987239 * pixels[pixels.length - 1];
                    this.cachedModel = graphics.createSprite(pixels, 0, state.textureSize * 1258448799, state.textureSize * 1258448799, state.textureSize * 1258448799, (byte) 73);
                }

                int blendMode = alpha == 255 ? ModeType3.HIGH == state.type ? 1 : 0 : 1;
                if (1 == blendMode && withFill) {
                    graphics.fillRect(left, top, width, tileSize, colour, 0);
                }

                if (null != this.cachedModel) {
                    int pitchOffset = tileSize * pitch / -4096;
                    int yawOffset = (width - tileSize) / 2 + tileSize * yaw / 4096;

                    while (yawOffset > tileSize) {
                        yawOffset -= tileSize;
                    }

                    while (yawOffset < 0) {
                        yawOffset += tileSize;
                    }

                    if (MoveState.SECOND == this.type) {
                        for (int column = yawOffset - tileSize; column < width; column += tileSize) {
                            this.cachedModel.drawTinted(left + column, top + pitchOffset, tileSize, tileSize, 0, alpha << 24 | 0x00FFFFFF, blendMode);
                        }

                        if (0 != (-1378526861 * this.topFill & -16777216)) {
                            graphics.fillRect(0, 0, width, top + pitchOffset + 1, this.topFill * -1378526861, 669882514);
                        }

                        if (0 != (1600335529 * this.bottomFill & -16777216)) {
                            graphics.fillRect(0, pitchOffset + top + tileSize, width, tileSize - (pitchOffset + top + tileSize), this.bottomFill * 1600335529, 669882514);
                        }
                    } else {
                        while (pitchOffset > tileSize) {
                            pitchOffset -= tileSize;
                        }

                        while (pitchOffset < 0) {
                            pitchOffset += tileSize;
                        }

                        for (int column = yawOffset - tileSize; column < width; column += tileSize) {
                            for (int row = pitchOffset - tileSize; row < tileSize; row += tileSize) {
                                this.cachedModel.drawTinted(left + column, row + top, tileSize, tileSize, 0, alpha << 24 | 0x00FFFFFF, blendMode);
                            }
                        }
                    }
                }
            } else {
                graphics.fillRect(left, top, width, tileSize, alpha << 24 | colour, withFill ? 0 : 1);
            }
        } else if (useCopy) {
            Matrix4 oldMatrix = graphics.getProjection();
            Matrix4 localMatrix = graphics.getProjection();
            oldMatrix.values[2] = oldMatrix.values[3];
            oldMatrix.values[6] = oldMatrix.values[7];
            oldMatrix.values[10] = oldMatrix.values[11];
            oldMatrix.values[14] = oldMatrix.values[15];
            graphics.setProjection(oldMatrix);
            this.drawModelAt(graphics, pitch, yaw, roll, transparency, -562140018);
            graphics.setProjection(localMatrix);
        } else {
            if (withFill) {
                graphics.setRenderMode(3, colour);
            }

            this.drawModelAt(graphics, pitch, yaw, roll, transparency, -1973467781);
        }

        for (int index = this.childCount * -19896191 - 1; index >= 0; --index) {
            SceneElement childTile = this.children[index];
            childTile.draw(graphics, left, top, width, tileSize, pitch, yaw, this.originX * 241892299, this.originZ * 48637759, this.originY * 621680859, alpha);
        }

        graphics.setRenderMode(2, 0);
        graphics.popState();
    }

    void drawRotatedModel(Graphics2 graphics, int pitch, int yaw, int roll, int state) {
        ModelTransform2 oldTransform = graphics.getTransform();
        ModelTransform2 rotation = new ModelTransform2();
        rotation.setTranslation(0.0F, 0.0F, 0.0F);
        rotation.rotate(0.0F, -1.0F, 0.0F, TrigTables.toRadians(-yaw & 0x3fff));
        rotation.rotate(-1.0F, 0.0F, 0.0F, TrigTables.toRadians(-pitch & 0x3fff));
        rotation.rotate(0.0F, 0.0F, -1.0F, TrigTables.toRadians(-roll & 0x3fff));
        graphics.setTransform(rotation);
        ModelTransform2 animTransform = new ModelTransform2();
        if (state != 1895789637 * lastFlags) {
            this.model.applyFrame((byte) state, modelBytes);
            lastFlags = state * -864584051;
        }

        this.model.render(animTransform, null, 0);
        graphics.setTransform(oldTransform);
    }

    /**
     * Convenience draw with roll 0, background fill on, and the projection copy off.
     */
    public void drawSimpleAlt(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int unusedRoll, int colour) {
        drawLayers(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, 0, colour, true, false, (byte) 17);
    }

    public SceneNode2 getParentLink() { return parent; }

    /**
     * Performs the same steps as loadModel, without the RuntimeException wrapping.
     */
    void loadModelFromFile(Graphics2 graphics) {
        try {
            if (ObjectLinkSync.linkCache.isFileReady(fileId * 274711045, -1826255437)) {
                graphics.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                this.model = graphics.createModel(MeshPart.load(ObjectLinkSync.linkCache, 274711045 * fileId, 0), 1099776, 0, 255, 1);
                byte[] data = this.model.getData();
                if (data == null) {
                    this.modelBytes = null;
                } else {
                    this.modelBytes = new byte[data.length];
                    System.arraycopy(data, 0, this.modelBytes, 0, data.length);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Performs the same steps as updateTiles, with identical results.
     */
    public boolean updateTilesAlt(Graphics2 graphics, int level, int visibleFlag) {
        if (this.lastLevel * 1736705843 != level) {
            this.lastLevel = 1791708155 * level;
            int quadCount = ComponentBase.highestSetBit(level, -524919883);
            if (quadCount > 512) {
                quadCount = 512;
            }

            if (quadCount <= 0) {
                quadCount = 1;
            }

            if (this.size * -309263363 != quadCount) {
                this.size = 2057531733 * quadCount;
                this.cachedModel = null;
            }

            if (null != this.tiles) {
                this.childCount = 0;
                int[] distances = new int[this.tiles.length];

                for (int index = 0; index < this.tiles.length; ++index) {
                    SceneElement tile = this.tiles[index];
                    if (tile.isVisible(this.originX * 241892299, this.originZ * 48637759, this.originY * 621680859, this.lastLevel * 1736705843)) {
                        distances[this.childCount * -19896191] = tile.sortKey;
                        this.children[(this.childCount += 1572329345) * -19896191 - 1] = tile;
                    }
                }

                ResourceStore.sortPairs(distances, this.children, 0, this.childCount * -19896191 - 1, (byte) -9);
            }

            this.dirty = true;
        }

        boolean changed = false;
        if (this.dirty) {
            this.dirty = false;

            for (int index = -19896191 * this.childCount - 1; index >= 0; --index) {
                boolean updated = this.children[index].prepare(graphics, this.anchor);
                this.dirty |= !updated;
                changed |= updated;
            }
        }

        if (0 != visibleFlag && graphics.hasModelSupport()) {
            if (null == this.model && this.fileId * 274711045 >= 0) {
                loadModel(graphics, -2147225076);
            }
        } else {
            this.model = null;
        }

        if (null != this.parent && this != this.parent) {
            this.parent.clearStateWith(1371377632);
            changed |= this.parent.updateTilesIndexed(graphics, level, visibleFlag, 179403100);
        }

        return changed;
    }

    /**
     * Draws one layer at alpha 255 - transparency. The sprite path runs when there is no model,
     * and the model path runs otherwise. After either path, the visible children are drawn on top.
     * The graphics state is pushed at the start and popped at the end, so the render-mode and fill
     * changes stay local to the call.
     */
    void drawInternal(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int roll, int colour, boolean withFill, boolean useCopy, int transparency, byte unusedByte) {
        try {
            int alpha = 255 - transparency;
            graphics.pushState();
            // The model path is taken only when an update has loaded a model. Otherwise the layer
            // is drawn from its definition's texture.
            if (this.model == null) {
                graphics.setRenderMode(2, 0);
                // Angles use 14-bit units, so the sum of baseYaw and yaw is wrapped into 0..16383.
                yaw = yaw + baseYaw & 0x3fff;
                // A sprite is drawn only when the node has a definition and a nonzero size.
                // Otherwise the flat fill at the end of this branch is used.
                boolean validTile = -1 != 975337099 * definitionId && -309263363 * size != 0;
                if (validTile) {
                    ClientState state = DefinitionTables.locTable.getEntry(975337099 * definitionId, (byte) 51);

                    // The sprite is built once, and only after the texture source reports that it
                    // is ready. Until then the node draws only the optional fill and its children.
                    // HIGH-type entries sample mixed texels, and other types sample ambient
                    // texels.
                    if (null == this.cachedModel && TextureSources.cache.isReady(1149438545 * state.flags, state.type == ModeType3.HIGH ? ScriptOps9.ONE : ScriptOps9.ZERO, 0.7F, -309263363 * this.size, this.size * -309263363, false, -1734842021)) {
                        int[] pixels =
                            ModeType3.HIGH == state.type
                                ? TextureSources.cache.sampleMixed(1149438545 * state.flags, 0.7F, this.size * -309263363, this.size * -309263363, false, 265205787)
                                : TextureSources.cache.sampleAmbient(1149438545 * state.flags, 0.7F, this.size * -309263363, -309263363 * this.size, false, (byte) 0);
                        // The first and last pixels become the colours for filling above and below
                        // the strip. An empty pixel array would fail on this line.
                        this.topFill = pixels[0] * 1877177275;
                        this.bottomFill = -1320987239 * pixels[pixels.length - 1];
                        this.cachedModel = graphics.createSprite(pixels, 0, state.textureSize * 1258448799, state.textureSize * 1258448799, state.textureSize * 1258448799, (byte) 84);
                    }

                    // An opaque HIGH-type layer and any translucent layer use blend mode 1. An
                    // opaque layer of another type uses mode 0.
                    int blendMode = alpha == 255 ? ModeType3.HIGH == state.type ? 1 : 0 : 1;
                    // Under blend mode 1 the sprite does not cover everything behind it, so the
                    // background colour is laid down first when filling is requested.
                    if (1 == blendMode && withFill) {
                        graphics.fillRect(left, top, width, tileSize, colour, 0);
                    }

                    if (null != this.cachedModel) {
                        // Pitch moves the sprite vertically by a fraction of tileSize. A full 4096
                        // units shifts it by one tile, in the opposite direction to the sign of
                        // pitch.
                        int pitchOffset = tileSize * pitch / -4096;
                        // The sprite is centred horizontally, then shifted by yaw as a fraction of
                        // 4096. Example: width 512, tileSize 256, yaw 8192 gives 128 + 512 = 640,
                        // and the loops below reduce this to 128.
                        int yawOffset = (width - tileSize) / 2 + tileSize * yaw / 4096;

                        // wrap the horizontal start into one tile width
                        while (yawOffset > tileSize) {
                            yawOffset -= tileSize;
                        }

                        while (yawOffset < 0) {
                            yawOffset += tileSize;
                        }

                        // Strip mode draws one row of sprites across the width at the pitch
                        // offset, without wrapping pitchOffset.
                        if (MoveState.SECOND == this.type) {
                            // Columns start one tile to the left of the wrapped offset, so the
                            // left edge of the area is always covered.
                            for (int column = yawOffset - tileSize; column < width; column += tileSize) {
                                this.cachedModel.drawTinted(left + column, top + pitchOffset, tileSize, tileSize, 0, alpha << 24 | 0x00FFFFFF, blendMode);
                            }

                            // fill above and below the single strip with the edge colours
                            if (0 != (-1378526861 * this.topFill & -16777216)) {
                                graphics.fillRect(0, 0, width, top + pitchOffset + 1, this.topFill * -1378526861, 669882514);
                            }

                            // The edge colours are used only if their alpha byte is nonzero.
                            if (0 != (1600335529 * this.bottomFill & -16777216)) {
                                graphics.fillRect(0, pitchOffset + top + tileSize, width, tileSize - (pitchOffset + top + tileSize), this.bottomFill * 1600335529, 669882514);
                            }
                        } else {
                            // In tiled mode the vertical offset is wrapped like the horizontal
                            // one, so that the sprite repeats in both directions.
                            while (pitchOffset > tileSize) {
                                pitchOffset -= tileSize;
                            }

                            while (pitchOffset < 0) {
                                pitchOffset += tileSize;
                            }

                            for (int column = yawOffset - tileSize; column < width; column += tileSize) {
                                // Rows start one tile above the wrapped offset and stop below
                                // tileSize, so they cover a band one tile tall below top.
                                for (int row = pitchOffset - tileSize; row < tileSize; row += tileSize) {
                                    this.cachedModel.drawTinted(left + column, row + top, tileSize, tileSize, 0, alpha << 24 | 0x00FFFFFF, blendMode);
                                }
                            }
                        }
                    }
                } else {
                    // This fallback fill carries the layer's alpha. Fill mode 0 is used when
                    // filling is requested, and mode 1 otherwise.
                    graphics.fillRect(left, top, width, tileSize, alpha << 24 | colour, withFill ? 0 : 1);
                }
            } else if (useCopy) {
                // copy the w column into z so the model keeps a constant depth
                Matrix4 oldMatrix = graphics.getProjection();
                // The matrix fetched second is the one restored after the draw. The edited matrix
                // is applied only for this model draw.
                Matrix4 localMatrix = graphics.getProjection();
                oldMatrix.values[2] = oldMatrix.values[3];
                oldMatrix.values[6] = oldMatrix.values[7];
                oldMatrix.values[10] = oldMatrix.values[11];
                oldMatrix.values[14] = oldMatrix.values[15];
                graphics.setProjection(oldMatrix);
                this.drawModelAt(graphics, pitch, yaw, roll, transparency, -436757768);
                graphics.setProjection(localMatrix);
            } else {
                // When filling is requested, render mode 3 with the colour is set before the model
                // is drawn.
                if (withFill) {
                    graphics.setRenderMode(3, colour);
                }

                this.drawModelAt(graphics, pitch, yaw, roll, transparency, -307102814);
            }

            // Children are drawn from the last index to the first, after the layer itself, so they
            // appear over it at the same alpha.
            for (int index = this.childCount * -19896191 - 1; index >= 0; --index) {
                SceneElement childTile = this.children[index];
                childTile.draw(graphics, left, top, width, tileSize, pitch, yaw, this.originX * 241892299, this.originZ * 48637759, this.originY * 621680859, alpha);
            }

            // Render mode 2 is restored before the state pop.
            graphics.setRenderMode(2, 0);
            graphics.popState();
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.p(" + ')');
        }
    }

    /**
     * Performs the same steps as updateTiles, but a RuntimeException is rethrown through
     * SegmentState.wrapException with a method tag. The partner update recurses into this method.
     */
    public boolean updateTilesIndexed(Graphics2 graphics, int level, int visibleFlag, int ignored) {
        try {
            if (this.lastLevel * 1736705843 != level) {
                this.lastLevel = 1791708155 * level;
                int quadCount = ComponentBase.highestSetBit(level, -1450089582);
                if (quadCount > 512) {
                    quadCount = 512;
                }

                if (quadCount <= 0) {
                    quadCount = 1;
                }

                if (this.size * -309263363 != quadCount) {
                    this.size = 2057531733 * quadCount;
                    this.cachedModel = null;
                }

                if (null != this.tiles) {
                    this.childCount = 0;
                    int[] distances = new int[this.tiles.length];

                    for (int index = 0; index < this.tiles.length; ++index) {
                        SceneElement tile = this.tiles[index];
                        if (tile.isVisible(this.originX * 241892299, this.originZ * 48637759, this.originY * 621680859, this.lastLevel * 1736705843)) {
                            distances[this.childCount * -19896191] = tile.sortKey;
                            this.children[(this.childCount += 1572329345) * -19896191 - 1] = tile;
                        }
                    }

                    ResourceStore.sortPairs(distances, this.children, 0, this.childCount * -19896191 - 1, (byte) 59);
                }

                this.dirty = true;
            }

            boolean changed = false;
            if (this.dirty) {
                this.dirty = false;

                for (int index = -19896191 * this.childCount - 1; index >= 0; --index) {
                    boolean updated = this.children[index].prepare(graphics, this.anchor);
                    this.dirty |= !updated;
                    changed |= updated;
                }
            }

            if (0 != visibleFlag && graphics.hasModelSupport()) {
                if (null == this.model && this.fileId * 274711045 >= 0) {
                    loadModel(graphics, -2049123538);
                }
            } else {
                this.model = null;
            }

            if (null != this.parent && this != this.parent) {
                this.parent.clearStateWith(1371377632);
                changed |= this.parent.updateTilesIndexed(graphics, level, visibleFlag, -844498874);
            }

            return changed;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.b(" + ')');
        }
    }

    /**
     * Returns the partner link, as getParent does.
     */
    public SceneNode2 getParentIndexed(int index) {
        try {
            return this.parent;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.y(" + ')');
        }
    }

    /**
     * Performs the same steps as drawLayers, without the exception wrapping.
     */
    public void drawChildren(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int roll, int colour, boolean withFill, boolean useCopy) {
        int transparency = 0;
        if (this.active) {
            transparency = -2092708953 * this.depth;
        }

        if (this.parent != null) {
            SceneNode2 first = this;
            SceneNode2 second = this.parent;
            if (first.hashCode() > second.hashCode()) {
                first = this.parent;
                second = this;
                transparency = 255 - transparency;
            }

            first.drawInternal(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, roll, colour, withFill, useCopy, transparency, (byte) -64);
            second.drawInternal(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, roll, colour, false, useCopy, 255 - transparency, (byte) -39);
        } else {
            if (this.definitionId * 975337099 == -1) {
                graphics.fillRect(left, top, width, tileSize, 0xFF000000 | colour, 0);
            }

            drawInternal(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, roll, colour, withFill, useCopy, transparency, (byte) -10);
        }

    }

    /**
     * Only the element arrays, anchor, origin, definition, type and file id are set here. Size,
     * the sprite and the model are produced later by updates and draws.
     */
    public SceneNode2(int definitionId, SceneElement[] tiles, int anchorIndex, int originX, int originZ, int originY, MoveState type, int fileId) {
        try {
            this.originX = originX * 1886835171;
            this.originZ = originZ * 201410751;
            this.originY = originY * -141024429;
            this.definitionId = definitionId * -1641955037;
            this.tiles = tiles;
            this.type = type;
            // children is sized to the full element array, so the visibility pass can store every
            // element.
            if (null != tiles) {
                this.children = new SceneElement[tiles.length];
                // A negative anchorIndex means no anchor. An index beyond the array throws, and
                // the exception is rethrown wrapped.
                this.anchor = anchorIndex >= 0 ? tiles[anchorIndex] : null;
            } else {
                this.children = null;
                this.anchor = null;
            }

            // A negative file id, as read back, keeps the update methods from ever loading a
            // model.
            this.fileId = fileId * -1139623219;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.<init>(" + ')');
        }
    }

    /**
     * Draws through drawLayers with roll 0, filling on and projection copy off. unusedRoll and
     * unusedAlpha have no effect.
     */
    public void drawAt(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int unusedRoll, int colour, int unusedAlpha) {
        try {
            drawLayers(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, 0, colour, true, false, (byte) 64);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.j(" + ')');
        }
    }

    /**
     * Performs the same steps as drawSimpleAlt.
     */
    public void drawSimple(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int unusedRoll, int colour) {
        drawLayers(graphics, baseYaw, left, top, width, tileSize, pitch, yaw, 0, colour, true, false, (byte) 25);
    }

    /**
     * Performs the same steps as loadModel, without the RuntimeException wrapping.
     */
    void reloadModelAlt(Graphics2 graphics) {
        try {
            if (ObjectLinkSync.linkCache.isFileReady(fileId * 274711045, 1373791341)) {
                graphics.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                this.model = graphics.createModel(MeshPart.load(ObjectLinkSync.linkCache, 274711045 * fileId, 0), 1099776, 0, 255, 1);
                byte[] data = this.model.getData();
                if (data == null) {
                    this.modelBytes = null;
                } else {
                    this.modelBytes = new byte[data.length];
                    System.arraycopy(data, 0, this.modelBytes, 0, data.length);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Performs the same steps as loadModel, without the RuntimeException wrapping.
     */
    void loadModelBackup(Graphics2 graphics) {
        try {
            if (ObjectLinkSync.linkCache.isFileReady(fileId * 274711045, 829130316)) {
                graphics.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                this.model = graphics.createModel(MeshPart.load(ObjectLinkSync.linkCache, 274711045 * fileId, 0), 1099776, 0, 255, 1);
                byte[] data = this.model.getData();
                if (data == null) {
                    this.modelBytes = null;
                } else {
                    this.modelBytes = new byte[data.length];
                    System.arraycopy(data, 0, this.modelBytes, 0, data.length);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Returns the active flag, as isActive does.
     */
    public boolean isActiveShort(short ignored) {
        try {
            return this.active;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.e(" + ')');
        }
    }

    /**
     * Performs the same steps as drawInternal, without the exception wrapping.
     */
    void drawBoth(Graphics2 graphics, int baseYaw, int left, int top, int width, int tileSize, int pitch, int yaw, int roll, int colour, boolean withFill, boolean useCopy, int transparency) {
        int alpha = 255 - transparency;
        graphics.pushState();
        if (this.model == null) {
            graphics.setRenderMode(2, 0);
            yaw = yaw + baseYaw & 0x3fff;
            boolean validTile = -1 != 975337099 * definitionId && -309263363 * size != 0;
            if (validTile) {
                ClientState state = DefinitionTables.locTable.getEntry(975337099 * definitionId, (byte) 51);

                if (null == this.cachedModel && TextureSources.cache.isReady(1149438545 * state.flags, state.type == ModeType3.HIGH ? ScriptOps9.ONE : ScriptOps9.ZERO, 0.7F, -309263363 * this.size, this.size * -309263363, false, -1144107340)) {
                    int[] pixels =
                        ModeType3.HIGH == state.type
                            ? TextureSources.cache.sampleMixed(1149438545 * state.flags, 0.7F, this.size * -309263363, this.size * -309263363, false, 265205787)
                            : TextureSources.cache.sampleAmbient(1149438545 * state.flags, 0.7F, this.size * -309263363, -309263363 * this.size, false, (byte) 0);
                    this.topFill = pixels[0] * 1877177275;
                    this.bottomFill = -1320987239 * pixels[pixels.length - 1];
                    this.cachedModel = graphics.createSprite(pixels, 0, state.textureSize * 1258448799, state.textureSize * 1258448799, state.textureSize * 1258448799, (byte) 9);
                }

                int blendMode = alpha == 255 ? ModeType3.HIGH == state.type ? 1 : 0 : 1;
                if (1 == blendMode && withFill) {
                    graphics.fillRect(left, top, width, tileSize, colour, 0);
                }

                if (null != this.cachedModel) {
                    int pitchOffset = tileSize * pitch / -4096;
                    int yawOffset = (width - tileSize) / 2 + tileSize * yaw / 4096;

                    while (yawOffset > tileSize) {
                        yawOffset -= tileSize;
                    }

                    while (yawOffset < 0) {
                        yawOffset += tileSize;
                    }

                    if (MoveState.SECOND == this.type) {
                        for (int column = yawOffset - tileSize; column < width; column += tileSize) {
                            this.cachedModel.drawTinted(left + column, top + pitchOffset, tileSize, tileSize, 0, alpha << 24 | 0x00FFFFFF, blendMode);
                        }

                        if (0 != (-1378526861 * this.topFill & -16777216)) {
                            graphics.fillRect(0, 0, width, top + pitchOffset + 1, this.topFill * -1378526861, 669882514);
                        }

                        if (0 != (1600335529 * this.bottomFill & -16777216)) {
                            graphics.fillRect(0, pitchOffset + top + tileSize, width, tileSize - (pitchOffset + top + tileSize), this.bottomFill * 1600335529, 669882514);
                        }
                    } else {
                        while (pitchOffset > tileSize) {
                            pitchOffset -= tileSize;
                        }

                        while (pitchOffset < 0) {
                            pitchOffset += tileSize;
                        }

                        for (int column = yawOffset - tileSize; column < width; column += tileSize) {
                            for (int row = pitchOffset - tileSize; row < tileSize; row += tileSize) {
                                this.cachedModel.drawTinted(left + column, row + top, tileSize, tileSize, 0, alpha << 24 | 0x00FFFFFF, blendMode);
                            }
                        }
                    }
                }
            } else {
                graphics.fillRect(left, top, width, tileSize, alpha << 24 | colour, withFill ? 0 : 1);
            }
        } else if (useCopy) {
            Matrix4 oldMatrix = graphics.getProjection();
            Matrix4 localMatrix = graphics.getProjection();
            oldMatrix.values[2] = oldMatrix.values[3];
            oldMatrix.values[6] = oldMatrix.values[7];
            oldMatrix.values[10] = oldMatrix.values[11];
            oldMatrix.values[14] = oldMatrix.values[15];
            graphics.setProjection(oldMatrix);
            this.drawModelAt(graphics, pitch, yaw, roll, transparency, 978949724);
            graphics.setProjection(localMatrix);
        } else {
            if (withFill) {
                graphics.setRenderMode(3, colour);
            }

            this.drawModelAt(graphics, pitch, yaw, roll, transparency, 1710770382);
        }

        for (int index = this.childCount * -19896191 - 1; index >= 0; --index) {
            SceneElement childTile = this.children[index];
            childTile.draw(graphics, left, top, width, tileSize, pitch, yaw, this.originX * 241892299, this.originZ * 48637759, this.originY * 621680859, alpha);
        }

        graphics.setRenderMode(2, 0);
        graphics.popState();
    }

    /**
     * Draws the model rotated by yaw, then pitch, then roll, and restores the previous transform
     * afterward. Callers pass the layer transparency as state, and that value is cast to a byte
     * for applyFrame. For example, 200 becomes -56.
     */
    void drawModelAt(Graphics2 graphics, int pitch, int yaw, int roll, int state, int ignored) {
        try {
            ModelTransform2 oldTransform = graphics.getTransform();
            ModelTransform2 rotation = new ModelTransform2();
            rotation.setTranslation(0.0F, 0.0F, 0.0F);
            // Each angle is negated and masked to 14 bits before conversion. The yaw rotation is
            // applied about the negative Y axis, pitch about the negative X axis, and roll about
            // the negative Z axis.
            rotation.rotate(0.0F, -1.0F, 0.0F, TrigTables.toRadians(-yaw & 0x3fff));
            rotation.rotate(-1.0F, 0.0F, 0.0F, TrigTables.toRadians(-pitch & 0x3fff));
            rotation.rotate(0.0F, 0.0F, -1.0F, TrigTables.toRadians(-roll & 0x3fff));
            graphics.setTransform(rotation);
            ModelTransform2 animTransform = new ModelTransform2();
            // The frame is re-applied only when state differs from the last applied state.
            // Repeated draws at the same transparency therefore skip applyFrame.
            if (state != 1895789637 * this.lastFlags) {
                this.model.applyFrame((byte) state, this.modelBytes);
                this.lastFlags = state * -864584051;
            }

            this.model.render(animTransform, null, 0);
            // Restoring the transform keeps this rotation from affecting the children or partner
            // drawn after this call.
            graphics.setTransform(oldTransform);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.d(" + ')');
        }
    }

    /**
     * Performs the same steps as the two-argument setDepth, with exceptions wrapped.
     */
    public void setDepth(int alpha, int value, int extra) {
        try {
            setDepthFromSlope(alpha, value);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.h(" + ')');
        }
    }

    /**
     * Interpolates from the base offset toward value by alpha out of 255. Alpha 0 gives the base
     * and alpha 255 gives value. For example, base 100, value 200 and alpha 128 give 128 * 100 /
     * 255 + 100 = 150. The result is stored whether or not the node is active.
     */
    public void setDepthFromSlope(int alpha, int value) {
        if (!this.active) {
        }

        this.depth = -1613222889 * (alpha * (value - -972381827 * this.baseOffset) / 255 + -972381827 * this.baseOffset);
    }

    /**
     * Script handler. The pop and the push reuse the same stack slot.
     */
    static final void pushVarbitFlag(ScriptState state, int arg) {
        try {
            // One index is popped and a 1 or 0 is pushed, so the stack size is unchanged. The
            // index must be within client.ignores (the ignore list; enabled is the flag 2 bit of its record).
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.ignores[value].enabled ? 1 : 0;
        } catch (RuntimeException ex) {
            // An out-of-range index or an empty stack raises a RuntimeException, which is rethrown
            // wrapped with a method tag.
            throw SegmentState.wrapException(ex, "qn.yk(" + ')');
        }
    }

    /**
     * Script handler that pops a component id and passes it to ComponentScripts.pushText, which
     * receives the resolved component and its group.
     */
    static final void pushInterfaceText(ScriptState state, int arg) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The group is chosen by the id's upper 16 bits. For example, id 0x00050003 selects
            // KeyCodec.groups[5], and the full id is passed to AbstractEngine.resolve.
            ComponentScripts.pushText(AbstractEngine.resolve(componentId, 107363198), KeyCodec.groups[componentId >> 16], state, 1408072000);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "qn.dq(" + ')');
        }
    }
}
