/*
 * Builds a minimap sprite from the scene and draws it, rotated about the camera, with icons, dots,
 * hint arrows and a destination flag on top. renderMinimap first asks LoaderState.allAvailable
 * about every tile it will paint. It then draws each floor at four pixels per tile into
 * MinimapCache.sprite, either through a pushed render target or by drawing chunks on screen and
 * copying them in, and last it queues the tile-set elements and spawns to overlay. drawMapAt draws
 * that sprite into a clip area sized by actor2.tileX and tileY, then layers the overlays through
 * drawMapElement, drawSpriteScaled and drawHintArrow, which share one yaw, zoom and fixed-point
 * rotation. Static fields carry state from the build to the draw: plane, pendingRequests, the item
 * arrays and the saved viewport clip. initCollisionMap must size CollisionMap.chunkFlags before
 * the visibility and build passes read it, and several methods share a body with another of a
 * different name.
 */
package unnamed;

public class WorldRenderer {

    /**
     * Border in pixels on each side of the minimap canvas: canvasSize is MARGIN + 4 * sceneSize +
     * MARGIN, so a 104-tile scene gives 48 + 416 + 48 = 512. drawMapAt writes the pivot offset as
     * a literal 48, so the two values must change together.
     */
    static final int MARGIN = 48;

    /**
     * Chooses how renderMinimap fills the sprite. True draws the whole scene in one pass into a
     * render target whose colour attachment is the sprite. False draws on the current screen in
     * chunks of half the scene and copies each chunk into a sprite backed by a pixel array.
     */
    static boolean offscreenMode = false;
    /**
     * Holds the clip that saveClip stores before the build or draw pass lifts it; both passes put
     * it back with setClip(viewport[0], viewport[1], viewport[2], viewport[3]). The array is
     * static, so any saveClip call made between the save and the restore replaces what is
     * restored.
     */
    static int[] viewport = new int[4];
    /**
     * The plane the cached sprite was built for, kept in the scaled form that updatePlaneIfChanged
     * compares with the local player's plane; drawMapAt also filters ground items by it.
     * clearMapCache, clearMapCacheAlt, resetPlane and resetMapState write this initial value back.
     */
    static int plane = -944842799;
    /**
     * Number of entries in itemX, itemY and itemId that drawMapAt walks, as read through its
     * scaling there. updateVisibility and its copies set it to 0 before offering spawns, and
     * renderMinimap does so again before its overlay pass.
     */
    static int itemCount = 0;

    /**
     * Parallel arrays read with the same index: drawMapAt draws entry i at scene tile (itemX[i],
     * itemY[i]) using the map icon of definition itemId[i].
     */
    static int[] itemX = new int[1008];
    static int[] itemY = new int[1008];
    static int[] itemId = new int[1003];
    /**
     * Indices into the scene TileSet, wrapped in IntParam, that renderMinimap found inside the
     * scene or whose bounds overlap it. drawMapAt reads ground.coords and ground.elementIds at
     * each index. renderMinimap clears it before refilling it on each successful build.
     */
    static CacheStore pendingRequests = new CacheStore();

    /**
     * Destination flag tile, drawn by drawMapAt only while flagX, as read there, is not -1 and the
     * camera mode is not 4. resetMapFlag, resetMapFlagAlt and resetMapState write these starting
     * values back.
     */
    public static int flagX = -1181962777;
    public static int flagY = 1846768043;
    /**
     * Picks the flag sprite: SharedConstants.tables[1] when true, tables[0] when false.
     */
    static boolean useAltMarker = true;

    /**
     * When true, renderMinimap skips updateVisibility and leaves both pendingRequests and
     * itemCount at zero after a build, so drawMapAt draws no tile-set elements or item icons from
     * that build.
     */
    static boolean hideObjects = false;
    /**
     * The scale that drawSpriteScaled draws at 1:1, because it divides its scale by 100; the
     * drawSprite wrappers pass 100.0 directly.
     */
    static final double FULL_SCALE = 100.0;
    /**
     * drawMapAt draws the minimap only when mapMode, as read, is neither 2 nor 5. In other modes
     * it fills the masked area with -16777216, or draws nothing when there is no mask.
     */
    static int mapMode = 0;
    /**
     * When true, each chunk is drawn unclipped. After each chunk the sprite is shown at (256, 0)
     * and presented, and DefinitionEntry.advance(2000L) runs before the next chunk starts.
     */
    static boolean clearFrame = false;

    /**
     * True when the loc needs no map icon or its icon is ready. No map scene, or a scene entry
     * whose spriteId reads -1, counts as ready; otherwise the result is types.isLoaded.
     * isTileClear and its copies call it for each loc on a tile.
     */
    static boolean isLocEmpty(Renderable2 loc) {
        EntityDef def = client.scene.getDefinitions(2088701818).getDefinition(loc.getId((byte) -67), -757242943);
        // A loc without a map scene has nothing to load, so it counts as empty at once.
        if (-1 == 1638480665 * def.mapSceneId) {
            return true;
        }
        // mapSceneId, as read, selects the icon entry in Mover.resourceCache; an entry with no
        // sprite also has nothing to load.
        ObjectTypes types = Mover.resourceCache.fetchEntry(1638480665 * def.mapSceneId, 1761006086);
        if (-575641869 * types.spriteId == -1) {
            return true;
        }
        return types.isLoaded((short) 2929);
    }

