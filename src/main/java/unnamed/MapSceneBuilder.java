/*
 * Builds a client scene from map data. Some decoders read per-region opcode streams that set up a
 * shared AnimationFrame for each 8-tile block, ambient sounds, per-plane overlay bytes and a
 * collision flag. Others read delta-coded loc streams and pass each surviving loc to addLoc, which
 * filters it, works out its footprint, ground height and centre, then places it or hands it to the
 * wall and wall-decoration placers; these register renderables with scene, blockers with
 * scene.blockers, occlusion values in an InterpolatedGrid and a bit-4 mark in the inherited flags
 * grid. The finish and reset methods merge bit-4 runs into blocker areas and then drop flags, so
 * every loc must be placed before they run. The remove methods find a loc per layer through
 * findLoc and undo what placement registered, the countDecodedLocs family scans loc streams only
 * to count definitions that are not ready, and two static helpers decode player update blocks and
 * apply slot changes to an Actor.
 */
package unnamed;

public class MapSceneBuilder extends ClientResetHandler {

    /**
     * Receives the AnimationFrame built by the region decoders through setTile, one call per
     * 8-tile block, and is also passed into AnimationFrame's constructor, decode and readEffect
     * calls.
     */
    SceneTiles tileCache;
    /**
     * Source of the EntityDef lookups for every loc that is placed, counted or removed.
     */
    DefinitionCache2 tileStore;
    /**
     * addLoc compares each loc's level with the value this field reads back and overwrites the
     * field when the level is lower; the constructor gives it its starting value.
     */
    int highestLevel;

    /**
     * When true, the straight-wall and L-wall placers treat a definition whose interactType reads
     * -1 as if it read 1, so those walls get blockers; the static block sets it to false.
     */
    static boolean forceVisible;
    /**
     * When true, addLoc drops locs whose type and interactType match either of its two range
     * checks, before anything is built for them.
     */
    static boolean clipping = false;

    /**
     * Per-rotation unit X step used to push a DECOR_OFFSET decoration off its wall: rotations 0 to
     * 3 give 1, 0, -1, 0.
     */
    static final int[] stepX;

    /**
     * Matching unit Y step: rotations 0 to 3 give 0, -1, 0, 1, so rotation 1 with size 65 moves
     * the decoration by (0, -65).
     */
    static final int[] stepY;

    static final int FACE_NORTH = 0;
    static final int FACE_EAST = 1;
    static final int FACE_SOUTH = 2;
    static final int FACE_WEST = 3;

    /**
     * Diagonal X step per rotation, used to scale diagonal decoration offsets: 1, -1, -1, 1 for
     * rotations 0 to 3.
     */
    static final int[] diagStepX;

    /**
     * Diagonal Y step per rotation: -1, -1, 1, 1, so rotation 2 with size 9 gives an offset of
     * (-9, 9).
     */
    static final int[] diagStepY;

    static {
        // The step tables set up below are read by the decoration placers only; they are never
        // written after this block.
        forceVisible = false;
        stepX = new int[] {
          1, 0, -1, 0
        };
        stepY = new int[] {
          0, -1, 0, 1
        };
        diagStepX = new int[] {
          1, -1, -1, 1
        };
        diagStepY = new int[] {
          -1, -1, 1, 1
        };
    }

    // Opcode 129 carries per-plane overlay data: mode 0 clears, 1 reads 4x4 blocks, 2 copies the plane below.
    public final void decodeRegionA(Graphics2 graphics, ByteBuffer2 buf, int regionX, int regionY) {
      // Returns at once when disabled, before any byte is read, so the buffer position stays where
      // the caller left it. Otherwise the stream is decoded and its results are written into
      // tileCache, ColourWeight and overlays for the 64 by 64 tile area whose origin is tile
      // regionX, regionY.
      if ( disabled )
        return;

      // Moves the read position forward before the opcode loop, so the bytes passed over are never
      // taken as opcodes.
      buf.position += 1836613208;
      // Set to 1 by any opcode 129, whatever its mode bytes say; while it stays 0, the pass at the
      // end zeroes part of every overlay plane that exists.
      int flagsSet = 0;
      // Created lazily by whichever of opcodes 0, 2, 3 and 128 arrives first; a stream with none
      // of them leaves it null, and no block is then written to tileCache.
      AnimationFrame frame = null;
      // Set only by opcode 130 and handed to ColourWeight.setCollisionFlag for every block
      // afterwards, so a stream without 130 writes false.
      boolean hasWater = false;
      // The loop stops only when the read position reaches the data length. Opcode 130 carries no
      // payload, and any opcode not handled below throws IllegalStateException.
      while ( buf.position * 1704009187 < buf.data.length ) {
        int op = buf.readUnsignedByte(-909996199);
        // The first opcode 0 builds the frame from the buffer; any later opcode 0 decodes into
        // that same frame, so repeated blocks update one object.
        if ( op == 0 ) {
          if ( null == frame ) {
            frame = new AnimationFrame(buf, tileCache);
            continue;
          }
          frame.decode(buf, tileCache, (byte) 33);
          continue;
        }
        if ( op == 1 ) {
          // Number of sound entries that follow; zero skips the loop and reads nothing more for
          // this opcode.
          int count = buf.readUnsignedByte( 2069888867 );
          if ( count > 0 ) {
            for ( int i = 0; i < count; i++ ) {
              // Each entry is built from the buffer even when it will not be placed, which keeps
              // the read position aligned for the next entry and the next opcode.
              ToneSynth sound = new ToneSynth( graphics, scene.tileShift * -740412293, buf, 2 );
              // Patch type 31 carries one extra unsigned short that selects an area config; its
              // four values become the sound's envelope. The short must be read here either way to
              // stay aligned.
              if (  -2122942767 * sound.patchType == 31 ) {
                ConfigReader area = ConfigStore.areas.get( buf.readUnsignedShort((byte) 54), 1802927125);
                sound.setEnvelope(area.kindValue * -1668738901,
                  1306627405 * area.widthValue,
                  1584073683 * area.heightValue,
                  -1366377337 * area.typeValue,
                  -783323996 );
              }

              // With ambient volume at zero the decoded sound is dropped and never reaches the
              // scene.
              if ( graphics.getAmbientVolume() > 0 ) {
                ActorMovement pos = sound.sampler;
                // Sampler positions use 512 units per tile, so the region's tile origin is shifted
                // left by 9 to match. Example: regionX 64 and posX 300 give wx 33068, which is
                // tile 64.
                int wx = pos.getPosX(1623329862) + (regionX << 9);
                int wy = pos.getSpanX(-1493958502) + (regionY << 9);
                int tx = wx >> 9;
                int ty = wy >> 9;
                // Sounds landing off the map are dropped; tileHeights is only indexed inside these
                // bounds.
                if ( tx >= 0 && ty >= 0 && tx < mapSizeX * 979891087 && ty < -722565585 * mapSizeY ) {
                  // The placed height is the ground height of the sound's own depth level at that
                  // tile minus the sampler's posY.
                  int y = tileHeights[34033419 * sound.depth][tx][ty] - pos.getPosY((short) -10766);
                  pos.place(wx, y, wy, (byte) 0 );
                  scene.addSound(sound, -1174432541 );
                }
              }
            }
          }
          continue;
        }
        if ( op == 2 ) {
          // Opcodes 2, 3 and 128 each create an empty frame first when none exists yet, then read
          // their part of it from the buffer.
          if ( null == frame )
            frame = new AnimationFrame();
          frame.readSpeeds(buf, -182952362 );
          continue;
        }
        if ( op == 3 ) {
          if ( null == frame )
            frame = new AnimationFrame();
          frame.loadPrimarySlot(buf, 542577131 );
          continue;
        }
        if ( op == 128 ) {
          if ( null == frame ) frame = new AnimationFrame();
          frame.readEffect(buf, tileCache, (byte) -44 );
          continue;
        }
        if ( op == 129 ) {
          // The outer array holds one grid per plane and is created once; each plane's grid is
          // allocated only when mode 1 or 2 needs it.
          if (overlays == null){
            overlays = new byte[4][][];
          }

          // One signed mode byte is read for each of the four planes. Modes 0 and 2 read nothing
          // more, mode 1 reads 256 more bytes, and any other value is read and ignored.
          for ( int plane = 0; plane < 4; plane++ ){

            byte mode = buf.readByte(188678207);

            // Mode 0 does nothing while the plane has no grid yet, so clearing a plane never
            // written to costs no allocation.
            if ( 0 == mode && overlays[plane] != null ) {

              // The window is the region's 64 tiles on each axis before clamping.
              int x0 = regionX;
              int x1 = 64 + regionX;
              int y0 = regionY;
              int y1 = 64 + regionY;

              // Each bound is clamped into the range 0 to the mapSizeX or mapSizeY bound. Example:
              // regionX -8 gives x0 0 and x1 56.
              if ( x0 < 0 )
                x0 = 0;
              else if ( x0 >= mapSizeX * 979891087 )
                x0 = 979891087 * mapSizeX;

              if ( x1 < 0 )
                x1 = 0;
              else if ( x1 >= 979891087 * mapSizeX )
                x1 = 979891087 * mapSizeX;

              if ( y0 < 0 )
                y0 = 0;
              else if ( y0 >= -722565585 * mapSizeY )
                y0 = -722565585 * mapSizeY;

              if ( y1 < 0 )
                y1 = 0;
              else if ( y1 >= -722565585 * mapSizeY )
                y1 = -722565585 * mapSizeY;

              // x0 and y0 act as the loop counters themselves, so both are advanced in place while
              // zero is written into overlays[plane].
              for (; x0 < x1; x0++ ) {
                for (; y0 < y1; y0++ ) 
                  overlays[plane][x0][y0] = 0;
              }
            } else if ( mode == 1 ) {
              // The grid gets one more row and column than the index checks below allow.
              if ( overlays[plane] == null )
                overlays[plane] = ( new byte[ 1 + 979891087 * mapSizeX ][ -722565585 * mapSizeY + 1 ] );
              // The region is read as a 16 by 16 grid of 4 by 4 tile blocks, one byte per block,
              // x-major: 256 bytes per plane.
              for ( int sx = 0; sx < 64; sx += 4) {
                for ( int sy = 0; sy < 64; sy += 4 ) {
                  // The value is read before any bounds check, so blocks lying off the map still
                  // consume their byte.
                  byte value = buf.readByte(188678207);
                  for (int x = sx + regionX; x < sx + regionX + 4; x++) {
                    for (int y = sy + regionY; y < regionY + sy + 4; y++) {
                        // Off-map cells are skipped one by one, so a region straddling the map
                        // edge writes only the part inside.
                        if (x >= 0 && x < 979891087 * mapSizeX && y >= 0 && y < -722565585 * mapSizeY)
                            overlays[plane][x][y] = value;
                    }
                  }
                }
              }
            } else if (2 == mode) {
                // Mode 2 allocates the grid even on plane 0, where nothing is copied because no
                // plane lies below it.
                if (null == overlays[plane])
                    overlays[plane] = (new byte[ 1 + 979891087 * mapSizeX ][ -722565585 * mapSizeY + 1 ]);

                // Planes 1 to 3 copy from the plane just below over the same clamped window mode 0
                // uses; mode 2 reads no further bytes.
                if (plane > 0 ) {
                    int x0 = regionX, x1 = regionX + 64;
                    int y0 = regionY, y1 = 64 + regionY;

                    if (x0 < 0)
                        x0 = 0;
                    else if (x0 >= 979891087 * mapSizeX)
                        x0 = mapSizeX * 979891087;

                    if (x1 < 0)
                        x1 = 0;
                    else if (x1 >= mapSizeX * 979891087)
                        x1 = mapSizeX * 979891087;


                    if (y0 < 0)
                        y0 = 0;
                    else if (y0 >= -722565585 * mapSizeY )
                        y0 = mapSizeY * -722565585;

                    if (y1 < 0)
                        y1 = 0;
                    else if (y1 >= mapSizeY * -722565585)
                        y1 = -722565585 * mapSizeY;

                    for (; x0 < x1; x0++) {
                        for (; y0 < y1; y0++ )
                            overlays[plane][x0][y0] = overlays[ plane - 1][x0][y0];
                    }
                }
            }
          }

          // Marks that overlay data arrived, which turns off the clearing pass at the end even
          // when every mode byte was 0 or unknown.
          flagsSet = 1;
          continue;
        }
        // Any opcode other than 0 to 3, 128, 129 and 130 ends the decode with an
        // IllegalStateException that has an empty message.
        if ( 130 != op )
          throw new IllegalStateException("");

        hasWater = true;
      }

      // The 64-tile region covers 8 by 8 blocks of 8 tiles. Example: regionX 128 gives block
      // columns 16 to 23, each kept only while below the map's width in blocks.
      for (int i = 0; i < 8; i++) {
        for (int j = 0; j < 8; j++) {
          int tx = i + (regionX >> 3);
          int ty = j + (regionY >> 3);
          if (tx >= 0 && tx < mapSizeX * 979891087 >> 3 && ty >= 0 && ty < mapSizeY * -722565585 >> 3 ) {
            // Every block in range is given the same frame object, not a copy per block.
            if ( null != frame )
              tileCache.setTile( tx, ty, frame, (byte) -68 );

            // Written for every block in range, so an earlier true is replaced by false when this
            // stream had no opcode 130.
            ColourWeight.setCollisionFlag(tx, ty, hasWater, -1655660211 );
          }
        }
      }

      // Runs only when no opcode 129 came: cells are indexed at regionX shifted right by 2 plus 0
      // to 15, and only indices below 26 on both axes are zeroed. Example: regionX 64 gives
      // indices 16 to 31, of which 16 to 25 are zeroed.
      if ( flagsSet == 0 && null != overlays ) {
        for ( int plane = 0; plane < 4; plane++ ) {
            if ( overlays[plane] != null ) {
                for ( int i = 0; i < 16; i++) {
                    for ( int j = 0; j < 16; j++ ) {
                      int x = (regionX >> 2) + i;
                      int y = (regionY >> 2) + j;
                      if ( x >= 0 && x < 26 && y >= 0 && y < 26 )
                          overlays[plane][x][y] = 0;
                    }
                }

            }
        }
      }
    }

    /**
     * Places the locs of one 8 by 8 chunk taken from a region's loc stream at a new origin and
     * rotation. Only locs on srcLevel whose local tile lies in the 8-tile window starting at
     * chunkX, chunkY are used; each is turned within the chunk and added on plane at baseX, baseY
     * plus its rotated offset.
     */
    public final void decodeRegionB(Graphics2 graphics, byte[] data, int plane, int baseX, int baseY, int srcLevel, int chunkX, int chunkY, int rotation, int unused){
        try {
            ByteBuffer2 buf = new ByteBuffer2(data);
            // Ids are delta-coded from -1, so a first delta of 1 names id 0 and each later delta
            // adds to the running id.
            int id = -1;

            while (true) {
              // A delta of 0 ends the whole stream and the method returns.
              int idDelta = buf.readLargeSmart( -1789191765 );
              if (idDelta == 0)
                return;

              id += idDelta;

              // Positions restart at 0 for each id and are delta-coded as well; a position delta
              // of 0 ends this id's list.
              int packed = 0;
              while (true) {
                int posDelta = buf.readSmartOffset2( 854737064 );
                if (0 == posDelta)
                  break;

                // The stored delta is one more than the real step, because 0 is the terminator.
                // The packed value holds y in bits 0 to 5, x in bits 6 to 11 and the level above
                // bit 12. Example: packed 4741 is level 1, x 10, y 5.
                packed += posDelta - 1;
                int localY = packed & 0x3f;
                int localX = packed >> 6 & 0x3f;
                int level = packed >> 12;
                // One byte per loc: the upper six bits are the type and the low two bits the
                // rotation. Example: 0x2B gives type 10 and rotation 3.
                int attr = buf.readUnsignedByte(32635978);
                int type = attr >> 2;
                int rot = attr & 3;

                // chunkX and chunkY are compared with local tiles 0 to 63 here, so they act as
                // tile offsets of the source chunk; the definition is fetched only for locs inside
                // it.
                if (level == srcLevel && localX >= chunkX && localX < 8 + chunkX && localY >= chunkY && localY < 8 + chunkY ) {

                  EntityDef def = tileStore.getDefinition( id, -1254364071 );
                  int sizeX;
                  int sizeY;
                  // Odd rotations swap the footprint, so a 2 by 3 definition covers 3 by 2 tiles
                  // at rotation 1 or 3.
                  if ( (rot & 1) == 0 ) {
                    sizeX = 2084799723 * def.sizeX;
                    sizeY = def.sizeY * -1874345899;
                  } else {
                    sizeX = -1874345899 * def.sizeY;
                    sizeY = 2084799723 * def.sizeX;
                  }

                  // Local coordinates are reduced to 0 to 7 inside the chunk and turned by the
                  // chunk rotation; the unswapped definition size and the loc's own rotation are
                  // passed to TileRotation along with them.
                  int wx = baseX + TileRotation.rotateBounded8(localX & 7, localY & 7, rotation, def.sizeX * 2084799723, -1874345899 * def.sizeY, rot);
                  int wy = baseY + TileRotation.rotateBoundedAlt(localX & 7, localY & 7, rotation, def.sizeX * 2084799723, def.sizeY * -1874345899, rot);
                  // A loc is kept while part of its footprint overlaps the map: its origin lies
                  // below the map bounds and origin plus size lies above 0.
                  if ( wx < 979891087 * mapSizeX && wy < -722565585 * mapSizeY && sizeX + wx > 0 && sizeY + wy > 0 ) {
                    // Centrepieces may sit on the map border, while every other type needs a
                    // one-tile margin. The loc's rotation is combined with the chunk rotation as
                    // (rotation + rot) & 3, so 3 plus 2 gives 1, and plane is passed as both the
                    // tile layer and the level.
                    if ( wy == wy && (type == CENTREPIECE() || type == CENTREPIECE_DIAGONAL() || wx > 0 && wy > 0 && wx < mapSizeX * 979891087 - 1 && wy < -722565585 * mapSizeY - 1) )
                        addLoc(graphics, plane, plane, wx, wy, id, rotation + rot & 3, type, -1, 0, (byte) 15 );
                  }
                }
              }
            }
        } catch ( RuntimeException e1 ) {
            // Any RuntimeException is rethrown through SegmentState.wrapException with this
            // method's tag string attached.
            throw SegmentState.wrapException( e1, "afj.cw(" + ')' );
        }
    }

    /**
     * Type code of a plain centrepiece as read from Flags; decodeRegionB's border rule compares
     * against it.
     */
    private static int CENTREPIECE() {
        return Flags.CENTREPIECE.value * -1431049271;
    }

    /**
     * Type code of a diagonal centrepiece, the second type that decodeRegionB lets sit on the map
     * border.
     */
    private static int CENTREPIECE_DIAGONAL() {
        return Flags.CENTREPIECE_DIAGONAL.value * -1431049271;
    }

