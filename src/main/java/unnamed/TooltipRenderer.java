/*
 * Draws a text tooltip either as a skinned box built from loaded sprites and a loaded font or,
 * when RotatingSprite.loaded is false, as a plain filled and outlined rectangle at a fixed corner.
 * Setup methods store the target context, canvas, offsets, minimum size and the asset and colour
 * ids in static fields spread over several classes, clear the cached border, edge and panel
 * sprites, and set RotatingSprite.loaded. The loader methods then fill any null asset slot whose
 * file is ready and report whether one was still missing, while the draw methods read the same
 * statics to size, place and paint the box. All state is static, so each draw sees the last
 * configuration applied, and the class cannot be instantiated.
 */
package unnamed;

public class TooltipRenderer {
    /**
     * Object alignX is called on to place the skinned box horizontally; replaced on every setup
     * call.
     */
    static GameContext context;

    /**
     * Corner sprite; its getHash() and getAvailable() values also inset the panel fill and the
     * edge strips. Nulled on every setup so the loaders fetch it again from the border id.
     */
    static Buffer2 borderSprite;

    /**
     * Minimum box width, stored as the setup argument times a constant; the draw methods read it
     * through another constant and widen any narrower box to it.
     */
    static int minWidth;

    /**
     * Horizontal shift added to the box after alignX has placed it, stored scaled in the same way
     * as minWidth.
     */
    static int offsetX;

    /**
     * Minimum box height, stored and applied the same way as minWidth but against the box height.
     */
    static int minHeight;

