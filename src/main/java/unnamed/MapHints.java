/*
 * Resolves named archive groups for map hint sprites and three fonts, counts how many of the hint
 * groups are ready, and loads them into renderer handles kept in static fields across several
 * classes. Names must be resolved first by loadHintConfig or reloadHintConfig (hint sprites) and
 * loadFullSizes (fonts), because the count, load and build methods read the ids those store. A
 * count of 10 means every hint group checked is ready. The clear methods null the same twelve
 * references that loadModels and buildModels fill. drawLabelBar and the script operations share
 * these static stores and the client's font source.
 */
package unnamed;

import java.awt.Canvas;

public class MapHints {

    /**
     * Hint group ids are stored here in scaled form by the config loaders and multiplied back
     * wherever they are read.
     */
    static int hintHeadIcons;
    static int p12Full;
    static int b12Full;
    static int p11Full;
    static int hintMapMarkers;
    static int mapFlag;
    static int floorShadows;
    /**
     * Font built from the p11_full group by loadModels.
     */
    public static Font2 mapModel;
    /**
     * One renderer handle per sprite in the map marker group, filled by buildModels.
     */
    static ModelHandle[] mapModels;

    /**
     * Counts how many of the ten hint groups the file store reports ready; the result runs from 0
     * to 10, and each count method gives the same answer for the same store.
     */
    public static int countHintsSetOne(FileStore2 files) {
        int count = 0;
        if (files.isFileReady(553522107 * hintHeadIcons, 1158730523)) {
            count++;
        }

        if (files.isFileReady(hintMapMarkers * -1226349077, 925180655)) {
            count++;
        }

        if (files.isFileReady(640907613 * mapFlag, 1550914611)) {
            count++;
        }

        if (files.isFileReady(-250651563 * DateFormatter.formatCount, 2087706740)) {
            count++;
        }

        if (files.isFileReady(PersistentLruCache.sequence * 463332873, 806148895)) {
            count++;
        }

        if (files.isFileReady(NameSettings.nameIcons * 1032091683, 1108402204)) {
            count++;
        }

        if (files.isFileReady(897596559 * floorShadows, 1726208765)) {
            count++;
        }

        if (files.isFileReady(-195616647 * TransformedMesh.instanceCount, 1226554549)) {
            count++;
        }

        if (files.isFileReady(LevelSettings.otherLevel * 1106769731, 1301427301)) {
            count++;
        }

        if (files.isFileReady(MapEdgeSettings.edgeFlag * -995947845, 1010213656)) {
            count++;
        }

        return count;
    }

    /**
     * Resolves the three font group names; loadModels and getFullSizes depend on this having run.
     */
    public static void loadFullSizes(FileStore2 files) {
        p11Full = files.resolveName("p11_full", (byte) -59) * 1635711941;
        p12Full = files.resolveName("p12_full", (byte) -51) * 1678668755;
        b12Full = files.resolveName("b12_full", (byte) -101) * 368916447;
    }

    /**
     * Nulls the three Font2 objects from loadModels and every handle set by buildModels, so they
     * must be loaded and built again before use.
     */
    static void clearAllModels() {
        mapModel = null;
        OutgoingPacket.iconFont = null;
        StartupArgs.labelFont = null;
        EntitySlot.widgets = null;
        mapModels = null;
        SharedConstants.tables = null;
        CrossModels.models = null;
        MarkerSprites.sprites = null;
        CollisionMap.nameModels = null;
        ComponentSet.cacheFile = null;
        MoveBehavior.otherLevelModel = null;
        Display.hintModels = null;
    }

