/*
 * Holds a rectangle's bounds, an offset and a label. Its static flushCaches drops the linked
 * entries of both of AnimFrameSet's model caches, holding each cache's own lock while it does so.
 */
package unnamed;

public class ScreenRect extends AbstractEngine {

   int minX;
   int minY;
   int maxX;
   int maxY;
   int offsetX;
   int offsetY;
   String label;
   static FileStore2 sharedBuffer;


   ScreenRect() {
   }

   public static void flushCaches(int check) {
      try {
         synchronized(AnimFrameSet.smallModelCache) {
            AnimFrameSet.smallModelCache.dropLinked((byte)29);
         }

         // Each cache is locked separately, so the small cache is released before the large one is
         // taken.
         synchronized(AnimFrameSet.largeModelCache) {
            AnimFrameSet.largeModelCache.dropLinked((byte)54);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agj.q(" + ')');
      }
   }
}
