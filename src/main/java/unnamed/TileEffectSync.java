/*
 * Map effect whose three hooks look up a ModelHolder and an overlay, then call applyShadow with
 * the stored level and a 0 flag. Two static helpers follow. One walks a level, x, y grid of tiles
 * and resets every Renderable2 held in a tile's five named slots or in its linked handler chain.
 * The other looks up a cached task, detaches it and stores a new value in it.
 */
package unnamed;

/**
 * Effect that applies one of the world file's overlays (WorldDataLoader.overlays) to a model
 * holder. Plane picks the ModelHolder in WorldDataLoader.groups, group the overlay, slot its
 * level. All three hooks do the same.
 */
public class TileEffectSync extends EffectBase {
   final int plane;
   final int group;
   final int slot;

   @Override
   public void resetEffect() {
      ModelHolder holder = WorldDataLoader.groups[this.plane * 672240507];
      WorldDataLoader.overlays[this.group * -565154733].applyShadow(holder, -1816178287 * this.slot, (byte)0);
   }

   @Override
   public void applyParameter(int unused) {
      try {
         ModelHolder holder = WorldDataLoader.groups[this.plane * 672240507];
         WorldDataLoader.overlays[this.group * -565154733].applyShadow(holder, -1816178287 * this.slot, (byte)0);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adr.t(" + ')');
      }
   }

   TileEffectSync(ByteBuffer2 buf) {
      super(buf);

      try {
         // plane and group are unsigned shorts and slot is one byte (0-255); a plane or group
         // outside its array throws ArrayIndexOutOfBoundsException in the hooks.
         this.plane = buf.readUnsignedShort((byte)-14) * 924799923;
         this.group = buf.readUnsignedShort((byte)-2) * -995313701;
         this.slot = buf.readUnsignedByte(639919664) * -1683124367;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adr.<init>(" + ')');
      }
   }

   @Override
   public void updateEffect() {
      ModelHolder holder = WorldDataLoader.groups[this.plane * 672240507];
      WorldDataLoader.overlays[this.group * -565154733].applyShadow(holder, -1816178287 * this.slot, (byte)0);
   }

   /**
    * Allows ragged rows and null tiles, but tiles, each level and each row must be non-null, or
    * the walk throws NullPointerException.
    */
   static void resetTileObjects(ScriptOps8[][][] tiles, int unused) {
      try {
         for(int level = 0; level < tiles.length; ++level) {
            ScriptOps8[][] levelTiles = tiles[level];

            for(int x = 0; x < levelTiles.length; ++x) {
               for(int y = 0; y < levelTiles[x].length; ++y) {
                  ScriptOps8 tile = levelTiles[x][y];
                  if(null != tile) {
                     // instanceof is false for null, so empty slots are skipped without a separate
                     // check.
                     if(tile.animation instanceof Renderable2) {
                        ((Renderable2)tile.animation).reset((byte)95);
                     }

                     if(tile.mover instanceof Renderable2) {
                        ((Renderable2)tile.mover).reset((byte)-22);
                     }

                     if(tile.velocity instanceof Renderable2) {
                        ((Renderable2)tile.velocity).reset((byte)63);
                     }

                     if(tile.positionB instanceof Renderable2) {
                        ((Renderable2)tile.positionB).reset((byte)-19);
                     }

                     if(tile.positionA instanceof Renderable2) {
                        ((Renderable2)tile.positionA).reset((byte)16);
                     }

                     // Follows nextFree from the head until it reaches null, so a tile with a null
                     // handler skips the loop.
                     for(RecycledNode node = tile.handler; null != node; node = node.nextFree) {
                        SceneObject entity = node.payload;
                        if(entity instanceof Renderable2) {
                           ((Renderable2)entity).reset((byte)-3);
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adr.t(" + ')');
      }
   }

   /**
    * Looks up entry id with 7 as the first argument, detaches it, then stores value in valueX. A
    * null lookup result makes detach throw NullPointerException, which is rethrown through
    * wrapException.
    */
   static void configureSprite(int id, int value, int unused) {
      try {
         QueuedTask task = EntityUpdate.lookupCacheEntry(7, id);
         task.detach(-947796339);
         task.valueX = 661271399 * value;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adr.ac(" + ')');
      }
   }
}
