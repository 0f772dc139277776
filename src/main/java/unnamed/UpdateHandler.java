/*
 * Decodes scene updates from the connection's incoming buffer and applies them, and also runs a
 * per-frame movement and transform update for an actor and two small script operations.
 * decodeSceneUpdate branches on the Loaders constant it is given. Each branch reads its fields in
 * order from client.connection.pool, turns packed tile bytes into coordinates relative to
 * Origin.baseX and DefinitionLoader2.baseY, and passes the result to scene, ground-item, sound,
 * projectile or text helpers. updateLocalPlayer chooses movement values by comparing the actor's
 * move cycles with client.cycle and snaps actors near the map edge back to their first path tile.
 * It then runs layout, view, render and context updates before applying a roll/pitch/yaw matrix.
 */
package unnamed;

/**
 * Three shared instances are created here; the constructor is package-private, so code outside the
 * package can only reach DEFAULT.
 */
public class UpdateHandler {
    static final UpdateHandler FIRST = new UpdateHandler();
    static final UpdateHandler SECOND = new UpdateHandler();
    public static final UpdateHandler DEFAULT = new UpdateHandler();

    UpdateHandler() {
    }

    // Pops an int from the script stack and passes its handler entry on.
    static final void executeOp(ScriptState state, int unusedArg) {
        state.intStackSize -= 1649055365;
        int value = state.intStack[state.intStackSize * 2086400589];
        NpcDefinition resolved = AbstractEngine.resolve(value, -972518085);
        // value >> 16 picks the group from the upper half of the popped int. The resolved
        // definition, that group and the script state then go to loadPosition together.
        ModelHolder.loadPosition(resolved, KeyCodec.groups[value >> 16], state, -996856566);
    }

    static final void setRedHighlight(ScriptState state, int unusedArg) {
        // 16711680 is 0xFF0000, the value handed to sendStateReset.
        NodeList2.sendStateReset(16711680);
    }