    /**
     * Draws hint markers for each non-empty entry in client.hintArrows. Type 1 targets an NPC,
     * type 2 a fixed point with a range, and type 10 a player by index.
     */
    static void drawHintMarkers(int cameraTileX, int cameraTileY, NpcDefinition actor2,
            SpriteMask script2, int drawOrigX, int drawOrigY) {
        Caches[] hints = client.hintArrows;
        for (int i = 0; i < hints.length; i++) {
            Caches hint = hints[i];
            // client.cycle % 20 < 10 makes every hint blink: it is drawn on cycles 0 to 9 of each
            // 20 and skipped on 10 to 19. A type of 0 marks an empty slot.
            if (null != hint && 1476500155 * hint.type != 0 && client.cycle % 20 < 10) {
                if (1 == hint.type * 1476500155) {
                    EntityNode node = (EntityNode) client.npcTable.findNode(hint.targetIndex * 705264447);
                    if (node != null) {
                        ColorVector pos = ((NpcEntity) node.value).getState().position;
                        // Offset from the camera in units of 128, the units drawHintArrow rotates
                        // and culls by. A position x of 1280 with a camera x of 640 gives 10 - 5 =
                        // 5.
                        int tileX = (int) pos.x / 128 - cameraTileX / 128;
                        int tileY = (int) pos.z / 128 - cameraTileY / 128;
                        // 360000 is the squared cull radius that drawHintArrow tests, so NPC hints
                        // with an offset beyond 600 are not drawn.
                        drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                                tileY, 1872350453 * hint.spriteIndex, 360000L);
                    }
                }
                if (1476500155 * hint.type == 2) {
                    // Type 2 uses the hint's own x and y, as read, instead of an entity, converted
                    // to camera offsets in the same units of 128.
                    int tileX = -1861986463 * hint.x / 128 - cameraTileX / 128;
                    int tileY = -1280798039 * hint.y / 128 - cameraTileY / 128;
                    // range << 7 is range * 128; it is squared for drawHintArrow's cull. A range
                    // of 3 gives 384 and a squared radius of 147456.
                    long radius = hint.range * -881176281 << 7;
                    long radSq = radius * radius;
                    drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                            tileY, 1872350453 * hint.spriteIndex, radSq);
                }
                // The index is checked against client.players.length before the read, so an
                // out-of-range target draws nothing instead of throwing.
                if (hint.type * 1476500155 == 10 && 705264447 * hint.targetIndex >= 0
                        && hint.targetIndex * 705264447 < client.players.length) {
                    // An empty player slot draws nothing; types 1 and 10 use the same 360000 cull
                    // radius.
                    Player target = client.players[hint.targetIndex * 705264447];
                    if (target != null) {
                        ColorVector pos = target.getState().position;
                        int tileX = (int) pos.x / 128 - cameraTileX / 128;
                        int tileY = (int) pos.z / 128 - cameraTileY / 128;
                        drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                                tileY, 1872350453 * hint.spriteIndex, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Draws one tile's walls and decorations into a 4 by 4 pixel cell spanning cx..cx + 3 and
     * cz..cz + 3, for level scene and tile (nw, ne). cy is the line colour, and sw replaces it
     * when the definition's floorClip reads above 0. Any loc with a map scene draws its icon
     * through drawLocIcon instead of lines.
     */
    static void drawTileDecor(Graphics2 r, int scene, int nw, int ne,
            int cx, int cz, int cy, int sw) {
        SceneData world = client.scene.getScene(-1118045095);
        Renderable2 wallA = (Renderable2) world.getWall(scene, nw, ne, (byte) 3);
        if (wallA != null) {
            EntityDef def = client.scene.getDefinitions(1492948566).getDefinition(wallA.getId((byte) -23), -1668130967);
            // & 3 keeps the rotation in 0 to 3, one quarter turn per step; it selects which edge
            // or corner of the cell is drawn.
            int rot = wallA.getRotation(393237669) & 3;
            int kind = wallA.getType((byte) 87);
            if (1638480665 * def.mapSceneId != -1) {
                drawLocIcon(r, def, rot, cx, cz);
            } else {
                int color = cy;
                if (-2146769283 * def.floorClip > 0) {
                    color = sw;
                }
                // Straight and L walls share this first segment: rotation 0 draws column cx, 1
                // draws row cz, 2 draws column cx + 3 and 3 draws row cz + 3, each 4 pixels long.
                if (-1431049271 * Flags.WALL_STRAIGHT.value == kind || kind == Flags.WALL_L.value * -1431049271) {
                    if (rot == 0) {
                        r.drawVerticalLine(cx, cz, 4, color, 914851695);
                    } else if (1 == rot) {
                        r.drawHorizontalLine(cx, cz, 4, color, (byte) 92);
                    } else if (2 == rot) {
                        r.drawVerticalLine(3 + cx, cz, 4, color, 914851695);
                    } else if (3 == rot) {
                        r.drawHorizontalLine(cx, 3 + cz, 4, color, (byte) -40);
                    }
                }

                // A corner post is one pixel, moving one corner per quarter turn: rotation 0 at
                // (cx, cz), 1 at (cx + 3, cz), 2 at (cx + 3, cz + 3) and 3 at (cx, cz + 3).
                if (kind == Flags.WALL_CORNER.value * -1431049271) {
                    if (0 == rot) {
                        r.fillRect(cx, cz, 1, 1, color, 669882514);
                    } else if (1 == rot) {
                        r.fillRect(3 + cx, cz, 1, 1, color, 669882514);
                    } else if (2 == rot) {
                        r.fillRect(3 + cx, 3 + cz, 1, 1, color, 669882514);
                    } else if (rot == 3) {
                        r.fillRect(cx, 3 + cz, 1, 1, color, 669882514);
                    }
                }
                // An L wall gets a second segment a quarter turn on from its first. At rotation 0
                // that is row cz added to column cx, so the two meet at (cx, cz).
                if (Flags.WALL_L.value * -1431049271 == kind) {
                    if (rot == 0) {
                        r.drawHorizontalLine(cx, cz, 4, color, (byte) 32);
                    } else if (rot == 1) {
                        r.drawVerticalLine(3 + cx, cz, 4, color, 914851695);
                    } else if (rot == 2) {
                        r.drawHorizontalLine(cx, 3 + cz, 4, color, (byte) -28);
                    } else if (rot == 3) {
                        r.drawVerticalLine(cx, cz, 4, color, 914851695);
                    }
                }
            }
        }

        // The game-object slot, filtered by client.objectFilter, adds lines only for diagonal
        // walls; other kinds draw only when they have a map scene.
        Renderable2 wallB = (Renderable2) world.getGameObject(scene, nw, ne, client.objectFilter, (short) 8095);
        if (wallB != null) {
            EntityDef def = client.scene.getDefinitions(1564591025).getDefinition(wallB.getId((byte) 57), -1636254112);
            int rot = wallB.getRotation(-1652205913) & 3;
            int kind = wallB.getType((byte) 118);
            if (-1 != def.mapSceneId * 1638480665) {
                drawLocIcon(r, def, rot, cx, cz);
            } else if (Flags.WALL_DIAGONAL.value * -1431049271 == kind) {
                // Diagonals use two fixed colours instead of cy and sw; the second applies when
                // floorClip reads above 0.
                int color = -1118482;
                if (-2146769283 * def.floorClip > 0) {
                    color = -1179648;
                }
                // Rotations 1 and 3 run from (cx, cz) to (cx + 3, cz + 3); rotations 0 and 2 run
                // the other diagonal, from (cx, cz + 3) to (cx + 3, cz).
                if (0 != rot && 2 != rot) {
                    r.drawLine(cx, cz, cx + 3, 3 + cz, color, 846042486);
                } else {
                    r.drawLine(cx, cz + 3, cx + 3, cz, color, 846042486);
                }
            }
        }

        // Floor decorations draw only an icon; without a map scene they draw nothing.
        Renderable2 deco = (Renderable2) world.getFloorDecoration(scene, nw, ne, 1946404015);
        if (null != deco) {
            EntityDef def = client.scene.getDefinitions(1441893027).getDefinition(deco.getId((byte) 91), -827551129);
            int rot = deco.getRotation(-1305308221) & 3;
            if (-1 != def.mapSceneId * 1638480665) {
                drawLocIcon(r, def, rot, cx, cz);
            }
        }
    }

    /**
     * Writes mapMode and the flag back to their starting values, leaving plane and the cached
     * sprite untouched.
     */
    static void resetMapFlag() {
        mapMode = 0;
        flagX = -1181962777;
        flagY = 1846768043;
    }

    /**
     * Drops the built sprite, so drawMapAt skips its minimap branch until the next build, and
     * writes plane's starting value back.
     */
    public static void clearMapCache() {
        MinimapCache.sprite = null;
        plane = -944842799;
    }

    /**
     * Same as clearMapCache.
     */
    public static void clearMapCacheAlt() {
        MinimapCache.sprite = null;
        plane = -944842799;
    }

    /**
     * Same as resetMapFlag.
     */
    static void resetMapFlagAlt() {
        mapMode = 0;
        flagX = -1181962777;
        flagY = 1846768043;
    }

    /**
     * Allocates one flag per 8 by 8 tile block, hence >> 3, so a 104 by 104 scene gets a 13 by 13
     * array with every flag false. It replaces any earlier array. It must run before
     * updateVisibility or renderMinimap whenever PackedRecordTable.instance is set, since both
     * read the array's length.
     */
    public static void initCollisionMap() {
        CollisionMap.chunkFlags = new boolean[client.scene.getSizeX((byte) 11) >> 3][client.scene.getHeight((byte) 0) >> 3];
    }

    /**
     * Resets itemCount and offers every loc of each tile in the scene to
     * ResourceLoader3.queueSpawn, for floors fromFloor up to floor + 1 and never above 3.
     * renderMinimap calls it after a build unless hideObjects is set.
     */
    static void updateVisibility(int floor) {
        itemCount = 0;
        int sizeX = client.scene.getSizeX((byte) 90);
        int sizeZ = client.scene.getHeight((byte) 0);
        Utf8Reader reachable = client.scene.getTileFlags(834682178);
        SceneData world = client.scene.getScene(1345480559);
        DefinitionCache2 defs = client.scene.getDefinitions(-2057171598);
        // Normally only floor and the floor above it are scanned. When the local player's first
        // path tile lies in a block whose chunkFlags entry is true, fromFloor drops to 0 and lower
        // floors are scanned too: for floor 1 that is floors 0 to 2 instead of 1 to 2.
        int fromFloor = floor;

        if (PackedRecordTable.instance != null) {
            // pathX[0] >> 3 turns the tile into the 8-tile block index that chunkFlags uses. The
            // bounds checks stop a path outside the scene from indexing past the array.
            int tx = PackedRecordTable.instance.pathX[0] >> 3;
            int tz = PackedRecordTable.instance.pathZ[0] >> 3;
            if (tx >= 0 && tx < CollisionMap.chunkFlags.length && tz >= 0
                    && tz < CollisionMap.chunkFlags[tx].length && CollisionMap.chunkFlags[tx][tz]) {
                fromFloor = 0;
            }
        }

        for (int tx = 0; tx < sizeX; tx++) {
            for (int tz = 0; tz < sizeZ; tz++) {
                // Floors below floor skip the isShown test and always offer their locs. With floor
                // 3 only floor 3 is scanned, because f is capped at 3.
                for (int f = fromFloor; f <= floor + 1 && f <= 3; f++) {
                    // || stops at the first true. A tile on or above floor that is not shown skips
                    // all four queueSpawn calls, and once one layer returns true the later layers
                    // of that floor are not tried.
                    if ((f >= floor && !reachable.isShown(floor, f, tx, tz, 1726992702))
                            || ResourceLoader3.queueSpawn((Renderable2) world.getFloorDecoration(f, tx, tz, 1601396207), defs,
                                    tx, tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getGameObject(f, tx, tz, client.objectFilter, (short) 16467),
                                    defs, tx, tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getWall(f, tx, tz, (byte) 3), defs, tx,
                                    tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getWallDecoration(f, tx, tz, 600710823), defs, tx,
                                    tz, 2111056449)) {
                        // the result is not used
                    }
                }
            }
        }
    }

    /**
     * Writes plane's starting value back without dropping the sprite.
     */
    public static void resetPlane() {
        plane = -944842799;
    }

    /**
     * Rebuilds MinimapCache.sprite and returns true. It returns false without creating a sprite
     * when the renderer is not ready or any needed tile fails LoaderState.allAvailable. minFloor
     * is the plane being viewed: floors below it are always painted, and floors at or above it
     * only where isShown allows. After a build it clears and refills the overlay queues that
     * drawMapAt reads.
     */
    static boolean renderMinimap(Graphics2 r, int minFloor) {
        r.flush();
        Clock.now(-2117193248);
        // A renderer that is not ready ends the call before any scene data is read.
        if (!r.isReady(-2100439423)) {
            return false;
        }

        int sceneSize = client.scene.getSizeX((byte) -62);
        int sceneZ = client.scene.getHeight((byte) 0);
        Utf8Reader reachable = client.scene.getTileFlags(-736512619);
        SceneData world = client.scene.getScene(-2107305888);
        // Same fromFloor rule as updateVisibility: the chunkFlags entry for the local player's
        // block lets floors below minFloor, down to 0, be included.
        int fromFloor = minFloor;
        if (null != PackedRecordTable.instance) {
            int tx = PackedRecordTable.instance.pathX[0] >> 3;
            int tz = PackedRecordTable.instance.pathZ[0] >> 3;
            if (tx >= 0 && tx < CollisionMap.chunkFlags.length && tz >= 0 && tz < CollisionMap.chunkFlags[tx].length
                    && CollisionMap.chunkFlags[tx][tz]) {
                fromFloor = 0;
            }
        }

        // In screen mode each chunk is half the scene, giving a 2 by 2 grid; offscreen mode widens
        // it to the whole scene. A 104-tile scene gives 52.
        int chunkSize = sceneSize / 2;
        int chunkX = 0;
        int chunkZ = 0;
        // Cleared by any tile whose data is not available; the loop still visits every tile before
        // the decision.
        boolean ready = true;

        for (int tx = chunkX; tx < sceneSize + chunkX; tx++) {
            for (int tz = chunkZ; tz < sceneZ + chunkZ; tz++) {
                for (int f = fromFloor; f <= 3; f++) {
                    if (f < minFloor || reachable.isShown(minFloor, f, tx, tz, 327662824)) {
                        int effectiveFloor = f;
                        // On a bridge tile the floor checked is one lower, so floor 1 checks floor
                        // 0; a result below 0 means there is nothing to check.
                        if (reachable.isBridge(tx, tz, 1884837341)) {
                            effectiveFloor--;
                        }
                        if (effectiveFloor >= 0) {
                            // Uses &= rather than &&, so allAvailable is still called for every
                            // remaining tile after the first one that is not ready.
                            ready &= LoaderState.allAvailable(effectiveFloor, tx, tz, -1948731449);
                        }
                    }
                }
            }
        }

        // Nothing has been created yet, so returning here leaves the previous sprite in
        // MinimapCache.sprite.
        if (!ready) {
            return false;
        }

        // Worked example: sceneSize 104 gives 48 + 416 + 48 = 512, a 512 by 512 canvas of 262144
        // pixels.
        int canvasSize = MARGIN + 4 * sceneSize + MARGIN;
        int[] canvasPixels = new int[canvasSize * canvasSize];
        for (int i = 0; i < canvasPixels.length; i++) {
            canvasPixels[i] = 0;
        }

        DrawTarget prevTarget = null;
        int offX = 0;
        int offZ = 0;

        // The sprite becomes the colour attachment of a new target with its own depth buffer.
        // pushTarget sends drawing there until popTarget below, and the scene is drawn as one
        // chunk offset by MARGIN on both axes.
        if (offscreenMode) {
            MinimapCache.sprite = r.createSprite(canvasSize, canvasSize, false, true);
            prevTarget = r.createTarget();
            prevTarget.attachColor(0, MinimapCache.sprite.asTarget());
            prevTarget.attachDepth(r.createDepthBuffer(canvasSize, canvasSize));
            r.pushTarget(prevTarget, -475349112);
            // With chunkSize equal to sceneSize, the chunk loop below runs exactly once.
            chunkSize = sceneSize;
            offX = MARGIN;
            offZ = MARGIN;
            r.setRenderMode(1, 0);
        } else {
            // Screen mode wraps canvasPixels in a sprite; each chunk is drawn on screen and then
            // copied in with copyFromScreen.
            MinimapCache.sprite = r.createSprite(canvasPixels, 0, canvasSize,
                    canvasSize, canvasSize, (byte) 105);
        }

        client.scene.getMapView(-1679397262).reset(1188970166);
        // Each channel is 238 + (0 to 19) - 10, so 228 to 247, with the top byte set to 0xFF; a
        // new random tint is chosen on every build.
        int outlineBgColor = (0xFF << 24)
                + ((238 + (int) (Math.random() * 20.0) - 10) << 16)
                + ((238 + (int) (Math.random() * 20.0) - 10) << 8)
                + (238 + (int) (Math.random() * 20.0) - 10);
        // Top byte 0xFF and only the red channel set, again from 228 to 247.
        int outlineFill = (0xFF << 24) + (238 + (int) (Math.random() * 20.0) - 10 << 16);
        // Each channel is 0 to 7 and the top byte is 0; it is used by the fillRect with mode 2
        // that runs over each finished chunk.
        int outlineEdge = ((int) (Math.random() * 8.0) << 16)
                + ((int) (Math.random() * 8.0) << 8)
                + (int) (Math.random() * 8.0);

        // Sized chunkSize + 3 on each axis; the fill below writes at most maxSpan + 1 rows and
        // columns, which is never more than chunkSize + 1.
        boolean[][] flags = new boolean[chunkSize + 1 + 2][2 + chunkSize + 1];
        r.saveClip(viewport);
        r.resetClip();

        // Screen mode with sceneSize 104 visits chunk corners (0, 0), (0, 52), (52, 0) and (52,
        // 52); offscreen mode visits only (0, 0).
        for (int cx = chunkX; cx < sceneSize + chunkX; cx += chunkSize) {
            for (int cz = chunkZ; cz < chunkZ + sceneZ; cz += chunkSize) {
                int canvasX = offX;
                int canvasZ = offZ;
                // The grid passed to markArea is widened by one tile on each side that lies inside
                // the scene. Widening the low x edge adds 4 pixels, one tile, to canvasX, and
                // widening the high z edge adds 4 to canvasZ, because z is flipped on the canvas.
                // Example: cx 52, chunkSize 52, scene 104 gives gx0 51 and canvasX offX + 4, while
                // gx1 stays 104.
                int gx0 = cx;
                if (gx0 > 0) {
                    gx0--;
                    canvasX += 4;
                }
                int gz0 = cz;
                if (gz0 > 0) {
                    gz0--;
                }
                int gx1 = cx + chunkSize;
                if (gx1 < sceneSize) {
                    gx1++;
                }
                int gz1 = cz + chunkSize;
                if (gz1 < sceneZ) {
                    gz1++;
                    canvasZ += 4;
                }

                // Without clearFrame, drawing is clipped to the chunk's canvas extent, from (0, 0)
                // to (canvasX + 4 * chunkSize, canvasZ + 4 * chunkSize).
                if (clearFrame) {
                    r.resetClip();
                } else {
                    r.setClip(0, 0, canvasX + 4 * chunkSize, canvasZ + 4 * chunkSize);
                }

                r.setRenderMode(3, -16777216);
                // Caps the flag fill at sceneSize - 1. Offscreen mode is the case that gets
                // trimmed, since there chunkSize equals sceneSize.
                int maxSpan = chunkSize;
                if (maxSpan > sceneSize - 1) {
                    maxSpan = sceneSize - 1;
                }

                // Floors are painted in order from fromFloor up to 3, so later floors draw after
                // earlier ones in the same cells.
                for (int f = fromFloor; f <= 3; f++) {
                    for (int i = 0; i <= maxSpan; i++) {
                        for (int j = 0; j <= maxSpan; j++) {
                            // A flag is set for every floor below minFloor, and otherwise only
                            // where isShown, viewed from minFloor, allows it.
                            flags[i][j] = f < minFloor
                                    || reachable.isShown(minFloor, f, gx0 + i, gz0 + j, 1946728333);
                        }
                    }
                    // markArea receives the level's flags for the widened grid gx0..gx1 by
                    // gz0..gz1 before that level's squares are drawn.
                    world.levels[f].markArea(offX, offZ, 1024, gx0, gz0, gx1, gz1, flags);

                    // i and j start at -4, so each chunk also redraws up to four tiles before its
                    // start edge; px and pz below chunkX or chunkZ are skipped. Rows are flipped:
                    // with chunkSize 52, j = 0 lands at canvasZ + 204 and j = 51 lands at canvasZ.
                    for (int i = -4; i < chunkSize; i++) {
                        for (int j = -4; j < chunkSize; j++) {
                            int px = i + cx;
                            int pz = j + cz;
                            if (px >= chunkX && pz >= chunkZ
                                    && (f < minFloor || reachable.isShown(minFloor, f, px, pz, -1812773657))) {
                                int highestFloor = f;
                                // Bridge tiles paint the floor below, as in the readiness pass, so
                                // a bridge flag on floor 0 paints nothing.
                                if (reachable.isBridge(px, pz, 1752091969)) {
                                    highestFloor--;
                                }
                                if (highestFloor >= 0) {
                                    PersistentLruCache.drawMapSquare(r, highestFloor, px,
                                            pz, 4 * i + canvasX,
                                            canvasZ + (chunkSize - j) * 4 - 4,
                                            outlineBgColor, outlineFill, (byte) 42);
                                }
                            }
                        }
                    }
                }

                // Runs over the whole chunk after every floor has been painted, using the random
                // outlineEdge colour and mode 2.
                r.fillRect(canvasX, canvasZ, 4 * chunkSize, 4 * chunkSize,
                        outlineEdge, 2);
                r.flush();

                if (!offscreenMode) {
                    // Copies the chunk from (canvasX, canvasZ) on screen into the sprite, flipping
                    // chunk order in z. With sceneZ 104 and chunkSize 52, cz 0 lands at y = 48 +
                    // 416 - 0 - 208 = 256 and cz 52 at y = 48; x is always 48 + 4 * cx.
                    MinimapCache.sprite.copyFromScreen(4 * (cx - chunkX) + MARGIN,
                            MARGIN + sceneZ * 4 - 4 * (cz - chunkZ) - chunkSize * 4,
                            4 * chunkSize, chunkSize * 4, canvasX, canvasZ);
                    if (clearFrame) {
                        MinimapCache.sprite.drawAt(256, 0);
                        // Any exception from present or advance is dropped, so the build goes on
                        // to the next chunk.
                        try {
                            r.present(-1228015565);
                            DefinitionEntry.advance(2000L);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        if (offscreenMode) {
            // Drawing returns to the previous target before the sprite is shown or used elsewhere.
            r.popTarget(prevTarget, (byte) 127);
            if (clearFrame) {
                MinimapCache.sprite.drawAt(256, 0);
                try {
                    r.present(-1228015565);
                    DefinitionEntry.advance(2000L);
                } catch (Exception ignored) {
                }
            }
        }

        // The clip saved in viewport and render mode 1 are restored for whatever draws next.
        r.resetClip();
        r.setClip(viewport[0], viewport[1], viewport[2], viewport[3]);
        r.setRenderMode(1, 1);
        NewsLoader.setAllFlags(-2000416052);

        // The overlay queues are rebuilt only after a build that succeeded, so they always match
        // the sprite drawMapAt rotates.
        itemCount = 0;
        pendingRequests.clear(911797315);

        if (!hideObjects) {
            // updateVisibility also zeroes itemCount, so the reset above matters only when
            // hideObjects is set.
            WorldRenderer.updateVisibility(minFloor);
            TileSet ground = client.scene.getTileSet(-2034744967);
            if (null != ground) {
                // The cache is resized to 1024 for the loop, which can fetch one element
                // definition per entry, and set back to 128 afterwards.
                Controls.cacheManager.resize(1024, 64, (short) 169);
                Tile origin = client.scene.getBaseTile(-1345661358);
                for (int i = 0; i < 313074405 * ground.count; i++) {
                    int packed = ground.coords[i];
                    // packed >> 28 is the plane, bits 14 to 27 give x and bits 0 to 13 give z,
                    // each taken relative to the scene's base tile. Example: plane 1, x 1000, z
                    // 2000 with a base tile reading (960, 1960) gives local (40, 40), which is
                    // inside a 104-tile scene and queued directly. PackedRecordTable.instance must
                    // be non-null here.
                    if (packed >> 28 == PackedRecordTable.instance.plane) {
                        int ltx = (packed >> 14 & 16383) - origin.x * -223336775;
                        int ltz = (packed & 16383) - 2078507111 * origin.y;
                        if (ltx >= 0 && ltx < sceneSize && ltz >= 0 && ltz < sceneZ) {
                            pendingRequests.addLast(new IntParam(i), 1755391989);
                        } else {
                            // An element outside the scene is still queued when its bounds box,
                            // placed at its tile, overlaps the scene on both axes; one whose
                            // bounds are null is dropped.
                            EntityDefinition2 eDef = Controls.cacheManager.fetchFile(ground.elementIds[i], -1270840770);
                            if (null != eDef.bounds && ltx + -670023627 * eDef.boundsMaxX >= 0
                                    && ltx + 1278233317 * eDef.boundsMinX < sceneSize
                                    && 363235403 * eDef.boundsMaxY + ltz >= 0
                                    && ltz + eDef.boundsMinY * -459000547 < sceneZ) {
                                pendingRequests.addLast(new IntParam(i), 270465895);
                            }
                        }
                    }
                }
                Controls.cacheManager.resize(128, 64, (short) 169);
            }
        }

        return true;
    }

    /**
     * Draws a marker for each NPC in client.npcTable on the local player's plane whose resolved
     * definition has both shadowed and interactive set. It draws the element that fogDistance
     * names, through drawMapElement, when fogDistance reads other than -1, and
     * MarkerSprites.sprites[1] otherwise. Positions are offsets from (camX, camZ) in units of 128.
     */
    static void drawPlayerMarkers(Graphics2 r, int camX, int camZ, NpcDefinition actor2,
            MaskData cm, int drawOrigX, int drawOrigY) {
        // npcIndices holds the keys looked up in npcTable for the first npcCount entries, as read;
        // a key missing from the table is skipped.
        for (int i = 0; i < 117223419 * client.npcCount; i++) {
            EntityNode node = (EntityNode) client.npcTable
                    .findNode(client.npcIndices[i]);
            if (node != null) {
                NpcEntity ent = (NpcEntity) node.value;
                if (ent.isValid(795399823)
                        && PackedRecordTable.instance.plane == ent.plane) {
                    LocType defn = ent.definition;
                    // A definition with variantIds is first resolved against
                    // Constants2.activeContext; a null result draws nothing.
                    if (null != defn && null != defn.variantIds) {
                        defn = defn.resolveVariant(Constants2.activeContext,
                                Constants2.activeContext, 424851154);
                    }
                    if (null != defn && defn.shadowed && defn.interactive) {
                        ColorVector pos = ent.getState().position;
                        int tileX = (int) pos.x / 128 - camX / 128;
                        int tileY = (int) pos.z / 128 - camZ / 128;
                        if (defn.fogDistance * 339703357 != -1) {
                            drawMapElement(r, cm, actor2, drawOrigX,
                                    drawOrigY, tileX, tileY, 339703357 * defn.fogDistance);
                        } else {
                            drawSpriteAt(actor2, cm, drawOrigX,
                                    drawOrigY, tileX, tileY, MarkerSprites.sprites[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same test as isLocEmpty.
     */
    static boolean isLocClear(Renderable2 loc) {
        EntityDef def = client.scene.getDefinitions(-2094083000).getDefinition(loc.getId((byte) 55), -1671958505);
        if (-1 == 1638480665 * def.mapSceneId) {
            return true;
        }
        ObjectTypes types = Mover.resourceCache.fetchEntry(1638480665 * def.mapSceneId, 2143837185);
        if (-575641869 * types.spriteId == -1) {
            return true;
        }
        return types.isLoaded((short) 2929);
    }

    /**
     * Same scan as updateVisibility, including the itemCount reset and the fromFloor rule.
     */
    static void updateVisibilityAlt(int floor) {
        itemCount = 0;
        int sizeX = client.scene.getSizeX((byte) -30);
        int sizeZ = client.scene.getHeight((byte) 0);
        Utf8Reader reachable = client.scene.getTileFlags(665858475);
        SceneData world = client.scene.getScene(-1432571774);
        DefinitionCache2 defs = client.scene.getDefinitions(-1684202718);
        int fromFloor = floor;

        if (PackedRecordTable.instance != null) {
            int tx = PackedRecordTable.instance.pathX[0] >> 3;
            int tz = PackedRecordTable.instance.pathZ[0] >> 3;
            if (tx >= 0 && tx < CollisionMap.chunkFlags.length && tz >= 0
                    && tz < CollisionMap.chunkFlags[tx].length && CollisionMap.chunkFlags[tx][tz]) {
                fromFloor = 0;
            }
        }

        for (int tx = 0; tx < sizeX; tx++) {
            for (int tz = 0; tz < sizeZ; tz++) {
                for (int f = fromFloor; f <= floor + 1 && f <= 3; f++) {
                    if ((f >= floor && !reachable.isShown(floor, f, tx, tz, 1135621138))
                            || ResourceLoader3.queueSpawn((Renderable2) world.getFloorDecoration(f, tx, tz, 900290089), defs,
                                    tx, tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getGameObject(f, tx, tz, client.objectFilter, (short) 22134),
                                    defs, tx, tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getWall(f, tx, tz, (byte) 3), defs, tx,
                                    tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getWallDecoration(f, tx, tz, 1915793851), defs, tx,
                                    tz, 2111056449)) {
                        // the result is not used
                    }
                }
            }
        }
    }

    /**
     * Draws model at its natural size through drawSpriteScaled: a scale of 100.0 gives s = 1,
     * which takes the unscaled drawMasked or drawAt path. Callers pass the map area's origin first
     * and the offset from the camera second.
     */
    static void drawSpriteAt(NpcDefinition actor2, MaskData cm, int originX, int originZ,
            int drawOriginX, int drawOriginY, ModelHandle model) {
        WorldRenderer.drawSpriteScaled(actor2, cm, originX, originZ, drawOriginX,
                drawOriginY, model, 100.0, ColourWeight.MEDIUM, PriorityLevel.RIGHT);
    }

    /**
     * True only when every wall, game object and floor decoration on the tile passes
     * isLocEmpty. A tile with none of them is true.
     */
    static boolean isTileClear(int scene, int nw, int ne) {
        SceneData world = client.scene.getScene(-924514665);
        boolean clear = true;

        Renderable2 wallA = (Renderable2) world.getWall(scene, nw, ne, (byte) 3);
        if (wallA != null) {
            // &= rather than && means isLocEmpty is still called for the later slots after an
            // earlier one returns false.
            clear &= isLocEmpty(wallA);
        }

        Renderable2 wallB = (Renderable2) world.getGameObject(scene, nw, ne, client.objectFilter, (short) 25897);
        if (null != wallB) {
            clear &= isLocEmpty(wallB);
        }

        Renderable2 deco = (Renderable2) world.getFloorDecoration(scene, nw, ne, 1126778797);
        if (deco != null) {
            clear &= isLocEmpty(deco);
        }

        return clear;
    }

    /**
     * Same test as isTileClear.
     */
    static boolean isTileClearB(int scene, int nw, int ne) {
        SceneData world = client.scene.getScene(2059880584);
        boolean clear = true;

        Renderable2 wallA = (Renderable2) world.getWall(scene, nw, ne, (byte) 3);
        if (wallA != null) {
            clear &= isLocEmpty(wallA);
        }

        Renderable2 wallB = (Renderable2) world.getGameObject(scene, nw, ne, client.objectFilter, (short) 16875);
        if (null != wallB) {
            clear &= isLocEmpty(wallB);
        }

        Renderable2 deco = (Renderable2) world.getFloorDecoration(scene, nw, ne, 1968322289);
        if (deco != null) {
            clear &= isLocEmpty(deco);
        }

        return clear;
    }

    /**
     * Same test as isTileClear.
     */
    static boolean isTileClearC(int scene, int nw, int ne) {
        SceneData world = client.scene.getScene(-1335318128);
        boolean clear = true;

        Renderable2 wallA = (Renderable2) world.getWall(scene, nw, ne, (byte) 3);
        if (wallA != null) {
            clear &= isLocEmpty(wallA);
        }

        Renderable2 wallB = (Renderable2) world.getGameObject(scene, nw, ne, client.objectFilter, (short) 14801);
        if (null != wallB) {
            clear &= isLocEmpty(wallB);
        }

        Renderable2 deco = (Renderable2) world.getFloorDecoration(scene, nw, ne, 1566348871);
        if (deco != null) {
            clear &= isLocEmpty(deco);
        }

        return clear;
    }

    /**
     * Same test as isTileClear.
     */
    static boolean isTileClearD(int scene, int nw, int ne) {
        SceneData world = client.scene.getScene(1381748119);
        boolean clear = true;

        Renderable2 wallA = (Renderable2) world.getWall(scene, nw, ne, (byte) 3);
        if (wallA != null) {
            clear &= isLocEmpty(wallA);
        }

        Renderable2 wallB = (Renderable2) world.getGameObject(scene, nw, ne, client.objectFilter, (short) 1583);
        if (null != wallB) {
            clear &= isLocEmpty(wallB);
        }

        Renderable2 deco = (Renderable2) world.getFloorDecoration(scene, nw, ne, 1530433049);
        if (deco != null) {
            clear &= isLocEmpty(deco);
        }

        return clear;
    }

    /**
     * Draws the minimap and all its overlays into the area at (drawOrigX, drawOrigY), sized by
     * actor2.tileX and tileY as read. When actor2.definitionType reads 5, the area is masked by
     * actor2's SpriteMask; otherwise it is a plain rectangle. Nothing is drawn when there is no
     * local player.
     */
    static void drawMapAt(Graphics2 r, NpcDefinition actor2, int drawOrigX, int drawOrigY) {
        if (null == PackedRecordTable.instance) {
            return;
        }
        r.flush();

        SpriteMask script = null;
        MaskData cm = null;
        // A masked area needs a sprite mask whose width and height match the area: a missing mask
        // ends the call, and a mismatched one throws IllegalStateException.
        if (actor2.definitionType * -93945175 == 5) {
            script = actor2.getSpriteMask(r, (byte) 70);
            if (script == null) {
                return;
            }
            cm = script.mask;
            if (actor2.tileX * 2003669791 != 491729853 * script.width
                    || -1911194165 * script.height != 218097133 * actor2.tileY) {
                throw new IllegalStateException("");
            }
        }

        // Clips to the area; the second pair are end coordinates, origin plus size.
        r.setClip(drawOrigX, drawOrigY,
                drawOrigX + 2003669791 * actor2.tileX,
                218097133 * actor2.tileY + drawOrigY);
        // Modes 2 and 5, or a sprite that has not been built, skip the minimap and go to the
        // masked fill below.
        if (1528366101 * mapMode != 2 && 5 != mapMode * 1528366101
                && MinimapCache.sprite != null) {
            // The area clip is saved into viewport and lifted so the rotated sprite and markers
            // can be drawn; it is restored at the end of this branch.
            r.saveClip(viewport);
            r.resetClip();

            // camTile is the scene's base tile; it is subtracted from absolute tile coordinates
            // below to give scene-local ones.
            Tile camTile = client.scene.getBaseTile(-1051459001);
            int camX;
            int camZ;
            int yaw;
            int pitchAdj;
            // Camera mode 4, as read from threadCount, follows the client camera with a fixed zoom
            // of 4096. Other modes centre on the local player, take yaw from cameraState in mode 5
            // or from cameraYaw plus yawOffset otherwise, and adjust the zoom by minimapZoom. &
            // 16383 keeps the yaw within 0 to 16383.
            if (4 == 700615679 * OpcodeHelper.threadCount) {
                camX = client.cameraX * -1811041741;
                camZ = client.cameraY * -1717747471;
                yaw = -client.cameraYaw & 16383;
                pitchAdj = 4096;
            } else {
                ColorVector pos = PackedRecordTable.instance.getState().position;
                camX = (int) pos.x;
                camZ = (int) pos.z;
                if (700615679 * OpcodeHelper.threadCount == 5) {
                    yaw = (int) -(CameraController.cameraState.getYawAngle((byte) 22) * 2607.5945876176133)
                            + client.yawOffset * 670964467 & 16383;
                } else {
                    yaw = -client.cameraYaw + 670964467 * client.yawOffset & 16383;
                }
                pitchAdj = 4096 - 1087916752 * client.minimapZoom;
            }
            // Pivot in sprite pixels: MARGIN + camX / 128 across, and z flipped as in the build,
            // MARGIN + 4 * height - camZ / 128. With height 104 and camZ 13312 that is 48 + 416 -
            // 104 = 360.
            int markerPivotX = 48 + camX / 128;
            int markerPivotY = 48 + client.scene.getHeight((byte) 0) * 4 - camZ / 128;
            if (null != cm) {
                // The first two arguments are the area's centre, half its size past the origin;
                // yaw << 2 turns the 0 to 16383 yaw into 0 to 65532.
                MinimapCache.sprite.drawRotatedMasked(
                        2003669791 * actor2.tileX / 2.0F + drawOrigX,
                        218097133 * actor2.tileY / 2.0F + drawOrigY,
                        markerPivotX, markerPivotY, pitchAdj, yaw << 2, cm,
                        drawOrigX, drawOrigY);
            } else {
                MinimapCache.sprite.drawRotated(
                        2003669791 * actor2.tileX / 2.0F + drawOrigX,
                        218097133 * actor2.tileY / 2.0F + drawOrigY,
                        markerPivotX, markerPivotY, pitchAdj, yaw << 2, 1, -1, 1);
            }

            TileSet ground = client.scene.getTileSet(-301694764);
            for (IntParam node = (IntParam) pendingRequests
                    .first(-1532946568); node != null; node = (IntParam) pendingRequests.next(-326711655)) {
                // node.value, as read, is the tile-set index that renderMinimap queued.
                int i = 1732386047 * node.value;
                int ltx = (ground.coords[i] >> 14 & 16383) - camTile.x * -223336775;
                int ltz = (ground.coords[i] & 16383) - 2078507111 * camTile.y;
                // 4 * tile + 2 puts the marker in the middle of its 4-pixel tile, and camX / 128
                // then makes it relative to the camera, matching the sprite's pivot.
                int markerX = 2 + ltx * 4 - camX / 128;
                int markerZ = 2 + ltz * 4 - camZ / 128;
                drawMapElement(r, cm, actor2, drawOrigX, drawOrigY,
                        markerX, markerZ, ground.elementIds[i]);
            }

            // Items whose definition has transforms are resolved first, and a null result or a
            // mapIconId reading -1 after transforming skips the item. An item without transforms
            // is drawn with its own mapIconId, with no such check.
            for (int i = 0; i < 174604091 * itemCount; i++) {
                int markerX = 2 + 4 * itemX[i] - camX / 128;
                int markerZ = 2 + 4 * itemY[i] - camZ / 128;
                EntityDef def = client.scene.getDefinitions(-1696543722).getDefinition(itemId[i],
                        -529128109);
                if (def.transforms != null) {
                    def = def.transform(Constants2.activeContext,
                            Constants2.activeContext, -1394549202);
                    if (def == null || 41998127 * def.mapIconId == -1) {
                        continue;
                    }
                }
                drawMapElement(r, cm, actor2, drawOrigX, drawOrigY,
                        markerX, markerZ, 41998127 * def.mapIconId);
            }

            for (MinimapRenderer marker = (MinimapRenderer) client.groundItems
                    .firstNodeAt(-32696798); marker != null; marker = (MinimapRenderer) client.groundItems
                    .nextNode(1652557282)) {
                // Ground item keys are packed differently from tile-set coords: plane in bits 28
                // and 29, x in bits 0 to 13 and z in bits 14 to 27. Only items on the plane
                // recorded in the plane field are drawn.
                int markerPlane = (int) (-1217890216061950703L * marker.key >> 28 & 3L);
                if (plane * 289742543 == markerPlane) {
                    int ltx = (int) (marker.key * -1217890216061950703L & 16383L) - camTile.x * -223336775;
                    int ltz = (int) (-1217890216061950703L * marker.key >> 14 & 16383L) - 2078507111 * camTile.y;
                    int markerX = 2 + ltx * 4 - camX / 128;
                    int markerZ = 2 + ltz * 4 - camZ / 128;
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            markerX, markerZ, MarkerSprites.sprites[0]);
                }
            }

            // Draw order decides stacking: TextUtils markers, then other players through
            // drawHintMarkersTwo, then hint arrows, each over the last. drawHintMarkers receives
            // the SpriteMask itself rather than its mask.
            TextUtils.drawPlayerMarkers(r, camX, camZ, actor2, cm, drawOrigX,
                    drawOrigY, (byte) 70);
            drawHintMarkersTwo(camX, camZ, actor2, cm, drawOrigX,
                    drawOrigY);
            drawHintMarkers(camX, camZ, actor2, script, drawOrigX,
                    drawOrigY);

            // In camera mode 4 neither the flag nor the centre dot is drawn.
            if (4 != 700615679 * OpcodeHelper.threadCount) {
                if (-1 != flagX * -737809879) {
                    // (size - 1) * 2 shifts the flag by half of the local player's extra tiles, in
                    // pixels: size 1 adds 0 and size 3 adds 4.
                    int markerX = flagX * 1343727780 + 2 - camX / 128
                            + (PackedRecordTable.instance.getSize(-1847137159) - 1) * 2;
                    int markerZ = flagY * 336591860 + 2 - camZ / 128
                            + (PackedRecordTable.instance.getSize(-2144831111) - 1) * 2;
                    int idx = useAltMarker ? 1 : 0;
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            markerX, markerZ, SharedConstants.tables[idx]);
                }
                if (!PackedRecordTable.instance.hidden) {
                    // A 3 by 3 dot centred on the area, one pixel either side of the middle, drawn
                    // unless the local player is hidden.
                    r.fillRect(actor2.tileX * 2003669791 / 2 + drawOrigX - 1,
                            actor2.tileY * 218097133 / 2 + drawOrigY - 1, 3, 3, -1,
                            669882514);
                }
            }

            r.setClip(viewport[0], viewport[1], viewport[2], viewport[3]);
        } else if (null == cm) {
            return;
        } else {
            // -16777216 has only its top byte set; it fills the masked area in place of a minimap.
            r.fillMasked(-16777216, cm, drawOrigX, drawOrigY);
        }
    }

    /**
     * Same test as isLocEmpty.
     */
    static boolean isLocOpen(Renderable2 loc) {
        EntityDef def = client.scene.getDefinitions(-98213067).getDefinition(loc.getId((byte) 65), -1544931857);
        if (-1 == 1638480665 * def.mapSceneId) {
            return true;
        }
        ObjectTypes types = Mover.resourceCache.fetchEntry(1638480665 * def.mapSceneId, 1889800665);
        if (-575641869 * types.spriteId == -1) {
            return true;
        }
        return types.isLoaded((short) 2929);
    }

    /**
     * Same drawing as drawTileDecor: one tile's walls and decorations into the 4 by 4 cell at (cx,
     * cz), using cy as the line colour, or sw when floorClip reads above 0.
     */
    static void drawTileDecorAlt(Graphics2 r, int scene, int nw, int ne,
            int cx, int cz, int cy, int sw) {
        SceneData world = client.scene.getScene(1753137109);
        Renderable2 wallA = (Renderable2) world.getWall(scene, nw, ne, (byte) 3);
        if (wallA != null) {
            EntityDef def = client.scene.getDefinitions(1514622753).getDefinition(wallA.getId((byte) 13), -1179863807);
            int rot = wallA.getRotation(-1947380988) & 3;
            int kind = wallA.getType((byte) 115);
            if (1638480665 * def.mapSceneId != -1) {
                drawLocIcon(r, def, rot, cx, cz);
            } else {
                int color = cy;
                if (-2146769283 * def.floorClip > 0) {
                    color = sw;
                }
                if (-1431049271 * Flags.WALL_STRAIGHT.value == kind || kind == Flags.WALL_L.value * -1431049271) {
                    if (rot == 0) {
                        r.drawVerticalLine(cx, cz, 4, color, 914851695);
                    } else if (1 == rot) {
                        r.drawHorizontalLine(cx, cz, 4, color, (byte) 16);
                    } else if (2 == rot) {
                        r.drawVerticalLine(3 + cx, cz, 4, color, 914851695);
                    } else if (3 == rot) {
                        r.drawHorizontalLine(cx, 3 + cz, 4, color, (byte) -106);
                    }
                }

                if (kind == Flags.WALL_CORNER.value * -1431049271) {
                    if (0 == rot) {
                        r.fillRect(cx, cz, 1, 1, color, 669882514);
                    } else if (1 == rot) {
                        r.fillRect(3 + cx, cz, 1, 1, color, 669882514);
                    } else if (2 == rot) {
                        r.fillRect(3 + cx, 3 + cz, 1, 1, color, 669882514);
                    } else if (rot == 3) {
                        r.fillRect(cx, 3 + cz, 1, 1, color, 669882514);
                    }
                }
                if (Flags.WALL_L.value * -1431049271 == kind) {
                    if (rot == 0) {
                        r.drawHorizontalLine(cx, cz, 4, color, (byte) 28);
                    } else if (rot == 1) {
                        r.drawVerticalLine(3 + cx, cz, 4, color, 914851695);
                    } else if (rot == 2) {
                        r.drawHorizontalLine(cx, 3 + cz, 4, color, (byte) 32);
                    } else if (rot == 3) {
                        r.drawVerticalLine(cx, cz, 4, color, 914851695);
                    }
                }
            }
        }

        Renderable2 decoA = (Renderable2) world.getGameObject(scene, nw, ne, client.objectFilter, (short) 4511);
        if (decoA != null) {
            EntityDef def = client.scene.getDefinitions(-241718910).getDefinition(decoA.getId((byte) -71), -1389561537);
            int rot = decoA.getRotation(1635024455) & 3;
            int kind = decoA.getType((byte) 4);
            if (-1 != def.mapSceneId * 1638480665) {
                drawLocIcon(r, def, rot, cx, cz);
            } else if (Flags.WALL_DIAGONAL.value * -1431049271 == kind) {
                int color = -1118482;
                if (-2146769283 * def.floorClip > 0) {
                    color = -1179648;
                }
                if (0 != rot && 2 != rot) {
                    r.drawLine(cx, cz, cx + 3, 3 + cz, color, 846042486);
                } else {
                    r.drawLine(cx, cz + 3, cx + 3, cz, color, 846042486);
                }
            }
        }

        Renderable2 decoB = (Renderable2) world.getFloorDecoration(scene, nw, ne, 2017938287);
        if (null != decoB) {
            EntityDef def = client.scene.getDefinitions(343008676).getDefinition(decoB.getId((byte) -114), -1732120674);
            int rot = decoB.getRotation(-856332153) & 3;
            if (-1 != def.mapSceneId * 1638480665) {
                drawLocIcon(r, def, rot, cx, cz);
            }
        }
    }

    /**
     * Sets the flag for block (i, j), in tile >> 3 units, that the visibility and build passes
     * read. The array must already exist from initCollisionMap, and a block outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    static void setCollision(int i, int j, boolean b) {
        CollisionMap.chunkFlags[i][j] = b;
    }

    /**
     * Rebuilds the minimap through MinimapRenderer.drawMinimap only when the local player's plane
     * differs from the plane field and a scene exists. plane is recorded only after the build
     * returns true, so a build that cannot finish yet is tried again on the next call. Needs
     * PackedRecordTable.instance to be non-null.
     */
    static void updatePlaneIfChanged(Graphics2 r) {
        if (289742543 * plane == PackedRecordTable.instance.plane) {
            return;
        } else if (client.scene.getScene(-1476117030) == null) {
            return;
        } else {
            Clock.now(1821189375);
            if (MinimapRenderer.drawMinimap(r, PackedRecordTable.instance.plane,
                    -534690785)) {
                plane = 944842799 * PackedRecordTable.instance.plane;
            }
        }
    }

    /**
     * Draws a loc's map-scene icon with its footprint anchored at (x, y). Nothing is drawn when
     * the scene entry has no sprite (spriteId reading -1) or getSprite returns null.
     */
    static void drawLocIcon(Graphics2 r, EntityDef def, int rot, int x,
            int y) {
        // mapSceneId, as read, selects the icon entry in Mover.resourceCache.
        ObjectTypes types = Mover.resourceCache.fetchEntry(def.mapSceneId * 1638480665,
                1668193993);
        if (-1 == -575641869 * types.spriteId) {
            return;
        }

        int shape;
        // A rotating icon adds the loc's rotation to mapSceneRotation and wraps the sum to 0 to 3
        // with & 3, so 3 plus 2 gives 1; any other icon uses shape 0.
        if (def.rotatesMapScene) {
            shape = rot + def.mapSceneRotation * -1248406147 & 3;
        } else {
            shape = 0;
        }

        // getSprite receives the shape and the mirrored flag; a null sprite ends the draw.
        ModelHandle model = types.getSprite(r, shape, def.mirrored, 1639939586);
        if (null == model) {
            return;
        }

        int sizeX = 2084799723 * def.sizeX;
        int sizeZ = def.sizeY * -1874345899;
        // An odd shape is a quarter turn, so width and depth swap: a 1 by 3 loc at shape 1 covers
        // 3 by 1 tiles.
        if ((shape & 1) == 1) {
            sizeX = -1874345899 * def.sizeY;
            sizeZ = 2084799723 * def.sizeX;
        }

        int drawW = model.getWidth();
        int drawH = model.getHeight();
        // scaleToSize stretches the icon to exactly 4 pixels per tile of footprint, in place of
        // the sprite's own size.
        if (types.scaleToSize) {
            drawW = 4 * sizeX;
            drawH = sizeZ * 4;
        }

        if (types.tint * -500151461 != 0) {
            // y is raised by 4 * (sizeZ - 1), so a deep loc extends upward from its anchor tile:
            // sizeZ 3 starts 8 pixels higher. A non-zero tint is drawn with its top byte forced to
            // 0xFF.
            model.drawTinted(x, y - 4 * (sizeZ - 1), drawW, drawH, 0, -16777216
                    | -500151461 * types.tint, 1);
        } else {
            model.drawStretched(x, y - 4 * (sizeZ - 1), drawW, drawH);
        }
    }

    /**
     * Same drawing as drawLocIcon.
     */
    static void drawLocIconAlt(Graphics2 r, EntityDef def, int rot, int x,
            int y) {
        ObjectTypes types = Mover.resourceCache.fetchEntry(def.mapSceneId * 1638480665,
                1903664463);
        if (-1 == -575641869 * types.spriteId) {
            return;
        }

        int shape;
        if (def.rotatesMapScene) {
            shape = rot + def.mapSceneRotation * -1248406147 & 3;
        } else {
            shape = 0;
        }

        ModelHandle model = types.getSprite(r, shape, def.mirrored, -957537434);
        if (null == model) {
            return;
        }

        int sizeX = 2084799723 * def.sizeX;
        int sizeZ = def.sizeY * -1874345899;
        if ((shape & 1) == 1) {
            sizeX = -1874345899 * def.sizeY;
            sizeZ = 2084799723 * def.sizeX;
        }

        int drawW = model.getWidth();
        int drawH = model.getHeight();
        if (types.scaleToSize) {
            drawW = 4 * sizeX;
            drawH = sizeZ * 4;
        }

        if (types.tint * -500151461 != 0) {
            model.drawTinted(x, y - 4 * (sizeZ - 1), drawW, drawH, 0, -16777216
                    | -500151461 * types.tint, 1);
        } else {
            model.drawStretched(x, y - 4 * (sizeZ - 1), drawW, drawH);
        }
    }

    /**
     * Same scan as updateVisibility: resets itemCount and offers each tile's locs to queueSpawn
     * for floors fromFloor up to floor + 1, capped at 3.
     */
    static void clearMapCacheOrder(int floor) {
        itemCount = 0;
        int sizeX = client.scene.getSizeX((byte) -24);
        int sizeZ = client.scene.getHeight((byte) 0);
        Utf8Reader reachable = client.scene.getTileFlags(1505558737);
        SceneData world = client.scene.getScene(730434622);
        DefinitionCache2 defs = client.scene.getDefinitions(634035909);
        int fromFloor = floor;

        if (PackedRecordTable.instance != null) {
            int tx = PackedRecordTable.instance.pathX[0] >> 3;
            int tz = PackedRecordTable.instance.pathZ[0] >> 3;
            if (tx >= 0 && tx < CollisionMap.chunkFlags.length && tz >= 0
                    && tz < CollisionMap.chunkFlags[tx].length && CollisionMap.chunkFlags[tx][tz]) {
                fromFloor = 0;
            }
        }

        for (int tx = 0; tx < sizeX; tx++) {
            for (int tz = 0; tz < sizeZ; tz++) {
                for (int f = fromFloor; f <= floor + 1 && f <= 3; f++) {
                    if ((f >= floor && !reachable.isShown(floor, f, tx, tz, 56385785))
                            || ResourceLoader3.queueSpawn((Renderable2) world.getFloorDecoration(f, tx, tz, 976760670), defs,
                                    tx, tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getGameObject(f, tx, tz, client.objectFilter, (short) 10658),
                                    defs, tx, tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getWall(f, tx, tz, (byte) 3), defs, tx,
                                    tz, 2111056449)
                            || ResourceLoader3.queueSpawn((Renderable2) world.getWallDecoration(f, tx, tz, 717978741), defs, tx,
                                    tz, 2111056449)) {
                        // the result is not used
                    }
                }
            }
        }
    }

    /**
     * Same build as renderMinimap, with the same return rules; it also calls updateVisibility for
     * its overlay pass.
     */
    static boolean renderMinimapAlt(Graphics2 r, int minFloor) {
        r.flush();
        Clock.now(1439290392);
        if (!r.isReady(-2140357564)) {
            return false;
        }

        int sceneSize = client.scene.getSizeX((byte) 7);
        int sceneZ = client.scene.getHeight((byte) 0);
        Utf8Reader reachable = client.scene.getTileFlags(330511250);
        SceneData world = client.scene.getScene(1083811167);
        int fromFloor = minFloor;
        if (null != PackedRecordTable.instance) {
            int tx = PackedRecordTable.instance.pathX[0] >> 3;
            int tz = PackedRecordTable.instance.pathZ[0] >> 3;
            if (tx >= 0 && tx < CollisionMap.chunkFlags.length && tz >= 0 && tz < CollisionMap.chunkFlags[tx].length
                    && CollisionMap.chunkFlags[tx][tz]) {
                fromFloor = 0;
            }
        }

        int chunkSize = sceneSize / 2;
        int chunkX = 0;
        int chunkZ = 0;
        boolean ready = true;

        for (int tx = chunkX; tx < sceneSize + chunkX; tx++) {
            for (int tz = chunkZ; tz < sceneZ + chunkZ; tz++) {
                for (int f = fromFloor; f <= 3; f++) {
                    if (f < minFloor || reachable.isShown(minFloor, f, tx, tz, 840598442)) {
                        int effectiveFloor = f;
                        if (reachable.isBridge(tx, tz, 1759836403)) {
                            effectiveFloor--;
                        }
                        if (effectiveFloor >= 0) {
                            ready &= LoaderState.allAvailable(effectiveFloor, tx, tz, -1033936683);
                        }
                    }
                }
            }
        }

        if (!ready) {
            return false;
        }

        // For a 64-tile scene this is 48 + 256 + 48 = 352 pixels on each side.
        int canvasSize = MARGIN + 4 * sceneSize + MARGIN;
        int[] canvasPixels = new int[canvasSize * canvasSize];
        for (int i = 0; i < canvasPixels.length; i++) {
            canvasPixels[i] = 0;
        }

        DrawTarget prevTarget = null;
        int offX = 0;
        int offZ = 0;

        if (offscreenMode) {
            MinimapCache.sprite = r.createSprite(canvasSize, canvasSize, false, true);
            prevTarget = r.createTarget();
            prevTarget.attachColor(0, MinimapCache.sprite.asTarget());
            prevTarget.attachDepth(r.createDepthBuffer(canvasSize, canvasSize));
            r.pushTarget(prevTarget, -2077186519);
            chunkSize = sceneSize;
            offX = MARGIN;
            offZ = MARGIN;
            r.setRenderMode(1, 0);
        } else {
            MinimapCache.sprite = r.createSprite(canvasPixels, 0, canvasSize,
                    canvasSize, canvasSize, (byte) 47);
        }

        client.scene.getMapView(-76013975).reset(-1783792251);
        int outlineBgColor = (0xFF << 24)
                + ((238 + (int) (Math.random() * 20.0) - 10) << 16)
                + ((238 + (int) (Math.random() * 20.0) - 10) << 8)
                + (238 + (int) (Math.random() * 20.0) - 10);
        int outlineFill = (0xFF << 24) + (238 + (int) (Math.random() * 20.0) - 10 << 16);
        int outlineEdge = ((int) (Math.random() * 8.0) << 16)
                + ((int) (Math.random() * 8.0) << 8)
                + (int) (Math.random() * 8.0);

        boolean[][] flags = new boolean[chunkSize + 1 + 2][2 + chunkSize + 1];
        r.saveClip(viewport);
        r.resetClip();

        // Screen mode with a 64-tile scene steps through 0 and 32 on each axis, four chunks in
        // all.
        for (int cx = chunkX; cx < sceneSize + chunkX; cx += chunkSize) {
            for (int cz = chunkZ; cz < chunkZ + sceneZ; cz += chunkSize) {
                int canvasX = offX;
                int canvasZ = offZ;
                int gx0 = cx;
                if (gx0 > 0) {
                    gx0--;
                    canvasX += 4;
                }
                int gz0 = cz;
                if (gz0 > 0) {
                    gz0--;
                }
                int gx1 = cx + chunkSize;
                if (gx1 < sceneSize) {
                    gx1++;
                }
                int gz1 = cz + chunkSize;
                if (gz1 < sceneZ) {
                    gz1++;
                    canvasZ += 4;
                }

                if (clearFrame) {
                    r.resetClip();
                } else {
                    r.setClip(0, 0, canvasX + 4 * chunkSize, canvasZ + 4 * chunkSize);
                }

                r.setRenderMode(3, -16777216);
                int maxSpan = chunkSize;
                if (maxSpan > sceneSize - 1) {
                    maxSpan = sceneSize - 1;
                }

                for (int f = fromFloor; f <= 3; f++) {
                    for (int i = 0; i <= maxSpan; i++) {
                        for (int j = 0; j <= maxSpan; j++) {
                            flags[i][j] = f < minFloor
                                    || reachable.isShown(minFloor, f, gx0 + i, gz0 + j, 1414125144);
                        }
                    }
                    world.levels[f].markArea(offX, offZ, 1024, gx0, gz0, gx1, gz1, flags);

                    for (int i = -4; i < chunkSize; i++) {
                        for (int j = -4; j < chunkSize; j++) {
                            int px = i + cx;
                            int pz = j + cz;
                            if (px >= chunkX && pz >= chunkZ
                                    && (f < minFloor || reachable.isShown(minFloor, f, px, pz, -1500216471))) {
                                int highestFloor = f;
                                if (reachable.isBridge(px, pz, 1887285908)) {
                                    highestFloor--;
                                }
                                if (highestFloor >= 0) {
                                    PersistentLruCache.drawMapSquare(r, highestFloor, px,
                                            pz, 4 * i + canvasX,
                                            canvasZ + (chunkSize - j) * 4 - 4,
                                            outlineBgColor, outlineFill, (byte) 109);
                                }
                            }
                        }
                    }
                }

                r.fillRect(canvasX, canvasZ, 4 * chunkSize, 4 * chunkSize,
                        outlineEdge, 2);
                r.flush();

                if (!offscreenMode) {
                    // For sceneZ 64 and chunkSize 32, cz 0 copies to y = 48 + 256 - 0 - 128 = 176
                    // and cz 32 copies to y = 48.
                    MinimapCache.sprite.copyFromScreen(4 * (cx - chunkX) + MARGIN,
                            MARGIN + sceneZ * 4 - 4 * (cz - chunkZ) - chunkSize * 4,
                            4 * chunkSize, chunkSize * 4, canvasX, canvasZ);
                    if (clearFrame) {
                        MinimapCache.sprite.drawAt(256, 0);
                        try {
                            r.present(-1228015565);
                            DefinitionEntry.advance(2000L);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        if (offscreenMode) {
            r.popTarget(prevTarget, (byte) 82);
            if (clearFrame) {
                MinimapCache.sprite.drawAt(256, 0);
                try {
                    r.present(-1228015565);
                    DefinitionEntry.advance(2000L);
                } catch (Exception ignored) {
                }
            }
        }

        r.resetClip();
        r.setClip(viewport[0], viewport[1], viewport[2], viewport[3]);
        r.setRenderMode(1, 1);
        NewsLoader.setAllFlags(-1806100454);

        itemCount = 0;
        pendingRequests.clear(911797315);

        if (!hideObjects) {
            WorldRenderer.updateVisibility(minFloor);
            TileSet ground = client.scene.getTileSet(-1335983939);
            if (null != ground) {
                Controls.cacheManager.resize(1024, 64, (short) 169);
                Tile origin = client.scene.getBaseTile(-868735390);
                for (int i = 0; i < 313074405 * ground.count; i++) {
                    int packed = ground.coords[i];
                    if (packed >> 28 == PackedRecordTable.instance.plane) {
                        int ltx = (packed >> 14 & 16383) - origin.x * -223336775;
                        int ltz = (packed & 16383) - 2078507111 * origin.y;
                        if (ltx >= 0 && ltx < sceneSize && ltz >= 0 && ltz < sceneZ) {
                            pendingRequests.addLast(new IntParam(i), 878860032);
                        } else {
                            EntityDefinition2 eDef = Controls.cacheManager.fetchFile(ground.elementIds[i], -1127918454);
                            if (null != eDef.bounds && ltx + -670023627 * eDef.boundsMaxX >= 0
                                    && ltx + 1278233317 * eDef.boundsMinX < sceneSize
                                    && 363235403 * eDef.boundsMaxY + ltz >= 0
                                    && ltz + eDef.boundsMinY * -459000547 < sceneZ) {
                                pendingRequests.addLast(new IntParam(i), 1785090857);
                            }
                        }
                    }
                }
                Controls.cacheManager.resize(128, 64, (short) 169);
            }
        }

        return true;
    }

    /**
     * Same NPC markers as drawPlayerMarkers.
     */
    static void drawPlayerMarkersB(Graphics2 r, int camX, int camZ, NpcDefinition actor2,
            MaskData cm, int drawOrigX, int drawOrigY) {
        for (int i = 0; i < 117223419 * client.npcCount; i++) {
            EntityNode node = (EntityNode) client.npcTable
                    .findNode(client.npcIndices[i]);
            if (node != null) {
                NpcEntity ent = (NpcEntity) node.value;
                if (ent.isValid(-322588536)
                        && PackedRecordTable.instance.plane == ent.plane) {
                    LocType defn = ent.definition;
                    if (null != defn && null != defn.variantIds) {
                        defn = defn.resolveVariant(Constants2.activeContext,
                                Constants2.activeContext, -1440633324);
                    }
                    if (null != defn && defn.shadowed && defn.interactive) {
                        ColorVector pos = ent.getState().position;
                        int tileX = (int) pos.x / 128 - camX / 128;
                        int tileY = (int) pos.z / 128 - camZ / 128;
                        if (defn.fogDistance * 339703357 != -1) {
                            drawMapElement(r, cm, actor2, drawOrigX,
                                    drawOrigY, tileX, tileY, 339703357 * defn.fogDistance);
                        } else {
                            drawSpriteAt(actor2, cm, drawOrigX,
                                    drawOrigY, tileX, tileY, MarkerSprites.sprites[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same NPC markers as drawPlayerMarkers.
     */
    static void drawPlayerMarkersC(Graphics2 r, int camX, int camZ, NpcDefinition actor2,
            MaskData cm, int drawOrigX, int drawOrigY) {
        for (int i = 0; i < 117223419 * client.npcCount; i++) {
            EntityNode node = (EntityNode) client.npcTable
                    .findNode(client.npcIndices[i]);
            if (node != null) {
                NpcEntity ent = (NpcEntity) node.value;
                if (ent.isValid(1329101770)
                        && PackedRecordTable.instance.plane == ent.plane) {
                    LocType defn = ent.definition;
                    if (null != defn && null != defn.variantIds) {
                        defn = defn.resolveVariant(Constants2.activeContext,
                                Constants2.activeContext, 866113178);
                    }
                    if (null != defn && defn.shadowed && defn.interactive) {
                        ColorVector pos = ent.getState().position;
                        int tileX = (int) pos.x / 128 - camX / 128;
                        int tileY = (int) pos.z / 128 - camZ / 128;
                        if (defn.fogDistance * 339703357 != -1) {
                            drawMapElement(r, cm, actor2, drawOrigX,
                                    drawOrigY, tileX, tileY, 339703357 * defn.fogDistance);
                        } else {
                            drawSpriteAt(actor2, cm, drawOrigX,
                                    drawOrigY, tileX, tileY, MarkerSprites.sprites[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as updatePlaneIfChanged: plane is recorded only after drawMinimap returns true.
     */
    static void updatePlaneIfChangedAlt(Graphics2 r) {
        if (289742543 * plane == PackedRecordTable.instance.plane) {
            return;
        } else if (client.scene.getScene(458662439) == null) {
            return;
        } else {
            Clock.now(-1958659599);
            if (MinimapRenderer.drawMinimap(r, PackedRecordTable.instance.plane,
                    -1521529187)) {
                plane = 944842799 * PackedRecordTable.instance.plane;
            }
        }
    }

    /**
     * Same as drawSpriteAt: natural size, with MEDIUM and RIGHT anchoring.
     */
    static void drawSpriteB(NpcDefinition actor2, MaskData cm, int originX, int originZ,
            int drawOriginX, int drawOriginY, ModelHandle model) {
        WorldRenderer.drawSpriteScaled(actor2, cm, originX, originZ, drawOriginX,
                drawOriginY, model, 100.0, ColourWeight.MEDIUM, PriorityLevel.RIGHT);
    }

    /**
     * Draws a dot for every other visible player on the local player's plane. The first matching
     * rule picks the sprite: flagged NPC look, Normal tag, Wide tag, same team, marked, in chat
     * entries, then in WorldSelector.sprites, and sprite 2 otherwise.
     */
    static void drawHintMarkersTwo(int cameraTileX, int cameraTileY,
            NpcDefinition actor2, MaskData cm, int drawOrigX, int drawOrigY) {
        // Walks PlayerSync's active list; each entry is an index into client.players.
        int count = 1672499419 * PlayerSync.activeCount;
        int[] indices = PlayerSync.activeIndices;

        for (int idx = 0; idx < count; idx++) {
            Player plr = client.players[indices[idx]];
            // Skips empty slots, players without a loaded model, hidden players, the local player
            // and anyone on another plane.
            if (plr != null && plr.hasModelLoaded(1827628513) && !plr.hidden
                    && plr != PackedRecordTable.instance
                    && plr.plane == PackedRecordTable.instance.plane) {
                ColorVector pos = plr.getState().position;
                int tileX = (int) pos.x / 128 - cameraTileX / 128;
                int tileY = (int) pos.z / 128 - cameraTileY / 128;

                int hasRecentChat = 0;
                // A friend matches when its value equals the display name exactly and its world
                // reads non-zero.
                for (int k = 0; k < client.friendCount * 1209341549; k++) {
                    ChatEntry recent = client.friends[k];
                    if (plr.displayName.equals(recent.value) && recent.world * -874204201 != 0) {
                        hasRecentChat = 1;
                        break;
                    }
                }

                // Scans ClanData.memberCount entries of WorldSelector.sprites by exact username.
                int isScripted = 0;
                for (int k = 0; k < -508178979 * ClanData.memberCount; k++) {
                    if (plr.displayName.equals(WorldSelector.sprites[k].name)) {
                        isScripted = 1;
                        break;
                    }
                }

                int isSameTeam = 0;
                // Both teams must be non-zero and equal, so team 0 never matches, not even another
                // team 0.
                if (1757303859 * PackedRecordTable.instance.team != 0 && 0 != 1757303859 * plr.team && plr.team * 1757303859 == 1757303859 * PackedRecordTable.instance.team) {
                    isSameTeam = 1;
                }

                // A player appearing as an NPC whose definition is shadowed gets the NPC dot
                // before any other rule is tried.
                if (1003401793 * plr.appearance.npcId != -1
                        && ResolvedValue.definitions.loadComponent(1003401793 * plr.appearance.npcId, -920216246).shadowed) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[1]);
                } else if (plr.mode == ScaleMode.Normal) {
                    // Normal and Wide are tested before team, muted and the lists; Wide and
                    // same-team players share sprite 4.
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[6]);
                } else if (ScaleMode.Wide == plr.mode) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[4]);
                } else if (isSameTeam != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[4]);
                } else if (plr.muted) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[7]);
                } else if (hasRecentChat != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[3]);
                } else if (isScripted != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[5]);
                } else {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[2]);
                }
            }
        }
    }

    /**
     * Same blinking hint drawing as drawHintMarkers.
     */
    static void drawHintMarkersB(int cameraTileX, int cameraTileY,
            NpcDefinition actor2, SpriteMask script2, int drawOrigX, int drawOrigY) {
        Caches[] hints = client.hintArrows;
        for (int i = 0; i < hints.length; i++) {
            Caches hint = hints[i];
            if (null != hint && 1476500155 * hint.type != 0 && client.cycle % 20 < 10) {
                if (1 == hint.type * 1476500155) {
                    EntityNode node = (EntityNode) client.npcTable.findNode(hint.targetIndex * 705264447);
                    if (node != null) {
                        ColorVector pos = ((NpcEntity) node.value).getState().position;
                        int tileX = (int) pos.x / 128 - cameraTileX / 128;
                        int tileY = (int) pos.z / 128 - cameraTileY / 128;
                        drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                                tileY, 1872350453 * hint.spriteIndex, 360000L);
                    }
                }

                if (1476500155 * hint.type == 2) {
                    int tileX = -1861986463 * hint.x / 128 - cameraTileX / 128;
                    int tileY = -1280798039 * hint.y / 128 - cameraTileY / 128;
                    long radius = hint.range * -881176281 << 7;
                    long radSq = radius * radius;
                    drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                            tileY, 1872350453 * hint.spriteIndex, radSq);
                }

                if (hint.type * 1476500155 == 10 && 705264447 * hint.targetIndex >= 0
                        && hint.targetIndex * 705264447 < client.players.length) {
                    Player target = client.players[hint.targetIndex * 705264447];
                    if (target != null) {
                        ColorVector pos = target.getState().position;
                        int tileX = (int) pos.x / 128 - cameraTileX / 128;
                        int tileY = (int) pos.z / 128 - cameraTileY / 128;
                        drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                                tileY, 1872350453 * hint.spriteIndex, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Same blinking hint drawing as drawHintMarkers.
     */
    static void drawHintMarkersC(int cameraTileX, int cameraTileY,
            NpcDefinition actor2, SpriteMask script2, int drawOrigX, int drawOrigY) {
        Caches[] hints = client.hintArrows;
        for (int i = 0; i < hints.length; i++) {
            Caches hint = hints[i];
            if (null != hint && 1476500155 * hint.type != 0 && client.cycle % 20 < 10) {
                if (1 == hint.type * 1476500155) {
                    EntityNode node = (EntityNode) client.npcTable.findNode(hint.targetIndex * 705264447);
                    if (node != null) {
                        ColorVector pos = ((NpcEntity) node.value).getState().position;
                        int tileX = (int) pos.x / 128 - cameraTileX / 128;
                        int tileY = (int) pos.z / 128 - cameraTileY / 128;
                        drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                                tileY, 1872350453 * hint.spriteIndex, 360000L);
                    }
                }

                if (1476500155 * hint.type == 2) {
                    int tileX = -1861986463 * hint.x / 128 - cameraTileX / 128;
                    int tileY = -1280798039 * hint.y / 128 - cameraTileY / 128;
                    long radius = hint.range * -881176281 << 7;
                    long radSq = radius * radius;
                    drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                            tileY, 1872350453 * hint.spriteIndex, radSq);
                }

                if (hint.type * 1476500155 == 10 && 705264447 * hint.targetIndex >= 0
                        && hint.targetIndex * 705264447 < client.players.length) {
                    Player target = client.players[hint.targetIndex * 705264447];
                    if (target != null) {
                        ColorVector pos = target.getState().position;
                        int tileX = (int) pos.x / 128 - cameraTileX / 128;
                        int tileY = (int) pos.z / 128 - cameraTileY / 128;
                        drawHintArrow(actor2, script2, drawOrigX, drawOrigY, tileX,
                                tileY, 1872350453 * hint.spriteIndex, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Every construction throws Error, so no instance is created and the class is used only
     * through its static members.
     */
    WorldRenderer() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("an.<init>(").append(')').toString());
        }
    }

    /**
     * Draws one map element by id at an offset from the camera: a filled and outlined polygon from
     * its bounds, then a model sprite, then a label, each rotated and zoomed with the map. Nothing
     * is drawn unless the definition, after any variant swap, has castsShadow set and passes
     * matchesConditions.
     */
    static void drawMapElement(Graphics2 r, MaskData cm, NpcDefinition actor2, int drawOrigX,
            int drawOrigY, int offsetX, int offsetY, int elementId) {
        // fetchFile can yield null here; each step below checks def for null before using it.
        EntityDefinition2 def = Controls.cacheManager.fetchFile(elementId, -466638541);
        // A definition with childIds is swapped for the variant resolveVariantChecked picks, but
        // only when the base definition's own conditions pass.
        if (null != def && def.childIds != null
                && def.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
            def = def.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 20);
        }
        if (def != null && def.castsShadow
                && def.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
            if (null != def.bounds) {
                // bounds holds x,z pairs in tiles, and each pair becomes one screen point at 4
                // pixels per tile.
                int[] points = new int[def.bounds.length];
                for (int i = 0; i < points.length / 2; i++) {
                    int yaw;
                    if (5 == OpcodeHelper.threadCount * 700615679) {
                        yaw = (int) (CameraController.cameraState.getYawAngle((byte) -66) * 2607.5945876176133)
                                + client.yawOffset * 670964467 & 16383;
                    } else if (700615679 * OpcodeHelper.threadCount == 4) {
                        yaw = client.cameraYaw & 16383;
                    } else {
                        yaw = client.cameraYaw + 670964467 * client.yawOffset & 16383;
                    }
                    // sin and cos come from TrigTables at the 14-bit yaw. Outside mode 4 both are
                    // scaled by 256 / (256 + zoom), so a zoom reading 256 halves every distance.
                    int sin = TrigTables.sin[yaw];
                    int cos = TrigTables.cos[yaw];
                    if (4 != 700615679 * OpcodeHelper.threadCount) {
                        sin = 256 * sin / (256 + -1005747027 * client.minimapZoom);
                        cos = 256 * cos / (256 + -1005747027 * client.minimapZoom);
                    }
                    // Fixed-point rotation about the area centre: x' = (cos * dx + sin * dz) >> 14
                    // and y' = (cos * dz - sin * dx) >> 14, where dx and dz are the camera offset
                    // plus 4 times the bound. y' is subtracted from the centre, flipping z as the
                    // build did.
                    points[i * 2] = 2003669791 * actor2.tileX / 2 + drawOrigX
                            + (cos * (offsetX + 4 * def.bounds[2 * i]) + (4 * def.bounds[1 + 2 * i] + offsetY) * sin >> 14);
                    points[1 + i * 2] = actor2.tileY * 218097133 / 2 + drawOrigY
                            - (cos * (def.bounds[2 * i + 1] * 4 + offsetY) - sin * (offsetX + 4 * def.bounds[i * 2]) >> 14);
                }
                // PolygonFiller gets modelScale, as read, with the mask's clipOffsets and
                // clipLengths; without a sprite mask the polygon is not filled.
                SpriteMask script = actor2.getSpriteMask(r, (byte) 22);
                if (null != script) {
                    PolygonFiller.fill(r, points, def.modelScale * -103413233, script.clipOffsets, script.clipLengths);
                }
                // renderFlags above 0 selects dashed edges, with renderFlags, renderMask and
                // renderBits as the dash arguments; otherwise edges are solid lines, masked when
                // cm is given.
                if (def.renderFlags * -1471464721 > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int x1 = points[2 * i];
                        int y1 = points[1 + i * 2];
                        int x2 = points[2 * (i + 1)];
                        int y2 = points[2 * (i + 1) + 1];
                        // Endpoints are ordered by x, and by y when x is equal, so each dashed
                        // edge is always drawn from its lower end.
                        if (x2 < x1) {
                            int tmpX = x1;
                            int tmpY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tmpX;
                            y2 = tmpY;
                        } else if (x2 == x1 && y2 < y1) {
                            int tmpY = y1;
                            y1 = y2;
                            y2 = tmpY;
                        }
                        if (cm != null) {
                            // Edge i takes colour recolorIds[modelTypes[i] & 0xff]; & 0xff reads
                            // the entry as 0 to 255.
                            r.drawDashedLineMasked(x1, y1, x2, y2, def.recolorIds[def.modelTypes[i] & 0xff], 1, cm,
                                    drawOrigX, drawOrigY, def.renderFlags * -1471464721,
                                    def.renderMask * 1576347775, def.renderBits * -1491404753);
                        } else {
                            r.drawDashedLine(x1, y1, x2, y2, def.recolorIds[def.modelTypes[i] & 0xff], 1,
                                    -1471464721 * def.renderFlags, def.renderMask * 1576347775,
                                    -1491404753 * def.renderBits);
                        }
                    }
                    // The closing edge from the last point back to the first uses the last
                    // modelTypes entry.
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tmpX = x1;
                        int tmpY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tmpX;
                        y2 = tmpY;
                    } else if (x2 == x1 && y2 < y1) {
                        int tmpY = y1;
                        y1 = y2;
                        y2 = tmpY;
                    }
                    if (cm != null) {
                        r.drawDashedLineMasked(x1, y1, x2, y2,
                                def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1, cm,
                                drawOrigX, drawOrigY, -1471464721 * def.renderFlags,
                                1576347775 * def.renderMask, def.renderBits * -1491404753);
                    } else {
                        r.drawDashedLine(x1, y1, x2, y2,
                                def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1,
                                def.renderFlags * -1471464721, def.renderMask * 1576347775,
                                -1491404753 * def.renderBits);
                    }
                } else if (cm != null) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        r.drawPolyLineMasked(points[2 * i], points[1 + i * 2], points[2 * (1 + i)],
                                points[1 + 2 * (i + 1)], def.recolorIds[def.modelTypes[i] & 0xff], 1, cm,
                                drawOrigX, drawOrigY);
                    }
                    r.drawPolyLineMasked(points[points.length - 2], points[points.length - 1], points[0],
                            points[1], def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1, cm,
                            drawOrigX, drawOrigY);
                } else {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        r.drawLine(points[i * 2], points[1 + i * 2], points[2 * (1 + i)],
                                points[1 + 2 * (i + 1)], def.recolorIds[def.modelTypes[i] & 0xff], 1);
                    }
                    r.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1],
                            def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1);
                }
            }
            ModelHandle sprite = null;
            // A model is drawn when baseModelId reads other than -1. Its scale is offsetX when
            // that reads above 0, otherwise sharedLoader's layerCount, and soundType and
            // movementType choose the horizontal and vertical anchor.
            if (def.baseModelId * 576330389 != -1) {
                sprite = def.loadModelByFlag(r, false, (byte) -103);
                if (null != sprite) {
                    WorldRenderer.drawSpriteScaled(actor2, cm, drawOrigX, drawOrigY, offsetX, offsetY, sprite,
                            def.offsetX * -63429001 > 0 ? def.offsetX * -63429001
                                    : -814438139 * ObjectDefinition4.sharedLoader.layerCount,
                            def.soundType, def.movementType);
                }
            }
            if (null != def.displayName) {
                // labelOffset is the model's cropped height, or 0 when no model was drawn.
                int labelOffset = 0;
                if (null != sprite) {
                    labelOffset = sprite.cropHeight();
                }
                Font2 font = MapHints.mapModel;
                ArrayUtil metrics = FontHolder.data;
                // scale reading 1 or 2 selects another font and metrics pair; any other value
                // keeps the MapHints pair.
                if (def.scale * -1202443639 == 1) {
                    font = OutgoingPacket.iconFont;
                    metrics = TileEntry.defaultType;
                }
                if (2 == -1202443639 * def.scale) {
                    font = StartupArgs.labelFont;
                    metrics = PlayerSync.spare;
                }
                // sizeX, as read, goes to drawLabel together with the label text and the chosen
                // font pair.
                ClientPackets.drawLabel(actor2, cm, drawOrigX, drawOrigY, offsetX, offsetY, labelOffset, def.displayName,
                        font, metrics, def.sizeX * 2103667337, (byte) -10);
            }
        }
    }

    /**
     * Same drawing as drawMapElement.
     */
    static void drawMapElementAlt(Graphics2 r, MaskData cm, NpcDefinition actor2, int drawOrigX,
            int drawOrigY, int offsetX, int offsetY, int elementId) {
        EntityDefinition2 def = Controls.cacheManager.fetchFile(elementId, -805878748);
        if (null != def && def.childIds != null
                && def.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
            def = def.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 84);
        }
        if (def != null && def.castsShadow
                && def.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
            if (null != def.bounds) {
                int[] points = new int[def.bounds.length];
                for (int i = 0; i < points.length / 2; i++) {
                    int yaw;
                    if (5 == OpcodeHelper.threadCount * 700615679) {
                        yaw = (int) (CameraController.cameraState.getYawAngle((byte) 80) * 2607.5945876176133)
                                + client.yawOffset * 670964467 & 16383;
                    } else if (700615679 * OpcodeHelper.threadCount == 4) {
                        yaw = client.cameraYaw & 16383;
                    } else {
                        yaw = client.cameraYaw + 670964467 * client.yawOffset & 16383;
                    }
                    int sin = TrigTables.sin[yaw];
                    int cos = TrigTables.cos[yaw];
                    if (4 != 700615679 * OpcodeHelper.threadCount) {
                        sin = 256 * sin / (256 + -1005747027 * client.minimapZoom);
                        cos = 256 * cos / (256 + -1005747027 * client.minimapZoom);
                    }
                    points[i * 2] = 2003669791 * actor2.tileX / 2 + drawOrigX
                            + (cos * (offsetX + 4 * def.bounds[2 * i]) + (4 * def.bounds[1 + 2 * i] + offsetY) * sin >> 14);
                    points[1 + i * 2] = actor2.tileY * 218097133 / 2 + drawOrigY
                            - (cos * (def.bounds[2 * i + 1] * 4 + offsetY) - sin * (offsetX + 4 * def.bounds[i * 2]) >> 14);
                }
                SpriteMask script = actor2.getSpriteMask(r, (byte) 46);
                if (null != script) {
                    PolygonFiller.fill(r, points, def.modelScale * -103413233, script.clipOffsets, script.clipLengths);
                }
                if (def.renderFlags * -1471464721 > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int x1 = points[2 * i];
                        int y1 = points[1 + i * 2];
                        int x2 = points[2 * (i + 1)];
                        int y2 = points[2 * (i + 1) + 1];
                        if (x2 < x1) {
                            int tmpX = x1;
                            int tmpY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tmpX;
                            y2 = tmpY;
                        } else if (x2 == x1 && y2 < y1) {
                            int tmpY = y1;
                            y1 = y2;
                            y2 = tmpY;
                        }
                        if (cm != null) {
                            r.drawDashedLineMasked(x1, y1, x2, y2, def.recolorIds[def.modelTypes[i] & 0xff], 1, cm,
                                    drawOrigX, drawOrigY, def.renderFlags * -1471464721,
                                    def.renderMask * 1576347775, def.renderBits * -1491404753);
                        } else {
                            r.drawDashedLine(x1, y1, x2, y2, def.recolorIds[def.modelTypes[i] & 0xff], 1,
                                    -1471464721 * def.renderFlags, def.renderMask * 1576347775,
                                    -1491404753 * def.renderBits);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tmpX = x1;
                        int tmpY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tmpX;
                        y2 = tmpY;
                    } else if (x2 == x1 && y2 < y1) {
                        int tmpY = y1;
                        y1 = y2;
                        y2 = tmpY;
                    }
                    if (cm != null) {
                        r.drawDashedLineMasked(x1, y1, x2, y2,
                                def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1, cm,
                                drawOrigX, drawOrigY, -1471464721 * def.renderFlags,
                                1576347775 * def.renderMask, def.renderBits * -1491404753);
                    } else {
                        r.drawDashedLine(x1, y1, x2, y2,
                                def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1,
                                def.renderFlags * -1471464721, def.renderMask * 1576347775,
                                -1491404753 * def.renderBits);
                    }
                } else if (cm != null) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        r.drawPolyLineMasked(points[2 * i], points[1 + i * 2], points[2 * (1 + i)],
                                points[1 + 2 * (i + 1)], def.recolorIds[def.modelTypes[i] & 0xff], 1, cm,
                                drawOrigX, drawOrigY);
                    }
                    r.drawPolyLineMasked(points[points.length - 2], points[points.length - 1], points[0],
                            points[1], def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1, cm,
                            drawOrigX, drawOrigY);
                } else {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        r.drawLine(points[i * 2], points[1 + i * 2], points[2 * (1 + i)],
                                points[1 + 2 * (i + 1)], def.recolorIds[def.modelTypes[i] & 0xff], 1);
                    }
                    r.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1],
                            def.recolorIds[def.modelTypes[def.modelTypes.length - 1] & 0xff], 1);
                }
            }
            ModelHandle sprite = null;
            if (def.baseModelId * 576330389 != -1) {
                sprite = def.loadModelByFlag(r, false, (byte) -88);
                if (null != sprite) {
                    WorldRenderer.drawSpriteScaled(actor2, cm, drawOrigX, drawOrigY, offsetX, offsetY, sprite,
                            def.offsetX * -63429001 > 0 ? def.offsetX * -63429001
                                    : -814438139 * ObjectDefinition4.sharedLoader.layerCount,
                            def.soundType, def.movementType);
                }
            }
            if (null != def.displayName) {
                int labelOffset = 0;
                if (null != sprite) {
                    labelOffset = sprite.cropHeight();
                }
                Font2 font = MapHints.mapModel;
                ArrayUtil metrics = FontHolder.data;
                if (def.scale * -1202443639 == 1) {
                    font = OutgoingPacket.iconFont;
                    metrics = TileEntry.defaultType;
                }
                if (2 == -1202443639 * def.scale) {
                    font = StartupArgs.labelFont;
                    metrics = PlayerSync.spare;
                }
                ClientPackets.drawLabel(actor2, cm, drawOrigX, drawOrigY, offsetX, offsetY, labelOffset, def.displayName,
                        font, metrics, def.sizeX * 2103667337, (byte) 14);
            }
        }
    }

    /**
     * Draws hint sprite spriteIndex at offset (tileX, tileY) from the camera. When that sprite
     * would leave the view, it instead draws an arrow at the view edge pointing toward the target.
     * Offsets with tileX² + tileY² above maxDistSq draw nothing.
     */
    static void drawHintArrow(NpcDefinition actor2, SpriteMask script, int drawOrigX, int drawOrigY,
            int tileX, int tileY, int spriteIndex, long maxDistSq) {
        // Example: offsets (300, 500) give 340000, inside the 360000 radius; (400, 500) give
        // 410000 and are culled.
        if (tileX * tileX + tileY * tileY > maxDistSq) {
            return;
        }
        int yaw;
        if (OpcodeHelper.threadCount * 700615679 == 5) {
            yaw = (int) (CameraController.cameraState.getYawAngle((byte) -112) * 2607.5945876176133)
                    + client.yawOffset * 670964467 & 16383;
        } else if (4 == OpcodeHelper.threadCount * 700615679) {
            yaw = client.cameraYaw & 16383;
        } else {
            yaw = 670964467 * client.yawOffset + client.cameraYaw & 16383;
        }
        int sin = TrigTables.sin[yaw];
        int cos = TrigTables.cos[yaw];
        // Mode 4 skips the zoom scaling, matching the fixed zoom drawMapAt uses in that mode.
        if (700615679 * OpcodeHelper.threadCount != 4) {
            sin = 256 * sin / (-1005747027 * client.minimapZoom + 256);
            cos = cos * 256 / (256 + -1005747027 * client.minimapZoom);
        }
        // Same rotation as drawMapElement; rotZ grows upward, so the box below subtracts it from
        // the centre.
        int rotX = tileY * sin + cos * tileX >> 14;
        int rotZ = tileY * cos - sin * tileX >> 14;
        // MapHints.mapModels[spriteIndex] is the on-screen sprite, and
        // Display.hintModels[spriteIndex] is the edge arrow.
        ModelHandle sprite = MapHints.mapModels[spriteIndex];
        int width = sprite.cropWidth();
        int height = sprite.cropHeight();
        // The box is centred on rotX horizontally, with its bottom edge at the rotated point.
        int left = actor2.tileX * 2003669791 / 2 + rotX - width / 2;
        int right = width + left;
        int top = actor2.tileY * 218097133 / 2 + -rotZ - height;
        int bottom = top + height;
        int offscreen;
        // With a mask, all four box corners must lie inside it. Without one, the box may reach up
        // to its height above the top and half its width past either side, but its bottom must
        // stay above the area's bottom edge.
        if (null != script) {
            offscreen = script.contains(left, top, 1090158345) && script.contains(right, top, 2124961175)
                    && script.contains(left, bottom, 1002919165) && script.contains(right, bottom, 1284058022) ? 0 : 1;
        } else {
            int minTop = height;
            int halfWidth = width / 2;
            offscreen = top > -minTop && bottom < actor2.tileY * 218097133 && left > -halfWidth
                    && right < 2003669791 * actor2.tileX + halfWidth ? 0 : 1;
        }
        if (offscreen != 0) {
            // point an arrow at the view edge towards the target
            double angle = Math.atan2(rotX, rotZ);
            // angle is measured from straight up, positive to the right, and cornerAngle is the
            // angle to the area's corner. Below it the edge hit is top or bottom, at half-height /
            // cos(angle); otherwise it is a side, at half-width / |sin(angle)|. Example: a 200 by
            // 200 area and a target 30 degrees right of up gives edgeAngle 60 degrees and distance
            // 100 / 0.866, truncated to 115.
            double absAngle = Math.atan2(Math.abs(rotX), Math.abs(rotZ));
            double cornerAngle = Math.atan2(2003669791 * actor2.tileX / 2, actor2.tileY * 218097133 / 2);
            int edgeShift = 0;
            double edgeTilt = 0.0;
            double edgeAngle;
            int halfSpan;
            if (absAngle < cornerAngle) {
                edgeAngle = 1.5707963267948966 - angle;
                halfSpan = 218097133 * actor2.tileY / 2;
            } else {
                edgeAngle = angle;
                halfSpan = actor2.tileX * 2003669791 / 2;
            }
            // Math.abs covers the cases where sin(edgeAngle) is negative, such as targets to the
            // left or behind.
            int distance = Math.abs((int) -(halfSpan * Math.sin(1.5707963267948966) / Math.sin(edgeAngle)));
            // The arrow is drawn at the area centre and pushed out by distance along its axis;
            // -angle / 2π * 65535 turns radians into the 0 to 65535 turn drawRotated takes.
            Display.hintModels[spriteIndex]
                    .drawRotated(drawOrigX + 2003669791 * actor2.tileX / 2.0F + 0.0F,
                            actor2.tileY * 218097133 / 2.0F + drawOrigY - 0.0F,
                            Display.hintModels[spriteIndex].getWidth() / 2.0F, distance, 4096,
                            (int) (-angle / 6.283185307179586 * 65535.0));
        } else if (null != script) {
            // A hint inside the view is drawn at its box, through the mask when there is one.
            sprite.drawMasked(drawOrigX + left, drawOrigY + top, script.mask, drawOrigX, drawOrigY);
        } else {
            sprite.drawAt(drawOrigX + left, drawOrigY + top);
        }
    }

    /**
     * Same drawing as drawHintArrow.
     */
    static void drawHintArrowAlt(NpcDefinition actor2, SpriteMask script, int drawOrigX, int drawOrigY,
            int tileX, int tileY, int spriteIndex, long maxDistSq) {
        if (tileX * tileX + tileY * tileY > maxDistSq) {
            return;
        }
        int yaw;
        if (OpcodeHelper.threadCount * 700615679 == 5) {
            yaw = (int) (CameraController.cameraState.getYawAngle((byte) 44) * 2607.5945876176133)
                    + client.yawOffset * 670964467 & 16383;
        } else if (4 == OpcodeHelper.threadCount * 700615679) {
            yaw = client.cameraYaw & 16383;
        } else {
            yaw = 670964467 * client.yawOffset + client.cameraYaw & 16383;
        }
        int sin = TrigTables.sin[yaw];
        int cos = TrigTables.cos[yaw];
        if (700615679 * OpcodeHelper.threadCount != 4) {
            sin = 256 * sin / (-1005747027 * client.minimapZoom + 256);
            cos = cos * 256 / (256 + -1005747027 * client.minimapZoom);
        }
        int rotX = tileY * sin + cos * tileX >> 14;
        int rotZ = tileY * cos - sin * tileX >> 14;
        ModelHandle sprite = MapHints.mapModels[spriteIndex];
        int width = sprite.cropWidth();
        int height = sprite.cropHeight();
        int left = actor2.tileX * 2003669791 / 2 + rotX - width / 2;
        int right = width + left;
        int top = actor2.tileY * 218097133 / 2 + -rotZ - height;
        int bottom = top + height;
        int offscreen;
        if (null != script) {
            offscreen = script.contains(left, top, 480110758) && script.contains(right, top, -1011456001)
                    && script.contains(left, bottom, 1631581164) && script.contains(right, bottom, -39190312) ? 0 : 1;
        } else {
            int minTop = height;
            int halfWidth = width / 2;
            offscreen = top > -minTop && bottom < actor2.tileY * 218097133 && left > -halfWidth
                    && right < 2003669791 * actor2.tileX + halfWidth ? 0 : 1;
        }
        if (offscreen != 0) {
            // point an arrow at the view edge towards the target
            double angle = Math.atan2(rotX, rotZ);
            double absAngle = Math.atan2(Math.abs(rotX), Math.abs(rotZ));
            double cornerAngle = Math.atan2(2003669791 * actor2.tileX / 2, actor2.tileY * 218097133 / 2);
            int edgeShift = 0;
            double edgeTilt = 0.0;
            double edgeAngle;
            int halfSpan;
            if (absAngle < cornerAngle) {
                edgeAngle = 1.5707963267948966 - angle;
                halfSpan = 218097133 * actor2.tileY / 2;
            } else {
                edgeAngle = angle;
                halfSpan = actor2.tileX * 2003669791 / 2;
            }
            int distance = Math.abs((int) -(halfSpan * Math.sin(1.5707963267948966) / Math.sin(edgeAngle)));
            Display.hintModels[spriteIndex]
                    .drawRotated(drawOrigX + 2003669791 * actor2.tileX / 2.0F + 0.0F,
                            actor2.tileY * 218097133 / 2.0F + drawOrigY - 0.0F,
                            Display.hintModels[spriteIndex].getWidth() / 2.0F, distance, 4096,
                            (int) (-angle / 6.283185307179586 * 65535.0));
        } else if (null != script) {
            sprite.drawMasked(drawOrigX + left, drawOrigY + top, script.mask, drawOrigX, drawOrigY);
        } else {
            sprite.drawAt(drawOrigX + left, drawOrigY + top);
        }
    }

    /**
     * Resets mapMode, plane and the flag in one call; the sprite is kept.
     */
    static void resetMapState() {
        mapMode = 0;
        plane = -944842799;
        flagX = -1181962777;
        flagY = 1846768043;
    }

    /**
     * Same as drawSpriteAt.
     */
    static void drawSpriteD(NpcDefinition actor2, MaskData cm, int originX, int originZ,
            int drawOriginX, int drawOriginY, ModelHandle model) {
        WorldRenderer.drawSpriteScaled(actor2, cm, originX, originZ, drawOriginX,
                drawOriginY, model, 100.0, ColourWeight.MEDIUM, PriorityLevel.RIGHT);
    }

    /**
     * Same marker choice as drawHintMarkersTwo for every other visible player on the local plane;
     * it draws sprites only and no names.
     */
    static void drawPlayerNamesAlt(int cameraTileX, int cameraTileY,
            NpcDefinition actor2, MaskData cm, int drawOrigX, int drawOrigY) {
        int count = 1672499419 * PlayerSync.activeCount;
        int[] indices = PlayerSync.activeIndices;

        for (int idx = 0; idx < count; idx++) {
            Player plr = client.players[indices[idx]];
            if (plr != null && plr.hasModelLoaded(1954398770) && !plr.hidden
                    && plr != PackedRecordTable.instance
                    && plr.plane == PackedRecordTable.instance.plane) {
                ColorVector pos = plr.getState().position;
                int tileX = (int) pos.x / 128 - cameraTileX / 128;
                int tileY = (int) pos.z / 128 - cameraTileY / 128;

                int hasRecentChat = 0;
                for (int k = 0; k < client.friendCount * 1209341549; k++) {
                    ChatEntry recent = client.friends[k];
                    if (plr.displayName.equals(recent.value) && recent.world * -874204201 != 0) {
                        hasRecentChat = 1;
                        break;
                    }
                }

                int isScripted = 0;
                // Stops at the first name match; ClanData.memberCount, as read, bounds the scan,
                // so it must not exceed the length of WorldSelector.sprites.
                for (int k = 0; k < -508178979 * ClanData.memberCount; k++) {
                    if (plr.displayName.equals(WorldSelector.sprites[k].name)) {
                        isScripted = 1;
                        break;
                    }
                }

                int isSameTeam = 0;
                if (1757303859 * PackedRecordTable.instance.team != 0 && 0 != 1757303859 * plr.team && plr.team * 1757303859 == 1757303859 * PackedRecordTable.instance.team) {
                    isSameTeam = 1;
                }

                if (1003401793 * plr.appearance.npcId != -1
                        && ResolvedValue.definitions.loadComponent(1003401793 * plr.appearance.npcId, 1828652652).shadowed) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[1]);
                } else if (plr.mode == ScaleMode.Normal) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[6]);
                } else if (ScaleMode.Wide == plr.mode) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[4]);
                } else if (isSameTeam != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[4]);
                } else if (plr.muted) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[7]);
                } else if (hasRecentChat != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[3]);
                } else if (isScripted != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[5]);
                } else {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[2]);
                }
            }
        }
    }

    /**
     * Same as drawSpriteAt.
     */
    static void drawSpriteC(NpcDefinition actor2, MaskData cm, int originX, int originZ,
            int drawOriginX, int drawOriginY, ModelHandle model) {
        WorldRenderer.drawSpriteScaled(actor2, cm, originX, originZ, drawOriginX,
                drawOriginY, model, 100.0, ColourWeight.MEDIUM, PriorityLevel.RIGHT);
    }

    /**
     * Places model at offset (drawOriginX, drawOriginY) from the camera, rotated and zoomed like
     * the rest of the map, inside the area whose origin is (originX, originZ). scale is a
     * percentage, and th1 and td1 choose the horizontal and vertical anchor.
     */
    static void drawSpriteScaled(NpcDefinition actor2, MaskData cm, int originX,
            int originZ, int drawOriginX, int drawOriginY, ModelHandle model,
            double scale, ColourWeight th1, PriorityLevel td1) {
        if (model == null) {
            return;
        }

        // Yaw follows the camera mode as in drawMapElement: mode 5 reads cameraState plus
        // yawOffset, mode 4 reads cameraYaw alone, and any other mode reads cameraYaw plus
        // yawOffset.
        int yaw;
        if (5 == 700615679 * OpcodeHelper.threadCount) {
            yaw = (int) (CameraController.cameraState.getYawAngle((byte) -5) * 2607.5945876176133)
                    + 670964467 * client.yawOffset & 16383;
        } else if (4 == 700615679 * OpcodeHelper.threadCount) {
            yaw = client.cameraYaw & 16383;
        } else {
            yaw = client.cameraYaw + 670964467 * client.yawOffset & 16383;
        }

        // The cull radius is half the larger side plus 10: a 200 by 160 area skips offsets farther
        // than 110, testing x² + y² against 12100.
        int tileSpan = Math.max(2003669791 * actor2.tileX / 2,
                218097133 * actor2.tileY / 2) + 10;
        if (drawOriginY * drawOriginY + drawOriginX * drawOriginX > tileSpan * tileSpan) {
            return;
        }

        // Same rotation and zoom as drawMapElement and drawHintArrow, so these markers line up
        // with the rotated sprite.
        int sin = TrigTables.sin[yaw];
        int cos = TrigTables.cos[yaw];

        if (OpcodeHelper.threadCount * 700615679 != 4) {
            sin = sin * 256 / (256 + -1005747027 * client.minimapZoom);
            cos = cos * 256 / (256 + -1005747027 * client.minimapZoom);
        }

        int rotX = drawOriginY * sin + cos * drawOriginX >> 14;
        int rotZ = drawOriginY * cos - sin * drawOriginX >> 14;

        int maskOrigX = originX;
        int maskOrigZ = originZ;
        // s is 1 for 100.0 and 0.5 for 50.0.
        double s = scale / 100.0;
        // Horizontal anchor by rank: 0 puts the model's right edge at the point, 1 centres it, and
        // 2 puts its left edge there. width / 2 truncates before scaling, so a 15-pixel model
        // shifts by 7. Any other rank leaves originX at the area origin.
        switch (-1005596983 * th1.rank) {
            case 0:
                originX = rotX + (originX + actor2.tileX * 2003669791 / 2)
                        - (int) (model.getWidth() * s);
                break;
            case 1:
                originX = rotX + (originX + actor2.tileX * 2003669791 / 2)
                        - (int) (model.getWidth() / 2 * s);
                break;
            case 2:
                originX = 2003669791 * actor2.tileX / 2 + originX + rotX;
        }

        // Vertical anchor by rank: 0 puts the bottom at the point, 1 the top and 2 the middle; any
        // other rank leaves originZ unchanged.
        switch (1190022625 * td1.rank) {
            case 0:
                originZ = actor2.tileY * 218097133 / 2 + originZ
                        - rotZ - (int) (model.getHeight() * s);
                break;
            case 1:
                originZ = 218097133 * actor2.tileY / 2 + originZ - rotZ;
                break;
            case 2:
                originZ = originZ + 218097133 * actor2.tileY / 2
                        - rotZ - (int) (model.getHeight() / 2 * s);
        }

        // At s = 1 the model is drawn as it is, through cm when one is given, with the area origin
        // as the mask origin; any other scale stretches it to width * s by height * s.
        if (cm != null) {
            if (1.0 == s) {
                model.drawMasked(originX, originZ, cm, maskOrigX, maskOrigZ);
            } else {
                model.drawStretched(originX, originZ, (int) (model.getWidth() * s),
                        (int) (model.getHeight() * s));
            }
        } else {
            if (s == 1.0) {
                model.drawAt(originX, originZ);
            } else {
                model.drawStretched(originX, originZ, (int) (model.getWidth() * s),
                        (int) (model.getHeight() * s));
            }
        }
    }

    /**
     * Draws text at an offset from the camera, rotated with the map and centred horizontally on
     * the point. The text box is lifted by yOffset plus the text height and sized to the measured
     * width with a height of 50.
     */
    static void drawTextAt(NpcDefinition actor2, MaskData cm, int originX, int originZ,
            int drawOriginX, int drawOriginY, int yOffset, String text,
            Font2 font, ArrayUtil anchor, int colour) {
        int yaw;
        if (700615679 * OpcodeHelper.threadCount == 5) {
            yaw = (int) (CameraController.cameraState.getYawAngle((byte) 81) * 2607.5945876176133)
                    + client.yawOffset * 670964467 & 16383;
        } else if (700615679 * OpcodeHelper.threadCount == 4) {
            yaw = client.cameraYaw & 16383;
        } else {
            yaw = client.cameraYaw + 670964467 * client.yawOffset & 16383;
        }

        int tileSpan = Math.max(2003669791 * actor2.tileX / 2,
                218097133 * actor2.tileY / 2) + 10;
        // Same cull radius as drawSpriteScaled, half the larger side plus 10.
        if (drawOriginX * drawOriginX + drawOriginY * drawOriginY > tileSpan * tileSpan) {
            return;
        }

        int sin = TrigTables.sin[yaw];
        int cos = TrigTables.cos[yaw];

        if (4 != OpcodeHelper.threadCount * 700615679) {
            sin = 256 * sin / (-1005747027 * client.minimapZoom + 256);
            cos = cos * 256 / (256 + -1005747027 * client.minimapZoom);
        }

        int rotX = drawOriginY * sin + cos * drawOriginX >> 14;
        int rotZ = drawOriginY * cos - sin * drawOriginX >> 14;

        // Width and height are measured with anchor, so the box matches the text that font draws.
        int textWidth = anchor.measureMaxLineWidth(text, 100, null, -834771558);
        int textHeight = anchor.computeHeight(text, 100, 0, null, 1690947126);
        int textLeft = rotX - textWidth / 2;

        // The check is loose: the text's left edge may range over twice the area width and rotZ
        // over twice the area height.
        if (textLeft >= -(2003669791 * actor2.tileX)
                && textLeft <= actor2.tileX * 2003669791
                && rotZ >= -(actor2.tileY * 218097133)
                && rotZ <= actor2.tileY * 218097133) {
            // cm is passed through with originX and originZ, as drawSpriteScaled does for masked
            // sprites.
            font.drawTextBox(text,
                    2003669791 * actor2.tileX / 2 + (textLeft + originX),
                    218097133 * actor2.tileY / 2 + originZ - rotZ - yOffset
                            - textHeight,
                    textWidth, 50, colour, 0, 1, 0, 0, null, null, cm,
                    originX, originZ, -1714581075);
        }
    }

    /**
     * Same as setCollision.
     */
    static void setCollisionAlt(int i, int j, boolean b) {
        CollisionMap.chunkFlags[i][j] = b;
    }

    static void drawPlayerNamesB(int cameraTileX, int cameraTileY,
            NpcDefinition actor2, MaskData cm, int drawOrigX, int drawOrigY) {
        int count = 1672499419 * PlayerSync.activeCount;
        int[] indices = PlayerSync.activeIndices;

        for (int idx = 0; idx < count; idx++) {
            Player plr = client.players[indices[idx]];
            if (plr != null && plr.hasModelLoaded(1898809719) && !plr.hidden
                    && plr != PackedRecordTable.instance
                    && plr.plane == PackedRecordTable.instance.plane) {
                ColorVector pos = plr.getState().position;
                int tileX = (int) pos.x / 128 - cameraTileX / 128;
                int tileY = (int) pos.z / 128 - cameraTileY / 128;

                int hasRecentChat = 0;
                for (int k = 0; k < client.friendCount * 1209341549; k++) {
                    ChatEntry recent = client.friends[k];
                    if (plr.displayName.equals(recent.value) && recent.world * -874204201 != 0) {
                        hasRecentChat = 1;
                        break;
                    }
                }

                int isScripted = 0;
                for (int k = 0; k < -508178979 * ClanData.memberCount; k++) {
                    if (plr.displayName.equals(WorldSelector.sprites[k].name)) {
                        isScripted = 1;
                        break;
                    }
                }

                int isSameTeam = 0;
                if (1757303859 * PackedRecordTable.instance.team != 0 && 0 != 1757303859 * plr.team && plr.team * 1757303859 == 1757303859 * PackedRecordTable.instance.team) {
                    isSameTeam = 1;
                }

                if (1003401793 * plr.appearance.npcId != -1
                        && ResolvedValue.definitions.loadComponent(1003401793 * plr.appearance.npcId, 1964769217).shadowed) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[1]);
                } else if (plr.mode == ScaleMode.Normal) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[6]);
                } else if (ScaleMode.Wide == plr.mode) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[4]);
                } else if (isSameTeam != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[4]);
                } else if (plr.muted) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[7]);
                } else if (hasRecentChat != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[3]);
                } else if (isScripted != 0) {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[5]);
                } else {
                    drawSpriteAt(actor2, cm, drawOrigX, drawOrigY,
                            tileX, tileY, MarkerSprites.sprites[2]);
                }
            }
        }
    }

    /**
     * Takes an opcode from state.intStack at the index given by the lowered intStackSize. It hands
     * SceneScript.setExtraWeight what AbstractEngine.resolve returns for that opcode, plus the
     * KeyCodec group chosen by the opcode's upper 16 bits, so 0x00030005 uses groups[3]. A
     * RuntimeException, including a bad index, is rethrown wrapped with a context label.
     */
    static final void dispatchOp(ScriptState state, int unusedArg) {
        try {
            int opcode = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            SceneScript.setExtraWeight(AbstractEngine.resolve(opcode, -1743391040),
                    KeyCodec.groups[opcode >> 16], state, -770259789);
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("an.ju(").append(')').toString());
        }
    }
}
