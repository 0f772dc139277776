/*
 * Keeps one shared scene renderer and a shared CacheStore queue, and offers helpers that act on
 * them or on a script's stacks. spawnIfMissing checks the object type table for a match and queues
 * a region descriptor only when none is found. The release methods drop the scene and the loader's
 * shared handler together. loadRegion runs a fixed chain of region stages over one rectangle.
 * Runtime failures are rethrown through SegmentState.wrapException with a short method tag.
 */
package unnamed;

public class SceneManager {
   /**
    * Null when no scene is held; the release methods test this before releasing, so calling them
    * twice does nothing the second time.
    */
   static Graphics2 scene;
   static CacheStore cacheStore = new CacheStore();

   /**
    * The same derived values feed both the lookup and the queued descriptor, so what is queued
    * matches what was searched for. The lookup receives the appearance only when the definition is
    * highlighted and null otherwise, while the descriptor keeps the highlighted flag itself.
    */
   static void spawnIfMissing(Graphics2 renderer, NpcDefinition definition) {
      // The tint has its top byte set to all ones by OR-ing in 0xff000000, here and in the
      // descriptor below alike.
      boolean missing = ObjectTypeTable.defs.findMatching(renderer, -420816793 * definition.index, 1637421651 * definition.regionY, -243977263 * definition.brightness, 0xff000000 | 1218206451 * definition.tint, 1559076557 * definition.layer, definition.highlighted?PackedRecordTable.instance.appearance:null, (short)21239) == null;
      if(missing) {
         cacheStore.addLast(new RegionDescriptor(-420816793 * definition.index, 1637421651 * definition.regionY, -243977263 * definition.brightness, 0xff000000| 1218206451 * definition.tint, 1559076557 * definition.layer, definition.highlighted), 1740062128);
         // Invalidation runs only on a miss, after the descriptor is queued.
         PlayerMover.invalidate(definition, -1924447312);
      }
   }

   SceneManager() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "x.<init>(" + ')');
      }
   }

   /**
    * The field is cleared after release so a second call skips it, and the loader's shared handler
    * is cleared in the same step, so both are null together afterwards.
    */
   static void resetScene() {
      if (null != scene) {
         scene.release(-2046257165);
         scene = null;
         LoaderState.sharedHandler = null;
      }

   }

   static void releaseScene() {
      if(null != scene) {
         scene.release(-2046257165);
         scene = null;
         LoaderState.sharedHandler = null;
      }

   }

   static void disposeScene() {
      if(null != scene) {
         scene.release(-2046257165);
         scene = null;
         LoaderState.sharedHandler = null;
      }

   }

   static void shutdownScene() {
      if (null != scene) {
         scene.release(-2046257165);
         scene = null;
         LoaderState.sharedHandler = null;
      }

   }

   /**
    * Every stage gets the same rectangle and the same 256 by 256 pair, and they run in the listed
    * order, after the active cache has been passed to CharNormalizer.
    */
   static final void loadRegion(int x, int y, int width, int height, byte check) {
      try {
         CharNormalizer.apply(SceneBase.activeCache, -1793930095);
         RegionPrep.prepare(x, y, width, height, 256, 256, (byte)-30);
         RegionFill.fill(x, y, width, height, 256, 256, (byte)-12);
         ScriptOps2.drawMarkers(x, y, width, height, 256, 256, -1293834351);
         ClientCache.updateRegion(x, y, width, height, -707731542);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "x.iu(" + ')');
      }
   }

   static final void pushCounter(ScriptState state, byte check) {
      try {
         // Reads the character-shadows preference and writes it to the top slot of the int stack
         // after growing the stack.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.characterShadows.getValue(1998200844);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "x.apk(" + ')');
      }
   }
}
