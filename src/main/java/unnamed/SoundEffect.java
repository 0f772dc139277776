/*
 * Effect tied to a track id and a volume. Its prefetch checks pass both values to
 * setCurrentSprite, while its playback hooks pass only the id to playIdDefaultAltAlias. Two
 * unrelated static helpers follow: a script operation that looks up the nearest match for packed
 * coordinates, and a row-by-row copier for int and float pixel buffers.
 */
package unnamed;

import java.awt.Frame;

/**
 * Effect tied to one sound track, with an unsigned 16-bit trackId and a byte volume. The three
 * checks prefetch the track and always return true. The three update hooks play it.
 */
public class SoundEffect extends EffectBase {
   final int volume;
   final int trackId;
   public static Frame appletFrame = null;

   SoundEffect(ByteBuffer2 buf) {
      super(buf);

      try {
         this.trackId = buf.readUnsignedShort((byte)38) * -838677469;
         // Volume is one unsigned byte, so 0-255.
         this.volume = buf.readUnsignedByte(706731975) * 784726803;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adt.<init>(" + ')');
      }
   }

   @Override
   public void applyParameter(int unused) {
      try {
         TrackedUpdater.cache.playIdDefaultAltAlias(-1264958581 * this.trackId, 1380630616);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adt.t(" + ')');
      }
   }

   @Override
   boolean isEnabled(byte unused) {
      try {
         TrackedUpdater.cache.setCurrentSprite(-1264958581 * this.trackId, 1792739099 * this.volume, (byte)-95);
         return true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adt.a(" + ')');
      }
   }

   @Override
   public void resetEffect() {
      TrackedUpdater.cache.playIdDefaultAltAlias(-1264958581 * this.trackId, -177099381);
   }

   @Override
   public void updateEffect() {
      TrackedUpdater.cache.playIdDefaultAltAlias(-1264958581 * this.trackId, -1830855565);
   }

   @Override
   boolean canRemove() {
      TrackedUpdater.cache.setCurrentSprite(-1264958581 * this.trackId, 1792739099 * this.volume, (byte)1);
      return true;
   }

   @Override
   boolean isVisible() {
      TrackedUpdater.cache.setCurrentSprite(-1264958581 * this.trackId, 1792739099 * this.volume, (byte)-53);
      return true;
   }

   /**
    * Takes an id and a packed coordinate from the script stack and splits the coordinate into two
    * 14-bit fields, bits 14-27 and bits 0-13; for example, 0x4005 gives 1 and 5. findNearest's
    * result is then pushed.
    */
   static final void calcDistance(ScriptState state, int unused) {
      try {
         state.intStackSize -= -996856566;
         int id = state.intStack[2086400589 * state.intStackSize];
         int packedCoords = state.intStack[state.intStackSize * 2086400589 + 1];
         int result = BufferedStreamWriter.findNearest(id, packedCoords >> 14 & 0x3fff, packedCoords & 0x3fff, (short)19024);
         // Every negative result, not only -1, is pushed as -1, so callers see a single negative
         // value.
         if(result < 0) {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = result;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adt.ahz(" + ')');
      }
   }

   /**
    * Copies a width by height rectangle from (srcX, srcY) in a row-major source of stride
    * srcStride to (dstX, dstY) in a destination of stride dstStride. A null src copies only the
    * floats, a null srcF copies only the ints, and otherwise both are copied in step. When src and
    * srcF are both null and the size is positive, the first branch throws NullPointerException.
    */
   static void copyPixelRegion(int srcStride, int dstStride, int[] src, int[] dst, float[] srcF, float[] dstF, int srcX, int srcY, int dstX, int dstY, int width, int height, int unused) {
      try {
         // For example, srcStride 100, srcX 3 and srcY 2 start at 203; with width 10, each row
         // ends at 213 and adding 90 reaches 303, which is column 3 of the next row.
         int srcOff = srcY * srcStride + srcX;
         int dstOff = dstY * dstStride + dstX;
         // Offsets to skip from the end of one row to the start of the next.
         int srcEnd = srcStride - width;
         int dstEnd = dstStride - width;
         int row;
         if (src == null) {
            for(row = 0; row < height; ++row) {
               // The bound is recomputed from the current offset on each row, so every row copies
               // exactly width elements.
               int bound = width + srcOff;

               while(srcOff < bound) {
                  dstF[dstOff++] = srcF[srcOff++];
               }

               srcOff += srcEnd;
               dstOff += dstEnd;
            }
         } else if (null == srcF) {
            for(row = 0; row < height; ++row) {
               int bound = srcOff + width;

               while(srcOff < bound) {
                  dst[dstOff++] = src[srcOff++];
               }

               srcOff += srcEnd;
               dstOff += dstEnd;
            }
         } else {
            for(row = 0; row < height; ++row) {
               int bound = width + srcOff;

               while(srcOff < bound) {
                  dst[dstOff] = src[srcOff];
                  dstF[dstOff++] = srcF[srcOff++];
               }

               srcOff += srcEnd;
               dstOff += dstEnd;
            }
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adt.aw(" + ')');
      }
   }
}