    /**
     * Places one loc. It filters by detail settings and clipping, computes footprint, height and
     * centre, then dispatches by type: floor decoration, centrepiece, object or roof, wall
     * (placeLocOfTypeA), or wall decoration (placeLocOfTypeB). x0 serves as the level for the
     * scene, the flags grid and the renderables; plane selects the tile layer and is also passed
     * to the renderables. The static path can only be taken when sequence is -1.
     */
    final void addLoc(Graphics2 graphics, int plane, int x0, int x, int y, int id, int rot, int type, int sequence, int frame, byte b) {
        // The whole body runs in one try, so any RuntimeException from the placers or the scene is
        // rethrown wrapped with a method tag.
        try {
            // x0 is the level here; when it is lower than the value highestLevel reads back, the
            // field is overwritten with it.
            if (x0 < highestLevel * -1665083067)
                highestLevel = 666620301 * x0;
            EntityDef def = tileStore.getDefinition( id, -1215157628 );
            // At detail level 0 a definition marked lowDetailHidden is skipped entirely, before
            // any sound, scene or flag work.
            if (CachePersistence.preferences.detailLevel.getValue(1147949931) == 0 && def.lowDetailHidden)
                return;

            int sizeX, sizeY;
            // Rotations 1 and 3 swap the footprint, so a 1 by 3 definition covers 3 by 1 tiles.
            if ( 1 == rot || rot == 3 ) {
                sizeX = -1874345899 * def.sizeY;
                sizeY = def.sizeX * 2084799723;
            } else {
                sizeX = def.sizeX * 2084799723;
                sizeY = def.sizeY * -1874345899;
            }

            int x1, x2;
            // When the footprint fits on the map, the two height sample columns straddle its
            // centre: x plus sizeX/2 and x plus half of sizeX rounded up. Example: x 10 and sizeX
            // 3 give 11 and 12, sizeX 2 gives 11 and 11. A footprint past the edge samples x and
            // x+1 instead.
            if ( sizeX + x <= 979891087 * mapSizeX ) {
                x1 = x + (sizeX >> 1);
                x2 = (sizeX + 1 >> 1) + x;
            } else {
                x1 = x;
                x2 = x + 1;
            }

            int y1, y2;
            // Same rule on the y axis, with a footprint past the map's far edge falling back to y
            // and y+1.
            if (sizeY + y <= -722565585 * mapSizeY) {
                y1 = (sizeY >> 1) + y;
                y2 = (sizeY + 1 >> 1) + y;
            } else {
                y1 = y;
                y2 = 1 + y;
            }

            // The grid for plane supplies the four height samples and, later, the occlusion cells
            // written through setCell.
            InterpolatedGrid layer = scene.levels[plane];

            // Height is the mean of four corner samples, shifted right by 2. Example: 100, 104,
            // 108 and 112 give 424 >> 2 = 106.
            int height;
            // Centrepieces sample the clamped height, while every other type samples the raw one.
            if ( Flags.CENTREPIECE.value * -1431049271 == type || type == Flags.CENTREPIECE_DIAGONAL.value * -1431049271 )
                height = layer.getClampedChecked(x1, y1, (byte) -44) + layer.getClampedChecked(x2, y1, (byte) -126) + layer.getClampedChecked(x1, y2, (byte) -116) + layer.getClampedChecked(x2, y2, (byte) -111) >> 2;
            else
                height = layer.getValue(x1, y1, 65536) + layer.getValue(x2, y1, 65536) + layer.getValue(x1, y2, 65536) + layer.getValue(x2, y2, 65536) >> 2;

            // Centre in 512-unit space: tile origin shifted left by 9 plus the footprint shifted
            // left by 8. Example: x 10 and sizeX 2 give 5120 + 512 = 5632, the edge between tiles
            // 10 and 11.
            int px = (x << 9) + (sizeX << 8);
            int py = (sizeY << 8) + (y << 9);

            // Normal merging is asked for only when overlay work is enabled, the builder is not
            // disabled and the definition requests it.
            boolean merge = enableOverlay && !disabled && def.mergeNormals;
            // The ambient sound is registered for every type that passes the detail check, ahead
            // of the clipping check and the type dispatch.
            if (def.hasAmbientSound(-2110709105))
                SoundPlayer.addSound(x0, x, y, rot, def, null, null, -1717398232);

            // a loc without animation, transforms or sounds can use the static renderables
            boolean isStatic = sequence == -1 && (!def.isAnimated((byte) 0) || def.settingGated && CachePersistence.preferences.farming.getValue(-1434610897) == 0) && def.transforms == null && !def.hasVarTransform && !def.hasSounds;
            // With clipping on, two cases are dropped: types in ActionSender's range whose
            // interactType is not 1, and types in ScriptCommandTask's range whose interactType is
            // 0.
            if ( clipping && (ActionSender.isValidIndex(type, -1544822318) && 1 != 760918289 * def.interactType || ScriptCommandTask.isInRange(type, (byte) -11) && 0 == 760918289 * def.interactType))
                return;

            // Ground decorations need the groundDecoration preference or one of floorClip,
            // interactMode 1 or keepInLowDetail; the countDecodedLocs family applies the same
            // test, so it counts only what would be placed.
            if (type == Flags.GROUND_DECORATION.value * -1431049271) {
                if (CachePersistence.preferences.groundDecoration.getValue(1928693304) != 0 || 0 != -2146769283 * def.floorClip || 1 == 1065404615 * def.interactMode || def.keepInLowDetail) {
                    BlockedTileEntity floorEntity;
                    if ( isStatic ) {
                        // The static path builds a fixed renderable and starts its sound at once.
                        // The animated path takes sequence and frame instead of merge.
                        StaticFloorDecoration decoration = new StaticFloorDecoration( scene, graphics, tileStore, def, x0, plane, px, height, py, disabled, rot, merge );
                        if ( decoration.hasSound((byte) 90) )
                            decoration.startSound( graphics, (byte) 80 );
                        floorEntity = decoration;
                    } else {
                        floorEntity = new FloorObject( scene, graphics, tileStore, def, x0, plane, px, height, py, disabled, rot, sequence, frame );
                    }

                    // The floor decoration is stored at level x0 on the loc's origin tile,
                    // whichever path built it.
                    scene.addFloorDecoration(x0, x, y, floorEntity, -857073906 );
                }
            } else if ( type == -1431049271 * Flags.CENTREPIECE.value || -1431049271 * Flags.CENTREPIECE_DIAGONAL.value == type ) {
                // Stays null on the animated path, so only a static object can start its sound
                // once added.
                Renderable2 loc = null;
                int shadow;
                SceneObject entity;
                if ( isStatic ) {
                    // The object spans tiles x to x+sizeX-1 and y to y+sizeY-1; the last argument
                    // is true unless the definition's sortMode is SortOrder.NONE.
                    WallRenderableC object = new WallRenderableC( scene, graphics, tileStore, def, x0, plane, px, height, py, disabled, x, x + sizeX - 1, y, y + sizeY - 1, type, rot, merge, SortOrder.NONE != def.sortMode );
                    // The static object supplies its own shadow strength; the animated path below
                    // uses a fixed 15.
                    shadow = object.getShadowStrength( (byte) 69 );
                    entity = object;
                    loc = object;
                } else {
                    entity = new LocEntityRenderableB( scene, graphics, tileStore, def, x0, plane, px, height, py, disabled, x, x + sizeX - 1, y, sizeY + y - 1, type, rot, sequence, frame, def.sortMode != SortOrder.NONE );
                    shadow = 15;
                }

                // Sound and occlusion are applied only when addObject reports success; for a
                // rejected object the grid is not touched.
                if ( scene.addObject(entity, false, -564928850) ) {
                    if ( loc != null && loc.hasSound((byte) 75) ) {
                        loc.startSound( graphics, (byte) 126 );
                    }

                    if ( def.occludes && enableOverlay ) {
                        // Shadow values above 30 are capped at 30 before being written.
                        if ( shadow > 30 )
                            shadow = 30;

                        // Both loops are inclusive, so (sizeX+1) by (sizeY+1) cells are written; a
                        // 2 by 2 footprint writes 9.
                        for ( int dx = 0; dx <= sizeX; dx++ ) {
                            for ( int dy = 0; dy <= sizeY; dy++ )
                                layer.setCell(dx + x, y + dy, shadow );
                        }
                    }
                }
            } else if ( ScriptCommandTask.isInRange(type, (byte) 112) || TextUtil3.isInRange(type, (byte) 0) ) {
                // These objects always pass true as the final flag, unlike centrepieces, which
                // pass it only when sortMode is not NONE.
                SceneObject entity;
                if ( isStatic ) {
                    WallRenderableC object = new WallRenderableC( scene, graphics, tileStore, def, x0, plane, px, height, py, disabled, x, x + sizeX - 1, y, y + sizeY - 1, type, rot, merge, true );
                    if ( object.hasSound((byte) 127) )
                        object.startSound( graphics, (byte) 93 );
                    entity = object;
                } else {
                    entity = new LocEntityRenderableB( scene, graphics, tileStore, def, x0, plane, px, height, py, disabled, x, sizeX + x - 1, y, sizeY + y - 1, type, rot, sequence, frame, true );
                }

                // The result of addObject is ignored here, so the flag mark below is set whether
                // or not the scene took the object.
                scene.addObject(entity, false, -1251459562 );
                // Bit 4 marks the origin tile for the blocker-area merge done by finishScene and
                // the reset methods. It is set only for the ScriptCommandTask range minus roofs,
                // above level 0, with a nonzero interactType, while overlay work is on and the
                // builder is not disabled.
                if (enableOverlay && !disabled && ScriptCommandTask.isInRange(type, (byte) 7) && 
                    type != -1431049271 * Flags.ROOF.value && x0 > 0 && def.interactType * 760918289 != 0)
                    flags[x0][x][y] |= 4;
            } else if (placeLocOfTypeA(graphics, type, rot, isStatic, def, sequence, frame, x0, plane, px, height, py, x, y, merge, layer, sizeX, sizeY, 274940302))
                ;
            else if (placeLocOfTypeB(graphics, type, rot, isStatic, def, sequence, frame, x0, plane, px, height, py, x, y, 406009266))
                ;
        } catch ( RuntimeException e1 ) {
            // Rethrows any RuntimeException from placement wrapped with this method's tag.
            throw SegmentState.wrapException( e1, "afj.ca(" + ')' );
        }
    }

    /**
     * Places every loc of a region's loc stream with no chunk filter and no rotation: each loc's
     * level comes from its packed position and its tile is initX, initY plus the local offset.
     */
    public final void placeLocsE(Graphics2 graphics, byte[] data, int initX, int initY) {
        ByteBuffer2 data2 = new ByteBuffer2(data);
        // Ids start at -1 and are delta-coded; a zero delta ends the stream.
        int id = -1;
        while (true) {
            int idDelta = data2.readLargeSmart( -1789191765 );
            if (idDelta == 0)
                return;

            id += idDelta;
            int packed = 0;
            while (true) {
                int posDelta = data2.readSmartOffset2( -1210184530 );
                if (0 == posDelta)
                    break;

                // Same packing as decodeRegionB: each delta minus one is accumulated, y sits in
                // the low 6 bits, x in the next 6 and the level above.
                packed += posDelta - 1;
                final int localY = packed & 0x3f;
                final int localX = packed >> 6 & 0x3f;
                int plane = packed >> 12;

                final int attr = data2.readUnsignedByte(1358443114);
                final int type = (attr >> 2);
                final int rot = (attr & 3);

                final int worldX = initX + localX;
                final int worldY = initY + localY;

                // The definition is fetched for every loc, because its footprint decides the
                // bounds test below.
                final EntityDef def = tileStore.getDefinition(id, -1571495234);
                final int sizeX;
                final int sizeY;
                if ((rot & 1) != 0) {
                    sizeX = def.sizeY * -1874345899;
                    sizeY = 2084799723 * def.sizeX;
                } else {
                    sizeX = 2084799723 * def.sizeX;
                    sizeY = -1874345899 * def.sizeY;
                }

                // The footprint must overlap the map, and anything but a centrepiece needs a
                // one-tile margin: on a map 64 tiles wide a wall at x 0 or 63 is skipped, a
                // centrepiece there is kept. The level is passed as both plane and x0, and the
                // stored rotation is used unchanged.
                if (worldX < mapSizeX * 979891087 && worldY < -722565585 * mapSizeY && worldX + sizeX > 0 && worldY + sizeY > 0)
                    if (type == Flags.CENTREPIECE.value * -1431049271 || -1431049271 * Flags.CENTREPIECE_DIAGONAL.value == type || worldX > 0 && worldY > 0 && worldX < 979891087 * mapSizeX - 1 && worldY < -722565585 * mapSizeY - 1)
                        addLoc(graphics, plane, plane, worldX, worldY, id, rot, type, -1, 0, (byte)15);
            }
        }
    }

    /**
     * Removes the loc on one layer of a tile: 0 wall, 1 wall decoration, 2 object, 3 floor
     * decoration. It finds the loc with findLoc, fetches its definition by id, stops hints and
     * sound, then undoes the scene entries and blockers that placement added. An empty layer does
     * nothing.
     */
    void placeObjectA(Graphics2 graphics, int plane, int layer, int x, int y) {
        Renderable2 loc = this.findLoc(plane, layer, x, y, -1538018730);
        if (null != loc) {
            // The definition comes from the loc's stored id, and type and rotation from the loc
            // itself, so removal does not depend on the stream it was placed from.
            EntityDef def = tileStore.getDefinition(loc.getId((byte) 74), -1721146143);
            int type = loc.getType((byte) 26);
            int rotation = loc.getRotation(-916029644);
            
            // Hints are removed only for definitions with an ambient sound, mirroring the
            // SoundPlayer registration in addLoc.
            if (def.hasAmbientSound(-1997322380))
                FalloffEvaluator.removeHintsAt(plane, x, y, def, (byte)84);
            
            // A running loc sound is stopped before the loc leaves the scene.
            if (loc.hasSound((byte) 26))
                loc.stopSound(graphics, (byte) 15);

            if (layer == 0) {
                // A wall removal drops both the wall entry and the wall offset placement may have
                // set.
                scene.removeWall(plane, x, y, -486789809);
                scene.clearWallOffset(plane, x, y, 663098683);
                // Blockers are removed only for interactType 1, on the edges the straight-wall
                // placer uses: type 1 at (x, y), type 2 at (x, y+1), type 1 at (x+1, y) and type 2
                // at (x, y) for rotations 0 to 3.
                if (1 == def.interactType * 760918289) {
                    if (0 == rotation) {
                        scene.blockers.remove(1, plane, x, y);
                    } else if (rotation == 1) {
                        scene.blockers.remove(2, plane, x, 1 + y);
                    } else if (rotation == 2) {
                        scene.blockers.remove(1, plane, 1 + x, y);
                    } else if (3 == rotation) {
                        scene.blockers.remove(2, plane, x, y);
                    }
                }
            } else if (1 == layer) {
                // Wall decorations also clear the tile's wall offset.
                scene.removeWallDecoration(plane, x, y, (byte) -46);
                scene.clearWallOffset(plane, x, y, -2004777055);
            } else if (2 == layer) {
                // Objects are removed through client.objectFilter, the same filter findLoc uses to
                // find them.
                scene.removeObject(plane, x, y, client.objectFilter, (byte) 65);
                // A diagonal wall's blocker is type 8 for even rotations and 16 for odd ones, the
                // same choice placement makes.
                if (type == -1431049271 * Flags.WALL_DIAGONAL.value) {
                    if ((rotation & 1) == 0)
                        scene.blockers.remove(8, plane, x, y);
                    else
                        scene.blockers.remove(16, plane, x, y);
                }
            } else if (layer == 3)
                scene.removeFloorDecoration(plane, x, y, -2024893248);
        }
    }

    /**
     * Same removal sequence as placeObjectA: find the loc by layer, stop hints and sound, then
     * remove the scene entry and any blockers placement added.
     */
    void placeObjectB(Graphics2 graphics, int plane, int layer, int x, int y) {
        Renderable2 loc = findLoc(plane, layer, x, y, 540029783);
        if (null != loc) {
            // Type and rotation are read from the loc before anything is removed, since they pick
            // which blockers to clear.
            EntityDef def = tileStore.getDefinition(loc.getId((byte) 43), -2129331895);
            int type = loc.getType((byte) 45);
            int rotation = loc.getRotation(-1052431461);
            
            // Checked while the definition is still at hand, before the scene entry goes.
            if (def.hasAmbientSound(-1994717258))
                FalloffEvaluator.removeHintsAt(plane, x, y, def, (byte) 86);
            
            if (loc.hasSound((byte) 28))
                loc.stopSound(graphics, (byte) 15);

            // Layer 0 removes the wall and its offset; blockers follow the straight-wall edge rule
            // by rotation.
            if (layer == 0) {
                scene.removeWall(plane, x, y, -1246471593);
                scene.clearWallOffset(plane, x, y, 663098683);
                // Example: rotation 1 removes the type-2 blocker on tile (x, y+1).
                if (1 == def.interactType * 760918289) {
                    if (0 == rotation) {
                        scene.blockers.remove(1, plane, x, y);
                    } else if (rotation == 1) {
                        scene.blockers.remove(2, plane, x, 1 + y);
                    } else if (rotation == 2) {
                        scene.blockers.remove(1, plane, 1 + x, y);
                    } else if (3 == rotation) {
                        scene.blockers.remove(2, plane, x, y);
                    }
                }
            } else if (1 == layer) {
                scene.removeWallDecoration(plane, x, y, (byte) -40);
                scene.clearWallOffset(plane, x, y, -2004777055);
            } else if (2 == layer) {
                // Layer 2 removes the object; only a diagonal wall also clears a blocker.
                scene.removeObject(plane, x, y, client.objectFilter, (byte) 65);
                if (type == -1431049271 * Flags.WALL_DIAGONAL.value) {
                    // Even rotations clear type 8, odd ones type 16.
                    if ((rotation & 1) == 0)
                        scene.blockers.remove(8, plane, x, y);
                    else
                        scene.blockers.remove(16, plane, x, y);
                }
            } else if (layer == 3)
                scene.removeFloorDecoration(plane, x, y, -849538759);
        }
    }

    /**
     * Returns the loc on one layer of a tile, or null for an empty slot or a layer outside 0 to 3;
     * unlike findLoc it does not wrap exceptions.
     */
    Renderable2 findLocB(int plane, int layer, int x, int y) {
        Renderable2 loc = null;
        // The four checks are separate ifs, and only the matching layer's getter runs.
        if (layer == 0)
            loc = (Renderable2) scene.getWall(plane, x, y, (byte) 3);
        if (layer == 1)
            loc = (Renderable2) scene.getWallDecoration(plane, x, y, 399513707);
        if (layer == 2)
            loc = (Renderable2) scene.getGameObject(plane, x, y, client.objectFilter, (short)3695);
        if (3 == layer)
            loc = (Renderable2) scene.getFloorDecoration(plane, x, y, 1013691068);
        return loc;
    }

    /**
     * Another copy of the placeObjectA removal path with the same steps and the same blocker
     * rules.
     */
    void placeObjectC(Graphics2 graphics, int plane, int layer, int x, int y) {
        Renderable2 loc = findLoc(plane, layer, x, y, 1389872344);
        if (null != loc) {
            // The stored id is the only link back to the definition whose interactType governs
            // blocker removal.
            EntityDef def = tileStore.getDefinition(loc.getId((byte) 67), -2103330189);
            int type = loc.getType((byte) 19);
            int rotation = loc.getRotation(983276298);
            
            if (def.hasAmbientSound(-2094071744))
                FalloffEvaluator.removeHintsAt(plane, x, y, def, (byte)76);
            
            // A sound is stopped before its loc is removed from the scene.
            if (loc.hasSound((byte) 6))
                loc.stopSound(graphics, (byte) 15);

            // Layer 0: wall and wall offset are removed first, then any straight-wall blocker for
            // interactType 1.
            if (layer == 0) {
                scene.removeWall(plane, x, y, 1035973859);
                scene.clearWallOffset(plane, x, y, 663098683);
                // Example: rotation 2 removes the type-1 blocker on tile (x+1, y).
                if (1 == def.interactType * 760918289) {
                    if (0 == rotation) {
                        scene.blockers.remove(1, plane, x, y);
                    } else if (rotation == 1) {
                        scene.blockers.remove(2, plane, x, 1 + y);
                    } else if (rotation == 2) {
                        scene.blockers.remove(1, plane, 1 + x, y);
                    } else if (3 == rotation) {
                        scene.blockers.remove(2, plane, x, y);
                    }
                }
            } else if (1 == layer) {
                // Layer 1 clears the wall decoration together with the tile's wall offset.
                this.scene.removeWallDecoration(plane, x, y, (byte) -63);
                this.scene.clearWallOffset(plane, x, y, -2004777055);
            } else if (2 == layer) {
                // Layer 2 removes through client.objectFilter; a diagonal wall also loses its type
                // 8 or 16 blocker.
                scene.removeObject(plane, x, y, client.objectFilter, (byte) 65);
                if (type == -1431049271 * Flags.WALL_DIAGONAL.value) {
                    if ((rotation & 1) == 0)
                        scene.blockers.remove(8, plane, x, y);
                    else
                        scene.blockers.remove(16, plane, x, y);
                }
            } else if (layer == 3)
                scene.removeFloorDecoration(plane, x, y, -1393603947);
        }
    }

    /**
     * Same lookup as findLocB: one getter per layer, null for an empty slot or an unknown layer.
     */
    Renderable2 findLocC(int plane, int layer, int x, int y) {
        Renderable2 loc = null;
        if (layer == 0)
            loc = (Renderable2) scene.getWall(plane, x, y, (byte) 3);
        // Layer 1 reads the tile's wall decoration entry.
        if (layer == 1)
            loc = (Renderable2) scene.getWallDecoration(plane, x, y, 1321147081);
        if (layer == 2)
            loc = (Renderable2) scene.getGameObject(plane, x, y, client.objectFilter, (short)20195);
        if (3 == layer)
            loc = (Renderable2) scene.getFloorDecoration(plane, x, y, 1764931154);
        return loc;
    }

    /**
     * Fetches the loc on a layer of a tile, cast to Renderable2: 0 wall, 1 wall decoration, 2 game
     * object through client.objectFilter, 3 floor decoration. Other layers give null, and a
     * RuntimeException, including a failed cast, is rethrown wrapped.
     */
    Renderable2 findLoc(int plane, int layer, int x, int y, int unused) {
        try {
            Renderable2 loc = null;
            if (layer == 0) {
                loc = (Renderable2) scene.getWall( plane, x, y, (byte) 3 );
            }
            if (layer == 1) {
                loc = (Renderable2) scene.getWallDecoration( plane, x, y, 524816902 );
            }
            if (layer == 2) {
                loc = (Renderable2) scene.getGameObject( plane, x, y, client.objectFilter, (short) 1054 );
            }
            if (3 == layer) {
                loc = (Renderable2) scene.getFloorDecoration( plane, x, y, 2066601449 );
            }
            return loc;
        } catch (RuntimeException e1) {
            throw SegmentState.wrapException(e1, "afj.cu(" + ')' );
        }
    }

    /**
     * Removal path with exception wrapping: same steps as placeObjectA, with any RuntimeException
     * rethrown through SegmentState.wrapException.
     */
    void clearLocAt(final Graphics2 graphics, int plane, int layer, int x, int y, int padding) {
        try {
            Renderable2 loc = findLoc(plane, layer, x, y, 1923349736);
            if (null != loc) {
                EntityDef def = tileStore.getDefinition( loc.getId((byte) 27), -1271450279 );
                // Type and rotation come from the placed loc, so the blocker cleared matches the
                // one it was placed with.
                int type = loc.getType((byte) 17);
                int rotation = loc.getRotation(1154292044);

                // Hints are dropped only when the definition has an ambient sound.
                if ( def.hasAmbientSound(-2067975783) ) {
                    FalloffEvaluator.removeHintsAt( plane, x, y, def, (byte) 33 );
                }

                if ( loc.hasSound((byte) 8) ) {
                    loc.stopSound( graphics, (byte) 15 );
                }

                // Layer 0 removes the wall, its offset, and for interactType 1 the blocker on the
                // edge its rotation names.
                if ( layer == 0 ) {
                    scene.removeWall(plane, x, y, 4155858);
                    scene.clearWallOffset(plane, x, y, 663098683);
                    if (1 == def.interactType * 760918289) {
                        if (0 == rotation) 
                            scene.blockers.remove(1, plane, x, y);
                        else if (rotation == 1) 
                            scene.blockers.remove(2, plane, x, 1 + y);
                        else if (rotation == 2) 
                            scene.blockers.remove(1, plane, 1 + x, y);
                        else if (3 == rotation) 
                            scene.blockers.remove(2, plane, x, y);
                    }
                } else if (1 == layer ) {
                    // Layer 1 removes the wall decoration and the tile's wall offset.
                    scene.removeWallDecoration(plane, x, y, (byte) 9);
                    scene.clearWallOffset(plane, x, y, -2004777055);
                } else if (2 == layer ) {
                    // Layer 2 removes the object; only a diagonal wall also clears a blocker, type
                    // 8 for even and 16 for odd rotations.
                    scene.removeObject(plane, x, y, client.objectFilter, (byte) 65);
                    if (type == -1431049271 * Flags.WALL_DIAGONAL.value)
                        if ((rotation & 1) == 0)
                            scene.blockers.remove(8, plane, x, y);
                        else
                            scene.blockers.remove(16, plane, x, y);
                } else if (layer == 3) {
                    scene.removeFloorDecoration(plane, x, y, -1726121978);
                }
            }
        } catch ( RuntimeException e1 ) {
            throw SegmentState.wrapException( e1, "afj.ch(" + ')' );
        }
    }