    /**
     * Resolves all ten hint group names into the static id fields that the count methods and
     * buildModels read, four of them on other classes.
     */
    public static void loadHintConfig(FileStore2 files) {
        hintHeadIcons = files.resolveName("hint_headicons", (byte) -88) * 1805760883;
        hintMapMarkers = files.resolveName("hint_mapmarkers", (byte) -99) * 1841994435;
        mapFlag = files.resolveName("mapflag", (byte) -14) * 1185981173;
        DateFormatter.formatCount = files.resolveName("cross", (byte) -61) * 1447739645;
        PersistentLruCache.sequence = files.resolveName("mapdots", (byte) -73) * -1152677831;
        NameSettings.nameIcons = files.resolveName("name_icons", (byte) -124) * -935069813;
        floorShadows = files.resolveName("floorshadows", (byte) -27) * 265904751;
        TransformedMesh.instanceCount = files.resolveName("compass", (byte) -46) * -2034415159;
        LevelSettings.otherLevel = files.resolveName("otherlevel", (byte) -91) * -116798101;
        MapEdgeSettings.edgeFlag = files.resolveName("hint_mapedge", (byte) -18) * 1002875507;
    }

    /**
     * Returns the three font group ids in the order p11, p12, b12, the same order loadModels uses.
     */
    public static int[] getFullSizes() {
        return new int[]{
                -1782002931 * p11Full,
                p12Full * -1330684837,
                409027615 * b12Full
        };
    }

    public static int[] getFullSizesCopy() {
        return new int[]{
                -1782002931 * p11Full,
                p12Full * -1330684837,
                409027615 * b12Full
        };
    }

    public static int[] getFullSizesAlt() {
        return new int[]{
                -1782002931 * p11Full,
                p12Full * -1330684837,
                409027615 * b12Full
        };
    }

    /**
     * Each of the three font groups is loaded twice from TextFormatter.fontSource: once as a Font2
     * and once as raw font data kept in a separate static.
     */
    public static void loadModels(Graphics2 graphics) {
        mapModel = ScriptHandler2.sharedQueue.loadFont(
                TextFormatter.fontSource,
                -1782002931 * p11Full,
                true,
                true,
                2090162071
        );
        FontHolder.data = ScriptHandler2.sharedQueue.loadFontData(
                TextFormatter.fontSource,
                -1782002931 * p11Full,
                (byte) 85
        );
        OutgoingPacket.iconFont = ScriptHandler2.sharedQueue.loadFont(
                TextFormatter.fontSource,
                p12Full * -1330684837,
                true,
                true,
                2092155975
        );
        TileEntry.defaultType = ScriptHandler2.sharedQueue.loadFontData(
                TextFormatter.fontSource,
                p12Full * -1330684837,
                (byte) 75
        );
        StartupArgs.labelFont = ScriptHandler2.sharedQueue.loadFont(
                TextFormatter.fontSource,
                409027615 * b12Full,
                true,
                true,
                2111618538
        );
        PlayerSync.spare = ScriptHandler2.sharedQueue.loadFontData(
                TextFormatter.fontSource,
                409027615 * b12Full,
                (byte) 71
        );
    }

    /**
     * Runs the same ten resolutions as loadHintConfig and overwrites the same fields.
     */
    public static void reloadHintConfig(FileStore2 files) {
        hintHeadIcons = files.resolveName("hint_headicons", (byte) -85) * 1805760883;
        hintMapMarkers = files.resolveName("hint_mapmarkers", (byte) -81) * 1841994435;
        mapFlag = files.resolveName("mapflag", (byte) -14) * 1185981173;
        DateFormatter.formatCount = files.resolveName("cross", (byte) -112) * 1447739645;
        PersistentLruCache.sequence = files.resolveName("mapdots", (byte) -115) * -1152677831;
        NameSettings.nameIcons = files.resolveName("name_icons", (byte) -3) * -935069813;
        floorShadows = files.resolveName("floorshadows", (byte) -115) * 265904751;
        TransformedMesh.instanceCount = files.resolveName("compass", (byte) -43) * -2034415159;
        LevelSettings.otherLevel = files.resolveName("otherlevel", (byte) -21) * -116798101;
        MapEdgeSettings.edgeFlag = files.resolveName("hint_mapedge", (byte) -25) * 1002875507;
    }

