/*
 * Entries carrying an owner actor and tile coordinates, recycled through one static ObjectPool.
 * The acquire methods poll the pool and construct a new entry when it is empty. The release
 * methods clear the owner and push the entry back only while the pool size is below 20; otherwise
 * they drop it. poolSize is kept scaled, and acquire and release change it by the same constant in
 * opposite directions. Static helpers for a digit test, a ModeType lookup by id and a script push
 * are included.
 */
package unnamed;

public class PoolEntry extends AbstractEngine {

   static int poolSize = 0;
   Actor owner;
   static ObjectPool pool = new ObjectPool();
   int tileX;
   int tileY;
   int tileZ;
   int tileLevel;


   static PoolEntry acquire() {
      // A reused entry keeps its earlier tile coordinates; release clears only the owner.
      PoolEntry entry = (PoolEntry)pool.poll((byte)95);
      if(null != entry) {
         poolSize -= -1045140899;
         return entry;
      } else {
         return new PoolEntry();
      }
   }

   // Only keeps up to 20 released entries for reuse.
   static void release(PoolEntry entry) {
      entry.owner = null;
      if(1171110389 * poolSize < 20) {
         pool.push(entry, (byte)95);
         poolSize -= 1045140899;
      }

   }

   PoolEntry() {
   }

   static PoolEntry acquireEmpty() {
      PoolEntry entry = (PoolEntry)pool.poll((byte)-11);
      if(null != entry) {
         poolSize -= -1045140899;
         return entry;
      } else {
         return new PoolEntry();
      }
   }

   static PoolEntry acquireBlank() {
      PoolEntry entry = (PoolEntry)pool.poll((byte)-4);
      if(null != entry) {
         poolSize -= -1045140899;
         return entry;
      } else {
         return new PoolEntry();
      }
   }

   static void releaseEntry(PoolEntry entry) {
      entry.owner = null;
      if(1171110389 * poolSize < 20) {
         pool.push(entry, (byte)54);
         poolSize -= 1045140899;
      }

   }

   public static boolean isDigit(char value, int check) {
      try {
         // Covers exactly the character codes '0' (48) to '9' (57).
         return value >= 48 && value <= 57;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agk.f(" + ')');
      }
   }

   public static ModeType fromId(int id, byte check) {
      try {
         // An id matching none of ZERO, ONE or TWO returns null.
         return ModeType.ZERO.id * 1508409353 == id?ModeType.ZERO:(ModeType.ONE.id * 1508409353 == id?ModeType.ONE:(ModeType.TWO.id * 1508409353 == id?ModeType.TWO:null));
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agk.v(" + ')');
      }
   }

   static final void pushTextName(ScriptState script, int check) {
      try {
         int value = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
         // Pops one int and pushes the string formatColorTag makes from it.
         script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = TextUtil.formatColorTag(value, -336268956);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agk.acl(" + ')');
      }
   }
}