    /**
     * Always throws Error, which the RuntimeException handler does not catch, so no instance is
     * ever created and the class is used only through its static members.
     */
    TooltipRenderer() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("at.<init>(").append(')').toString());
        }
    }

    /**
     * Stores every argument in a static slot, each int as the argument times a fixed constant, and
     * nulls the border, edge and panel sprites so the next load uses the new ids. The font metrics
     * in ModelHolder.cache and the font sprites in ProgressWidget.sharedCache are not cleared, so
     * the loaders in this class do not fetch them again for a new fontId once present. It ends by
     * calling SlotTable2.loadSpriteArrays and setting RotatingSprite.loaded, which sends the draw
     * methods down the skinned path.
     */
    public static void configure(
        GameContext gameContext,
        Canvas2 targetCanvas,
        int x,
        int y,
        int width,
        int height,
        int borderId,
        int edgeId,
        int panelId,
        int textColor,
        int fontId
    ) {
        context = gameContext;
        // The draw methods call alignY on this canvas to place the box vertically, so the canvas
        // and the context together decide the box position.
        RenderTarget.canvas = targetCanvas;
        offsetX = x * 1424022611;
        LayoutState.layoutY = -1770518505 * y;
        minWidth = width * -1614272537;
        minHeight = height * -1560976713;
        // The three asset ids feed the loaders: borderId selects borderSprite, edgeId the
        // ResourceStore.sharedStore edge sprite, and panelId the AbstractListener.panelBuffer fill
        // sprite.
        ArrayIterator.sharedCounter = borderId * 1233491515;
        SizeState.sizeValue = edgeId * -385267477;
        ViewState.viewValue = -2033738153 * panelId;
        // Cleared after the ids change so the loaders see null slots and load from the new ids
        // instead of keeping sprites fetched under the old ones.
        borderSprite = null;
        ResourceStore.sharedStore = null;
        AbstractListener.panelBuffer = null;
        ComponentBase.color = textColor * -319408793;
        // fontId selects both the metrics, read from FontLoader.archive, and the glyph sprites,
        // read from TextFormatter.fontSource.
        ScriptOps5.counter = fontId * -107199209;
        // Its return value is not checked here; the draw methods call it again before each skinned
        // draw and return early while it reports false.
        SlotTable2.loadSpriteArrays((byte) 3);
        RotatingSprite.loaded = true;
    }

    /**
     * Same steps in the same order as configure; a change made to one of the four setup methods
     * leaves the others behaving as before unless it is copied to them.
     */
    public static void resetConfig(
        GameContext gameContext,
        Canvas2 targetCanvas,
        int x,
        int y,
        int width,
        int height,
        int borderId,
        int edgeId,
        int panelId,
        int textColor,
        int fontId
    ) {
        context = gameContext;
        RenderTarget.canvas = targetCanvas;
        // offsetX and LayoutState.layoutY are added after alignX and alignY, so they shift the
        // aligned box rather than replacing the alignment.
        offsetX = x * 1424022611;
        LayoutState.layoutY = -1770518505 * y;
        // Worked case for the minimum: a box that pads out to 120 wide with a minimum of 150 is
        // widened to 150 by the draw methods, while a 180-wide box is left as is.
        minWidth = width * -1614272537;
        minHeight = height * -1560976713;
        ArrayIterator.sharedCounter = borderId * 1233491515;
        SizeState.sizeValue = edgeId * -385267477;
        ViewState.viewValue = -2033738153 * panelId;
        borderSprite = null;
        ResourceStore.sharedStore = null;
        AbstractListener.panelBuffer = null;
        // Used only by the skinned path, combined with a fixed top byte when the text is drawn;
        // the fallback path draws its text with -1 and ignores this colour.
        ComponentBase.color = textColor * -319408793;
        ScriptOps5.counter = fontId * -107199209;
        SlotTable2.loadSpriteArrays((byte) 3);
        RotatingSprite.loaded = true;
    }

    /**
     * Identical to configure, so repeating it with unchanged ids still nulls the three cached
     * sprites and makes the loaders fetch them again.
     */
    public static void reconfigure(
        GameContext gameContext,
        Canvas2 targetCanvas,
        int x,
        int y,
        int width,
        int height,
        int borderId,
        int edgeId,
        int panelId,
        int textColor,
        int fontId
    ) {
        context = gameContext;
        RenderTarget.canvas = targetCanvas;
        offsetX = x * 1424022611;
        LayoutState.layoutY = -1770518505 * y;
        minWidth = width * -1614272537;
        minHeight = height * -1560976713;
        ArrayIterator.sharedCounter = borderId * 1233491515;
        SizeState.sizeValue = edgeId * -385267477;
        ViewState.viewValue = -2033738153 * panelId;
        // The skinned draw code dereferences this slot without a null check, so it relies on it
        // having been loaded again before the next skinned draw.
        borderSprite = null;
        ResourceStore.sharedStore = null;
        AbstractListener.panelBuffer = null;
        ComponentBase.color = textColor * -319408793;
        ScriptOps5.counter = fontId * -107199209;
        SlotTable2.loadSpriteArrays((byte) 3);
        RotatingSprite.loaded = true;
    }

    /**
     * Fourth copy of the same setup sequence; each call overwrites all eleven settings together,
     * so changing one setting means passing the current values of the rest again.
     */
    public static void applyConfig(
        GameContext gameContext,
        Canvas2 targetCanvas,
        int x,
        int y,
        int width,
        int height,
        int borderId,
        int edgeId,
        int panelId,
        int textColor,
        int fontId
    ) {
        context = gameContext;
        RenderTarget.canvas = targetCanvas;
        offsetX = x * 1424022611;
        LayoutState.layoutY = -1770518505 * y;
        minWidth = width * -1614272537;
        minHeight = height * -1560976713;
        ArrayIterator.sharedCounter = borderId * 1233491515;
        SizeState.sizeValue = edgeId * -385267477;
        ViewState.viewValue = -2033738153 * panelId;
        borderSprite = null;
        ResourceStore.sharedStore = null;
        AbstractListener.panelBuffer = null;
        ComponentBase.color = textColor * -319408793;
        ScriptOps5.counter = fontId * -107199209;
        SlotTable2.loadSpriteArrays((byte) 3);
        // Set last, after the ids are stored and the cached slots cleared, so the draw methods
        // switch to the skinned path only once both have happened.
        RotatingSprite.loaded = true;
    }

    /**
     * Chooses the skinned or fallback layout from RotatingSprite.loaded, draws the box and text,
     * passes the covered rectangle to InterfaceType.markVisibleAreas, and optionally flushes and
     * presents the graphics. When RotatingSprite.loaded is false the || short-circuits and
     * loadSpriteArrays is not called, so the fallback never waits on assets.
     */
    public static void drawTooltip(
        String text,
        boolean flushAfter,
        Graphics2 graphics,
        Font2 fallbackFont,
        ArrayUtil fallbackMetrics
    ) {
        // Nothing is drawn while the skinned tooltip is enabled but its assets are not loaded yet
        boolean ready = !RotatingSprite.loaded || SlotTable2.loadSpriteArrays((byte) 3);
        if (!ready) {
            return;
        }

        // Past the early return ready is always true, so RotatingSprite.loaded alone decides the
        // branch.
        if (RotatingSprite.loaded && ready) {
            // The skinned path uses the loaded metrics and font sprites, not the fallback
            // arguments, and nothing here checks them or the border, edge and panel sprites for
            // null.
            ArrayUtil metrics = ModelHolder.cache;
            Font2 font = graphics.createFontRenderer(
                metrics,
                ProgressWidget.sharedCache,
                true
            );
            int textWidth = metrics.measureMaxLineWidth(text, 250, null, -1040069701);
            // Height comes from the metrics' own line height, while the fallback branch uses a
            // fixed 13 per line.
            int textHeight = metrics.computeHeight(
                text,
                250,
                metrics.lineHeight * -877464383,
                null,
                1563614342
            );
            // The edge thickness comes from getHash() on the edge sprite; it sets the padding and
            // positions the right and bottom corners and edges.
            int edgeSize = ResourceStore.sharedStore.getHash();
            // Worked case: for edgeSize 6 and text measuring 100 by 30, padding is 10 and the box
            // is 120 by 50 before the minimum checks.
            int padding = 4 + edgeSize;
            int boxWidth = padding * 2 + textWidth;
            int boxHeight = padding * 2 + textHeight;
            if (boxWidth < minWidth * -584975401) {
                boxWidth = -584975401 * minWidth;
            }

            if (boxHeight < 1613175559 * minHeight) {
                boxHeight = 1613175559 * minHeight;
            }

            // alignX gets the box width and the canvas width, and offsetX is added afterwards;
            // alignY below does the same with heights on the stored canvas.
            int boxX = context.alignX(
                boxWidth,
                1635790773 * client.canvasWidth,
                1599324588
            ) + 843433947 * offsetX;
            int boxY = RenderTarget.canvas.alignY(
                boxHeight,
                -131305503 * client.canvasHeight,
                374787776
            ) + 1192079271 * LayoutState.layoutY;
            // The panel fill goes first, inset by the corner sprite's getHash() horizontally and
            // getAvailable() vertically on each side, so the corners and edges drawn after it
            // cover the margin around it.
            graphics.getSpriteRenderer(AbstractListener.panelBuffer, false).fillArea(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2,
                1,
                -1,
                0
            );
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxY
            );
            // compact() and rewind() alternate on the shared borderSprite between corner draws,
            // ending with rewind(); the corners rely on this order, so adding, removing or
            // reordering a draw changes the state the following corners are drawn in.
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX + boxWidth - edgeSize,
                boxY
            );
            TooltipRenderer.borderSprite.rewind();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxWidth + boxX - edgeSize,
                boxHeight + boxY - edgeSize
            );
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxHeight + boxY - edgeSize
            );
            TooltipRenderer.borderSprite.rewind();
            // Edges span the gaps between corners: vertical edges start getAvailable() below the
            // top and are shortened by twice that, horizontal edges start getHash() from the left
            // and are narrowed by twice that.
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            // flush() on the edge sprite follows each of the four edge draws, the last one
            // included.
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + boxWidth - edgeSize,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxHeight + boxY - edgeSize,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            // Text fills the box interior inside padding on all sides; in the 120 by 50 example
            // that is a 100 by 30 area starting 10 pixels in. ORing with -16777216 sets the top
            // byte of the colour whatever the stored value holds.
            font.drawTextBox(
                text,
                boxX + padding,
                padding + boxY,
                boxWidth - padding * 2,
                boxHeight - padding * 2,
                -16777216 | ComponentBase.color * 1463490135,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -1472477320
            );
            // The full box rectangle, border included, is passed on rather than just the text
            // area.
            InterfaceType.markVisibleAreas(
                boxX,
                boxY,
                boxWidth,
                boxHeight,
                (byte) 11
            );
        } else {
            // The fallback uses the caller's metrics and font and none of the stored sprites,
            // minimum size, offsets or alignment.
            int textWidth = fallbackMetrics.measureMaxLineWidth(text, 250, null, 993877478);
            int textHeight = fallbackMetrics.countLines(
                text,
                250,
                null,
                612294036
            ) * 13;
            // Text starts at (10, 10) and the rectangle at (6, 6), four pixels larger on every
            // side; for text 80 wide over two lines (26 high) the rectangle is 88 by 34.
            int margin = 4;
            int textX = margin + 6;
            int textY = 6 + margin;
            graphics.fillRect(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                margin + (textHeight + margin),
                -16777216,
                0
            );
            // The outline is drawn after the fill over the same rectangle, so the fill cannot
            // cover it.
            graphics.drawRect(
                textX - margin,
                textY - margin,
                margin + (textWidth + margin),
                margin + (textHeight + margin),
                -1,
                0
            );
            fallbackFont.drawTextBox(
                text,
                textX,
                textY,
                textWidth,
                textHeight,
                -1,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -1928419579
            );
            // The rectangle passed here matches the filled one, margin included.
            InterfaceType.markVisibleAreas(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                textHeight + margin + margin,
                (byte) 11
            );
        }

        // flush and present share one try block: a GraphicsException from flush skips present, and
        // either failure is swallowed without telling the caller.
        if (flushAfter) {
            try {
                graphics.flush();
                graphics.present(-1228015565);
            } catch (GraphicsException ignored) {
            }
        }

    }

    /**
     * Fetches each missing tooltip asset whose file is ready and returns true only when no null
     * slot was left waiting on its file. It does not stop at the first missing file, so ready
     * assets are loaded even while others are not, and slots already filled are kept whatever id
     * is configured now.
     */
    static boolean loadAssets() {
        boolean loaded = true;
        // Corner sprite, looked up by the id that setup derived from borderId.
        if (TooltipRenderer.borderSprite == null) {
            if (TextFormatter.fontSource.isFileReady(
                ArrayIterator.sharedCounter * -1786588429,
                1118544897
            )) {
                TooltipRenderer.borderSprite = SpriteFactory.load(
                    TextFormatter.fontSource,
                    ArrayIterator.sharedCounter * -1786588429
                );
            } else {
                loaded = false;
            }
        }

        // Edge sprite, looked up by the id derived from edgeId; its getHash() later becomes the
        // edge thickness.
        if (ResourceStore.sharedStore == null) {
            if (TextFormatter.fontSource.isFileReady(
                SizeState.sizeValue * -1274339389,
                1188598042
            )) {
                ResourceStore.sharedStore = SpriteFactory.load(
                    TextFormatter.fontSource,
                    SizeState.sizeValue * -1274339389
                );
            } else {
                loaded = false;
            }
        }

        // Panel fill sprite, looked up by the id derived from panelId.
        if (null == AbstractListener.panelBuffer) {
            if (TextFormatter.fontSource.isFileReady(
                ViewState.viewValue * -1414124185,
                1981528133
            )) {
                AbstractListener.panelBuffer = SpriteFactory.load(
                    TextFormatter.fontSource,
                    ViewState.viewValue * -1414124185
                );
            } else {
                loaded = false;
            }
        }

        // Metrics come from FontLoader.archive while the glyph sprites below use the same id
        // against TextFormatter.fontSource, so the two can become ready at different times and
        // either can make the result false on its own.
        if (null == ModelHolder.cache) {
            if (FontLoader.archive.isFileReady(
                773407399 * ScriptOps5.counter,
                1032514836
            )) {
                ModelHolder.cache = ArrayUtil.load(
                    FontLoader.archive,
                    ScriptOps5.counter * 773407399,
                    (byte) -97
                );
            } else {
                loaded = false;
            }
        }

        if (null == ProgressWidget.sharedCache) {
            if (TextFormatter.fontSource.isFileReady(
                773407399 * ScriptOps5.counter,
                1870263529
            )) {
                ProgressWidget.sharedCache =
                    SpriteFactory.loadSprites(
                        TextFormatter.fontSource,
                        ScriptOps5.counter * 773407399
                    );
            } else {
                loaded = false;
            }
        }

        // False means at least one slot is still null; nothing here retries or waits, so a later
        // call must try again.
        return loaded;
    }

    /**
     * Same layout and drawing as drawTooltip, step for step; only the trailing int constants
     * passed to the helpers differ.
     */
    public static void drawTooltipBox(
        String text,
        boolean flushAfter,
        Graphics2 graphics,
        Font2 fallbackFont,
        ArrayUtil fallbackMetrics
    ) {
        // Nothing is drawn while the skinned tooltip is enabled but its assets are not loaded yet
        boolean ready = !RotatingSprite.loaded || SlotTable2.loadSpriteArrays((byte) 3);
        // A false return from loadSpriteArrays skips drawing and flushing alike, so a caller
        // asking for flushAfter gets no present on that call.
        if (!ready) {
            return;
        }

        if (RotatingSprite.loaded && ready) {
            ArrayUtil metrics = ModelHolder.cache;
            Font2 font = graphics.createFontRenderer(
                metrics,
                ProgressWidget.sharedCache,
                true
            );
            int textWidth = metrics.measureMaxLineWidth(text, 250, null, 158002374);
            int textHeight = metrics.computeHeight(
                text,
                250,
                metrics.lineHeight * -877464383,
                null,
                -1909849893
            );
            // With an edge sprite whose getHash() is 0, padding falls to 4 and the corner and edge
            // calls still run, at zero thickness.
            int edgeSize = ResourceStore.sharedStore.getHash();
            int padding = 4 + edgeSize;
            int boxWidth = padding * 2 + textWidth;
            int boxHeight = padding * 2 + textHeight;
            // Both minimums are compared after padding is added, so they bound the whole box; for
            // 60 by 40 text with padding 10 and a minimum width of 150, the box is 150 wide and
            // the text area 130.
            if (boxWidth < minWidth * -584975401) {
                boxWidth = -584975401 * minWidth;
            }

            if (boxHeight < 1613175559 * minHeight) {
                boxHeight = 1613175559 * minHeight;
            }

            int boxX = context.alignX(
                boxWidth,
                1635790773 * client.canvasWidth,
                -1301183261
            ) + 843433947 * offsetX;
            // Vertical placement goes through the stored canvas rather than the context, with
            // layoutY added after alignment.
            int boxY = RenderTarget.canvas.alignY(
                boxHeight,
                -131305503 * client.canvasHeight,
                1795809098
            ) + 1192079271 * LayoutState.layoutY;
            graphics.getSpriteRenderer(AbstractListener.panelBuffer, false).fillArea(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2,
                1,
                -1,
                0
            );
            // Top-left corner at the box origin; the three other corners are offset by edgeSize
            // from the right or bottom side.
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxY
            );
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX + boxWidth - edgeSize,
                boxY
            );
            TooltipRenderer.borderSprite.rewind();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxWidth + boxX - edgeSize,
                boxHeight + boxY - edgeSize
            );
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxHeight + boxY - edgeSize
            );
            // The edge strips below are placed from borderSprite's getHash() and getAvailable() as
            // they stand after this last rewind().
            TooltipRenderer.borderSprite.rewind();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + boxWidth - edgeSize,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxHeight + boxY - edgeSize,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            // The text area is the box minus padding, so a box raised to its minimum gives the
            // text more room rather than moving its top-left corner.
            font.drawTextBox(
                text,
                boxX + padding,
                padding + boxY,
                boxWidth - padding * 2,
                boxHeight - padding * 2,
                -16777216 | ComponentBase.color * 1463490135,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -1863179175
            );
            InterfaceType.markVisibleAreas(
                boxX,
                boxY,
                boxWidth,
                boxHeight,
                (byte) 11
            );
        } else {
            int textWidth = fallbackMetrics.measureMaxLineWidth(text, 250, null, 865644645);
            // Height assumes 13 pixels per line regardless of the fallback font, so the rectangle
            // follows the line count only.
            int textHeight = fallbackMetrics.countLines(
                text,
                250,
                null,
                -984431218
            ) * 13;
            int margin = 4;
            // The fallback box always sits at the same spot, independent of canvas size, offsets
            // and the stored minimums.
            int textX = margin + 6;
            int textY = 6 + margin;
            graphics.fillRect(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                margin + (textHeight + margin),
                -16777216,
                0
            );
            graphics.drawRect(
                textX - margin,
                textY - margin,
                margin + (textWidth + margin),
                margin + (textHeight + margin),
                -1,
                0
            );
            fallbackFont.drawTextBox(
                text,
                textX,
                textY,
                textWidth,
                textHeight,
                -1,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -1826424390
            );
            InterfaceType.markVisibleAreas(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                textHeight + margin + margin,
                (byte) 11
            );
        }

        // Skipping the flush leaves presenting to the caller, which allows several draws before
        // one present.
        if (flushAfter) {
            try {
                graphics.flush();
                graphics.present(-1228015565);
            } catch (GraphicsException ignored) {
            }
        }

    }

    /**
     * Third copy of the tooltip drawing sequence; a change to layout or colours in one copy has to
     * be repeated here to keep every copy drawing the same box.
     */
    public static void drawTooltipText(
        String text,
        boolean flushAfter,
        Graphics2 graphics,
        Font2 fallbackFont,
        ArrayUtil fallbackMetrics
    ) {
        // Nothing is drawn while the skinned tooltip is enabled but its assets are not loaded yet
        boolean ready = !RotatingSprite.loaded || SlotTable2.loadSpriteArrays((byte) 3);
        // Returning here also skips markVisibleAreas, so nothing is reported for a tooltip that
        // was not drawn.
        if (!ready) {
            return;
        }

        if (RotatingSprite.loaded && ready) {
            ArrayUtil metrics = ModelHolder.cache;
            Font2 font = graphics.createFontRenderer(
                metrics,
                ProgressWidget.sharedCache,
                true
            );
            int textWidth = metrics.measureMaxLineWidth(text, 250, null, 489494514);
            int textHeight = metrics.computeHeight(
                text,
                250,
                metrics.lineHeight * -877464383,
                null,
                -901211762
            );
            // The edge thickness is read from the edge sprite on every call, so a new sprite after
            // setup changes padding and box size on the next draw.
            int edgeSize = ResourceStore.sharedStore.getHash();
            int padding = 4 + edgeSize;
            int boxWidth = padding * 2 + textWidth;
            int boxHeight = padding * 2 + textHeight;
            // Raising only ever widens; a box wider than the minimum keeps its measured width.
            if (boxWidth < minWidth * -584975401) {
                boxWidth = -584975401 * minWidth;
            }

            if (boxHeight < 1613175559 * minHeight) {
                boxHeight = 1613175559 * minHeight;
            }

            // The scaled offsetX is read back through its own constant and added to whatever
            // position alignX returns.
            int boxX = context.alignX(
                boxWidth,
                1635790773 * client.canvasWidth,
                595043555
            ) + 843433947 * offsetX;
            int boxY = RenderTarget.canvas.alignY(
                boxHeight,
                -131305503 * client.canvasHeight,
                832539700
            ) + 1192079271 * LayoutState.layoutY;
            // Fill first, then corners, then edges, then text: each later step draws over the
            // earlier ones where they overlap.
            graphics.getSpriteRenderer(AbstractListener.panelBuffer, false).fillArea(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2,
                1,
                -1,
                0
            );
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxY
            );
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX + boxWidth - edgeSize,
                boxY
            );
            TooltipRenderer.borderSprite.rewind();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxWidth + boxX - edgeSize,
                boxHeight + boxY - edgeSize
            );
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxHeight + boxY - edgeSize
            );
            // borderSprite is left after rewind() for the edge placement and for the next draw
            // call.
            TooltipRenderer.borderSprite.rewind();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + boxWidth - edgeSize,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxHeight + boxY - edgeSize,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            // The text colour comes from ComponentBase.color, set by setup's textColor argument.
            font.drawTextBox(
                text,
                boxX + padding,
                padding + boxY,
                boxWidth - padding * 2,
                boxHeight - padding * 2,
                -16777216 | ComponentBase.color * 1463490135,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -2039101024
            );
            InterfaceType.markVisibleAreas(
                boxX,
                boxY,
                boxWidth,
                boxHeight,
                (byte) 11
            );
        } else {
            // Width is the widest line as measured by the caller's metrics; the stored font
            // metrics play no part here.
            int textWidth = fallbackMetrics.measureMaxLineWidth(text, 250, null, 1852052345);
            int textHeight = fallbackMetrics.countLines(
                text,
                250,
                null,
                1388751482
            ) * 13;
            int margin = 4;
            int textX = margin + 6;
            int textY = 6 + margin;
            graphics.fillRect(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                margin + (textHeight + margin),
                -16777216,
                0
            );
            // Same rectangle as the fill, with -1 as the colour argument.
            graphics.drawRect(
                textX - margin,
                textY - margin,
                margin + (textWidth + margin),
                margin + (textHeight + margin),
                -1,
                0
            );
            fallbackFont.drawTextBox(
                text,
                textX,
                textY,
                textWidth,
                textHeight,
                -1,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -344046310
            );
            InterfaceType.markVisibleAreas(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                textHeight + margin + margin,
                (byte) 11
            );
        }

        // flush() runs before present(); both sit in one try block, so present() runs only after a
        // successful flush().
        if (flushAfter) {
            try {
                graphics.flush();
                graphics.present(-1228015565);
            } catch (GraphicsException ignored) {
            }
        }

    }

    /**
     * Fourth copy of the drawing sequence, with the same branch choice, box layout, text placement
     * and optional flush as drawTooltip.
     */
    public static void drawTooltipLabel(
        String text,
        boolean flushAfter,
        Graphics2 graphics,
        Font2 fallbackFont,
        ArrayUtil fallbackMetrics
    ) {
        // Nothing is drawn while the skinned tooltip is enabled but its assets are not loaded yet
        boolean ready = !RotatingSprite.loaded || SlotTable2.loadSpriteArrays((byte) 3);
        // Reached only with RotatingSprite.loaded true and loadSpriteArrays reporting false; the
        // fallback branch is not used as a substitute.
        if (!ready) {
            return;
        }

        if (RotatingSprite.loaded && ready) {
            ArrayUtil metrics = ModelHolder.cache;
            Font2 font = graphics.createFontRenderer(
                metrics,
                ProgressWidget.sharedCache,
                true
            );
            int textWidth = metrics.measureMaxLineWidth(text, 250, null, -140075167);
            int textHeight = metrics.computeHeight(
                text,
                250,
                metrics.lineHeight * -877464383,
                null,
                -1506102029
            );
            // Used as the thickness of all four edges and as the size of the corner offsets.
            int edgeSize = ResourceStore.sharedStore.getHash();
            int padding = 4 + edgeSize;
            int boxWidth = padding * 2 + textWidth;
            int boxHeight = padding * 2 + textHeight;
            // A stored minimum of 0 never raises the box, so only the measured size counts.
            if (boxWidth < minWidth * -584975401) {
                boxWidth = -584975401 * minWidth;
            }

            if (boxHeight < 1613175559 * minHeight) {
                boxHeight = 1613175559 * minHeight;
            }

            int boxX = context.alignX(
                boxWidth,
                1635790773 * client.canvasWidth,
                -426021754
            ) + 843433947 * offsetX;
            int boxY = RenderTarget.canvas.alignY(
                boxHeight,
                -131305503 * client.canvasHeight,
                -1813381607
            ) + 1192079271 * LayoutState.layoutY;
            // The fill sprite comes from AbstractListener.panelBuffer, loaded from the panel id.
            graphics.getSpriteRenderer(AbstractListener.panelBuffer, false).fillArea(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2,
                1,
                -1,
                0
            );
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxY
            );
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX + boxWidth - edgeSize,
                boxY
            );
            TooltipRenderer.borderSprite.rewind();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxWidth + boxX - edgeSize,
                boxHeight + boxY - edgeSize
            );
            TooltipRenderer.borderSprite.compact();
            graphics.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(
                boxX,
                boxHeight + boxY - edgeSize
            );
            // The edge strips that follow are placed from borderSprite's getHash() and
            // getAvailable() as left by this rewind().
            TooltipRenderer.borderSprite.rewind();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxY,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + boxWidth - edgeSize,
                boxY + TooltipRenderer.borderSprite.getAvailable(),
                edgeSize,
                boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2
            );
            ResourceStore.sharedStore.flush();
            graphics.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(
                boxX + TooltipRenderer.borderSprite.getHash(),
                boxHeight + boxY - edgeSize,
                boxWidth - TooltipRenderer.borderSprite.getHash() * 2,
                edgeSize
            );
            ResourceStore.sharedStore.flush();
            // Text is drawn last so it sits above the panel, corners and edges.
            font.drawTextBox(
                text,
                boxX + padding,
                padding + boxY,
                boxWidth - padding * 2,
                boxHeight - padding * 2,
                -16777216 | ComponentBase.color * 1463490135,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -553780891
            );
            // The reported rectangle includes the border, so it matches everything drawn above.
            InterfaceType.markVisibleAreas(
                boxX,
                boxY,
                boxWidth,
                boxHeight,
                (byte) 11
            );
        } else {
            int textWidth = fallbackMetrics.measureMaxLineWidth(text, 250, null, 799844007);
            int textHeight = fallbackMetrics.countLines(
                text,
                250,
                null,
                1694485558
            ) * 13;
            // With margin 4, text at 10 and the rectangle at 6, the rectangle's left and top edges
            // are each 4 pixels outside the text.
            int margin = 4;
            int textX = margin + 6;
            int textY = 6 + margin;
            graphics.fillRect(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                margin + (textHeight + margin),
                -16777216,
                0
            );
            graphics.drawRect(
                textX - margin,
                textY - margin,
                margin + (textWidth + margin),
                margin + (textHeight + margin),
                -1,
                0
            );
            fallbackFont.drawTextBox(
                text,
                textX,
                textY,
                textWidth,
                textHeight,
                -1,
                -1,
                1,
                1,
                0,
                null,
                null,
                null,
                0,
                0,
                -1641078534
            );
            InterfaceType.markVisibleAreas(
                textX - margin,
                textY - margin,
                margin + textWidth + margin,
                textHeight + margin + margin,
                (byte) 11
            );
        }

        // Same swallow-and-skip behaviour on GraphicsException as the other draw methods.
        if (flushAfter) {
            try {
                graphics.flush();
                graphics.present(-1228015565);
            } catch (GraphicsException ignored) {
            }
        }

    }

    /**
     * Same checks, sources and ids as loadAssets, in the same order and against the same static
     * slots, so a slot filled by either one is kept by the other.
     */
    static boolean ensureAssets() {
        boolean loaded = true;
        // A slot is only ever filled here, never replaced; the setup methods clear it to force a
        // reload.
        if (TooltipRenderer.borderSprite == null) {
            if (TextFormatter.fontSource.isFileReady(
                ArrayIterator.sharedCounter * -1786588429,
                2061765290
            )) {
                TooltipRenderer.borderSprite = SpriteFactory.load(
                    TextFormatter.fontSource,
                    ArrayIterator.sharedCounter * -1786588429
                );
            } else {
                loaded = false;
            }
        }

        if (ResourceStore.sharedStore == null) {
            if (TextFormatter.fontSource.isFileReady(
                SizeState.sizeValue * -1274339389,
                1875728934
            )) {
                ResourceStore.sharedStore = SpriteFactory.load(
                    TextFormatter.fontSource,
                    SizeState.sizeValue * -1274339389
                );
            } else {
                loaded = false;
            }
        }

        if (null == AbstractListener.panelBuffer) {
            if (TextFormatter.fontSource.isFileReady(
                ViewState.viewValue * -1414124185,
                1954257711
            )) {
                AbstractListener.panelBuffer = SpriteFactory.load(
                    TextFormatter.fontSource,
                    ViewState.viewValue * -1414124185
                );
            } else {
                loaded = false;
            }
        }

        // The metrics slot has no setup method clearing it, so after the first successful load
        // this branch is skipped for good.
        if (null == ModelHolder.cache) {
            if (FontLoader.archive.isFileReady(
                773407399 * ScriptOps5.counter,
                2027498910
            )) {
                ModelHolder.cache = ArrayUtil.load(
                    FontLoader.archive,
                    ScriptOps5.counter * 773407399,
                    (byte) -98
                );
            } else {
                loaded = false;
            }
        }

        // The glyph sprites use the fontId-derived id with TextFormatter.fontSource, not
        // FontLoader.archive.
        if (null == ProgressWidget.sharedCache) {
            if (TextFormatter.fontSource.isFileReady(
                773407399 * ScriptOps5.counter,
                792767515
            )) {
                ProgressWidget.sharedCache =
                    SpriteFactory.loadSprites(
                        TextFormatter.fontSource,
                        ScriptOps5.counter * 773407399
                    );
            } else {
                loaded = false;
            }
        }

        return loaded;
    }

    /**
     * Takes a component id off the int stack, resolves it through AbstractEngine.resolve, and
     * passes it, the group at componentId >> 16 in KeyCodec.groups, and the state to
     * TrackedUpdater.applyMovement. For id 327683 (0x50003) the group index is 5; a negative id
     * gives a negative index, and the resulting array exception is rethrown wrapped.
     */
    static final void scriptCallMethod(ScriptState state, byte dummy) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            TrackedUpdater.applyMovement(
                AbstractEngine.resolve(
                    componentId,
                    -1943462880
                ),
                KeyCodec.groups[componentId >> 16],
                state,
                1321782256
            );
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("at.hn(")
                    .append(')')
                    .toString()
            );
        }
    }

    /**
     * Raises the stack size, then writes the int returned by preferences.store.getValue into the
     * newly claimed slot.
     */
    static final void pushIntSetting(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.store.getValue(
                (short) 17783
            );
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("at.aoq(")
                    .append(')')
                    .toString()
            );
        }
    }

    /**
     * Writes 1 when preferences.shop.isSet returns true and 0 otherwise, since the int stack takes
     * only ints.
     */
    static final void pushBooleanSetting(ScriptState state, byte dummy) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.shop.isSet((byte) 2)
                ? 1
                : 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("at.atm(")
                    .append(')')
                    .toString()
            );
        }
    }
}