    public static int countHintsSetTwo(FileStore2 files) {
        int count = 0;
        if (files.isFileReady(553522107 * hintHeadIcons, 1551725954)) {
            count++;
        }

        if (files.isFileReady(hintMapMarkers * -1226349077, 1864684646)) {
            count++;
        }

        if (files.isFileReady(640907613 * mapFlag, 1161007174)) {
            count++;
        }

        if (files.isFileReady(-250651563 * DateFormatter.formatCount, 1040860924)) {
            count++;
        }

        if (files.isFileReady(PersistentLruCache.sequence * 463332873, 1588808810)) {
            count++;
        }

        if (files.isFileReady(NameSettings.nameIcons * 1032091683, 1463793590)) {
            count++;
        }

        if (files.isFileReady(897596559 * floorShadows, 1492377053)) {
            count++;
        }

        if (files.isFileReady(-195616647 * TransformedMesh.instanceCount, 797998494)) {
            count++;
        }

        if (files.isFileReady(LevelSettings.otherLevel * 1106769731, 2102155235)) {
            count++;
        }

        if (files.isFileReady(MapEdgeSettings.edgeFlag * -995947845, 1969046185)) {
            count++;
        }

        return count;
    }

    /**
     * Nulls the same twelve references as clearAllModels.
     */
    static void clearMapModels() {
        mapModel = null;
        OutgoingPacket.iconFont = null;
        StartupArgs.labelFont = null;
        EntitySlot.widgets = null;
        mapModels = null;
        SharedConstants.tables = null;
        CrossModels.models = null;
        MarkerSprites.sprites = null;
        CollisionMap.nameModels = null;
        ComponentSet.cacheFile = null;
        MoveBehavior.otherLevelModel = null;
        Display.hintModels = null;
    }

    public static int countHintsSetThree(FileStore2 files) {
        int count = 0;
        if (files.isFileReady(553522107 * hintHeadIcons, 1247377186)) {
            count++;
        }

        if (files.isFileReady(hintMapMarkers * -1226349077, 978727363)) {
            count++;
        }

        if (files.isFileReady(640907613 * mapFlag, 1908545441)) {
            count++;
        }

        if (files.isFileReady(-250651563 * DateFormatter.formatCount, 1386921371)) {
            count++;
        }

        if (files.isFileReady(PersistentLruCache.sequence * 463332873, 884820613)) {
            count++;
        }

        if (files.isFileReady(NameSettings.nameIcons * 1032091683, 2115568732)) {
            count++;
        }

        if (files.isFileReady(897596559 * floorShadows, 1844208563)) {
            count++;
        }

        if (files.isFileReady(-195616647 * TransformedMesh.instanceCount, 1874154709)) {
            count++;
        }

        if (files.isFileReady(LevelSettings.otherLevel * 1106769731, 1204352468)) {
            count++;
        }

        if (files.isFileReady(MapEdgeSettings.edgeFlag * -995947845, 1763229047)) {
            count++;
        }

        return count;
    }