    /**
     * Updates an actor for the current cycle in three stages: choose movement values from its move
     * window, snap it back inside the map if needed, then refresh layout, view, rendering and
     * orientation with those values.
     */
    static final void updateLocalPlayer(Actor target, boolean needsUpdate, byte moveCounter) {
        // These defaults stay in effect unless the past-move-window branch below replaces them, or
        // a snap resets them.
        int newMoves = PlayerSettings.DEFAULT.value;
        int newAnimFrames = 0;
        
        // The start check comes first, so an actor whose move has not begun never reaches the
        // end-cycle test. Between start and end, handleOutOfRange runs. Only once both cycles are
        // behind client.cycle does moveTowardTarget run and supply new move and frame values.
        if (target.moveStartCycle * -1263173083 > client.cycle) {
            WeakIdentityMap.updateCameraTarget(target, -1907529568);
        } else if (-1260709101 * target.moveEndCycle >= client.cycle) {
            AbstractEngine.handleOutOfRange(target, 1381839821);
        } else {
            MoveState.moveTowardTarget(target, needsUpdate, 1901092620);
            newMoves = CursorState.mode * 1884015483;
            newAnimFrames = -1235739695 * WidgetHelper.counter;
        }
        
        // The position is read once, before any snapping. The second edge check below therefore
        // tests this same pre-snap position, even if placeAt has already moved the actor.
        ColorVector pathStart = target.getState().position;
        
        // Snap the actor back onto its tile when it leaves the map area.
        if ((int) pathStart.x < 512 || (int) pathStart.z < 512 || (int) pathStart.x >= 512 * (-1 + client.scene.getSizeX((byte) -64)) || (int) pathStart.z >= (-1 + client.scene.getHeight((byte) 0)) * 512) {
            // With 512 units per tile, x < 512 means tile 0 and x >= 512 * (sizeX - 1) means the
            // last tile. For example, if getSizeX returns 104, any x from 52736 upward counts as
            // outside.
            target.attachment.setSequenceF(-1, (byte) 20);
            for (int i = 0; i < target.equipmentSlots.length; i++) {
                target.equipmentSlots[i].itemId = 1734345845;
                target.equipmentSlots[i].animator.setSequenceF(-1, (byte) -44);
            }
            // Both move cycles become 0, and 0 times any multiplier is 0. On the next call, once
            // client.cycle is positive, neither window test passes, so the actor goes straight to
            // moveTowardTarget.
            target.animationParams = null;
            target.moveStartCycle = 0;
            target.moveEndCycle = 0;
            // Discard any values set by the branch above. A snapped actor reports the same
            // defaults as one past its forced move.
            newMoves = PlayerSettings.DEFAULT.value;
            newAnimFrames = 0;
            // Places the actor at the centre of its footprint on its first path tile: tile * 512
            // plus size * 256. For pathX[0] = 10 and size 1 this gives 5376; for size 2 it gives
            // 5632, the middle of a 2x2 block. Height keeps the old y.
            target.placeAt(target.pathX[0] * 512 + target.getSize(-2038434830) * 256, pathStart.y, target.getSize(-614127589) * 256 + 512 * target.pathZ[0]);
            // Runs after placeAt, so the path state is reset around the new position.
            target.resetPathState((byte) -6);
        }
        
        // Only the actor held in PackedRecordTable.instance gets this stricter test. 6144 is 12 *
        // 512, so it is snapped whenever it comes within 12 tiles of any edge, not just onto the
        // outermost tile.
        if (target == PackedRecordTable.instance && ((int) pathStart.x < 6144 || (int) pathStart.z < 6144 || (int) pathStart.x >= 512 * (-12 + client.scene.getSizeX((byte) -22)) || (int) pathStart.z >= (-12 + client.scene.getHeight((byte) 0)) * 512)) {
            target.attachment.setSequenceF(-1, (byte) 4);
            for (int i = 0; i < target.equipmentSlots.length; i++) {
                target.equipmentSlots[i].itemId = 1734345845;
                target.equipmentSlots[i].animator.setSequenceF(-1, (byte) -19);
            }
            target.animationParams = null;
            target.moveStartCycle = 0;
            target.moveEndCycle = 0;
            newMoves = PlayerSettings.DEFAULT.value;
            newAnimFrames = 0;
            target.placeAt(target.pathX[0] * 512 + target.getSize(773709158) * 256, pathStart.y, 512 * target.pathZ[0] + target.getSize(-1466237769) * 256);
            target.resetPathState((byte) -24);
        }
        
        // Computed after the snap checks, so the mask reflects any reset of path and animation
        // state done above.
        int movementBits = RefreshTask.computeMask(target, 2041299141);
        LayoutState.refreshLayout(target, (byte) -6);
        // newMoves and newAnimFrames here are the values left after branch selection and any
        // snapping.
        ViewSync.syncView(target, newMoves, newAnimFrames, movementBits, -486980009);
        ClientRenderer.renderPlayer(target, newMoves, 2127744941);
        ClientContext.updateContext(target, 1524160089);
        Matrix transform = Matrix.create();
        // Each mover's position is converted to radians, and the three are passed to set in the
        // order roll, pitch, yaw.
        transform.set(TrigTables.toRadians(target.rollMover.getPosition((byte) 1)), TrigTables.toRadians(target.pitchMover.getPosition((byte) 1)), TrigTables.toRadians(target.yawMover.getPosition((byte) 1)));
        target.applyMatrix(transform);
        // Released only after applyMatrix has used it.
        transform.release();
    }