    // Decodes one rotated 8x8 chunk of a region's map data.
    public final void decodeRegionC(Graphics2 graphics, ByteBuffer2 buf, int level, int regionX, int regionY, int srcLevel, int chunkX, int chunkY, int rotation){
        // Returns at once when disabled. Here regionX, regionY is the tile origin of a single 8 by
        // 8 destination chunk, while chunkX, chunkY and srcLevel pick the source chunk inside the
        // 64-tile region whose stream is read.
        if ( disabled )
            return;

        // Moves past the same leading bytes as decodeRegionA before opcodes are read.
        buf.position += 1836613208;
        int flagsSet = 0;
        AnimationFrame frame = null;
        boolean hasWater = false;

        // Source chunk window in the region's local tiles, with chunk coordinates reduced modulo
        // 8. Example: chunkX 13 gives 5, so minX is 40 and the window is tiles 40 to 47.
        int minX = 8 * (chunkX & 7);
        int minY = (chunkY & 7) * 8;
        // Every opcode's payload is still read in full, including parts outside the source chunk,
        // since the stream covers the whole region.
        while (buf.position * 1704009187 < buf.data.length) {
            int op = buf.readUnsignedByte(-1805456385);
            if (op == 0) {
                if (null == frame) {
                    frame = new AnimationFrame(buf, tileCache);
                    continue;
                }
                
                frame.decode(buf, tileCache, (byte) 36);
                continue;
            }
            if (1 == op) {
                int count = buf.readUnsignedByte(1883933413);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneSynth sound = new ToneSynth(graphics, -740412293 * scene.tileShift, buf, 2);
                        if (31 == sound.patchType * -2122942767) {
                            ConfigReader area = ConfigStore.areas.get(buf.readUnsignedShort((byte) -8), -827131139);
                            sound.setEnvelope(area.kindValue * -1668738901, 1306627405 * area.widthValue, 1584073683 * area.heightValue, -1366377337 * area.typeValue, -783323996);
                        }

                        if (graphics.getAmbientVolume() > 0) {
                            ActorMovement pos = sound.sampler;
                            // The sound's position is turned into a local tile to test whether it
                            // lies on srcLevel inside the source chunk; other sounds are decoded
                            // and dropped.
                            int lx = pos.getPosX(1971238513) >> 9;
                            int ly = pos.getSpanX(-1373358675) >> 9;
                            if (srcLevel == sound.depth * 34033419 && lx >= minX && lx < minX + 8 && ly >= minY && ly < minY + 8) {
                               // Masking with 0xfff keeps the position within the 8-tile chunk,
                               // 4096 units, before rotation. Example: posX 20800 is tile 40 plus
                               // 320 and masks to 320.
                               int wx = (regionX << 9) + ModelData2.rotateCoord(pos.getPosX(-1796681374) & 0xfff, pos.getSpanX(-1327275894) & 0xfff, rotation, (byte) 95 );
                               int wy = (regionY << 9) + EffectBase.selectByMode(pos.getPosX(-1070722929) & 0xfff, pos.getSpanX(-1343869084) & 0xfff, rotation, -1198101710 );
                               // After rotation the sound is re-based on the destination chunk,
                               // and dropped if that lands off the map.
                               int tx = wx >> 9;
                               int ty = wy >> 9;
                               if (tx >= 0 && ty >= 0 && tx < mapSizeX * 979891087 && ty < -722565585 * mapSizeY) {
                                 // srcLevel equals the sound's depth at this point, so this is the
                                 // same level lookup decodeRegionA makes.
                                 int y = tileHeights[srcLevel][tx][ty] - pos.getPosY((short) -23596);
                                 pos.place(wx, y, wy, (byte) 0);
                                 scene.addSound( sound, -1174432541 );
                               }
                            }
                        }
                    }

                }
                continue;
            }
            if (op == 2) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.readSpeeds(buf, -182952362);
                continue;
            }
            if (op == 3) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.loadPrimarySlot(buf, 1760014412);
                continue;
            }
            if (op == 128) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.readEffect(buf, tileCache, (byte) 74);
                continue;
            }
            if (op == 129) {
                // Overlay data in the chunk path always goes to the grid for level, whichever
                // plane the mode byte belongs to.
                if (overlays == null){
                    overlays = new byte[4][][];
                }

                for ( int plane = 0; plane < 4; plane++ ){
                    // Four mode bytes are still read; this path has no mode 2 branch, so a 2 reads
                    // nothing more and changes nothing.
                    byte mode = buf.readByte(188678207);

                    // Mode 0 clears only for planes up to srcLevel, and only when the level grid
                    // exists.
                    if (0 == mode && null != overlays[level] ) {
                        if (plane <= srcLevel ) {
                            // The clear window is 7 tiles wide from the destination origin,
                            // clamped the same way as in decodeRegionA.
                            int x0 = regionX;
                            int x1 = 7 + regionX;
                            int y0 = regionY;
                            int y1 = regionY + 7;

                            if ( x0 < 0 )
                                x0 = 0;
                            else if ( x0 >= 979891087 * mapSizeX )
                                x0 = mapSizeX * 979891087;

                            if ( x1 < 0 )
                                x1 = 0;
                            else if ( x1 >= mapSizeX * 979891087 )
                                x1 = 979891087 * mapSizeX;

                            if ( y0 < 0 )
                                y0 = 0;
                            else if ( y0 >= mapSizeY * -722565585 )
                                y0 = mapSizeY * -722565585;

                            if ( y1 < 0 )
                                y1 = 0;
                            else if ( y1 >= mapSizeY * -722565585 )
                                y1 = -722565585 * mapSizeY;

                            for (; x0 < x1; x0++ ) {
                                for (; y0 < y1; y0++ )
                                    overlays[level][x0][y0] = 0;
                            }
                        }
                    } else if (1 == mode) {

                        // The level grid is allocated on the first mode 1 even if this plane's
                        // bytes are then skipped.
                        if ( overlays[level] == null )
                            overlays[level] = ( new byte[ 1 + 979891087 * mapSizeX ][1 + -722565585 * mapSizeY ] );
                        for ( int sx = 0; sx < 64; sx += 4 ){
                            for ( int sy = 0; sy < 64; sy += 4 ) {
                                // All 256 block bytes are read for every mode-1 plane; only planes
                                // up to srcLevel are applied.
                                byte value = buf.readByte(188678207);
                                if (plane <= srcLevel) {
                                    for ( int x = sx; x < 4 + sx; x++ ){
                                        for ( int y = sy; y < sy + 4; y++ ){
                                            // Only cells of the source chunk are kept; each is
                                            // turned within the chunk by Transform.rotateX and
                                            // TickClock.transformFace and moved to the destination
                                            // origin.
                                            if ( x >= minX && x < minX + 8 && y >= minY && y < minY + 8 ) {
                                                int wx = regionX + Transform.rotateX(x & 7, y & 7, rotation, -1771404704 );
                                                int wy = regionY + TickClock.transformFace(x & 7, y & 7, rotation, (byte) -4 );
                                                if (wx >= 0 && wx < mapSizeX * 979891087 && wy >= 0 && wy < -722565585 * mapSizeY ) {
                                                  overlays[level][wx][wy] = value;
                                                  // flagsSet is raised only when a cell is really
                                                  // written, unlike the whole-region path where any
                                                  // opcode 129 raises it.
                                                  flagsSet = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (130 != op)
                throw new IllegalStateException("");
            // Opcode 130 sets the flag for the single destination block.
            hasWater = true;
        }
        // The chunk maps to one 8-tile block, so tileCache gets a single setTile call.
        if (null != frame)
            tileCache.setTile( regionX >> 3, regionY >> 3, frame, (byte) -102 );

        // Written even when hasWater is false, replacing any earlier value for this block.
        ColourWeight.setCollisionFlag( regionX >> 3, regionY >> 3, hasWater, -1505999684 );
        // With no overlay cell written, the 7 by 7 cells from the destination origin of the level
        // grid are zeroed.
        if (flagsSet == 0 && null != overlays && overlays[level] != null) {
            int x1 = regionX + 7;
            int y1 = 7 + regionY;
            for (int x = regionX; x < x1; x++ ) {
                for (int y = regionY; y < y1; y++ )
                  overlays[level][x][y] = 0;
            }
        }
    }

    // Merges runs of flagged tiles (bit 4) into blocker areas of at most about 10 tiles per side.
    public final void finishScene(Graphics2 graphics, boolean flag, int level){
        // scene.prepare runs in every case; flag true skips bridges and blocker merging, but flags
        // is still dropped at the end.
        try {
            scene.prepare();

            if ( !flag ) {
                // With more than one plane, tiles whose reader.tileFlags on plane 1 have bit 2 set
                // are marked as bridges.
                if ( 438774073 * planeCount > 1 ) {
                    for (int x = 0; x < mapSizeX * 979891087; x++ ) {
                        for (int y = 0; y < -722565585 * mapSizeY; y++ ) {
                            if (2 == (this.reader.tileFlags[1][x][y] & 2)) {
                                this.scene.markBridge(x, y, (byte) -27);
                            }
                        }
                    }
                }
                // Scans plane by plane, y outer and x inner, so each merge grows from the first
                // flagged tile met in row order.
                for ( int plane = 0; plane < 438774073 * planeCount; plane++ ) {
                    for (int y = 0; y <= -722565585 * mapSizeY; y++ ) {
                        for ( int x = 0; x <= 979891087 * mapSizeX; x++ ) {
                            // Only tiles still carrying bit 4 start a merge; tiles cleared by an
                            // earlier area are passed over.
                            if ( ( flags[plane][x][y] & 4 ) != 0 ) {
                                int minX = x;
                                int maxX = x;
                                int minY = y;
                                int maxY = y;
                                // The column grows down, then up, while neighbours carry bit 4;
                                // growth stops once maxY - minY reaches 10, so a side spans at
                                // most 11 tiles.
                                for ( ; minY > 0; minY-- ) {
                                    if ( 0 == ( flags[plane][x][minY - 1] & 4 ) ) 
                                        break;
                                    if ( maxY - minY >= 10 ) 
                                        break;
                                }
                                for ( ; maxY < -722565585 * mapSizeY; maxY++ ) {
                                    if ( 0 == ( flags[plane][x][1 + maxY] & 4 ) )
                                        break;
                                    if (  maxY - minY >= 10 ) 
                                        break;
                                }
                                // The y span then grows left, and afterwards right, only while
                                // every tile of the next column within it carries bit 4.
                                l1:
                                for ( ; minX > 0; minX-- ) {
                                    if (  maxX - minX >= 10 )
                                        break;
                                    for ( int yy = minY; yy <= maxY; yy++ ) {
                                        if ( ( flags[plane][minX - 1][yy] & 4 ) == 0 )
                                            break l1;
                                    }
                                }
                                l3:
                                for ( ; maxX < mapSizeX * 979891087; maxX++ ) {
                                    if (  maxX - minX >= 10 )
                                        break;

                                    for (int yy = minY; yy <= maxY; yy++ ) {
                                        if ( 0 == ( flags[plane][maxX + 1][yy] & 4 ) )
                                            break l3;
                                    }
                                }
                                // Runs covering fewer than 4 tiles are left alone and keep their
                                // bits. Example: a 3 by 2 block at x 10 to 12, y 5 to 6 starts at
                                // (10, 5) and becomes one area of 6 tiles.
                                if ( ( maxY - minY + 1 ) * ( 1 + ( maxX - minX ) ) >= 4 ) {
                                    // One height from the minimum corner fills both height
                                    // arguments.
                                    int height = tileHeights[plane][minX][minY];
                                    // Bounds are in 512-unit space, with the far edges reaching
                                    // the end of their tile; for the block above, x runs 5120 to
                                    // 6656 and y 2560 to 3584.
                                    scene.blockers.addArea(4, plane, (minX << 9), 512 + (maxX << 9), (minY << 9), (maxY << 9) + 512, height, height);
                                    // Clearing bit 4 over the area stops later scan positions from
                                    // starting another area on the same tiles.
                                    for ( int ix = minX; ix <= maxX; ix++ ) {
                                        for ( int iy = minY; iy <= maxY; iy++ )
                                            flags[plane][ix][iy] &= 0xff - 4;
                                    }
                                }
                            }
                        }
                    }
                }
                // blockers.finish is called once, after every area of every plane has been added.
                scene.blockers.finish();
            }
            // flags is dropped here, and addLoc writes into it, so every loc must be placed before
            // this call.
            flags = (byte[][][]) null;
        } catch ( RuntimeException e1 ) {
            // Rethrows any RuntimeException wrapped with this method's tag.
            throw SegmentState.wrapException( e1, "afj.cl(" + ')' );
        }
    }

    /**
     * Places the wall types: straight, corner, L, square corner and diagonal. Returns false for
     * any other type so addLoc can try decorations. The static path builds RenderableB; the
     * animated path builds StaticWallObject with sequence and frame.
     */
    boolean placeLocOfTypeA(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y, boolean merge, InterpolatedGrid layer, int sizeX, int sizeY, int unused) {
        // Wrapped so a RuntimeException from any renderable or scene call is rethrown with a
        // method tag.
        try {
            BlockedTileEntity wallEntity;
            if (type == Flags.WALL_STRAIGHT.value * -1431049271) {
                // interactType decides whether a straight wall gets a blocker; forceVisible can
                // promote -1 to 1.
                int mode = 760918289 * def.interactType;

                if (forceVisible && def.interactType * 760918289 == -1)
                    mode = 1;

                // Static walls start their sound as soon as they are built; the animated entity
                // takes sequence and frame instead.
                if ( isStatic ) {
                    RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                    if (wall.hasSound((byte) 35))
                        wall.startSound( graphics, (byte) 102 );
                    wallEntity = wall;
                } else {
                    wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
                }
                // A straight wall fills the tile's first wall slot and leaves the second null.
                scene.addWall( level, x, y, wallEntity, null, -768827992 );
                // Each rotation occludes two grid points along one tile edge and adds a blocker on
                // that edge. Example: rotation 1 writes 50 at (x, y+1) and (x+1, y+1) and adds a
                // type-2 blocker at (x, y+1).
                if ( rot == 0 ) {
                    if ( enableOverlay && def.occludes ) {
                        layer.setCell(x, y, 50);
                        layer.setCell(x, y + 1, 50);
                    }
                    if ( mode == 1 && !disabled ) {
                        scene.blockers.add(1, level, x, y, def.blockType * -1345393127, def.blockFlags * 113781589);
                    }
                } else if ( 1 == rot ) {
                    if (enableOverlay && def.occludes) {
                        layer.setCell(x, y + 1, 50);
                        layer.setCell(x + 1, y + 1, 50);
                    }
                    // Rotations 1 and 2 pass blockFlags negated, while rotations 0 and 3 pass it
                    // as read.
                    if (1 == mode && !disabled) {
                        scene.blockers.add(2, level, x, 1 + y, -1345393127 * def.blockType, -(113781589 * def.blockFlags));
                    }
                } else if ( 2 == rot ) {
                    if ( enableOverlay && def.occludes ) {
                        layer.setCell(1 + x, y, 50);
                        layer.setCell(1 + x, y + 1, 50);
                    }
                    if (mode == 1 && !disabled) {
                        scene.blockers.add(1, level, x + 1, y, def.blockType * -1345393127, -(def.blockFlags * 113781589));
                    }
                } else if ( 3 == rot ) {
                    if (enableOverlay && def.occludes) {
                        layer.setCell(x, y, 50);
                        layer.setCell(x + 1, y, 50);
                    }
                    if (mode == 1 && !disabled) {
                        scene.blockers.add(2, level, x, y, def.blockType * -1345393127, def.blockFlags * 113781589);
                    }
                }
                // A decorOffset other than 64 is recorded as the tile's wall offset; 64 leaves it
                // unset.
                if (64 != 2114719571 * def.decorOffset) {
                    scene.setWallOffset(level, x, y, 2114719571 * def.decorOffset, (short) -4624);
                }
                return true;
            }
            // Corner walls occlude one grid point chosen by rotation and add no blocker.
            if (Flags.WALL_CORNER.value * -1431049271 == type) {
                if ( isStatic ) {
                    RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                    if ( wall.hasSound((byte) 110) )
                        wall.startSound( graphics, (byte) 40 );
                    wallEntity = wall;
                } else {
                    wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
                }
                scene.addWall( level, x, y, wallEntity, null, 181379425 );
                if ( def.occludes && enableOverlay ) {
                    // Rotation 0 writes (x, y+1), 1 writes (x+1, y+1), 2 writes (x+1, y) and 3
                    // writes (x, y).
                    if (rot == 0) {
                        layer.setCell(x, y + 1, 50);
                    } else if (rot == 1) {
                        layer.setCell(x + 1, 1 + y, 50);
                    } else if ( 2 == rot ) {
                        layer.setCell(x + 1, y, 50);
                    } else if (rot == 3) {
                        layer.setCell(x, y, 50);
                    }
                }
                return true;
            }
            if (type == Flags.WALL_L.value * -1431049271) {
                // An L wall is two pieces: the first uses rot + 4, the second the next rotation.
                // Example: rot 3 gives 7 and 0.
                int rot2 = rot + 1 & 3;
                BlockedTileEntity wallEntity2;
                if ( isStatic ) {
                    RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot + 4, merge );
                    RenderableB wall2 = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot2, merge );
                    if (wall.hasSound((byte) 105) )
                        wall.startSound( graphics, (byte) 15 );
                    if (wall2.hasSound((byte) 81) )
                        wall2.startSound( graphics, (byte) 65 );
                    wallEntity = wall;
                    wallEntity2 = wall2;
                } else {
                    wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot + 4, sequence, frame);
                    wallEntity2 = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot2, sequence, frame);
                }
                // Both pieces share one wall entry as its first and second slot.
                this.scene.addWall( level, x, y, wallEntity, wallEntity2, -2075714896 );
                // Blockers go on both edges for interactType 1, or -1 under forceVisible. Example:
                // rot 0 adds type 1 at (x, y) and type 2 at (x, y+1).
                if ((1 == def.interactType * 760918289 || forceVisible && def.interactType * 760918289 == -1) && !disabled ) {
                    if (rot == 0) {
                        scene.blockers.add(1, level, x, y, -1345393127 * def.blockType, def.blockFlags * 113781589);
                        scene.blockers.add(2, level, x, 1 + y, def.blockType * -1345393127, def.blockFlags * 113781589);
                    } else if (1 == rot) {
                        scene.blockers.add(1, level, 1 + x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                        scene.blockers.add(2, level, x, y + 1, def.blockType * -1345393127, 113781589 * def.blockFlags);
                    } else if (rot == 2) {
                        scene.blockers.add(1, level, x + 1, y, -1345393127 * def.blockType, def.blockFlags * 113781589);
                        scene.blockers.add(2, level, x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                    } else if (3 == rot) {
                        scene.blockers.add(1, level, x, y, def.blockType * -1345393127, 113781589 * def.blockFlags);
                        scene.blockers.add(2, level, x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                    }
                }
                // The L wall records its offset under the same rule as the straight wall.
                if ( def.decorOffset * 2114719571 != 64) {
                    scene.setWallOffset( level, x, y, def.decorOffset * 2114719571, (short) -11711 );
                }
                return true;
            }
            // Square corners use the corner's single-point occlusion and add no blocker.
            if (type == -1431049271 * Flags.WALL_SQUARE_CORNER.value) {
                if ( isStatic ) {
                    RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                    if ( wall.hasSound((byte) 94) )
                        wall.startSound( graphics, (byte) 56 );
                    wallEntity = wall;
                } else {
                    wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
                }
                scene.addWall( level, x, y, wallEntity, null, -901161488 );
                if (def.occludes && enableOverlay) {
                    if ( rot == 0 ) {
                        layer.setCell(x, y + 1, 50);
                    } else if (rot == 1) {
                        layer.setCell(1 + x, y + 1, 50);
                    } else if ( 2 == rot ) {
                        layer.setCell(1 + x, y, 50);
                    } else if ( 3 == rot ) {
                        layer.setCell(x, y, 50);
                    }
                }
                return true;
            }
            // Diagonal walls are placed as objects rather than wall entries; the static object
            // spans only its origin tile, while the animated one spans the footprint.
            if (type == -1431049271 * Flags.WALL_DIAGONAL.value) {
                SceneObject entity;
                if ( isStatic ) {
                    WallRenderableC object = new WallRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, x, x, y, y, type, rot, merge, true );
                    if ( object.hasSound((byte) 102) )
                        object.startSound( graphics, (byte) 74 );
                    entity = object;
                } else {
                    entity = new LocEntityRenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, x, sizeX + x - 1, y, y + sizeY - 1, type, rot, sequence, frame, true );
                }
                scene.addObject(entity, false, -1019227398 );
                // The blocker type follows the rotation's parity, 8 for even and 16 for odd, with
                // blockFlags passed as 0.
                if ( 1 == 760918289 * def.interactType && !disabled ) {
                    int blockType;
                    if ( (rot & 1) == 0 )
                        blockType = 8;
                    else
                        blockType = 16;

                    scene.blockers.add(blockType, level, x, y, def.blockType * -1345393127, 0);
                }
                if ( def.decorOffset * 2114719571 != 64 ) {
                    scene.setWallOffset( level, x, y, def.decorOffset * 2114719571, (short) -7247 );
                }
                return true;
            }
            // Any other type returns false so addLoc can try the decoration placer.
            return false;
        } catch (RuntimeException e1) {
            throw SegmentState.wrapException(e1, "afj.cy(" + ')' );
        }
    }

    /**
     * Places wall decorations by type and returns true when it handled one. Offsets are sized from
     * the wall already on the tile, so a wall must be placed before a decoration on the same tile
     * for its decorOffset to count.
     */
    boolean placeLocOfTypeB(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y, int unused) {
        try {
            BlockedTileEntity decorEntity;
            // Straight decorations sit on the wall with no offset and keep the loc's rotation.
            if (Flags.DECOR_STRAIGHT.value * -1431049271 == type) {

                if (isStatic) {
                    WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot );
                    if (decor.hasSound((byte) 111) )
                        decor.startSound( graphics, (byte) 12 );
                    decorEntity = decor;
                } else {
                    decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot, sequence, frame );
                }
                scene.addWallDecoration(level, x, y, decorEntity, null, (short) 1278 );
                return true;
            }

            int size;
            Renderable2 loc;
            // The offset length defaults to 65 and becomes the wall's decorOffset plus 1 when a
            // wall exists. Example: decorOffset 16 at rotation 1 gives size 17 and an offset of
            // (0, -17).
            if (type == -1431049271 * Flags.DECOR_OFFSET.value ) {
                size = 65;
                loc = (Renderable2) scene.getWall( level, x, y, (byte) 3 );
                if ( null != loc ) {
                    EntityDef def2 = tileStore.getDefinition(loc.getId((byte) -28), -1175781543);
                    size = def2.decorOffset * 2114719571 + 1;
                }

                // Both paths scale stepX and stepY by size and keep the rotation unchanged.
                if ( isStatic ) {
                    WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, stepX[rot] * size, size * stepY[rot], type, rot );
                    if ( decor.hasSound((byte) 48) )
                        decor.startSound( graphics, (byte) 116 );
                    decorEntity = decor;
                } else {
                    decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot, sequence, frame );
                }

                scene.addWallDecoration(level, x, y, decorEntity, null, (short) -9671 );

                return true;
            }

            // Diagonal offset decorations use half the wall's decorOffset plus 1, or 33 with no
            // wall; decorOffset 16 gives 9. The orientation is rot + 4.
            if ( type == Flags.DECOR_DIAGONAL_OFFSET.value * -1431049271 ) {
                size = 33;
                loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

                if (null != loc) {
                    EntityDef def2 = tileStore.getDefinition( loc.getId((byte) -50), -1408188846 );
                    size = def2.decorOffset * 2114719571 / 2 + 1;
                }

                // The static path scales stepX and stepY, while the animated path below scales
                // diagStepX and diagStepY.
                if ( isStatic ) {
                    WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot + 4 );
                    if ( decor.hasSound((byte) 22) )
                        decor.startSound( graphics, (byte) 105 );
                    decorEntity = decor;
                } else {
                    decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
                }

                scene.addWallDecoration(level, x, y, decorEntity, null, (short) 14116 );
                return true;
            }

            // Plain diagonal decorations turn by two rotations and add 4, with no offset. Example:
            // rot 3 gives rot2 1 and orientation 5.
            if ( -1431049271 * Flags.DECOR_DIAGONAL.value == type ) {
                int rot2 = rot + 2 & 3;
                if ( isStatic ) {
                    WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                    if ( decor.hasSound((byte) 35) )
                        decor.startSound( graphics, (byte) 118 );
                    decorEntity = decor;
                } else {
                    decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot2 + 4, sequence, frame );
                }

                scene.addWallDecoration(level, x, y, decorEntity, null, (short) 7440 );
                return true;
            }

            // The double form places two pieces: one shifted by the diagonal step at orientation
            // rot + 4, one unshifted at rot2 + 4.
            if (type == Flags.DECOR_DIAGONAL_DOUBLE.value * -1431049271 ) {
                int rot2 = 2 + rot & 3;
                size = 33;
                loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

                if ( null != loc ) {
                    EntityDef def2 = tileStore.getDefinition( loc.getId((byte) 7), -933347014 );
                    size = def2.decorOffset * 2114719571 / 2 + 1;
                }

                BlockedTileEntity decorEntity2;
                if ( isStatic ) {
                    WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * diagStepX[rot], size * diagStepY[rot], type, 4 + rot );
                    WallRenderable decor2 = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                    if ( decor.hasSound((byte) 93) ) {
                        decor.startSound( graphics, (byte) 103 );
                    }

                    if ( decor2.hasSound((byte) 22) ) {
                        decor2.startSound( graphics, (byte) 64 );
                    }
                    decorEntity = decor;
                    decorEntity2 = decor2;
                } else {
                    decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
                    decorEntity2 = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2, sequence, frame );
                }

                // The two pieces fill the tile's two wall decoration slots.
                scene.addWallDecoration(level, x, y, decorEntity, decorEntity2, (short) 23088 );
                return true;
            }

            // Types not handled here return false, and addLoc then places nothing for the loc.
            return false;
        } catch ( RuntimeException e1 ) {
            throw SegmentState.wrapException( e1, "afj.co(" + ')' );
        }
    }

    /**
     * Same whole-region placement as placeLocsE: no chunk filter, no rotation, level taken from
     * each packed position.
     */
    public final void placeLocsA(Graphics2 graphics, byte[] data, int initX, int initY) {
        ByteBuffer2 data2 = new ByteBuffer2(data);
        int id = -1;
        while (true) {
            int idDelta = data2.readLargeSmart( -1789191765 );
            if (idDelta == 0)
                return;

            // Ids accumulate from -1; each new id restarts the position accumulator at 0.
            id += idDelta;
            int packed = 0;
            while (true) {
                int posDelta = data2.readSmartOffset2( 216590233 );
                if (0 == posDelta)
                    break;

                // Delta minus one is added, then the packed value splits into y, x and level.
                packed += posDelta - 1;
                final int localY = packed & 0x3f;
                final int localX = packed >> 6 & 0x3f;
                int plane = packed >> 12;

                // Type is the upper six bits of the byte, rotation the low two.
                final int attr = data2.readUnsignedByte(1978360358);
                final int type = (attr >> 2);
                final int rot = (attr & 3);

                final int worldX = initX + localX;
                final int worldY = initY + localY;

                // The definition supplies the footprint for the overlap test.
                final EntityDef def = tileStore.getDefinition(id, -1364024543);
                final int sizeX;
                final int sizeY;
                
                if ((rot & 1) == 0) {
                    sizeX = def.sizeX * 2084799723;
                    sizeY = -1874345899 * def.sizeY;
                } else {
                    sizeX = def.sizeY * -1874345899;
                    sizeY = 2084799723 * def.sizeX;
                }

                // The footprint must overlap the map, and non-centrepieces need a one-tile margin
                // from every edge.
                if (worldX < mapSizeX * 979891087 && worldY < mapSizeY * -722565585 && worldX + sizeX > 0 && worldY + sizeY > 0)
                    if (type == -1431049271 * Flags.CENTREPIECE.value || Flags.CENTREPIECE_DIAGONAL.value * -1431049271 == type || worldX > 0 && worldY > 0 && worldX < 979891087 * mapSizeX - 1 && worldY < -722565585 * mapSizeY - 1)
                        addLoc(graphics, plane, plane, worldX, worldY, id, rot, type, -1, 0, (byte)15);
            }
        }
    }

    /**
     * Same merge as finishScene without exception wrapping: prepare the scene, mark bridges and
     * merge bit-4 runs into blocker areas unless flag is true, then drop flags.
     */
    public final void resetScene(Graphics2 graphics, boolean flag) {
        scene.prepare();

        // flag true skips both bridges and blocker areas.
        if (!flag ) {
            // Bridges are read from plane 1 of reader.tileFlags, so this pass only runs with more
            // than one plane.
            if ( 438774073 * planeCount > 1 ) {
                for (int x = 0; x < mapSizeX * 979891087; x++) {
                    for (int y = 0; y < -722565585 * mapSizeY; y++) {
                        if ( 2 == ( this.reader.tileFlags[1][x][y] & 2 ) )
                            scene.markBridge(x, y, (byte) -67 );
                    }
                }
            }

            // Row-order scan over each plane; every flagged tile may seed one area.
            for (int plane = 0; plane < 438774073 * planeCount; plane++) {
                for (int y = 0; y <= -722565585 * mapSizeY; y++) {
                    for (int x = 0; x <= 979891087 * mapSizeX; x++) {
                        if ((flags[plane][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;

                            // The column extends down while the tile below carries bit 4 and the
                            // span is under 10.
                            for (; minY > 0; minY--) {
                                if (0 == (flags[plane][x][minY - 1] & 4))
                                    break;
                                if ((maxY - minY) >= 10)
                                    break;
                            }
                            for (; maxY < -722565585 * mapSizeY; maxY++) {
                                if (0 == (flags[plane][x][1 + maxY] & 4))
                                    break;
                                if ((maxY - minY) >= 10)
                                    break;
                            }
                            // Columns are added leftwards only when the whole current y span is
                            // flagged in them.
                            l1:
                            for (; minX > 0; minX--) {
                                if ((maxX - minX) >= 10)
                                    break;

                                for (int yy = minY; yy <= maxY; yy++) {
                                    if ((flags[plane][minX - 1][yy] & 4) == 0)
                                        break l1;
                                }
                            }
                            l3:
                            for (; maxX < mapSizeX * 979891087; maxX++) {
                                if ((maxX - minX) >= 10)
                                    break;

                                for (int yy = minY; yy <= maxY; yy++) {
                                    if ((flags[plane][maxX + 1][yy] & 4) == 0)
                                        break l3;
                                }
                            }
                            // An area is emitted only when it covers at least 4 tiles.
                            if (((maxY - minY + 1) * ( 1 + (maxX - minX))) >= 4) {
                                final int height = tileHeights[plane][minX][minY];
                                // A 1 by 4 column at tile (0, 0) to (0, 3) becomes x 0 to 512 and
                                // y 0 to 2048.
                                scene.blockers.addArea(4, plane, minX << 9, 512 + (maxX << 9), (minY << 9), (maxY << 9) + 512, height, height);

                                // Bit 4 is cleared over the area so no later scan position reuses
                                // those tiles.
                                for (int ix = minX; ix <= maxX; ix++)
                                    for (int iy = minY; iy <= maxY; iy++)
                                        flags[plane][ix][iy] &= 0xff - 4;
                            }
                        }
                    }
                }
            }
            // Blocker areas are finalised once after all planes.
            scene.blockers.finish();
        }

        // Any later loc placement that writes flags needs the grid allocated again first.
        flags = (byte[][][]) null;
    }

    /**
     * A third copy of the finishScene merge, differing from resetScene only in the value passed to
     * markBridge.
     */
    public final void resetSceneB(Graphics2 graphics, boolean flag) {
        scene.prepare();

        // With flag true the method only prepares the scene and drops flags.
        if (!flag ) {
            if ( 438774073 * planeCount > 1 ) {
                for (int x = 0; x < mapSizeX * 979891087; x++) {
                    for (int y = 0; y < -722565585 * mapSizeY; y++) {
                        if ( 2 == ( this.reader.tileFlags[1][x][y] & 2 ) )
                            scene.markBridge(x, y, (byte) -83 );
                    }
                }
            }

            // Each plane is scanned y outer, x inner, seeding merges from flagged tiles.
            for (int plane = 0; plane < 438774073 * planeCount; plane++) {
                for (int y = 0; y <= -722565585 * mapSizeY; y++) {
                    for (int x = 0; x <= 979891087 * mapSizeX; x++) {
                        if ((flags[plane][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;

                            // The y span grows downward first, capped once maxY - minY reaches 10.
                            for (; minY > 0; minY--) {
                                if (0 == (flags[plane][x][minY - 1] & 4))
                                    break;
                                if ((maxY - minY) >= 10)
                                    break;
                            }
                            for (; maxY < -722565585 * mapSizeY; maxY++) {
                                if (0 == (flags[plane][x][1 + maxY] & 4))
                                    break;
                                if ((maxY - minY) >= 10)
                                    break;
                            }
                            // The x span grows left while each column is flagged over the full y
                            // span.
                            l1:
                            for (; minX > 0; minX--) {
                                if ((maxX - minX) >= 10)
                                    break;

                                for (int yy = minY; yy <= maxY; yy++) {
                                    if ((flags[plane][minX - 1][yy] & 4) == 0)
                                        break l1;
                                }
                            }
                            l3:
                            for (; maxX < mapSizeX * 979891087; maxX++) {
                                if ((maxX - minX) >= 10)
                                    break;

                                for (int yy = minY; yy <= maxY; yy++) {
                                    if ((flags[plane][maxX + 1][yy] & 4) == 0)
                                        break l3;
                                }
                            }
                            // Areas under 4 tiles are not emitted and their bits stay set.
                            if (((maxY - minY + 1) * ( 1 + (maxX - minX))) >= 4) {
                                final int height = tileHeights[plane][minX][minY];
                                // Area bounds are tile edges times 512, with the max edges
                                // extended by one tile.
                                scene.blockers.addArea(4, plane, minX << 9, 512 + (maxX << 9), (minY << 9), (maxY << 9) + 512, height, height);

                                for (int ix = minX; ix <= maxX; ix++)
                                    for (int iy = minY; iy <= maxY; iy++)
                                        flags[plane][ix][iy] &= 0xff - 4;
                            }
                        }
                    }
                }
            }
            // Called once, after every plane's areas are in.
            scene.blockers.finish();
        }

        // flags is released whatever flag was.
        flags = (byte[][][]) null;
    }

    /**
     * Same wall placement as placeLocOfTypeA, without exception wrapping or the trailing argument.
     */
    boolean placeLocOfTypeC(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y, boolean merge, InterpolatedGrid layer, int sizeX, int sizeY) {
        BlockedTileEntity wallEntity;
        // Straight walls: interactType, or forceVisible with -1, decides the blocker.
        if (type == Flags.WALL_STRAIGHT.value * -1431049271) {
            int mode = 760918289 * def.interactType;

            if (forceVisible && def.interactType * 760918289 == -1)
                mode = 1;

            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                if (wall.hasSound((byte) 114))
                    wall.startSound( graphics, (byte) 53 );
                wallEntity = wall;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
            }
            scene.addWall( level, x, y, wallEntity, null, 1808396368 );
            // Rotation picks the edge: 0 west side (x, y), 1 top (x, y+1), 2 east side (x+1, y), 3
            // bottom (x, y), each occluding two points.
            if ( rot == 0 ) {
                if ( enableOverlay && def.occludes ) {
                    layer.setCell(x, y, 50);
                    layer.setCell(x, y + 1, 50);
                }
                if ( mode == 1 && !disabled ) {
                    scene.blockers.add(1, level, x, y, def.blockType * -1345393127, def.blockFlags * 113781589);
                }
            } else if ( 1 == rot ) {
                if (enableOverlay && def.occludes) {
                    layer.setCell(x, y + 1, 50);
                    layer.setCell(x + 1, y + 1, 50);
                }
                if (1 == mode && !disabled) {
                    scene.blockers.add(2, level, x, 1 + y, -1345393127 * def.blockType, -(113781589 * def.blockFlags));
                }
            } else if ( 2 == rot ) {
                if ( enableOverlay && def.occludes ) {
                    layer.setCell(1 + x, y, 50);
                    layer.setCell(1 + x, y + 1, 50);
                }
                if (mode == 1 && !disabled) {
                    scene.blockers.add(1, level, x + 1, y, def.blockType * -1345393127, -(def.blockFlags * 113781589));
                }
            } else if ( 3 == rot ) {
                if (enableOverlay && def.occludes) {
                    layer.setCell(x, y, 50);
                    layer.setCell(x + 1, y, 50);
                }
                if (mode == 1 && !disabled) {
                    scene.blockers.add(2, level, x, y, def.blockType * -1345393127, def.blockFlags * 113781589);
                }
            }
            // A decorOffset other than 64 is written as the tile's wall offset.
            if (64 != 2114719571 * def.decorOffset) {
                scene.setWallOffset(level, x, y, 2114719571 * def.decorOffset, (short) -24216);
            }
            return true;
        }
        // Corner walls only occlude one point and never add a blocker.
        if ( Flags.WALL_CORNER.value * -1431049271 == type ) {
            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                if ( wall.hasSound((byte) 125) )
                    wall.startSound( graphics, (byte) 4 );
                wallEntity = wall;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
            }
            scene.addWall( level, x, y, wallEntity, null, 1852364567 );
            if ( def.occludes && enableOverlay ) {
                if (rot == 0) {
                    layer.setCell(x, y + 1, 50);
                } else if (rot == 1) {
                    layer.setCell(x + 1, 1 + y, 50);
                } else if ( 2 == rot ) {
                    layer.setCell(x + 1, y, 50);
                } else if (rot == 3) {
                    layer.setCell(x, y, 50);
                }
            }
            return true;
        }
        if (type == Flags.WALL_L.value * -1431049271) {
            // L walls build the piece at rot + 4 and the one at the following rotation, then add
            // blockers on two edges.
            int rot2 = rot + 1 & 3;
            BlockedTileEntity wallEntity2;
            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot + 4, merge );
                RenderableB wall2 = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot2, merge );
                if (wall.hasSound((byte) 80))
                    wall.startSound( graphics, (byte) 32 );
                if (wall2.hasSound((byte) 70))
                    wall2.startSound( graphics, (byte) 37 );
                wallEntity = wall;
                wallEntity2 = wall2;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot + 4, sequence, frame);
                wallEntity2 = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot2, sequence, frame);
            }
            this.scene.addWall( level, x, y, wallEntity, wallEntity2, -1142838028 );
            // Example: rot 2 adds type 1 at (x+1, y) and type 2 at (x, y).
            if ((1 == def.interactType * 760918289 || forceVisible && def.interactType * 760918289 == -1) && !disabled ) {
                if (rot == 0) {
                    scene.blockers.add(1, level, x, y, -1345393127 * def.blockType, def.blockFlags * 113781589);
                    scene.blockers.add(2, level, x, 1 + y, def.blockType * -1345393127, def.blockFlags * 113781589);
                } else if (1 == rot) {
                    scene.blockers.add(1, level, 1 + x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                    scene.blockers.add(2, level, x, y + 1, def.blockType * -1345393127, 113781589 * def.blockFlags);
                } else if (rot == 2) {
                    scene.blockers.add(1, level, x + 1, y, -1345393127 * def.blockType, def.blockFlags * 113781589);
                    scene.blockers.add(2, level, x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                } else if (3 == rot) {
                    scene.blockers.add(1, level, x, y, def.blockType * -1345393127, 113781589 * def.blockFlags);
                    scene.blockers.add(2, level, x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                }
            }
            if (def.decorOffset * 2114719571 != 64) {
                scene.setWallOffset( level, x, y, def.decorOffset * 2114719571, (short) -32753 );
            }
            return true;
        }
        if (type == -1431049271 * Flags.WALL_SQUARE_CORNER.value) {
            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                if (wall.hasSound((byte) 84))
                    wall.startSound( graphics, (byte) 26 );
                wallEntity = wall;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
            }
            scene.addWall( level, x, y, wallEntity, null, 1510029909 );
            if (def.occludes && enableOverlay) {
                if (rot == 0) {
                    layer.setCell(x, y + 1, 50);
                } else if (rot == 1) {
                    layer.setCell(1 + x, y + 1, 50);
                } else if ( 2 == rot ) {
                    layer.setCell(1 + x, y, 50);
                } else if ( 3 == rot ) {
                    layer.setCell(x, y, 50);
                }
            }
            return true;
        }
        // Diagonal walls go in as objects with a blocker of 8 or 16 chosen by rotation parity.
        if (type == -1431049271 * Flags.WALL_DIAGONAL.value) {
            SceneObject entity;
            if ( isStatic ) {
                WallRenderableC object = new WallRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, x, x, y, y, type, rot, merge, true );
                if ( object.hasSound((byte) 40) )
                    object.startSound( graphics, (byte) 117 );
                entity = object;
            } else {
                entity = new LocEntityRenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, x, sizeX + x - 1, y, y + sizeY - 1, type, rot, sequence, frame, true );
            }
            scene.addObject(entity, false, -1202887570 );
            if ( 1 == 760918289 * def.interactType && !disabled ) {
                int blockType;
                if ( (rot & 1) == 0 )
                    blockType = 8;
                else
                    blockType = 16;

                scene.blockers.add(blockType, level, x, y, def.blockType * -1345393127, 0);
            }
            if ( def.decorOffset * 2114719571 != 64 ) {
                scene.setWallOffset( level, x, y, def.decorOffset * 2114719571, (short) -27543 );
            }
            return true;
        }
        // Unhandled types return false so the caller can move on to decorations.
        return false;
    }

    /**
     * Whole-region decoder with the same opcode handling as decodeRegionA, wrapped so any
     * RuntimeException is rethrown with a method tag.
     */
    public final void decodeRegionD(Graphics2 graphics, ByteBuffer2 buf, int regionX, int regionY, int level){
        try {
            // Nothing is read when disabled, so the buffer position is left unchanged.
            if ( disabled )
                return;

            buf.position += 1836613208;
            // flagsSet becomes 1 on any opcode 129 and decides whether the final clearing pass
            // runs.
            int flagsSet = 0;
            AnimationFrame frame = null;
            boolean hasWater = false;
            // Reads opcodes until the position reaches the data length; unknown opcodes throw.
            while ( buf.position * 1704009187 < buf.data.length ) {
                int op = buf.readUnsignedByte(-28066246);
                if ( op == 0 ) {
                    if ( null == frame) {
                        frame = new AnimationFrame( buf, tileCache );
                        continue;
                    }
                    frame.decode(buf, tileCache, (byte) 58 );
                    continue;
                }
                if ( op == 1 ) {
                    // The count byte may be 0, in which case no sound entry follows.
                    int count = buf.readUnsignedByte( -543856993 );
                    if ( count > 0 ) {
                        for ( int i = 0; i < count; i++ ) {
                            // Built from the buffer regardless of volume so later reads stay
                            // aligned.
                            ToneSynth sound = new ToneSynth( graphics, scene.tileShift * -740412293, buf, 2 );
                            // Patch type 31 reads one more unsigned short and takes its envelope
                            // from that area config.
                            if (  -2122942767 * sound.patchType == 31 ) {
                                ConfigReader area = ConfigStore.areas.get( buf.readUnsignedShort((byte) -15), -1242628243);
                                sound.setEnvelope(area.kindValue * -1668738901,
                                  1306627405 * area.widthValue,
                                  1584073683 * area.heightValue,
                                  -1366377337 * area.typeValue,
                                  -783323996 );
                            }

                            // Placement happens only with ambient volume above 0.
                            if ( graphics.getAmbientVolume() > 0 ) {
                                ActorMovement pos = sound.sampler;
                                // Local 512-unit position plus the region origin shifted by 9
                                // gives the world position.
                                int wx = pos.getPosX(905021322) + (regionX << 9);
                                int wy = pos.getSpanX(-1783883590) + (regionY << 9);
                                int tx = wx >> 9;
                                int ty = wy >> 9;
                                // Off-map sounds are dropped before tileHeights is indexed.
                                if ( tx >= 0 && ty >= 0 && tx < mapSizeX * 979891087 && ty < -722565585 * mapSizeY ) {
                                    int y = tileHeights[34033419 * sound.depth][tx][ty] - pos.getPosY((short) -28964);
                                    pos.place(wx, y, wy, (byte) 0 );
                                    scene.addSound(sound, -1174432541 );
                                }
                            }
                        }
                    }
                    continue;
                }
                if ( op == 2 ) {
                    if ( frame == null ) {
                        frame = new AnimationFrame();
                    }
                    frame.readSpeeds(buf, -182952362 );
                    continue;
                }
                if ( op == 3 ) {
                    if ( null == frame )
                        frame = new AnimationFrame();
                    frame.loadPrimarySlot(buf, 1309018644 );
                    continue;
                }
                if ( op == 128 ) {
                    if ( frame == null )
                        frame = new AnimationFrame();
                    frame.readEffect(buf, tileCache, (byte) -70 );
                    continue;
                }
                if ( op == 129 ) {
                    // The four-plane outer array is created on the first opcode 129.
                    if (null == overlays) {
                      overlays = new byte[4][][];
                    }
                    // One mode byte per plane; mode 1 is followed by 256 block bytes.
                    for ( int plane = 0; plane < 4; plane++ ) {
                        byte mode = buf.readByte(188678207);
                        // Clearing needs an existing grid; a plane with no grid is left null.
                        if ( 0 == mode && overlays[plane] != null ) {
                            int x0 = regionX;
                            int x1 = 64 + regionX;
                            int y0 = regionY;
                            int y1 = 64 + regionY;

                            // Bounds are clamped into the map before the clear loop.
                            if ( x0 < 0 )
                                x0 = 0;
                            else if ( x0 >= 979891087 * mapSizeX )
                                x0 = mapSizeX * 979891087;

                            if ( x1 < 0 )
                                x1 = 0;
                            else if ( x1 >= mapSizeX * 979891087 )
                                x1 = 979891087 * mapSizeX;


                            if ( y0 < 0 )
                                y0 = 0;
                            else if ( y0 >= mapSizeY * -722565585 )
                                y0 = mapSizeY * -722565585;

                            if ( y1 < 0 )
                                y1 = 0;
                            else if ( y1 >= -722565585 * mapSizeY )
                                y1 = mapSizeY * -722565585;

                            for (; x0 < x1; x0++ ) {
                                for (; y0 < y1; y0++ )
                                  overlays[plane][x0][y0] = 0;
                            }
                        } else if ( mode == 1 ) {
                            // Mode 1 allocates the plane grid on first use, one larger than the
                            // map on each axis.
                            if ( overlays[plane] == null )
                                overlays[plane] = ( new byte[ 1 + 979891087 * mapSizeX ][ -722565585 * mapSizeY + 1 ] );
                            // Each of the 256 bytes covers a 4 by 4 tile block of the region.
                            for ( int sx = 0; sx < 64; sx += 4) {
                                for ( int sy = 0; sy < 64; sy += 4 ) {
                                    byte value = buf.readByte(188678207);
                                    for (int x = sx + regionX; x < sx + regionX + 4; x++) {
                                        for (int y = sy + regionY; y < regionY + sy + 4; y++) {
                                            if (x >= 0 && x < 979891087 * mapSizeX && y >= 0 && y < -722565585 * mapSizeY)
                                                overlays[plane][x][y] = value;
                                        }
                                    }
                                }
                            }
                        } else if (2 == mode) {
                            // Mode 2 allocates the grid if needed and, above plane 0, copies from
                            // the plane below.
                            if (null == overlays[plane])
                                overlays[plane] = (new byte[ 1 + 979891087 * mapSizeX ][ -722565585 * mapSizeY + 1 ]);

                            if (plane > 0 ) {
                                int x0 = regionX, x1 = regionX + 64;
                                int y0 = regionY, y1 = 64 + regionY;

                                if (x0 < 0)
                                    x0 = 0;
                                else if (x0 >= 979891087 * mapSizeX)
                                    x0 = mapSizeX * 979891087;

                                if (x1 < 0)
                                    x1 = 0;
                                else if (x1 >= mapSizeX * 979891087)
                                    x1 = mapSizeX * 979891087;

                                if (y0 < 0)
                                    y0 = 0;
                                else if (y0 >= -722565585 * mapSizeY )
                                    y0 = mapSizeY * -722565585;

                                if (y1 < 0)
                                    y1 = 0;
                                else if (y1 >= mapSizeY * -722565585)
                                    y1 = -722565585 * mapSizeY;

                                for (; x0 < x1; x0++) {
                                    for (; y0 < y1; y0++ )
                                        overlays[plane][x0][y0] = overlays[ plane - 1][x0][y0];
                                }
                            }
                        }
                    }
                    // Any opcode 129 suppresses the clearing pass at the end.
                    flagsSet = 1;
                    continue;
                }
                // Only opcode 130 remains valid here; anything else throws.
                if ( 130 != op )
                    throw new IllegalStateException("");

                hasWater = true;
            }
            // The region's 64 blocks of 8 tiles each get the frame and the collision flag.
            for (int i = 0; i < 8; i++ ) {
                for (int j = 0; j < 8; j++ ) {
                    int tx = i + (regionX >> 3);
                    int ty = j + (regionY >> 3);
                    if (tx >= 0 && tx < mapSizeX * 979891087 >> 3 && ty >= 0 && ty < mapSizeY * -722565585 >> 3 ) {
                        if ( null != frame ) 
                            tileCache.setTile( tx, ty, frame, (byte) -107 );

                        // The collision flag is written for each block in range, false included.
                        ColourWeight.setCollisionFlag(tx, ty, hasWater, -1383448943 );
                    }
                }
            }
            // Without opcode 129, cells with indices below 26 around regionX and regionY shifted
            // right by 2 are zeroed on each existing plane.
            if ( flagsSet == 0 && null != overlays ) {
                for (int plane = 0; plane < 4; plane++ ) {
                    if ( overlays[plane] != null ) {
                        for (int i = 0; i < 16; i++ ) {
                            for (int j = 0; j < 16; j++ ) {
                                int x = ( regionX >> 2 ) + i;
                                int y = ( regionY >> 2 ) + j;
                                if ( x >= 0 && x < 26 && y >= 0 && y < 26 )
                                    overlays[plane][x][y] = 0;
                            }
                        }

                    }
                }
            }
        } catch ( RuntimeException e1 ) {
            // Rethrows wrapped with this method's tag.
            throw SegmentState.wrapException( e1, "afj.cx(" + ')' );
        }
    }

    /**
     * Chunk decoder matching decodeRegionC, with exception wrapping.
     */
    public final void decodeRegionE(Graphics2 graphics, ByteBuffer2 buf, int level, int regionX, int regionY, int srcLevel, int chunkX, int chunkY, int rotation, byte unused){
        try {
            // Returns before reading when disabled.
            if ( disabled )
                return;

            buf.position += 1836613208;
            int flagsSet = 0;
            AnimationFrame frame = null;
            boolean hasWater = false;

            // Source chunk window: (chunkX & 7) * 8 to 7 tiles beyond, likewise in y.
            int minX = 8 * (chunkX & 7);
            int minY = (chunkY & 7) * 8;
            // The stream covers the whole region, so every payload is read even if only one chunk
            // is kept.
            while (buf.position * 1704009187 < buf.data.length) {
                int op = buf.readUnsignedByte(-1601107381);
                if (op == 0) {
                    if (null == frame) {
                        frame = new AnimationFrame(buf, tileCache);
                        continue;
                    }
                    
                    frame.decode(buf, tileCache, (byte) 124);
                    continue;
                }
                if (1 == op) {
                    int count = buf.readUnsignedByte(-633070526);
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            ToneSynth sound = new ToneSynth(graphics, -740412293 * scene.tileShift, buf, 2);
                            if (31 == sound.patchType * -2122942767) {
                                ConfigReader area = ConfigStore.areas.get(buf.readUnsignedShort((byte) -67), 1423813803);
                                sound.setEnvelope(area.kindValue * -1668738901, 1306627405 * area.widthValue, 1584073683 * area.heightValue, -1366377337 * area.typeValue, -783323996);
                            }

                            if (graphics.getAmbientVolume() > 0) {
                                ActorMovement pos = sound.sampler;
                                int lx = pos.getPosX(-913665422) >> 9;
                                int ly = pos.getSpanX(-2104882194) >> 9;
                                // Sounds are kept only on srcLevel and within the source chunk
                                // window.
                                if (srcLevel == sound.depth * 34033419 && lx >= minX && lx < minX + 8 && ly >= minY && ly < minY + 8) {
                                   // The in-chunk position is rotated with ModelData2.rotateCoord
                                   // and EffectBase.selectByMode and offset to the destination.
                                   int wx = (regionX << 9) + ModelData2.rotateCoord(pos.getPosX(910577904) & 0xfff, pos.getSpanX(-1697240637) & 0xfff, rotation, (byte) 100 );
                                   int wy = (regionY << 9) + EffectBase.selectByMode(pos.getPosX(16536342) & 0xfff, pos.getSpanX(-1335748687) & 0xfff, rotation, -888491603 );
                                   int tx = wx >> 9;
                                   int ty = wy >> 9;
                                   if (tx >= 0 && ty >= 0 && tx < mapSizeX * 979891087 && ty < -722565585 * mapSizeY) {
                                     int y = tileHeights[srcLevel][tx][ty] - pos.getPosY((short) -29082);
                                     pos.place(wx, y, wy, (byte) 0);
                                     scene.addSound( sound, -1174432541 );
                                   }
                                }
                            }
                        }

                    }
                    continue;
                }
                if (op == 2) {
                    if (null == frame)
                        frame = new AnimationFrame();
                    frame.readSpeeds(buf, -182952362);
                    continue;
                }
                if (op == 3) {
                    if (null == frame)
                        frame = new AnimationFrame();
                    frame.loadPrimarySlot(buf, 667705940);
                    continue;
                }
                if (op == 128) {
                    if (null == frame)
                        frame = new AnimationFrame();
                    frame.readEffect(buf, tileCache, (byte) -31);
                    continue;
                }
                if (op == 129) {
                    // The outer overlay array is created lazily on the first opcode 129.
                    if (overlays == null){
                        overlays = new byte[4][][];
                    }

                    for ( int plane = 0; plane < 4; plane++ ){
                        byte mode = buf.readByte(188678207);

                        // All overlay writes go to overlays[level]; mode 0 clears a clamped 7 by 7
                        // window for planes up to srcLevel.
                        if (0 == mode && null != overlays[level] ) {
                            if (plane <= srcLevel ) {
                                int x0 = regionX;
                                int x1 = 7 + regionX;
                                int y0 = regionY;
                                int y1 = regionY + 7;

                                if ( x0 < 0 )
                                    x0 = 0;
                                else if ( x0 >= 979891087 * mapSizeX )
                                    x0 = mapSizeX * 979891087;

                                if ( x1 < 0 )
                                    x1 = 0;
                                else if ( x1 >= mapSizeX * 979891087 )
                                    x1 = 979891087 * mapSizeX;

                                if ( y0 < 0 )
                                    y0 = 0;
                                else if ( y0 >= mapSizeY * -722565585 )
                                    y0 = mapSizeY * -722565585;

                                if ( y1 < 0 )
                                    y1 = 0;
                                else if ( y1 >= mapSizeY * -722565585 )
                                    y1 = -722565585 * mapSizeY;

                                for (; x0 < x1; x0++ ) {
                                    for (; y0 < y1; y0++ )
                                        overlays[level][x0][y0] = 0;
                                }
                            }
                        } else if (1 == mode) {

                            // Mode 1 allocates the level grid when missing, before any byte is
                            // checked.
                            if ( overlays[level] == null )
                                overlays[level] = ( new byte[ 1 + 979891087 * mapSizeX ][1 + -722565585 * mapSizeY ] );
                            for ( int sx = 0; sx < 64; sx += 4 ){
                                for ( int sy = 0; sy < 64; sy += 4 ) {
                                    // Each block byte is consumed whether or not its plane is
                                    // applied.
                                    byte value = buf.readByte(188678207);
                                    if (plane <= srcLevel) {
                                        for ( int x = sx; x < 4 + sx; x++ ){
                                            for ( int y = sy; y < sy + 4; y++ ){
                                                // Only tiles inside the source chunk are written,
                                                // after rotation into the destination chunk.
                                                if ( x >= minX && x < minX + 8 && y >= minY && y < minY + 8 ) {
                                                    int wx = regionX + Transform.rotateX(x & 7, y & 7, rotation, -668333034 );
                                                    int wy = regionY + TickClock.transformFace(x & 7, y & 7, rotation, (byte) -109);
                                                    if (wx >= 0 && wx < mapSizeX * 979891087 && wy >= 0 && wy < -722565585 * mapSizeY ) {
                                                      overlays[level][wx][wy] = value;
                                                      // Raised only on an actual write, so an opcode 129
                                                      // with nothing in range still allows the final
                                                      // clear.
                                                      flagsSet = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                if (130 != op)
                    throw new IllegalStateException("");
                hasWater = true;
            }
            // A single block at the destination origin gets the frame.
            if (null != frame)
                tileCache.setTile( regionX >> 3, regionY >> 3, frame, (byte) -6 );

            // The collision flag for that one block is set from hasWater.
            ColourWeight.setCollisionFlag( regionX >> 3, regionY >> 3, hasWater, -1662747965 );
            // With no overlay cell written, the level grid's 7 by 7 cells from the destination
            // origin are zeroed.
            if (flagsSet == 0 && null != overlays && overlays[level] != null) {
                int x1 = regionX + 7;
                int y1 = 7 + regionY;
                for (int x = regionX; x < x1; x++ ) {
                    for (int y = regionY; y < y1; y++ )
                      overlays[level][x][y] = 0;
                }
            }
        } catch ( RuntimeException e1 ) {
            // Rethrows wrapped with this method's tag.
            throw SegmentState.wrapException( e1, "afj.cc(" + ')' );
        }
    }

    /**
     * Same decoration placement as placeLocOfTypeB without exception wrapping.
     */
    boolean placeLocOfTypeD(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y) {
        BlockedTileEntity decorEntity;
        // Straight decorations get a zero offset and the loc's own rotation.
        if (Flags.DECOR_STRAIGHT.value * -1431049271 == type) {

            if (isStatic) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot );
                if (decor.hasSound((byte) 75) )
                    decor.startSound( graphics, (byte) 5 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot, sequence, frame );
            }
            scene.addWallDecoration(level, x, y, decorEntity, null, (short) -5086 );
            return true;
        }

        int size;
        Renderable2 loc;
        // Size 65, or the wall's decorOffset plus 1 when the tile has a wall; the offset is stepX
        // and stepY times size.
        if (type == -1431049271 * Flags.DECOR_OFFSET.value ) {
            size = 65;
            loc = (Renderable2) scene.getWall( level, x, y, (byte) 3 );
            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition(loc.getId((byte) -52), -1852563461);
                size = def2.decorOffset * 2114719571 + 1;
            }

            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, stepX[rot] * size, size * stepY[rot], type, rot );
                if ( decor.hasSound((byte) 125) )
                    decor.startSound( graphics, (byte) 27 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) -9605 );

            return true;
        }

        // Diagonal offset decorations: size 33, or half the wall's decorOffset plus 1, at
        // orientation rot + 4.
        if ( type == Flags.DECOR_DIAGONAL_OFFSET.value * -1431049271 ) {
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if (null != loc) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) -122), -1004625560 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            // The static path here scales stepX and stepY, while the animated path below uses the
            // diagonal tables.
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot + 4 );
                if ( decor.hasSound((byte) 62) )
                    decor.startSound( graphics, (byte) 53 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) -21198 );
            return true;
        }

        // Plain diagonal decorations use (rot + 2) & 3 plus 4 as orientation, with no offset.
        if ( -1431049271 * Flags.DECOR_DIAGONAL.value == type ) {
            int rot2 = rot + 2 & 3;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 70) )
                    decor.startSound( graphics, (byte) 37 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot2 + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 225 );
            return true;
        }

        // Two pieces: the shifted one at rot + 4 and the unshifted one at rot2 + 4, both in the
        // tile's decoration slots.
        if (type == Flags.DECOR_DIAGONAL_DOUBLE.value * -1431049271 ) {
            int rot2 = 2 + rot & 3;
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) 8), -1457951209 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            BlockedTileEntity decorEntity2;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * diagStepX[rot], size * diagStepY[rot], type, 4 + rot );
                WallRenderable decor2 = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 17) ) {
                    decor.startSound( graphics, (byte) 110 );
                }

                if ( decor2.hasSound((byte) 66) ) {
                    decor2.startSound( graphics, (byte) 67 );
                }
                decorEntity = decor;
                decorEntity2 = decor2;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
                decorEntity2 = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, decorEntity2, (short) 13779 );
            return true;
        }

        // false tells the caller the type was not a decoration.
        return false;
    }

    /**
     * Same decoration placement as placeLocOfTypeB without exception wrapping.
     */
    boolean placeLocOfTypeE(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y) {
        BlockedTileEntity decorEntity;
        // Straight decorations are added with no offset.
        if (Flags.DECOR_STRAIGHT.value * -1431049271 == type) {

            if (isStatic) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot );
                if (decor.hasSound((byte) 37) )
                    decor.startSound( graphics, (byte) 53 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot, sequence, frame );
            }
            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 2955 );
            return true;
        }

        int size;
        Renderable2 loc;
        // Offset decorations read the tile's wall to size their offset; without a wall the size is
        // 65.
        if (type == -1431049271 * Flags.DECOR_OFFSET.value ) {
            size = 65;
            loc = (Renderable2) scene.getWall( level, x, y, (byte) 3 );
            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition(loc.getId((byte) 60), -1502469454);
                size = def2.decorOffset * 2114719571 + 1;
            }

            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, stepX[rot] * size, size * stepY[rot], type, rot );
                if ( decor.hasSound((byte) 111) )
                    decor.startSound( graphics, (byte) 61 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) -11924 );

            return true;
        }

        // Example: a wall with decorOffset 20 gives size 11 for a diagonal offset decoration.
        if ( type == Flags.DECOR_DIAGONAL_OFFSET.value * -1431049271 ) {
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if (null != loc) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) -66), -2023758041 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot + 4 );
                if ( decor.hasSound((byte) 98) )
                    decor.startSound( graphics, (byte) 100 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 11434 );
            return true;
        }

        // Example: rot 0 gives rot2 2 and orientation 6.
        if ( -1431049271 * Flags.DECOR_DIAGONAL.value == type ) {
            int rot2 = rot + 2 & 3;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 18) )
                    decor.startSound( graphics, (byte) 10 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot2 + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) -13445 );
            return true;
        }

        // The double form adds two pieces to the same tile entry.
        if (type == Flags.DECOR_DIAGONAL_DOUBLE.value * -1431049271 ) {
            int rot2 = 2 + rot & 3;
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) 101), -2064988608 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            BlockedTileEntity decorEntity2;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * diagStepX[rot], size * diagStepY[rot], type, 4 + rot );
                WallRenderable decor2 = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 82) ) {
                    decor.startSound( graphics, (byte) 38 );
                }

                if ( decor2.hasSound((byte) 115) ) {
                    decor2.startSound( graphics, (byte) 59 );
                }
                decorEntity = decor;
                decorEntity2 = decor2;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
                decorEntity2 = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, decorEntity2, (short) -10981 );
            return true;
        }

        // Unhandled types return false.
        return false;
    }

    /**
     * Chunk decoder matching decodeRegionC, without exception wrapping.
     */
    public final void decodeRegionF(Graphics2 graphics, ByteBuffer2 buf, int level, int regionX, int regionY, int srcLevel, int chunkX, int chunkY, int rotation){
        // Returns before reading when disabled.
        if (disabled )
          return;

        buf.position += 1836613208;
        int flagsSet = 0;
        AnimationFrame frame = null;
        boolean hasWater = false;

        // Example: chunkY 10 gives (10 & 7) * 8 = 16, so the source rows are 16 to 23.
        int minX = 8 * (chunkX & 7);
        int minY = (chunkY & 7) * 8;
        while (buf.position * 1704009187 < buf.data.length) {
            int op = buf.readUnsignedByte(327937346);
            if (op == 0) {
                if (null == frame) {
                    frame = new AnimationFrame(buf, tileCache);
                    continue;
                }
                frame.decode(buf, tileCache, (byte) 25);
                continue;
            }
            if (1 == op) {
                int count = buf.readUnsignedByte(598783993);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneSynth sound = new ToneSynth(graphics, -740412293 * scene.tileShift, buf, 2);
                        if (31 == sound.patchType * -2122942767) {
                            ConfigReader area = ConfigStore.areas.get(buf.readUnsignedShort((byte) 80), 465717820);
                            sound.setEnvelope(area.kindValue * -1668738901, 1306627405 * area.widthValue, 1584073683 * area.heightValue, -1366377337 * area.typeValue, -783323996);
                        }

                        if (graphics.getAmbientVolume() > 0) {
                            ActorMovement pos = sound.sampler;
                            int lx = pos.getPosX(-201541735) >> 9;
                            int ly = pos.getSpanX(-1390684239) >> 9;
                            // Sounds must be on srcLevel and inside the source window to be
                            // placed.
                            if (srcLevel == sound.depth * 34033419 && lx >= minX && lx < minX + 8 && ly >= minY && ly < minY + 8) {
                               // The in-chunk position, masked to 0xfff, is rotated and added to
                               // the destination origin in 512-unit space.
                               int wx = (regionX << 9) + ModelData2.rotateCoord(pos.getPosX(2139196996) & 0xfff, pos.getSpanX(-1849647183) & 0xfff, rotation, (byte) 30 );
                               int wy = (regionY << 9) + EffectBase.selectByMode(pos.getPosX(-629870608) & 0xfff, pos.getSpanX(-1996159916) & 0xfff, rotation, 170367820 );
                               int tx = wx >> 9;
                               int ty = wy >> 9;
                               if (tx >= 0 && ty >= 0 && tx < mapSizeX * 979891087 && ty < -722565585 * mapSizeY) {
                                     int y = tileHeights[srcLevel][tx][ty] - pos.getPosY((short) -9874);
                                     pos.place(wx, y, wy, (byte) 0);
                                     scene.addSound( sound, -1174432541 );
                               }
                            }
                        }
                    }

                }
                continue;
            }
            if (op == 2) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.readSpeeds(buf, -182952362);
                continue;
            }
            if (op == 3) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.loadPrimarySlot(buf, 673140462);
                continue;
            }
            if (op == 128) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.readEffect(buf, tileCache, (byte) -42);
                continue;
            }
            if (op == 129) {
                if (overlays == null){
                    overlays = new byte[4][][];
                }
                // Four mode bytes are read; modes 0 and 1 act on overlays[level], others do
                // nothing.
                for ( int plane = 0; plane < 4; plane++ ){
                    byte mode = buf.readByte(188678207);

                    // Mode 0 clears a 7 by 7 clamped window from the destination origin for planes
                    // up to srcLevel.
                    if (0 == mode && null != overlays[level] ) {
                        if (plane <= srcLevel ) {
                            int x0 = regionX;
                            int x1 = 7 + regionX;
                            int y0 = regionY;
                            int y1 = regionY + 7;

                            if ( x0 < 0 )
                                x0 = 0;
                            else if ( x0 >= 979891087 * mapSizeX )
                                x0 = mapSizeX * 979891087;

                            if ( x1 < 0 )
                                x1 = 0;
                            else if ( x1 >= mapSizeX * 979891087 )
                                x1 = 979891087 * mapSizeX;

                            if ( y0 < 0 )
                                y0 = 0;
                            else if ( y0 >= mapSizeY * -722565585 )
                                y0 = mapSizeY * -722565585;

                            if ( y1 < 0 )
                                y1 = 0;
                            else if ( y1 >= mapSizeY * -722565585 )
                                y1 = -722565585 * mapSizeY;

                            for (; x0 < x1; x0++ ) {
                                for (; y0 < y1; y0++ )
                                  overlays[level][x0][y0] = 0;
                            }
                        }
                    } else if (1 == mode) {

                        if ( overlays[level] == null )
                            overlays[level] = ( new byte[ 1 + 979891087 * mapSizeX ][1 + -722565585 * mapSizeY ] );
                        // 256 block bytes follow mode 1; only in-chunk cells on planes up to
                        // srcLevel are written.
                        for ( int sx = 0; sx < 64; sx += 4 ){
                            for ( int sy = 0; sy < 64; sy += 4 ) {
                                byte value = buf.readByte(188678207);
                                if (plane <= srcLevel) {
                                    for ( int x = sx; x < 4 + sx; x++ ){
                                        for ( int y = sy; y < sy + 4; y++ ){
                                            if ( x >= minX && x < minX + 8 && y >= minY && y < minY + 8 ) {
                                                int wx = regionX + Transform.rotateX(x & 7, y & 7, rotation, -2002401265 );
                                                // The local cell within the chunk is rotated and
                                                // moved to the destination origin.
                                                int wy = regionY + TickClock.transformFace(x & 7, y & 7, rotation, (byte) -112);
                                                if (wx >= 0 && wx < mapSizeX * 979891087 && wy >= 0 && wy < -722565585 * mapSizeY ) {
                                                  overlays[level][wx][wy] = value;
                                                  flagsSet = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (130 != op)
                throw new IllegalStateException("");
            hasWater = true;
        }
        // The chunk's single block gets the frame when one was built.
        if (null != frame)
            tileCache.setTile( regionX >> 3, regionY >> 3, frame, (byte) -49 );

        ColourWeight.setCollisionFlag( regionX >> 3, regionY >> 3, hasWater, -1466401689 );
        // Without written overlay cells, the destination's 7 by 7 cells on the level grid are
        // zeroed.
        if (flagsSet == 0 && null != overlays && overlays[level] != null) {
            int x1 = regionX + 7;
            int y1 = 7 + regionY;
            for (int x = regionX; x < x1; x++ ) {
                for (int y = regionY; y < y1; y++ )
                  overlays[level][x][y] = 0;
            }
        }
    }

    /**
     * Same decoration placement as placeLocOfTypeB without exception wrapping.
     */
    boolean placeLocOfTypeF(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y) {
        BlockedTileEntity decorEntity;
        // A straight decoration takes zero offset and the loc's rotation.
        if (Flags.DECOR_STRAIGHT.value * -1431049271 == type) {

            if (isStatic) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot );
                if (decor.hasSound((byte) 38) )
                    decor.startSound( graphics, (byte) 102 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot, sequence, frame );
            }
            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 20076 );
            return true;
        }

        int size;
        Renderable2 loc;
        // Offset decorations default to size 65 when no wall is on the tile.
        if (type == -1431049271 * Flags.DECOR_OFFSET.value ) {
            size = 65;
            loc = (Renderable2) scene.getWall( level, x, y, (byte) 3 );
            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition(loc.getId((byte) -10), -523693152);
                size = def2.decorOffset * 2114719571 + 1;
            }

            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, stepX[rot] * size, size * stepY[rot], type, rot );
                if ( decor.hasSound((byte) 29) )
                    decor.startSound( graphics, (byte) 33 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) -5692 );

            return true;
        }

        // Diagonal offset decorations default to size 33 without a wall.
        if ( type == Flags.DECOR_DIAGONAL_OFFSET.value * -1431049271 ) {
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if (null != loc) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) -102), -693003038 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot + 4 );
                if ( decor.hasSound((byte) 93) )
                    decor.startSound( graphics, (byte) 71 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) -13195 );
            return true;
        }

        // Plain diagonal decorations face two rotations round, plus 4.
        if ( -1431049271 * Flags.DECOR_DIAGONAL.value == type ) {
            int rot2 = rot + 2 & 3;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 5) )
                    decor.startSound( graphics, (byte) 84 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot2 + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 5217 );
            return true;
        }

        // Double diagonal decorations add a shifted and an unshifted piece together.
        if (type == Flags.DECOR_DIAGONAL_DOUBLE.value * -1431049271 ) {
            int rot2 = 2 + rot & 3;
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) -21), -1313694987 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            BlockedTileEntity decorEntity2;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * diagStepX[rot], size * diagStepY[rot], type, 4 + rot );
                WallRenderable decor2 = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 104) ) {
                    decor.startSound( graphics, (byte) 94 );
                }

                if ( decor2.hasSound((byte) 98) ) {
                    decor2.startSound( graphics, (byte) 32 );
                }
                decorEntity = decor;
                decorEntity2 = decor2;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
                decorEntity2 = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, decorEntity2, (short) 96 );
            return true;
        }

        // Unhandled types return false.
        return false;
    }

    // Counts locs in the area whose definitions are not ready yet; every id is checked only once.
    public static final int countDecodedLocs(DefinitionCache2 store, byte[] data, int baseX, int baseY, int mapWidth, int mapHeight, IntRef outFirst, IntRef outSecond) {
        // count holds the ids found not ready so far and is returned when the id stream ends.
        int count = 0;
        ByteBuffer2 buf = new ByteBuffer2(data);
        int id = -1;
        while (true) {
          int idDelta = buf.readLargeSmart(-1789191765);
          if (idDelta == 0) return count;
          id += idDelta;
          int packed = 0;
          // skip becomes 1 once this id has a loc passing the filters; its other positions are
          // then read and thrown away, one smart and one byte each, up to the 0 terminator.
          int skip = 0;
          while (true) {
            if (skip != 0) {
              if (0 == buf.readSmartOffset2(-349708610)) break;
              buf.readUnsignedByte(2126680611);
              continue;
            }

            // Positions are accumulated as in placement, minus one per delta.
            int posDelta = buf.readSmartOffset2(1158522151);
            if (posDelta == 0) break;

            packed += posDelta - 1;
            int localY = packed & 0x3f;
            int localX = packed >> 6 & 0x3f;

            int attr = buf.readUnsignedByte(513160367) >> 2;

            int rot = attr & 3;
            int type = attr >> 2;

            int worldX = localX + baseX;
            int worldY = localY + baseY;

            // The definition is fetched for every loc, passing or not, since its size feeds the
            // bounds test.
            EntityDef def = store.getDefinition(id, -1524297127);
            int sizeX, sizeY;
            if (0 == (rot & 1)) {
              sizeX = 2084799723 * def.sizeX;
              sizeY = -1874345899 * def.sizeY;
            } else {
              sizeX = def.sizeY * -1874345899;
              sizeY = def.sizeX * 2084799723;
            }

            // A loc passes when its origin lies below mapWidth and mapHeight and its origin plus
            // size is at least 0; no border margin applies.
            if (worldX < mapWidth && worldY < mapHeight && worldX + sizeX >= 0 && sizeY + worldY >= 0) {
              if (type != Flags.GROUND_DECORATION.value * -1431049271 || CachePersistence.preferences.groundDecoration.getValue(-365812976) != 0 || 0 != -2146769283 * def.floorClip || 1 == 1065404615 * def.interactMode || def.keepInLowDetail) 
              {
                // When isReady reports false the id is stored in outFirst and counted; outSecond
                // is handed to isReady. outFirst thus ends with the last id found not ready.
                if (!def.isReady(outSecond, -326039344)) {
                  outFirst.value = -1314352397 * id;
                  count++;
                }

                // Set ready or not; an id whose locs all fail the bounds or ground-decoration test
                // keeps skip 0 and is never checked.
                skip = 1;
              }
            }
          }
        }
    }

    /**
     * Same scan as countDecodedLocs: returns how many ids have a loc passing the filters and a
     * definition not yet ready, each id checked at most once.
     */
    public static final int countDecodedLocsB(DefinitionCache2 store, byte[] data, int baseX, int baseY, int mapWidth, int mapHeight, IntRef outFirst, IntRef outSecond) {
        int count = 0;
        ByteBuffer2 buf = new ByteBuffer2(data);
        int id = -1;
        while (true) {
          int idDelta = buf.readLargeSmart(-1789191765);
          if (idDelta == 0) return count;
          id += idDelta;
          int packed = 0;
          // Reset for each id, so skipping never carries over to the next id.
          int skip = 0;
          while (true) {
            if (skip != 0) {
              if (0 == buf.readSmartOffset2(448250209)) break;
              buf.readUnsignedByte(835597426);
              continue;
            }

            int posDelta = buf.readSmartOffset2(-1161603007);
            if (posDelta == 0) break;

            packed += posDelta - 1;
            int localY = packed & 0x3f;
            int localX = packed >> 6 & 0x3f;

            int attr = buf.readUnsignedByte(1276123064) >> 2;

            int rot = attr & 3;
            int type = attr >> 2;

            int worldX = localX + baseX;
            int worldY = localY + baseY;

            EntityDef def = store.getDefinition(id, -1968527777);
            int sizeX, sizeY;
            if (0 == (rot & 1)) {
              sizeX = 2084799723 * def.sizeX;
              sizeY = -1874345899 * def.sizeY;
            } else {
              sizeX = def.sizeY * -1874345899;
              sizeY = def.sizeX * 2084799723;
            }

            // Same bounds and ground-decoration tests as countDecodedLocs.
            if (worldX < mapWidth && worldY < mapHeight && worldX + sizeX >= 0 && sizeY + worldY >= 0) {
              if (type != Flags.GROUND_DECORATION.value * -1431049271 || CachePersistence.preferences.groundDecoration.getValue(-599899037) != 0 || 0 != -2146769283 * def.floorClip || 1 == 1065404615 * def.interactMode || def.keepInLowDetail) 
              {
                // outFirst keeps the last not-ready id; count grows by one per such id.
                if (!def.isReady(outSecond, 343436575)) {
                  outFirst.value = -1314352397 * id;
                  count++;
                }

                skip = 1;
              }
            }
          }
        }
    }

    /**
     * Another copy of the countDecodedLocs scan with the same filters and return value.
     */
    public static final int countDecodedLocsC(DefinitionCache2 store, byte[] data, int baseX, int baseY, int mapWidth, int mapHeight, IntRef outFirst, IntRef outSecond) {
        int count = 0;
        ByteBuffer2 buf = new ByteBuffer2(data);
        int id = -1;
        while (true) {
          int idDelta = buf.readLargeSmart(-1789191765);
          if (idDelta == 0) return count;
          id += idDelta;
          int packed = 0;
          // Once set, the rest of this id's positions are consumed without lookups.
          int skip = 0;
          while (true) {
            if (skip != 0) {
              if (0 == buf.readSmartOffset2(-1895061332)) break;
              buf.readUnsignedByte(-1233181260);
              continue;
            }

            int posDelta = buf.readSmartOffset2(1679116358);
            if (posDelta == 0) break;

            packed += posDelta - 1;
            int localY = packed & 0x3f;
            int localX = packed >> 6 & 0x3f;

            int attr = buf.readUnsignedByte(1056692519) >> 2;

            int rot = attr & 3;
            int type = attr >> 2;

            int worldX = localX + baseX;
            int worldY = localY + baseY;

            // Definition lookup for every loc reached before skip is set.
            EntityDef def = store.getDefinition(id, -1691704469);
            int sizeX, sizeY;
            if (0 == (rot & 1)) {
              sizeX = 2084799723 * def.sizeX;
              sizeY = -1874345899 * def.sizeY;
            } else {
              sizeX = def.sizeY * -1874345899;
              sizeY = def.sizeX * 2084799723;
            }

            // Filters match placement's ground-decoration rule so only placeable locs count.
            if (worldX < mapWidth && worldY < mapHeight && worldX + sizeX >= 0 && sizeY + worldY >= 0) {
              if (type != Flags.GROUND_DECORATION.value * -1431049271 || CachePersistence.preferences.groundDecoration.getValue(1023603146) != 0 || 0 != -2146769283 * def.floorClip || 1 == 1065404615 * def.interactMode || def.keepInLowDetail) 
              {
                if (!def.isReady(outSecond, 529234387)) {
                  outFirst.value = -1314352397 * id;
                  count++;
                }

                // An id with one passing loc is settled and its remaining entries are skipped.
                skip = 1;
              }
            }
          }
        }
    }

    /**
     * A fourth copy of the countDecodedLocs scan.
     */
    public static final int countDecodedLocsD(DefinitionCache2 store, byte[] data, int baseX, int baseY, int mapWidth, int mapHeight, IntRef outFirst, IntRef outSecond) {
        int count = 0;
        ByteBuffer2 buf = new ByteBuffer2(data);
        int id = -1;
        while (true) {
          int idDelta = buf.readLargeSmart(-1789191765);
          if (idDelta == 0) return count;
          id += idDelta;
          int packed = 0;
          // skip starts at 0 for every id.
          int skip = 0;
          while (true) {
            if (skip != 0) {
              if (0 == buf.readSmartOffset2(-1425418123)) break;
              buf.readUnsignedByte(1706944639);
              continue;
            }

            int posDelta = buf.readSmartOffset2(-1910488420);
            if (posDelta == 0) break;

            packed += posDelta - 1;
            int localY = packed & 0x3f;
            int localX = packed >> 6 & 0x3f;

            int attr = buf.readUnsignedByte(-284212844) >> 2;

            int rot = attr & 3;
            int type = attr >> 2;

            int worldX = localX + baseX;
            int worldY = localY + baseY;

            // The definition's size decides the bounds test below.
            EntityDef def = store.getDefinition(id, -2106049648);
            int sizeX, sizeY;
            if (0 == (rot & 1)) {
              sizeX = 2084799723 * def.sizeX;
              sizeY = -1874345899 * def.sizeY;
            } else {
              sizeX = def.sizeY * -1874345899;
              sizeY = def.sizeX * 2084799723;
            }

            // Same filters as the other count methods.
            if (worldX < mapWidth && worldY < mapHeight && worldX + sizeX >= 0 && sizeY + worldY >= 0) {
              if (type != Flags.GROUND_DECORATION.value * -1431049271 || CachePersistence.preferences.groundDecoration.getValue(-439378062) != 0 || 0 != -2146769283 * def.floorClip || 1 == 1065404615 * def.interactMode || def.keepInLowDetail) 
              {
                // A not-ready definition is counted and its id stored in outFirst.
                if (!def.isReady(outSecond, 354415700)) {
                  outFirst.value = -1314352397 * id;
                  count++;
                }

                skip = 1;
              }
            }
          }
        }
    }

    /**
     * Whole-region decoder with the same opcode handling as decodeRegionA, without exception
     * wrapping.
     */
    public final void decodeRegionG(Graphics2 graphics, ByteBuffer2 buf, int regionX, int regionY){
        // Returns before reading when disabled.
        if (disabled )
          return;

        buf.position += 1836613208;
        int flagsSet = 0;
        AnimationFrame frame = null;
        boolean hasWater = false;
        // Opcodes are read until the position reaches the data length.
        while (buf.position * 1704009187 < buf.data.length) {
            int op = buf.readUnsignedByte(1702016894);
            if (0 == op) {
                if (null == frame) {
                    frame = new AnimationFrame(buf, tileCache);
                    continue;
                }
                frame.decode(buf, tileCache, (byte) 54);
                continue;
            }
            if (op == 1) {
                int count = buf.readUnsignedByte(48577584);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        // Sound entries are decoded even when not placed, keeping the stream
                        // aligned.
                        ToneSynth sound = new ToneSynth(graphics, scene.tileShift * -740412293, buf, 2);
                        if (  -2122942767 * sound.patchType == 31 ) {
                            ConfigReader area = ConfigStore.areas.get( buf.readUnsignedShort((byte) 71), 1316690105);
                            sound.setEnvelope(area.kindValue * -1668738901,
                              1306627405 * area.widthValue,
                              1584073683 * area.heightValue,
                              area.typeValue * -1366377337,
                              -783323996 );
                        }

                        if ( graphics.getAmbientVolume() > 0 ) {
                            ActorMovement pos = sound.sampler;
                            // World position is the local sampler position plus the region's tile
                            // origin shifted by 9.
                            int wx = pos.getPosX(-1697744743) + (regionX << 9);
                            int wy = pos.getSpanX(-1618919421) + (regionY << 9);
                            int tx = wx >> 9;
                            int ty = wy >> 9;
                            if ( tx >= 0 && ty >= 0 && tx < mapSizeX * 979891087 && ty < -722565585 * mapSizeY ) {
                                int y = tileHeights[34033419 * sound.depth][tx][ty] - pos.getPosY((short) -25011);
                                pos.place(wx, y, wy, (byte) 0 );
                                scene.addSound( sound, -1174432541 );
                            }
                        }
                    }
                }
                continue;
            }
            if ( op == 2 ) {
                if ( frame == null ) {
                    frame = new AnimationFrame();
                }
                frame.readSpeeds(buf, -182952362);
                continue;
            }
            if ( 3 == op ) {
                if ( null == frame )
                  frame = new AnimationFrame();
                frame.loadPrimarySlot(buf, 216882807 );
                continue;
            }
            if ( 128 == op ) {
                if ( frame == null )
                  frame = new AnimationFrame();
                frame.readEffect(buf, tileCache, (byte) -61 );
                continue;
            }
            if ( 129 == op ) {
                if (null == overlays) {
                    overlays = new byte[4][][];
                }
                // Each plane reads one mode byte: 0 clears, 1 reads 256 block bytes, 2 copies from
                // the plane below.
                for ( int plane = 0; plane < 4; plane++ ) {
                    byte mode = buf.readByte(188678207);
                    if ( 0 == mode && overlays[plane] != null ) {
                        int x0 = regionX;
                        int x1 = 64 + regionX;
                        int y0 = regionY;
                        int y1 = 64 + regionY;

                        if ( x0 < 0 )
                            x0 = 0;
                        else if ( x0 >= 979891087 * mapSizeX )
                            x0 = mapSizeX * 979891087;

                        if ( x1 < 0 )
                            x1 = 0;
                        else if ( x1 >= mapSizeX * 979891087 )
                            x1 = 979891087 * mapSizeX;

                        if ( y0 < 0 )
                            y0 = 0;
                        else if ( y0 >= mapSizeY * -722565585 )
                            y0 = mapSizeY * -722565585;

                        if ( y1 < 0 )
                            y1 = 0;
                        else if ( y1 >= -722565585 * mapSizeY )
                            y1 = mapSizeY * -722565585;

                        for (; x0 < x1; x0++ ) {
                            for (; y0 < y1; y0++ )
                              overlays[plane][x0][y0] = 0;
                        }
                    } else if ( mode == 1 ) {
                        if ( overlays[plane] == null )
                            overlays[plane] = ( new byte[ 1 + 979891087 * mapSizeX ][ -722565585 * mapSizeY + 1 ] );
                        // One byte per 4 by 4 block over the 64-tile region.
                        for ( int sx = 0; sx < 64; sx += 4) {
                            for ( int sy = 0; sy < 64; sy += 4 ) {
                                byte value = buf.readByte(188678207);
                                for (int x = sx + regionX; x < sx + regionX + 4; x++) {
                                    for (int y = sy + regionY; y < regionY + sy + 4; y++) {
                                        if (x >= 0 && x < 979891087 * mapSizeX && y >= 0 && y < -722565585 * mapSizeY)
                                            overlays[plane][x][y] = value;
                                    }
                                }
                            }
                        }
                    } else if (2 == mode) {
                        if (null == overlays[plane])
                            overlays[plane] = (new byte[ 1 + 979891087 * mapSizeX ][ -722565585 * mapSizeY + 1 ]);
                        // Plane 0 gets only an empty grid from mode 2.
                        if (plane > 0 ) {
                            int x0 = regionX, x1 = regionX + 64;
                            int y0 = regionY, y1 = 64 + regionY;

                            if (x0 < 0)
                                x0 = 0;
                            else if (x0 >= 979891087 * mapSizeX)
                                x0 = mapSizeX * 979891087;

                            if (x1 < 0)
                                x1 = 0;
                            else if (x1 >= mapSizeX * 979891087)
                                x1 = mapSizeX * 979891087;


                            if (y0 < 0)
                                y0 = 0;
                            else if (y0 >= -722565585 * mapSizeY )
                                y0 = mapSizeY * -722565585;

                            if (y1 < 0)
                                y1 = 0;
                            else if (y1 >= mapSizeY * -722565585)
                                y1 = -722565585 * mapSizeY;

                            for (; x0 < x1; x0++) {
                                for (; y0 < y1; y0++ )
                                    overlays[plane][x0][y0] = overlays[ plane - 1][x0][y0];
                            }
                        }
                    }
                }
                // Any opcode 129 turns off the final clearing pass.
                flagsSet = 1;
                continue;
            }
            if ( 130 != op )
                throw new IllegalStateException("");
            hasWater = true;
        }
        // The same frame and collision flag go to each of the region's 64 blocks that lie on the
        // map.
        for (int i = 0; i < 8; i++ ) {
            for (int j = 0; j < 8; j++ ) {
                int tx = i + (regionX >> 3);
                int ty = j + (regionY >> 3);
                if (tx >= 0 && tx < mapSizeX * 979891087 >> 3 && ty >= 0 && ty < mapSizeY * -722565585 >> 3 ) {
                    if ( null != frame )
                        tileCache.setTile( tx, ty, frame, (byte) -1 );
                    ColourWeight.setCollisionFlag(tx, ty, hasWater, -1989889378 );
                }
            }
        }
        // Without opcode 129, existing plane grids are zeroed at indices below 26 around regionX
        // and regionY shifted right by 2.
        if ( flagsSet == 0 && null != overlays ) {
            for (int plane = 0; plane < 4; plane++ ) {
                if ( overlays[plane] != null ) {
                    for (int i = 0; i < 16; i++ ) {
                        for (int j = 0; j < 16; j++ ) {
                            int x = ( regionX >> 2 ) + i;
                            int y = ( regionY >> 2 ) + j;
                            if ( x >= 0 && x < 26 && y >= 0 && y < 26 )
                                overlays[plane][x][y] = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Places every loc of a region's loc stream at regionX, regionY plus its local tile, as
     * placeLocsE does, with exception wrapping; each loc's level comes from its packed position.
     */
    public final void decodeRegionH(Graphics2 graphics, byte[] data, int regionX, int regionY, int level){
        try {
            ByteBuffer2 data2 = new ByteBuffer2(data);
            int id = -1;
            while (true) {
                final int idDelta = data2.readLargeSmart(-1789191765);
                // A zero delta leaves the outer loop and the method returns.
                if (idDelta == 0)
                    break;
                id += idDelta;

                int packed = 0;
                while (true) {
                    final int posDelta = data2.readSmartOffset2(-774383710);
                    if (0 == posDelta)
                        break;

                    // Packed position: y in bits 0 to 5, x in bits 6 to 11, level above.
                    packed += posDelta - 1;
                    final int localY = packed & 0x3f;
                    final int localX = packed >> 6 & 0x3f;
                    final int plane = packed >> 12;
                    final int attr = data2.readUnsignedByte(-2141510841);
                    final int type = (attr >> 2);
                    final int rot = (attr & 3);

                    final int worldX = regionX + localX;
                    final int worldY = regionY + localY;

                    // The definition is fetched for every loc to get its footprint.
                    final EntityDef def = tileStore.getDefinition(id, -1237272606);
                    final int sizeX, sizeY;
                    if ((rot & 1) == 0) {
                        sizeX = 2084799723 * def.sizeX;
                        sizeY = def.sizeY * -1874345899;
                    } else {
                        sizeX = def.sizeY * -1874345899;
                        sizeY = 2084799723 * def.sizeX;
                    }

                    // Footprint overlap is required, plus a one-tile margin for anything but a
                    // centrepiece.
                    if (worldX < mapSizeX * 979891087 && worldY < mapSizeY * -722565585 && worldX + sizeX > 0 && worldY + sizeY > 0)
                        if (type == Flags.CENTREPIECE.value * -1431049271 || -1431049271 * Flags.CENTREPIECE_DIAGONAL.value == type || worldX > 0 && worldY > 0 && worldX < 979891087 * mapSizeX - 1 && worldY < -722565585 * mapSizeY - 1)
                            addLoc(graphics, plane, plane, worldX, worldY, id, rot, type, -1, 0, (byte)15);
                }
            }
        } catch ( RuntimeException e1 ) {
            // Rethrows wrapped with this method's tag.
            throw SegmentState.wrapException( e1, "afj.ce(" + ')' );
        }
    }

    /**
     * Applies a list of sequence changes to an actor's slots: entry i has an id, a delay value and
     * a mask whose bit n selects slot n. Example: mask 5 selects slots 0 and 2.
     */
    public static void applyOverlayConfig(Actor target, int[] ids, int[] delays, int[] masks, byte b) {
        try {
          for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            int mask = masks[i];
            int value = delays[i];

            // The mask is shifted with >>>, so even a negative mask runs out of bits; the loop
            // also stops at the end of target.slots, ignoring higher bits.
            for (int slot = 0; mask != 0 && slot < target.slots.length; slot++, mask >>>= 1) {
              if (0 != (mask & 1)) {
                // An id of -1 empties each selected slot.
                if (id == -1) {
                  target.slots[slot] = null;
                } else {
                  ModelDefinition slotDef = ScriptLoader.loader.loadEntry(id, 1807273407);
                  // The loaded definition's depth value decides how a repeat of the same id is
                  // handled.
                  int mode = 1597510721 * slotDef.depth;
                  Slot current = target.slots[slot];

                  // Only an active slot is compared; an empty or inactive one falls through to be
                  // replaced.
                  if (current != null && current.isActive(1598587572)) {
                    // Same id: mode 0 empties the slot so a fresh one is created below, mode 1
                    // restarts it in place with the new delay, mode 2 resets it, and other modes
                    // leave it.
                    if (id == current.getSequenceIdC((short) -11325)) {
                      if (0 == mode) {
                        target.slots[slot] = null;
                        current = null;
                      } else if (mode == 1) {
                        current.restart(2092023329);
                        current.delay = value * 61634171;
                      } else if (mode == 2) {
                        current.reset(753243705);
                      }
                    } else if (slotDef.priority * -1030885317 >= current.getSequenceC(-709193497).priority * -1030885317) {
                      target.slots[slot] = null;
                      current = null;
                    }
                  }

                  // A new Slot is created whenever the slot ends up empty or inactive, and gets
                  // the id and delay.
                  if (null == current || !current.isActive(984968097)) {
                    Slot created = target.slots[slot] = new Slot(target);
                    created.setSequenceF(id, (byte) 3);
                    created.delay = 61634171 * value;
                  }
                }
              }
            }
          }
        } catch ( RuntimeException e1 ) {
          throw SegmentState.wrapException(e1, "afj.hy(" + ')');
        }
    }

    /**
     * Reads a player's update blocks from buf in a fixed order chosen by mask bits, so each block
     * can be read only after every earlier flagged block has been consumed; absent bits read
     * nothing. index selects the player's entries in PlayerSync's buffer arrays.
     */
    static final void applyPlayerInfoBits(PacketBuffer buf, int index, Player player, int mask, int unused) {
        try {
          // Attribute block: the player's attributes are cleared first, so this block replaces the
          // whole set.
          if ((mask & 0x400000) != 0) {
            player.attributes.clear((byte) 47);
            // The count is taken from the byte just behind the adjusted read position.
            buf.position += 459153302;
            int count = buf.data[(buf.position += 229576651) * 1704009187 - 1] & 0xff;
            for (int i = 0; i < count; i++) {
              int typeId = buf.readNegatedUnsignedByte(-1621490554);
              // The type byte picks a DataType value, which decides how Loaders.source parses the
              // entry.
              DataType attrType = (DataType) EnumLookup.forId( DataType.values( (short) -7867 ), typeId, 478389078 );
              // readTypedValue returns an index and a value, which are put into the player's
              // attributes.
              FieldUpdate placement = Loaders.source.readTypedValue(buf, attrType, 2003011815);
              player.attributes.put(placement.index * 1970713351, placement.value, (byte) -26);
            }
          }

          // Spot-animation block with slot index 3; a graphic id of 65535 means none and becomes
          // -1.
          if (0 != (mask & 0x800000)) {
            int graphicId = buf.readShortOffset2(-1171347524);
            int info = buf.readIntLE3((byte) -24);
            if (graphicId == 65535)
              graphicId = -1;
            
            // Packed byte: slot in bits 0 to 2, depth in bits 3 to 6 with 15 meaning -1, and bit 7
            // a boolean. Example: 250 gives slot 2, depth -1 and true.
            int bits = buf.readNegatedUnsignedByte(-1621490554);
            int slot = bits & 0x7;
            int depth = bits >> 3 & 0xf;
            if (depth == 15)
              depth = -1;
            player.setSlot(graphicId, info, slot, depth, 1 == (bits >> 7 & 0x1), 3, (byte) 53);
          }

          // Tint block: three signed colour bytes, an amount, and start and end cycles given
          // relative to client.cycle.
          if (0 != (mask & 0x100000)) {
            player.tintHue = buf.readByte(188678207);
            player.tintSaturation = buf.readByteOffset(-1564764044);
            player.tintLightness = buf.readByteOffset(-1171661351);
            player.tintAmount = (byte) buf.readUnsignedByte(1561911992);
            player.tintStart = (client.cycle + buf.readUnsignedShort6(-1937863002)) * 2056746539;
            player.tintEnd = (client.cycle + buf.readUnsignedShort6(-462465400)) * 2128272989;
          }

          // Second attribute block: same entry layout, but the type byte is read plain and
          // existing attributes are kept.
          if (0 != (mask & 0x80000)) {
            buf.position += 459153302;
            int count = buf.data[(buf.position += 229576651) * 1704009187 - 1] & 0xff;
            for (int i = 0; i < count; i++) {
              int typeId = buf.readUnsignedByte(1684598289);
              DataType attrType = (DataType) EnumLookup.forId( DataType.values( (short) -27714 ), typeId, -1263432428 );
              FieldUpdate placement = Loaders.source.readTypedValue(buf, attrType, 2079842365);
              player.attributes.put(placement.index * 1970713351, placement.value, (byte) -75);
            }
          }

          // Spot-animation block with index 0, read with different primitives from the 0x800000
          // block.
          if ((mask & 0x80) != 0) {
            int graphicId = buf.readUnsignedShort6(-1603339924);
            int info = buf.readIntLE3((byte) -22);
            if (graphicId == 65535)
              graphicId = -1;

            int bits = buf.readUnsignedByteOffset(-2134425137);
            int slot = bits & 0x7;
            int depth = bits >> 3 & 0xf;
            if (15 == depth)
              depth = -1;
            player.setSlot(graphicId, info, slot, depth, 1 == (bits >> 7 & 0x1), 0, (byte) 118);
          }

          // Four big smart values plus one byte are handed to ActionType2.updateSlots.
          if (0 != (mask & 0x10)) {
            int[] values = new int[4];
            for (int i = 0; i < 4; i++)
              values[i] = buf.readBigSmart2(-1935637507);
            ActionType2.updateSlots(player, values, buf.readUnsignedByteInverse(-1285873482), false, -1174607859);
          }

          // Animation id, with 65535 becoming -1.
          if ((mask & 0x8) != 0) {
            int target = buf.readUnsignedShort((byte) -14);
            if (65535 == target)
              target = -1;
            player.animationId = -1672166491 * target;
          }

          if (0 != (mask & 0x200)) {
            // Unknown move speed ids fall back to ScaleMode.Alternate.
            player.mode = (ScaleMode) EnumLookup.forId( ScaleMode.allValues((short) -24126), buf.readNegatedUnsignedByte(-1621490554), -982019406 );
            if (null == player.mode)
              player.mode = ScaleMode.Alternate;
          }

          // When the player has no path, the value turns the player at once and is then reset.
          if ((mask & 0x20) != 0) {
            player.idleTicks = buf.readShortOffset2(-1503647461) * -1455309845;
            if (0 == player.pathLength * -12262019) {
              player.turnToward(-1235315517 * player.idleTicks, -2073864915);
              player.idleTicks = 1455309845;
            }
          }

          // Appearance block: a length byte, then that many bytes copied into a new buffer, stored
          // under the player's index and parsed by readUpdate.
          if ((mask & 0x1) != 0) {
            int length = buf.readUnsignedByteOffset(-2138537151);
            byte[] bytes = new byte[length];
            ByteBuffer2 appearance = new ByteBuffer2(bytes);
            buf.readBytes(bytes, 0, length, 1742950697);
            PlayerSync.primaryData[index] = appearance;
            player.readUpdate(appearance, -113528231);
          }

          if ((mask & 0x2) != 0) {
            // Each hit starts with a smart type: 32767 brings an extended hit with type, damage, a
            // second type and second damage; 32766 means no type and a byte damage; any other
            // value is the type followed by a smart damage. A smart delay ends every hit.
            int hitCount = buf.readUnsignedByte(-2080890109);
            if (hitCount > 0) {
              for (int i = 0; i < hitCount; i++) {
                int type2 = -1;
                int unusedValue = -1;
                int damage2 = -1;
                int hitType = buf.readSmartOffset2(1947697683);
                int damage;
                if (hitType == 32767) {
                  hitType = buf.readSmartOffset2(1313119294);
                  damage = buf.readSmartOffset2(627383853);
                  type2 = buf.readSmartOffset2(-2075119679);
                  damage2 = buf.readSmartOffset2(876590764);
                } else if (32766 != hitType) {
                  damage = buf.readSmartOffset2(-375549037);
                } else {
                  hitType = -1;
                  damage = buf.readUnsignedByteInverse(-1329052582);
                }

                int hitDelay = buf.readSmartOffset2(688207843);
                player.addHit(hitType, damage, type2, damage2, client.cycle, hitDelay, 1031099863);
              }
            }
            // Bar entries: a duration of 32767 removes the bar; otherwise a delay and a start
            // health follow, and an end health only when the duration is above 0, else it equals
            // the start.
            int barCount = buf.readUnsignedByteOffset(-2139359198);
            if (barCount > 0) {
              for (int i = 0; i < barCount; i++) {
                int barId = buf.readSmartOffset2(-759955760);
                int duration = buf.readSmartOffset2(1317553495);

                if (duration != 32767) {
                  int barDelay = buf.readSmartOffset2(193050026);
                  int health = buf.readUnsignedByteOffset(-2135600628);
                  int endHealth = duration > 0 ? buf.readUnsignedByteInverse(-1654900491) : health;
                  player.addSpotAnimation(barId, client.cycle, duration, barDelay, health, endHealth, 459288501);
                } else
                  player.removeSpotAnimation(barId, (byte) 78);
              }
            }
          }

          // Slot configuration block: count entries of id, delay and mask, applied through
          // applyOverlayConfig.
          if (0 != (mask & 0x4000)) {
            int count = buf.readUnsignedByte(1028877908);
            int[] ids = new int[count];
            int[] delays = new int[count];
            int[] masks = new int[count];
            for (int i = 0; i < count; i++) {
              ids[i] = buf.readBigSmart2(-1935637507);
              delays[i] = buf.readUnsignedByteInverse(-679489689);
              masks[i] = buf.readShortOffset2(-790484879);
            }
            applyOverlayConfig(player, ids, delays, masks, (byte) 110);
          }

          // Chat block: bit 0 of the flags also adds the text to chat messages; the speech bubble
          // is shown either way.
          if ((mask & 0x10000) != 0) {
            String text = buf.readString(1685524710);
            int textFlags = buf.readUnsignedByteOffset(-2132113144);
            if ((textFlags & 1) != 0) {
                ChatMessages.addTextEntryTwo(2, textFlags, player.getFullName(true, (byte) -30), player.getName(false, (byte) 1), player.displayName, text);
            }
            player.showSpeechBubbleLong(text, 0, 0, 1557098346);
          }

          // When both top bits 0xC000 of the first short are set, a second short extends the id to
          // 32 bits. Example: 0xC001 then 0x0002 gives 0xC0010002.
          if (0 != (mask & 0x200000)) {
            int count = buf.readUnsignedByteInverse(-2063243605);
            int[] ids = new int[count];
            int[] values = new int[count];
            for (int i = 0; i < count; i++) {
              int packed = buf.readUnsignedShort6(-332491108);
              
              if (49152 == (packed & 49152))
                  ids[i] = packed << 16 | buf.readUnsignedShort((byte) 88);
              else
                  ids[i] = packed;

              values[i] = buf.readShortOffset2(-715973055);
            }
            player.updateSkillkMasks(ids, values, (byte) 10);
          }

          if (0 != (mask & 0x1000)) {
            // Same layout as the appearance block, stored in PlayerSync.secondaryData instead.
            int length = buf.readUnsignedByteOffset(-2132396498);
            byte[] bytes = new byte[length];
            ByteBuffer2 extra = new ByteBuffer2(bytes);
            buf.readBytes(bytes, 0, length, 1742950697);
            PlayerSync.secondaryData[index] = extra;
            player.readSlots(extra, -1217950846);
          }

          // Forced-movement block: start and end offsets are added to the first path point, cycles
          // are relative to client.cycle, and the path is reset.
          if ((mask & 0x40) != 0) {
            player.moveStartX = buf.readByte(188678207) * 1996889657;
            player.moveStartY = buf.readNegatedByte2(-2074964336) * 692635305;
            player.moveEndX = buf.readByte(188678207) * 2122544223;
            player.moveEndY = buf.readNegatedByte6(-2106429513) * -690379215;

            player.moveStartCycle = (buf.readUnsignedShort((byte) 70) + client.cycle) * 151570861;
            player.moveEndCycle = (buf.readShortOffset2(606942922) + client.cycle) * 1400039195;
            player.moveDirection = buf.readShortOffset2(-1830623150) * 630117339;

            player.moveStartX += player.pathX[0] * 1996889657;
            player.moveStartY += player.pathZ[0] * 692635305;
            player.moveEndX += player.pathX[0] * 2122544223;
            player.moveEndY += player.pathZ[0] * -690379215;

            player.pathLength = -1691190315;
            player.pathProgress = 0;
          }

          // hidden is true only when the byte reads exactly 1.
          if (0 != (mask & 0x20000))
              player.hidden = buf.readUnsignedByteInverse(-300737895) == 1;
          if (0 != (mask & 0x2000)) {
            // Spot-animation block with index 1. Here the graphic id is a plain unsigned short,
            // and info is read with readIntMixed3.
            int graphicId = buf.readUnsignedShort((byte) 58);
            int info = buf.readIntMixed3(-1592110966);
            if (65535 == graphicId)
              graphicId = -1;
            int bits = buf.readNegatedUnsignedByte(-1621490554);
            int slot = bits & 0x7;
            int depth = bits >> 3 & 0xf;
            if (depth == 15)
              depth = -1;
            player.setSlot(graphicId, info, slot, depth, 1 == (bits >> 7 & 0x1), 1, (byte) 93);
          }

          // Spot-animation block with index 4.
          if (0 != (mask & 0x40000)) {
            int graphicId = buf.readUnsignedShort((byte) 33);
            int info = buf.readIntLE3((byte) -115);
            if (graphicId == 65535)
              graphicId = -1;
            int bits = buf.readUnsignedByteOffset(-2127854424);
            int slot = bits & 0x7;
            int depth = bits >> 3 & 0xf;
            if (15 == depth)
              depth = -1;
            player.setSlot(graphicId, info, slot, depth, 1 == (bits >> 7 & 0x1), 4, (byte) 117);
          }

          // Spot-animation block with index 2.
          if ((mask & 0x400) != 0) {
            int graphicId = buf.readShortOffset2(-1335415445);
            int info = buf.readIntLE3((byte) -5);
            if (65535 == graphicId)
              graphicId = -1;
            int bits = buf.readNegatedUnsignedByte(-1621490554);
            int slot = bits & 0x7;
            int depth = bits >> 3 & 0xf;
            if (depth == 15)
              depth = -1;
            player.setSlot(graphicId, info, slot, depth, 1 == (bits >> 7 & 0x1), 2, (byte) 116);
          }

          // Public chat: added to chat messages only when this player is
          // PackedRecordTable.instance; the bubble is always shown.
          if ((mask & 32768) != 0) {
            String text = buf.readString(1726770155);

            if (PackedRecordTable.instance == player)
                ChatMessages.addTextEntryTwo(2, 0, player.getFullName(true, (byte) -64), player.getName(false, (byte) 1), player.displayName, text);
            player.showSpeechBubbleLong(text, 0, 0, 1557098346);
          }
        } catch ( RuntimeException e1 ) {
          throw SegmentState.wrapException( e1, "afj.b(" + ')' );
        }
    }

    /**
     * Same decoration placement as placeLocOfTypeB without exception wrapping.
     */
    boolean placeLocOfTypeG(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y) {
        BlockedTileEntity decorEntity;
        // Straight decorations take no offset.
        if (Flags.DECOR_STRAIGHT.value * -1431049271 == type) {
            if (isStatic) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot );
                if (decor.hasSound((byte) 28) )
                    decor.startSound( graphics, (byte) 120 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot, sequence, frame );
            }
            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 17301 );
            return true;
        }

        int size;
        Renderable2 loc;
        // The wall on the tile, if any, sets the offset length; 65 without one.
        if (type == -1431049271 * Flags.DECOR_OFFSET.value ) {
            size = 65;
            loc = (Renderable2) scene.getWall( level, x, y, (byte) 3 );
            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition(loc.getId((byte) 49), -1514155851);
                size = def2.decorOffset * 2114719571 + 1;
            }

            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, stepX[rot] * size, size * stepY[rot], type, rot );
                if ( decor.hasSound((byte) 2) )
                    decor.startSound( graphics, (byte) 38 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 111 );
            return true;
        }

        // Half the wall's decorOffset plus 1 sizes a diagonal offset; 33 without a wall.
        if ( type == Flags.DECOR_DIAGONAL_OFFSET.value * -1431049271 ) {
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if (null != loc) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) -34), -1930668068 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * stepX[rot], size * stepY[rot], type, rot + 4 );
                if ( decor.hasSound((byte) 88) )
                    decor.startSound( graphics, (byte) 124 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 11189 );
            return true;
        }

        // Orientation is 4 plus the rotation turned twice.
        if ( -1431049271 * Flags.DECOR_DIAGONAL.value == type ) {
            int rot2 = rot + 2 & 3;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 95) )
                    decor.startSound( graphics, (byte) 30 );
                decorEntity = decor;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, rot2 + 4, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, null, (short) 3849 );
            return true;
        }

        // Two decoration pieces share the tile's decoration entry.
        if (type == Flags.DECOR_DIAGONAL_DOUBLE.value * -1431049271 ) {
            int rot2 = 2 + rot & 3;
            size = 33;
            loc = (Renderable2) scene.getWall(level, x, y, (byte) 3 );

            if ( null != loc ) {
                EntityDef def2 = tileStore.getDefinition( loc.getId((byte) 53), -1294426577 );
                size = def2.decorOffset * 2114719571 / 2 + 1;
            }

            BlockedTileEntity decorEntity2;
            if ( isStatic ) {
                WallRenderable decor = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, size * diagStepX[rot], size * diagStepY[rot], type, 4 + rot );
                WallRenderable decor2 = new WallRenderable( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2 );
                if ( decor.hasSound((byte) 77) ) {
                    decor.startSound( graphics, (byte) 7 );
                }

                if ( decor2.hasSound((byte) 23) ) {
                    decor2.startSound( graphics, (byte) 1 );
                }
                decorEntity = decor;
                decorEntity2 = decor2;
            } else {
                decorEntity = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, diagStepX[rot] * size, diagStepY[rot] * size, type, rot + 4, sequence, frame );
                decorEntity2 = new LocEntity( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, 0, 0, type, 4 + rot2, sequence, frame );
            }

            scene.addWallDecoration(level, x, y, decorEntity, decorEntity2, (short) 19339 );
            return true;
        }

        // Unhandled types return false.
        return false;
    }

    /**
     * Same wall placement as placeLocOfTypeA without exception wrapping.
     */
    boolean placeLocOfTypeH(Graphics2 graphics, int type, int rot, boolean isStatic, EntityDef def, int sequence, int frame, int level, int plane, int px, int height, int py, int x, int y, boolean merge, InterpolatedGrid layer, int sizeX, int sizeY) {
        BlockedTileEntity wallEntity;
        // forceVisible lets interactType -1 count as 1 for straight-wall blockers.
        if (type == Flags.WALL_STRAIGHT.value * -1431049271) {
            int mode = 760918289 * def.interactType;

            if (forceVisible && def.interactType * 760918289 == -1)
                mode = 1;

            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                if (wall.hasSound((byte) 23))
                    wall.startSound( graphics, (byte) 48 );
                wallEntity = wall;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
            }
            scene.addWall( level, x, y, wallEntity, null, -250261690 );
            // Example: rotation 3 occludes (x, y) and (x+1, y) and adds a type-2 blocker at (x,
            // y).
            if ( rot == 0 ) {
                if ( enableOverlay && def.occludes ) {
                    layer.setCell(x, y, 50);
                    layer.setCell(x, y + 1, 50);
                }
                if ( mode == 1 && !disabled ) {
                    scene.blockers.add(1, level, x, y, def.blockType * -1345393127, def.blockFlags * 113781589);
                }
            } else if ( 1 == rot ) {
                if (enableOverlay && def.occludes) {
                    layer.setCell(x, y + 1, 50);
                    layer.setCell(x + 1, y + 1, 50);
                }
                if (1 == mode && !disabled) {
                    scene.blockers.add(2, level, x, 1 + y, -1345393127 * def.blockType, -(113781589 * def.blockFlags));
                }
            } else if ( 2 == rot ) {
                if ( enableOverlay && def.occludes ) {
                    layer.setCell(1 + x, y, 50);
                    layer.setCell(1 + x, y + 1, 50);
                }
                if (mode == 1 && !disabled) {
                    scene.blockers.add(1, level, x + 1, y, def.blockType * -1345393127, -(def.blockFlags * 113781589));
                }
            } else if ( 3 == rot ) {
                if (enableOverlay && def.occludes) {
                    layer.setCell(x, y, 50);
                    layer.setCell(x + 1, y, 50);
                }
                if (mode == 1 && !disabled) {
                    scene.blockers.add(2, level, x, y, def.blockType * -1345393127, def.blockFlags * 113781589);
                }
            }
            if (64 != 2114719571 * def.decorOffset) {
                scene.setWallOffset(level, x, y, 2114719571 * def.decorOffset, (short) -23356);
            }
            return true;
        }
        // Corner walls occlude one point only.
        if ( Flags.WALL_CORNER.value * -1431049271 == type ) {
            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                if ( wall.hasSound((byte) 52) )
                    wall.startSound( graphics, (byte) 89 );
                wallEntity = wall;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
            }
            scene.addWall( level, x, y, wallEntity, null, -144127800 );
            if ( def.occludes && enableOverlay ) {
                if (rot == 0) {
                    layer.setCell(x, y + 1, 50);
                } else if (rot == 1) {
                    layer.setCell(x + 1, 1 + y, 50);
                } else if ( 2 == rot ) {
                    layer.setCell(x + 1, y, 50);
                } else if (rot == 3) {
                    layer.setCell(x, y, 50);
                }
            }
            return true;
        }
        // The two L pieces use rot + 4 and (rot + 1) & 3.
        if (type == Flags.WALL_L.value * -1431049271) {
            int rot2 = rot + 1 & 3;
            BlockedTileEntity wallEntity2;
            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot + 4, merge );
                RenderableB wall2 = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot2, merge );
                if (wall.hasSound((byte) 7))
                    wall.startSound( graphics, (byte) 46 );
                if (wall2.hasSound((byte) 92))
                    wall2.startSound( graphics, (byte) 15 );
                wallEntity = wall;
                wallEntity2 = wall2;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot + 4, sequence, frame);
                wallEntity2 = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot2, sequence, frame);
            }
            this.scene.addWall( level, x, y, wallEntity, wallEntity2, -1161968950 );
            // Example: rot 3 adds type 1 and type 2 blockers both at (x, y).
            if ((1 == def.interactType * 760918289 || forceVisible && def.interactType * 760918289 == -1) && !disabled ) {
                if (rot == 0) {
                    scene.blockers.add(1, level, x, y, -1345393127 * def.blockType, def.blockFlags * 113781589);
                    scene.blockers.add(2, level, x, 1 + y, def.blockType * -1345393127, def.blockFlags * 113781589);
                } else if (1 == rot) {
                    scene.blockers.add(1, level, 1 + x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                    scene.blockers.add(2, level, x, y + 1, def.blockType * -1345393127, 113781589 * def.blockFlags);
                } else if (rot == 2) {
                    scene.blockers.add(1, level, x + 1, y, -1345393127 * def.blockType, def.blockFlags * 113781589);
                    scene.blockers.add(2, level, x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                } else if (3 == rot) {
                    scene.blockers.add(1, level, x, y, def.blockType * -1345393127, 113781589 * def.blockFlags);
                    scene.blockers.add(2, level, x, y, -1345393127 * def.blockType, 113781589 * def.blockFlags);
                }
            }
            if (def.decorOffset * 2114719571 != 64) {
                scene.setWallOffset( level, x, y, def.decorOffset * 2114719571, (short) -8490 );
            }
            return true;
        }
        // Square corners occlude one point and add no blocker.
        if (type == -1431049271 * Flags.WALL_SQUARE_CORNER.value) {
            if ( isStatic ) {
                RenderableB wall = new RenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, merge );
                if (wall.hasSound((byte) 69))
                    wall.startSound( graphics, (byte) 62 );
                wallEntity = wall;
            } else {
                wallEntity = new LocEntityRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, type, rot, sequence, frame );
            }
            scene.addWall( level, x, y, wallEntity, null, 295906187 );
            if (def.occludes && enableOverlay) {
                if (rot == 0) {
                    layer.setCell(x, y + 1, 50);
                } else if (rot == 1) {
                    layer.setCell(1 + x, y + 1, 50);
                } else if ( 2 == rot ) {
                    layer.setCell(1 + x, y, 50);
                } else if ( 3 == rot ) {
                    layer.setCell(x, y, 50);
                }
            }
            return true;
        }
        // Diagonal walls are objects with an 8 or 16 blocker chosen by rotation parity.
        if (type == -1431049271 * Flags.WALL_DIAGONAL.value) {
            SceneObject entity;
            if ( isStatic ) {
                WallRenderableC object = new WallRenderableC( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, x, x, y, y, type, rot, merge, true );
                if ( object.hasSound((byte) 124) )
                    object.startSound( graphics, (byte) 95 );
                entity = object;
            } else {
                entity = new LocEntityRenderableB( scene, graphics, tileStore, def, level, plane, px, height, py, disabled, x, sizeX + x - 1, y, y + sizeY - 1, type, rot, sequence, frame, true );
            }
            scene.addObject(entity, false, 2118061151 );
            if ( 1 == 760918289 * def.interactType && !disabled ) {
                int blockType;
                if ( (rot & 1) == 0 )
                    blockType = 8;
                else
                    blockType = 16;

                scene.blockers.add(blockType, level, x, y, def.blockType * -1345393127, 0);
            }
            if ( def.decorOffset * 2114719571 != 64 ) {
                scene.setWallOffset( level, x, y, def.decorOffset * 2114719571, (short) -2490 );
            }
            return true;
        }
        // Other types return false.
        return false;
    }

    /**
     * Chunk loc placement as in decodeRegionB, without exception wrapping.
     */
    public final void decodeRegionI(Graphics2 graphics, byte[] data, int plane, int baseX, int baseY, int srcLevel, int chunkX, int chunkY, int rotation) {
        ByteBuffer2 buf = new ByteBuffer2(data);
        int id = -1;
        while (true) {
            // Id deltas accumulate from -1; zero ends the stream.
            int idDelta = buf.readLargeSmart(-1789191765);
            if (idDelta == 0)
                return;

            id += idDelta;
            int packed = 0;
            while (true) {
                int posDelta = buf.readSmartOffset2(-971131235);
                if (0 == posDelta)
                    break;

                // The delta minus one is accumulated, since 0 marks the end of the list.
                packed += posDelta - 1;
                int localY = packed & 0x3f;
                int localX = packed >> 6 & 0x3f;
                int level = packed >> 12;
                int attr = buf.readUnsignedByte(66039495);
                int type = attr >> 2;
                int rot = attr & 3;
                // Only locs on srcLevel inside the source chunk window are placed.
                if (level == srcLevel && localX >= chunkX && localX < 8 + chunkX && localY >= chunkY && localY < 8 + chunkY) {
                    EntityDef def = tileStore.getDefinition(id, -1409339527);
                    int sizeX;
                    int sizeY;
                    if ((rot & 1) == 0) {
                        sizeX = 2084799723 * def.sizeX;
                        sizeY = def.sizeY * -1874345899;
                    } else {
                        sizeX = -1874345899 * def.sizeY;
                        sizeY = 2084799723 * def.sizeX;
                    }
                    // The local tile is reduced into the chunk and turned by the chunk rotation
                    // with TileRotation.
                    int wx = baseX + TileRotation.rotateBounded8(localX & 7, localY & 7, rotation, def.sizeX * 2084799723, -1874345899 * def.sizeY, rot);
                    int wy = baseY + TileRotation.rotateBoundedAlt(localX & 7, localY & 7, rotation, def.sizeX * 2084799723, def.sizeY * -1874345899, rot);
                    // Overlap with the map is required, and non-centrepieces also need a one-tile
                    // margin; the final rotation is (rotation + rot) & 3.
                    if (wx < 979891087 * mapSizeX && wy < -722565585 * mapSizeY && sizeX + wx > 0 && sizeY + wy > 0 && (type
                            == Flags.CENTREPIECE.value * -1431049271 || type == Flags.CENTREPIECE_DIAGONAL.value * -1431049271
                            || wx > 0 && wy > 0 && wx < mapSizeX * 979891087 - 1 && wy < -722565585 * mapSizeY - 1)) {
                        addLoc(graphics, plane, plane, wx, wy, id, rotation + rot & 3, type, -1, 0, (byte) 15);
                    }
                }
            }
        }
    }

    /**
     * Another copy of the placeObjectA removal path.
     */
    void placeObjectD(Graphics2 graphics, int plane, int layer, int x, int y) {
        Renderable2 loc = findLoc(plane, layer, x, y, 169064179);
        if (null != loc) {
            // The loc's own id, type and rotation drive what is undone.
            EntityDef def = tileStore.getDefinition(loc.getId((byte) 8), -765039293);
            int type = loc.getType((byte) 20);
            int rotation = loc.getRotation(1657542197);

            if (def.hasAmbientSound(-2112063299))
                FalloffEvaluator.removeHintsAt(plane, x, y, def, (byte) 29);

            // A playing sound is stopped first.
            if (loc.hasSound((byte) 73))
                loc.stopSound(graphics, (byte) 15);

            // Walls: remove entry and offset, then the straight-wall blocker for interactType 1.
            if (layer == 0) {
                scene.removeWall(plane, x, y, -775358420);
                scene.clearWallOffset(plane, x, y, 663098683);
                // Example: rotation 0 removes the type-1 blocker at (x, y).
                if (1 == def.interactType * 760918289) {
                    if (0 == rotation) {
                        scene.blockers.remove(1, plane, x, y);
                    } else if (rotation == 1) {
                        scene.blockers.remove(2, plane, x, 1 + y);
                    } else if (rotation == 2) {
                        scene.blockers.remove(1, plane, 1 + x, y);
                    } else if (3 == rotation) {
                        scene.blockers.remove(2, plane, x, y);
                    }
                }
            } else if (1 == layer) {
                scene.removeWallDecoration(plane, x, y, (byte) -27);
                scene.clearWallOffset(plane, x, y, -2004777055);
            } else if (2 == layer) {
                // Objects: removed through client.objectFilter; diagonal walls also drop their
                // blocker.
                scene.removeObject(plane, x, y, client.objectFilter, (byte) 65);
                if (type == -1431049271 * Flags.WALL_DIAGONAL.value) {
                    if ((rotation & 1) == 0)
                        scene.blockers.remove(8, plane, x, y);
                    else
                        scene.blockers.remove(16, plane, x, y);
                }
            } else if (layer == 3)
                scene.removeFloorDecoration(plane, x, y, -285681808);
        }
    }

    /**
     * Chunk decoder matching decodeRegionC, without exception wrapping.
     */
    public final void decodeRegionJ(Graphics2 graphics, ByteBuffer2 buf, int level, int regionX, int regionY, int srcLevel, int chunkX, int chunkY, int rotation) {
        // Returns before reading when disabled.
        if (disabled)
            return;

        buf.position += 1836613208;
        int flagsSet = 0;
        AnimationFrame frame = null;
        boolean hasWater = false;

        // Source window from the chunk coordinates modulo 8, times 8.
        int minX = 8 * (chunkX & 7);
        int minY = (chunkY & 7) * 8;
        while (buf.position * 1704009187 < buf.data.length) {
            int op = buf.readUnsignedByte(1206137937);
            if (op == 0) {
                if (null == frame) {
                    frame = new AnimationFrame(buf, tileCache);
                    continue;
                }
                frame.decode(buf, tileCache, (byte) 66);
                continue;
            }
            if (1 == op) {
                int count = buf.readUnsignedByte(1625286450);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneSynth sound = new ToneSynth(graphics, -740412293 * scene.tileShift, buf, 2);
                        if (31 == sound.patchType * -2122942767) {
                            ConfigReader area = ConfigStore.areas.get(buf.readUnsignedShort((byte) -27), 1863085601);
                            sound.setEnvelope(area.kindValue * -1668738901, 1306627405 * area.widthValue, 1584073683 * area.heightValue, -1366377337 * area.typeValue, -783323996);
                        }

                        // Sounds are placed only with ambient volume above 0.
                        if (graphics.getAmbientVolume() > 0) {
                            ActorMovement pos = sound.sampler;
                            int lx = pos.getPosX(2051070213) >> 9;
                            int ly = pos.getSpanX(-1916337848) >> 9;
                            // The sound must be on srcLevel and inside the source window.
                            if (srcLevel == sound.depth * 34033419 && lx >= minX && lx < minX + 8 && ly >= minY && ly < minY + 8) {
                                // The masked in-chunk position is rotated and added to the
                                // destination origin shifted by 9.
                                int wx = (regionX << 9) + ModelData2.rotateCoord(pos.getPosX(231908726) & 0xfff, pos.getSpanX(-1625362624) & 0xfff, rotation, (byte) 14);
                                int wy = (regionY << 9) + EffectBase.selectByMode(pos.getPosX(37959792) & 0xfff, pos.getSpanX(-1403483558) & 0xfff, rotation, 359252256);
                                int tx = wx >> 9;
                                int ty = wy >> 9;
                                if (tx >= 0 && ty >= 0 && tx < mapSizeX * 979891087 && ty < -722565585 * mapSizeY) {
                                    int y = tileHeights[srcLevel][tx][ty] - pos.getPosY((short) -30137);
                                    pos.place(wx, y, wy, (byte) 0);
                                    scene.addSound(sound, -1174432541);
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (op == 2) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.readSpeeds(buf, -182952362);
                continue;
            }
            if (op == 3) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.loadPrimarySlot(buf, 651915174);
                continue;
            }
            if (op == 128) {
                if (null == frame)
                    frame = new AnimationFrame();
                frame.readEffect(buf, tileCache, (byte) 64);
                continue;
            }
            if (op == 129) {
                if (overlays == null) {
                    overlays = new byte[4][][];
                }
                // Each of the four mode bytes is read; only modes 0 and 1 act.
                for (int plane = 0; plane < 4; plane++) {
                    byte mode = buf.readByte(188678207);

                    // Mode 0 clears the level grid's clamped 7 by 7 window for planes up to
                    // srcLevel.
                    if (0 == mode && null != overlays[level]) {
                        if (plane <= srcLevel) {
                            int x0 = regionX;
                            int x1 = 7 + regionX;
                            int y0 = regionY;
                            int y1 = regionY + 7;

                            if (x0 < 0)
                                x0 = 0;
                            else if (x0 >= 979891087 * mapSizeX)
                                x0 = mapSizeX * 979891087;

                            if (x1 < 0)
                                x1 = 0;
                            else if (x1 >= mapSizeX * 979891087)
                                x1 = 979891087 * mapSizeX;

                            if (y0 < 0)
                                y0 = 0;
                            else if (y0 >= mapSizeY * -722565585)
                                y0 = mapSizeY * -722565585;

                            if (y1 < 0)
                                y1 = 0;
                            else if (y1 >= mapSizeY * -722565585)
                                y1 = -722565585 * mapSizeY;

                            for (; x0 < x1; x0++) {
                                for (; y0 < y1; y0++)
                                    overlays[level][x0][y0] = 0;
                            }
                        }
                    } else if (1 == mode) {
                        // Mode 1 allocates the level grid when it is missing.
                        if (overlays[level] == null)
                            overlays[level] = (new byte[1 + 979891087 * mapSizeX][1 + -722565585 * mapSizeY]);
                        for (int sx = 0; sx < 64; sx += 4) {
                            for (int sy = 0; sy < 64; sy += 4) {
                                // Every block byte is read; only planes up to srcLevel write.
                                byte value = buf.readByte(188678207);
                                if (plane <= srcLevel) {
                                    for (int x = sx; x < 4 + sx; x++) {
                                        for (int y = sy; y < sy + 4; y++) {
                                            // Cells outside the source chunk are ignored; the rest
                                            // are rotated into the destination.
                                            if (x >= minX && x < minX + 8 && y >= minY && y < minY + 8) {
                                                int wx = regionX + Transform.rotateX(x & 7, y & 7, rotation, -1629730163);
                                                int wy = regionY + TickClock.transformFace(x & 7, y & 7, rotation, (byte) -100);
                                                if (wx >= 0 && wx < mapSizeX * 979891087 && wy >= 0 && wy < -722565585 * mapSizeY) {
                                                    overlays[level][wx][wy] = value;
                                                    flagsSet = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (130 != op)
                throw new IllegalStateException("");
            hasWater = true;
        }
        // The destination chunk's single block gets the frame.
        if (null != frame)
            tileCache.setTile(regionX >> 3, regionY >> 3, frame, (byte) -95);

        ColourWeight.setCollisionFlag(regionX >> 3, regionY >> 3, hasWater, -1839845817);
        // Zeroes the destination's 7 by 7 cells when no overlay cell was written.
        if (flagsSet == 0 && null != overlays && overlays[level] != null) {
            int x1 = regionX + 7;
            int y1 = 7 + regionY;
            for (int x = regionX; x < x1; x++) {
                for (int y = regionY; y < y1; y++)
                    overlays[level][x][y] = 0;
            }
        }
    }

    /**
     * Checks whether the definition for id supports type, after mapping type 11 and types 5 to 8
     * to the type they are looked up as.
     */
    static final boolean supportsLocType(DefinitionCache2 store, int id, int type) {
        EntityDef def = store.getDefinition(id, -1069957654);
        // type 11 is looked up as 10, types 5 to 8 as 4
        if (type == 11) {
            type = 10;
        }
        if (type >= 5 && type <= 8) {
            type = 4;
        }
        // Other types are passed through unchanged; for example type 2 is asked as 2.
        return def.supportsType(type, 1630637066);
    }

    /**
     * Same whole-region loc placement as placeLocsE and placeLocsA.
     */
    public final void placeLocsC(Graphics2 graphics, byte[] data, int initX, int initY) {
        ByteBuffer2 data2 = new ByteBuffer2(data);
        int id = -1;
        while (true) {
            int idDelta = data2.readLargeSmart(-1789191765);
            if (idDelta == 0)
                return;

            id += idDelta;
            int packed = 0;
            while (true) {
                int posDelta = data2.readSmartOffset2(-567795631);
                if (0 == posDelta)
                    break;

                // Accumulated position minus one per delta, split into y, x and level.
                packed += posDelta - 1;
                final int localY = packed & 0x3f;
                final int localX = packed >> 6 & 0x3f;
                int plane = packed >> 12;

                final int attr = data2.readUnsignedByte(871238592);
                final int type = (attr >> 2);
                final int rot = (attr & 3);

                final int worldX = initX + localX;
                final int worldY = initY + localY;

                // The definition is needed for the footprint test.
                final EntityDef def = tileStore.getDefinition(id, -1491234543);
                final int sizeX;
                final int sizeY;

                if ((rot & 1) == 0) {
                    sizeX = def.sizeX * 2084799723;
                    sizeY = -1874345899 * def.sizeY;
                } else {
                    sizeX = def.sizeY * -1874345899;
                    sizeY = 2084799723 * def.sizeX;
                }

                // Footprint overlap plus the border rule decide whether addLoc is called.
                if (worldX < mapSizeX * 979891087 && worldY < mapSizeY * -722565585 && worldX + sizeX > 0 && worldY + sizeY > 0)
                    if (type == -1431049271 * Flags.CENTREPIECE.value || Flags.CENTREPIECE_DIAGONAL.value * -1431049271 == type || worldX > 0 && worldY > 0 && worldX < 979891087 * mapSizeX - 1 && worldY < -722565585 * mapSizeY - 1)
                        addLoc(graphics, plane, plane, worldX, worldY, id, rot, type, -1, 0, (byte) 15);
            }
        }
    }

    /**
     * Passes the scene data, level count, size, flag and reader to the superclass together with
     * ConfigIndex.instance and ConditionGate.instance, then stores the definition store and tile
     * cache.
     */
    public MapSceneBuilder(SceneData sceneData, DefinitionCache2 store, int levelCount, int width, int length, boolean flag,
        Utf8Reader reader, SceneTiles cu) {
        // The superclass is set up first, so the inherited fields exist before this class's fields
        // are set.
        super( sceneData, levelCount, width, length, flag, ConfigIndex.instance, ConditionGate.instance, reader );
        try {
          // highestLevel gets its starting value before any loc is placed.
          highestLevel = 1570900359;
          tileStore = store;
          this.tileCache = cu;
        } catch ( RuntimeException runtime ) {
          throw SegmentState.wrapException(runtime, "afj.<init>(" + ')');
        }
    }
}