    /**
     * Turns each resolved hint group into renderer handles. Each target array is sized to the
     * sprite count returned for its group, and the compass and otherlevel groups yield one handle
     * each via SpriteFactory.load.
     */
    public static void buildModels(Graphics2 graphics, FileStore2 files) {
        Buffer2[] headIcons = SpriteFactory.loadAll(
                files,
                553522107 * hintHeadIcons,
                0
        );
        // A group with no sprites leaves an empty array here, not null.
        EntitySlot.widgets = new ModelHandle[headIcons.length];

        for (int index = 0; index < headIcons.length; index++) {
            EntitySlot.widgets[index] = graphics.getSpriteRenderer(headIcons[index], true);
        }

        Buffer2[] mapMarkers = SpriteFactory.loadAll(
                files,
                -1226349077 * hintMapMarkers,
                0
        );
        mapModels = new ModelHandle[mapMarkers.length];

        for (int index = 0; index < mapMarkers.length; index++) {
            mapModels[index] = graphics.getSpriteRenderer(mapMarkers[index], true);
        }

        Buffer2[] mapFlags = SpriteFactory.loadAll(
                files,
                640907613 * mapFlag,
                0
        );
        SharedConstants.tables = new ModelHandle[mapFlags.length];

        // Before conversion each map flag sprite gets writeRegion with three random offsets from
        // -25 to 24; for example, Math.random() = 0.5 gives -25 + 25 = 0.
        int shadowRadius = 25;

        for (int index = 0; index < mapFlags.length; index++) {
            mapFlags[index].writeRegion(
                    -shadowRadius + (int) (Math.random() * shadowRadius * 2.0),
                    -shadowRadius + (int) (Math.random() * shadowRadius * 2.0),
                    -shadowRadius + (int) (Math.random() * shadowRadius * 2.0)
            );
            SharedConstants.tables[index] = graphics.getSpriteRenderer(mapFlags[index], true);
        }

        Buffer2[] crosses = SpriteFactory.loadAll(
                files,
                DateFormatter.formatCount * -250651563,
                0
        );
        CrossModels.models = new ModelHandle[crosses.length];

        for (int index = 0; index < crosses.length; index++) {
            CrossModels.models[index] = graphics.getSpriteRenderer(crosses[index], true);
        }

        Buffer2[] mapDots = SpriteFactory.loadAll(
                files,
                463332873 * PersistentLruCache.sequence,
                0
        );
        MarkerSprites.sprites = new ModelHandle[mapDots.length];

        // Map dots and name icons use a radius of 12, so their offsets run from -12 to 11.
        int dotRadius = 12;

        for (int index = 0; index < mapDots.length; index++) {
            mapDots[index].writeRegion(
                    -dotRadius + (int) (Math.random() * dotRadius * 2.0),
                    -dotRadius + (int) (Math.random() * dotRadius * 2.0),
                    -dotRadius + (int) (Math.random() * dotRadius * 2.0)
            );
            MarkerSprites.sprites[index] = graphics.getSpriteRenderer(mapDots[index], true);
        }

        Buffer2[] nameIcons = SpriteFactory.loadAll(
                files,
                NameSettings.nameIcons * 1032091683,
                0
        );
        CollisionMap.nameModels = new ModelHandle[nameIcons.length];

        int nameRadius = 12;

        for (int index = 0; index < nameIcons.length; index++) {
            nameIcons[index].writeRegion(
                    -nameRadius + (int) (Math.random() * nameRadius * 2.0),
                    -nameRadius + (int) (Math.random() * nameRadius * 2.0),
                    -nameRadius + (int) (Math.random() * nameRadius * 2.0)
            );
            CollisionMap.nameModels[index] = graphics.getSpriteRenderer(nameIcons[index], true);
        }

        // Single sprites for the compass and the other-level marker, each kept as one handle
        // rather than an array.
        ComponentSet.cacheFile = graphics.getSpriteRenderer(
                SpriteFactory.load(
                        files,
                        -195616647 * TransformedMesh.instanceCount,
                        0
                ),
                true
        );
        MoveBehavior.otherLevelModel = graphics.getSpriteRenderer(
                SpriteFactory.load(
                        files,
                        1106769731 * LevelSettings.otherLevel,
                        0
                ),
                true
        );
        Buffer2[] mapEdges = SpriteFactory.loadAll(
                files,
                -995947845 * MapEdgeSettings.edgeFlag,
                0
        );
        Display.hintModels = new ModelHandle[mapEdges.length];

        for (int index = 0; index < mapEdges.length; index++) {
            Display.hintModels[index] = graphics.getSpriteRenderer(mapEdges[index], true);
        }
    }

    /**
     * Counts the same ten groups in the same way as the other count methods.
     */
    public static int countHintsSetFour(FileStore2 files) {
        int count = 0;
        if (files.isFileReady(553522107 * hintHeadIcons, 872393448)) {
            count++;
        }

        if (files.isFileReady(hintMapMarkers * -1226349077, 1862874907)) {
            count++;
        }

        if (files.isFileReady(640907613 * mapFlag, 1518341607)) {
            count++;
        }

        if (files.isFileReady(-250651563 * DateFormatter.formatCount, 1289988272)) {
            count++;
        }

        if (files.isFileReady(PersistentLruCache.sequence * 463332873, 1119084946)) {
            count++;
        }

        if (files.isFileReady(NameSettings.nameIcons * 1032091683, 1582864908)) {
            count++;
        }

        if (files.isFileReady(897596559 * floorShadows, 1082511687)) {
            count++;
        }

        if (files.isFileReady(-195616647 * TransformedMesh.instanceCount, 1487970361)) {
            count++;
        }

        if (files.isFileReady(LevelSettings.otherLevel * 1106769731, 1377045585)) {
            count++;
        }

        if (files.isFileReady(MapEdgeSettings.edgeFlag * -995947845, 1961434231)) {
            count++;
        }

        return count;
    }