    // Reads one scene update of the given type from the incoming buffer and applies it.
    static final void decodeSceneUpdate(Loaders updateType, int unusedArg) {
        // Each branch reads its fields in sequence from this buffer, so the order of the read
        // calls is the field layout. Several branches read every field before checking whether the
        // scene is EMPTY, so an update that is then dropped has still been consumed.
        PacketBuffer buffer = client.connection.pool;
        int entityId;
        int sceneIndex;
        
        if (Loaders.LOC_ADD_A == updateType) {
            // The top six bits of the first byte give the shape. sceneIds maps that shape to the
            // layer value passed on below.
            entityId = buffer.readUnsignedByte(1543765894) >> 2;
            sceneIndex = client.sceneIds[entityId];
            // In this position byte, bits 4 to 6 hold the x offset and bits 0 to 2 the y offset
            // inside the 8x8 block at the base. For example, 0x35 gives x offset 3 and y offset 5.
            int actionByte = buffer.readUnsignedByteOffset(-2142390168);
            int regionX = (actionByte >> 4 & 7) + Origin.baseX * 1363051749;
            int regionY = (actionByte & 7) + DefinitionLoader2.baseY * 401176407;
            int locX = buffer.readIntLE3((byte) -66);
            int locY = buffer.readUnsignedByte(-1076021686);
            
            // A diagonal centrepiece is stored under the plain centrepiece shape.
            if (entityId == Flags.CENTREPIECE_DIAGONAL.value * -1431049271) {
                entityId = -1431049271 * Flags.CENTREPIECE.value;
            }
            
            // Bit 0 of the flag byte means no model overrides, so a null ModelData is passed.
            // Otherwise bits 1, 2 and 3 each enable an optional array (colours, materials,
            // textures), and each array is prefixed by its count byte.
            if ((locY & 1) == 1) {
                Range.updateRegionEntry(501902561 * ModelCache.counter, regionX, regionY, sceneIndex, locX, entityId, (ModelData) null, (byte) -107);
            } else {
                int[] colorData = null;
                
                if ((locY & 2) == 2) {
                    int colorCount = buffer.readUnsignedByte(1252238786);
                    colorData = new int[colorCount];
                    
                    for (int ix = 0; ix < colorCount; ix++) {
                        colorData[ix] = buffer.readIntBE((byte) 1);
                    }
                }
                
                short[] materialData = null;
                short[] textureData = null;
                
                if (4 == (locY & 4)) {
                    int texCount = buffer.readUnsignedByte(-358909274);
                    materialData = new short[texCount];
                    
                    for (int ix = 0; ix < texCount; ix++) {
                        materialData[ix] = (short) buffer.readUnsignedShort((byte) 21);
                    }
                }
                
                if (8 == (locY & 8)) {
                    int texCount = buffer.readUnsignedByte(1059318594);
                    textureData = new short[texCount];
                    
                    for (int ix = 0; ix < texCount; ix++) {
                        textureData[ix] = (short) buffer.readUnsignedShort((byte) 73);
                    }
                }
                
                Range.updateRegionEntry(501902561 * ModelCache.counter, regionX, regionY, sceneIndex, locX, entityId, new ModelData(5632694856245649647L * LocationObject.timestamp, colorData, materialData, textureData), (byte) -74);
                // The timestamp advances after each custom ModelData is built, so the next
                // override receives a different stamp.
                LocationObject.timestamp += 2794300555685400079L;
            }
        } else if (Loaders.LOC_ADD_B == updateType) {
            entityId = buffer.readUnsignedByte(2022249243);
            sceneIndex = 1363051749 * Origin.baseX + (entityId >> 4 & 7);
            int tileY = (entityId & 7) + DefinitionLoader2.baseY * 401176407;
            // 65535 is turned into -1.
            int soundId = buffer.readUnsignedShort((byte) 85);
            
            if (soundId == 65535) {
                soundId = -1;
            }
            
            // The high nibble gives the range in tiles (0 to 15) and the low three bits give the
            // loop count.
            int rangeInfo = buffer.readUnsignedByte(1402670659);
            int range = rangeInfo >> 4 & 15;
            int loops = rangeInfo & 7;
            int delay = buffer.readUnsignedByte(-416685023);
            int volume = buffer.readUnsignedByte(-1913361864);
            int rate = buffer.readUnsignedShort((byte) -103);
            boolean flagged = buffer.readUnsignedByte(-890304368) == 1;
            
            if (client.scene.peekState(128002732) == MapLoader.EMPTY) {
                return;
            }
            // The emitter tile must lie inside the scene. The sound is then spawned only if the
            // first path tile of PackedRecordTable.instance falls inside a square reaching range +
            // 1 tiles from it. For example, with range 2 and the emitter at x = 40, the player's x
            // must be 37 to 43.
            if (sceneIndex >= 0 && tileY >= 0 && sceneIndex < client.scene.getSizeX((byte) 38) && tileY < client.scene.getHeight((byte) 0)) {
                int reach = range + 1;
                
                if (PackedRecordTable.instance.pathX[0] >= sceneIndex - reach && PackedRecordTable.instance.pathX[0] <= sceneIndex + reach && PackedRecordTable.instance.pathZ[0] >= tileY - reach && PackedRecordTable.instance.pathZ[0] <= tileY + reach) {
                    // << 9 converts tiles to 512-unit world coordinates, for the position and for
                    // the radius passed as range << 9.
                    ColorVector position = new ColorVector(sceneIndex << 9, 0.0F, tileY << 9);
                    int plane = 501902561 * ModelCache.counter;
                    int maskBits;
                    // The flag byte only selects the mask: 1 chooses the ENVIRONMENT bits, and any
                    // other value chooses AREA.
                    if (flagged) {
                        maskBits = MaskType.ENVIRONMENT.getMaskedBits(577413777);
                    } else {
                        maskBits = MaskType.AREA.getMaskedBits(1123706664);
                    }
                    
                    TrackedUpdater.cache.spawnEffectShort(ScriptOps.AREA_SOUND, soundId, loops, volume, maskBits, Mode.DEFAULT, 0.0F, range << 9, position, plane, rate, delay, (short) 8192);
                }
            }
        } else if (Loaders.LOC_ADD_C == updateType) {
            entityId = buffer.readUnsignedByte(937849442);
            sceneIndex = 1363051749 * Origin.baseX + (entityId >> 4 & 7);
            int tileY = (entityId & 7) + 401176407 * DefinitionLoader2.baseY;
            int objectId = buffer.readUnsignedShort((byte) 21);
            
            // An object id of 65535 becomes -1, which below means remove the graphic object on
            // this tile instead of adding one.
            if (65535 == objectId) {
                objectId = -1;
            }
            int heightOffset = buffer.readUnsignedShort((byte) 88);
            int animationId = buffer.readUnsignedShort((byte) 26);
            int delay = buffer.readUnsignedByte(-1260112208);
            int extra = buffer.readShortSigned2((byte) 8);
            
            if (client.scene.peekState(273551426) == MapLoader.EMPTY) {
                return;
            }
            if (sceneIndex >= 0 && tileY >= 0 && sceneIndex < client.scene.getSizeX((byte) -3) && tileY < client.scene.getHeight((byte) 0)) {
                if (objectId == -1) {
                    // graphicObjects is keyed by x << 16 | y. For tile (5, 7) the key is 327687,
                    // and the insert below uses the same key.
                    LocEntry entry = (LocEntry) client.graphicObjects.findNode(sceneIndex << 16 | tileY);
                    if (null != entry) {
                        entry.object.resetRenderer(802116475);
                        entry.unlink(-595587098);
                    }
                } else {
                    // Adding 256 to tile * 512 places the object at the tile centre.
                    int worldX = 256 + 512 * sceneIndex;
                    int worldY = 256 + 512 * tileY;
                    int plane = 501902561 * ModelCache.counter;
                    
                    // On a bridge tile below the top plane, the object is drawn one plane higher.
                    if (plane < 3 && client.scene.getTileFlags(1395641100).isBridge(sceneIndex, tileY, 1705225062)) {
                        ++plane;
                    }
                    
                    // The object's height is the tile height at its centre minus the offset read
                    // from the buffer.
                    AnimatedObject animatedObject = new AnimatedObject(client.scene.getScene(1171692647), objectId, animationId, ModelCache.counter * 501902561, plane, worldX, Sentinel.getTileValue(worldX, worldY, ModelCache.counter * 501902561, -974398881) - heightOffset, worldY, sceneIndex, sceneIndex, tileY, tileY, delay, false, extra);
                    client.graphicObjects.insertNode(new LocEntry(animatedObject), sceneIndex << 16 | tileY);
                }
            }
        } else if (Loaders.LOC_ANIM == updateType) {
            entityId = buffer.readUnsignedByte(-16530089);
            Tile tile = client.scene.getBaseTile(-1387376770);
            int localY = (entityId & 7) + DefinitionLoader2.baseY * 401176407;
            // The absolute coordinates add the base tile to the local coordinates, and the
            // ground-item key packs them as plane << 28 | y << 14 | x.
            int regionVar = localY + 2078507111 * tile.y;
            int localX = (entityId >> 4 & 7) + Origin.baseX * 1363051749;
            int absoluteX = localX + tile.x * -223336775;
            int slotIndex = buffer.readUnsignedShort((byte) 15);
            int oldCount = buffer.readUnsignedShort((byte) -76);
            int newCount = buffer.readUnsignedShort((byte) 89);
            
            if (null != client.groundItems) {
                MinimapRenderer renderer = (MinimapRenderer) client.groundItems.findNode(501902561 * ModelCache.counter << 28 | regionVar << 14 | absoluteX);
                
                if (renderer != null) {
                    for (IndexedSlot slot = (IndexedSlot) renderer.drawBuffer.first(-1934460242); slot != null; slot = (IndexedSlot) renderer.drawBuffer.next(-851104016)) {
                        // Only the first slot whose index equals the low 15 bits of slotIndex and
                        // whose count equals oldCount is changed. It is unlinked, given newCount,
                        // and reinserted through writeEntry.
                        if (slot.index * -46081529 == (slotIndex & 32767) && oldCount == slot.count * 129345363) {
                            slot.unlink(-595587098);
                            slot.count = newCount * -984664869;
                            WriterTask.writeEntry(ModelCache.counter * 501902561, absoluteX, regionVar, slot, -349428962);
                            break;
                        }
                    }
                    // updateTileObjects takes local coordinates, so it runs only when the local
                    // tile lies inside the scene.
                    if (localX >= 0 && localY >= 0 && localX < client.scene.getSizeX((byte) -47) && localY < client.scene.getHeight((byte) 0)) {
                        SceneTileLoader.updateTileObjects(501902561 * ModelCache.counter, localX, localY, 106740740);
                    }
                }
            }
        } else if (Loaders.LOC_SPAWN == updateType) {
            entityId = buffer.readUnsignedByteInverse(-1984576595);
            sceneIndex = buffer.readIntLE3((byte) -56);
            int packedPos = buffer.readUnsignedByteOffset(-2132194721);
            int localX = (packedPos >> 4 & 7) + Origin.baseX * 1363051749;
            int localY = (packedPos & 7) + DefinitionLoader2.baseY * 401176407;
            int shapeInfo = buffer.readNegatedUnsignedByte(-1621490554);
            // The top six bits give the shape and the low two bits the rotation (0 to 3). For
            // example, 0x2B gives shape 10 and rotation 3.
            int shape = shapeInfo >> 2;
            int rotation = shapeInfo & 3;
            int layer = client.sceneIds[shape];
            
            if (client.scene.peekState(629427481) == MapLoader.EMPTY) {
                return;
            }
            ToggleState.applyLocObject(501902561 * ModelCache.counter, localX, localY, layer, shape, rotation, sceneIndex, entityId, -925019683);
        } else if (updateType == Loaders.LOC_MOVE) {
            entityId = buffer.readUnsignedByte(-1703647668);
            // Bit 7 gives the flag. Unlike the other branches, the x offset here comes from bits 3
            // to 5.
            final boolean highFlag = 0 != (entityId & 0x80);
            final int startX = (entityId >> 3 & 7) + 1363051749 * Origin.baseX;
            final int startY = 401176407 * DefinitionLoader2.baseY + (entityId & 7);
            // The end tile is the start tile plus a signed byte delta on each axis.
            final int endX = startX + buffer.readByte(188678207);
            final int endY = startY + buffer.readByte(188678207);
            final int firstMedium = buffer.readShortSigned2((byte) 8);
            final int projectileId = buffer.readUnsignedShort((byte) 100);
            // Height bytes are multiplied by 4 here and shifted left by 2 again below, so they are
            // scaled by 16 in total. A byte of 10 becomes 160.
            final int startHeight = buffer.readUnsignedByte(-1193285223) * 4;
            final int endHeight = buffer.readUnsignedByte(-1378302017) * 4;
            final int startCycle = buffer.readUnsignedShort((byte) -20);
            final int endCycle = buffer.readUnsignedShort((byte) -18);
            int targetIndex = buffer.readUnsignedByte(1681474335);
            final int slope = buffer.readUnsignedShort((byte) 55);
            final int lastMedium = buffer.readShortSigned2((byte) 8);
            
            // A target byte of 255 means no target and becomes -1.
            if (targetIndex == 255) {
                targetIndex = -1;
            }
            if (client.scene.peekState(-1102454622) == MapLoader.EMPTY) {
                return;
            }
            // Both endpoints must lie inside the scene. After that check, an id of 65535 still
            // drops the projectile.
            if (startX >= 0 && startY >= 0 && startX < client.scene.getSizeX((byte) -29) && startY < client.scene.getHeight((byte) 0) && endX >= 0 && endY >= 0 && endX < client.scene.getSizeX((byte) 4) && endY < client.scene.getHeight((byte) 0)) {
                if (projectileId == 65535) {
                    return;
                }
                final int startWorldX = startX * 512 + 256;
                final int startWorldY = 512 * startY + 256;
                final int endWorldX = 512 * endX + 256;
                final int endWorldY = 256 + 512 * endY;
                final int scaledStartHeight = startHeight << 2;
                final int scaledEndHeight = endHeight << 2;
                
                // Start and end cycles arrive relative to client.cycle and are offset by
                // it here.
                FollowingObject projectile = new FollowingObject(client.scene.getScene(2041600333), projectileId, ModelCache.counter * 501902561, 501902561 * ModelCache.counter, startWorldX, startWorldY, scaledStartHeight, startCycle + client.cycle, endCycle + client.cycle, targetIndex, slope << 2, 0, firstMedium, scaledEndHeight, highFlag, -1, lastMedium);
                // Aims the projectile at the end tile's centre. Its height there is the tile
                // height minus the scaled end height, starting at the same offset start cycle used
                // in the constructor.
                projectile.moveTowardsChecked(endWorldX, endWorldY, Sentinel.getTileValue(endWorldX, endWorldY, ModelCache.counter * 501902561, -974398881) - scaledEndHeight, startCycle + client.cycle, -378732923);
                client.projectiles.addLast(new AppHolder(projectile), -393481524);
            }
        } else if (updateType == Loaders.LOC_SOUND) {
            entityId = buffer.readUnsignedByte(-773448700);
            // This branch uses 4-bit offsets, bounds of twice the scene size and 256-unit world
            // steps, so its coordinates sit on a grid twice as fine as the 512-unit tiles used by
            // the other branches.
            sceneIndex = Origin.baseX * -1568863798 + (entityId >> 4 & 15);
            int startY = (entityId & 15) + DefinitionLoader2.baseY * 802352814;
            int flags = buffer.readUnsignedByte(-207433234);
            // Bit 0 sets the flag and bit 1 marks a target. The target index is taken from the
            // remaining six bits (0 to 63); with no target it is -1.
            boolean highFlag = (flags & 1) != 0;
            boolean hasTarget = (flags & 2) != 0;
            int targetIndex = hasTarget ? flags >> 2 : -1;
            int endX = sceneIndex + buffer.readByte(188678207);
            int endY = startY + buffer.readByte(188678207);
            int firstMedium = buffer.readShortSigned2((byte) 8);
            int secondMedium = buffer.readShortSigned2((byte) 8);
            int effectId = buffer.readUnsignedShort((byte) -1);
            int heightByte = buffer.readUnsignedByte(287145418);
            // With a target, the height byte is read as signed and left unscaled; without one it
            // is multiplied by 4. A byte of 200 gives -56 in the first case and 800 in the second.
            // Both are shifted left by 2 again when queued.
            int startHeight = hasTarget ? (byte) heightByte : heightByte * 4;
            int endHeight = buffer.readUnsignedByte(1900104098) * 4;
            // Unlike the projectile branch, these cycles are passed to enqueueRenderEntry without
            // adding client.cycle.
            int startCycle = buffer.readUnsignedShort((byte) 58);
            int endCycle = buffer.readUnsignedShort((byte) -72);
            int angle = buffer.readUnsignedByte(-1087984771);
            int slope = buffer.readUnsignedShort((byte) 11);
            
            // 255 becomes -1 here.
            if (255 == angle) {
                angle = -1;
            }
            int lastMedium = buffer.readShortSigned2((byte) 8);
            if (client.scene.peekState(178074993) == MapLoader.EMPTY) {
                return;
            }
            
            if (sceneIndex >= 0 && startY >= 0 && sceneIndex < client.scene.getSizeX((byte) -66) * 2 && startY < client.scene.getHeight((byte) 0) * 2 && endX >= 0 && endY >= 0 && endX < client.scene.getSizeX((byte) -15) * 2 && endY < client.scene.getHeight((byte) 0) * 2) {
                if (effectId == 65535) {
                    return;
                }
                ListNode.enqueueRenderEntry(effectId, firstMedium, secondMedium, targetIndex, startHeight << 2, endHeight << 2, 256 * sceneIndex, startY * 256, 256 * endX, endY * 256, startCycle, endCycle, angle, slope << 2, highFlag, lastMedium, 2086400589);
            }
        } else if (updateType == Loaders.LOC_ACTION) {
            entityId = buffer.readUnsignedByte(-2032659971);
            sceneIndex = buffer.readUnsignedByte(1042997854);
            int localX = (sceneIndex >> 4 & 7) + Origin.baseX * 1363051749;
            int localY = 401176407 * DefinitionLoader2.baseY + (sceneIndex & 7);
            int id = buffer.readUnsignedShort((byte) -34);
            int flags = buffer.readUnsignedByte(1654374526);
            // Reads the value, then the text, before the EMPTY check; the text is attached to the
            // tile together with the flags and id.
            int value = buffer.readMediumB(-1305831153);
            String text = buffer.readString(-131781422);
            if (client.scene.peekState(-331018016) == MapLoader.EMPTY) {
                return;
            }
            TileTexts.add(ModelCache.counter * 501902561, localX, localY, flags, id, value, text, 2065661375);
        } else if (updateType == Loaders.LOC_ACTOR) {
            sceneIndex = buffer.readIntBE((byte) 1);
            int amount = buffer.readUnsignedByte(-404202869);
            // The int read first is the key used to find the light cache in the current plane
            // data, and the byte amount is applied to that cache.
            Plane planeData = client.scene.getPlaneData(1740378398);
            LightCache lightCache = planeData.lookup(sceneIndex, -1875417244);
            lightCache.apply(amount, 699127556);
        } else if (Loaders.LOC_AMBIENT == updateType) {
            entityId = buffer.readUnsignedByte(-653747475);
            sceneIndex = (entityId >> 4 & 7) + Origin.baseX * 1363051749;
            int tileY = DefinitionLoader2.baseY * 401176407 + (entityId & 7);
            int soundId = buffer.readUnsignedShort((byte) 96);
            if (65535 == soundId) {
                soundId = -1;
            }
            int rangeInfo = buffer.readUnsignedByte(-2050526184);
            int range = rangeInfo >> 4 & 15;
            int loops = rangeInfo & 7;
            int delay = buffer.readUnsignedByte(-1621839129);
            int volume = buffer.readUnsignedByte(1421583636);
            int rate = buffer.readUnsignedShort((byte) -32);
            if (client.scene.peekState(1816207593) == MapLoader.EMPTY) {
                return;
            }
            // Same decoding and range square as the area-sound branch above, written as an early
            // return when the player's first path tile lies outside. This branch has no flag byte
            // and always uses the AREA mask.
            if (sceneIndex >= 0 && tileY >= 0 && sceneIndex < client.scene.getSizeX((byte) -37) && tileY < client.scene.getHeight((byte) 0)) {
                int reach = range + 1;
                if (PackedRecordTable.instance.pathX[0] < sceneIndex - reach || PackedRecordTable.instance.pathX[0] > sceneIndex + reach || PackedRecordTable.instance.pathZ[0] < tileY - reach || PackedRecordTable.instance.pathZ[0] > tileY + reach) {
                    return;
                }
                ColorVector position = new ColorVector(sceneIndex << 9, 0.0F, tileY << 9);
                int plane = ModelCache.counter * 501902561;
                TrackedUpdater.cache.spawnEffectShort(ScriptOps.AREA_SOUND, soundId, loops, volume, MaskType.AREA.getMaskedBits(529217708), Mode.DEFAULT, 0.0F, range << 9, position, plane, rate, delay, (short) 8192);
            }
        } else if (Loaders.LOC_FLAG == updateType) {
            entityId = buffer.readUnsignedByteOffset(-2136377019);
            sceneIndex = Origin.baseX * 1363051749 + (entityId >> 4 & 7);
            int localY = 401176407 * DefinitionLoader2.baseY + (entityId & 7);
            int signedValue = buffer.readIntLE3((byte) -72);
            int shapeInfo = buffer.readUnsignedByteInverse(-2050986301);
            int shape = shapeInfo >> 2;
            int rotation = shapeInfo & 3;
            int layer = client.sceneIds[shape];
            // && binds tighter than ||. The record is updated either when the scene state is
            // ready, or when the tile lies inside the scene.
            if (client.scene.peekState(946291693).isReady((byte) -61) || sceneIndex >= 0 && localY >= 0 && sceneIndex < client.scene.getSizeX((byte) 14) && localY < client.scene.getHeight((byte) 0)) {
                // The signed value read above is stored in the record. The reset branch below
                // makes the same call with -1.
                ValueTag.updateRecord(501902561 * ModelCache.counter, sceneIndex, localY, layer, signedValue, shape, rotation, -1428701651);
            }
        } else if (Loaders.LOC_GROUP == updateType) {
            entityId = buffer.readShort(1908121727);
            sceneIndex = buffer.readUnsignedByteOffset(-2127682060);
            Tile tile = client.scene.getBaseTile(-8812513);
            int localY = DefinitionLoader2.baseY * 401176407 + (sceneIndex & 7);
            int absoluteY = 2078507111 * tile.y + localY;
            int localX = (sceneIndex >> 4 & 7) + Origin.baseX * 1363051749;
            int absoluteX = localX + tile.x * -223336775;
            MinimapRenderer renderer = (MinimapRenderer) client.groundItems.findNode(501902561 * ModelCache.counter << 28 | absoluteY << 14 | absoluteX);
            if (null != renderer) {
                for (IndexedSlot slot = (IndexedSlot) renderer.drawBuffer.first(-296295546); slot != null; slot = (IndexedSlot) renderer.drawBuffer.next(1531485048)) {
                    // Removes the first slot whose index matches the low 15 bits of the id. The
                    // tile's renderer is unlinked once its draw buffer becomes empty.
                    if ((entityId & 32767) == -46081529 * slot.index) {
                        slot.unlink(-595587098);
                        break;
                    }
                }
                if (renderer.drawBuffer.isEmpty((byte) 0)) {
                    renderer.unlink(-595587098);
                }
                if (localX >= 0 && localY >= 0 && localX < client.scene.getSizeX((byte) 16) && localY < client.scene.getHeight((byte) 0)) {
                    SceneTileLoader.updateTileObjects(501902561 * ModelCache.counter, localX, localY, -1495721675);
                }
            }
        } else if (Loaders.LOC_QUEUE == updateType) {
            entityId = buffer.readInt(-1891374552);
            sceneIndex = buffer.readShort(-1909870569);
            int itemId = buffer.readUnsignedShort((byte) -19);
            int packedPos = buffer.readUnsignedByteOffset(-2134862868);
            Tile tile = client.scene.getBaseTile(843771032);
            int localY = 401176407 * DefinitionLoader2.baseY + (packedPos & 7);
            int absoluteY = tile.y * 2078507111 + localY;
            int localX = Origin.baseX * 1363051749 + (packedPos >> 4 & 7);
            int absoluteX = tile.x * -223336775 + localX;
            // An update whose id equals client.localIndex is skipped.
            if (-990134679 * client.localIndex != entityId) {
                // When the scene is ready, the slot is stored even for an out-of-range tile, but
                // updateTileObjects runs only for in-bounds local coordinates.
                boolean inBounds = localX >= 0 && localY >= 0 && localX < client.scene.getSizeX((byte) -83) && localY < client.scene.getHeight((byte) 0);
                if (inBounds || client.scene.peekState(-917598322).isReady((byte) -11)) {
                    // The new slot is built from the item id and the signed short read second,
                    // then stored under the absolute tile.
                    WriterTask.writeEntry(501902561 * ModelCache.counter, absoluteX, absoluteY, new IndexedSlot(itemId, sceneIndex), -1004743374);
                    if (inBounds) {
                        SceneTileLoader.updateTileObjects(501902561 * ModelCache.counter, localX, localY, -2147378385);
                    }
                }
            }
        } else if (Loaders.LOC_RESET == updateType) {
            entityId = buffer.readUnsignedByteInverse(-1909680831);
            sceneIndex = (entityId >> 4 & 7) + Origin.baseX * 1363051749;
            int localY = (entityId & 7) + DefinitionLoader2.baseY * 401176407;
            int shapeInfo = buffer.readUnsignedByteInverse(-1670076287);
            int shape = shapeInfo >> 2;
            int rotation = shapeInfo & 3;
            int layer = client.sceneIds[shape];
            if (client.scene.peekState(-199532700).isReady((byte) -92) || sceneIndex >= 0 && localY >= 0 && sceneIndex < client.scene.getSizeX((byte) 34) && localY < client.scene.getHeight((byte) 0)) {
                ValueTag.updateRecord(ModelCache.counter * 501902561, sceneIndex, localY, layer, -1, shape, rotation, -1428701651);
            }
        } else if (Loaders.LOC_STACK == updateType) {
            entityId = buffer.readNegatedUnsignedByte(-1621490554);
            Tile tile = client.scene.getBaseTile(476971338);
            int localY = (entityId & 7) + DefinitionLoader2.baseY * 401176407;
            int absoluteY = localY + tile.y * 2078507111;
            int localX = 1363051749 * Origin.baseX + (entityId >> 4 & 7);
            int absoluteX = tile.x * -223336775 + localX;
            int count = buffer.readUnsignedByte(1805633526);
            int slotIndex = buffer.readShort(-1074993266);
            boolean inBounds = localX >= 0 && localY >= 0 && localX < client.scene.getSizeX((byte) 84) && localY < client.scene.getHeight((byte) 0);
            if (inBounds || client.scene.peekState(464050998).isReady((byte) -106)) {
                // Same add path as the branch above, with the slot built from the signed short and
                // the count byte.
                WriterTask.writeEntry(501902561 * ModelCache.counter, absoluteX, absoluteY, new IndexedSlot(slotIndex, count), 1074324210);
                if (inBounds) {
                    SceneTileLoader.updateTileObjects(ModelCache.counter * 501902561, localX, localY, -843581903);
                }
            }
        } else {
            // For an unrecognised update type, the type's string form is reported with a fresh
            // RuntimeException, and resetClientState is then called with false.
            FileStore2.reportError("" + updateType, new RuntimeException(), 1481000103);
            SpriteJob.resetClientState(false, 1966694278);
        }
    }
}