    /**
     * new Error() is not a RuntimeException, so the catch does not apply and the Error escapes;
     * every attempt to construct MapHints fails.
     */
    MapHints() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "e.<init>(" + ')'
            );
        }
    }

    /**
     * Nulls the same twelve references as clearAllModels.
     */
    static void resetModelRefs() {
        mapModel = null;
        OutgoingPacket.iconFont = null;
        StartupArgs.labelFont = null;
        EntitySlot.widgets = null;
        mapModels = null;
        SharedConstants.tables = null;
        CrossModels.models = null;
        MarkerSprites.sprites = null;
        CollisionMap.nameModels = null;
        ComponentSet.cacheFile = null;
        MoveBehavior.otherLevelModel = null;
        Display.hintModels = null;
    }

    /**
     * Builds a SceneContext from the given canvas, table, lighting and size; construction failures
     * are wrapped as elsewhere.
     */
    public static Graphics2 createRenderer(
            Canvas canvas,
            LocDefinitionTable table,
            LightingSource lighting,
            int width,
            int height,
            byte flags
    ) {
        try {
            return new SceneContext(
                    canvas,
                    table,
                    lighting,
                    width,
                    height
            );
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "e.v(" + ')'
            );
        }
    }

    /**
     * Draws a label bar: a top strip of height split, the text inside it, and a translucent fill
     * over the rest down to totalHeight.
     */
    static void drawLabelBar(
            Graphics2 graphics,
            int x,
            int y,
            int width,
            int totalHeight,
            int split,
            Font2 font,
            ArrayUtil metrics,
            String text,
            int flags
    ) {
        try {
            // The fill alpha is 255 minus both fade values and is clamped below at 0 only, so
            // negative fade values can push it past 255.
            int alpha = 255 - DialogState.fadeStart * 2125947883
                    - DialogState.fadeEnd * -1397419469;

            if (alpha < 0) {
                alpha = 0;
            }

            // The three bar sprites are built once, lazily, and only when both source files are
            // ready; until then the top strip is a plain translucent fill.
            if (PeriodicUpdater.entityPool == null || null == BaseComponent.config) {
                if (TextFormatter.fontSource.isFileReady(
                        NameSettings.nameSpriteId * 1468998041,
                        828052608
                ) && TextFormatter.fontSource.isFileReady(
                        -507718781 * Codec.layoutAssetId,
                        816425150
                )) {
                    PeriodicUpdater.entityPool = graphics.getSpriteRenderer(
                            SpriteFactory.load(
                                    TextFormatter.fontSource,
                                    1468998041 * NameSettings.nameSpriteId,
                                    0
                            ),
                            true
                    );
                    // One buffer feeds both end pieces: the left piece is built first, then
                    // compact() is applied and the right piece is built from the same buffer.
                    Buffer2 buffer = SpriteFactory.load(
                            TextFormatter.fontSource,
                            Codec.layoutAssetId * -507718781,
                            0
                    );
                    BaseComponent.config = graphics.getSpriteRenderer(buffer, true);
                    buffer.compact();
                    SlotType2.handler = graphics.getSpriteRenderer(buffer, true);
                } else {
                    graphics.fillRect(
                            x,
                            y,
                            width,
                            split,
                            alpha << 24 | ValueKind.sharedCount * 171605801,
                            1
                    );
                }
            }

            // Sprites are drawn only when both the tile and left piece exist; if the files were
            // never ready, the fill above is the only background.
            if (
                    null != PeriodicUpdater.entityPool
                            && BaseComponent.config != null
            ) {
                // Tiles fill the width left between the two end pieces, using integer division.
                // Example: width 200, end piece width 10, tile width 30 gives 180 / 30 = 6 tiles
                // from x+10 to x+190. A width narrower than two end pieces gives a zero or
                // negative count, so no tiles are drawn.
                int repeats = (
                        width - BaseComponent.config.getWidth() * 2
                ) / PeriodicUpdater.entityPool.getWidth();

                for (int i = 0; i < repeats; i++) {
                    PeriodicUpdater.entityPool.drawAt(
                            x + BaseComponent.config.getWidth()
                                    + i * PeriodicUpdater.entityPool.getWidth(),
                            y
                    );
                }

                // End pieces are drawn after the tiles, at the left edge and flush with the right
                // edge.
                BaseComponent.config.drawAt(x, y);
                SlotType2.handler.drawAt(
                        x + width - SlotType2.handler.getWidth(),
                        y
                );
            }

            // The baseline centres the ascent in a 20-pixel band: an ascent of 12 puts it at y +
            // 12 + 4 = y + 16. ORing 0xFF000000 forces the text colour fully opaque.
            font.drawString(
                    text,
                    3 + x,
                    -1649229601 * metrics.ascent
                            + y
                            + (20 - -1649229601 * metrics.ascent) / 2,
                    -1877852729 * Settings.textColor | 0xFF000000,
                    -1,
                    1596484211
            );
            // The area below the strip is filled every time, from y + split down to y +
            // totalHeight.
            graphics.fillRect(
                    x,
                    split + y,
                    width,
                    totalHeight - split,
                    alpha << 24 | ValueKind.sharedCount * 171605801,
                    1
            );
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "e.az(" + ')'
            );
        }
    }

    /**
     * Reads two ints from adjacent stack slots and writes back a rounded random power of two.
     */
    static final void opRandomPower(ScriptState state, int flags) {
        try {
            state.intStackSize -= -996856566;
            int first = state.intStack[2086400589 * state.intStackSize];
            int second = state.intStack[state.intStackSize * 2086400589 + 1];
            // If either input is above 700, the result is fixed at 256 and no random number is
            // drawn.
            if (
                    first > 700 || second > 700
            ) {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 256;
                return;
            }

            // The exponent is (r*(first+second) - first + 800) / 100 with r in [0,1). With first =
            // second = 100 it runs from 7 up to 9, giving results from 128 to just under 512, and
            // r = 0.5 gives exactly 8, or 256.
            double exponent = (
                    Math.random() * (first + second) - first + 800.0
            ) / 100.0;
            // Adding 0.5 before the int cast rounds to the nearest integer for these positive
            // values.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) (
                    Math.pow(2.0, exponent) + 0.5
            );
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "e.act(" + ')'
            );
        }
    }

    static final void opArrayHalfLength(ScriptState state, byte flags) {
        try {
            // The shift halves the table length, rounding down: a length of 7 gives 3. An index
            // outside client.faceTables throws and is wrapped.
            int half = client.faceTables[
                    state.intStack[(state.intStackSize -= 1649055365) * 2086400589]
                    ].length >> 1;

            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = half;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "e.aib(" + ')'
            );
        }
    }

    /**
     * The high 16 bits of the popped opcode select the KeyCodec.groups entry. The shift keeps
     * the sign, so a negative opcode gives a negative index and throws.
     */
    static final void opDispatchOp(ScriptState state, byte flags) {
        try {
            int opcode = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The full opcode is also passed to AbstractEngine.resolve, and the result is stored
            // along with the selected group.
            InterpolatedGrid.storeInt(
                    AbstractEngine.resolve(
                            opcode,
                            -2024019283
                    ),
                    KeyCodec.groups[opcode >> 16],
                    state,
                    (byte) 87
            );
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "e.iw(" + ')'
            );
        }
    }

    /**
     * A null text throws on length(), after DebugLog.input has already been set.
     */
    public static void setTextValue(String text, int flags) {
        try {
            DebugLog.input = text;
            // The cursor position is derived from the new text length and stored in scaled form.
            DebugLog.cursorPos = DebugLog.input.length() * 1660645499;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "e.j(" + ')'
            );
        }
    }
}
